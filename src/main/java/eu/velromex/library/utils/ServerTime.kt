package eu.velromex.library.utils

/**
 * The server's clock, kept as an offset from the device clock. Until [setServerTimeMillis] is
 * called the offset is zero and this is the device time.
 */
object ServerTime {

    @Volatile
    private var offsetMillis = 0L

    fun currentTimeMillis(): Long = System.currentTimeMillis() + offsetMillis

    fun currentTimeSeconds(): Int = (currentTimeMillis() / 1000L).toInt()

    /**
     * Takes the server's current time (epoch milliseconds), as read from a server answer, so later
     * readings follow the server's clock.
     */
    fun setServerTimeMillis(serverTimeMillis: Long) {
        offsetMillis = serverTimeMillis - System.currentTimeMillis()
    }
}
