/*
 * Draws a vertical progress stepper of circles joined by edges, with an auto-sized milestone
 * amount inside each circle, and a column of voucher cards beside it. ProgressStepper fills
 * GlobalParams from its box constraints in a LaunchedEffect and then stacks four layers: shadows,
 * the full inactive track, the animated active track and the texts. Whenever the animated
 * MainCanvas draws a circle that ProgressHelper.doesCircleExceedProgress accepts, it reports that
 * circle's bounding rect upward. VoucherActivation stores these reports in state and maps each one
 * to CardData using its milestone. Cards only appear after the first report, because they need the
 * GlobalParams that come with it.
 */
package eu.velromex.compose.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.ColorUtils
import eu.velromex.compose.components.ProgressCircleData.Companion.toCardData
import eu.velromex.compose.theme.ClientTypography
import kotlin.math.asin

/**
 * The milestones list is indexed by circle index, so it needs an entry for every circle the
 * stepper reports.
 */
@Composable
fun VoucherActivation(
    progress: Float = 2200f,
    milestones: MutableList<Int> = mutableListOf(15, 25, 37, 57, 68, 90, 122)
){
    // Keyed by circle index, so reports of the same circle on every animation frame overwrite one
    // entry instead of piling up.
    val progressCircles = remember {
        mutableStateMapOf<Int, ProgressCircleData>()
    }
    // Stays null until the first filled circle is reported, which keeps the card column empty
    // until then.
    val globalParams = remember {
        mutableStateOf<GlobalParams?>(null)
    }
    Row(modifier = Modifier.padding(4.dp)) {
        Column {
            ProgressStepper(progress, milestones, onCircleDraw = { progressCircleData, gParams ->
                progressCircles[progressCircleData.circleIndex] = progressCircleData
                globalParams.value = gParams
            }, density = LocalDensity.current)
        }

        Column(modifier = Modifier.fillMaxSize()) {
            globalParams.value?.let { params ->
                val cardData = progressCircles.map {
                    // The map key is the circle index, which picks the milestone amount shown on
                    // that card.
                    it.value.toCardData(milestones[it.key])
                }
                Cards(cards = cardData, params)
            }
        }
    }
}

/**
 * BoxWithConstraints provides the constraints that initializeGlobalParams reads. The layers below
 * are children of one box, so later ones paint over earlier ones.
 */
@Composable
private fun ProgressStepper(
    progress: Float,
    milestones: List<Int>,
    clickText: String = "Revendică",
    onCircleDraw: ((ProgressCircleData, GlobalParams) -> Unit)? = null,
    density: Density
) {
    BoxWithConstraints(
        Modifier
            .fillMaxHeight()
            .wrapContentWidth()
    ) {
        // Null on the first composition, so nothing is drawn until the effect has produced params.
        val globalParams = remember { mutableStateOf<GlobalParams?>(null) }
        // Keyed on Unit, so it runs once when the box enters composition and does not rerun for
        // later constraint changes.
        LaunchedEffect(Unit) {
            initializeGlobalParams(density, this@BoxWithConstraints, globalParams)
        }
        globalParams.value?.let { params ->
            Shadows(params)
            InactiveProgress(params)
            // Adds the params to each circle report, so the parent receives both in one callback.
            ActiveProgressAnimated(
                params,
                progress,
                { circleData -> onCircleDraw?.invoke(circleData, params) }
            )
            // Drawn last so the amounts sit on top of the circle fills.
            ProgressTexts(params, milestones, clickText)
        }
    }
}

@Composable
private fun Cards(
    cards: List<CardData>,
    params: GlobalParams
) {
    Column(
        verticalArrangement = Arrangement.SpaceAround
    ) {
        cards.forEachIndexed { index, cardData ->
            val topPadding = if (index == 0)
                0.dp
            else
                with(LocalDensity.current) { params.drawing.edgeHeightWithoutPadding.toDp() }
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = topPadding)
                    .fillMaxWidth()
                    .clickable(onClick = {})
                    .height(cardData.cardBoxingRect.height)
            ) {
                VoucherCard(cardData, params)
            }
        }
    }
}

@Composable
private fun VoucherCard(
    cardData: CardData,
    params: GlobalParams
) {
    // Wraps voucherCardContent in a card with 10dp padding and 10dp elevation.
    Card(Modifier.padding(10.dp), elevation = 10.dp) {
        voucherCardContent()
    }
}

@Composable
private fun Shadows(params: GlobalParams) {
    Canvas(
        modifier = Modifier
            .fillMaxHeight()
            .wrapContentWidth()
    ) {
        // Black shadow at 38% alpha with a 20dp blur, drawn under both progress layers.
        drawShadows(
            color = Color.Black,
            alpha = 0.38f,
            shadowBlur = 20.dp,
            params = params
        )
    }
}

@Composable
private fun InactiveProgress(params: GlobalParams) {
    // With no progress value, MainCanvas draws every edge and circle whole in the inactive colors
    // and reports nothing.
    MainCanvas(params)
}

@Composable
private fun ActiveProgressAnimated(
    params: GlobalParams,
    progress: Float,
    onCircleFilled: ((ProgressCircleData) -> Unit)? = null
) {
    // Starts at 0 and is set to the real progress only inside the effect, so animateFloatAsState
    // animates from 0 up to the target instead of jumping to it.
    val progressState = remember {
        mutableStateOf(0f)
    }
    val progressAnimation by animateFloatAsState(
        targetValue = progressState.value,
        animationSpec = tween(durationMillis = params.anim.duration, easing = params.anim.easing)
    )
    // A new progress value restarts the tween from wherever the animation currently is.
    LaunchedEffect(progress) {
        progressState.value = progress
    }

    MainCanvas(
        params,
        progressAnimation,
        { onCircleFilled?.invoke(it) }
    )
}

@Composable
private fun MainCanvas(
    params: GlobalParams,
    progressAnimation: Float? = null,
    onCircleFilled: ((ProgressCircleData) -> Unit)? = null
) {
    Canvas(
        modifier = Modifier
            .fillMaxHeight()
            .wrapContentWidth()
    ) {


        val drawing = params.drawing

        // Each edge is shifted left by half its width and up by the extra padding, and its height
        // gains that padding at both ends, so it tucks under the circles above and below. For
        // example, with width 10, padding 4, center (50, 100) and height 60, topLeft is (45, 96)
        // and the size is 10×68.
        params.edgesCenterOffsets.forEachIndexed { index, offset ->
            val progressOfEdge = progressAnimation?.let {
                // Null in the inactive layer, which selects the inactive colors and the full
                // length.
                ProgressHelper.getProgressOfEdge(index, it)
            }
            drawProgressEdge(
                this,
                params,
                offset - Offset(
                    x = drawing.edgeWidth / 2,
                    y = drawing.edgeExtraPaddingPx
                ),
                Size(
                    width = drawing.edgeWidth,
                    height = drawing.edgeHeightWithoutPadding + drawing.edgeExtraPaddingPx * 2
                ),
                params.colorPack,
                animProgress = progressOfEdge
            )
        }

        params.circlesCenterOffsets.forEachIndexed { index, offset ->
            val type = when (index) {
                0 -> CircleType.TOP
                params.circlesCenterOffsets.size - 1 -> CircleType.BOTTOM
                else -> CircleType.MIDDLE
            }
            val progressOfCircle = progressAnimation?.let {
                ProgressHelper.getProgressOfCircle(index, it)
            }

            drawProgressCircle(
                this,
                params,
                drawing.circleRadius,
                offset,
                params.colorPack,
                progressOfCircle,
                type
            )

            val circleFilled =
                progressAnimation ?: ProgressHelper.getMaxProgress(params.layout.numberOfCircles)
            // Checked on every frame, so a filled circle is reported again each time the canvas
            // redraws.
            if (ProgressHelper.doesCircleExceedProgress(index, circleFilled)) {
                onCircleFilled?.let {
                    onCircleFilled(
                        ProgressCircleData(
                            circleIndex = index,
                            boundingRect = params.circlesBoundingRect[index]
                        )
                    )
                }
            }
        }
    }
}

@Composable
private fun ProgressTexts(
    params: GlobalParams,
    milestones: List<Int>,
    clickText: String
) {
    // Font sizes shared by all circles. Each circle starts shrinking from the current shared
    // value, and its callback can only lower that value, so every circle ends up at the smallest
    // size any circle needed.
    val maxFontSizeCurrency = remember {
        mutableStateOf(100f)
    }
    val maxFontSizeAmount = remember {
        mutableStateOf(100f)
    }
    // Counts finished resize passes. Measuring continues until the count reaches the number of
    // circles, and after that the texts are marked ready to draw.
    val currencyEndResized = remember {
        mutableStateOf(0)
    }
    val amountEndResized = remember {
        mutableStateOf(0)
    }
    val layout = params.layout
    params.circlesBoundingRect.forEachIndexed { index, rect ->

        val paddingVertical = rect.height * layout.textCirclePaddingVerticalPercent
        // Example: for an 80dp-tall rect and a percentage of 0.2, the padding is 16dp and the box
        // height is 48dp. The height is clamped at 0 when the padding exceeds half the rect.
        val boxHeight = (rect.height - paddingVertical * 2).coerceAtLeast(0.dp)

        // The horizontal inset also uses textCirclePaddingVerticalPercent, applied to the rect's
        // width.
        val paddingHorizontal = rect.width * layout.textCirclePaddingVerticalPercent

        val boxTopPadding = rect.topMost + paddingVertical
        val boxStartPadding = (rect.leftMost + paddingHorizontal).coerceAtLeast(0.dp)

        /**
         * Box handles the text holding
         */
        Box(
            modifier = Modifier
                .width(rect.width)
                .padding(top = boxTopPadding, start = boxStartPadding, end = paddingHorizontal)
                .height(boxHeight),
            contentAlignment = Alignment.Center
        ) {
            // The top text is the milestone at this circle's index, so milestones must cover every
            // bounding rect.
            CircleText(
                topText = buildString {
                    append(milestones[index])
                },
                bottomText = clickText,
                startingAmountFontSize = maxFontSizeAmount.value.sp,
                startingCurrencyFontSize = maxFontSizeCurrency.value.sp,
                calculateAutoResizeAmount = amountEndResized.value < params.circlesBoundingRect.size,
                calculateAutoResizeCurrency = currencyEndResized.value < params.circlesBoundingRect.size,
                onAmountResizeDone = {
                    if (it < maxFontSizeAmount.value.sp) {
                        // Keeps the shared size only when the new result is smaller. The counter
                        // below advances either way.
                        maxFontSizeAmount.value = it.value
                    }
                    amountEndResized.value++
                }, onCurrencyResizeDone = {
                    if (it < maxFontSizeCurrency.value.sp) {
                        maxFontSizeCurrency.value = it.value
                    }
                    currencyEndResized.value++
                }
            )
        }

    }
}

@Composable
fun CircleText(
    topText: String,
    bottomText: String,
    startingAmountFontSize: TextUnit,
    startingCurrencyFontSize: TextUnit,
    calculateAutoResizeAmount: Boolean,
    calculateAutoResizeCurrency: Boolean,
    onAmountResizeDone: (TextUnit) -> Unit,
    onCurrencyResizeDone: (TextUnit) -> Unit
) {
    // True only once both measurements are done. Until then the text color is Transparent, so the
    // texts are measured but not visible.
    val hideText = !calculateAutoResizeAmount && !calculateAutoResizeCurrency
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Intrinsic max height makes the amount and the currency share one row height.
        val salutationModifier = Modifier
            .align(Alignment.CenterHorizontally)
            .wrapContentHeight()
            .height(IntrinsicSize.Max)
        Row(modifier = salutationModifier) {

            // The weights give the amount 0.55 of the row, the gap 0.08 and the currency 0.32.
            AutoSizeText(
                text = topText,
                style = ClientTypography.drawingTypography.h1.copy(
                    fontSize = startingAmountFontSize,
                    platformStyle = PlatformTextStyle(false)
                ),
                color = if (hideText) Color.Unspecified else Color.Transparent,
                textAlign = TextAlign.Center,
                false,
                modifier = Modifier
                    .weight(0.55f),
                onTextLayout = { onAmountResizeDone(it) },
                readyToDraw = !calculateAutoResizeAmount
            )

            Spacer(modifier = Modifier.weight(0.08f))

            AutoSizeText(
                text = "Lei",
                style = ClientTypography.drawingTypography.h1.copy(
                    fontSize = startingCurrencyFontSize,
                    platformStyle = PlatformTextStyle(false)
                ),
                color = if (hideText) Color.Unspecified else Color.Transparent,
                textAlign = TextAlign.End,
                false,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(0.32f),
                onTextLayout = { onCurrencyResizeDone(it) },
                readyToDraw = !calculateAutoResizeCurrency
            )
        }
    }
}

private fun drawProgressCircle(
    scope: DrawScope,
    globalParams: GlobalParams,
    radius: Float,
    centerOffset: Offset,
    colorPack: ProgressStepperColors,
    animProgress: Float?,
    circleType: CircleType,
    onCircleFilled: ((ProgressCircleData) -> Unit)? = null
) {
    // Example: edgeWidth 12, scale 0.5 and radius 30 give a border width of 4 and a body diameter
    // of 56. The body then reaches the inner edge of the centered stroke at radius 30 − 2 = 28.
    val borderWidth = globalParams.drawing.edgeWidth * globalParams.layout.edgeBorderWidthScale / 1.5f
    val borderDiameter = radius * 2 - borderWidth
    // A null progress marks the inactive layer, which is drawn full in the inactive colors.
    if (animProgress == null) {
        drawCircleWithColors(
            circleType, globalParams, borderWidth,
            centerOffset, borderDiameter, scope, radius, colorPack.circleBorderInactiveColor,
            colorPack.circleInactiveColor
        )
    } else {
        drawCircleWithColors(
            circleType, globalParams, borderWidth,
            centerOffset, borderDiameter, scope, radius, colorPack.circleBorderActiveColor,
            colorPack.circleActiveColor, animProgress
        )
    }
}

/**
 * Angles are in degrees, with −90 at the top of the circle and clockwise as positive. The gaps
 * left in the border are where the edges join the circle.
 */
private fun drawBorderArcs(
    centerOffset: Offset,
    radius: Float,
    scope: DrawScope,
    circleType: CircleType,
    sweepAngle: Float,
    arcCutDegrees: Float,
    borderColor: Color,
    borderWidth: Float
) {
    when (circleType) {
        CircleType.TOP -> {
            // Accounting for rounding error
            val sweep = sweepAngle.coerceAtMost(360f - arcCutDegrees + 1)

            // One arc centered on the top grows evenly in both directions. Its cap leaves a gap of
            // about arcCutDegrees at the bottom, where the edge below joins.
            scope.drawArc(
                color = borderColor,
                startAngle = -90f - sweep / 2,
                sweepAngle = sweep,
                useCenter = false,
                topLeft = centerOffset - Offset(radius, radius),
                size = Size(2 * radius, 2 * radius),
                style = Stroke(width = borderWidth)
            )
        }
        CircleType.BOTTOM, CircleType.MIDDLE -> {
            // Two mirrored arcs start on either side of a top gap arcCutOffset wide. The first
            // runs clockwise, the second counterclockwise through its negative sweep.
            val arcCutOffset = (arcCutDegrees - 1).coerceAtLeast(0f)
            var sweep = 0f
            // While the sweep is smaller than the gap, the sweep stays 0 and no border is drawn
            // yet.
            if (sweepAngle >= arcCutOffset) {
                // Example with arcCutOffset 20 and a full 360: each half sweeps 170, from −80 to
                // 90. A MIDDLE circle caps this at 160, stopping at 80 and leaving a 20° gap at
                // the bottom for the next edge. A BOTTOM circle closes at 90.
                sweep = if (circleType == CircleType.MIDDLE)
                    ((sweepAngle - arcCutOffset) / 2)
                        .coerceAtMost(180f - arcCutOffset)
                else
                    (sweepAngle - arcCutOffset) / 2
            }
            val startAngleOffset = -90f + arcCutOffset / 2
            val startAngleOffsetInverted = -90f - arcCutOffset / 2

            scope.drawArc(
                color = borderColor,
                startAngle = startAngleOffset,
                sweepAngle = sweep,
                useCenter = false,
                topLeft = centerOffset - Offset(radius, radius),
                size = Size(2 * radius, 2 * radius),
                style = Stroke(width = borderWidth)
            )

            scope.drawArc(
                color = borderColor,
                startAngle = startAngleOffsetInverted,
                sweepAngle = -sweep,
                useCenter = false,
                topLeft = centerOffset - Offset(radius, radius),
                size = Size(2 * radius, 2 * radius),
                style = Stroke(width = borderWidth)
            )
        }
        else -> {

        }
    }
}

private fun drawCircleWithColors(
    circleType: CircleType,
    globalParams: GlobalParams,
    borderWidth: Float,
    centerOffset: Offset,
    borderDiameter: Float,
    scope: DrawScope,
    radius: Float,
    circleBorderColor: Color,
    circleBodyColor: Color,
    animProgress: Float? = null,
) {
    // A null progress means a full 360 sweep. Otherwise the progress is read as degrees.
    val sweepAngle = animProgress ?: 360f
    drawBorderArcs(centerOffset, radius, scope, circleType, sweepAngle, globalParams.drawing.arcCutDegrees, circleBorderColor, borderWidth)

    // With useCenter false, a filled arc is closed by its chord. The body therefore fills as a
    // segment centered on the top: a sweep of 180 fills the top half.
    scope.drawArc(
        color = circleBodyColor,
        startAngle = -90f - sweepAngle/2,
        sweepAngle = sweepAngle,
        useCenter = false,
        topLeft = centerOffset - Offset(borderDiameter / 2, borderDiameter / 2),
        size = Size(borderDiameter, borderDiameter),
        style = Fill
    )
}

private fun drawProgressEdge(
    scope: DrawScope,
    params: GlobalParams,
    topLeft: Offset,
    size: Size,
    colorPack: ProgressStepperColors,
    animProgress: Float?
) {
    // The edge border is a fraction of the edge width, given by edgeBorderWidthScale.
    val borderWidth = size.width * params.layout.edgeBorderWidthScale
    if (animProgress == null) {
        drawEdgeWithColors(
            size, scope, topLeft, borderWidth, colorPack.edgeBorderInactiveColor, colorPack.edgeInactiveColor
        )
    } else {
        // The active edge grows downward from its top in proportion to progress over 360. For
        // example, 180 draws half the height.
        drawEdgeWithColors(
            size, scope, topLeft, borderWidth, colorPack.edgeBorderActiveColor, colorPack.edgeActiveColor,
            Size(size.width, (animProgress / 360f) * size.height)
        )
    }
}

private fun drawEdgeWithColors(
    size: Size,
    scope: DrawScope,
    topLeft: Offset,
    borderWidth: Float,
    color: Color,
    edgeBodyColor: Color,
    customSize: Size? = null,
) {
    val bodySize = customSize ?: size
    // The whole body is painted in the border color first. The inset body rect drawn next leaves
    // borderWidth/2 of border on each side and none at the top or bottom. For example, width 10
    // and border 4 give an inner rect 2px from each side and 6px wide.
    scope.drawRect(
        color = color,
        topLeft = topLeft,
        size = bodySize
    )
    scope.drawRect(
        color = edgeBodyColor,
        topLeft = topLeft + Offset(borderWidth / 2, 0f),
        size = Size(bodySize.width - borderWidth, bodySize.height)
    )
}

/**
 * Utility draw function: creates a flat shadow footprint of the progress vector and draws it onto the canvas
 */
private fun DrawScope.drawShadows(
    color: Color,
    alpha: Float = 0.2f,
    shadowBlur: Dp = 20.dp,
    params: GlobalParams
) {
    val circlesCenterOffsets = params.circlesCenterOffsets
    val edgesCenterOffsets = params.edgesCenterOffsets
    val circleRadius = params.drawing.circleRadius
    val edgeWidth = params.drawing.edgeWidth

    // The paint itself is transparent, so only the shadow layer shows, not the shapes that cast
    // it.
    val androidColorTransparent = Color.Transparent.toArgb()
    val androidColor = color.toArgb()
    // The alpha fraction becomes an 8-bit alpha: 0.38 × 255 = 96.9, truncated to 96.
    val androidFinalColor =
        ColorUtils.setAlphaComponent(androidColor, (FULL_ALPHA_HEX_VALUE * alpha).toInt())
    val paint = Paint()
    val frameworkPaint = paint.asFrameworkPaint()
    frameworkPaint.apply {
        this.color = androidColorTransparent
        // Zero x and y offsets spread the blur evenly around each shape.
        setShadowLayer(
            shadowBlur.toPx(),
            0f,
            0f,
            androidFinalColor
        )
    }

    val canvas = drawContext.canvas

    // Each circle casts its shadow as a full 360° arc inside the rect of its radius.
    circlesCenterOffsets.forEach {
        canvas.drawArc(
            Rect(it, circleRadius),
            -90f,
            360f,
            false,
            paint
        )
    }

    val edgeHeight = params.drawing.edgeHeightWithoutPadding

    // Edge shadows run from the edge's center offset down by edgeHeightWithoutPadding, without the
    // extra padding that MainCanvas adds.
    edgesCenterOffsets.forEach { offset ->
        val rect = Rect(
            offset - Offset(edgeWidth / 2, 0f),
            offset + Offset(edgeWidth / 2, edgeHeight)
        )
        frameworkPaint.style
        canvas.drawRect(
            rect, paint
        )
    }
}

private const val FULL_ALPHA_HEX_VALUE = 255

/**
 * Computes asin(edgeWidth / r) and converts it to degrees. For example, edgeWidth 10 and r 20 give
 * asin(0.5) = 30°. If edgeWidth exceeds the radius, the argument is above 1 and the result is NaN.
 */
internal fun getEdgeArcWidthAsDegrees(edgeWidth: Float, circleRadius: Float): Float {
    val theta = asin((edgeWidth / (circleRadius * 2) * 2).toDouble()).toFloat()
    return Math.toDegrees(theta.toDouble()).toFloat()
}
