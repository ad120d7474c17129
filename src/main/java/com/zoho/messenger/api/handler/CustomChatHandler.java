/*
 * Adds no members, so a concrete subclass provides every ChatInterface callback.
 */
package com.zoho.messenger.api.handler;

public abstract class CustomChatHandler implements ChatInterface {
}
