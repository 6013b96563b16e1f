/*
 * Reports back-stack status and finds a fragment's NavController only while the fragment is added,
 * else null.
 */
package androidx.fragment.app

import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

fun Fragment.isOnBackstack() = isInBackStack

fun Fragment.findNavControllerSafely(): NavController? {
    if (!isAdded) return null
    return findNavController()
}
