/*
 * Defines debug and error logging; the tag defaults to the implementing class's simple name.
 */
package com.zoho.rtcp_core.logger

interface RTCPCoreLogger {
    fun logD(tag : String? = this::class.simpleName, message : Any)
    fun logE(tag : String? = this::class.simpleName, message : Any)
}
