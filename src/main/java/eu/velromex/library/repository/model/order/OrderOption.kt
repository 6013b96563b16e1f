package eu.velromex.library.repository.model.order

/**
 * Extra the client asked for with the order.
 */
enum class OrderOption {
    Pet,
    Ac,
    Luggage,
    Vignette
}
