/*
 * Holds three colors from CommonColor; commonDarkColorPalette reads primary and primaryVariant
 * from here.
 */
package eu.velromex.compose.theme

import androidx.compose.ui.graphics.Color

object CommonDarkColors {
    val primary: Color = CommonColor.purple200
    val primaryVariant: Color = CommonColor.purple700
    val secondary: Color = CommonColor.purple200
}
