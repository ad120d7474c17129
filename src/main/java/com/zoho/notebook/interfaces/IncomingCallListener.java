/*
 * Argument-less callback invoked when an incoming call is received.
 */
package com.zoho.notebook.interfaces;

public interface IncomingCallListener {
    void onReceiveCall();
}
