package com.zoho.rtcp_core.connection

import com.zoho.rtcp_core.rtcp.DataChannelDataType

/**
 * Callbacks arrive on whatever thread the native channel raises them from.
 */
interface DataChannelObserver {
    /** Called when the data channel is successfully open and ready to use. */
    fun onOpen()
    /** Called when a message is received from the remote peer. */
    fun onMessage(data: DataChannelDataType)
}
