/*
 * Defines named ARGB color constants that the other theme objects reference instead of repeating
 * hex values.
 */
package eu.velromex.compose.theme

import androidx.compose.ui.graphics.Color

object CommonColor {
    val purple200 = Color(0xFFBB86FC)
    val purple500 = Color(0xFF6200EE)
    val purple700 = Color(0xFF3700B3)
    val teal200 = Color(0xFF03DAC5)
    val navy = Color(0xFF073042)
    val blue = Color(0xFF4285F4)
    val lightBlue = Color(0xFFD7EFFE)
    val chartreuse = Color(0xFFEFF7CF)
    val bkgBlack = Color(0xFF151A2D)
    val yellow = Color(0xFFFFD05B)
    val yellowDark = Color(0xFFCA9F33)
    val greenDark = Color(0xFF1FC39B)
    val greenDarker = Color(0xFF13BE94)
    val facebookBlue = Color(0xFF3B5998)
    val googleRed = Color(0xFFDD4B39)
    val red = Color(0xFFCB1C3E)
    val redBanner = Color(0xFFBE1313)
    /**
     * Each literal is 0xAARRGGBB, so the top byte sets opacity: 0x33 is 51 of 255, about 20
     * percent, and 0x99 is 153, 60 percent.
     */
    val transparentBlack20 = Color(0x33000000)
    val transparentDark20 = Color(0x33151A2D)
    val transparentBlack40 = Color(0x67000000)
    val transparentBlack50 = Color(0x78000000)
    val transparentBlack60 = Color(0x99000000)
    val transparentWhite80 = Color(0x80FFFFFF)
    val transparentWhite60 = Color(0x60FFFFFF)
    val transparentWhite30 = Color(0x30FFFFFF)
    val gray = Color(0XFFE7E7EF)
    /**
     * stRed, stGreen and stYellow hold the same numbers as red, greenDark and yellow but are
     * separate values, so editing one leaves its twin unchanged.
     */
    val stOrange = Color(0XFFFF9800)
    val stRed = Color(0XFFCB1C3E)
    val stBlue = Color(0xFF009AB2)
    val stGreen = Color(0XFF1FC39B)
    val stYellow = Color(0XFFFFD05B)
    val stBurgundi = Color(0XFFAD1457)
}
