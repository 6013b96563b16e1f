/*
 * Shows the radius settings row only for the Flexi, RideFlexi and RideStandard driver types, and
 * hides it for every other type.
 */
package eu.velromex.driver.main.map

import androidx.core.view.isVisible
import eu.velromex.driver.databinding.SettingsRadiusItemBinding
import eu.velromex.library.repository.model.order.OrderDriverType

internal class RadiusItemVisibilityAction(private val binding: SettingsRadiusItemBinding) :
    (OrderDriverType) -> Unit {
    override fun invoke(type: OrderDriverType) {
        binding.root.isVisible =
            type in listOf(
                OrderDriverType.Flexi,
                OrderDriverType.RideFlexi,
                OrderDriverType.RideStandard
            )
    }
}
