package eu.velromex.library.repository.model.partner

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * A partner shown on the partners screen: its text, logo, link and the logo's background colour.
 */
data class PartnerItem(
    val title: String,
    val message: CharSequence,
    @param:DrawableRes val logo: Int,
    val url: LocalizedUrl,
    @param:ColorInt val background: Int
)
