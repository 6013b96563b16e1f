/*
 * Writes the given styled text into the value field of the radius settings row each time it is
 * invoked.
 */
package eu.velromex.driver.main.map

import android.text.Spanned
import eu.velromex.driver.databinding.SettingsRadiusItemBinding

internal class RadiusItemValueAction(private val binding: SettingsRadiusItemBinding) :
    (Spanned) -> Unit {
    override fun invoke(spanned: Spanned) {
        binding.settingValue.text = spanned
    }
}
