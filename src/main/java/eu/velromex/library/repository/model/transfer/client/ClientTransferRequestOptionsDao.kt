package eu.velromex.library.repository.model.transfer.client

import java.io.Serializable

/**
 * Transfer request options stored with the client account (client app). Only the type is used by
 * the code here.
 */
class ClientTransferRequestOptionsDao : Serializable
