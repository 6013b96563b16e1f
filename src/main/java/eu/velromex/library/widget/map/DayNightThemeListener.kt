package eu.velromex.library.widget.map

/**
 * Told each time the map has loaded a style, with the theme of that style.
 */
interface DayNightThemeListener {
    fun onThemeChanged(theme: MapTheme)
}
