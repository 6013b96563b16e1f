/*
 * Loads the driver's order history page by page through the account use case and appends each page
 * to the adapter. While a request runs it shows the waiting dialog, and it keeps flags for the end
 * of the data, the last error and an empty list. A click in the adapter calls
 * fetchOrderHistoryItem, which fetches the full order and sends an ITEM_CLICK event through
 * events. The current filters LiveData is read on every page request.
 */
package eu.velromex.driver.main.ordershistory

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import eu.velromex.driver.BaseViewModel
import eu.velromex.driver.ui.adapter.OrdersHistoryAdapter
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.filters.FilterItem
import eu.velromex.library.repository.model.filters.FilterOption
import eu.velromex.library.repository.model.history.OrderHistoryItem
import eu.velromex.library.usecase.usecases.DriverAccountUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class OrdersHistoryListViewModel : BaseViewModel() {

  private val accountInteractor: DriverAccountUseCase =
      VelroMexLibrary.getDriverAccountInteractor()

  /**
   * Becomes true when a page comes back empty, and false again after any page that has items.
   */
  var loadDataCompleted = false
  var lastWasError = false

  /**
   * Each pair holds the event type and its payload. For ITEM_CLICK the payload is an
   * OrderHistoryItem. As a PublishSubject, it only gives a subscriber the events sent after it
   * subscribed.
   */
  val events: PublishSubject<Pair<Events, Any>> = PublishSubject.create()

  /**
   * The adapter calls fetchOrderHistoryItem when an item is clicked.
   */
  var ordersAdapter = OrdersHistoryAdapter(this::fetchOrderHistoryItem)

  /**
   * The use case gets an end index, not a count: startIndex 20 with count 10 asks for 20 to 30.
   * Null filters are sent as an empty map.
   */
  fun fetchOrderHistory(startIndex: Int, count: Int) {
    compositeDisposable.add(
        accountInteractor.fetchOrdersHistory(
            startIndex,
            startIndex + count,
            filters.value ?: mutableMapOf()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showWaitingDialog() }
            .doFinally {
              hideWaitingDialog()
              // This runs after success and after error, so the flag is based on the items the
              // adapter already holds.
              listEmpty.set(ordersAdapter.itemCount == 0)
            }
            .subscribe(
                { list ->
                  ordersAdapter.addItems(list, startIndex)
                  // An empty page means there is nothing more to load
                  loadDataCompleted = list.isEmpty()
                },
                { e ->
                  Timber.e(e)
                  // Set when a page request fails.
                  lastWasError = true
                })
    )
  }

  fun clearFilters() {
    // Later page requests send no filters. Because this uses setValue, it has to be called on the
    // main thread.
    filters.value = mutableMapOf()
  }

  private fun fetchOrderHistoryItem(
    orderHistoryItem: OrderHistoryItem
  ) {
    compositeDisposable.add(
        accountInteractor.fetchOrdersHistoryItem(orderHistoryItem.orderId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showWaitingDialog() }
            .doFinally { hideWaitingDialog() }
            .subscribe(
                { item ->
                  events.onNext(Events.ITEM_CLICK to item)
                },
                {
                  // Fall back to the list item when the details can't be fetched
                  events.onNext(Events.ITEM_CLICK to orderHistoryItem)
                })
    )
  }

  val listEmpty = ObservableBoolean(false)

  var filters = MutableLiveData<MutableMap<FilterOption, MutableSet<FilterItem>>>(mutableMapOf())

  enum class Events {
    ITEM_CLICK
  }
}
