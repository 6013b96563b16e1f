/*
 * Hosts the transfer registration navigation graph and passes the Company from the launching
 * intent to its start destination. Its fragments can use public hooks to set the toolbar title and
 * colour and to show or hide the loading bar. Up and back both finish the activity with RESULT_OK.
 */
package eu.velromex.driver.main.transfer.registration

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import eu.velromex.driver.R
import eu.velromex.driver.databinding.ActivityTransferRegistrationBinding
import eu.velromex.library.repository.model.payment.Company

class TransferRegistrationActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTransferRegistrationBinding
    private lateinit var loadingView: ProgressBar

    private lateinit var navController: NavController
    private lateinit var navHostFragment: NavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing null instead of the saved state means fragments are not restored by the
        // framework, so the graph is rebuilt from the intent every time.
        super.onCreate(null)
        binding = ActivityTransferRegistrationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        showTitleEnabled(true)
        loadingView = binding.loadingView

        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        val navInflater = navHostFragment.navController.navInflater
        val graph = navInflater.inflate(R.navigation.transfer_registration_graph)

        val start = Bundle()

        // Set Company
        var company: Company? = null
        intent.extras?.let {
            // From API 33 the typed lookup is used and the deprecated untyped one below it; a
            // missing key or a value of another type gives null.
            company = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("company", Company::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("company") as? Company
            }
        }
        // The key is set even when company is null, so the start destination always finds it in
        // its arguments.
        start.putSerializable("company", company)

        // The start bundle becomes the arguments of the graph's start destination.
        navHostFragment.navController.setGraph(graph, start)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up is routed through onBackPressed, so both paths finish the same way.
        onBackPressed()
        return true
    }

    private fun showTitleEnabled(enabled: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
        supportActionBar?.setDisplayShowTitleEnabled(enabled)
    }

    fun setActionBarTitle(@StringRes textResId: Int) {
        supportActionBar?.setTitle(textResId)
    }

    /**
     * Takes a colour value, not a resource id, and applies it to the title and the navigation icon
     * tint; without an icon only the title changes.
     */
    fun setActionBarTitleTextColor(@ColorInt colorResId: Int) {
        binding.toolbar.setTitleTextColor(colorResId)
        binding.toolbar.navigationIcon?.setTint(colorResId)
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // The result is RESULT_OK whether or not the registration was sent.
        setResult(Activity.RESULT_OK)
        finish()
    }

    fun showLoadingView() {
        loadingView.visibility = View.VISIBLE
    }

    fun hideLoadingView() {
        // GONE also frees the bar's layout space.
        loadingView.visibility = View.GONE
    }
}
