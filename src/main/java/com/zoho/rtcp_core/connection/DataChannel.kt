/*
 * Wraps a WebRTC data channel: maps its state to DataChannelState, sends DataChannelDataType
 * payloads as binary buffers, and relays open and message events through an internal adapter to
 * one DataChannelObserver set by setObserver.
 */
package com.zoho.rtcp_core.connection

import com.zoho.rtcp_core.rtcp.DataChannelDataType
import com.zoho.rtcp_core.rtcp.toByteArray
import com.zoho.rtcp_core.rtcp.toDataChannelDataType
import java.nio.ByteBuffer

class DataChannel(val android: org.webrtc.DataChannel) {

    private fun toCommon(state: org.webrtc.DataChannel.State): DataChannelState = when (state) {
        org.webrtc.DataChannel.State.CONNECTING -> DataChannelState.Connecting
        org.webrtc.DataChannel.State.OPEN -> DataChannelState.Open
        org.webrtc.DataChannel.State.CLOSING -> DataChannelState.Closing
        org.webrtc.DataChannel.State.CLOSED -> DataChannelState.Closed
    }

    private var dataChannelObserver:DataChannelObserver? = null

    /**
     * Unregisters the adapter before closing so no callbacks arrive during shutdown; dispose
     * releases the native channel last.
     */
    fun close() {
        android.unregisterObserver()
        android.close()
        android.dispose()
    }

    fun getBufferedAmount(): Long {
        return android.bufferedAmount()
    }

    fun getId(): Int {
        return android.id()
    }

    fun getLabel(): String {
        return android.label()
    }

    fun getReadyState(): DataChannelState {
        return toCommon(android.state())
    }

    /** Sends a message through the data channel. */
    fun send(data: DataChannelDataType): Boolean {
        // The payload is converted to bytes and always sent with the binary flag true; the Boolean
        // result is the WebRTC send outcome.
        val buffer = org.webrtc.DataChannel.Buffer(ByteBuffer.wrap(data.toByteArray()), true)
        return android.send(buffer)
    }

    fun setObserver(observer: DataChannelObserver) {
        this.dataChannelObserver = observer;
        // Only the internal adapter is registered; the stored observer is reached through it.
        android.registerObserver(dcObserver);
    }


    private val dcObserver = object : org.webrtc.DataChannel.Observer {
        override fun onBufferedAmountChange(previous: Long) {
            // Not used.
        }

        // Only the change into OPEN is reported; connecting, closing and closed changes are
        // ignored.
        override fun onStateChange() {
            if (android.state() == org.webrtc.DataChannel.State.OPEN) {
                dataChannelObserver?.onOpen()
            }
        }

        override fun onMessage(buffer: org.webrtc.DataChannel.Buffer?) {
            dataChannelObserver?.onMessage(
                buffer?.data.toDataChannelDataType()
            )
        }

    }
}
