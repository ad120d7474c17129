/*
 * Adds nothing to ChatInterface, so a concrete subclass implements every callback itself.
 */
package com.zoho.messenger.api.handler;

public abstract class BotHandler implements ChatInterface {
}
