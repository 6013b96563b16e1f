package eu.velromex.library.utils

import io.reactivex.Completable

/**
 * Side actions for a Completable: when it is subscribed, when it completes and when it fails.
 */
class CompletableCallbacks(
    val onStart: (() -> Unit)? = null,
    val onComplete: (() -> Unit)? = null,
    val onError: ((Throwable) -> Unit)? = null
)

/**
 * Runs [callbacks] alongside this Completable; with no callbacks it is returned unchanged.
 */
@JvmName("doOnCompletable")
fun Completable.doOn(callbacks: CompletableCallbacks?): Completable =
    if (callbacks == null) this else this
        .doOnSubscribe { callbacks.onStart?.invoke() }
        .doOnComplete { callbacks.onComplete?.invoke() }
        .doOnError { callbacks.onError?.invoke(it) }

fun doOn(completable: Completable, callbacks: CompletableCallbacks?): Completable = completable.doOn(callbacks)
