/*
 * Builds the color palettes and shapes for the client UI and applies them through
 * VelroMexClientTheme, which wraps its composable content in a MaterialTheme using the light
 * palette, the client typography and ClientShapes.
 */
package eu.velromex.compose.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

private val ClientDarkColorPalette = darkColors(
    primary = ClientDarkColors.primary,
    primaryVariant = ClientDarkColors.primaryVariant,
    secondary = ClientLightColors.secondary,
)

private val ClientLightColorPalette = lightColors(
    primary = ClientLightColors.primary,
    secondary = ClientLightColors.secondary
)

/**
 * Exposes commonShapes under the client name so callers get the same shapes the theme applies.
 */
val ClientShapes: Shapes = commonShapes

@Composable
fun VelroMexClientTheme(content: @Composable () -> Unit) {
    MaterialTheme(colors = ClientLightColorPalette, typography = ClientTypography.mainTypography, content = content, shapes = ClientShapes)
}
