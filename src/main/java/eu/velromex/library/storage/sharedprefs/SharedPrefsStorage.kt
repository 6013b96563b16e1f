package eu.velromex.library.storage.sharedprefs

import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import eu.velromex.library.di.VelroMexLibrary

/**
 * Typed reads and writes over one SharedPreferences file, by the names of SharedPrefsKey. A read
 * of a key that holds nothing gives null. Writes are applied asynchronously (apply()), and seen
 * by reads at once.
 */
class SharedPrefsStorage(private val sharedPreferences: SharedPreferences) {

    fun contains(key: String): Boolean = sharedPreferences.contains(key)

    fun getString(key: String): String? =
        if (sharedPreferences.contains(key)) sharedPreferences.getString(key, null) else null

    fun putString(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    fun getBoolean(key: String): Boolean? =
        if (sharedPreferences.contains(key)) sharedPreferences.getBoolean(key, false) else null

    fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    fun getLong(key: String): Long? =
        if (sharedPreferences.contains(key)) sharedPreferences.getLong(key, 0L) else null

    fun putLong(key: String, value: Long) {
        sharedPreferences.edit().putLong(key, value).apply()
    }

    /**
     * Removes every value of the file, not only the library's.
     */
    fun clear() {
        sharedPreferences.edit().clear().apply()
    }
}

/**
 * Builds SharedPrefsKey.storage over the app's default shared preferences, the file the server
 * settings are written to as well. Needs VelroMexLibrary.setup to have run.
 */
internal fun createStorage(): SharedPrefsStorage =
    SharedPrefsStorage(PreferenceManager.getDefaultSharedPreferences(VelroMexLibrary.context))
