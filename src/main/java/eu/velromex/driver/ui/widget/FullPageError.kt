/*
 * A full-screen error view: it inflates full_page_error_layout into itself, lets callers attach a
 * retry click handler, and shows or hides the inner errorLayout. Each call goes through the view
 * binding created at construction.
 */
package eu.velromex.driver.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FullPageErrorLayoutBinding

class FullPageError @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: FullPageErrorLayoutBinding

    init {
        // The layout editor preview only inflates the views; no binding is created there
        if (isInEditMode) {
            inflate(context, R.layout.full_page_error_layout, this)
        } else {
            // Inflating with attachToParent true adds the layout's views as children of this
            // ConstraintLayout, and the binding refers to those children.
            binding = FullPageErrorLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        }

    }

    fun setOnRetryClickListener(listener: OnClickListener) {
        binding.retryButton.setOnClickListener(listener)
    }


    fun showErrorLayout() {
        binding.errorLayout.visibility = View.VISIBLE
    }

    fun hideErrorLayout() {
        binding.errorLayout.visibility = View.GONE
    }

}
