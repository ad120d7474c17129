/*
 * Has no members; a concrete subclass must implement every ChatInterface callback.
 */
package com.zoho.messenger.api.handler;

public abstract class ThreadHandler implements ChatInterface {
}
