/*
 * Carries the app's frames as UTF-8 text lines over one socket. open connects and starts a daemon
 * thread that passes each non-blank line to onFrame, and send writes a line from any thread. The
 * closed flag and finish ensure the socket is closed and onClosed is called at most once,
 * whichever comes first of end of stream, a read or write failure, or close.
 */
package eu.velromex.library.network.tcp

import eu.velromex.library.network.Transport
import eu.velromex.library.system.logging.Logger

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The TCP transport: one socket to hostname:port, frames written as lines terminated by "\n" and
 * read by a reader thread of its own.
 */
internal class TcpService(
    private val hostname: String,
    private val port: Int,
    private val connectTimeoutMillis: Int
) : Transport {

    /**
     * Created once, and a closed socket cannot reconnect, so each instance serves a single open.
     */
    private val socket = Socket()
    private lateinit var output: OutputStream
    private val closed = AtomicBoolean(false)
    private var closedListener: ((Throwable?) -> Unit)? = null

    override fun open(onFrame: (String) -> Unit, onClosed: (Throwable?) -> Unit) {
        closedListener = onClosed
        try {
            socket.connect(InetSocketAddress(hostname, port), connectTimeoutMillis)
            socket.tcpNoDelay = true
            socket.keepAlive = true
            output = socket.getOutputStream()
        } catch (e: IOException) {
            // Set before closing so that finish stays a no-op: a failed connect is reported only
            // by the thrown exception, never through onClosed.
            closed.set(true)
            try {
                socket.close()
            } catch (ignored: IOException) {
            }
            throw e
        }
        val reader = BufferedReader(InputStreamReader(socket.getInputStream(), Charsets.UTF_8))
        Thread({
            var cause: Throwable? = null
            try {
                while (true) {
                    // End of stream from the server ends the loop with a null cause. After
                    // close(), readLine throws, but finish has already run by then.
                    val line = reader.readLine() ?: break
                    if (line.isNotBlank()) onFrame(line)
                }
            } catch (e: IOException) {
                cause = e
            }
            finish(cause)
        }, "velromex-tcp-reader").apply { isDaemon = true }.start()
        Logger.d("[TCP] connected to $hostname:$port")
    }

    override fun send(frame: String) {
        if (closed.get()) throw IOException("connection closed")
        try {
            // Keeps frames sent from several threads from interleaving on the stream.
            synchronized(this) {
                output.write((frame + "\n").toByteArray(Charsets.UTF_8))
                output.flush()
            }
        } catch (e: IOException) {
            finish(e)
            throw e
        }
    }

    override fun close() {
        finish(null)
    }

    private fun finish(cause: Throwable?) {
        if (closed.compareAndSet(false, true)) {
            try {
                socket.close()
            } catch (ignored: IOException) {
            }
            Logger.d("[TCP] disconnected from $hostname:$port ${cause?.message ?: ""}")
            closedListener?.invoke(cause)
        }
    }
}
