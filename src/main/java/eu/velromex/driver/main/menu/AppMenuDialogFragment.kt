/*
 * Shows a full-screen menu with the driver's profile header and a centered flexbox grid of
 * navigation buttons. The menu items are built once from the navigation arguments and the debug
 * flag, and only the active ones go to the adapter; tapping one clears that section's badge on the
 * host activity's NavigationBadgeManager and then navigates. After each layout pass the grid hands
 * the badge manager a lookup that finds a button's badge view by section id, and onDestroy clears
 * that lookup again. Closing by button or back key plays the adapter's reverse animation first and
 * dismisses when it finishes. Several members cast the activity to MainActivity, so the fragment
 * must be hosted there.
 */
package eu.velromex.driver.main.menu

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import eu.velromex.driver.R
import eu.velromex.driver.databinding.DialogAppMenuBinding
import eu.velromex.driver.main.MainActivity
import eu.velromex.driver.ui.adapter.appmenu.AppMenuAdapter
import eu.velromex.driver.ui.adapter.appmenu.AppMenuItem
import eu.velromex.driver.ui.dialog.BaseFullScreenDialogFragment
import eu.velromex.driver.util.BuildConfigHelper
import eu.velromex.library.repository.model.account.ServiceCategory
import eu.velromex.library.repository.model.account.requireDriverServiceCategory
import eu.velromex.library.repository.model.account.requireDriverType
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.utils.NavigationBadgeManager
import eu.velromex.library.widget.monthpicker.ResolutionHelper

/**
 * Full-screen app menu dialog with a driver header and a flexbox grid of menu buttons.
 */
class AppMenuDialogFragment : BaseFullScreenDialogFragment() {

    //Variables
    private lateinit var binding: DialogAppMenuBinding

    /**
     * The two campaign flags in these arguments decide whether the referral and campaigns buttons
     * appear.
     */
    private val args: AppMenuDialogFragmentArgs by navArgs()
    /**
     * accountDetails is read synchronously, both when filling the headers and again when choosing
     * the title text.
     */
    private val viewModel: AppMenuViewModel by viewModels()

    /**
     * Lazy, so the active filter runs once and the same adapter instance is reused when the
     * configuration changes. The navId doubles as the badge section id, and the badge lookup below
     * searches view holders by that same value as the item id.
     */
    private val menuAdapter by lazy {
        // The filter keeps the list order and drops inactive entries. Of the 14 entries, 9 are
        // always active and the gas card entry never is. A release build with only a referral
        // campaign therefore shows 10 buttons.
        AppMenuAdapter(menuItems.filter { it.active }) { menuItem ->
            (activity as MainActivity).navigationBadgeManager.removeSectionBadge(menuItem.navId)
            // The badge is removed before navigating. When no NavController is found, nothing
            // navigates, but the badge is already gone.
            findNavControllerSafely()?.navigate(menuItem.navId)
        }
    }

    //UI
    private val menuItems: ArrayList<AppMenuItem> by lazy {
        // The list order is the on-screen order. Only the first three entries use their own
        // colors; the rest share a yellow card with a black badge.
        arrayListOf(
                AppMenuItem(
                        active = args.hasReferralCampaign,
                        title = R.string.menu_referral,
                        badgeColorRes = R.color.st_red,
                        cardBackgroundColorRes = R.color.st_red,
                        iconRes = R.drawable.ic_menu_referral,
                        navId = R.id.nav_referrals
                ),

                AppMenuItem(
                        active = args.hasActiveCampaigns,
                        title = R.string.menu_campaigns,
                        badgeColorRes = R.color.st_green,
                        cardBackgroundColorRes = R.color.st_green,
                        iconRes = R.drawable.ic_menu_promotion,
                        navId = R.id.nav_campaigns
                ),

                AppMenuItem(
                        active = true,
                        title = R.string.menu_discounts,
                        badgeColorRes = R.color.st_blue,
                        cardBackgroundColorRes = R.color.st_blue,
                        iconRes = R.drawable.ic_menu_discount,
                        navId = R.id.nav_partners
                ),

                AppMenuItem(
                        active = true,
                        title = R.string.menu_my_account,
                        badgeColorRes = R.color.black,
                        cardBackgroundColorRes = R.color.st_yellow,
                        iconRes = R.drawable.ic_menu_my_account,
                        navId = R.id.nav_account
                ),

                AppMenuItem(
                        active = true,
                        title = R.string.menu_transfers,
                        badgeColorRes = R.color.black,
                        cardBackgroundColorRes = R.color.st_yellow,
                        iconRes = R.drawable.ic_menu_transfers,
                        navId = R.id.nav_transfers
                ),

                AppMenuItem(
                        active = true,
                        title = R.string.menu_revenues,
                        badgeColorRes = R.color.black,
                        cardBackgroundColorRes = R.color.st_yellow,
                        iconRes = R.drawable.ic_menu_wallet,
                        navId = R.id.nav_revenues
                ),

                AppMenuItem(
                        active = true,
                        title = R.string.menu_settlements,
                        badgeColorRes = R.color.black,
                        cardBackgroundColorRes = R.color.st_yellow,
                        iconRes = R.drawable.ic_menu_payment,
                        navId = R.id.nav_settlements
                ),

                AppMenuItem(
                        active = false,
                        title = R.string.menu_card_oil,
                        badgeColorRes = R.color.black,
                        cardBackgroundColorRes = R.color.st_yellow,
                        iconRes = R.drawable.ic_gas_card,
                        navId = R.id.nav_gas_card
                ),

                AppMenuItem(
                        active = true,
                        title = R.string.menu_subscriptions,
                        badgeColorRes = R.color.black,
                        cardBackgroundColorRes = R.color.st_yellow,
                        iconRes = R.drawable.ic_subscription,
                        navId = R.id.nav_subscriptions
                ),

                AppMenuItem(
                        active = true,
                        title = R.string.menu_orders_history,
                        badgeColorRes = R.color.black,
                        cardBackgroundColorRes = R.color.st_yellow,
                        iconRes = R.drawable.ic_menu_my_orders,
                        navId = R.id.nav_orders_history
                ),

                AppMenuItem(
                        active = true,
                        title = R.string.menu_notifications_history,
                        badgeColorRes = R.color.black,
                        cardBackgroundColorRes = R.color.st_yellow,
                        iconRes = R.drawable.ic_menu_notifications,
                        navId = R.id.nav_notifications
                ),

                AppMenuItem(
                        active = true,
                        title = R.string.menu_contact,
                        badgeColorRes = R.color.black,
                        cardBackgroundColorRes = R.color.st_yellow,
                        iconRes = R.drawable.ic_menu_contact,
                        navId = R.id.nav_contact
                ),

                AppMenuItem(
                        active = BuildConfigHelper.isDebug(),
                        title = R.string.menu_debug,
                        badgeColorRes = R.color.black,
                        cardBackgroundColorRes = R.color.st_yellow,
                        iconRes = R.drawable.ic_menu_about,
                        navId = R.id.nav_debug
                ),

                AppMenuItem(
                        active = BuildConfigHelper.isDebug(),
                        title = R.string.menu_developer,
                        badgeColorRes = R.color.black,
                        cardBackgroundColorRes = R.color.st_yellow,
                        iconRes = R.drawable.ic_menu_debug,
                        navId = R.id.nav_developer
                )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit and is set only here, so every later use (headers, grid,
        // configuration changes) depends on this having run first.
        binding = DialogAppMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The headers are filled before the grid is set up.
        loadDriverInfo()

        binding.recyclerViewButtons.apply {
            adapter = menuAdapter
            // The anonymous subclass exists so the badge options are registered after layout, when
            // view holders exist. onLayoutCompleted runs after every layout pass, so registration
            // and the hierarchy notification repeat each time.
            layoutManager = object : FlexboxLayoutManager(context) {
                override fun onLayoutCompleted(state: RecyclerView.State?) {
                    // Once super finishes, bound holders can be found. The first lambda returns
                    // null when no holder exists for the section id or the holder is another type.
                    super.onLayoutCompleted(state)

                    //Init badge
                    (activity as MainActivity).navigationBadgeManager.setSectionBadgeOptions(NavigationBadgeManager.SectionBadgeOptions(
                            { sectionId ->
                                (binding.recyclerViewButtons.findViewHolderForItemId(sectionId.toLong()) as? AppMenuAdapter.AppMenuViewHolder)?.binding?.badgeLayout
                            },
                            {
                                // The second lambda configures each badge with a fixed 20 dp
                                // offset both horizontally and vertically, converted to pixels for
                                // this context.
                                horizontalOffset = ResolutionHelper.transformDpToPx(20, requireContext())
                                verticalOffset = ResolutionHelper.transformDpToPx(20, requireContext())
                            }
                    ))
                    (activity as MainActivity).navigationBadgeManager.notifyMenuHierarchyChanged()
                }
            }.apply {
                // A row direction with centered justification wraps the buttons into rows, and a
                // short last row sits in the middle.
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.CENTER
            }
        }

        //Events
        binding.buttonClose.setOnClickListener {
            // Disabling the button stops a second tap from starting the reverse animation again
            // before the dismissal.
            it.isEnabled = false
            dismissWithAnimation()
        }
    }

    /**
     * The key listener is installed on the dialog created by the base class, so it affects this
     * dialog only.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back is consumed on both key down and key up, but dismissal starts only on
                    // up. One press therefore triggers one animated dismissal.
                    if (event.action == KeyEvent.ACTION_UP) dismissWithAnimation()
                    // Returning true stops the dialog's default cancel on back, so back always
                    // goes through the reverse animation.
                    return@setOnKeyListener true
                }

                // Any other key falls through to default dialog handling.
                false
            }
        }
    }

    /**
     * Uses the same visibility rule as loadDriverInfo, so exactly one of the portrait and
     * landscape headers stays visible.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        binding.layoutHeaderInclude.layoutContent.visibility = if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) View.VISIBLE else View.GONE
        binding.layoutHeaderIncludeLand.layoutContent.visibility = if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) View.VISIBLE else View.GONE

        // Reassigning the same adapter makes the RecyclerView drop and rebind its views 100 ms
        // later. That forces a fresh layout for the new size, which in turn re-registers the badge
        // options.
        binding.recyclerViewButtons.postDelayed({
            binding.recyclerViewButtons.adapter = menuAdapter
        }, 100)

        (activity as MainActivity).navigationBadgeManager.notifyMenuHierarchyChanged()
    }

    /**
     * Clearing the options stops the badge manager from calling a lookup that captures this
     * fragment's binding after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()

        //Remove section badge options
        (activity as MainActivity).navigationBadgeManager.setSectionBadgeOptions(null)
    }

    //Private Method
    private fun dismissWithAnimation() {
        // The actual dismiss happens only in the animation's completion callback, so the dialog
        // stays open until the reverse animation ends.
        menuAdapter.playReverseAnimation { super.dismiss() }
    }

    /**
     * Both header variants are filled with identical data so that switching orientation needs only
     * a visibility change.
     */
    private fun loadDriverInfo() {
        viewModel.accountDetails.also { account ->
            binding.layoutHeaderInclude.apply {
                // The photo is loaded only for a non-blank URL; otherwise the avatar view keeps
                // whatever the layout defines.
                if (!account.photoUrl.isNullOrBlank()) {
                    Glide.with(this@AppMenuDialogFragment)
                            .load(account.photoUrl)
                            .placeholder(R.drawable.driver_avatar_big)
                            .apply(RequestOptions.circleCropTransform())
                            .into(clientAvatarIv)
                }

                name.text = "${account.firstName} ${account.lastName}"
                // Shows one decimal in the default locale, so a rating of 4.86 becomes "4.9", and
                // a missing rating shows as "5.0".
                ratingCount.text = "%.1f".format(account.rating ?: 5f)
                // A missing phone shows as an empty field rather than text.
                phone.text = account.phone ?: ""
                val driverType = account.requireDriverType()
                val serviceCategory = account.requireDriverServiceCategory()
                // The destructured text and color resource come from getTitleBarTextAndColorRes,
                // and the color resource is resolved against the current context.
                getTitleBarTextAndColorRes(driverType, serviceCategory).also { (text, color) ->
                    driverMode.text = text
                    driverMode.setTextColor(ContextCompat.getColor(requireContext(), color))
                }
                // Only the premium category gets an end icon. Resource id 0 means no drawable, so
                // every other category clears the icons.
                val premiumIconRid = if(account.requireDriverServiceCategory() == ServiceCategory.RidePremium) R.drawable.ic_premium else 0
                driverMode.setCompoundDrawablesWithIntrinsicBounds(0, 0, premiumIconRid, 0)
                // Entries in compoundDrawables can be null, hence the safe call. The icon is
                // tinted with the standard title color whatever color the text uses.
                driverMode.compoundDrawables.forEach {
                    it?.setTint(ContextCompat.getColor(requireContext(),  R.color.app_bar_title_standard))
                }

                // Portrait header is shown only outside landscape
                layoutContent.visibility = if (requireActivity().resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) View.VISIBLE else View.GONE
            }

            // This is the landscape copy of the header. Its visibility rule is the inverse of the
            // portrait one.
            binding.layoutHeaderIncludeLand.apply {
                if (!account.photoUrl.isNullOrBlank()) {
                    Glide.with(this@AppMenuDialogFragment)
                            .load(account.photoUrl)
                            .placeholder(R.drawable.driver_avatar_big)
                            .apply(RequestOptions.circleCropTransform())
                            .into(clientAvatarIv)
                }

                name.text = "${account.firstName} ${account.lastName}"
                ratingCount.text = "%.1f".format(account.rating ?: 5f)
                phone.text = account.phone ?: ""
                val driverType = account.requireDriverType()
                val serviceCategory = account.requireDriverServiceCategory()
                getTitleBarTextAndColorRes(driverType, serviceCategory).also { (text, color) ->
                    driverMode.text = text
                    driverMode.setTextColor(ContextCompat.getColor(requireContext(), color))
                }
                val premiumIconRid = if(account.requireDriverServiceCategory() == ServiceCategory.RidePremium) R.drawable.ic_premium else 0
                driverMode.setCompoundDrawablesWithIntrinsicBounds(0, 0, premiumIconRid, 0)
                driverMode.compoundDrawables.forEach {
                    it?.setTint(ContextCompat.getColor(requireContext(),  R.color.app_bar_title_standard))
                }

                // Landscape header is shown only in landscape
                layoutContent.visibility = if (requireActivity().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) View.VISIBLE else View.GONE
            }

            //Version
            binding.version.text = "v" + BuildConfigHelper.versionName()
        }
    }

    /**
     * Returns the label and color resource for the driver-mode line. A dispatch name of exactly
     * "Cristaxi" (case-sensitive) overrides everything with that literal text in black. Otherwise
     * the service category decides. Taxi splits on driver type: Flexi and RideFlexi get the flexi
     * pair, and null, Default, Pro and RideStandard get the standard one. RideComfort and
     * RidePremium get their own title with the standard color. For example, Taxi with RideFlexi
     * yields the flexi title and flexi color.
     */
    private fun getTitleBarTextAndColorRes(driverType: OrderDriverType?, serviceCategory: ServiceCategory): Pair<String, Int> {
        // The pairs are two-element Int lists, so they can be destructured together with the
        // category-specific lists below before the string is resolved.
        val standardPair = listOf(
                R.string.app_title_bar_standard,
                R.color.app_bar_title_standard
        )

        val flexiPair = listOf(
                R.string.app_title_bar_flexi,
                R.color.app_bar_title_flexi
        )

        return(when {
            // The leading true && has no effect. The check reads viewModel.accountDetails directly
            // rather than using the parameters.
            true
                    && viewModel.accountDetails.dispatch == "Cristaxi"
            -> {
                Pair(
                        first = "Cristaxi",
                        second = R.color.black
                )
            }

            else
            -> {
                // This when and the nested one are expressions over enums with no else branch, so
                // adding an enum value makes them fail to compile until it is handled.
                when (serviceCategory) {
                    ServiceCategory.Taxi -> {
                        when (driverType) {
                            null
                            -> standardPair
                            OrderDriverType.Default
                            -> standardPair
                            OrderDriverType.Pro
                            -> standardPair
                            OrderDriverType.RideStandard
                            -> standardPair
                            OrderDriverType.Flexi
                            -> flexiPair
                            OrderDriverType.RideFlexi
                            -> flexiPair
                        }
                    }
                    ServiceCategory.RideComfort
                    -> {
                        listOf(
                                R.string.setting_ride_comfort,
                                R.color.app_bar_title_standard
                        )
                    }
                    ServiceCategory.RidePremium
                    -> {
                        listOf(
                                R.string.setting_ride_premium,
                                R.color.app_bar_title_standard
                        )
                    }
                }.let { (otherRes, otherResColor) ->
                    Pair(
                            first = getString(otherRes),
                            second = otherResColor
                    )
                }
            }
        })
    }
}
