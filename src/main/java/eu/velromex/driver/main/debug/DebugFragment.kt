/*
 * Debug screen that binds DebugViewModel into the layout, fetches the Firebase Messaging token
 * into it, and reacts to the view model's feedback results. A waiting dialog is tied to the view
 * model through BaseFragment. feedbackSubject emissions are observed on the main thread so dialogs
 * can be shown: ERROR opens an info dialog, and SUCCESS opens a thanks dialog whose OK button
 * navigates back.
 */
package eu.velromex.driver.main.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.viewModels

import com.google.firebase.messaging.FirebaseMessaging

import eu.velromex.driver.BaseFragment
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentDebugBinding
import eu.velromex.driver.ui.dialog.DialogUtil

import io.reactivex.android.schedulers.AndroidSchedulers

import timber.log.Timber

class DebugFragment : BaseFragment() {

	/**
	 * Created lazily and scoped to this fragment by viewModels().
	 */
	private val viewModel by viewModels<DebugViewModel>()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val binding = FragmentDebugBinding.inflate(inflater, container, false)
		binding.viewModel = viewModel
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		startListenForWaitingDialog(viewModel, getString(R.string.send_feedback_in_progress))

		getFcmToken()

		compositeDisposable.add(
				viewModel.feedbackSubject.observeOn(AndroidSchedulers.mainThread())
						.subscribe(
								{
									when (it) {
										DebugState.ERROR -> {
											DialogUtil.showInfoDialog(
													message = "Email could not be sent",
													fragmentManager = parentFragmentManager
											)
										}
										DebugState.SUCCESS -> showThanksDialog()
										else               -> {
										}
									}
								},
								{ Timber.e(it) }
						)
		)
	}

	private fun getFcmToken() {
		// The token arrives asynchronously; it stays unset until success, and a failure is only
		// logged.
		val token = FirebaseMessaging.getInstance().token
		token.addOnSuccessListener { viewModel.fcmToken.set(it) }
		token.addOnFailureListener { Timber.e(it) }
	}

	private fun showThanksDialog() {
		DialogUtil.showInfoDialog(
				message = getString(R.string.thank_you_for_feedback),
				callbackOk = {
					findNavControllerSafely()?.navigateUp()
				},
				fragmentManager = parentFragmentManager
		)
	}
}
