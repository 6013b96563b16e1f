/*
 * Adapts an optional two-argument draw callback into a one-argument function by supplying the
 * stored GlobalParams on every call.
 */
package eu.velromex.compose.components

internal class ProgressStepperCircleListener(
    private val onCircleDraw: (
        (ProgressCircleData, GlobalParams) -> Unit
    )?,
    private val params: GlobalParams,
) : (ProgressCircleData) -> Unit {
    override fun invoke(it: ProgressCircleData) {
        // When no callback was given, the call does nothing.
        onCircleDraw?.invoke(it, params)
    }
}
