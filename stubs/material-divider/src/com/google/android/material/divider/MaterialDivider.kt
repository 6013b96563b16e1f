// Stand-in for Material's MaterialDivider (com.google.android.material.divider, material >= 1.5),
// not the real class: the material version that links with aapt 1 here (1.2.1) has no divider.
// A plain View filled with a grey line, as the layouts use it (size set by the layout).
package com.google.android.material.divider

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

class MaterialDivider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    init {
        if (background == null) setBackgroundColor(Color.LTGRAY)
    }
}
