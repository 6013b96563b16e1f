/*
 * Four kinds an order can have, as carried in orderType.
 */
package eu.velromex.library.repository.model.order

enum class OrderType {
    Default,
    Vip,
    Airport,
    Transfer
}
