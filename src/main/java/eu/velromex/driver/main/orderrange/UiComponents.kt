/*
 * Draws a stepped slider: a Canvas behind a Material Slider paints one tick per map entry and
 * labels the first and last ticks, while the Slider snaps between the first and last keys. The
 * slider position lives in local state seeded from currentValue, and every move reports its
 * integer part to the optional callback. A second overload takes preview parameters and forwards
 * them.
 */
package eu.velromex.driver.main.orderrange

import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Slider
import androidx.compose.material.SliderColors
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

@Composable
fun RangeSlider(
    values: Map<Int, String>,
    currentValue: Int,
    onValueChange: ((Int) -> Unit)? = null,
) {
    // remember has no key, so later changes to currentValue do not move the slider once it has
    // been composed.
    val state = remember { mutableStateOf(currentValue.toFloat()) }
    val density = LocalDensity.current
    val textSize: Float = with(density) { 14.dp.toPx() }
    val lineHeight: Float = with(density) { 10.dp.toPx() }
    val lineWidth: Float = with(density) { 2.dp.toPx() }
    // Insets the first and last ticks from both canvas edges; the tick spacing is computed from
    // the width left between these insets.
    val paddingLeft: Float = with(density) { 9.dp.toPx() }
    val canvasHeight = 60.dp

    // With CENTER alignment the x passed to drawText is the middle of the text, so the labels are
    // later offset by half their bounds width: the first ends up flush with the left edge and the
    // last flush with the right.
    val textPaint = Paint().apply {
        color = 0xFF47586B.toInt()
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT_BOLD
        this.textSize = textSize
    }

    Box(
        modifier = Modifier
            .padding(horizontal = 6.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The top padding is 60/2 − 10/2 = 25dp. With 5 entries, step = (width − 18dp)/4 and tick
        // i sits at x = step·i + 9dp − 1dp; the 1dp shift centres the 2dp-wide tick on that point.
        Canvas(
            modifier = Modifier
                .height(canvasHeight)
                .fillMaxWidth()
                .padding(top = canvasHeight / 2 - 10.dp / 2),
            onDraw = {
                val canvasWidth = size.width
                val step: Float = (canvasWidth - (paddingLeft * 2)) / (values.size - 1)

                values.values.forEachIndexed { i, _ ->
                    val isFirstOrLast = i == 0 || i == values.size - 1
                    // Inner ticks span 0 to 10dp vertically. End ticks span −5dp to 15dp, so they
                    // share the inner ticks' centre but are twice as tall.
                    var adjustment = 0f
                    var height = lineHeight
                    if (isFirstOrLast) {
                        adjustment = -lineHeight / 2
                        height = lineHeight * 2
                    }
                    drawRect(
                        color = Color.DarkGray,
                        topLeft = Offset(step * i + paddingLeft - 1.dp.toPx(), adjustment),
                        size = Size(lineWidth, height)
                    )
                }

                val firstText = values.values.first()
                val lastText = values.values.last()
                val firstTextRect = Rect()
                val lastTextRect = Rect()
                textPaint.getTextBounds(firstText, 0, firstText.length, firstTextRect)
                textPaint.getTextBounds(lastText, 0, lastText.length, lastTextRect)

                drawContext.canvas.nativeCanvas.drawText(
                    firstText,
                    (firstTextRect.width() / 2).toFloat(),
                    size.height,
                    textPaint
                )
                drawContext.canvas.nativeCanvas.drawText(
                    lastText,
                    size.width - (lastTextRect.width() / 2).toFloat(),
                    size.height,
                    textPaint
                )
            }
        )

        // The range and snapping use map order. With keys 1..5, steps = 5 − 2 = 3, giving snap
        // points 1, 2, 3, 4 and 5. These line up with the drawn ticks only if the keys are evenly
        // spaced. The callback fires on every change and again when dragging ends, so it can
        // receive the same value twice.
        Slider(
            value = state.value,
            onValueChange = {
                state.value = it
                onValueChange?.invoke(state.value.toInt())
            },
            modifier = Modifier
                .fillMaxWidth(),
            valueRange = values.keys.first().toFloat()..values.keys.last().toFloat(),
            steps = values.size - 2,
            onValueChangeFinished = { onValueChange?.invoke(state.value.toInt()) },
            colors = customSliderColors(),
        )
    }
}

/**
 * The built-in tick marks are transparent because the Canvas draws its own ticks.
 */
@Composable
private fun customSliderColors(): SliderColors = SliderDefaults.colors(
    thumbColor = Color.Black,
    activeTrackColor = Color.Black,
    inactiveTrackColor = Color.LightGray,
    activeTickColor = Color.Transparent,
    inactiveTickColor = Color.Transparent,
)

/**
 * Preview entry point; it unpacks the supplied parameters into the main overload.
 */
@Composable
fun RangeSlider(
    @PreviewParameter(RangeSliderMocker::class) params: RangeSliderParams,
) {
    RangeSlider(params.values, params.currentValue, params.onValueChange)
}
