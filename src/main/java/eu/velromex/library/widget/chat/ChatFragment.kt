/*
 * Shows a chat as a dialog fragment: onViewCreated fills the header, wires the send button and
 * suggestions, loads the paged history and subscribes to server pushes for this order or transfer.
 * Sent and pushed messages go through addLocal. The first such message copies the loaded history
 * into localMessages and switches the paging source to that list. Each refresh then reloads the
 * list, sorted newest first. All subscriptions are held in disposables and end when the view is
 * destroyed.
 */
package eu.velromex.library.widget.chat

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.velromex.library.R
import eu.velromex.library.repository.model.chat.ChatMessage
import eu.velromex.library.utils.ServerTime
import eu.velromex.library.utils.TimeUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Chat between the driver and a client about the contract's order or transfer: the history
 * (newest at the bottom), messages pushed by the server as they come, a text field with a send
 * button and quick [suggestions] that fill the field. The contact's messages show
 * [contactAvatarRes], the driver's [myAvatarRes]. The title comes from the contract's chat config,
 * else [initTitle].
 */
class ChatFragment(
    @DrawableRes private val contactAvatarRes: Int,
    @DrawableRes private val myAvatarRes: Int,
    private val initTitle: String,
    private val chatContract: ChatContract,
    private val suggestions: List<String>
) : DialogFragment() {

    /**
     * Cleared in onDestroyView, which ends every subscription but keeps the container usable if
     * the view is created again.
     */
    private val disposables = CompositeDisposable()

    /** Messages sent or received while the chat is open, after the history shown; the history is then read from them. */
    private val localMessages = mutableListOf<ChatMessage>()
    /**
     * False until the first addLocal; after that every history load reads localMessages instead of
     * the server.
     */
    private var useLocalMessages = false

    private val adapter = MessagesAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_chat, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val config = chatContract.chatConfig
        // A blank fragmentTitle is still used; a blank userName falls through to initTitle.
        view.findViewById<TextView>(R.id.chatTitleTv)?.text = config.fragmentTitle ?: config.userName?.takeIf { it.isNotBlank() } ?: initTitle
        view.findViewById<TextView>(R.id.chatSubtitleTv)?.let { subtitle ->
            val line = config.subfragmentTitle ?: config.clientAddressName
            // Pair("Main St", "5") shows "Main St 5", and Pair("Main St", null) shows "Main St".
            subtitle.text = line?.let { listOfNotNull(it.first, it.second).joinToString(" ") } ?: ""
            subtitle.visibility = if (line == null) View.GONE else View.VISIBLE
        }
        view.findViewById<View>(R.id.chatCloseBtn)?.setOnClickListener { dismiss() }

        val recycler = view.findViewById<RecyclerView>(R.id.chatRecyclerView)!!
        // History comes newest first, so item 0 is drawn at the bottom and older messages stack
        // above it.
        recycler.layoutManager = LinearLayoutManager(requireContext()).apply { reverseLayout = true }
        recycler.adapter = adapter

        val input = view.findViewById<EditText>(R.id.chatInputEt)!!
        view.findViewById<View>(R.id.chatSendBtn)!!.setOnClickListener {
            // Whitespace-only input is not sent. The field is cleared at once, before the server
            // answers.
            val text = input.text.toString().trim()
            if (text.isNotEmpty()) {
                send(text)
                input.setText("")
            }
        }
        view.findViewById<LinearLayout>(R.id.chatSuggestionsLayout)?.let { layout ->
            suggestions.forEach { suggestion ->
                layout.addView(TextView(requireContext()).apply {
                    text = suggestion
                    setPadding(24, 12, 24, 12)
                    // Puts the cursor after the inserted suggestion so the user can keep typing.
                    setOnClickListener { input.setText(suggestion); input.setSelection(suggestion.length) }
                })
            }
        }

        loadHistory()
        // retry resubscribes after any upstream error, so pushed messages keep arriving after a
        // failure.
        disposables.add(
            chatContract.newChatMessageFromServerFlowable()
                .filter { belongsHere(it) }
                .retry()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ addLocal(it) }, {})
        )
    }

    /** Shows the chat with [animations] (enter, exit) on the fragment transaction. */
    fun show(manager: FragmentManager, tag: String?, animations: Pair<Int, Int>) {
        // Uses add, not replace, so the screen below stays in place under the dialog.
        manager.beginTransaction()
            .setCustomAnimations(animations.first, animations.second)
            .add(this, tag)
            .commit()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * A contract id that is null never matches, so a message counts when either non-null id is
     * equal.
     */
    private fun belongsHere(message: ChatMessage): Boolean =
        (chatContract.transferId != null && message.transferId == chatContract.transferId) ||
            (chatContract.requestId != null && message.requestId == chatContract.requestId)

    private fun loadHistory() {
        // Without a request id nothing is loaded and the list stays empty.
        val requestId = chatContract.requestId ?: return
        // The lambda reads useLocalMessages on each load, so it picks up the switch made in
        // addLocal.
        disposables.add(
            chatContract.fetchOrderChatHistoryPaginated({ useLocalMessages }, requestId) { localMessages.sortedByDescending { it.ts } }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ adapter.submitData(viewLifecycleOwner.lifecycle, it) }, {})
        )
    }

    private fun send(text: String) {
        // Sending silently does nothing when the request or receiver id is missing.
        val requestId = chatContract.requestId ?: return
        val receiverId = chatContract.receiverUserId ?: return
        // On success the message is added locally with the returned id and the server-adjusted
        // time. On failure the text goes back into the field only if it is still empty, so newer
        // typing is not overwritten.
        disposables.add(
            chatContract.sendChatMessage(requestId, chatContract.transferId, receiverId, text)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ id ->
                    addLocal(
                        ChatMessage(
                            id = id.toLong(),
                            requestId = requestId,
                            transferId = chatContract.transferId,
                            senderId = chatContract.senderUserId,
                            receiverId = receiverId,
                            message = text,
                            ts = ServerTime.currentTimeSeconds()
                        )
                    )
                }, { view?.findViewById<EditText>(R.id.chatInputEt)?.takeIf { it.text.isEmpty() }?.setText(text) })
        )
    }

    private fun addLocal(message: ChatMessage) {
        // Seeds the local list from the items already loaded, so switching sources keeps the
        // history on screen.
        if (!useLocalMessages) localMessages.addAll(adapter.snapshot().items)
        // Skips a message whose id is already present, such as a push of one just sent; messages
        // with a null id are always added.
        if (localMessages.none { it.id != null && it.id == message.id }) localMessages.add(message)
        useLocalMessages = true
        // Starts a new load, which now takes its pages from localMessages.
        adapter.refresh()
    }

    private inner class MessagesAdapter : PagingDataAdapter<ChatMessage, MessageViewHolder>(DIFF) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MessageViewHolder(parent)

        override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
            // A message with a null senderId is drawn as the contact's.
            getItem(position)?.let { holder.bind(it, it.senderId != null && it.senderId == chatContract.senderUserId) }
        }
    }

    private inner class MessageViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LinearLayout(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = LinearLayout.HORIZONTAL
        setPadding(16, 8, 16, 8)
    }) {
        private val row = itemView as LinearLayout
        private val avatar = ImageView(parent.context).apply { layoutParams = LinearLayout.LayoutParams(64, 64) }
        private val text = TextView(parent.context).apply { setPadding(16, 0, 16, 0) }

        init {
            row.addView(avatar)
            row.addView(text)
        }

        fun bind(message: ChatMessage, mine: Boolean) {
            avatar.setImageResource(if (mine) myAvatarRes else contactAvatarRes)
            // ts is in seconds and is turned into milliseconds; the text "Hi" at 14:05 shows as
            // "Hi\n14:05".
            text.text = "${message.message.orEmpty()}\n${TimeUtils.getFormattedHourAndMinute(message.ts * 1000L, true)}"
            row.gravity = Gravity.START
            // RTL direction with START gravity mirrors the row, putting the driver's avatar and
            // text on the right.
            row.layoutDirection = if (mine) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<ChatMessage>() {
            // Items with a null id never match, so DiffUtil treats them as new on every refresh.
            override fun areItemsTheSame(oldItem: ChatMessage, newItem: ChatMessage) =
                oldItem.id != null && oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ChatMessage, newItem: ChatMessage) = oldItem == newItem
        }
    }
}
