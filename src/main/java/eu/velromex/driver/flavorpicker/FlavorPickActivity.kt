/*
 * Hosts the flavor-picker navigation graph where the driver picks an order driver type, then hands
 * off to MainActivity. onCreate inflates the binding and connects it to the view model, then sets
 * up navigation and starts listening on the view model's finish subject. A back press goes first
 * to OnBackPressed fragments, then to the NavController, and finally to the view model's
 * userOffline when there is nothing left to pop. The subscription lives in compositeDisposable
 * until onDestroy.
 */
package eu.velromex.driver.flavorpicker

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.isOnBackstack
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import eu.velromex.driver.R
import eu.velromex.driver.databinding.ActivityFlavorPickBinding
import eu.velromex.driver.main.MainActivity
import eu.velromex.library.repository.model.notification.Notification
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.utils.OnBackPressed
import eu.velromex.library.utils.SystemUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class FlavorPickActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing null instead of savedInstanceState stops the fragment manager from restoring
        // saved fragments, so the nav host always starts from its graph's start destination.
        super.onCreate(null)

        binding = ActivityFlavorPickBinding.inflate(layoutInflater)
        // Bound LiveData in the layout only updates while a lifecycle owner is set.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setContentView(binding.root)

        initActivity()
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // While navController is still null, back presses are swallowed.
        navController?.let {
            if (recursivelyDispatchOnBackPressed(navHostFragment.childFragmentManager)) {
                return
            }

            // navigateUp returns false at the start destination. There the activity is not
            // finished; the view model's userOffline is called instead.
            if (!it.navigateUp()) {
                viewModel.userOffline()
            }
        }
    }

    /**
     * Offers the back press to visible or back-stacked [OnBackPressed] fragments, topmost first,
     * letting their child fragments handle it before the fragment itself.
     */
    private fun recursivelyDispatchOnBackPressed(fm: FragmentManager): Boolean {
        val fragments = fm.fragments
        // An empty fragment manager ends the recursion at leaf fragments.
        if (fragments.size == 0) {
            return false
        }

        // Back-stacked fragments qualify even when hidden, so a fragment replaced but still on the
        // stack can consume the press.
        val visibleFragments = fragments
            .filter { it is OnBackPressed && (it.isOnBackstack() || it.isVisible) }

        // The list is in add order, so reversing gives topmost first: with [A, B], B is asked
        // before A.
        for (f in visibleFragments.reversed()) {
            // A fragment's own children are offered the press before the fragment itself.
            if (recursivelyDispatchOnBackPressed(f.childFragmentManager)) {
                return true
            }
            if ((f as OnBackPressed).onBackPressed()) {
                return true
            }
        }

        return false
    }

    private fun initActivity() {
        setupNavigation()
        observeFinishActivity()
    }

    /***********************************************************************************************
     * PRIVATE FUNCTIONS
     **********************************************************************************************/

    private fun stopActivity(excludeFromRecent: Boolean) = SystemUtils.finishActivity(this, excludeFromRecent)

    /**********************************************************************************************/

    private fun setupNavigation() {
        // setContentView must already have run, and the cast throws if nav_host_fragment is not a
        // NavHostFragment.
        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        navController?.setGraph(R.navigation.flavor_picker_graph)
        setSupportActionBar(binding.toolbar)
    }

    private fun observeFinishActivity() {
        // The subscription is stored so onDestroy can dispose it.
        compositeDisposable.add(viewModel
            .finishActivitySubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A false emission is ignored and the activity stays open.
                if (it) {
                    stopActivity(true)
                }
            }, { Timber.e(it) }
            )
        )
    }

    /***********************************************************************************************
     * FUNCTIONS
     **********************************************************************************************/

    fun showToolbar() {
        binding.toolbar.visibility = View.VISIBLE
        binding.viewDropshadow.visibility = View.VISIBLE
    }

    fun hideToolbar() {
        binding.toolbar.visibility = View.GONE
        binding.viewDropshadow.visibility = View.GONE
    }

    fun goToMainActivity(flavorPicked: OrderDriverType) {
        // On API 33 and above, the type-checked getSerializableExtra overload is used. Older
        // versions use the deprecated one with a safe cast, giving null on a mismatch.
        val notification: Notification? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ) {
            intent?.getSerializableExtra("notification_message_v1", Notification::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getSerializableExtra("notification_message_v1") as? Notification
        }
        Intent(this, MainActivity::class.java).apply {
            putExtra("flavor_picked", flavorPicked)
            // The notification extra is forwarded even when null.
            putExtra("notification_message_v1", notification)
            // NEW_TASK together with CLEAR_TASK makes MainActivity the root of a fresh task, so
            // back cannot return to this picker.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }.run {
            finish()
            startActivity(this)
        }
    }

    /***********************************************************************************************
     * VARIABLES
     **********************************************************************************************/

    /***********************************************************************************************
     * VARIABLES: LATE INIT
     **********************************************************************************************/

    private lateinit var binding: ActivityFlavorPickBinding
    private lateinit var navHostFragment: NavHostFragment

    /***********************************************************************************************
     * VARIABLES: WITHOUT VALUE
     **********************************************************************************************/

    private val viewModel by viewModels<FlavorPickViewModel>()
    /**
     * Stays null until setupNavigation assigns it.
     */
    private var navController: NavController? = null
    private val compositeDisposable = CompositeDisposable()
}
