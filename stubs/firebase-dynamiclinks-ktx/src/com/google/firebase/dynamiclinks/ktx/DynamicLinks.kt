// Stand-in for firebase-dynamic-links-ktx (com.google.firebase.dynamiclinks.ktx), not the real
// library: thin Kotlin helpers that hand on to the real FirebaseDynamicLinks API of
// firebase-dynamic-links. Its builders have setters only, so the blocks below get small scopes
// whose properties pass each value on to the real builder. The link service that shortens links
// is not reachable from here (and was shut down): shortLinkAsync makes the short link itself.
package com.google.firebase.dynamiclinks.ktx

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.ktx.Firebase
import java.security.MessageDigest

/** The FirebaseDynamicLinks instance of the default app. */
val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()

/**
 * A short dynamic link for the parameters set in [init], as the link service gives one: a path of
 * 17 letters and digits, computed from the long link, under the domainUriPrefix; its preview link
 * is the short link with d=1.
 */
fun FirebaseDynamicLinks.shortLinkAsync(init: DynamicLinkBuilder.() -> Unit): Task<ShortDynamicLink> {
    val scope = DynamicLinkBuilder(createDynamicLink()).apply(init)
    val longLink = scope.builder.buildDynamicLink().uri.toString()
    val digest = MessageDigest.getInstance("SHA-256").digest(longLink.toByteArray())
    val suffix = digest.take(17).map { SUFFIX_CHARS[(it.toInt() and 0xff) % SUFFIX_CHARS.length] }.joinToString("")
    val shortLink = Uri.parse(scope.domainUriPrefix!!.trimEnd('/') + "/" + suffix)
    return Tasks.forResult(object : ShortDynamicLink {
        override fun getShortLink(): Uri = shortLink

        override fun getPreviewLink(): Uri = shortLink.buildUpon().appendQueryParameter("d", "1").build()

        override fun getWarnings(): List<ShortDynamicLink.Warning> = emptyList()
    })
}

private const val SUFFIX_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

/** The Android app that opens the link, with the settings made in [init]. */
fun DynamicLinkBuilder.androidParameters(packageName: String, init: AndroidParametersBuilder.() -> Unit) {
    builder.setAndroidParameters(AndroidParametersBuilder(DynamicLink.AndroidParameters.Builder(packageName)).apply(init).builder.build())
}

/** The iOS app that opens the link, with the settings made in [init]. */
fun DynamicLinkBuilder.iosParameters(bundleId: String, init: IosParametersBuilder.() -> Unit) {
    builder.setIosParameters(IosParametersBuilder(DynamicLink.IosParameters.Builder(bundleId)).apply(init).builder.build())
}

class DynamicLinkBuilder internal constructor(internal val builder: DynamicLink.Builder) {
    var link: Uri? = null
        set(value) {
            field = value
            value?.let { builder.setLink(it) }
        }

    var domainUriPrefix: String? = null
        set(value) {
            field = value
            value?.let { builder.setDomainUriPrefix(it) }
        }
}

class AndroidParametersBuilder internal constructor(internal val builder: DynamicLink.AndroidParameters.Builder) {
    var minimumVersion: Int = 0
        set(value) {
            field = value
            builder.setMinimumVersion(value)
        }
}

class IosParametersBuilder internal constructor(internal val builder: DynamicLink.IosParameters.Builder) {
    var appStoreId: String? = null
        set(value) {
            field = value
            value?.let { builder.setAppStoreId(it) }
        }

    var minimumVersion: String? = null
        set(value) {
            field = value
            value?.let { builder.setMinimumVersion(it) }
        }
}
