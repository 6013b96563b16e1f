/*
 * Groups three client colors from CommonColor, identical to those in CommonDarkColors.
 */
package eu.velromex.compose.theme

import androidx.compose.ui.graphics.Color

object ClientDarkColors {
    val primary: Color = CommonColor.purple200
    val primaryVariant: Color = CommonColor.purple700
    val secondary: Color = CommonColor.purple200
}
