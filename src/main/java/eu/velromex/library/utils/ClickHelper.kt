package eu.velromex.library.utils

/**
 * Drops repeated taps: a click runs only if the same token has not run within the last 500 ms.
 */
object ClickHelper {

    private const val MIN_INTERVAL_MS = 500L

    private val lastClicks = HashMap<String, Long>()

    fun executeClickHandler(token: String, click: () -> Unit) {
        val now = ServerTime.currentTimeMillis()
        if (now - (lastClicks[token] ?: 0L) > MIN_INTERVAL_MS) {
            lastClicks[token] = now
            click()
        }
    }
}
