package eu.velromex.library.repository.model.order

import java.io.Serializable

/**
 * Notice about the driver's next (transfer) order. offset is how long until it starts, null when
 * there is nothing to announce any more; message is the text to show.
 */
data class NextOrderStart(
    val transferId: Long? = null,
    val offset: Int? = null,
    val message: String? = null
) : Serializable

fun NextOrderStart.hasOffset(): Boolean = offset != null

/**
 * The text to show, or null when there is none.
 */
fun NextOrderStart.getDisplayMessage(): String? = message?.takeIf { it.isNotBlank() }
