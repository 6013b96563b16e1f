/*
 * Builds the navigation action to the order history details destination. It places one
 * OrderHistoryItem in the argument Bundle under the key "orderItem".
 */
package eu.velromex.driver.main.ordershistory.blockedclients

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import eu.velromex.driver.R
import eu.velromex.library.repository.model.history.OrderHistoryItem
import java.io.Serializable

/**
 * The private constructor allows no instances; the action is created only through the companion
 * factory.
 */
class BlockedClientsFragmentDirections private constructor() {
  private data class ToOrdersHistoryDetails(
    val orderItem: OrderHistoryItem
  ) : NavDirections {
    override fun getActionId(): Int = R.id.toOrdersHistoryDetails

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The type is checked at runtime, Parcelable first and then Serializable, when the arguments
      // are requested rather than at construction.
      if (Parcelable::class.java.isAssignableFrom(OrderHistoryItem::class.java)) {
        result.putParcelable("orderItem", this.orderItem as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(OrderHistoryItem::class.java)) {
        result.putSerializable("orderItem", this.orderItem as Serializable)
      } else {
        throw UnsupportedOperationException(OrderHistoryItem::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    /**
     * Returns the plain NavDirections interface, so callers never see the private data class.
     */
    fun toOrdersHistoryDetails(orderItem: OrderHistoryItem): NavDirections =
        ToOrdersHistoryDetails(orderItem)
  }
}
