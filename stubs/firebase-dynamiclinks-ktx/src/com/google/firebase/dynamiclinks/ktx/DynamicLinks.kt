// Stand-in for firebase-dynamic-links-ktx (com.google.firebase.dynamiclinks.ktx), not the real
// library: thin Kotlin helpers that hand on to the real FirebaseDynamicLinks API of
// firebase-dynamic-links. Its builders have setters only, so the blocks below get small scopes
// whose properties pass each value on to the real builder.
package com.google.firebase.dynamiclinks.ktx

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.ktx.Firebase

/** The FirebaseDynamicLinks instance of the default app. */
val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()

/** Builds a short dynamic link from the parameters set in [init]. */
fun FirebaseDynamicLinks.shortLinkAsync(init: DynamicLinkBuilder.() -> Unit): Task<ShortDynamicLink> =
    DynamicLinkBuilder(createDynamicLink()).apply(init).builder.buildShortDynamicLink()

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
