/*
 * Shows one tutorial page. The constructor values for image, title and body are pushed into a
 * TutorialPageViewModel in onCreate. The data-bound layout inflated in onCreateView then reads
 * them through that view model.
 */
package eu.velromex.driver.flavorpicker.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentTutorialPageBinding

internal class TutorialPageFragment(
    private val imageRes : Int? = null,
    private val title : String? = null,
    private val body : String? = null,
) : Fragment() {

    companion object {
        /**
         * When the caller omits imageRes, the flexi icon is used. Because title and body follow
         * it, callers pass them as named arguments.
         */
        fun newInstance(
            @DrawableRes imageRes: Int = R.drawable.ic_velromex_driver_flexi,
            title: String,
            body: String,
        ) = TutorialPageFragment(
            imageRes = imageRes,
            title = title,
            body = body,
        )
    }

    private val viewModel by viewModels<TutorialPageViewModel>()

    private lateinit var binding : FragmentTutorialPageBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTutorialPageBinding.inflate(inflater, container, false)
        // The binding needs a lifecycle owner so its LiveData expressions update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // saveConfig runs only when all three values are non-null. When the system recreates the
        // fragment through the no-argument constructor, they are null, and the view model keeps
        // its defaults.
        if (imageRes != null && title != null && body != null)  viewModel.saveConfig(imageRes, title, body)
    }

}
