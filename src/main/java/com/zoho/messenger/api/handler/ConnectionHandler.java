/*
 * Base adapter for connection callbacks: subclasses must supply the domain and subdomain, SSL
 * defaults to true, every lifecycle and log callback does nothing, and the app counts as
 * foreground unless overridden.
 */
package com.zoho.messenger.api.handler;

import java.io.IOException;
import java.util.Hashtable;

public abstract class ConnectionHandler implements ConnectionInterface {
    @Override public abstract String getSubDomain();

    @Override public abstract String getDomain();

    @Override public boolean isSSL(){
        return true;
    }

    @Override public void onOpen(){}

    @Override public void onBeforeconnect(){}

    @Override public void onConnect(String username, String password, String server, String version, String port, Hashtable cli_headers) throws IOException{}

    @Override public void onDisconnect(boolean is_exit){}

    @Override public void onReconnect(Hashtable message){}

    @Override public void onLog(String connectionLog){}

    @Override public void onNetworkUp(Hashtable hash){}

    /**
     * This is not declared in ConnectionInterface, so only callers holding a ConnectionHandler can
     * call it.
     */
    public boolean isAppinBackground(){
        return false;
    }
}
