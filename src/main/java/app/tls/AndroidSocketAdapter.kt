/*
 * Configures TLS on Android sockets through the platform SSLSockets API, which needs API 29. The
 * companion's create returns an adapter only when isAvailable holds and null otherwise;
 * configureTlsExtensions sets session tickets and the ALPN list, and selectedProtocol reads back
 * what was negotiated.
 */
package app.tls

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import fm.Platform
import java.io.IOException
import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import annotation.binary.c_2

@SuppressLint("NewApi")
@c_2
class AndroidSocketAdapter : SocketAdapter {
    override fun isSupported(sslSocket: SSLSocket) = SSLSockets.isSupportedSocket(sslSocket)
    override fun isSupported() = isAvailable()

    @SuppressLint("NewApi")
    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // An IllegalArgumentException from the platform is rethrown as IOException, with the
        // original kept as its cause.
        try {
            SSLSockets.setUseSessionTickets(sslSocket, true)
            val sslParameters = sslSocket.sslParameters
            sslParameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
            // The edited parameters are assigned back so that the socket uses the new protocol
            // list.
            sslSocket.sslParameters = sslParameters
        } catch (e: IllegalArgumentException) {
            throw IOException("Android internal error", e)
        }
    }

    @SuppressLint("NewApi")
    override fun selectedProtocol(sslSocket: SSLSocket): String? {
        return sslSocket.applicationProtocol.let {
            // Null and empty both mean that no protocol was chosen, so "h2" is returned as is and
            // "" becomes null.
            if (it == null || it == "") {
                null
            } else {
                it
            }
        }
    }

    @c_2
    companion object {

        fun create(): SocketAdapter? {
            return if (isAvailable()) AndroidSocketAdapter() else null
        }

        fun isAvailable(): Boolean {
            return Platform.isAndroid && Build.VERSION.SDK_INT >= 29
        }
    }
}
