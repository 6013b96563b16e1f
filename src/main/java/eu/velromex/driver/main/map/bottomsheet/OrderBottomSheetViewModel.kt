/*
 * Drives the driver-side order bottom sheet through data-binding observables: every change of
 * orderState runs one per-state routine that refills the address, client, info, button and
 * visibility fields from the current orderActive and then sets how far the sheet opens. Most
 * routines refresh orderNotificationHeader, either directly or through setOrderDetails, and all of
 * them read orderActive, so the order should be set before the state that describes it. Button,
 * estimate and chat taps are forwarded to eventListener as an event plus an optional Int payload,
 * and the client rating field keeps itself to whole stars as it changes. Reaching NO_ORDER resets
 * the sheet and clears orderActive.
 */
package eu.velromex.driver.main.map.bottomsheet

import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import eu.velromex.driver.DriverApplication
import eu.velromex.driver.R
import eu.velromex.driver.ui.ClickHelper
import eu.velromex.driver.ui.UiUtils
import eu.velromex.driver.ui.adapter.localizedString
import eu.velromex.driver.ui.adapter.spannableDetails
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.OrderRequest
import eu.velromex.library.repository.model.order.OrderStates
import eu.velromex.library.repository.model.order.OrderType
import eu.velromex.library.repository.model.order.RequestSequence
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.utils.DistanceUtils
import eu.velromex.library.utils.TimeUtils
import kotlin.math.ceil

/**
 * As a data class, equals, hashCode and copy use only the three constructor properties; copy()
 * hands the same orderActive and orderState instances to a new object whose init registers a
 * second state callback on them.
 */
data class OrderBottomSheetViewModel(
    val orderActive: ObservableField<OrderRequest> = ObservableField(),
    val orderState: ObservableField<OrderStates> = ObservableField(OrderStates.NO_ORDER),
    val eventListener: ((Pair<OrderBottomSheetEvents, Int?>) -> Unit)
) {
    /**
     * Starts hidden; the state routines, orderDetailsVisibilityChange and updateNavigationDetails
     * write BottomSheetBehavior constants here for the bound sheet to follow.
     */
    val bottomSheetState = ObservableInt(BottomSheetBehavior.STATE_HIDDEN)
    val loadingVisibility = ObservableInt(View.GONE)

    /**
     * Reconfigured in place through update by each state; what a tap means is left to
     * eventListener, which gets ClickLeftButton with the rating only in DESTINATION.
     */
    var leftButton = ActionButtons()
    var rightButton = ActionButtons()

    var orderNotificationHeader = OrderHeader()
    /**
     * Set true by the state callback when a non-upcoming order enters an active state, and set
     * false by the left tap on upcoming orders and half a second after navigation starts.
     */
    val orderNotificationHeaderChecked = ObservableBoolean(false)

    val clientName = ObservableField("")
    val clientRating = ObservableField("")
    val clientVisibility = ObservableInt(View.GONE)
    val clientOrderType = ObservableField<OrderType>(OrderType.Default)

    val orderIncomingETAVisibility = ObservableInt(View.GONE)
    val waitingBarVisibility = ObservableInt(View.GONE)
    val ratingClientBarVisibility = ObservableInt(View.GONE)
    /**
     * Starts at five stars and is put back to 5 on idle; the init callback keeps it a whole number
     * of at least 1.
     */
    val ratingClientBarValue = ObservableFloat(5.0F)
    val buttonChatVisibility = ObservableInt(View.GONE)

    /**
     * Shows the waiting text until a state routine overwrites it with an address or an empty
     * string.
     */
    val orderPickup = ObservableField(DriverApplication.resourceProvider.getString(R.string.order_waiting))
    val orderStop1 = ObservableField("")
    val orderStop2 = ObservableField("")
    val orderStop3 = ObservableField("")
    val orderDestination = ObservableField("")
    val orderExtraAddress = ObservableField("")

    val orderExtraInfo = ObservableField(SpannableString(""))

    /**
     * Pickup ETA in minutes, taken from pickup.duration and then overridden by pickupDurations[2]
     * when present; an estimate tap with eta 0 sends this value.
     */
    val estimationToPickup = ObservableInt(0)
    /**
     * Quick ETA choices in minutes; 3, 5, 8 and 12 are the fallbacks that setIncomingOrder
     * restores whenever pickupDurations lacks the matching entry.
     */
    val estimationToPickupFirst = ObservableInt(3)
    val estimationToPickupSecond = ObservableInt(5)
    val estimationToPickupThird = ObservableInt(8)
    val estimationToPickupFourth = ObservableInt(12)

    /**
     * Reset to false on every state change and set true only for an incoming upcoming order.
     */
    val animationState = MutableLiveData(false)

    init {
        // Runs the per-state setup first and only then opens the header, so the flag flips after
        // the fields it reveals are filled. Upcoming orders are left closed, and NO_ORDER or
        // CANCELED never open it; by the time NO_ORDER reaches the check, setToIdle has already
        // cleared orderActive.
        orderState.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                Logger.d("Orderstate set to: ${orderState.get()}")
                updateUiByOrderState()
                if (orderState.get() != null) {
                    if (orderActive.get()?.requestSequence !=  RequestSequence.Upcoming) {
                        if (orderState.get() !in listOf(OrderStates.NO_ORDER, OrderStates.CANCELED)) {
                            orderNotificationHeaderChecked.set(true)
                        }
                    }
                }
            }
        })

        // Rating is rounded up to whole stars and never below 1
        ratingClientBarValue.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // Example: 3.2 % 10 is 3.2, so it becomes 4.0; 0.4 rounds up to 1.0; 0.0 passes
                // this check unchanged and is raised to 1 below. Whole values such as 5.0 also
                // pass the % test, but ceil returns them as they are. Each nested set fires this
                // callback again, but ObservableFloat only notifies on a changed value, so the
                // second pass finds a whole number of at least 1 and changes nothing further.
                if (ratingClientBarValue.get() % 10 != 0F) {
                    ratingClientBarValue.set(ceil(ratingClientBarValue.get()))
                }

                if (ratingClientBarValue.get() < 1) {
                    ratingClientBarValue.set(1F)
                }
            }
        })
    }

    /**
     * Maps the header toggle to a sheet position while an active order exists: checked expands,
     * unchecked collapses to the peek state, except that upcoming orders hide completely. With no
     * order, or in NO_ORDER or CANCELED, the sheet is hidden whatever isChecked is.
     */
    fun orderDetailsVisibilityChange(isChecked: Boolean) {
        if (orderActive.get() != null && orderState.get() !in listOf(OrderStates.NO_ORDER, OrderStates.CANCELED)) {
            if (isChecked) {
                bottomSheetState.set(BottomSheetBehavior.STATE_EXPANDED)
            } else {
                if (orderActive.get()?.requestSequence ==  RequestSequence.Upcoming) {
                    bottomSheetState.set(BottomSheetBehavior.STATE_HIDDEN)
                } else {
                    bottomSheetState.set(BottomSheetBehavior.STATE_COLLAPSED)

                }
            }
        } else {
            bottomSheetState.set(BottomSheetBehavior.STATE_HIDDEN)
        }
    }

    fun onChatButtonClick() {
        ClickHelper.executeClickHandler("buttonChatClick") {
            eventListener.invoke(Pair(OrderBottomSheetEvents.ClickChatButton, null))
        }
    }

    fun onCallButtonClick() {
        ClickHelper.executeClickHandler("buttonCallClick") {
            eventListener.invoke(Pair(OrderBottomSheetEvents.ClickCallButton, null))
        }
    }

    fun onLeftButtonClick() {
        ClickHelper.executeClickHandler("buttonLeftClick") {
            if (orderState.get() == OrderStates.DESTINATION) {
                // In DESTINATION the rating bar is showing, so its value travels with the event;
                // the rating callback keeps it whole, so toInt drops nothing.
                val clientRate = ratingClientBarValue.get().toInt()
                eventListener.invoke(Pair(OrderBottomSheetEvents.ClickLeftButton, clientRate))
            } else {
                eventListener.invoke(Pair(OrderBottomSheetEvents.ClickLeftButton, null))

                // For upcoming orders the left button is the Close button set up in
                // setOnWayToClient, so the header is unchecked along with the event.
                if (orderActive.get()?.requestSequence == RequestSequence.Upcoming) {
                    orderNotificationHeaderChecked.set(false)
                }
            }
        }
    }

    fun onRightButtonClick() {
        ClickHelper.executeClickHandler("buttonRightClick") {
            // The payload is the next stop index, or null when there is no order or index;
            // setOnTripWithClient treats null and -1 alike as heading to the destination.
            eventListener.invoke(Pair(OrderBottomSheetEvents.ClickRightButton, orderActive.get()?.nextStopIndex))
        }
    }

    fun onEstimationClick(eta: Int) {
        ClickHelper.executeClickHandler("estimationClick") {
            // eta 0 selects the main estimate and is replaced by the current estimationToPickup;
            // any other value is sent as given.
            if (eta == 0) {
                eventListener.invoke(Pair(OrderBottomSheetEvents.ClickEstimation, estimationToPickup.get()))
            } else {
                eventListener.invoke(Pair(OrderBottomSheetEvents.ClickEstimation, eta))
            }
        }
    }

    private fun updateUiByOrderState() {
        // Cleared before dispatch so only setIncomingOrder can turn the animation back on;
        // CANCELED and any other unmatched state change nothing else and leave the previous layout
        // in place.
        animationState.value = false

        when (orderState.get()) {
            OrderStates.INCOMING -> setIncomingOrder()
            OrderStates.DRIVER_BID -> setWaitingClientResponse()
            OrderStates.ON_MY_WAY -> setOnWayToClient()
            OrderStates.ARRIVED -> setDriverStateArrived()
            OrderStates.CLIENT_BOARDING -> setWaitingClientOnBoardConfirmation()
            OrderStates.ON_TRIP -> setOnTripWithClient()
            OrderStates.DESTINATION -> setToFinish()
            OrderStates.NO_ORDER -> setToIdle()
            OrderStates.STANDBY_FOR_CLIENT -> setStandByForClient()
            else -> {}
        }
    }

    /**
     * Shared by the incoming, on-way, arrived and on-trip routines: refreshes the header and
     * client block and decides which address fields are shown. It needs orderState to be non-null,
     * which holds because it is only reached from a matched state branch. address is shown only
     * for incoming or upcoming orders; any other call blanks every address field.
     */
    private fun setOrderDetails(
        address: Address?,
        stops: List<Address>? = null,
        destination: Address? = null,
        isIncoming: Boolean = false
    ) {
        orderNotificationHeader.update(
            orderState.get()!!,
            orderActive.get()?.requestSequence == RequestSequence.Upcoming,
            orderActive.get()?.nextStopIndex
        )

        // Falls back to 0.0, shown as "0.0", when there is no order or client. A rating of 4.75
        // formats as "4.8", with the decimal separator of the default locale.
        var rating : Float? = 0.0f
        if (orderActive.get() != null && orderActive.get()?.client != null) {
            rating = orderActive.get()?.client?.rating
        }

        val formatRating = "%.1f".format(rating)
        clientRating.set(formatRating)
        clientName.set(orderActive.get()?.client?.firstName ?: "")
        clientOrderType.set(orderActive.get()?.orderType)

        // Incoming requests show the full route; only the first three stops fit the three stop
        // fields, and those fields keep their old text when stops is null.
        if (isIncoming) {
            orderPickup.set(address?.address ?: "")

            if (stops != null) {
                orderStop1.set(stops.getOrNull(0)?.address ?: "")
                orderStop2.set(stops.getOrNull(1)?.address ?: "")
                orderStop3.set(stops.getOrNull(2)?.address ?: "")
            }

            orderDestination.set(destination?.address ?: "")
        } else if (orderActive.get()?.requestSequence == RequestSequence.Upcoming) {
            // Upcoming orders show only the given address in the pickup field, leaving the stop
            // and destination fields as they were.
            orderPickup.set(address?.address ?: "")
        } else {
            orderPickup.set("")
            orderStop1.set("")
            orderStop2.set("")
            orderStop3.set("")
            orderDestination.set("")
        }

        // Example: notes "Gate B" and two options give "Gate B  •  <opt1>, <opt2>", the options
        // joined by the default ", " separator; blank notes and no options give an empty string.
        val mergedNotesOptions = mutableListOf<CharSequence>()

        if (orderActive.get()?.notes?.isNotBlank() == true) {
            mergedNotesOptions.add(orderActive.get()?.notes!!)
        }

        if (orderActive.get()?.options?.isNotEmpty() == true) {
            mergedNotesOptions.add(orderActive.get()?.options?.joinToString { it.localizedString() }!!)
        }

        orderExtraAddress.set(mergedNotesOptions.joinToString("  •  "))

        waitingBarVisibility.set(View.GONE)
    }

    private fun setIncomingOrder() {
        buttonChatVisibility.set(View.GONE)

        // Only incoming upcoming orders animate; the reset in updateUiByOrderState already left
        // false for the rest.
        animationState.value = orderActive.get()?.requestSequence == RequestSequence.Upcoming

        // Without a pickup, the address fields, extra info and pickup estimate keep their previous
        // values.
        orderActive.get()?.pickup?.let { pickup ->

            pickup.duration?.let{
                // The duration is in seconds; TimeUtils turns it into the minutes the estimate
                // fields hold.
                estimationToPickup.set(TimeUtils.secondsToMinutes(it.toInt()))
            }

            setOrderDetails(pickup, orderActive.get()?.stops, orderActive.get()?.destination, true)

            orderExtraInfo.set(
                spannableDetails(
                    order = orderActive.get(),
                    distance = pickup.distance,
                    duration = pickup.duration,
                    destinationDistance = orderActive.get()?.destination?.distance?.let {
                        DistanceUtils.formatDistance(it.toInt())
                    },
                    includePaymentMethod = true,
                    includeDistanceDuration = true,
                    includeDistanceToDest = true
                )
            )
        }

        // pickupDurations feeds the ETA choices by index: 0 and 1 fill the first two choices, 2
        // overrides the main estimate, 3 and 4 fill the last two. Example: a list of three entries
        // sets first, second and the main estimate, while third and fourth fall back to 8 and 12.
        // A null or short list never resets estimationToPickup, so it keeps the value from
        // pickup.duration or an earlier order.
        val pd = orderActive.get()?.pickupDurations
        if (pd != null) {
            if (pd.isNotEmpty()) {
                estimationToPickupFirst.set(TimeUtils.secondsToMinutes(pd[0].toInt()))
            } else {
                estimationToPickupFirst.set(3)
            }

            if (pd.size > 1) {
                estimationToPickupSecond.set(TimeUtils.secondsToMinutes(pd[1].toInt()))
            } else {
                estimationToPickupSecond.set(5)
            }

            if (pd.size > 2) {
                estimationToPickup.set(TimeUtils.secondsToMinutes(pd[2].toInt()))
            }

            if (pd.size > 3) {
                estimationToPickupThird.set(TimeUtils.secondsToMinutes(pd[3].toInt()))
            } else {
                estimationToPickupThird.set(8)
            }

            if (pd.size > 4) {
                estimationToPickupFourth.set(TimeUtils.secondsToMinutes(pd[4].toInt()))
            } else {
                estimationToPickupFourth.set(12)
            }
        } else {
            estimationToPickupFirst.set(3)
            estimationToPickupSecond.set(5)
            estimationToPickupThird.set(8)
            estimationToPickupFourth.set(12)
        }


        orderIncomingETAVisibility.set(View.VISIBLE)
        clientVisibility.set(View.VISIBLE)

        leftButton.update(
            viewVisibility = View.GONE
        )

        // Airport orders get no cancel button at this stage, so both buttons end up hidden.
        if (orderActive.get()?.orderType == OrderType.Airport) {
            rightButton.update(viewVisibility = View.GONE)
        } else {
            rightButton.update(
                viewVisibility = View.VISIBLE,
                buttonBackground = DriverApplication.resourceProvider.getDrawable(R.drawable.red_half_button_selector),
                text = DriverApplication.resourceProvider.getString(R.string.cancel_order),
                textColor = DriverApplication.resourceProvider.getColor(R.color.white)
            )
        }

        bottomSheetState.set(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * Shows only a waiting message and progress bar while the driver's bid awaits an answer; it
     * skips setOrderDetails, refreshes the header directly and hides the client block.
     */
    private fun setWaitingClientResponse() {
        buttonChatVisibility.set(View.GONE)

        orderNotificationHeader.update(
            orderState.get()!!,
            orderActive.get()?.requestSequence == RequestSequence.Upcoming,
            orderActive.get()?.nextStopIndex
        )

        orderIncomingETAVisibility.set(View.GONE)
        clientVisibility.set(View.GONE)

        orderPickup.set("")
        orderStop1.set("")
        orderStop2.set("")
        orderStop3.set("")
        orderDestination.set("")
        orderExtraAddress.set("")
        orderExtraInfo.set(SpannableString(DriverApplication.resourceProvider.getString(R.string.order_waiting_client_response)))

        waitingBarVisibility.set(View.VISIBLE)

        leftButton.update(
            viewVisibility = View.GONE
        )

        rightButton.update(
            viewVisibility = View.GONE
        )

        bottomSheetState.set(BottomSheetBehavior.STATE_EXPANDED)

    }

    /**
     * For upcoming orders the sheet is hidden and the left button becomes Close; otherwise the
     * sheet opens with only the cancel button, the left button being given the arrived label but
     * kept hidden.
     */
    private fun setOnWayToClient() {
        buttonChatVisibility.set(View.VISIBLE)

        orderIncomingETAVisibility.set(View.GONE)
        clientVisibility.set(View.VISIBLE)

        // setOrderDetails blanks the addresses here unless the order is upcoming, in which case
        // the pickup address stays visible.
        orderActive.get()?.pickup?.let { pickup ->
            setOrderDetails(pickup)
        }

        orderExtraInfo.set(
            spannableDetails(
                order = orderActive.get(),
                distance = 0.0,
                duration = 0.0,
                destinationDistance = null,
                includePaymentMethod = true,
                includeDistanceDuration = false,
                includeDistanceToDest = false
            )
        )

        if (orderActive.get()?.requestSequence == RequestSequence.Upcoming) {
            leftButton.update(
                viewVisibility = View.VISIBLE,
                buttonBackground = DriverApplication.resourceProvider.getDrawable(R.drawable.white_border_half_button_selector),
                text = DriverApplication.resourceProvider.getString(R.string.close),
                textColor = DriverApplication.resourceProvider.getColor(R.color.black)
            )

        } else {
            leftButton.update(
                viewVisibility = View.GONE,
                buttonBackground = DriverApplication.resourceProvider.getDrawable(R.drawable.green_half_button_selector),
                text = DriverApplication.resourceProvider.getString(R.string.arrived_at_pickup),
                textColor = DriverApplication.resourceProvider.getColor(R.color.white)
            )
        }

        rightButton.update(
            viewVisibility = View.VISIBLE,
            buttonBackground = DriverApplication.resourceProvider.getDrawable(R.drawable.red_half_button_selector),
            text = DriverApplication.resourceProvider.getString(R.string.cancel_order),
            textColor = DriverApplication.resourceProvider.getColor(R.color.white)
        )

        if (orderActive.get()?.requestSequence == RequestSequence.Upcoming) {
            bottomSheetState.set(BottomSheetBehavior.STATE_HIDDEN)
        } else {
            bottomSheetState.set(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    private fun setDriverStateArrived() {
        buttonChatVisibility.set(View.VISIBLE)

        orderIncomingETAVisibility.set(View.GONE)
        clientVisibility.set(View.VISIBLE)

        // Passing null still runs the header and client refresh; a non-upcoming order gets all
        // address fields blanked and an upcoming one an empty pickup. Nothing is refreshed when
        // the order has no pickup.
        orderActive.get()?.let { order ->
            order.pickup?.let {
                setOrderDetails(null)
            }
        }

        orderExtraInfo.set(
            spannableDetails(
                order = orderActive.get(),
                distance = 0.0,
                duration = 0.0,
                destinationDistance = null,
                includePaymentMethod = true,
                includeDistanceDuration = false,
                includeDistanceToDest = false
            )
        )

        leftButton.update(
            viewVisibility = View.VISIBLE,
            buttonBackground = DriverApplication.resourceProvider.getDrawable(R.drawable.green_half_button_selector),
            text = DriverApplication.resourceProvider.getString(R.string.client_on_board),
            textColor = DriverApplication.resourceProvider.getColor(R.color.white)
        )

        rightButton.update(
            viewVisibility = View.VISIBLE,
            buttonBackground = DriverApplication.resourceProvider.getDrawable(R.drawable.yellow_half_button_selector),
            text = DriverApplication.resourceProvider.getString(R.string.client_no_show),
            textColor = DriverApplication.resourceProvider.getColor(R.color.black)
        )

        bottomSheetState.set(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * Repeats the header and client-block refresh of setOrderDetails inline while replacing the
     * extra info with a waiting message, so the addresses are cleared here regardless of request
     * sequence.
     */
    private fun setWaitingClientOnBoardConfirmation() {
        buttonChatVisibility.set(View.VISIBLE)

        orderIncomingETAVisibility.set(View.GONE)

        orderNotificationHeader.update(
            orderState.get()!!,
            orderActive.get()?.requestSequence == RequestSequence.Upcoming,
            orderActive.get()?.nextStopIndex
        )

        clientVisibility.set(View.VISIBLE)

        var rating : Float? = 0.0f
        if (orderActive.get() != null && orderActive.get()?.client != null) {
            rating = orderActive.get()?.client?.rating
        }

        val formatRating = "%.1f".format(rating)
        clientRating.set(formatRating)
        clientName.set(orderActive.get()?.client?.firstName ?: "")
        clientOrderType.set(orderActive.get()?.orderType)

        orderPickup.set("")
        orderStop1.set("")
        orderStop2.set("")
        orderStop3.set("")
        orderDestination.set("")
        orderExtraAddress.set("")
        orderExtraInfo.set(SpannableString(DriverApplication.resourceProvider.getString(R.string.order_waiting_client_confirmation)))

        waitingBarVisibility.set(View.VISIBLE)

        leftButton.update(
            viewVisibility = View.GONE
        )

        rightButton.update(
            viewVisibility = View.GONE
        )

        bottomSheetState.set(BottomSheetBehavior.STATE_EXPANDED)
        // Played each time this state is entered, after the sheet is told to expand.
        UiUtils.playOrderReceiveSound()
    }


    /**
     * Same layout as setWaitingClientResponse except that chat button visibility is left as the
     * previous state set it.
     */
    private fun setStandByForClient() {
        orderNotificationHeader.update(
            orderState.get()!!,
            orderActive.get()?.requestSequence == RequestSequence.Upcoming,
            orderActive.get()?.nextStopIndex
        )

        orderIncomingETAVisibility.set(View.GONE)
        clientVisibility.set(View.GONE)

        orderPickup.set("")
        orderStop1.set("")
        orderStop2.set("")
        orderStop3.set("")
        orderDestination.set("")
        orderExtraAddress.set("")
        orderExtraInfo.set(SpannableString(DriverApplication.resourceProvider.getString(R.string.order_waiting_client_response)))

        waitingBarVisibility.set(View.VISIBLE)

        leftButton.update(
            viewVisibility = View.GONE
        )

        rightButton.update(
            viewVisibility = View.GONE
        )

        bottomSheetState.set(BottomSheetBehavior.STATE_EXPANDED)
    }

    private fun setOnTripWithClient() {
        buttonChatVisibility.set(View.VISIBLE)
        orderIncomingETAVisibility.set(View.GONE)

        clientVisibility.set(View.VISIBLE)

        // A null or -1 nextStopIndex means every stop is done: the destination goes to
        // setOrderDetails and the right button finishes the trip.
        if (orderActive.get()?.nextStopIndex == null || orderActive.get()?.nextStopIndex == -1) {
            orderActive.get()?.destination?.let { destination ->
                setOrderDetails(destination)
            }

            rightButton.update(
                viewVisibility = View.VISIBLE,
                buttonBackground = DriverApplication.resourceProvider.getDrawable(R.drawable.green_half_button_selector),
                text = DriverApplication.resourceProvider.getString(R.string.order_finish_button),
                textColor = DriverApplication.resourceProvider.getColor(R.color.white)
            )

        } else {
            // getOrNull skips the details refresh, header included, when the index lies outside
            // the stops list; for example, index 3 with three stops refreshes nothing but still
            // labels the button as finish.
            orderActive.get()?.stops?.let { stops ->
                stops.getOrNull(orderActive.get()?.nextStopIndex ?: -1)?.let { stop ->
                    setOrderDetails(stop)
                }
            }

            // Labels follow the index: 0, 1 and 2 name the first, second and third stop; any
            // higher index gets the finish label while keeping the yellow stop styling.
            rightButton.update(
                viewVisibility = View.VISIBLE,
                buttonBackground = DriverApplication.resourceProvider.getDrawable(R.drawable.yellow_half_button_selector),
                text = when (orderActive.get()?.nextStopIndex) {
                    0 -> DriverApplication.resourceProvider.getString(R.string.order_first_stop_button)
                    1 -> DriverApplication.resourceProvider.getString(R.string.order_second_stop_button)
                    2 -> DriverApplication.resourceProvider.getString(R.string.order_third_stop_button)
                    else -> DriverApplication.resourceProvider.getString(R.string.order_finish_button)
                },
                textColor = DriverApplication.resourceProvider.getColor(R.color.black)
            )
        }

        orderExtraInfo.set(
            spannableDetails(
                order = orderActive.get(),
                distance = 0.0,
                duration = 0.0,
                destinationDistance = null,
                includePaymentMethod = true,
                includeDistanceDuration = false,
                includeDistanceToDest = false
            )
        )

        // A destination with a zero latitude or longitude counts as unset; then, or with no
        // destination at all, the left button offers to set one. A usable destination shows that
        // button only when setByDriver is true.
        if (orderActive.get()?.destination != null &&
            orderActive.get()?.destination?.lat != 0.0 &&
            orderActive.get()?.destination?.long != 0.0) {

            if (orderActive.get()?.destination?.setByDriver == true) {
                leftButton.update(
                    viewVisibility = View.VISIBLE,
                    buttonBackground = DriverApplication.resourceProvider.getDrawable(R.drawable.white_border_half_button_selector),
                    text = DriverApplication.resourceProvider.getString(R.string.set_destination),
                    textColor = DriverApplication.resourceProvider.getColor(R.color.black)
                )
            } else {
                leftButton.update(
                    viewVisibility = View.GONE
                )
            }
        } else {
            leftButton.update(
                viewVisibility = View.VISIBLE,
                buttonBackground = DriverApplication.resourceProvider.getDrawable(R.drawable.white_border_half_button_selector),
                text = DriverApplication.resourceProvider.getString(R.string.set_destination),
                textColor = DriverApplication.resourceProvider.getColor(R.color.black)
            )
        }

        bottomSheetState.set(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * Blanks addresses and extra address text, shows the rating bar and a single left button whose
     * tap sends the rating; client block visibility is left as before.
     */
    private fun setToFinish() {
        buttonChatVisibility.set(View.GONE)
        orderIncomingETAVisibility.set(View.GONE)

        orderNotificationHeader.update(
            orderState.get()!!,
            orderActive.get()?.requestSequence == RequestSequence.Upcoming,
            orderActive.get()?.nextStopIndex
        )

        orderPickup.set("")
        orderStop1.set("")
        orderStop2.set("")
        orderStop3.set("")
        orderDestination.set("")
        orderExtraInfo.set(SpannableString(DriverApplication.resourceProvider.getString(R.string.order_rate_client)))
        orderExtraAddress.set("")

        waitingBarVisibility.set(View.GONE)
        ratingClientBarVisibility.set(View.VISIBLE)

        leftButton.update(
            viewVisibility = View.VISIBLE,
            buttonBackground = DriverApplication.resourceProvider.getDrawable(R.drawable.green_half_button_selector),
            text = DriverApplication.resourceProvider.getString(R.string.order_thanks),
            textColor = DriverApplication.resourceProvider.getColor(R.color.white)
        )

        rightButton.update(
            viewVisibility = View.GONE
        )

        bottomSheetState.set(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * Resets the sheet for the next order: both buttons hidden, rating back to 5 and hidden, sheet
     * hidden.
     */
    private fun setToIdle() {
        buttonChatVisibility.set(View.GONE)

        orderNotificationHeader.update(
            orderState.get()!!,
            orderActive.get()?.requestSequence == RequestSequence.Upcoming,
            orderActive.get()?.nextStopIndex
        )

        orderPickup.set("")
        orderStop1.set("")
        orderStop2.set("")
        orderStop3.set("")
        orderDestination.set("")
        orderExtraAddress.set("")
        orderExtraInfo.set(SpannableString(DriverApplication.resourceProvider.getString(R.string.order_waiting)))

        waitingBarVisibility.set(View.GONE)
        ratingClientBarValue.set(5.0F)
        ratingClientBarVisibility.set(View.GONE)

        leftButton.update(
            viewVisibility = View.GONE
        )

        rightButton.update(
            viewVisibility = View.GONE
        )

        bottomSheetState.set(BottomSheetBehavior.STATE_HIDDEN)
        // Cleared last, after the header update above has read the finished order; the state
        // callback then finds NO_ORDER and leaves the header flag alone.
        orderActive.set(null)
    }

    /**
     * When idle with the sheet hidden, reuses the right button as a stop-navigation control and
     * opens the sheet; no textColor is passed, so the color is whatever update applies without
     * one. Once the sheet is expanded this branch no longer matches until it is hidden again.
     */
    fun updateNavigationDetails(distance: Double, duration: Double, navigationStarted: Boolean = false) {
        if (orderState.get() == OrderStates.NO_ORDER && bottomSheetState.get() == BottomSheetBehavior.STATE_HIDDEN) {
            rightButton.update(
                viewVisibility = View.VISIBLE,
                buttonBackground = DriverApplication.resourceProvider.getDrawable(R.drawable.red_half_button_selector),
                text = DriverApplication.resourceProvider.getString(R.string.stop_navigation),
            )

            bottomSheetState.set(BottomSheetBehavior.STATE_EXPANDED)
        }

        if (navigationStarted) {
            // The header is closed half a second later on the main thread, whichever thread called
            // this; each call with navigationStarted true queues another reset.
            Handler(Looper.getMainLooper()).postDelayed({
                orderNotificationHeaderChecked.set(false)
            }, 500)
        }
    }
}
