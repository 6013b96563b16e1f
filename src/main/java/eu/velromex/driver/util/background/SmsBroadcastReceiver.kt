/*
 * Receives SMS Retriever broadcasts and passes either a one-time code taken from the message or a
 * timeout to a listener. The listener lives in a companion field shared by all instances.
 * initOTPListener must therefore be called before a broadcast arrives, or results are dropped, and
 * a later call replaces the earlier listener. On success, the code is the text on the first line
 * between its first and second colon, trimmed.
 */
package eu.velromex.driver.util.background

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import eu.velromex.library.system.logging.Logger

class SmsBroadcastReceiver: BroadcastReceiver() {
    companion object{
        /**
         * Static holder, so one listener serves every receiver instance the system creates.
         */
        private var otpReceiver: OTPReceiveListener? = null
        fun initOTPListener(receiver: OTPReceiveListener) {
            otpReceiver = receiver
        }
    }

    override fun onReceive(context: Context, intent: Intent) {

        Logger.d("SmsBroadcastReceiver - onReceive() - intent: $intent")

        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {

            // A broadcast without extras is ignored.
            val extras = intent.extras ?: return

            // Missing or non-Status extras give a null status code, which matches neither branch,
            // so nothing happens.
            val status = extras.getParcelable<Parcelable>(SmsRetriever.EXTRA_STATUS) as? Status
            when (status?.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    // Get SMS message contents
                    val otpMessage = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE)
                    // Absent or blank text stops here without notifying the listener.
                    if(otpMessage.isNullOrBlank()) return

                    Logger.d("SmsBroadcastReceiver - onReceive() - otpMessage received")

                    otpReceiver?.apply {
                        // For example, "Your code: 4821" yields "4821", and "Code: 12:34" yields
                        // only "12". A first line without a colon throws
                        // IndexOutOfBoundsException, which is caught below, so the listener gets
                        // nothing.
                        try {
                            // The code follows the first ':' on the first line of the message
                            val finalMessage = otpMessage.split(Regex("\n")).dropLastWhile { it.isEmpty() }.toTypedArray()[0].split(":")[1].trim()

                            Logger.d("SmsBroadcastReceiver - onReceive() - otpMessage parsed")

                            onOTPReceived(finalMessage ?: return)
                        }
                        catch (e: IndexOutOfBoundsException) {
                            // Only index errors are caught; any other exception propagates out of
                            // onReceive.
                            Logger.e("SmsBroadcastReceiver - onReceive() - could not parse otpMessage")
                            Logger.e(e)
                        }
                    }
                }
                CommonStatusCodes.TIMEOUT -> {
                    Logger.e("SmsBroadcastReceiver - onReceive() - TIMEOUT")
                    // A timeout reaches the listener even though there is no message text.
                    otpReceiver?.onOTPTimeOut()
                }
            }
        }
    }

    /**
     * Implemented by whoever registers through initOTPListener; onOTPReceived gets the trimmed
     * code text.
     */
    interface OTPReceiveListener {
        fun onOTPReceived(otp: String)
        fun onOTPTimeOut()
    }
}
