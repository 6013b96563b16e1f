package eu.velromex.library.repository.model.account

/**
 * A fleet company found by its tax id (utr); an empty name means none was found.
 */
data class FleetCompany(
    val id: Int? = null,
    val name: String = "",
    val utr: String = ""
)
