/*
 * Adds no members, so a concrete subclass supplies each ChatInterface callback.
 */
package com.zoho.messenger.api.handler;

public abstract class ServiceChatHandler implements ChatInterface {
}
