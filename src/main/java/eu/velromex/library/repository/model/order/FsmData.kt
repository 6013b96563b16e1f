package eu.velromex.library.repository.model.order

import java.io.Serializable

/**
 * Status of the driver in the server's state machine. active is false for a deactivated account;
 * suspendUntil (seconds) ends a ban.
 */
data class FsmData(
    val state: FsmState = FsmState(),
    val active: Boolean = true,
    val banReason: BanReason? = null,
    val suspendUntil: Int? = null,
    val driverType: OrderDriverType? = null,
    val hasMockLocation: Boolean = false,
    val isRooted: Boolean = false
) : PendingMessage()

/**
 * The state the driver moved to.
 */
data class FsmState(
    val newState: DriverState? = null
) : Serializable

/**
 * The account is deactivated.
 */
val FsmData.isInactiveState: Boolean
    get() = !active

/**
 * The account is active and banned.
 */
val FsmData.isBlockedState: Boolean
    get() = active && state.newState == DriverState.Banned

/**
 * The account is active and the driver may work: for hire or hired.
 */
val FsmData.isActiveState: Boolean
    get() = active && (state.newState == DriverState.ForHire || state.newState == DriverState.Hired)

val FsmData.isForHire: Boolean
    get() = state.newState == DriverState.ForHire

val FsmData.isHired: Boolean
    get() = state.newState == DriverState.Hired
