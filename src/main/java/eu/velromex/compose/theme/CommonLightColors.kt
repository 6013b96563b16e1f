/*
 * Names light colors from CommonColor and plain white; commonLightColorPalette uses the first
 * four, pairing surface and primary with their on-colors.
 */
package eu.velromex.compose.theme

import androidx.compose.ui.graphics.Color

object CommonLightColors {
    val surface = CommonColor.blue
    val onSurface = Color.White
    val primary: Color = CommonColor.lightBlue
    val onPrimary: Color = CommonColor.navy
    val primaryVariant: Color = CommonColor.purple700
    val secondary: Color = CommonColor.purple200
}
