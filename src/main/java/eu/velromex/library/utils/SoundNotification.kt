/*
 * Plays short alert tones for app events through one shared ToneGenerator on the notification
 * stream, with one instance per process handed out by getInstance. Each SoundType carries its tone
 * and its length in milliseconds. playSound stays quiet unless the ringer mode is normal, so
 * vibrate and silent both mute it, and so does a missing AudioManager.
 */
package eu.velromex.library.utils

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator

/**
 * Short alert sounds on the notification stream, one distinct tone per event type.
 */
class SoundNotification private constructor(context: Context) {

    enum class SoundType(val tone: Int, val durationMs: Int) {
        OrderReceived(ToneGenerator.TONE_PROP_BEEP2, 600),
        OrderCanceled(ToneGenerator.TONE_PROP_NACK, 400),
        Chat(ToneGenerator.TONE_PROP_ACK, 200),
        TransferCreated(ToneGenerator.TONE_PROP_PROMPT, 400),
        AirplaneDing(ToneGenerator.TONE_DTMF_9, 300),
        AirplaneDong(ToneGenerator.TONE_DTMF_1, 300)
    }

    private val audioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager?

    private val toneGenerator: ToneGenerator? by lazy {
        // The generator is built on first use. If building it fails, the error is swallowed and
        // the null makes every later playSound do nothing.
        runCatching { ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME) }.getOrNull()
    }

    /** Plays the tone of [type] unless the phone is silent. */
    fun playSound(type: SoundType) {
        if (audioManager?.ringerMode != AudioManager.RINGER_MODE_NORMAL) return
        toneGenerator?.startTone(type.tone, type.durationMs)
    }

    companion object {
        @Volatile
        private var instance: SoundNotification? = null

        /**
         * The volatile field lets the fast path skip the lock. The second check inside the lock
         * keeps two racing threads from both creating an instance.
         */
        fun getInstance(context: Context): SoundNotification =
            instance ?: synchronized(this) { instance ?: SoundNotification(context).also { instance = it } }
    }
}
