/*
 * Turns a server error JSON object into a typed exception. parseErrorMessage reads the "error"
 * string and returns the matching exception. Most matches return a ready instance with no
 * arguments. A few are built from extra fields of the same object: reason, debt,
 * paymentResponseCode, errorCode and errorMessage. Any code not listed gives UnknownException. The
 * method reads no state of its receiver, so any GenericException instance can do the parsing.
 */
package eu.velromex.library.network.exceptions

import org.json.JSONException
import org.json.JSONObject

/**
 * Open so the specific error types can extend it. errorResId is optional and null by default, and
 * no message is passed to RuntimeException.
 */
open class GenericException(val errorResId: Int? = null): RuntimeException() {

    /**
     * JSONException is declared for Java callers. It is thrown when "error" is absent, or when a
     * matched code lacks a required field such as debt.paymentId or errorCode. "reason" is checked
     * with has() first, so a missing reason gives an empty string rather than an exception.
     * Example: {"error":"positive_debt","debt":{"paymentId":5,"value":12.5}} returns
     * PositiveDebtException(5, 12.5).
     */
    @Throws(JSONException::class)
    fun parseErrorMessage(jsonObject: JSONObject): GenericException {
        // Matching is an exact, case-sensitive string compare. Some codes map to classes with
        // other names, such as no_valid_campaign to NoRecordException and bid_conflict to
        // TransferBidConflictException, so look up a code by its string.
        return when (jsonObject.getString("error")){
            "pending_approval" -> PendingApprovalException()
            "missing_instance" -> MissingInstanceException(
                    if(jsonObject.has("reason")) jsonObject.getString("reason") else "")
            "invalid_external_id" -> InvalidExternalIdException
            "invalid_code" -> InvalidCodeException
            "invalid_device" -> InvalidDeviceException
            "account_banned" -> AccountBannedException
            "registration_started" -> RegistrationStartedException
            "wrong_password" -> WrongPasswordException
            "existing_enrolment" -> ExistingEnrollmentException
            "invalid_checksum" -> InvalidChecksumException
            "invalid_signature" -> InvalidSignatureException
            "invalid_destination" -> InvalidDestinationException
            "no_subscription" -> NoSubscriptionException
            "device_inactive" -> DeviceInactiveException
            "driver_inactive" -> DriverInactiveException
            "invalid_state" -> InvalidStateException
            "transfer_conflict" -> TransferConflictException
            "invalid_transfer_state" -> InvalidTransferStateException
            "bid_not_inserted" -> BidInsertException
            "bid_pickup_not_accesible" -> BidPickupNotAccessibleException
            "bid_amount_too_high" -> BidAmountTooHighException
            "bid_amount_too_low" -> BidAmountTooLowException
            "no_subscription_flexi" -> NoSubscriptionFlexiException
            "invalid_format" -> InvalidFormatException
            "invalid_version" -> InvalidVersionException
            "negative_balance" -> NegativeBalanceException
            "low_balance" -> LowBalanceException
            "positive_debt" -> PositiveDebtException(
                    jsonObject.getJSONObject("debt").getLong("paymentId"),
                    jsonObject.getJSONObject("debt").getDouble("value")
            )
            "invalid_penalty_amount" -> InvalidPenaltyAmountException
            "system_error" -> SystemErrorException
            "invalid_id" -> InvalidIdException
            "invalid_vehicle" -> InvalidVehicleException
            "invalid_tariffs" -> InvalidTariffsException
            "cancel_not_allowed" -> CancelNotAllowedException
            "missing_company" -> MissingCompanyException
            "existing_corporate" -> ExistingCorporateException
            "registration_rejected" -> RegistrationRejectedException
            "pending_approval_missing_company" -> PendingApprovalMissingCompanyException()
            "no_valid_campaign" -> NoRecordException
            "no_pending_messages" -> NoPendingMessagesException
            "voucher_invalid" -> VoucherNotValidException
            "request_failed" -> PaymentFailedException(
                    jsonObject.getInt("paymentResponseCode")
            )
            "withdraw_error" -> WithdrawException(
                    jsonObject.getInt("errorCode"),
                    jsonObject.getString("errorMessage"))
            "bid_conflict" -> TransferBidConflictException
            "client_not_registered" -> ClientNotRegisteredException
            else -> UnknownException
        }

    }

}
