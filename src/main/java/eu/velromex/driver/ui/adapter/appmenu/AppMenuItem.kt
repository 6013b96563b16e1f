/*
 * Describes one menu entry: text, color and icon resource ids, plus navId, which the adapter uses
 * as each cell's stable id.
 */
package eu.velromex.driver.ui.adapter.appmenu

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import eu.velromex.driver.R

data class AppMenuItem(
    val active: Boolean,
    @StringRes val title: Int,
    @ColorRes val badgeColorRes: Int = R.color.black,
    @ColorRes val cardBackgroundColorRes: Int = R.color.st_yellow,
    @DrawableRes val iconRes: Int,
    val navId: Int,
    val highlight: Boolean = false
)
