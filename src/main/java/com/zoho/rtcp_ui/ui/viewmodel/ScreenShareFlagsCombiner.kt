/*
 * Pairs the upstream and downstream reconnecting flags, upstream first, as updateReconnecting
 * reads them.
 */
package com.zoho.rtcp_ui.ui.viewmodel

internal fun combineScreenShareFlags(upStream: Boolean, downStream: Boolean): Pair<Boolean, Boolean> {
    return Pair(upStream, downStream)
}
