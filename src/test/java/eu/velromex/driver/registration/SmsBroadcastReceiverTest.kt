/*
 * Checks that SmsBroadcastReceiver is declared in the manifest for the SMS retriever action and
 * that its onReceive sends a code from a successful message to the listener set through
 * initOTPListener. A message without a code adds nothing, and a TIMEOUT broadcast calls
 * onOTPTimeOut. The listener is set on the class, not on an instance, so the receiver created
 * later still reaches it.
 */
package eu.velromex.driver.registration

import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import eu.velromex.driver.util.background.SmsBroadcastReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The SMS retriever's broadcast reaches SmsBroadcastReceiver through the manifest and gives the
 * code of the message to the listener the SMS code screen sets.
 */
@RunWith(RobolectricTestRunner::class)
class SmsBroadcastReceiverTest {

    /**
     * Builds an SMS_RETRIEVED_ACTION intent whose extras carry a Status with the given code. A
     * null message leaves EXTRA_SMS_MESSAGE out entirely, as in the timeout case.
     */
    private fun retrieved(status: Int, message: String?) = Intent(SmsRetriever.SMS_RETRIEVED_ACTION).apply {
        putExtras(Bundle().apply {
            putParcelable(SmsRetriever.EXTRA_STATUS, Status(status))
            message?.let { putString(SmsRetriever.EXTRA_SMS_MESSAGE, it) }
        })
    }

    @Test
    fun codeOfTheMessageReachesTheListener() {
        val got = mutableListOf<String>()
        var timedOut = false
        SmsBroadcastReceiver.initOTPListener(object : SmsBroadcastReceiver.OTPReceiveListener {
            override fun onOTPReceived(otp: String) { got += otp }
            override fun onOTPTimeOut() { timedOut = true }
        })
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val receivers = context.packageManager.queryBroadcastReceivers(Intent(SmsRetriever.SMS_RETRIEVED_ACTION), 0)
        // Resolving the action through the package manager shows that the manifest declares the
        // receiver, not only that the class exists.
        assertTrue(receivers.any { it.activityInfo.name == SmsBroadcastReceiver::class.java.name })

        val receiver = SmsBroadcastReceiver()
        receiver.onReceive(context, retrieved(CommonStatusCodes.SUCCESS, "Code: 4821\nThanks"))
        receiver.onReceive(context, retrieved(CommonStatusCodes.SUCCESS, "no code here"))
        receiver.onReceive(context, retrieved(CommonStatusCodes.TIMEOUT, null))
        // Only the first message gives a code: "Code: 4821\nThanks" yields 4821 and "no code here"
        // adds nothing. The TIMEOUT broadcast sets timedOut instead of adding to the list.
        assertEquals(listOf("4821"), got)
        assertTrue(timedOut)
    }
}
