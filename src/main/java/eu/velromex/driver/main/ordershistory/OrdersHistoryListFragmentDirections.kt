/*
 * Builds the navigation actions that leave the order history list. One action opens the details
 * screen and carries an order item in its arguments; the other goes to the blocked clients list
 * with no arguments. The constructor is private, so the companion functions are the way to get
 * these actions.
 */
package eu.velromex.driver.main.ordershistory

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.velromex.driver.R
import eu.velromex.library.repository.model.history.OrderHistoryItem
import java.io.Serializable

class OrdersHistoryListFragmentDirections private constructor() {

  private data class ToOrdersHistoryDetails(
    val orderItem: OrderHistoryItem
  ) : NavDirections {
    override fun getActionId(): Int = R.id.toOrdersHistoryDetails

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The type is checked at run time because a Bundle can hold only Parcelable or
        // Serializable objects. The item is stored under the key "orderItem". If the type is
        // neither, getArguments throws.
        if (Parcelable::class.java.isAssignableFrom(OrderHistoryItem::class.java)) {
          result.putParcelable("orderItem", this.orderItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderHistoryItem::class.java)) {
          result.putSerializable("orderItem", this.orderItem as Serializable)
        } else {
          throw UnsupportedOperationException(OrderHistoryItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
  }

  companion object {
    fun toOrdersHistoryDetails(
      orderItem: OrderHistoryItem
    ): NavDirections = ToOrdersHistoryDetails(orderItem)

    /**
     * This action carries no arguments, so the generic action-only direction is enough.
     */
    fun toBlockedClientsList(): NavDirections = ActionOnlyNavDirections(R.id.toBlockedClientsList)
  }
}
