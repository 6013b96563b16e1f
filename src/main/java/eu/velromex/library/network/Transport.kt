package eu.velromex.library.network

import java.io.IOException

/**
 * One connection to the server that carries the frames of the protocol: single-line JSON
 * strings. open blocks until the connection is up (or throws); every frame that arrives goes to
 * onFrame and the end of the connection, whatever its cause, to onClosed once.
 */
internal interface Transport {

    @Throws(IOException::class)
    fun open(onFrame: (String) -> Unit, onClosed: (Throwable?) -> Unit)

    /**
     * Sends one frame; throws when the connection is gone.
     */
    @Throws(IOException::class)
    fun send(frame: String)

    /**
     * Ends the connection; onClosed is called if it was open.
     */
    fun close()
}
