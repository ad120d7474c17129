/*
 * An empty abstract base; a concrete subclass implements all ChatInterface callbacks.
 */
package com.zoho.messenger.api.handler;

public abstract class PresenceGroupHandler implements ChatInterface {
}
