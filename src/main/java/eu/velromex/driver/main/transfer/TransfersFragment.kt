/*
 * Hosts the driver's transfer screen, a three-page pager with tabs for own transfers, incoming
 * transfers and history, and turns transfer and chat events from the shared activity view model
 * into dialogs or snackbars. A tab selection sets the page, stores the tab in the fragment's view
 * model and reloads the matching page fragment. Event subscriptions start in onViewCreated and are
 * held in two composite disposables. These are cleared when the view is destroyed, so they can be
 * refilled when the view is rebuilt, and disposed for good in onDestroy.
 */
package eu.velromex.driver.main.transfer

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import eu.velromex.driver.BaseFragment
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentTransfersBinding
import eu.velromex.driver.main.MainActivity
import eu.velromex.driver.main.MainViewModel
import eu.velromex.driver.main.transfer.details.OriginTab
import eu.velromex.driver.ui.dialog.DialogUtil
import eu.velromex.driver.util.BuildConfigHelper
import eu.velromex.library.repository.model.transfer.driver.DriverBidsCanceled
import eu.velromex.library.repository.model.transfer.driver.DriverTransferAccepted
import eu.velromex.library.repository.model.transfer.driver.DriverTransferCanceled
import eu.velromex.library.repository.model.transfer.driver.DriverTransferCreated
import eu.velromex.library.repository.model.transfer.driver.DriverTransferLost
import eu.velromex.library.repository.model.transfer.driver.DriverTransferRequestCanceled
import eu.velromex.library.repository.model.transfer.driver.DriverTransferRequestStarted
import eu.velromex.library.repository.model.transfer.driver.DriverTransferTimeout
import eu.velromex.library.system.logging.logToCrashlytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class TransfersFragment : BaseFragment() {
    /**
     * Scoped to the hosting activity, so its event subjects are shared with the activity rather
     * than owned by this fragment.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    private lateinit var binding: FragmentTransfersBinding
    /**
     * Scoped to this fragment, so the stored selected tab outlives view re-creation and restores
     * the page in onViewCreated.
     */
    private val viewModel: TransfersMainViewModel by viewModels()
    private var originTab: OriginTab? = null
    private var transferId: Long? = null

    companion object {
        const val FETCH_COUNT = 10
    }

    /**
     * Order sets the pager position of each tab, and tab titles are looked up by index into this
     * list, so it must agree with each TransferTab's position.
     */
    private val tabList = listOf(
        TransferTab.MyTransfers,
        TransferTab.Incoming,
        TransferTab.History
    )

    private val eventsCompositeDisposable = CompositeDisposable()
    private val newTransferChatEventsCompositeDisposable = CompositeDisposable()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The result bundle is only read and logged here; nothing on the fragment changes from it.
        setFragmentResultListener("originTabFromDetails") { _, bundle ->
            var  originTabFromDetails  : OriginTab? = null
            // API 33 and above use the typed getSerializable; older versions use the untyped call,
            // where the safe cast yields null for anything that is not an OriginTab.
            originTabFromDetails = if (Build.VERSION.SDK_INT >= 33) bundle.getSerializable("originTabFromDetails", OriginTab::class.java ) else bundle.getSerializable("originTabFromDetails") as? OriginTab
            originTabFromDetails?.let {
                Timber.d("[setFragmentResultListener] originTabFromDetails : $originTabFromDetails}")
            }

        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.d("[onCreateView]")
        (activity as MainActivity).setTitle(R.string.title_transfers)
        // The binding is assigned here and used by every later method, so selectTab,
        // setTransferTabsActive and the listener must not run before onCreateView.
        binding = FragmentTransfersBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.d("onViewCreated originTab: $originTab transferId: $transferId")
        super.onViewCreated(view, savedInstanceState)
        val adapter = TransfersTabAdapter(this, tabList)
        binding.viewPager.adapter = adapter
        // With swiping turned off, pages change only through tab selection, which keeps
        // viewModel.selectedTab in step with the visible page.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.currentItem = viewModel.selectedTab.position
        Timber.d("Selected tab: ${viewModel.selectedTab}")

        // Runs before the listener is added, so restoring the saved tab does not trigger a page
        // reload.
        selectTab(viewModel.selectedTab)

        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)
        // Marry up tab layout with our viewpager
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = tabList[position].tabTitle
        }.attach()

        // Called on every view creation; this works because onDestroyView cleared, rather than
        // disposed, the holders these subscriptions are added to.
        subscribeToTransferEvents()
        subscribeToNewTransferChatEvents()
    }



    /**
     * If the position has no tab, getTabAt returns null, which the TabLayout treats as no
     * selection.
     */
    fun selectTab(tab: TransferTab) {
        Timber.d("[selectTab] tabPosition: " + tab.position)
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(tab.position))
    }

    override fun onDestroyView() {
        // clear() drops the current subscriptions but keeps the containers usable, since the
        // fragment instance can get a new view later.
        newTransferChatEventsCompositeDisposable.clear()
        eventsCompositeDisposable.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // dispose() is final: anything added afterwards is disposed at once, so this runs only
        // when the fragment itself goes away.
        newTransferChatEventsCompositeDisposable.dispose()
        eventsCompositeDisposable.dispose()
        super.onDestroy()
    }

    private val tabSelectedListener = object: TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            Timber.d("[onTabSelected] ${tab?.text}")
            if (tab == null) {
                Timber.d("[onTabSelected] tab null, return")
                return
            }
            // A position with no matching TransferTab yields null, and then nothing is changed.
            val selectedTab= TransferTab.get(tab.position)
            selectedTab?.let {
                binding.viewPager.currentItem = tab.position
                viewModel.selectedTab = selectedTab
                try {
                    // ViewPager2's FragmentStateAdapter tags each page fragment with "f" plus its
                    // item id, which is the position by default, so this finds the page for the
                    // tab.
                    val tf = childFragmentManager.findFragmentByTag("f" + tab.position)
                    if (tf != null)
                        (tf as TransferListBaseFragment).reloadData()
                    else {
                        // page fragment not created yet, retry later
                        binding.viewPager.postDelayed({
                            // Repeats the whole selection every 500 ms until the page fragment
                            // exists, then reloads it once, as long as this tab is still selected.
                            if (tab.isSelected) onTabSelected(
                                tab
                            )
                        },500)
                    }
                } catch (e: Exception) {
                    // Catches a failed cast when the page is not a TransferListBaseFragment, and
                    // any error from reloadData, so a bad page cannot crash tab handling.
                    Timber.e(e)
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

    }
    /**
     * Example: active=false with orderInProgress=true leaves My Transfers enabled and disables
     * History. With orderInProgress=false or null, both tabs follow active. The Incoming tab is
     * never changed here.
     */
    fun setTransferTabsActive(active: Boolean, orderInProgress: Boolean? = false) {
        Timber.d("[setTransfersActive] active : $active, orderInProgress : $orderInProgress")
        // The null branch below does the same as false; it is reached only when null is passed
        // explicitly, since the default is false.
        orderInProgress?.let { orderInProgress ->
            if (orderInProgress) {
                binding.tabLayout.getTabAt(TransferTab.MyTransfers.position)?.view?.isClickable = true
                binding.tabLayout.getTabAt(TransferTab.MyTransfers.position)?.view?.isEnabled = true
            } else {
                binding.tabLayout.getTabAt(TransferTab.MyTransfers.position)?.view?.isClickable = active
                binding.tabLayout.getTabAt(TransferTab.MyTransfers.position)?.view?.isEnabled = active
            }

        } ?: run {
            binding.tabLayout.getTabAt(TransferTab.MyTransfers.position)?.view?.isClickable = active
            binding.tabLayout.getTabAt(TransferTab.MyTransfers.position)?.view?.isEnabled = active
        }
        binding.tabLayout.getTabAt(TransferTab.History.position)?.view?.isClickable = active
        binding.tabLayout.getTabAt(TransferTab.History.position)?.view?.isEnabled = active
    }

    fun navigateUp() {
        // Takes no action if no NavController can be found for this fragment.
        findNavControllerSafely()?.navigateUp()
    }

    private fun subscribeToTransferEvents() {
        // Each event is a pair, and only its second value is used: its type picks a dialog, no
        // feedback, or a snackbar.
        eventsCompositeDisposable.add(mainViewModel.transferEventsSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event ->
                if (event.second is DriverTransferRequestStarted) {
                    // Confirming this dialog leaves the screen through navigateUp.
                    DialogUtil.showInfoDialog(
                            message = event.second.messageToShow,
                            callbackOk = { navigateUp() },
                            fragmentManager = parentFragmentManager
                    )
                }
                else if (event.second is DriverBidsCanceled) {
                    // Outside production builds, the affected transfer ids are appended to the
                    // message.
                    DialogUtil.showInfoDialog(
                            message = event.second.messageToShow + if (!BuildConfigHelper.isProduction()) { " ${(event.second as DriverBidsCanceled).transferIds})" } else { "" },
                            fragmentManager = parentFragmentManager
                    )
                }
                // no snackbar for events that belong to the selected tab
                else if (viewModel.selectedTab == TransferTab.Incoming && event.second is DriverTransferCreated) {
                }
                else if (viewModel.selectedTab == TransferTab.MyTransfers && event.second is DriverTransferAccepted) {
                }
                else if (viewModel.selectedTab == TransferTab.History && (event.second is DriverTransferTimeout ||
                                event.second is DriverTransferLost ||
                                event.second is DriverTransferCanceled  ||
                                event.second is DriverTransferRequestCanceled) ) {
                }
                else {
                    (activity as MainActivity).apply {
                        // The snackbar click opens the details of the event's transfer, passing
                        // the event along.
                        showSnackBarBelowToolbar(event.second, clickAction = {
                            navigateToTransferDetails(event.second.transferId, event.second)
                        })
                    }
                }
            }, {
                // After logging, the handler subscribes again. It adds a new disposable without
                // clearing the holder, which still contains the one that ended in error.
                it.printStackTrace()
                logToCrashlytics(it)
                // Loop listener on error
                subscribeToTransferEvents()
            }))
    }

    private fun subscribeToNewTransferChatEvents() {
        // Clearing first keeps a single live chat subscription, including when this runs again
        // from the error handler below.
        newTransferChatEventsCompositeDisposable.clear()

        newTransferChatEventsCompositeDisposable.add(mainViewModel.newTransferChatEventsSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ newTransferChatEvent ->
                Timber.d("[subscribeToNewTransferChatEvents] new chat event $newTransferChatEvent")
                (activity as MainActivity).apply {
                    // Every chat event shows a snackbar whatever tab is selected, and a click
                    // opens that transfer's details.
                    showSnackBarBelowToolbar(newTransferChatEvent, clickAction = {
                        navigateToTransferDetails(newTransferChatEvent.transferId, newTransferChatEvent)
                    })
                }
            }, {
                // As with transfer events, an error is logged and the chat stream is subscribed
                // again.
                it.printStackTrace()
                logToCrashlytics( it)
                // Loop listener on error
                subscribeToNewTransferChatEvents()
            }))
    }
}
