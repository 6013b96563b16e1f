/*
 * Hosts the registration navigation graph and a shared progress bar that screens toggle through
 * showLoadingView and hideLoadingView. On creation it reads a "reason" extra from the launching
 * intent. When that reason is UserOfflineReason.DeviceLogout, it shows an info dialog saying the
 * account is logged in on another device. Back presses are ignored while the progress bar is
 * visible; otherwise they navigate up, and the activity finishes once no destination is left to
 * pop.
 */
package eu.velromex.driver.registration

import android.os.Build
import android.os.Bundle
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import eu.velromex.driver.R
import eu.velromex.driver.databinding.ActivityRegistrationBinding
import eu.velromex.driver.ui.dialog.DialogUtil
import eu.velromex.library.repository.model.account.UserOfflineReason
import eu.velromex.library.utils.SystemUtils

class RegistrationActivity : AppCompatActivity() {

    private lateinit var binding: ActivityRegistrationBinding

    private lateinit var navHostFragment: NavHostFragment
    private lateinit var navController: NavController
    private lateinit var loadingView: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing null instead of savedInstanceState means the superclass does not restore saved
        // fragment state, so the screens are rebuilt fresh after recreation.
        super.onCreate(null)

        binding = ActivityRegistrationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        loadingView = binding.loadingView

        // The cast throws if the layout holds no NavHostFragment under this id, so the layout must
        // keep it.
        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        navController = navHostFragment.navController

        intent?.let {
            // The typed getSerializableExtra overload exists only from API 33; older versions use
            // the untyped call with a safe cast, which yields null for a missing or differently
            // typed extra.
            val reason = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra("reason", UserOfflineReason::class.java)
            } else {
                it.getSerializableExtra("reason") as? UserOfflineReason }
            // Any other reason, or no extra at all, shows no dialog.
            if (reason != null && reason == UserOfflineReason.DeviceLogout) {
                DialogUtil.showInfoDialog(
                    message = getString(R.string.account_logged_in_on_other_device),
                    fragmentManager = supportFragmentManager
                )
            }
        }

    }

    /**
     * Up navigation goes through the nav controller first and falls back to the default handling
     * only when there is nothing to pop.
     */
    override fun onSupportNavigateUp() = navController.navigateUp() || super.onSupportNavigateUp()

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Ignoring back while loading keeps the user on the current step until the pending work
        // hides the progress bar.
        if(loadingView.isVisible)
            return

        // navigateUp returns false at the start destination, so pressing back there closes the
        // activity through SystemUtils.finishActivity.
        if(!navController.navigateUp() ){
            SystemUtils.finishActivity(this)
        }
    }

    fun showLoadingView() {
        loadingView.isVisible = true
    }
    fun hideLoadingView() {
        loadingView.isVisible = false
    }
}
