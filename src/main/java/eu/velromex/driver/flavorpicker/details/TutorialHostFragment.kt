/*
 * Shows a swipeable tutorial whose pages depend on the driver type passed as a navigation
 * argument. The view is inflated first, then the page list is built, given to the pager adapter
 * and tied to the previous and next buttons through BottomButtonsNavManager, with this fragment
 * passed in as the button listener. Both the back icon and the finish callback navigate up.
 */
package eu.velromex.driver.flavorpicker.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentTutorialHostBinding
import eu.velromex.driver.flavorpicker.FlavorPickActivity
import eu.velromex.library.repository.model.account.displayString
import eu.velromex.library.repository.model.order.OrderDriverType

class TutorialHostFragment : Fragment(), BottomButtonsListener {
    /**
     * Assigned in onCreateView before initPages runs, because initPages reads it; reading it
     * earlier would throw.
     */
    private lateinit var binding: FragmentTutorialHostBinding

    private val viewModel: TutorialHostViewModel by viewModels()
    /**
     * Its driverType decides which set of pages initPages builds.
     */
    private val args: TutorialHostFragmentArgs by navArgs()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        (activity as? FlavorPickActivity)?.hideToolbar()
        // Must come before initPages, which sets the adapter and hands views from this binding to
        // the nav manager.
        binding = FragmentTutorialHostBinding.inflate(inflater, container, false)

        initPages()

        // Uses the nullable nav controller, so the tap does nothing if none is found.
        binding.icBack.setOnClickListener { findNavControllerSafely()?.navigateUp() }

        return binding.root
    }

    /**
     * Left empty, so next presses cause no action here.
     */
    override fun onNextPressed(currentPosition: Int) {
    }

    override fun onPrevPressed(currentPosition: Int) {
    }

    override fun onFinishPressed(currentPosition: Int) {
        // Finishing leaves the tutorial the same way as the back icon.
        findNavControllerSafely()?.navigateUp()
    }

    private fun initPages() {
        // Flexi and Default each give three pages. Any other driver type gives null, so no pages
        // are shown.
        val pages = when (args.driverType) {
            OrderDriverType.Flexi -> {
                // Fetched once. The third page appends one indented bullet per commission, built
                // from displayString and joined with no separator, so two commissions add two
                // bullet lines, each followed by a blank line.
                val flexiCommissions = viewModel.getFlexiCommissions()
                listOf<TutorialPageFragment>(
                    TutorialPageFragment.newInstance(
                        R.drawable.ic_velromex_driver_flexi,
                        "Modalitate nou\u0103 de acceptare a comenzilor",
                        "\u2022 De acum nu mai trebuie s\u0103 licitezi pentru comenzi\n\n\u2022 \u00ce\u021bi este asociat\u0103 automat cea mai apropiat\u0103 comand\u0103"
                    ),
                    TutorialPageFragment.newInstance(
                        R.drawable.ic_velromex_driver_flexi,
                        "Ai prioritate la comenzile din apropiere, fa\u021b\u0103 de \u0219oferii VelroMex Standard",
                        "\u2022 Comenzile se acord\u0103 automat celui mai apropiat \u0219ofer GoCab Flexi\n\n\u2022 Clientul prime\u0219te \u0219ofer garantat la comand\u0103"
                    ),
                    TutorialPageFragment.newInstance(
                        R.drawable.ic_velromex_driver_flexi,
                        "Comisioane comenzi Flexi",
                        "\u2022 Se aplic\u0103 un comision penru fiecare comand\u0103 finalizat\u0103:\n\n" +
                            flexiCommissions?.joinToString("") {
                                "\t\t\t• ${it.displayString()}\n\n"
                            }
                    )
                )
            }
            OrderDriverType.Default -> {
                listOf(
                    TutorialPageFragment.newInstance(title = "Flexi 1", body = "Body Flexi 1"),
                    TutorialPageFragment.newInstance(title = "Flexi 2", body = "Body Flexi 2"),
                    TutorialPageFragment.newInstance(title = "Flexi 3", body = "Body Flexi 3")
                )
            }
            else -> {
                null
            }
        }

        // The adapter is set only when a page list exists.
        pages?.let {
            binding.viewPager2.adapter = TutorialPageAdapter(this, pages)
        }

        // Built even when pages is null, with a count of 0. The instance is not stored.
        BottomButtonsNavManager(
            binding.prevBtn,
            binding.nextBtn,
            binding.viewPager2,
            pages?.size ?: 0,
            this,
            showFinishOnLastPage = true
        )
    }
}
