package eu.velromex.library.system.review

import android.app.Activity

import io.reactivex.Completable

/**
 * Asks the store for the in-app review dialog over activity.
 */
interface AppReviewService {
    fun requestAppReview(activity: Activity): Completable
}
