package eu.velromex.library.system.logging

import timber.log.Timber

/**
 * The library's log calls. Each goes to Timber, so to every tree planted there: the file of
 * LoggingManager once it is initialised. Messages are written as given, never formatted.
 */
object Logger {

    fun d(message: String) {
        Timber.d(message)
    }

    /**
     * The message is built only when the call is made.
     */
    fun d(message: () -> String) {
        Timber.d(message())
    }

    fun i(message: String) {
        Timber.i(message)
    }

    fun e(message: String) {
        Timber.e(message)
    }

    fun e(throwable: Throwable) {
        Timber.e(throwable)
    }

    fun e(throwable: Throwable, message: String) {
        Timber.e(throwable, message)
    }
}
