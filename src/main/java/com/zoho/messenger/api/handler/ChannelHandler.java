/*
 * Has no members, so a concrete subclass must supply every ChatInterface callback.
 */
package com.zoho.messenger.api.handler;

public abstract class ChannelHandler implements ChatInterface {
}
