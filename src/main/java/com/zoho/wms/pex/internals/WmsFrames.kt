/*
 * Holds ready-made WebSocket text frames for control signals and builds acknowledgement frames
 * whose JSON body carries sequence ids under the key s.
 */
package com.zoho.wms.pex.internals

import io.ktor.websocket.Frame
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

object WmsFrames {
    internal val Pong = Frame.Text("")
    internal val Ping = Frame.Text("-")
    internal val Hold = Frame.Text(".")
    internal val Resume = Frame.Text(",")
    internal val Rtt = Frame.Text("_")

    @Serializable
    data class AcknowledgementData(@SerialName("s") val sequence: String)

    // Acknowledges the given sequence ids as a comma-separated list.
    internal fun Acknowledgement(sequenceIds: List<Long>): Frame.Text {
        // For ids 3 and 7, the sequence field becomes the single string "3,7", so the JSON body is
        // {"s":"3,7"}.
        val data = AcknowledgementData(sequence = sequenceIds.joinToString(","))
        return Frame.Text(PexJson.encodeToString(data))
    }
}
