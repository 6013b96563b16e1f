/*
 * Developer screen whose button opens a map picker that starts at the last cached location.
 * Picking a point hands its coordinates to the order interactor as a fake location. The binding is
 * inflated in onCreateView, and listeners are wired in onViewCreated once that binding exists.
 */
package eu.velromex.driver.main.debug

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import eu.velromex.driver.BaseFragment
import eu.velromex.driver.databinding.FragmentDeveloperBinding
import eu.velromex.library.di.VelroMexLibrary

class DeveloperFragment : BaseFragment() {


    /**
     * Assigned in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentDeveloperBinding
    private val viewModel by viewModels<DeveloperViewModel>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeveloperBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.mockLocationBtn.setOnClickListener {
            // Each click builds a new picker. Its callback copies the picked lat and long into a
            // Location object.
            val pickMapAddressFragment = PickMapAddressFragment(VelroMexLibrary.driverOrderInteractor.getLastCachedLocation()){
                VelroMexLibrary.driverOrderInteractor.setFakeLocation(Location("").apply {
                    latitude = it.lat
                    longitude = it.long
                })
            }
            pickMapAddressFragment.show(parentFragmentManager,"PickMapAddress")
        }
    }

}
