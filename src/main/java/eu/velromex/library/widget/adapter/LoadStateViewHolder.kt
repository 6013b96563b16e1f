/*
 * Renders a paging load-state row: while loading it shows either a progress bar or, when a shimmer
 * layout factory is supplied, a shimmering placeholder; on error it shows a message and a retry
 * button. The constructor builds the whole row before handing its root to the ViewHolder, so bind
 * only toggles visibility and animation.
 */
package eu.velromex.library.widget.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import eu.velromex.library.databinding.ListLoadStateItemBinding

class LoadStateViewHolder<T : ViewBinding>(
        private val shimmerBindingInflater: ((
                inflater: LayoutInflater,
                parent: ViewGroup,
                attachToParent: Boolean
        ) -> T)? = null,
        parent: ViewGroup,
        retry: () -> Unit
) : RecyclerView.ViewHolder(ListLoadStateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            /**
             * Runs once per holder; the placeholder is inflated detached and then added, so it
             * lives inside the shimmer container.
             */
            shimmerBindingInflater?.also {
                val inflater = LayoutInflater.from(parent.context)
                val binding = shimmerBindingInflater.invoke(inflater, parent, false)
                shimmerContainer.addView(binding.root)
            }
        }.root) {

    private val binding = ListLoadStateItemBinding.bind(itemView)
    private val progressBar = binding.progressBar
    private val shimmerContainer = binding.shimmerContainer
    private val errorMsg = binding.errorMsg
    private val retry = binding.retryButton

    init {
        // Inside init the constructor parameter shadows the button property, so retry() calls the
        // supplied lambda.
        this.retry.setOnClickListener {
            retry()
        }
    }

    fun bind(loadState: LoadState) {
        if (shimmerBindingInflater == null) {
            progressBar.isVisible = loadState is LoadState.Loading
        } else {
            progressBar.isVisible = false

            shimmerContainer.isVisible = loadState is LoadState.Loading

            if (loadState is LoadState.Loading) {
                shimmerContainer.startShimmer()
            } else {
                shimmerContainer.stopShimmer()
            }
        }
        // Loading and NotLoading both hide the error views.
        retry.isVisible = loadState is LoadState.Error
        errorMsg.isVisible = loadState is LoadState.Error
    }
}
