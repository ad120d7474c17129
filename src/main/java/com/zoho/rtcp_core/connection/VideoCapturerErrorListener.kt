/*
 * Single-method callback that receives a capture error as a text message.
 */
package com.zoho.rtcp_core.connection

fun interface VideoCapturerErrorListener {
    fun onError(error: String)
}
