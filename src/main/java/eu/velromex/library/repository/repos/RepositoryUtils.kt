package eu.velromex.library.repository.repos

import android.content.Context
import android.net.Uri

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import eu.velromex.library.network.NetworkClient
import eu.velromex.library.repository.model.events.DriverEvent
import eu.velromex.library.repository.model.events.toDriverEvent
import eu.velromex.library.repository.model.filters.FilterItem
import eu.velromex.library.repository.model.filters.FilterOption

import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.util.Base64

/**
 * The Type of T, with its type arguments (List<DocumentModel>...), for Gson.
 */
internal inline fun <reified T> typeOf(): Type = object : TypeToken<T>() {}.type

/**
 * The filters as sent: each option's name with the array of its items' serialised values, the
 * items that count for nothing (Anytime) left out.
 */
internal fun NetworkClient.filtersJson(filters: Map<FilterOption, Set<FilterItem>>): JsonObject =
    JsonObject().apply {
        filters.forEach { (option, items) ->
            add(option.name, JsonArray().apply {
                items.filterNot { it.ignoredInFinalSelection }
                    .forEach { add(gson.toJsonTree(it.serialisedValue)) }
            })
        }
    }

/**
 * The bytes behind uri (a file or a content provider's), in base64, as a file is sent.
 */
internal fun encodeContent(context: Context, uri: Uri): String {
    val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
        ?: throw IOException("cannot read $uri")
    return Base64.getEncoder().encodeToString(bytes)
}

internal fun encodeContent(file: File): String = Base64.getEncoder().encodeToString(file.readBytes())

/**
 * The driver event of an event frame: its data read by toDriverEvent, with the frame's name as the
 * "event" field when the data has none; null when unreadable.
 */
internal fun driverEvent(name: String, data: JsonElement): DriverEvent? =
    runCatching {
        val json = if (data.isJsonObject) data.asJsonObject.deepCopy() else JsonObject()
        if (!json.has("event")) json.addProperty("event", name)
        json.toDriverEvent()
    }.getOrNull()
