package eu.velromex.library.repository.model.account

import java.io.Serializable

/**
 * The logged-in client of the client app. Only the type is used by the code here.
 */
class ClientModel : Serializable
