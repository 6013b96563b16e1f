// Stand-in for Huawei HMS Push Kit (com.huawei.hms.push), not the real SDK: a push message with
// its data, built from the bundle the push service delivers (or with the Builder).
package com.huawei.hms.push

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

class RemoteMessage(private val bundle: Bundle) : Parcelable {

    /** The message's data as a JSON object string ("" when it has none). */
    val data: String
        get() = bundle.getString(KEY_DATA) ?: ""

    /** The message's data as a map; data that is not a JSON object gives an empty map. */
    val dataOfMap: Map<String, String>
        get() = runCatching {
            val json = JSONObject(data)
            json.keys().asSequence().associateWith { json.optString(it) }
        }.getOrDefault(emptyMap())

    val messageId: String?
        get() = bundle.getString(KEY_MESSAGE_ID)

    val to: String?
        get() = bundle.getString(KEY_TO)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeBundle(bundle)
    }

    class Builder(private val to: String) {
        private val data = linkedMapOf<String, String>()
        private var messageId: String? = null

        fun addData(key: String, value: String) = apply { data[key] = value }

        fun setData(data: Map<String, String>) = apply {
            this.data.clear()
            this.data.putAll(data)
        }

        fun setMessageId(messageId: String) = apply { this.messageId = messageId }

        fun build(): RemoteMessage = RemoteMessage(Bundle().apply {
            putString(KEY_TO, to)
            putString(KEY_DATA, JSONObject(data as Map<*, *>).toString())
            messageId?.let { putString(KEY_MESSAGE_ID, it) }
        })
    }

    companion object {
        internal const val KEY_DATA = "data"
        internal const val KEY_MESSAGE_ID = "message_id"
        internal const val KEY_TO = "to"

        @JvmField
        val CREATOR = object : Parcelable.Creator<RemoteMessage> {
            override fun createFromParcel(source: Parcel): RemoteMessage =
                RemoteMessage(source.readBundle(RemoteMessage::class.java.classLoader) ?: Bundle())

            override fun newArray(size: Int): Array<RemoteMessage?> = arrayOfNulls(size)
        }
    }
}
