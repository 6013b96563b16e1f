package eu.velromex.library.widget.map

/**
 * The map style in use: DAY while the sun is above the horizon at the driver's position, NIGHT
 * otherwise.
 */
enum class MapTheme {
    DAY,
    NIGHT
}
