package eu.velromex.library.utils

/**
 * A fragment that wants the back press first. Returns true when it handled it, so the activity
 * does nothing more.
 */
interface OnBackPressed {
    fun onBackPressed(): Boolean
}
