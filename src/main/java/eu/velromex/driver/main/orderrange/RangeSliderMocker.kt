/*
 * Feeds Compose previews one sample RangeSliderParams with four labelled steps and a change
 * callback that does nothing.
 */
package eu.velromex.driver.main.orderrange

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

class RangeSliderMocker: PreviewParameterProvider<RangeSliderParams> {
    override val values: Sequence<RangeSliderParams> = sequenceOf(
        RangeSliderParams(
            values= mapOf(
                1000 to "1km",
                1500 to "1.5km",
                2000 to "2km",
                2500 to "2.5km"
            ),
            currentValue = 2000,
            onValueChange = {},
        )
    )
}
