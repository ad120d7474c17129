package com.zoho.notebook.nb_watch_comms

/**
 * Tag that marks watch communication logs written on the phone.
 */
private const val LOG_TAG = "WEAR_LOG_ON_MOBILE"
