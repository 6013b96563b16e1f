package eu.velromex.library.repository.model.account

import java.io.Serializable

/**
 * The driver's vehicle. carNumber is the taxi's dispatch (indicative) number, set in the dispatch
 * step and null until then.
 */
data class VehicleModel(
    var make: String? = null,
    var model: String? = null,
    var year: Int? = null,
    var plate: String? = null,
    var carNumber: Int? = null
) : Serializable
