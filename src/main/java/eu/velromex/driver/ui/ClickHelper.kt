package eu.velromex.driver.ui

import eu.velromex.library.utils.ServerTime
import java.util.HashMap

object ClickHelper {

    private val clickTokenMap = HashMap<String, Long>()

    // Runs the click only if the same token wasn't clicked within the last 500 ms.
    fun executeClickHandler(token: String ,click: () -> Unit) {
        val currentSystemTime = ServerTime.currentTimeMillis()
        // A token never seen before counts as clicked at time 0, so its first click runs. Rejected
        // taps don't update the timestamp, so rapid tapping doesn't extend the 500 ms window.
        if ((currentSystemTime - (clickTokenMap[token] ?: 0)) > 500) {
            clickTokenMap[token] = currentSystemTime
            click()
        }
    }
}
