/*
 * An empty abstract base, so a concrete subclass implements all fourteen ChatInterface callbacks.
 */
package com.zoho.messenger.api.handler;

public abstract class ChatHandler implements ChatInterface {
}
