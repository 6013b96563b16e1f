/*
 * A full-screen dialog lets the user choose an address by panning a map: when a pan ends, the
 * point under the map's center is reverse-geocoded through the view model. Its selectedAddress
 * enables the confirm button, and confirming passes a resolved address to the caller's callback.
 * The camera starts at the optional origin location and also follows the view model's location
 * data. Each such jump, and the my-location button, also requests geocoding, so the selected
 * address tracks whatever the map shows. The map must be bound in initMap before setViews or the
 * location observer can move the camera, because both reach the lateinit mapBox.
 */
package eu.velromex.driver.main.debug

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.addOnMoveListener
import dev.chrisbanes.insetter.applyInsetter
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentPickMapAddressBinding
import eu.velromex.driver.ui.dialog.BaseDialogFragment
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.utils.hmswrappers.maps.common.LatLng
import eu.velromex.library.utils.hmswrappers.maps.common.Marker
import eu.velromex.library.utils.hmswrappers.maps.common.listener.OnMarkerClickListener
import eu.velromex.library.widget.map.mapbox.MapBoxMap

class PickMapAddressFragment(private val originLatLng: Location?, private val onAddressPicked: (Address) -> Unit) : BaseDialogFragment(true), OnMarkerClickListener {
    private val viewModel: PickMapAddressViewModel by viewModels()
    private var mapLoaded = MutableLiveData(false)
    private lateinit var binding: FragmentPickMapAddressBinding
    private lateinit var mapBox: MapBoxMap

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentPickMapAddressBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // Geocoding the origin here, before the map exists, lets an address be selected even if
        // the user never pans.
        originLatLng?.let {
            viewModel.getGeocodeAddress(LatLng(it.latitude, it.longitude))
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initMap()
        setViews()
    }

    override fun onApplyFullScreen() {
        super.onApplyFullScreen()
        binding.root.applyInsetter {
            type(statusBars = true) { padding() }
        }

        binding.okBtn.applyInsetter {
            type(navigationBars = true) { margin() }
        }
    }

    private fun initMap() {
        mapBox = binding.mapBox
        mapBox.lifecycleOwner = viewLifecycleOwner
        // Only onMoveEnd does work; onMove returns false so the map keeps handling the pan itself.
        mapBox.mapBoxMap.addOnMoveListener(object : OnMoveListener {
            override fun onMoveBegin(detector: MoveGestureDetector) {
            }

            override fun onMove(detector: MoveGestureDetector): Boolean {
                return false
            }

            // Geocode the point under the center of the map once panning stops
            override fun onMoveEnd(detector: MoveGestureDetector) {
                // The center pixel comes from integer halves of the view size, so a 1080x1920 map
                // gives (540.0, 960.0) and an odd width of 1081 also gives 540.0.
                val cameraPoint = mapBox.mapBoxMap.coordinateForPixel(
                    ScreenCoordinate(
                        (mapBox.width / 2).toDouble(),
                        (mapBox.height / 2).toDouble()
                    )
                )
                viewModel.getGeocodeAddress(LatLng(cameraPoint.latitude(), cameraPoint.longitude()))
            }
        })
        // Called after mapBox is assigned, since observed location values move the camera through
        // changeCamera.
        startListenForLocationData()
    }

    private fun setViews() {
        binding.fragmentToolbar.apply {
            setNavigationIcon(R.drawable.ic_back_action_bar)
            setNavigationOnClickListener {
                dismiss()
            }
            this.title = "Select position"
        }
        binding.okBtn.setOnClickListener {
            val data = viewModel.selectedAddress.value
            // The callback runs only when an address with a position has been resolved, but the
            // dialog closes either way.
            data?.takeIf { it.lat != 0.0 && it.long != 0.0 }?.let(onAddressPicked)
            dismiss()
        }
        // Does nothing when no origin was supplied; otherwise it recenters and re-geocodes the
        // same way the initial setup does.
        binding.myLocationFb.setOnClickListener {
            originLatLng?.let {
                val latLng = LatLng(it.latitude, it.longitude)
                changeCamera(latLng)
                viewModel.getGeocodeAddress(latLng)
            }
        }
        viewModel.selectedAddress.observe(viewLifecycleOwner) {
            // The button is enabled only while the selected address has a position.
            binding.okBtn.isEnabled = it != null && it.lat != 0.0 && it.long != 0.0
        }
        // Centering on the origin only moves the camera; geocoding for it was already requested in
        // onCreateView.
        originLatLng?.let {
            changeCamera(LatLng(it.latitude, it.longitude))
        }
    }

    private fun startListenForLocationData() {
        // Any exception thrown while registering the observer is caught and dropped, so the dialog
        // still opens without location updates.
        runCatching {
            viewModel.locationData.observe(viewLifecycleOwner) {
                LatLng(it.latitude, it.longitude).apply {
                    changeCamera(this)
                    viewModel.getGeocodeAddress(this)
                }
            }
        }
    }

    /**
     * The camera is moved through setGpsPosition with a Location whose only fields set are
     * latitude and longitude.
     */
    private fun changeCamera(latLng: LatLng) {
        mapBox.setGpsPosition(Location("none").apply {
            latitude = latLng.latitude
            longitude = latLng.longitude
        })
    }

    private fun isValidAddress(address: Address): Boolean =
        (address.establishment?.isNotBlank() == true || address.address.matches(Regex(".* *\\d+.*")))
                && address.lat != 0.0 && address.long != 0.0

    override fun getTheme() = R.style.FullScreenDialog

    /**
     * Returning true marks every marker click as handled.
     */
    override fun onMarkerClick(marker: Marker): Boolean = true
}
