/*
 * Immutable holder for TURN credentials and server URLs; toString prints all three values.
 */
package com.zoho.rtcp_core.rtcp

class TurnServer(userName: String, credential: String, servers: List<String>) {


    val userName = userName
    val credential = credential
    val servers = servers

    override fun toString(): String {
        return "userName = $userName; credential = $credential; servers = $servers"
    }
}
