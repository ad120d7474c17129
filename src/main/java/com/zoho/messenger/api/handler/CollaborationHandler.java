package com.zoho.messenger.api.handler;

public abstract class CollaborationHandler implements ChatInterface {
}
