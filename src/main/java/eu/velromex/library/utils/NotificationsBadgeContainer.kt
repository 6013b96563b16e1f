/*
 * Tracks per-request notification badges in two observable maps, chat counts and pending
 * next-order-start flags, and publishes their merged counts through allBadges. Each synchronized
 * mutator reads its subject's current map, changes that same map in place and re-emits it.
 */
package eu.velromex.library.utils

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

class NotificationsBadgeContainer {

    val chatBadges: BehaviorSubject<MutableMap<Long, Int>> = BehaviorSubject.createDefault(mutableMapOf<Long, Int>())
    val nextOrderStartBadges: BehaviorSubject<MutableMap<Long, Boolean>> = BehaviorSubject.createDefault(mutableMapOf<Long,Boolean>())

    // Chat badge counts, each pending next-order-start notification adds one to its request
    val allBadges: Observable<MutableMap<Long, Int>> = Observable.combineLatest(
        chatBadges,
        nextOrderStartBadges,
        BiFunction { chat, nextOrderStart ->
            val newMap = chat.toMutableMap()
            // Only true flags add one, e.g. chat {5:2} with flags {5:true, 7:true} gives {5:3,
            // 7:1}.
            for ((id,notification) in nextOrderStart) {
                if (notification) {
                    newMap[id] = (newMap[id] ?: 0) + 1
                }
            }
            newMap
        }
    )


    @Synchronized fun notifyNewChatNotification(requestId: Long) {
        val currentBadges = chatBadges.value ?: mutableMapOf()
        val num = (currentBadges[requestId] ?: 0) + 1
        currentBadges[requestId] = num
        chatBadges.onNext(currentBadges)
    }

    /**
     * The whole chat count for the request is dropped, not decremented; returns false only when
     * the id is absent.
     */
    @Synchronized fun removeNewChatNotification(requestId: Long) : Boolean {
        val currentBadges = chatBadges.value
        currentBadges?.let {
            if (!currentBadges.containsKey(requestId)) {
                return false
            }
            currentBadges.remove(requestId)
            chatBadges.onNext(currentBadges)
        }
        return true
    }

    @Synchronized fun notifyNewNextOrderStartNotification(requestId: Long) {
        val currentBadges = nextOrderStartBadges.value ?: mutableMapOf()
        currentBadges[requestId] = true
        nextOrderStartBadges.onNext(currentBadges)
    }

    @Synchronized fun removeNewNextOrderStartNotification(requestId: Long) : Boolean {
        val currentBadges = nextOrderStartBadges.value
        // Because onNext returns Unit, the let result is non-null after a removal, so this yields
        // true; it yields false when the subject holds no map.
        return currentBadges?.let {
            if (!currentBadges.containsKey(requestId)) {
                return false
            }
            currentBadges.remove(requestId)
            nextOrderStartBadges.onNext(currentBadges)
        } != null
    }

    @Synchronized fun removeAllNewNextOrderStartNotification() : Boolean {
        val currentBadges = nextOrderStartBadges.value
        return currentBadges?.let {
            // An empty map returns false without emitting, so subscribers see no redundant update.
            if (currentBadges.isEmpty()) {
                return false
            }
            currentBadges.clear()
            nextOrderStartBadges.onNext(currentBadges)
        } != null
    }



}
