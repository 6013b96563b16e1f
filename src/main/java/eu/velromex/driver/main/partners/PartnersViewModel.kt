/*
 * Builds a fixed list of three partner entries when the view model is created and hands them to an
 * adapter that the fragment attaches to its list. Each entry combines a description from string
 * resources, a logo drawable, a pair of URLs and a background colour. The adapter is a view model
 * field, so its items survive view recreation without being loaded again.
 */
package eu.velromex.driver.main.partners

import android.graphics.Color
import android.text.SpannedString
import androidx.core.text.HtmlCompat
import eu.velromex.driver.BaseViewModel
import eu.velromex.driver.DriverApplication
import eu.velromex.driver.R
import eu.velromex.driver.ui.adapter.PartnersAdapter
import eu.velromex.library.repository.model.partner.LocalizedUrl
import eu.velromex.library.repository.model.partner.PartnerItem

class PartnersViewModel: BaseViewModel() {

    /**
     * The fragment fills in this adapter's click listener; this class only supplies its items.
     */
    var partnersAdapter: PartnersAdapter = PartnersAdapter()

    init {
        // Runs during construction, so the application's resourceProvider must already be set up
        // before the view model is first requested.
        loadData()
    }

    private fun loadData() {
        // Only the first description is parsed as HTML (flag 0); the other two are wrapped as
        // plain text, so any markup in those strings shows as is. Color.parseColor throws on a
        // malformed hex string.
        partnersAdapter.addItems(listOf(
                PartnerItem(
                    "",
                    HtmlCompat.fromHtml(DriverApplication.resourceProvider.getString(R.string.janta_description), 0),
                    R.drawable.ic_janta_ro,
                    LocalizedUrl("https://www.janta.ro", "https://www.janta.ro"),
                    Color.parseColor("#425C6B")
                ),
                PartnerItem(
                    "",
                    SpannedString.valueOf(DriverApplication.resourceProvider.getString(R.string.carfix_description)),
                    R.drawable.ic_carfix_inversed,
                    LocalizedUrl("https://www.carfixapp.com/?invitedby=YOUR_REFERRAL_ID", "https://www.carfixapp.com/?invitedby=YOUR_REFERRAL_ID"),
                    Color.parseColor("#37AFAD")
                ),
                PartnerItem(
                    "",
                    SpannedString.valueOf(DriverApplication.resourceProvider.getString(R.string.carvertical_description)),
                    R.drawable.ic_carvertical_inversed,
                    LocalizedUrl("https://www.carvertical.com/en/landing/v3?utm_source=aff&a=YOUR_AFFILIATE_ID&b=YOUR_AFFILIATE_CODE_EN", "https://www.carvertical.com/ro/landing/v3?utm_source=aff&a=YOUR_AFFILIATE_ID&b=YOUR_AFFILIATE_CODE_RO"),
                    Color.parseColor("#04C1E9")
                )
            ))
    }
}
