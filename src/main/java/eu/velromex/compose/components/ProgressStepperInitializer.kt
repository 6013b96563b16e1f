/*
 * Builds a GlobalParams from the default layout, animation and colour settings, the given density
 * and the box's maximum height. It then stores the result in the supplied mutable state, replacing
 * any earlier value.
 */
package eu.velromex.compose.components

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density

internal fun initializeGlobalParams(
    localDensity: Density,
    boxScope: BoxWithConstraintsScope,
    globalParams: MutableState<GlobalParams?>,
) {
    globalParams.value = GlobalParams(
        layout = FixedParams.defaults(),
        anim = AnimParams.defaults(),
        localDensity = localDensity,
        parentMaxHeight = boxScope.maxHeight,
        colorPack = ProgressStepperColors.defaults()
    )
}
