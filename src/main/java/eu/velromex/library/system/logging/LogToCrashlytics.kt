package eu.velromex.library.system.logging

import timber.log.Timber

/**
 * Reports a non-fatal error. Crashlytics is not on this build's class path, so the error is only
 * logged, through Timber (and so to the log file when file logging is on).
 */
fun logToCrashlytics(throwable: Throwable) {
    Timber.e(throwable, "[non-fatal]")
}

/**
 * Same as logToCrashlytics(this).
 */
@JvmName("logThrowableToCrashlytics")
fun Throwable.logToCrashlytics() {
    logToCrashlytics(this)
}
