/*
 * Wraps the Play in-app review flow in an RxJava Completable: it first requests review info, and
 * only if that succeeds launches the flow on the given activity, completing when the launch task
 * finishes. A failed request, or any exception while setting up, ends the Completable with an
 * error instead.
 */
package eu.velromex.library.system.review

import android.app.Activity
import android.content.Context

import com.google.android.play.core.review.ReviewManagerFactory

import io.reactivex.Completable

/**
 * App review service implementation
 */
class AppReviewServiceImplementation(private val context: Context) :
    AppReviewService {
    override fun requestAppReview(activity: Activity): Completable {
        return Completable.create { emitter ->
            try {
                val manager = ReviewManagerFactory.create(context)
                val request = manager.requestReviewFlow()
                request.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val reviewInfo = task.result
                        val flow = manager.launchReviewFlow(activity, reviewInfo)
                        flow.addOnCompleteListener {
                            emitter.onComplete()
                        }
                    } else {
                        // A failed task may carry no exception, so a bare Throwable is emitted
                        // then.
                        emitter.onError(task.exception ?: Throwable())
                    }
                }
            } catch(ex : Exception) {
                emitter.onError(ex)
            }
        }
    }

}
