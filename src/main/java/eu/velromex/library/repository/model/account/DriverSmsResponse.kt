package eu.velromex.library.repository.model.account

/**
 * Answer to the driver's SMS code request. code is the code sent by SMS; status and reason tell
 * how far the account's registration is (reason explains a rejection). For a new registration the
 * lists to choose from come too: vehicles by make and model (the years), dispatches by city for
 * taxi (cities) and ride sharing (citiesRide), and the documents already uploaded.
 */
data class DriverSmsResponse(
    val code: Int? = null,
    val status: DriverStatus? = null,
    val reason: String? = null,
    val serviceType: DriverServiceType? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val vehicles: Map<String, Map<String, List<Int>>>? = null,
    val cities: Map<String, List<Dispatch>>? = null,
    val citiesRide: Map<String, List<Dispatch>>? = null,
    val documents: List<DocumentModel>? = null,
    val personalInformationRestricted: Boolean? = null,
    val isReferralCampaignActive: Boolean? = null
)
