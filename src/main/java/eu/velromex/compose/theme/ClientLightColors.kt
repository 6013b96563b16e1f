/*
 * Maps the client's primary and secondary colors to CommonColor's bkgBlack and yellow.
 */
package eu.velromex.compose.theme

import androidx.compose.ui.graphics.Color

object ClientLightColors {
    val primary: Color = CommonColor.bkgBlack
    val secondary: Color = CommonColor.yellow
}
