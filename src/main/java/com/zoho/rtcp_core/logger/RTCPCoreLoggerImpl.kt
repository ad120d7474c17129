/*
 * Holds a single global logger; until setLogger runs it is null, and callers using logger?. skip
 * logging.
 */
package com.zoho.rtcp_core.logger

object RTCPCoreLoggerImpl {
    internal var logger : RTCPCoreLogger? = null

    fun setLogger(rtcpCoreLogger : RTCPCoreLogger) {
        logger = rtcpCoreLogger
    }
}
