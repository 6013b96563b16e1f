/*
 * Declares the client account API. It covers login, SMS-based registration, profile updates,
 * payment methods and profiles, billing info, vouchers, campaigns, referrals, feedback, account
 * deletion and a per-user event stream. Calls that return data give a Single of a response DTO.
 * Calls that only succeed or fail give a Completable. The event stream is a Flowable of raw JSON.
 */
package eu.velromex.library.network.service

import com.google.gson.JsonElement

import eu.velromex.library.network.dto.AppFeedbackDto
import eu.velromex.library.network.dto.account.CallInfoRequestDto
import eu.velromex.library.network.dto.account.CallInfoResponseDto
import eu.velromex.library.network.dto.account.DeleteClientRequestDto
import eu.velromex.library.network.dto.account.DeleteClientResponseDto
import eu.velromex.library.network.dto.login.ClientLoginDto
import eu.velromex.library.network.dto.login.ClientLoginResponseDto
import eu.velromex.library.network.dto.login.DispatcherLoginDto
import eu.velromex.library.network.dto.login.FetchActiveCampaignsRequestDto
import eu.velromex.library.network.dto.login.FetchActiveCampaignsResponseDto
import eu.velromex.library.network.dto.login.FetchClientLoginParamsResponseDto
import eu.velromex.library.network.dto.login.FetchHotelLoginParamsDto
import eu.velromex.library.network.dto.login.FetchKioskLoginParamsDto
import eu.velromex.library.network.dto.login.KioskLoginDto
import eu.velromex.library.network.dto.login.RecordReferralDto
import eu.velromex.library.network.dto.login.UserOfflineDto
import eu.velromex.library.network.dto.payment.DeleteBillingInfoRequestDto
import eu.velromex.library.network.dto.payment.DeletePaymentMethodDto
import eu.velromex.library.network.dto.payment.FetchBillingInfoRequestDto
import eu.velromex.library.network.dto.payment.FetchBillingInfoResponseDto
import eu.velromex.library.network.dto.payment.FetchPaymentMethodDto
import eu.velromex.library.network.dto.payment.FetchVoucherDetailsRequestDto
import eu.velromex.library.network.dto.payment.PaymentMethodsDto
import eu.velromex.library.network.dto.payment.RequestFloatingVoucherDto
import eu.velromex.library.network.dto.payment.RetryPaymentDto
import eu.velromex.library.network.dto.payment.SaveBillingInfoRequestDto
import eu.velromex.library.network.dto.payment.SaveBillingInfoResponseDto
import eu.velromex.library.network.dto.payment.SavePaymentMethodDto
import eu.velromex.library.network.dto.payment.SavePaymentProfileRequestDto
import eu.velromex.library.network.dto.payment.VoucherDestinationsDto
import eu.velromex.library.network.dto.registration.ClientRegisterRequestDto
import eu.velromex.library.network.dto.registration.ClientRegisterResponseDto
import eu.velromex.library.network.dto.registration.ClientSmsRequestDto
import eu.velromex.library.network.dto.registration.ClientSmsResponseDto
import eu.velromex.library.network.dto.registration.ClientUpdateRequestDto
import eu.velromex.library.network.dto.registration.ClientUpdateResponseDto
import eu.velromex.library.network.dto.registration.FetchUploadUrlDto

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface ClientAccountService {
    /**
     * The client, dispatcher and kiosk logins all return ClientLoginResponseDto, so callers can
     * handle the result of each login the same way.
     */
    fun clientLogin(clDto: ClientLoginDto): Single<ClientLoginResponseDto>

    fun dispatcherLogin(dlDto: DispatcherLoginDto): Single<ClientLoginResponseDto>

    fun kioskLogin(klDto: KioskLoginDto): Single<ClientLoginResponseDto>

    /**
     * The request carries the phone plus device fields, and BaseDto tags it as "requestSmsCode".
     */
    fun requestClientSms(smsrDto: ClientSmsRequestDto): Single<ClientSmsResponseDto>

    fun clientRegister(crrDto: ClientRegisterRequestDto): Single<ClientRegisterResponseDto>

    fun clientUpdate(cuDto: ClientUpdateRequestDto): Single<ClientUpdateResponseDto>

    /**
     * Hotel and kiosk parameter fetches take different request types but share
     * FetchClientLoginParamsResponseDto.
     */
    fun fetchHotelLoginParams(fhlpDto: FetchHotelLoginParamsDto): Single<FetchClientLoginParamsResponseDto>

    fun fetchKioskLoginParams(fklpDto: FetchKioskLoginParamsDto): Single<FetchClientLoginParamsResponseDto>

    fun fetchPaymentMethods(fpmDto: FetchPaymentMethodDto): Single<PaymentMethodsDto>

    /**
     * Payment method changes give no body back; subscribers only see completion or an error.
     */
    fun savePaymentMethod(spmDto: SavePaymentMethodDto): Completable

    fun deletePaymentMethod(dpmDto: DeletePaymentMethodDto): Completable

    fun savePaymentProfile(dto: SavePaymentProfileRequestDto): Completable

    /**
     * Takes a voucher details request and returns VoucherDestinationsDto.
     */
    fun fetchAddressDestinations(fvdDto: FetchVoucherDetailsRequestDto): Single<VoucherDestinationsDto>

    fun sendAppFeedback(afDto: AppFeedbackDto): Completable

    fun userOffline(uoDto: UserOfflineDto): Completable

    /**
     * Keyed by userId rather than a DTO. It emits JsonElement items for the caller to parse, so it
     * can deliver many events instead of one reply.
     */
    fun listenForEvents(userId: Long): Flowable<JsonElement>

    fun recordReferral(rrrDto: RecordReferralDto): Completable

    fun fetchActiveCampaigns(facrDto: FetchActiveCampaignsRequestDto): Single<FetchActiveCampaignsResponseDto>

    fun requestFloatingVoucher(rfvDto: RequestFloatingVoucherDto): Completable

    fun fetchCallInfo(dto: CallInfoRequestDto): Single<CallInfoResponseDto>

    fun deleteClient(dto: DeleteClientRequestDto): Single<DeleteClientResponseDto>

    /**
     * The result is a bare String rather than a response DTO.
     */
    fun fetchUploadUrl(fuuDto: FetchUploadUrlDto): Single<String>

    fun retryPayment(rpDto: RetryPaymentDto): Completable

    /**
     * Fetch and save of billing info return response DTOs, while delete at the end is a
     * Completable.
     */
    fun fetchBillingInfo(dto: FetchBillingInfoRequestDto): Single<FetchBillingInfoResponseDto>

    fun saveBillingInfo(dto: SaveBillingInfoRequestDto): Single<SaveBillingInfoResponseDto>

    fun deleteBillingInfo(dto: DeleteBillingInfoRequestDto): Completable
}
