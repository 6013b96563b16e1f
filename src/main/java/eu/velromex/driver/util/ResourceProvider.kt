/*
 * Wraps a Context so callers can fetch drawables, strings, formatted strings and colors by
 * resource id without holding the Context themselves; drawable and color lookups go through
 * ContextCompat so they work across platform versions.
 */
package eu.velromex.driver.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

class ResourceProvider(private val mContext: Context) {
    fun getDrawable(@DrawableRes resId: Int): Drawable? {
        return ContextCompat.getDrawable(mContext, resId)
    }

    fun getString(@StringRes resId: Int): String {
        return mContext.getString(resId)
    }

    /**
     * Fills the string resource's format placeholder with the single value given.
     */
    fun getString(@StringRes resId: Int, value: String): String {
        return mContext.getString(resId, value)
    }

    fun getColor(@ColorRes resId: Int): Int {
        return ContextCompat.getColor(mContext, resId)
    }
}
