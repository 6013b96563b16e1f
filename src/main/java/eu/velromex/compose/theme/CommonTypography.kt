package eu.velromex.compose.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import eu.velromex.compose.R

/**
 * Material text styles in the Nunito Sans family (regular, bold and extra bold).
 */
val commonTypography = Typography(
    defaultFontFamily = FontFamily(
        Font(R.font.nunitosans_regular),
        Font(R.font.nunitosans_bold, FontWeight.Bold),
        Font(R.font.nunitosans_extrabold, FontWeight.ExtraBold)
    )
)
