/*
 * Wraps the platform's default TLS socket factory so that every socket it creates has TLSv1.2 as
 * its only enabled protocol. The companion supplies the platform's default X.509 trust manager.
 * Each createSocket overload delegates to the wrapped factory and then applies the same protocol
 * step, while cipher suite queries are forwarded unchanged.
 */
package com.zoho.apptics.core.network

import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.net.UnknownHostException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

internal class CustomSSLFactory : SSLSocketFactory() {

    private val internalSSLSocketFactory: SSLSocketFactory

    init {
        // Passing null key managers, trust managers and random source makes the context use the
        // platform default for each.
        val context: SSLContext = SSLContext.getInstance("TLS")
        context.init(null, null, null)
        internalSSLSocketFactory = context.socketFactory
    }

    private fun enableTLSOnSocket(socket: Socket?): Socket? {
        if (socket != null && socket is SSLSocket) {
            // The enabled list is replaced outright, so both TLSv1.3 and older versions are
            // switched off. A socket that is not an SSLSocket is returned untouched.
            socket.enabledProtocols = arrayOf("TLSv1.2")
        }
        return socket
    }

    /**
     * The socket returned here is unconnected, but its protocols are fixed before it connects.
     */
    override fun createSocket(): Socket? = enableTLSOnSocket(internalSSLSocketFactory.createSocket())

    override fun getDefaultCipherSuites(): Array<String> = internalSSLSocketFactory.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = internalSSLSocketFactory.supportedCipherSuites

    @Throws(IOException::class)
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket? = enableTLSOnSocket(internalSSLSocketFactory.createSocket(s, host, port, autoClose))

    @Throws(IOException::class, UnknownHostException::class)
    override fun createSocket(host: String, port: Int): Socket? = enableTLSOnSocket(internalSSLSocketFactory.createSocket(host, port))

    @Throws(IOException::class, UnknownHostException::class)
    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket? = enableTLSOnSocket(internalSSLSocketFactory.createSocket(host, port, localHost, localPort))

    @Throws(IOException::class)
    override fun createSocket(host: InetAddress, port: Int): Socket? = enableTLSOnSocket(internalSSLSocketFactory.createSocket(host, port))

    @Throws(IOException::class)
    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket? =
        enableTLSOnSocket(internalSSLSocketFactory.createSocket(address, port, localAddress, localPort))

    companion object {
        fun getTrustManager(): X509TrustManager? {
            var trustManager: X509TrustManager? = null
            try {
                val trustManagerFactory =
                    TrustManagerFactory.getInstance(
                        TrustManagerFactory.getDefaultAlgorithm()
                    )
                // A null KeyStore makes the factory load the system's default trusted
                // certificates.
                trustManagerFactory.init(null as KeyStore?)
                val trustManagers: Array<TrustManager> = trustManagerFactory.trustManagers
                // Throws IllegalStateException unless exactly one X509TrustManager is returned.
                // This exception is not caught below, so it reaches the caller.
                check(!(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)) { Arrays.toString(trustManagers) + "Unexpected default trust managers:" }
                trustManager = trustManagers[0] as X509TrustManager
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: KeyStoreException) {
                e.printStackTrace()
            }
            // The result is null only when the algorithm lookup or the key store lookup failed.
            return trustManager
        }
    }
}
