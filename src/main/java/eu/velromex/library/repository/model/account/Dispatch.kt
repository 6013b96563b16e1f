package eu.velromex.library.repository.model.account

import java.io.Serializable

/**
 * A dispatch company the driver can join, listed by city.
 */
data class Dispatch(
    val name: String? = null,
    val type: DispatchType? = null
) : Serializable

/**
 * Kind of dispatch. A value the app does not know is read as null.
 */
enum class DispatchType {
    Partner
}
