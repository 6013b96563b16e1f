/*
 * A view that inflates the block-dialog layout into itself and explains why the driver cannot
 * work: a locked account, or a ban with its end date and time. Two buttons route their clicks
 * through ClickHelper to callbacks supplied later by setCallbacks. setFsmState fills the texts and
 * visibility from FsmData. It can be called directly or through the fsmState binding adapter,
 * which ignores null data.
 */
package eu.velromex.driver.ui.dialog

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.BindingAdapter
import eu.velromex.driver.R
import eu.velromex.driver.databinding.DialogBlockBinding
import eu.velromex.driver.ui.ClickHelper
import eu.velromex.library.repository.model.order.DriverState
import eu.velromex.library.repository.model.order.FsmData
import eu.velromex.library.utils.TimeUtils

class DriverBlockedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

	private val binding: DialogBlockBinding =
		DialogBlockBinding.inflate(LayoutInflater.from(context), this, true)

	init {
		binding.myAccountButton.setOnClickListener {
			// The callback field is read at click time, not at setup, so setCallbacks may run
			// after this; while it is null the click does nothing.
			ClickHelper.executeClickHandler("logoutBlockDialogFragment") { accountCallback?.invoke() }
		}
		binding.contactButton.setOnClickListener {
			ClickHelper.executeClickHandler("logoutBlockDialogFragment") { contactCallback?.invoke() }
		}
	}

	private var accountCallback: (() -> Unit)? = null
	private var contactCallback: (() -> Unit)? = null

	fun setCallbacks(accountCallback: (() -> Unit)? = null, contactCallback: (() -> Unit)? = null) {
		this.accountCallback = accountCallback
		this.contactCallback = contactCallback
	}

	fun setFsmState(fsmData: FsmData) {
		// suspendUntil is in seconds and is scaled to milliseconds, e.g. 90 becomes 90000; a null
		// value becomes 0.
		val expirationDateTime = (fsmData.suspendUntil ?: 0)*1000L
		binding.expirationTv.text = SpannableStringBuilder()
			.append(TimeUtils.getFormattedDate(expirationDateTime)).append("\n")
			.apply {
				val sizeSpan = RelativeSizeSpan(1.66f)
				// start is taken after the date and newline were appended, so the 1.66 size span
				// covers only the hour and minute.
				val start = length
				append(TimeUtils.getFormattedHourAndMinute(expirationDateTime, true))
				setSpan(sizeSpan, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			}


		// An inactive account takes priority over a ban. When the account is active but not
		// Banned, neither branch runs, and the views keep whatever texts and visibility they
		// already had.
		if (!fsmData.active) {
			binding.title.visibility = GONE
			binding.expirationTv.visibility = GONE
			binding.reasonTitle.text = context.getString(R.string.account_locked_title)
			binding.reasonTv.text = context.getString(R.string.account_locked)
		} else if (fsmData.state.newState == DriverState.Banned) {
			binding.title.visibility = VISIBLE
			binding.expirationTv.visibility = VISIBLE
			binding.reasonTitle.text = context.getString(R.string.block_reason_title)
			binding.reasonTv.text = fsmData.banReason.toString()
		}
	}

	companion object {
		@BindingAdapter("bind:fsmState")
		@JvmStatic
		fun setFsmState(view: DriverBlockedView, fsmData: FsmData?) {
			// Null data from binding leaves the view unchanged rather than clearing it.
			if (fsmData != null) {
				view.setFsmState(fsmData)
			}
		}
	}
}
