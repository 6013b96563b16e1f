/*
 * Names the two levels a balance warning can carry.
 */
package eu.velromex.library.repository.model.balance

enum class BalanceWarningLevel {
    INFO,
    WARNING
}
