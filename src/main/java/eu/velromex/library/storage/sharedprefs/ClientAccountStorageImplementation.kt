/*
 * Implements the account storage on top of SharedPrefsStorage by keeping the account and the
 * favourite-address list as Gson JSON strings under two keys. Every read parses a new object, and
 * every change is a read-modify-write cycle: load, mutate, serialize and put back. Only
 * updateAccount holds updateLock for its cycle. saveAccount and the favourite methods write
 * without it, so they can interleave with an update's read and save. removeAccount clears the
 * storage as a whole.
 */
package eu.velromex.library.storage.sharedprefs

import com.google.gson.Gson
import eu.velromex.library.repository.model.account.PaymentProfile
import eu.velromex.library.repository.model.payment.PaymentType
import eu.velromex.library.repository.model.transfer.client.ClientTransferRequestOptionsDao
import eu.velromex.library.storage.dao.AddressDao
import eu.velromex.library.storage.dao.BroadcastGroupDao
import eu.velromex.library.storage.dao.ClientAccountDao
import eu.velromex.library.storage.dao.FavouriteAddressDao
import eu.velromex.library.storage.dao.LocationUpdateDao
import eu.velromex.library.storage.dao.WelcomeBannerDao
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class ClientAccountStorageImplementation(private val sharedPrefsStorage: SharedPrefsStorage) : ClientAccountStorage {

    // Shared by all updates so concurrent read-modify-write cycles do not overwrite each other
    private val updateLock = ReentrantLock()

    /**
     * Reading can also write: if the key is absent, a default ClientAccountDao is stored before it
     * is returned, so the first read on empty storage persists default JSON.
     */
    override fun readAccount(): ClientAccountDao {
        return if (sharedPrefsStorage.contains(SharedPrefsKey.ClientAccount)) {
            Gson().fromJson(
                sharedPrefsStorage.getString(SharedPrefsKey.ClientAccount),
                ClientAccountDao::class.java
            )
        } else {
            ClientAccountDao().apply {
                saveAccount(this)
            }
        }
    }

    override fun saveAccount(clientAccountDao: ClientAccountDao) {
        // Serializes the whole object and overwrites the previous JSON string under the same key.
        sharedPrefsStorage.putString(SharedPrefsKey.ClientAccount, Gson().toJson(clientAccountDao))
    }

    override fun updateAccount(
        userId: Long?, firstName: String?, lastName: String?, email: String?, phone: String?,
        photoUrl: String?, rating: Float?, sessionTimeout: Int?, acceptTimeout: Int?,
        pollInterval: Int?, locationUpdate: LocationUpdateDao?,
        welcomeBanner: WelcomeBannerDao?, password: String?, kioskNotes: String?,
        kioskPickup: AddressDao?,
        broadcastGroups: List<BroadcastGroupDao>?,
        cancelReasons: Map<String, List<String>>?,
        identifier: String?,
        token: String?,
        mobileService: String?,
        transferOptions: ClientTransferRequestOptionsDao?,
        fixedVoucherValues: List<Double>?,
        allowedPaymentTypes: List<PaymentType>?,
        paymentProfile: PaymentProfile?,
        privacyPolicyNewV: Boolean?,
        privacyPolicyVersion: String?,
        termsCondsNewV: Boolean?,
        termsCondsVersion: String?,
        chatSuggestions: MutableList<String>?
    ) {
        updateLock.withLock {
            readAccount().apply {
                userId?.let { this.userId = it }
                firstName?.let { this.firstName = it }
                lastName?.let { this.lastName = it }
                email?.let { this.email = it }
                phone?.let { this.phone = it }
                photoUrl?.let { this.photoUrl = it }
                rating?.let { this.rating = it }
                sessionTimeout?.let { this.sessionTimeout = it }
                acceptTimeout?.let { this.acceptTimeout = it }
                pollInterval?.let { this.pollInterval = it }
                locationUpdate?.let { this.locationUpdate = it }
                welcomeBanner?.let { this.welcomeBanner = it }
                vouchers?.let { }
                password?.let { this.password = it }
                kioskNotes?.let { this.kioskNotes = it }
                kioskPickup?.let { this.kioskPickup = it }
                broadcastGroups?.let { this.broadcastGroups = it }
                cancelReasons?.let { this.cancelReasons = it }
                identifier?.let { this.identifier = it }
                token?.let { this.token = it }
                mobileService?.let { this.mobileService = it }
                transferOptions?.let { this.transferOptions = it }
                fixedVoucherValues?.let { this.fixedVoucherValues = it }
                allowedPaymentTypes?.let { this.allowedPaymentTypes = it }
                // Stores the profile's value field rather than the PaymentProfile object itself.
                paymentProfile?.let { this.paymentProfile = it.value }
                privacyPolicyNewV?.let { this.privacyPolicyNewV = it }
                privacyPolicyVersion?.let { this.privacyPolicyVersion = it }
                termsCondsNewV?.let { this.termsCondsNewV = it }
                termsCondsVersion?.let { this.termsCondsVersion = it }
                chatSuggestions?.let { this.chatSuggestions = it }

                // Persists the mutated copy while the lock is still held, so the read and the save
                // form a single cycle.
                saveAccount(this)
            }
        }
    }

    override fun deleteFavouriteAddress(favouriteAddressDao: FavouriteAddressDao) {
        // A match needs exactly equal lat, long and name. Only the first match is removed: if the
        // same address was saved twice, one delete leaves one copy.
        val favourites = getFavouriteAddresses().toMutableList().apply {
            firstOrNull {
                it.lat == favouriteAddressDao.lat &&
                        it.long == favouriteAddressDao.long &&
                        it.name == favouriteAddressDao.name
            }?.let {
                remove(it)
            }
        }
        // The list is written back even when nothing matched. An absent key then becomes a stored
        // empty array.
        sharedPrefsStorage.putString(
            SharedPrefsKey.FavouriteAddress,
            Gson().toJson(favourites)
        )
    }

    override fun getFavouriteAddresses(): List<FavouriteAddressDao> {
        return if (sharedPrefsStorage.contains(SharedPrefsKey.FavouriteAddress)) {
            // Gson parses into an array type, and toList turns it into a read-only list.
            Gson().fromJson(
                sharedPrefsStorage.getString(SharedPrefsKey.FavouriteAddress),
                Array<FavouriteAddressDao>::class.java
            ).toList()
        } else listOf()
    }

    override fun saveFavouriteAddress(favouriteAddressDao: FavouriteAddressDao) {
        // Appends without checking for an equal entry, so saving the same address twice stores it
        // twice.
        val favourites = getFavouriteAddresses().toMutableList().apply {
            add(favouriteAddressDao)
        }
        sharedPrefsStorage.putString(
            SharedPrefsKey.FavouriteAddress,
            Gson().toJson(favourites)
        )
    }

    override fun removeAccount() {
        // Clears sharedPrefsStorage entirely instead of removing the ClientAccount key alone. If
        // that key is gone afterwards, the next readAccount writes a fresh default account.
        sharedPrefsStorage.clear()
    }
}
