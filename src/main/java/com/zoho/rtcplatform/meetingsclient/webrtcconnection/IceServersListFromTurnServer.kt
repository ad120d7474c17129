/*
 * Wraps a TURN server's servers, user name and credential into a list that holds exactly one ICE
 * server entry.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

import com.zoho.rtcp_core.connection.IceServer
import com.zoho.rtcp_core.rtcp.TurnServer

fun TurnServer.toIceServersList(): List<IceServer> {
    val turnServerList = ArrayList<IceServer>()
    turnServerList.add(
        IceServer(
            server = this.servers,
            username = this.userName,
            password = this.credential
        )
    )
    return turnServerList
}
