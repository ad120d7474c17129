package com.zoho.rtcp_core.connection

/**
 * Delays in milliseconds: the first mute waits 3000, later ones 1500.
 */
private const val INITIAL_MUTE_DELAY = 3000L
private const val MUTE_DELAY = 1500L
