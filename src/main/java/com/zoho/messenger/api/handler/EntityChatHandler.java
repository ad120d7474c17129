/*
 * Declares nothing of its own; concrete subclasses implement every ChatInterface callback.
 */
package com.zoho.messenger.api.handler;

public abstract class EntityChatHandler implements ChatInterface {
}
