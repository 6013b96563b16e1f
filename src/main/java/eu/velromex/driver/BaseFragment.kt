/*
 * Ties RxJava subscriptions and a wait dialog to the fragment's view lifecycle: subclasses add
 * disposables to compositeDisposable and pass a view model to startListenForWaitingDialog, whose
 * waitingVisible flag then shows or hides a single WaitDialogFragment until the view is destroyed.
 */
package eu.velromex.driver

import androidx.fragment.app.Fragment
import eu.velromex.driver.ui.dialog.WaitDialogFragment
import io.reactivex.disposables.CompositeDisposable

open class BaseFragment : Fragment() {
    val compositeDisposable = CompositeDisposable()
    private var viewModel: BaseViewModel? = null
    private var waitDialogFragment: WaitDialogFragment? = null

    override fun onDestroyView() {
        // clear, not dispose, keeps the container usable for a recreated view; onDestroy disposes
        // it for good.
        compositeDisposable.clear()
        stopListenForWaitingDialog()
        hideWaitDialog()

        super.onDestroyView()
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    /**
     * Call only once the view exists, since the observer is bound to viewLifecycleOwner; a null
     * value leaves the dialog unchanged.
     */
    fun startListenForWaitingDialog(baseViewModel: BaseViewModel, title: String? = null, message: String? = null) {
        viewModel = baseViewModel
        baseViewModel.waitingVisible.observe(viewLifecycleOwner) {
            when (it) {
                true -> showWaitDialog(title, message)
                false -> hideWaitDialog()
                else -> Unit
            }
        }
    }

    private fun stopListenForWaitingDialog() {
        viewModel?.waitingVisible?.removeObservers(viewLifecycleOwner)
    }

    fun showWaitDialog(title: String? = null, message: String? = null) {
        // Repeated true emissions reuse the open dialog instead of stacking new ones.
        if (waitDialogFragment == null) {
            waitDialogFragment = WaitDialogFragment.show(message ?: getString(R.string.please_wait), this)
        }
    }

    fun hideWaitDialog() {
        waitDialogFragment?.dismissIfShown()
        waitDialogFragment = null
    }
}
