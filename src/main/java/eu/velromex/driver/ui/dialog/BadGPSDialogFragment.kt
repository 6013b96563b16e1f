/*
 * Full-screen dialog showing a GPS status message, which the host switches through
 * gpsStateChanged.
 */
package eu.velromex.driver.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import eu.velromex.driver.R
import eu.velromex.driver.databinding.DialogBadGpsBinding

class BadGPSDialogFragment : BaseFullScreenDialogFragment() {

    private lateinit var binding: DialogBadGpsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogBadGpsBinding.inflate(inflater, container, false)
        // Inflate the layout for this fragment
        return binding.root
    }

    fun gpsStateChanged(enabled: Boolean) {
        // Returns early while the fragment is not added, so no resources or binding are touched.
        if (!isAdded) return
        // Shows bad_gps_dialog_text when GPS is enabled and check_gps otherwise.
        binding.textMessage.text = if (enabled) { getString(R.string.bad_gps_dialog_text) } else { getString(R.string.check_gps) }
    }

}
