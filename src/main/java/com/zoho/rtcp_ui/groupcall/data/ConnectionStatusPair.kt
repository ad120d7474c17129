/*
 * Packs both reconnection flags into a Pair in started-then-succeeded order.
 */
package com.zoho.rtcp_ui.groupcall.data

fun combineConnectionStatus(reconStarted: Boolean, reconSucceeded: Boolean) =
    reconStarted to reconSucceeded
