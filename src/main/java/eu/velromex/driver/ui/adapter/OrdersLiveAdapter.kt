/*
 * Shows incoming order requests as a list whose stable row ids are request ids, and hands each
 * request back to the caller when its row is tapped, when its ETA box is tapped, or when its time
 * runs out. Both taps call the caller's listener first and then remove the row here. Expiry only
 * reports the request through itemRemovedListener and leaves removal to the caller. A one-second
 * Rx timer started in init runs the expiry check on the main thread until release() disposes it,
 * and isEmpty follows the list size each time RecyclerView asks for the item count.
 */
package eu.velromex.driver.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView
import eu.velromex.driver.R
import eu.velromex.driver.databinding.OrderLiveListViewItemBinding
import eu.velromex.library.repository.model.order.OrderRequest
import eu.velromex.library.repository.model.order.OrderType
import eu.velromex.library.system.logging.logToCrashlytics
import eu.velromex.library.utils.DistanceUtils
import eu.velromex.library.utils.ServerTime
import eu.velromex.library.utils.TimeUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import java.util.concurrent.TimeUnit
import timber.log.Timber

class OrdersLiveAdapter(
    private val itemClickListener: (orderReq: OrderRequest) -> Unit,
    private val itemEtaClickListener: (orderReq: OrderRequest) -> Unit,
    private val itemRemovedListener: (requestId: Long, isAccepted: Boolean) -> Unit
) : RecyclerView.Adapter<OrdersLiveAdapter.OrdersLiveViewHolder>() {

    private var mRecyclerView: RecyclerView? = null

    /**
     * Kept in insertion order; addItem rejects entries already present, so a request appears at
     * most once.
     */
    private var items: ArrayList<OrderRequest> = ArrayList()

    private val compositeDisposable = CompositeDisposable()

    /**
     * Updated only inside getItemCount, so it reflects the size as of the last count query, which
     * follows each notifyDataSetChanged here.
     */
    val isEmpty = ObservableBoolean(true)

    init {
        setHasStableIds(true)
        startCleanupTimer()
    }

    override fun getItemId(position: Int): Long {
        // Stable ids come from requestId, so every item added must carry a non-null id.
        return items[position].requestId!!
    }

    override fun getItemCount(): Int {
        // Side effect: keeps isEmpty in step with the list whenever RecyclerView reads the count.
        isEmpty.set(items.size == 0)
        return items.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    /**
     * Stops the expiry timer for good. The view model that holds this adapter calls it when it is
     * cleared.
     */
    fun release() {
        compositeDisposable.dispose()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrdersLiveViewHolder {
        val binding = OrderLiveListViewItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return OrdersLiveViewHolder(binding).listenForClick { pos, _ ->
            if (pos in items.indices) {
                items[pos].requestId?.let {
                    itemClickListener(items[pos])
                    // Dropping the row right after the callback means the same request cannot be
                    // handed over twice by a second tap.
                    removeItem(it)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: OrdersLiveViewHolder, position: Int) {
        holder.bind(items[position])
    }

    fun addItem(orderRequest: OrderRequest): Boolean {
        // Duplicates are decided by OrderRequest equality; a full refresh is signalled even when
        // nothing was added.
        val isAdded = if (items.contains(orderRequest)) false else items.add(orderRequest)
        notifyDataSetChanged()
        return isAdded
    }

    fun getItem(position: Int): OrderRequest? = items.getOrNull(position)

    fun removeItem(requestId: Long): Boolean {
        // Removes every entry carrying this id and returns false when none matched.
        val isRemoved = items.removeAll { it.requestId == requestId }
        notifyDataSetChanged()
        return isRemoved
    }

    fun removeAll() {
        items.clear()
        notifyDataSetChanged()
    }

    // Every second reports requests whose driver timeout (plus a 5 s margin) has expired
    private fun startCleanupTimer() {
        // Clearing first disposes any earlier subscription, so a restart from the error handler
        // leaves only one timer running.
        compositeDisposable.clear()
        Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    try {
                        // Filters a copy so the listener may remove items from the list while the
                        // loop runs. With driverTimeout null the limit is 40 + 5 = 45 s: for ts
                        // 1000, a server time of 1046 gives 46 > 45 and the request is reported,
                        // while 1045 is not. A request is reported again on every tick until
                        // something removes it.
                        items.toMutableList().filter { orderReq ->
                            val timeout = orderReq.driverTimeout ?: 40
                            (ServerTime.currentTimeSeconds() - orderReq.ts) > (5 + timeout)
                        }.also {
                            for (orderReq in it) {
                                itemRemovedListener(orderReq.requestId!!, false)
                            }
                        }

                    } catch (e: Exception) {
                        Timber.e(e)
                        logToCrashlytics(e)
                    }
                },
                {
                    // A failed stream is replaced by a fresh one, so expiry checks continue after
                    // an error.
                    startCleanupTimer()
                    logToCrashlytics(it)
                }
            ).also {
                compositeDisposable.add(it)
            }
    }

    inner class OrdersLiveViewHolder(
        val binding: OrderLiveListViewItemBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            binding.root.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            Timber.d("[RecyclerView] CLICK!")
        }

        fun bind(item: OrderRequest) {
            item.apply {
                val address = pickup?.address ?: ""
                val destinationAddress = destination?.address ?: ""
                val distance = pickup?.distance ?: 0.0
                val destinationDistance = destination?.distance ?: 0.0

                val stops = stops?.size ?: 0

                // VIP orders get a yellow ETA box and the premium icon; all other types get green
                // and hide the icon.
                if (orderType == OrderType.Vip) {
                    binding.layoutEta.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.st_yellow))
                    binding.icPremium.visibility = View.VISIBLE
                } else {
                    binding.layoutEta.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.st_green))
                    binding.icPremium.visibility = View.GONE
                }

                // A missing first or last name becomes empty, so the joined text can have a stray
                // leading or trailing space.
                var name = ((client?.firstName ?: "") + " " + (client?.lastName ?: ""))
                name = name.uppercase(Locale.ROOT)

                binding.name.text = name
                // The client name is shown only for corporate orders.
                binding.name.visibility = if (isCorporate) View.VISIBLE else View.GONE

                // Pickup duration goes through TimeUtils.secondsToMinutes, and the ETA shows 0
                // when there is no duration.
                val eta =
                    pickup?.duration?.let { TimeUtils.secondsToMinutes(it.toInt()) } ?: 0

                binding.eta.text = eta.toString()
                binding.layoutEta.setOnClickListener {
                    itemEtaClickListener(this)
                    // Tapping the ETA also drops the row after the caller has been notified.
                    this.requestId?.let { requestId -> removeItem(requestId) }
                }

                binding.pickup.text = address

                binding.destination.text = destinationAddress
                binding.destination.visibility = if (destinationAddress.isBlank()) View.GONE else View.VISIBLE

                // Only a count of exactly 1 takes the singular label; zero also gets the plural
                // text but is hidden just below.
                binding.stops.text = if (stops == 1)
                    stops.toString() + " " + binding.root.context.getString(R.string.stops_count_singular)
                else
                    stops.toString() + " " + binding.root.context.getString(R.string.stops_count_plural)

                binding.stops.visibility = if (stops > 0) View.VISIBLE else View.GONE
                binding.paymentType.text = paymentMethodString()
                // toInt truncates the distance before formatting, so 1234.9 is formatted as 1234.
                binding.distance.text = DistanceUtils.formatDistance(distance.toInt())

                binding.distanceDestination.text = DistanceUtils.formatDistance(destinationDistance.toInt())
                // Visibility is tested on the truncated value, so a distance of 0.7 counts as 0
                // and the field is hidden.
                binding.distanceDestination.visibility = if (destinationDistance.toInt() > 0) View.VISIBLE else View.GONE

            }
        }
    }
}
