/*
 * Shows the feedback form bound to FeedbackViewModel and reacts to the send outcome the view model
 * publishes. onCreateView sets the activity title and inflates the data-bound layout with the view
 * model attached. onViewCreated subscribes to feedbackSubject on the main thread and shows a
 * dialog for each state. The subscription is held in compositeDisposable alongside the
 * waiting-dialog listener.
 */
package eu.velromex.driver.main.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.viewModels
import eu.velromex.driver.BaseFragment
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentFeedbackBinding
import eu.velromex.driver.main.MainActivity
import eu.velromex.driver.ui.dialog.DialogUtil
import eu.velromex.library.system.logging.Logger
import io.reactivex.android.schedulers.AndroidSchedulers

class FeedbackFragment : BaseFragment() {

    private val viewModel by viewModels<FeedbackViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity as MainActivity).setTitle(R.string.feedback)
        val binding = FragmentFeedbackBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startListenForWaitingDialog(viewModel)
        // feedbackSubject is a PublishSubject, so only states emitted after this subscription
        // arrive; an outcome emitted while no view is subscribed is not replayed.
        compositeDisposable.add(viewModel.feedbackSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state ->
                when (state) {
                    FeedbackState.SUCCESS -> {
                        val message = getString(R.string.thank_you_for_feedback)
                        // Leave the feedback screen once the confirmation dialog is dismissed
                        DialogUtil.showInfoDialog(message = message, callbackOk = {
                            findNavControllerSafely()?.navigateUp()
                        }, fragmentManager = parentFragmentManager)
                    }
                    // No OK callback here, so the user stays on the form with the text still held
                    // in the view model and can send again.
                    FeedbackState.ERROR -> {
                        DialogUtil.showInfoDialog(message = "Email could not be sent", fragmentManager = parentFragmentManager)
                    }
                    else -> {}
                }
            }, {
                // Failures of the state stream itself are only logged; no dialog is shown.
                Logger.e(it)
            })
        )
    }

}
