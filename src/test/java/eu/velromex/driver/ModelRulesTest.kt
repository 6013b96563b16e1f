/*
 * Pins down rules of the repository models, mappers and server-error parsing by calling them on
 * small hand-built values and comparing the results with literal expectations. The only state the
 * tests share is the default locale. It is set to US before each test and restored afterwards, so
 * formatted numbers come out the same on any machine. Many assertions compare a list of fields
 * against a list of expected values, so one failure message shows every field at once.
 */
package eu.velromex.driver

import com.google.gson.JsonNull
import com.google.gson.JsonParser
import eu.velromex.library.network.dto.transfer.TransferStatus
import eu.velromex.library.network.exceptions.*
import eu.velromex.library.repository.model.account.*
import eu.velromex.library.repository.model.chat.toChatMessage
import eu.velromex.library.repository.model.events.DriverEvent
import eu.velromex.library.repository.model.events.DriverNewChatMessage
import eu.velromex.library.repository.model.events.toDriverEvent
import eu.velromex.library.repository.model.notification.Notification
import eu.velromex.library.repository.model.notification.getMessageToShow
import eu.velromex.library.repository.model.notification.isTransferNotification
import eu.velromex.library.repository.model.order.*
import eu.velromex.library.repository.model.payment.*
import eu.velromex.library.repository.model.transfer.driver.*
import org.json.JSONException
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ModelRulesTest {
    /**
     * Read when the test class is instantiated, before usLocale runs, so restoreLocale puts back
     * the machine's own locale.
     */
    private val savedLocale = Locale.getDefault()

    @Before fun usLocale() = Locale.setDefault(Locale.US)
    @After fun restoreLocale() = Locale.setDefault(savedLocale)

    /**
     * Builds FsmData for a state, which may be null, with the account active by default.
     */
    private fun fsm(state: DriverState?, active: Boolean = true) = FsmData(FsmState(state), active)

    @Test
    fun fsmStates_onlyActiveAccountsForHireOrHiredWork_onlyActiveBannedIsBlocked() {
        // ForHire and Hired with an active account are active and not blocked.
        for (s in listOf(DriverState.ForHire, DriverState.Hired)) {
            assertTrue(fsm(s).isActiveState); assertFalse(fsm(s).isBlockedState)
        }
        // Banned is blocked rather than active.
        assertTrue(fsm(DriverState.Banned).isBlockedState); assertFalse(fsm(DriverState.Banned).isActiveState)
        // An inactive account is inactive, neither active nor blocked, whatever its state, Banned
        // included.
        for (f in listOf(fsm(DriverState.ForHire, active = false), fsm(DriverState.Banned, active = false))) {
            assertTrue(f.isInactiveState); assertFalse(f.isActiveState); assertFalse(f.isBlockedState)
        }
        // A null state is neither active nor blocked.
        assertFalse(fsm(null).isActiveState); assertFalse(fsm(null).isBlockedState)
    }

    @Test
    fun orderStates_fromServerState_andResumableFromBidToDestination() {
        // ArrivedAtPickup alone gives ARRIVED.
        assertEquals(OrderStates.ARRIVED, OrderStates.from(OrderState.ArrivedAtPickup))
        // A second argument of true turns both ArrivedAtPickup and ClientOnBoard into
        // CLIENT_BOARDING; without it, ClientOnBoard gives ON_TRIP.
        assertEquals(OrderStates.CLIENT_BOARDING, OrderStates.from(OrderState.ArrivedAtPickup, true))
        assertEquals(OrderStates.CLIENT_BOARDING, OrderStates.from(OrderState.ClientOnBoard, true))
        assertEquals(OrderStates.ON_TRIP, OrderStates.from(OrderState.ClientOnBoard))
        // Timeout and a missing state both give NO_ORDER.
        assertEquals(OrderStates.NO_ORDER, OrderStates.from(OrderState.Timeout))
        assertEquals(OrderStates.NO_ORDER, OrderStates.from(null))
        val resumable = OrderStates.entries.filter { isResumable(it) }
        // Resumable states are exactly the entries from DRIVER_BID up to but not including
        // PAYMENT, in declaration order, so adding or reordering OrderStates entries changes what
        // this expects.
        assertEquals(OrderStates.entries.subList(OrderStates.DRIVER_BID.ordinal, OrderStates.PAYMENT.ordinal), resumable)
    }

    @Test
    fun addressMappers_searchAddressReadsStreetNumberCity_addressKeepsPoint() {
        // Street, number and city join as "street number, city", and the coordinates carry over.
        assertEquals(Address("Main 5, Cluj", lat = 46.7, long = 23.6),
            SearchAddress("Main", "5", "Cluj", 46.7, 23.6).toAddress())
        // A null number and a blank city are left out along with their separators; a city alone
        // stands by itself.
        assertEquals("Main", SearchAddress("Main", null, " ").toAddress().address)
        assertEquals("Cluj", SearchAddress(null, null, "Cluj").toAddress().address)
        assertEquals(Coordinate(46.7, 23.6), Address("x", lat = 46.7, long = 23.6).toCoordinate())
    }

    @Test
    fun toOrderRequest_resumeKeepsProgress_wonLeavesOrderTsToCaller() {
        val dest = Address("D")
        val stops = listOf(Address("S"))
        // Resuming keeps every progress field: the timestamps, stops, destination, next stop index
        // and pending onboard flag.
        val r = toOrderRequest(OrderResume(requestId = 7, state = OrderState.ClientOnBoard, pendingOnboardConfirmation = true,
            ts = 1, orderTs = 2, onboardTs = 3, stops = stops, destination = dest, nextStopIndex = 0))
        assertEquals(listOf(7L, 1, 2, 3, stops, dest, 0, true),
            listOf(r.requestId, r.ts, r.orderTs, r.onboardTs, r.stops, r.destination, r.nextStopIndex, r.pendingOnboardConfirmation))
        // A won order keeps its id, ts, destination and next stop index, while orderTs stays null
        // and the onboard flag false.
        val w = toOrderRequest(OrderWon(requestId = 8, ts = 4, destination = dest, nextStopIndex = -1))
        assertEquals(listOf(8L, 4, null, dest, -1, false),
            listOf(w.requestId, w.ts, w.orderTs, w.destination, w.nextStopIndex, w.pendingOnboardConfirmation))
    }

    @Test
    fun nextOrderStart_blankMessageShowsNothing() {
        assertEquals("Soon", NextOrderStart(1, 60, "Soon").getDisplayMessage())
        // A message made only of spaces counts as none.
        assertNull(NextOrderStart(1, 60, "  ").getDisplayMessage())
        // A null second argument means there is no offset.
        assertFalse(NextOrderStart(1, null, "Soon").hasOffset())
    }

    @Test
    fun commissions_displayValueWithUnit() {
        assertEquals("LEI", RideCostType.displayString(RideCostType.FIXED))
        assertEquals("%", RideCostType.displayString(RideCostType.PERCENTAGE))
        // Fixed values print with one decimal and a space before the unit; percentages are rounded
        // to one decimal with no space, so 12.34 gives "12.3%".
        assertEquals("5.0 LEI", FlexiCommission(5.0, RideCostType.FIXED).displayString())
        assertEquals("12.3%", FlexiCommission(12.34, RideCostType.PERCENTAGE).displayString())
        // With neither a value nor a type, the result is "0.0" with no unit.
        assertEquals("0.0", FlexiCommission(null, null).displayString())
    }

    @Test
    fun driverType_fallsBackByServiceType() {
        // An explicit type wins over the service type. Without one, Ride falls back to
        // RideStandard and Taxi to Default, as does a null model.
        assertEquals(OrderDriverType.Flexi, DriverModel(type = OrderDriverType.Flexi, serviceType = DriverServiceType.Ride).requireDriverType())
        assertEquals(OrderDriverType.RideStandard, DriverModel(serviceType = DriverServiceType.Ride).requireDriverType())
        assertEquals(OrderDriverType.Default, DriverModel(serviceType = DriverServiceType.Taxi).requireDriverType())
        assertEquals(OrderDriverType.Default, requireDriverType(null))
        // RideFlexi counts as a ride driver; Pro does not.
        assertTrue(DriverModel(type = OrderDriverType.RideFlexi).isDriverRide())
        assertFalse(DriverModel(type = OrderDriverType.Pro).isDriverRide())
        // The service category comes from the type when it is RideFlexi (RideComfort), defaults to
        // Taxi when nothing is set, and is kept when given.
        assertEquals(ServiceCategory.RideComfort, DriverModel(type = OrderDriverType.RideFlexi).requireDriverServiceCategory())
        assertEquals(ServiceCategory.Taxi, DriverModel().requireDriverServiceCategory())
        assertEquals(ServiceCategory.RidePremium, DriverModel(serviceCategory = ServiceCategory.RidePremium).requireDriverServiceCategory())
    }

    @Test
    fun toDriverEvent_picksClassByEventName() {
        val classes = mapOf("transferCreated" to DriverTransferCreated::class, "transferCanceled" to DriverTransferCanceled::class,
            "transferRequestCanceled" to DriverTransferRequestCanceled::class, "transferRequestStarted" to DriverTransferRequestStarted::class,
            "transferAccepted" to DriverTransferAccepted::class, "transferLost" to DriverTransferLost::class,
            "transferTimeout" to DriverTransferTimeout::class, "bidsCanceled" to DriverBidsCanceled::class,
            "newChatMessage" to DriverNewChatMessage::class, "other" to DriverEvent::class)
        // Each event name yields its own event class; the unknown name "other" gives the base
        // DriverEvent.
        classes.forEach { (name, cls) ->
            assertEquals(name, cls, JsonParser.parseString("""{"event":"$name","transferId":3}""").toDriverEvent()::class)
        }
        // The fields of a created transfer, including the nested pickup address, are read from the
        // same JSON object.
        val created = JsonParser.parseString("""{"event":"transferCreated","transferId":3,"dateTs":100,"message":"m",
            "pickup":{"address":"P"},"passengersCount":2}""").toDriverEvent() as DriverTransferCreated
        assertEquals(listOf(3L, 100, "m", "P", 2), listOf(created.transferId, created.dateTs, created.message, created.pickup?.address, created.passengersCount))
        // A JSON null gives the base DriverEvent rather than failing.
        assertEquals(DriverEvent::class, JsonNull.INSTANCE.toDriverEvent()::class)
    }

    @Test
    fun chatAndTransferMappers_keepIds_createTsFallsBackToReceiveTime() {
        // transferId and ts are set after construction and still reach the chat message; its ts is
        // the event's ts.
        val chat = DriverNewChatMessage(1, 2, 3, 4, "hi").apply { transferId = 5; ts = 6 }.toChatMessage()
        assertEquals(listOf(1L, 2L, 5L, 3L, 4L, "hi", 6), listOf(chat.id, chat.requestId, chat.transferId, chat.senderId, chat.receiverId, chat.message, chat.ts))
        // A createTs of 0 falls back to the event's ts, so the item's createTs is 50.
        val event = DriverTransferCreated(dateTs = 100, createTs = 0, pickup = Address("P"), passengersCount = 2).apply { transferId = 9; ts = 50 }
        val item = event.toDriverTransferItem()
        assertEquals(listOf(9L, TransferStatus.CREATED, 100, 50, "P", 2),
            listOf(item.transferId, item.transferStatus, item.dateTs, item.createTs, item.pickup?.address, item.passengersCount))
        // A nonzero createTs of 40 wins over a ts of 50.
        assertEquals(40, DriverTransferCreated(createTs = 40).apply { ts = 50 }.toDriverTransferItem().createTs)
    }

    @Test
    fun notifications_transferEventsAndMessageFallbacks() {
        val event = DriverTransferLost().apply { message = "ro"; messageEn = "en" }
        // Only transfer events mark a notification as a transfer notification; a chat event or a
        // type string alone does not.
        assertTrue(Notification(transferEvent = event).isTransferNotification())
        assertFalse(Notification(transferEvent = DriverNewChatMessage()).isTransferNotification())
        assertFalse(Notification(type = "order_status").isTransferNotification())
        // The message shown is chosen in order: the notification's own non-blank message, then the
        // event's message, then its messageEn.
        assertEquals("own", Notification(message = "own", transferEvent = event).getMessageToShow())
        assertEquals("ro", Notification(message = " ", transferEvent = event).getMessageToShow())
        assertEquals("en", Notification(transferEvent = DriverTransferLost().apply { messageEn = "en" }).getMessageToShow())
        // A message set through setMessageToShow is what a notification without its own message
        // shows.
        event.setMessageToShow("picked")
        assertEquals("picked", Notification(transferEvent = event).getMessageToShow())
        // A chat event's message is not used, so the result is null.
        assertNull(Notification(transferEvent = DriverNewChatMessage(message = "chat")).getMessageToShow())
    }

    @Test
    fun company_emptyWithoutName_addressLeavesOutMissingParts() {
        // A company is empty when it is null or its name is blank.
        assertTrue((null as Company?).isNullOrEmpty())
        assertTrue(Company(name = " ").isNullOrEmpty())
        assertFalse(Company(name = "SRL").isNullOrEmpty())
        // shortString joins street and number, city and county. A null city and a number of 0 are
        // dropped with their separators, and a null address gives an empty string.
        assertEquals("Main 5, Cluj, CJ", CompanyAddress("Main", "Cluj", 5, "CJ").shortString())
        assertEquals("Main, CJ", CompanyAddress("Main", null, 0, "CJ").shortString())
        assertEquals("", (null as CompanyAddress?).shortString())
    }

    @Test
    fun cardsExpireAfterTheirMonth_campaignValidOnlyInItsWindow() {
        // Expiry is judged against the current calendar month: a card for this month is still
        // valid, whether its year has four digits or two.
        val now = Calendar.getInstance()
        val year = now.get(Calendar.YEAR); val month = now.get(Calendar.MONTH) + 1
        assertFalse(Card(expMonth = month, expYear = year).isExpired())
        assertFalse(Card(expMonth = month, expYear = year % 100).isExpired())
        // Stepping back one month also moves the year in January, so the card for last month is
        // expired either way.
        now.add(Calendar.MONTH, -1)
        assertTrue(Card(expMonth = now.get(Calendar.MONTH) + 1, expYear = now.get(Calendar.YEAR)).isExpired())
        // December of last year, given as a two-digit year, is expired; a card with no month is
        // not expired.
        assertTrue(Card(expMonth = 12, expYear = (year - 1) % 100).isExpired())
        assertFalse(Card(expMonth = null, expYear = 2000).isExpired())
        // Campaign bounds are in epoch seconds. A campaign is valid while now lies between begin
        // and end, and not after end.
        val sec = (System.currentTimeMillis() / 1000).toInt()
        assertTrue(ReferralCampaign(beginTs = sec - 60, endTs = sec + 60).isValid())
        assertFalse(ReferralCampaign(beginTs = sec - 120, endTs = sec - 60).isValid())
    }

    @Test
    fun transferItem_bidIncomeAndFee() {
        // A bid of 100 with a 15 percent commission leaves 100 - 15 = 85 as income; amounts print
        // with two decimals and the currency, here EUR.
        val item = DriverTransferItem(driverBid = 100f, commissionPercentage = 15, bids = listOf(DriverTransferBid(1, 90f, "EUR")))
        assertEquals("100.00 EUR", item.driverBidWithCurrency)
        assertEquals("85.00 EUR", item.driverIncomeWithCurrency)
        assertEquals("15%", item.feePercentage)
        assertTrue(item.hasBids()); assertTrue(item.driverHasBid())
        val none = DriverTransferItem(bids = emptyList())
        // Without bids, the income is 0.00 LEI and the fee 0%, and both bid checks are false.
        assertEquals("0.00 LEI", none.driverIncomeWithCurrency)
        assertEquals("0%", none.feePercentage)
        assertFalse(none.hasBids()); assertFalse(none.driverHasBid())
    }

    @Test
    fun documentAspectRatio() {
        assertEquals(1 to 1, DocumentType.DriverPhoto.aspectRatio())
        assertEquals(4 to 3, DocumentType.VehiclePhotoLeft.aspectRatio())
        assertEquals(3 to 2, DocumentType.DriverLicense.aspectRatio())
    }

    @Test
    fun parseErrorMessage_mapsServerCodes() {
        // Each call parses one error body through a fresh GenericException.
        fun parse(json: String) = GenericException().parseErrorMessage(JSONObject(json))
        val objects = mapOf("invalid_external_id" to InvalidExternalIdException, "invalid_code" to InvalidCodeException,
            "invalid_device" to InvalidDeviceException, "account_banned" to AccountBannedException,
            "registration_started" to RegistrationStartedException, "wrong_password" to WrongPasswordException,
            "existing_enrolment" to ExistingEnrollmentException, "invalid_checksum" to InvalidChecksumException,
            "invalid_signature" to InvalidSignatureException, "invalid_destination" to InvalidDestinationException,
            "no_subscription" to NoSubscriptionException, "device_inactive" to DeviceInactiveException,
            "driver_inactive" to DriverInactiveException, "invalid_state" to InvalidStateException,
            "transfer_conflict" to TransferConflictException, "invalid_transfer_state" to InvalidTransferStateException,
            "bid_not_inserted" to BidInsertException, "bid_pickup_not_accesible" to BidPickupNotAccessibleException,
            "bid_amount_too_high" to BidAmountTooHighException, "bid_amount_too_low" to BidAmountTooLowException,
            "no_subscription_flexi" to NoSubscriptionFlexiException, "invalid_format" to InvalidFormatException,
            "invalid_version" to InvalidVersionException, "negative_balance" to NegativeBalanceException,
            "low_balance" to LowBalanceException, "invalid_penalty_amount" to InvalidPenaltyAmountException,
            "system_error" to SystemErrorException, "invalid_id" to InvalidIdException, "invalid_vehicle" to InvalidVehicleException,
            "invalid_tariffs" to InvalidTariffsException, "cancel_not_allowed" to CancelNotAllowedException,
            "missing_company" to MissingCompanyException, "existing_corporate" to ExistingCorporateException,
            "registration_rejected" to RegistrationRejectedException, "no_valid_campaign" to NoRecordException,
            "no_pending_messages" to NoPendingMessagesException, "voucher_invalid" to VoucherNotValidException,
            "bid_conflict" to TransferBidConflictException, "client_not_registered" to ClientNotRegisteredException,
            "not_a_code" to UnknownException)
        // assertSame shows that these codes map to shared singleton objects; an unknown code gives
        // UnknownException.
        objects.forEach { (code, ex) -> assertSame(code, ex, parse("""{"error":"$code"}""")) }
        // The pending approval codes create new instances, so only their type is checked.
        assertTrue(parse("""{"error":"pending_approval"}""") is PendingApprovalException)
        assertTrue(parse("""{"error":"pending_approval_missing_company"}""") is PendingApprovalMissingCompanyException)
        // missing_instance reads reason, defaulting to an empty string.
        assertEquals("car", (parse("""{"error":"missing_instance","reason":"car"}""") as MissingInstanceException).reason)
        assertEquals("", (parse("""{"error":"missing_instance"}""") as MissingInstanceException).reason)
        // positive_debt reads paymentId and value from the nested debt object, while
        // request_failed and withdraw_error read their extra fields from the top level.
        val debt = parse("""{"error":"positive_debt","debt":{"paymentId":12,"value":3.5}}""") as PositiveDebtException
        assertEquals(12L to 3.5, debt.paymentId to debt.value)
        assertEquals(51, (parse("""{"error":"request_failed","paymentResponseCode":51}""") as PaymentFailedException).paymentResponseCode)
        val w = parse("""{"error":"withdraw_error","errorCode":4,"errorMessage":"no"}""") as WithdrawException
        assertEquals(4 to "no", w.errorCode to w.errorMessage)
        // A body without error, or a positive_debt without debt, throws JSONException instead of
        // mapping to UnknownException.
        assertThrows(JSONException::class.java) { parse("""{"reason":"x"}""") }
        assertThrows(JSONException::class.java) { parse("""{"error":"positive_debt"}""") }
    }
}
