/*
 * Holds the observable visibility, background and text of the order notification header on the
 * map. update turns an order state into all three at once. Its defaults match the hidden pre-trip
 * state, on-route-to-pickup look.
 */
package eu.velromex.driver.main.map

import android.graphics.drawable.Drawable
import android.view.View

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import eu.velromex.driver.DriverApplication
import eu.velromex.driver.R
import eu.velromex.library.repository.model.order.OrderStates

data class OrderHeader(
    var visibility: ObservableInt = ObservableInt(View.GONE),
    var background: ObservableField<Drawable> = ObservableField(DriverApplication.resourceProvider.getDrawable(R.drawable.order_notification_header_to_pickup)),
    var text: ObservableField<String> = ObservableField(DriverApplication.resourceProvider.getString(R.string.order_on_route_to_pickup))
) {
    /**
     * Each handled branch sets all three fields together, so the header never mixes the background
     * of one state with the text of another.
     */
    fun update(orderState: OrderStates) {
        when(orderState){
            // Pre-trip states hide the header. They also reset it to the to-pickup look, so a
            // later switch to ON_MY_WAY only changes visibility.
            OrderStates.NO_ORDER,
            OrderStates.INCOMING,
            OrderStates.DRIVER_BID -> {
                visibility.set(View.GONE)
                background.set(DriverApplication.resourceProvider.getDrawable(R.drawable.order_notification_header_to_pickup))
                text.set(DriverApplication.resourceProvider.getString(R.string.order_on_route_to_pickup))
            }
            OrderStates.ON_MY_WAY -> {
                visibility.set(View.VISIBLE)
                background.set(DriverApplication.resourceProvider.getDrawable(R.drawable.order_notification_header_to_pickup))
                text.set(DriverApplication.resourceProvider.getString(R.string.order_on_route_to_pickup))
            }
            // Arriving at pickup and boarding share the same header.
            OrderStates.ARRIVED,
            OrderStates.CLIENT_BOARDING -> {
                visibility.set(View.VISIBLE)
                background.set(DriverApplication.resourceProvider.getDrawable(R.drawable.order_notification_header_arrived_at_pickup))
                text.set(DriverApplication.resourceProvider.getString(R.string.order_arrived_at_pickup))
            }
            OrderStates.ON_TRIP -> {
                visibility.set(View.VISIBLE)
                background.set(DriverApplication.resourceProvider.getDrawable(R.drawable.order_notification_header_to_destination))
                text.set(DriverApplication.resourceProvider.getString(R.string.order_on_route_with_client))
            }
            // At the destination the header turns into a prompt to rate the client.
            OrderStates.DESTINATION -> {
                visibility.set(View.VISIBLE)
                background.set(DriverApplication.resourceProvider.getDrawable(R.drawable.order_notification_header_arrived_at_destination))
                text.set(DriverApplication.resourceProvider.getString(R.string.order_rate_client))
            }
            else ->{

            }
        }
    }


}
