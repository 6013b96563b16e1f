package eu.velromex.library.repository.model.account

import java.io.Serializable

/**
 * Answer to a client's account deletion request (client app). Only the type is used by the code here.
 */
class DeleteClientResponse : Serializable
