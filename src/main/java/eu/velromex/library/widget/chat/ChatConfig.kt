package eu.velromex.library.widget.chat

/**
 * What the chat screen shows at its top: a title ([fragmentTitle], else the contact's [userName],
 * else the screen's initial title) and a subtitle line ([subfragmentTitle], else
 * [clientAddressName]), each line a text with an optional second text after it.
 */
data class ChatConfig(
    val fragmentTitle: String? = null,
    val subfragmentTitle: Pair<String, String?>? = null,
    val userName: String? = null,
    val clientAddressName: Pair<String, String?>? = null
)
