package eu.velromex.library.utils

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Whether to show a loading shimmer for this loading flag: it appears only when loading lasts
 * [startThresholdMs], and once shown it stays at least [minDurationMs], so quick loads do not
 * flicker. Timers run in [context] (a main-thread scope such as a view model's).
 */
fun LiveData<Boolean>.withShimmerLoading(
    startThresholdMs: Long,
    minDurationMs: Long,
    context: CoroutineContext
): LiveData<Boolean> {
    val shimmer = MediatorLiveData<Boolean>().apply { value = false }
    val scope = CoroutineScope(context)
    var job: Job? = null
    var shownAt = 0L
    shimmer.addSource(this) { loading ->
        job?.cancel()
        job = scope.launch {
            if (loading == true) {
                if (shimmer.value != true) {
                    delay(startThresholdMs)
                    shownAt = SystemClock.uptimeMillis()
                    shimmer.value = true
                }
            } else if (shimmer.value == true) {
                val shownFor = SystemClock.uptimeMillis() - shownAt
                if (shownFor < minDurationMs) delay(minDurationMs - shownFor)
                shimmer.value = false
            }
        }
    }
    return shimmer
}
