/*
 * Builds two Material Typography sets that share one font family loaded from the
 * nunitosans_regular resource. mainTypography keeps every default Material style, while
 * drawingTypography replaces only h1 with a 96 sp bold style with negative letter spacing.
 */
package eu.velromex.compose.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.sp

import eu.velromex.compose.R

object ClientTypography {
    val mainTypography =
        Typography(defaultFontFamily = Font(R.font.nunitosans_regular).toFontFamily())

    val drawingTypography = Typography(
        defaultFontFamily = Font(R.font.nunitosans_regular).toFontFamily(),
        h1 = TextStyle(
            fontSize = 96.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = (-1.5).sp
        )
    )
}
