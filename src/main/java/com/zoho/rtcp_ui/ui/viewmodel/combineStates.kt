/*
 * Packs the downstream, upstream and network flags into one triple, in order.
 */
package com.zoho.rtcp_ui.ui.viewmodel

internal fun combineStates(downStream: Boolean, upStream: Boolean, network: Boolean): Triple<Boolean, Boolean, Boolean> {
    return Triple(downStream, upStream, network)
}
