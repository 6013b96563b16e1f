/*
 * Holds labelled slider steps, the selected step and an optional change callback.
 */
package eu.velromex.driver.main.orderrange

data class RangeSliderParams(
    var values: Map<Int, String>,
    var currentValue: Int,
    var onValueChange: ((Int) -> Unit)? = null,
)
