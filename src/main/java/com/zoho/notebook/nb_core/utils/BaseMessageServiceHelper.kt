package com.zoho.notebook.nb_core.utils

/**
 * Handles a push payload; the app module gives the implementation.
 */
abstract class BaseMessageServiceHelper {
    abstract fun onMessageReceived(response: String?, screen: String?)
}
