/*
 * Converts an android.location.Location to and from a JSON object with Gson's streaming reader and
 * writer; NetworkClient's Gson uses it for every Location it writes or reads. write always emits
 * latitude, longitude and time, and adds the other fields only when present, while read accepts
 * fields in any order.
 */
package eu.velromex.library.network

import android.location.Location

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * A location in the frames: {"latitude", "longitude", "accuracy", "bearing", "speed", "altitude",
 * "time", "provider"}; reading needs only latitude and longitude.
 */
internal class LocationTypeAdapter : TypeAdapter<Location>() {

    override fun write(out: JsonWriter, value: Location?) {
        if (value == null) {
            out.nullValue()
            return
        }
        out.beginObject()
        out.name("latitude").value(value.latitude)
        out.name("longitude").value(value.longitude)
        // A field the Location reports as unset is left out, so a missing key means unset rather
        // than zero.
        if (value.hasAccuracy()) out.name("accuracy").value(value.accuracy.toDouble())
        if (value.hasBearing()) out.name("bearing").value(value.bearing.toDouble())
        if (value.hasSpeed()) out.name("speed").value(value.speed.toDouble())
        if (value.hasAltitude()) out.name("altitude").value(value.altitude)
        out.name("time").value(value.time)
        value.provider?.let { out.name("provider").value(it) }
        out.endObject()
    }

    override fun read(reader: JsonReader): Location? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // Starts with an empty provider that a "provider" key replaces; keys that are absent keep
        // Location's defaults.
        val location = Location("")
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            // A null value is consumed and skipped, so {"speed": null} leaves speed unset instead
            // of making nextDouble throw.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                continue
            }
            when (name) {
                "latitude" -> location.latitude = reader.nextDouble()
                "longitude" -> location.longitude = reader.nextDouble()
                "accuracy" -> location.accuracy = reader.nextDouble().toFloat()
                "bearing" -> location.bearing = reader.nextDouble().toFloat()
                "speed" -> location.speed = reader.nextDouble().toFloat()
                "altitude" -> location.altitude = reader.nextDouble()
                "time" -> location.time = reader.nextLong()
                "provider" -> location.provider = reader.nextString()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return location
    }
}
