/*
 * Adapts the RTCP UI logger interface to the app's Log, converting each message to a string and
 * keeping its tag.
 */
package com.zoho.notebook.whiteboard

import com.zoho.notebook.nb_core.log.Log
import com.zoho.rtcp_ui.logger.RTCPUiLogger

internal class CollaboratorLogger : RTCPUiLogger {
    override fun logD(tag: String?, message: Any) {
        Log.d(tag, message.toString())
    }

    override fun logE(tag: String?, message: Any) {
        Log.e(tag, message.toString())
    }
}
