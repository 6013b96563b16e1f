/*
 * Declares how one client account record and a separate list of favourite addresses are persisted.
 * readAccount always hands back an account object, saveAccount replaces the stored record as a
 * whole, and updateAccount changes only the fields whose arguments are not null. Favourite
 * addresses are kept apart from the account and have their own add, delete and list calls.
 */
package eu.velromex.library.storage.sharedprefs

import eu.velromex.library.repository.model.account.PaymentProfile
import eu.velromex.library.repository.model.payment.PaymentType
import eu.velromex.library.repository.model.transfer.client.ClientTransferRequestOptionsDao
import eu.velromex.library.storage.dao.AddressDao
import eu.velromex.library.storage.dao.BroadcastGroupDao
import eu.velromex.library.storage.dao.ClientAccountDao
import eu.velromex.library.storage.dao.FavouriteAddressDao
import eu.velromex.library.storage.dao.LocationUpdateDao
import eu.velromex.library.storage.dao.WelcomeBannerDao

interface ClientAccountStorage {
    fun removeAccount()
    /**
     * Returns a non-null account, so callers never have to handle a missing record.
     */
    fun readAccount(): ClientAccountDao
    /**
     * Writes the whole object, so any field left at its default overwrites the stored value.
     */
    fun saveAccount(clientAccountDao: ClientAccountDao)

    //@formatter:off
    fun updateAccount(
        userId: Long? = null, firstName: String? = null, lastName: String? = null, email: String? = null, phone: String? = null,
        photoUrl: String? = null, rating: Float? = null, sessionTimeout: Int? = null,
        acceptTimeout: Int? = null, pollInterval: Int? = null, locationUpdate: LocationUpdateDao? = null,
        welcomeBanner: WelcomeBannerDao? = null, password: String? = null, kioskNotes: String? = null,
        kioskPickup: AddressDao? = null, broadcastGroups: List<BroadcastGroupDao>? = null, cancelReasons: Map<String, List<String>>? = null,
        identifier: String? = null, token: String? = null, mobileService: String? = null, transferOptions: ClientTransferRequestOptionsDao? = null,
        fixedVoucherValues: List<Double>? = null,
        allowedPaymentTypes: List<PaymentType>? = null,
        paymentProfile: PaymentProfile? = null,
        privacyPolicyNewV: Boolean? = null,
        privacyPolicyVersion: String? = null,
        termsCondsNewV: Boolean? = null,
        termsCondsVersion: String? = null,
        chatSuggestions: MutableList<String>? = null
    )
    //@formatter:on

    fun saveFavouriteAddress(favouriteAddressDao: FavouriteAddressDao)
    /**
     * Takes the address to delete by value; the favourites list has no separate id for it.
     */
    fun deleteFavouriteAddress(favouriteAddressDao: FavouriteAddressDao)
    /**
     * Gives an empty list rather than null when nothing has been saved yet.
     */
    fun getFavouriteAddresses(): List<FavouriteAddressDao>
}
