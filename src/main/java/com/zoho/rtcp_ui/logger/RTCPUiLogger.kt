/*
 * Debug and error logging contract; the tag defaults to the implementing class's name.
 */
package com.zoho.rtcp_ui.logger

interface RTCPUiLogger {
    fun logD(tag: String? = this::class.simpleName, message: Any)

    fun logE(tag: String? = this::class.simpleName, message: Any)
}
