package eu.velromex.library.repository.model.account

import java.io.Serializable

/**
 * The client's billing details (client app). Only the type is used by the code here.
 */
class BillingInfo : Serializable
