package eu.velromex.library.repository.model.account

import java.io.Serializable

/**
 * An address the client saved as a favourite (client app). Only the type is used by the code here.
 */
class FavouriteAddress : Serializable
