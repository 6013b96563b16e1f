package eu.velromex.library.utils

import android.text.SpannedString
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import eu.velromex.library.R
import eu.velromex.library.repository.model.transfer.TransferPenaltiesListModel
import eu.velromex.library.repository.model.transfer.TransferPenaltyModel
import java.util.Locale

/**
 * What cancelling now costs: the current penalty in bold, with the currency in a header line
 * above when [showCurrencyAsHeader] (after each amount otherwise), and a closing question when
 * [enableConfirmationText].
 */
fun TransferPenaltiesListModel.getCancelPenaltySpannedString(
    enableConfirmationText: Boolean = false,
    showCurrencyAsHeader: Boolean = false
): SpannedString = buildSpannedString {
    if (showCurrencyAsHeader) appendCurrencyHeader(currentPenalty.currency)
    append(
        spanFormat(
            SystemUtils.getStringRes(R.string.penalty_cancel_current),
            null,
            SpannedString(buildSpannedString { bold { append(formatAmount(currentPenalty, !showCurrencyAsHeader)) } })
        )
    )
    if (enableConfirmationText) {
        append("\n\n")
        append(SystemUtils.getStringRes(R.string.penalty_cancel_confirm))
    }
}

/**
 * The whole cancellation policy of a transfer: each step's time window (a step without an end
 * lasts until the pickup time [transferDate], in seconds) and amount, the step in force now in
 * bold. With [includeCancelInfo] the cost of cancelling now follows.
 */
fun TransferPenaltiesListModel.getPenaltyInfoSpannedString(
    transferDate: Int,
    includeCancelInfo: Boolean = false,
    showCurrencyAsHeader: Boolean = false
): SpannedString = buildSpannedString {
    if (showCurrencyAsHeader) appendCurrencyHeader(currentPenalty.currency ?: penalties.firstOrNull()?.currency)
    append(SystemUtils.getStringRes(R.string.penalty_info_title))
    penalties.forEach { step ->
        append("\n• ")
        val line = spanFormat(
            SystemUtils.getStringRes(R.string.penalty_info_step),
            null,
            step.startTs?.let { TimeUtils.getTransferFormattedTime(it) } ?: "",
            TimeUtils.getTransferFormattedTime(step.endTs ?: transferDate),
            formatAmount(step, !showCurrencyAsHeader)
        )
        if (step == currentPenalty) bold { append(line) } else append(line)
    }
    if (includeCancelInfo) {
        append("\n\n")
        append(getCancelPenaltySpannedString(showCurrencyAsHeader = false))
    }
}

private fun android.text.SpannableStringBuilder.appendCurrencyHeader(currency: String?) {
    bold { append(String.format(SystemUtils.getStringRes(R.string.penalty_currency_header), currency ?: "")) }
    append("\n\n")
}

private fun formatAmount(penalty: TransferPenaltyModel, withCurrency: Boolean): String =
    String.format(Locale.getDefault(), "%.2f", penalty.amount) +
        if (withCurrency && !penalty.currency.isNullOrBlank()) " ${penalty.currency}" else ""
