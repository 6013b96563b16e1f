// Stand-in for the Kotlin extension of newer firebase-dynamic-links releases
// (com.google.firebase.dynamiclinks.dynamicLinks), not the real library: hands on to the real
// FirebaseDynamicLinks API.
package com.google.firebase.dynamiclinks

import com.google.firebase.Firebase

/** The FirebaseDynamicLinks instance of the default app. */
val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()
