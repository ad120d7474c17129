/*
 * Wraps a platform SSL socket factory, built from a TLS context with default settings, and makes
 * each SSL socket it returns enable only TLSv1.2. Each createSocket overload passes its arguments
 * unchanged to the inner factory and sends the result through enableTLSOnSocket. The cipher-suite
 * queries are answered by the inner factory as they are. Every method reads the inner factory, so
 * the constructor must succeed before any socket is made.
 */
package com.zoho.zanalytics;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TLSSocketFactory extends SSLSocketFactory {

    /**
     * Set once in the constructor. Every overload delegates here, so replacing it changes which
     * context all later sockets come from.
     */
    public javax.net.ssl.SSLSocketFactory internalSSLSocketFactory;

    public TLSSocketFactory() throws KeyManagementException, NoSuchAlgorithmException
    {

            SSLContext context=SSLContext.getInstance("TLS");
            // Null key managers, trust managers and random source make the JSSE context use the
            // platform defaults for each.
            context.init(null,null,null);
            internalSSLSocketFactory=context.getSocketFactory();

    }
    @Override
    public Socket createSocket() throws IOException
    {
        // This socket is unconnected. Its protocols are restricted before the caller connects it.
        return enableTLSOnSocket(internalSSLSocketFactory.createSocket());
    }
    /**
     * Returns the same socket it was given. A plain or null socket comes back untouched, so
     * callers always get the inner factory's result.
     */
    public final Socket enableTLSOnSocket(Socket socket)
    {
        // Only an SSLSocket has protocols to restrict. setEnabledProtocols replaces the whole
        // enabled list, so after this call TLSv1.2 is the only version the handshake can offer.
        if(socket != null && (socket instanceof SSLSocket))
        {
            ((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1.2"});
        }
        return socket;
    }
    @Override
    public String[] getDefaultCipherSuites() {
        return internalSSLSocketFactory.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return internalSSLSocketFactory.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over the already connected socket s. When autoClose is true, closing the
        // returned socket also closes s.
        return enableTLSOnSocket(internalSSLSocketFactory.createSocket(s, host, port,autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return enableTLSOnSocket(internalSSLSocketFactory.createSocket(host,port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return enableTLSOnSocket(internalSSLSocketFactory.createSocket(host,port,localHost,localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTLSOnSocket(internalSSLSocketFactory.createSocket(host,port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTLSOnSocket(internalSSLSocketFactory.createSocket(address,port,localAddress,localPort));
    }
}
