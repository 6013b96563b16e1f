/*
 * Loads a driver's balance totals for a time range into data-bound display fields and requests
 * manual payouts. Both network calls deliver on the main thread, show the base class's waiting
 * dialog for their duration, and are registered with the shared compositeDisposable. A successful
 * fetch runs setTextFields, which sets every observable field and the plain manual-payout
 * properties. Until then those keep their initial values.
 */
package eu.velromex.driver.main.revenues

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import eu.velromex.driver.BaseViewModel
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.network.exceptions.WithdrawException
import eu.velromex.library.repository.model.account.isDriverRide
import eu.velromex.library.repository.model.account.requireDriverType
import eu.velromex.library.repository.model.history.BalanceTotalizer
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.usecase.usecases.DriverAccountUseCase
import eu.velromex.library.utils.TimeUtils

import io.reactivex.android.schedulers.AndroidSchedulers

import timber.log.Timber

class RevenuesViewModel : BaseViewModel() {

    private val accountInteractor: DriverAccountUseCase = VelroMexLibrary.driverAccountInteractor
    /**
     * Appended after each amount and found again by indexOf to place the size span, so it must not
     * occur inside the formatted number.
     */
    private val currency: String = "LEI"

    val balanceBelowThreshold = ObservableField(false)
    val balanceNegative = ObservableField(true)
    val currentBalance = ObservableField(SpannableString(""))

    val revenuesCash = ObservableField(SpannableString(""))
    val revenuesCashVisibility = ObservableInt(View.GONE)
    val revenuesVoucher = ObservableField(SpannableString(""))
    val revenuesCard = ObservableField(SpannableString(""))
    val revenuesBonuses = ObservableField(SpannableString(""))
    val revenuesTips = ObservableField(SpannableString(""))
    val revenuesCancellations = ObservableField(SpannableString(""))

    val settledAmount = ObservableField(SpannableString(""))
    val approvalAmount = ObservableField(SpannableString(""))
    val commissionsAmount = ObservableField(SpannableString(""))
    val orderCount = ObservableField("")
    val orderTime = ObservableField(SpannableString(""))

    val manualPayoutButtonVisible = ObservableBoolean(false)
    /**
     * These are plain properties, not observables, so bindings are not notified when setTextFields
     * changes them.
     */
    var manualPayoutFee: String = ""
    var manualPayoutMinLimit: Int = 0
    /**
     * True when the balance is at least the minimum. For example, a balance of 100.0 with a limit
     * of 100 gives true.
     */
    var manualPayoutMinLimitExceeded = false
    var manualPayoutEnabled: Boolean = false

    private var lastBalanceInterval: Pair<Long, Long> = Pair(0,0)

    fun getDriverType(): OrderDriverType = accountInteractor.driverDetails.requireDriverType()


    /**
     * Stores the requested interval, then fetches. Errors are only logged, so the fields keep
     * their previous values. The dialog is hidden in doFinally, which runs on success, error or
     * disposal.
     */
    fun fetchBalanceTotalizer(startTime: Long, endTime: Long) {
        lastBalanceInterval = Pair(startTime, endTime)
        compositeDisposable.add(accountInteractor
            .fetchBalanceTotalizer(startTime, endTime)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showWaitingDialog() }
            .doFinally { hideWaitingDialog() }
            .subscribe(
                { setTextFields(it) },
                { Timber.e(it) }
            ))
    }

    private fun setTextFields(balanceTotalizer: BalanceTotalizer) {
        // Both threshold checks are inclusive: a balance of 50 with a top-up threshold of 50
        // counts as below the threshold.
        balanceBelowThreshold.set(balanceTotalizer.currentBalance <= balanceTotalizer.flexiTopupThreshold)
        manualPayoutMinLimitExceeded = balanceTotalizer.currentBalance >= balanceTotalizer.manualWithdrawMinLimit
        manualPayoutMinLimit = balanceTotalizer.manualWithdrawMinLimit
        manualPayoutEnabled = balanceTotalizer.manualWithdrawEnabled
        manualPayoutButtonVisible.set(balanceTotalizer.manualPayoutButtonVisible)
        manualPayoutFee = "${balanceTotalizer.manualWithdrawFee} $currency"
        balanceNegative.set(balanceTotalizer.currentBalance < 0)

        currentBalance.set(getAmountSpannableString(balanceTotalizer.currentBalance))

        revenuesCash.set(getAmountSpannableString(balanceTotalizer.cashIncome))
        // Visibility comes from the cached driver details, not from the totals, and is recomputed
        // on each successful fetch.
        revenuesCashVisibility.set(if (!accountInteractor.driverDetails.isDriverRide()) View.GONE else View.VISIBLE)
        revenuesVoucher.set(getAmountSpannableString(balanceTotalizer.voucherIncome))
        revenuesCard.set(getAmountSpannableString(balanceTotalizer.cardIncome))
        revenuesBonuses.set(getAmountSpannableString(balanceTotalizer.promoIncome))
        revenuesTips.set(getAmountSpannableString(balanceTotalizer.tipsIncome))
        revenuesCancellations.set(getAmountSpannableString(balanceTotalizer.cancellationIncome))

        settledAmount.set(getAmountSpannableString(balanceTotalizer.settledAmount))
        approvalAmount.set(getAmountSpannableString(balanceTotalizer.tripIncomePendingApproval))
        commissionsAmount.set(getAmountSpannableString(balanceTotalizer.serviceCharge))

        orderCount.set(balanceTotalizer.tripsCompletedTotal.toString())

        val formattedTime = TimeUtils.formatStatisticsTime(balanceTotalizer.elapsedOnline)
        orderTime.set(getTimeSpannableString(formattedTime))
    }

    /**
     * Reports the outcome as (success, message). The message is empty on success and on most
     * errors. For a WithdrawException it is that exception's errorMessage, or empty if that is
     * null.
     */
    fun requestManualPayout(callback: (Pair<Boolean,String>) -> Unit) {
        compositeDisposable.add(accountInteractor
            .requestManualPayout()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showWaitingDialog() }
            .doFinally { hideWaitingDialog() }
            .subscribe(
                {
                    callback(Pair(true, ""))
                },
                {
                    Timber.e(it)
                    if (it is WithdrawException) {
                        callback(Pair(false, it.errorMessage ?: ""))
                    } else {
                        callback(Pair(false, ""))
                    }
                }
            ))
    }

    /**
     * Formats with two decimals in the default locale. For example, 12.5 gives "12.50 LEI", and
     * the 0.6 size span covers indices 6 to 9, which is the currency alone.
     */
    private fun getAmountSpannableString(value: Double) =
        SpannableString("${String.format("%.2f", value)} $currency").apply {
            setSpan(RelativeSizeSpan(0.6f), indexOf(currency), length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

    /**
     * Expects the text to contain an uppercase H and M. Only the first occurrence of each is
     * shrunk to 60%, with a span one character wide.
     */
    private fun getTimeSpannableString(time: String) =
        SpannableString(time).apply {
            setSpan(
                RelativeSizeSpan(0.6f),
                indexOf("H"),
                indexOf("H") + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                RelativeSizeSpan(0.6f),
                indexOf("M"),
                indexOf("M") + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
}
