/*
 * Wraps content in MaterialTheme, choosing one of two palettes by the darkTheme flag and always
 * applying commonTypography and commonShapes. The flag defaults to the system dark-mode setting,
 * and callers can pass it to force either palette.
 */
package eu.velromex.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

val commonDarkColorPalette = darkColors(
    primary = CommonDarkColors.primary,
    primaryVariant = CommonDarkColors.primaryVariant,
    secondary = CommonLightColors.secondary
)

/**
 * Both palettes are built once at file level; any color not passed here keeps the default that
 * lightColors or darkColors supplies.
 */
val commonLightColorPalette = lightColors(
    primary = CommonLightColors.primary,
    surface = CommonLightColors.surface,
    onPrimary = CommonLightColors.onPrimary,
    onSurface = CommonLightColors.onSurface
)

@Composable
fun CommonTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colors = if (darkTheme) commonDarkColorPalette else commonLightColorPalette,
        typography = commonTypography,
        shapes = commonShapes,
        content = content
    )
}
