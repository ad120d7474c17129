/*
 * Hands a fixed domain and subdomain to the messaging library's ConnectionHandler and writes a
 * debug line under the "Notification" tag after each connection lifecycle callback. Each override
 * calls the superclass first, so the base behaviour runs unchanged and logging only follows it.
 */
package com.zoho.notebook.pex

import com.zoho.messenger.api.handler.ConnectionHandler
import com.zoho.notebook.nb_core.log.Log
import java.io.IOException
import java.util.Hashtable

class PexConnectionHandler(private val domain1: String, private val subDomain1: String): ConnectionHandler() {


    override fun getDomain(): String {
        return domain1
    }

    override fun getSubDomain(): String {
        return subDomain1
    }

    @Throws(IOException::class)
    override fun onConnect(wmsid: String, orgid: String, rsid: String, sid: String, xa: String, addinfo: Hashtable<*, *>?) {
        // If the superclass call throws IOException, it propagates and the log line is skipped.
        super.onConnect(wmsid, orgid, rsid, sid, xa, addinfo)
        Log.d("Notification", "Pex: On Connected")
    }

    override fun onDisconnect(isforcedisconnect: Boolean) {
        super.onDisconnect(isforcedisconnect)
        Log.d("Notification", "Pex: Disconnected $isforcedisconnect")
    }

    override fun onOpen() {
        super.onOpen()
        Log.d("Notification", "Pex: Open")
    }

    override fun onReconnect(addinfo: Hashtable<*, *>?) {
        super.onReconnect(addinfo)
        Log.d("Notification", "Pex: Reconnecting...")
    }
}
