/*
 * Produces sockets from a TLS SSLContext and restricts every SSL socket that any of its
 * createSocket overrides returns to TLSv1.1 and TLSv1.2. The constructor builds the context with
 * default key managers, trust managers and random source. It also loads the platform default trust
 * store into a TrustManagerFactory and keeps the first resulting trust manager, which callers can
 * fetch. Cipher suite queries pass straight through to the wrapped factory.
 */
package com.zoho.desk.common;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class ZohoDeskSSLSocketFactory extends SSLSocketFactory {
    /**
     * The wrapped factory; every socket creation and cipher suite query is delegated to it.
     */
    private SSLSocketFactory internalSSLSocketFactory;
    private X509TrustManager trustManager;

    public ZohoDeskSSLSocketFactory() throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance("TLS");
        // Null arguments make the context use the platform's default key managers, trust managers
        // and random source.
        context.init(null, null, null);
        internalSSLSocketFactory = context.getSocketFactory();
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trusted certificate
        // authorities.
        trustManagerFactory.init((KeyStore) null);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        // Only the first trust manager is kept, and the cast throws ClassCastException if it is
        // not an X509TrustManager.
        trustManager = (X509TrustManager) trustManagers[0];
    }

    private Socket enableTLSOnSocket(Socket socket) {
        // Null and non-SSL sockets come back unchanged. For SSL sockets the enabled protocol list
        // is replaced, so any protocol not in the array is switched off before the handshake.
        if(socket != null && (socket instanceof SSLSocket)) {
            ((SSLSocket)socket).setEnabledProtocols(new String[] {"TLSv1.1", "TLSv1.2"});
        }
        return socket;
    }

    @Override
    public Socket createSocket() throws IOException {
        return enableTLSOnSocket(internalSSLSocketFactory.createSocket());
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return internalSSLSocketFactory.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return internalSSLSocketFactory.getSupportedCipherSuites();
    }

    /**
     * Returns the trust manager captured in the constructor, which is the same instance on every
     * call.
     */
    public X509TrustManager getTrustManagerFactory() {
        return trustManager;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTLSOnSocket(internalSSLSocketFactory.createSocket(host,port));
        
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTLSOnSocket(internalSSLSocketFactory.createSocket(host,port,localHost,localPort));
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int port) throws IOException {
        return enableTLSOnSocket(internalSSLSocketFactory.createSocket(inetAddress,port));
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTLSOnSocket(internalSSLSocketFactory.createSocket(inetAddress,port,localAddress,localPort));
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return enableTLSOnSocket(internalSSLSocketFactory.createSocket(socket,host,port,autoClose));
    }


}
