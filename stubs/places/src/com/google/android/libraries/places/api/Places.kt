// Stand-in for Google Places (com.google.android.libraries.places), not the real SDK: the served
// versions (6.x) no longer have Places.initialize(context, key, locale), which the app calls, and
// need a newer Compose and Material than the app's. It keeps the key and locale it was given.
package com.google.android.libraries.places.api

import android.content.Context
import java.util.Locale

object Places {
    private var apiKey: String? = null
    private var locale: Locale? = null

    @JvmStatic
    fun initialize(context: Context, apiKey: String, locale: Locale?) {
        require(apiKey.isNotEmpty()) { "API key must not be empty" }
        this.apiKey = apiKey
        this.locale = locale
    }

    @JvmStatic
    fun isInitialized(): Boolean = apiKey != null
}
