/*
 * Shows a full-screen notice for a driver whose account is locked or banned, with two optional
 * callbacks supplied through the constructor. The host calls setDriverState to pick the
 * locked-account or ban texts, and setExpiration to show when the block ends. Both methods write
 * through the binding, so they only work after onCreateView has run. The two buttons pass taps
 * through ClickHelper to the account and contact callbacks.
 */
package eu.velromex.driver.ui.dialog

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import eu.velromex.driver.R
import eu.velromex.driver.databinding.DialogBlockBinding
import eu.velromex.driver.ui.ClickHelper
import eu.velromex.library.repository.model.order.BanReason
import eu.velromex.library.repository.model.order.DriverState
import eu.velromex.library.utils.TimeUtils

class BlockDialogFragment(
    private val accountCallback: (() -> Unit)? = null,
    private val contactCallback: (() -> Unit)? = null
) : BaseFullScreenDialogFragment() {

    private lateinit var binding: DialogBlockBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogBlockBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.myAccountButton.setOnClickListener {
            ClickHelper.executeClickHandler("logoutBlockDialogFragment") {
                accountCallback?.invoke()
            }
        }
        binding.contactButton.setOnClickListener {
            ClickHelper.executeClickHandler("logoutBlockDialogFragment") {
                contactCallback?.invoke()
            }
        }
    }

    /**
     * Builds two lines from one timestamp: the date, then the hour and minute at 1.66 times the
     * size. start is taken after the newline, so the span enlarges only the time.
     */
    fun setExpiration(timestampInMs: Long) {
        val expirationTv = binding.expirationTv
        val spannableString = SpannableStringBuilder().apply {
            append(TimeUtils.getFormattedDate(timestampInMs)).append("\n")
            val spanSize = RelativeSizeSpan(1.66f)
            val start = length
            append(TimeUtils.getFormattedHourAndMinute(timestampInMs, true))
            setSpan(spanSize, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        expirationTv.text = spannableString
    }

    /**
     * An inactive account always gets the locked texts and hides the title and expiration,
     * whatever its state. When the account is active, only Banned changes the views, and every
     * other state leaves them as they were. A null ban reason shows an empty reason.
     */
    fun setDriverState(state: DriverState, banReason: BanReason?, active: Boolean) {
        if (!active) {
            binding.title.visibility = View.GONE
            binding.expirationTv.visibility = View.GONE
            binding.reasonTitle.text = getString(R.string.account_locked_title)
            binding.reasonTv.text = getString(R.string.account_locked)
        } else if (state == DriverState.Banned) {
            binding.title.visibility = View.VISIBLE
            binding.expirationTv.visibility = View.VISIBLE
            binding.reasonTitle.text = getString(R.string.block_reason_title)
            binding.reasonTv.text = banReason?.toString() ?: ""
        }
    }
}
