/*
 * Inflates FragmentAccountBinding and gives it the AccountViewModel and the view's lifecycle
 * owner, so the layout's expressions track the model. It then wires the views: the avatar gets the
 * stored photo URL and the model's photo-selection listener, the vehicle and dispatch buttons call
 * into the model, and the documents button navigates. Results of the model's work come back
 * through navigationSubject and become toasts. Logout sits in the options menu and is handed to
 * MainActivity's dialog; since the fragment casts its activity to MainActivity, it must be hosted
 * there.
 */
package eu.velromex.driver.main.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.viewModels
import eu.velromex.driver.BaseFragment
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentAccountBinding
import eu.velromex.driver.main.MainActivity
import eu.velromex.driver.ui.UiUtils
import eu.velromex.library.system.logging.Logger
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The driver's account: name, phone and email as the server gave them at login, the profile
 * picture (a tap uploads a new one), the way to the documents and the logout.
 */
class AccountFragment : BaseFragment() {

    private val viewModel: AccountViewModel by viewModels()
    private lateinit var binding: FragmentAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is not invoked and the logout item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_account, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_logout -> {
                (activity as MainActivity).showLogoutDialog()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (activity as MainActivity).setTitle(R.string.menu_my_account)
        binding = FragmentAccountBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // The view's lifecycle owner is used, not the fragment's, so observation from the layout
        // stops when the view is destroyed while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startListenForWaitingDialog(viewModel)

        // The photo URL is read once, when the view is created; with no account, ?. passes null.
        binding.avatarIv.setImageUrl(viewModel.driverAccount.get()?.photoUrl)
        binding.avatarIv.setImageSelectedListener(viewModel.profilePhotoListener)
        binding.changeVehicleButton.setOnClickListener { viewModel.onChangeVehicleClick() }
        binding.changeDispatchButton.setOnClickListener { viewModel.onChangeCarClick() }
        binding.btnDocuments.setOnClickListener {
            findNavControllerSafely()?.navigate(AccountFragmentDirections.toDocumentsFragment())
        }

        // observeOn moves each state to the main thread for the toasts. States other than the
        // three handled ones are ignored, and an error is only logged, which ends the
        // subscription.
        compositeDisposable.add(viewModel.navigationSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state ->
                when (state) {
                    AccountViewModel.AccountState.PROFILE_UPDATED ->
                        UiUtils.showToast(R.string.account_picture_updated, context)
                    AccountViewModel.AccountState.PERMISSION_DENIED_CAMERA,
                    AccountViewModel.AccountState.PERMISSION_DENIED_GALLERY ->
                        UiUtils.showToast(R.string.allow_permissions, context)
                    else -> {}
                }
            }, { Logger.e(it) }))
    }
}
