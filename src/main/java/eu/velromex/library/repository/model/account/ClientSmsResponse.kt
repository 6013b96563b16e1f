package eu.velromex.library.repository.model.account

import java.io.Serializable

/**
 * Answer to a client's SMS code request (client app). Only the type is used by the code here.
 */
class ClientSmsResponse : Serializable
