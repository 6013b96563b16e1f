/*
 * Builds a themed activity under Robolectric and opens the filters dialog with a preset map of
 * chosen filters. It checks that one field is laid out per offered option and that the status
 * field shows its preset value. It then presses Apply and compares the map passed to the callback.
 * The main looper is idled after showing the dialog and after the click, so the fragment
 * transaction and the click's work have run before anything is asserted.
 */
package eu.velromex.driver.menu

import android.os.Looper
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputLayout
import eu.velromex.driver.R
import eu.velromex.driver.testing.ShadowFirebaseCrashlytics
import eu.velromex.library.repository.model.filters.FilterItem
import eu.velromex.library.repository.model.filters.FilterOption
import eu.velromex.library.widget.filters.FiltersDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The filters dialog of the history lists: the filters in use are shown and Apply hands them on. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseCrashlytics::class])
class FiltersDialogTest {

    @Test
    fun applyHandsOnTheChosenFiltersLeavingAnytimeOut() {
        // The theme is set before setup() so the views inflated later resolve the app's theme
        // attributes, which Material widgets such as TextInputLayout rely on.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .apply { get().setTheme(R.style.AppTheme) }.setup().get()
        // The map and sets are mutable because the dialog's constructor takes them in that form;
        // although OrderDate is preset to Anytime here, the expected map at the end holds no
        // OrderDate entry.
        val current = mutableMapOf<FilterOption, MutableSet<FilterItem>>(
            FilterOption.OrderDate to mutableSetOf(FilterItem.DateFilter.Anytime),
            FilterOption.OrderStatus to mutableSetOf(FilterItem.OrderStatusFilter.Completed)
        )
        // This stays null until the dialog calls the callback, so the final equality also fails if
        // Apply never reaches it.
        var applied: Map<FilterOption, Set<FilterItem>>? = null
        val dialog = FiltersDialogFragment(
            setOf(FilterOption.OrderDate, FilterOption.PaymentMethod, FilterOption.OrderStatus), current
        ) { applied = it }
        dialog.showIfNotShown(activity.supportFragmentManager, "OrderFilterDialogFragment")
        shadowOf(Looper.getMainLooper()).idle()

        val fields = dialog.requireView().findViewById<LinearLayout>(R.id.filtersContainer)
        // There are three children, one per offered option, including PaymentMethod, which has no
        // entry in current.
        assertEquals(3, fields.childCount)
        // Index 2 is OrderStatus, the third offered option; the check relies on the fields
        // following the set's order, which setOf keeps.
        val status = fields.getChildAt(2) as TextInputLayout
        assertEquals(activity.getString(R.string.filter_order_status_list_name_completed), status.editText!!.text.toString())

        dialog.requireView().findViewById<android.view.View>(R.id.applyButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(mapOf(FilterOption.OrderStatus to setOf(FilterItem.OrderStatusFilter.Completed)), applied)
    }
}
