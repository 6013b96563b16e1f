package eu.velromex.library.repository.model.account

import java.io.Serializable

/**
 * Outcome of saving the client's billing details (client app). Only the type is used by the code here.
 */
class SaveBillingInfoStatus : Serializable
