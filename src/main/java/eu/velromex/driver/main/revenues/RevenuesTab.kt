/*
 * Lists the fixed revenue tabs, each pairing the fragment class the pager creates with the title
 * string shown on its tab.
 */
package eu.velromex.driver.main.revenues

import androidx.fragment.app.Fragment
import eu.velromex.driver.DriverApplication
import eu.velromex.driver.R
import eu.velromex.driver.main.revenues.history.RevenuesHistoryFragment
import kotlin.reflect.KClass

sealed class RevenuesTab(val type: KClass<out Fragment>, val tabTitle: String) {
    /**
     * The title is looked up once, when the object is first initialized, and is then kept as a
     * plain string.
     */
    object Totalizator : RevenuesTab(
        type = TotalizerFragment::class,
        tabTitle = DriverApplication.resourceProvider.getString(R.string.revenues_totalizator_tab_title)
    )

    object RevenuesHistory : RevenuesTab(
        type = RevenuesHistoryFragment::class,
        tabTitle = DriverApplication.resourceProvider.getString(R.string.revenues_transactions_tab_title)
    )
}
