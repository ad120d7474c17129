/*
 * String constants that name screen or call states, such as create, join, incoming, waiting and
 * connected.
 */
package com.zoho.rtcp_ui.ui

object ViewType {
    const val CREATE = "CREATE"
    const val JOIN = "JOIN"
    const val INCOMING = "INCOMING"
    const val WAITING = "WAITING"
    const val ADDDEVICE = "ADDDEVICE"
    const val JOINWITHOUTCONSENT = "JOINWITHOUTCONSENT"
    const val CREATEWITHOUTCONSENT = "CREATEWITHOUTCONSENT"
    const val CONNECTED = "CONNECTED"
}
