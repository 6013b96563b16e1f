/*
 * Base fragment for transfer screens: it links a TransferBaseViewModel's LiveData flags to
 * optional show/hide callbacks, sets up pull-to-refresh, removes list items and opens the
 * registration flow from dialogs. Subclasses call the start methods after the view exists, because
 * those methods observe with viewLifecycleOwner. Each start call also stores the view model that
 * onDestroyView later detaches and that removal and navigation use. Rx subscriptions added by
 * subclasses share one CompositeDisposable, which is cleared for each view and disposed with the
 * fragment.
 */
package eu.velromex.driver.main.transfer

import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import eu.velromex.driver.BaseFragment
import eu.velromex.driver.R
import eu.velromex.driver.main.MainViewModel
import eu.velromex.driver.main.transfer.registration.TransferRegistrationActivity
import eu.velromex.driver.ui.dialog.DialogUtil
import eu.velromex.library.system.logging.Logger
import io.reactivex.disposables.CompositeDisposable

open class TransferBaseFragment : BaseFragment() {
    /**
     * Every start method sets this, so the last view model passed wins. onDestroyView,
     * removeTransfer(s) and registration navigation all read it, so a start method must have run
     * before any of them.
     */
    private lateinit var viewModel: TransferBaseViewModel

    protected val mainViewModel: MainViewModel by activityViewModels()

    protected val eventsCompositeDisposable = CompositeDisposable()

    override fun onDestroyView() {
        stopListenForShimmer()
        stopListenForError()
        stopListenForRegisteredPendingPair()

        // clear() drops this view's subscriptions but keeps the container usable if the view is
        // recreated; dispose() in onDestroy ends it for good.
        eventsCompositeDisposable.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        eventsCompositeDisposable.dispose()
        super.onDestroy()
    }

    fun startListenForShimmer(
        baseViewModel: TransferBaseViewModel,
        callbackShowShimmer: (() -> Unit)? = null,
        callbackHideShimmer: (() -> Unit)? = null
    ) {
        viewModel = baseViewModel
        baseViewModel.waitFetchData.observe(viewLifecycleOwner) {
            // A null value matches neither branch, so no callback fires until true or false
            // arrives.
            if (it == true) {
                callbackShowShimmer?.invoke()
            } else if (it == false) {
                callbackHideShimmer?.invoke()
            }
        }
    }

    private fun stopListenForShimmer() {
        viewModel.waitFetchData.removeObservers(viewLifecycleOwner)
    }

    fun startListenForError(
        baseViewModel: TransferBaseViewModel,
        callbackShowError: (() -> Unit)? = null,
        callbackHideError: (() -> Unit)? = null
    ) {
        viewModel = baseViewModel
        baseViewModel.lastWasError.observe(viewLifecycleOwner) {
            if (it == true) {
                callbackShowError?.invoke()
            } else if (it == false) {
                callbackHideError?.invoke()
            }
        }
    }

    private fun stopListenForError() {
        viewModel.lastWasError.removeObservers(viewLifecycleOwner)
    }

    fun startListenForRegisteredPendingPair(
        baseViewModel: TransferBaseViewModel,
        callbackRegistered: (() -> Unit)? = null,
        callbackNotRegistered: (() -> Unit)? = null,
        callbackPendingRegistration: (() -> Unit)? = null
    ) {
        viewModel = baseViewModel
        // The pair holds (registered, pending)
        baseViewModel.registeredPendingPair.observe(viewLifecycleOwner) {
            // Only (true, false) counts as registered and only (false, true) as pending; (true,
            // true), (false, false) and null all go to the not-registered callback.
            if (it == Pair(true, false)) {
                callbackRegistered?.invoke()
            } else if (it == Pair(false, true)) {
                callbackPendingRegistration?.invoke()
            } else {
                callbackNotRegistered?.invoke()
            }
        }
    }

    private fun stopListenForRegisteredPendingPair() {
        viewModel.registeredPendingPair.removeObservers(viewLifecycleOwner)
    }

    fun setPullToRefreshListener(srl: SwipeRefreshLayout, listener: () -> Unit) {
        srl.setOnRefreshListener {
            listener.invoke()
            // The spinner is hidden as soon as listener returns, so it does not wait for any
            // asynchronous work the listener starts.
            srl.isRefreshing = false
        }
    }

    /**
     * Does nothing unless the stored view model is a TransferListBaseViewModel with a non-null
     * adapter.
     */
    fun removeTransfer(transferId: Long) {
        Logger.d("[removeTransfer] $transferId")
        (viewModel as? TransferListBaseViewModel)?.adapter?.removeItem(transferId)
    }

    /**
     * Uses the same guard as removeTransfer and passes the whole id list to the adapter in one
     * call.
     */
    fun removeTransfers(transferIds: List<Long>) {
        Logger.d("[removeTransfers] $transferIds")
        (viewModel as? TransferListBaseViewModel)?.adapter?.removeItems(transferIds)
    }

    protected fun showPendingTransfersRegisterDialog() {
        DialogUtil.showInfoDialog(
            title = getString(R.string.title_transfers),
            message = getString(R.string.transfer_register_pending),
            fragmentManager = parentFragmentManager
        )
    }

    fun showRegisterForTransfersDialog(activityResultLauncher: ActivityResultLauncher<Intent>) {
        val message = SpannableStringBuilder().apply {
            append(getString(R.string.msg_register_for_transfers))
        }
        val spannedMessage = SpannedString(message)
        DialogUtil.showInfoDialog(
            title = getString(R.string.title_transfers),
            messageSpanned = spannedMessage,
            actionOk = getString(R.string.register),
            actionClose = getString(R.string.cancel),
            closeButtonShown = true,
            callbackOk = {
                navigateToTransferRegistration(activityResultLauncher)
            },
            fragmentManager = parentFragmentManager
        )
    }

    private fun navigateToTransferRegistration(activityResultLauncher: ActivityResultLauncher<Intent>) {
        // Nothing opens until fetchPaymentMethod calls back; its value goes to the registration
        // screen as the "company" extra, and the result returns through the caller's launcher.
        viewModel.fetchPaymentMethod {
            Intent(
                activity,
                TransferRegistrationActivity::class.java
            ).apply {
                putExtra("company", it)
                activityResultLauncher.launch(this)
            }
        }
    }
}
