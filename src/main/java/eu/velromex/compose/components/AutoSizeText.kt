package eu.velromex.compose.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

/**
 * Text that, while [readyToDraw] is false, shrinks its font size from the one of [style] until the
 * text fits its bounds, then reports the fitted size once through [onTextLayout]. Nothing is drawn
 * until [readyToDraw] is true; from then on the text is drawn with [style] as given.
 */
@Composable
fun AutoSizeText(
    text: String,
    style: TextStyle,
    color: Color,
    textAlign: TextAlign,
    softWrap: Boolean,
    modifier: Modifier = Modifier,
    onTextLayout: (TextUnit) -> Unit,
    readyToDraw: Boolean
) {
    var fittedStyle by remember { mutableStateOf(style) }
    var reported by remember { mutableStateOf(false) }

    Text(
        text = text,
        modifier = modifier.drawWithContent { if (readyToDraw) drawContent() },
        color = color,
        textAlign = textAlign,
        softWrap = softWrap,
        maxLines = 1,
        style = if (readyToDraw) style else fittedStyle,
        onTextLayout = { result ->
            if (!readyToDraw && !reported) {
                val fontSize = fittedStyle.fontSize
                if ((result.didOverflowWidth || result.didOverflowHeight) && fontSize.value > 1f) {
                    fittedStyle = fittedStyle.copy(fontSize = fontSize * 0.9f)
                } else {
                    reported = true
                    onTextLayout(fontSize)
                }
            }
        }
    )
}
