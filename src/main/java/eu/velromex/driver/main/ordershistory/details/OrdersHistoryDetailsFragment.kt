/*
 * Takes the order from the navigation arguments and puts it into the view model's orderHistoryItem
 * before the view is returned, so the binding shows it from the start. Once the map view has been
 * laid out, its width and height go with the order id to getStaticMapUrl. The URL then arrives
 * through mapUrl, Glide loads it into the same view, and mapLoadEnded hears whether the load
 * worked. The report button opens the feedback destination.
 */
package eu.velromex.driver.main.ordershistory.details

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import eu.velromex.driver.BaseFragment
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentOrderHistoryDetailsBinding
import eu.velromex.driver.main.MainActivity

/**
 * One order of the history: the binding shows its addresses, times, fare and state and blocks or
 * unblocks its client; the route map is loaded once the map view has its size.
 */
class OrdersHistoryDetailsFragment : BaseFragment() {

    private val viewModel: OrdersHistoryDetailsViewModel by viewModels()
    private lateinit var binding: FragmentOrderHistoryDetailsBinding
    /**
     * lazy defers reading the bundle until first use; requireArguments throws if the fragment was
     * created without arguments.
     */
    private val args: OrdersHistoryDetailsFragmentArgs by lazy { OrdersHistoryDetailsFragmentArgs.fromBundle(requireArguments()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (activity as MainActivity).setTitle(R.string.menu_orders_history)
        binding = FragmentOrderHistoryDetailsBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.orderHistoryItem.set(args.orderItem)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startListenForWaitingDialog(viewModel)

        // doOnLayout waits for a layout pass unless one has already happened, so the size is
        // known; for example, a 1080 by 540 view asks for a 1080 by 540 map.
        binding.mapImageView.doOnLayout {
            viewModel.getStaticMapUrl(it.width, it.height, args.orderItem.orderId)
        }
        viewModel.mapUrl.observe(viewLifecycleOwner) { url ->
            if (url.isNullOrEmpty()) return@observe
            Glide.with(this)
                .load(url)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        viewModel.mapLoadEnded(false)
                        // Returning false leaves Glide's normal handling of the failure, or of the
                        // image, in place.
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        viewModel.mapLoadEnded(true)
                        return false
                    }
                })
                .into(binding.mapImageView)
        }

        // An issue with an order is reported through the feedback screen.
        binding.reportIssueButton.setOnClickListener { findNavControllerSafely()?.navigate(R.id.nav_feedback) }
    }
}
