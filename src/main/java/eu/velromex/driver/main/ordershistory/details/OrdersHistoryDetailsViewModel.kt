/*
 * Backs the order-history details screen. A data-binding field holds the displayed order, and a
 * callback registered in init derives the rating value and the block-button state each time that
 * field is set. getStaticMapUrl fetches the order's waypoints and publishes a static map request
 * URL, with a shimmer flag that stays on until the view calls mapLoadEnded or the fetch fails.
 * blockUnblockClient switches the client's block state through the account interactor. All
 * subscriptions are kept in compositeDisposable from BaseViewModel.
 */
package eu.velromex.driver.main.ordershistory.details

import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import eu.velromex.driver.BaseViewModel
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.history.OrderHistoryItem
import eu.velromex.library.usecase.usecases.DriverAccountUseCase
import eu.velromex.library.usecase.usecases.DriverOrderUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class OrdersHistoryDetailsViewModel : BaseViewModel() {

    var orderHistoryItem = ObservableField<OrderHistoryItem>()

    var orderRateVisibility = ObservableInt(View.VISIBLE)
    val orderRatingValue = ObservableFloat(0f)

    val blockClientButtonVisibility = ObservableInt(View.VISIBLE)
    val buttonIsBlockClient = ObservableBoolean(true)

    private val accountInteractor: DriverAccountUseCase = VelroMexLibrary.driverAccountInteractor
    private val orderInteractor: DriverOrderUseCase = VelroMexLibrary.driverOrderInteractor

    init {
        // Keep rating, visibility and block button state in sync with the displayed order
        orderHistoryItem.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The rating is copied only when non-null, so an order without a rating leaves the
                // previous value in orderRatingValue.
                orderHistoryItem.get()?.rating?.let {
                    orderRatingValue.set(orderHistoryItem.get()!!.rating!!.toFloat())
                }
                orderRateVisibility.set(View.VISIBLE)

                blockClientButtonVisibility.set(if (
                    orderHistoryItem.get()?.client?.isBlockable == true
                ) View.VISIBLE else View.GONE)

                // A blockedTs of 0 means the client is not blocked, so the button offers blocking;
                // a null client yields false.
                buttonIsBlockClient.set(
                    orderHistoryItem.get()?.client?.blockedTs == 0L
                )

            }
        })
    }

    private val _mapShimmer = MutableLiveData(false)
    val mapShimmer: LiveData<Boolean> get() = _mapShimmer

    private val _mapUrl = MutableLiveData("")
    val mapUrl: LiveData<String> get() = _mapUrl

    fun getStaticMapUrl(width: Int, height: Int, requestId: Long) {
        compositeDisposable.add(
            accountInteractor.fetchOrderWayPoints(requestId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { _mapShimmer.value = true }
                .subscribe(
                    { wayPoints ->
                        val startCoordinates = orderHistoryItem.get()?.pickup?.let { Pair(it.lat, it.long) }
                        val pickupCoordinatesList = wayPoints.map { Pair(it.latitude, it.longitude) }
                        // The order is pickup, fetched waypoints, then destination; entries that
                        // are null or have a zero latitude or longitude are dropped, e.g. (52.1,
                        // 0.0) gives a product of 0.0 and is removed.
                        val wayPointsCoordinates =  (listOf(startCoordinates) + pickupCoordinatesList + listOf(
                            orderHistoryItem.get()?.destination?.let { Pair(it.lat, it.long) }
                        )).filter {it != null && it.first * it.second != 0.0}

                        // Two points give "color:0x151a2d|weight:3|52.1,21.0|52.2,21.1".
                        var polyline =  wayPointsCoordinates.joinToString(
                            separator = "|",
                            prefix = "color:0x151a2d|weight:3|",
                            transform = { "${it!!.first},${it.second}" }
                        )

                        // The first and last remaining coordinates get the start and end marker
                        // colors, with empty labels.
                        val markers = mutableListOf(
                            Triple(wayPointsCoordinates.first(), "0x1fc39b", ""),
                            Triple(wayPointsCoordinates.last(), "0xcb1c3e", "")
                        )

                        // Each stop adds one marker in a third color; a null stops list adds none.
                        markers.addAll(orderHistoryItem.get()!!.stops?.map {
                            Triple(Pair(it.lat, it.long), "0xffd05b", "")
                        } ?: emptyList())

                        val markersParam = markers.joinToString(separator = "") {
                            "&markers=color:${it.second}|label:${it.third}|${it.first!!.first}, ${it.first!!.second}"
                        }

                        // The path parameter is added only when more than five distinct
                        // coordinates remain; otherwise the map shows markers alone.
                        _mapUrl.value = "https://maps.googleapis.com/maps/api/staticmap?" +
                            "${if (wayPointsCoordinates.distinct().size > 5) "path=$polyline" else ""}" +
                            "&size=${width}x${height}" +
                            "$markersParam" +
                            "&scale=2" +
                            "&key="

                    },
                    {
                        // Only the error path clears the shimmer here; on success it stays on
                        // until the view reports the image load through mapLoadEnded.
                        it.printStackTrace()
                        _mapShimmer.value = false
                    }
                )
        )
    }

    fun mapLoadEnded(success: Boolean) {
        // Clears the shimmer once the view reports that the map image load has ended.
        _mapShimmer.value = false
    }

    fun blockUnblockClient(){
        val item = orderHistoryItem.get()
        item?.client?.let {
            // A positive blockedTs means blocked, so the call unblocks; otherwise it blocks using
            // the client id and the order id, both narrowed to Int.
            val queue = if (it.blockedTs > 0L) {
                accountInteractor.unblockClient(it.id.toInt()).doOnComplete {
                    orderHistoryItem.get()?.client?.blockedTs = 0L
                }
            } else {
                accountInteractor.blockClient(it.id.toInt(), item.orderId.toInt()).doOnComplete {
                    // The block time is stored in seconds since the epoch.
                    orderHistoryItem.get()?.client?.blockedTs = System.currentTimeMillis() / 1000
                }
            }

            queue
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showWaitingDialog() }
                .doFinally {
                    // doFinally runs after success or error, so the dialog always closes, and the
                    // label is re-read from blockedTs, which changes only in doOnComplete after a
                    // successful call.
                    hideWaitingDialog()
                    buttonIsBlockClient.set(
                        orderHistoryItem.get()?.client?.blockedTs == 0L
                    )
                }
                .subscribe(
                    {},
                    {e -> Timber.e(e)}
                )
                .let {
                    compositeDisposable.add(it)
                }
        }
    }
}
