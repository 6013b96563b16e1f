package eu.velromex.library.repository.model.payment

import java.io.Serializable
import java.util.Calendar

/**
 * A payment card. number is the masked number shown to the user; expMonth (1-12) and expYear
 * (four digits, or two meaning 20xx) give its expiry.
 */
data class Card(
    val id: Long? = null,
    val number: String? = null,
    val type: CardType? = null,
    val active: Boolean? = null,
    val expMonth: Int? = null,
    val expYear: Int? = null
) : Serializable {

    /**
     * True once the expiry month has passed. A card without an expiry never counts as expired.
     */
    fun isExpired(): Boolean {
        val month = expMonth ?: return false
        val year = expYear?.let { if (it < 100) it + 2000 else it } ?: return false
        val now = Calendar.getInstance()
        val currentYear = now.get(Calendar.YEAR)
        val currentMonth = now.get(Calendar.MONTH) + 1
        return year < currentYear || (year == currentYear && month < currentMonth)
    }
}

/**
 * Kind of card. A card type the app does not know is read as null.
 */
enum class CardType {
    CORPORATE
}
