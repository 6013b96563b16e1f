/*
 * Holds the observable visibility, background drawable and text of the order header in the map
 * bottom sheet. Calling update rewrites all three from the current order state, and data binding
 * redraws any view bound to them on each set.
 */
package eu.velromex.driver.main.map.bottomsheet

import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import eu.velromex.driver.DriverApplication
import eu.velromex.driver.R
import eu.velromex.library.repository.model.order.OrderStates

/**
 * The defaults give a hidden header with the to-pickup background and text. They call
 * DriverApplication.resourceProvider at construction time.
 */
data class OrderHeader(
    var visibility: ObservableInt = ObservableInt(View.GONE),
    var background: ObservableField<Drawable> = ObservableField(
        DriverApplication.resourceProvider.getDrawable(R.drawable.order_notification_header_to_pickup)
    ),
    var text: ObservableField<String> = ObservableField(
        DriverApplication.resourceProvider.getString(R.string.order_on_route_to_pickup)
    )
){
    /**
     * upcomingRequest is read only for ON_MY_WAY, and nextStopIndex only for ON_TRIP. States not
     * matched by any branch fall to the empty else, which leaves all three fields as they were.
     */
    fun update(orderState : OrderStates, upcomingRequest: Boolean, nextStopIndex: Int?){
        when(orderState){
            OrderStates.NO_ORDER,
            OrderStates.INCOMING,
            OrderStates.DRIVER_BID -> {
                // Hiding also puts the background and text back to the constructor defaults, so no
                // later state inherits content from the previous order.
                visibility.set(View.GONE)
                background.set(
                    DriverApplication.resourceProvider.getDrawable(R.drawable.order_notification_header_to_pickup)
                )
                text.set(
                    DriverApplication.resourceProvider.getString(R.string.order_on_route_to_pickup)
                )
            }
            OrderStates.ON_MY_WAY -> {
                visibility.set(View.VISIBLE)
                background.set(
                    DriverApplication.resourceProvider.getDrawable(R.drawable.order_notification_header_to_pickup)
                )
                // In ON_MY_WAY the background always stays the to-pickup one, and only the text
                // tells an upcoming request apart from the normal route to pickup.
                text.set(
                    if(upcomingRequest)
                        DriverApplication.resourceProvider.getString(R.string.upcoming_order)
                    else
                        DriverApplication.resourceProvider.getString(R.string.order_on_route_to_pickup)
                )
            }
            // ARRIVED and CLIENT_BOARDING share the same look, so the header does not change while
            // the client gets in.
            OrderStates.ARRIVED,
            OrderStates.CLIENT_BOARDING -> {
                visibility.set(View.VISIBLE)
                background.set(
                    DriverApplication.resourceProvider.getDrawable(R.drawable.order_notification_header_arrived_at_pickup)
                )
                text.set(
                    DriverApplication.resourceProvider.getString(R.string.order_arrived_at_pickup)
                )
            }
            OrderStates.ON_TRIP -> {
                visibility.set(View.VISIBLE)
                background.set(
                    DriverApplication.resourceProvider.getDrawable(R.drawable.order_notification_header_to_destination)
                )
                // A zero-based index picks an ordinal stop text: nextStopIndex 1 shows the
                // second-stop string. Null or any value from 3 upward falls to the generic
                // with-client text.
                text.set(when(nextStopIndex){
                    0 -> DriverApplication.resourceProvider.getString(R.string.order_on_route_with_client_first_stop)
                    1 -> DriverApplication.resourceProvider.getString(R.string.order_on_route_with_client_second_stop)
                    2 -> DriverApplication.resourceProvider.getString(R.string.order_on_route_with_client_third_stop)
                    else -> DriverApplication.resourceProvider.getString(R.string.order_on_route_with_client)
                })
            }
            OrderStates.DESTINATION -> {
                visibility.set(View.VISIBLE)
                background.set(
                    DriverApplication.resourceProvider.getDrawable(R.drawable.order_notification_header_arrived_at_destination)
                )
                text.set(DriverApplication.resourceProvider.getString(R.string.order_rate_client))

            }
            else -> {}
        }
    }
}
