/*
 * Converts a DataChannelDataType to and from a big-endian byte layout: an int type, one packet
 * byte, three short-prefixed UTF-8 strings, then two int lengths followed by the sync and binary
 * payloads. The encoder sizes the array exactly before writing and leaves out any null field. The
 * decoder reads every header field without checks, so a message round-trips only when the type and
 * packet type are set. Decoding stops after the packet byte when the conference id length is zero
 * or negative.
 */
package com.zoho.rtcp_core.rtcp

import java.nio.Buffer
import java.nio.ByteBuffer

fun DataChannelDataType. toByteArray(): ByteArray {
    // Strings carry a short length prefix, sync and binary data an int length prefix.
    var capacity = if (mType != null) 4 else 0
    if (packetType != null) capacity++
    val conferenceIdBytes = conferenceId?.toByteArray()?.also { capacity += it.size + 2 }
    val processIdBytes = processId?.toByteArray()?.also { capacity += it.size + 2 }
    val userIdBytes = userId?.toByteArray()?.also { capacity += it.size + 2 }
    val syncDataBytes = syncData?.toByteArray()?.also { capacity += it.size }
    val binaryDataBytes = binaryData?.toByteArray()?.also { capacity += it.size }
    // The two int length prefixes (8 bytes) are written once if either payload exists, with 0 for
    // the missing one.
    if (syncDataBytes != null || binaryDataBytes != null) capacity += 8
    // With only mType, packetType and a three-byte conferenceId, the array is 4 + 1 + 5 = 10 bytes
    // and is filled completely.
    val buffer = ByteBuffer.wrap(ByteArray(capacity))

    mType?.let(buffer::putInt)
    packetType?.let(buffer::put)

    conferenceIdBytes?.let {
        buffer.putShort(it.size.toShort())
        buffer.put(it)
    }

    processIdBytes?.let {
        buffer.putShort(it.size.toShort())
        buffer.put(it)
    }

    userIdBytes?.let {
        buffer.putShort(it.size.toShort())
        buffer.put(it)
    }

    // Both length prefixes precede the sync and binary payloads.
    if (syncDataBytes != null || binaryDataBytes != null) {
        buffer.putInt(syncDataBytes?.size ?: 0)
        buffer.putInt(binaryDataBytes?.size ?: 0)
        syncDataBytes?.let { buffer.put(it) }
        binaryDataBytes?.let { buffer.put(it) }
    }

    (buffer as Buffer).flip()
    return buffer.array()
}

/**
 * On a top-level function this locks one shared monitor, so only one decode runs at a time across
 * all threads.
 */
@Synchronized
fun ByteBuffer?. toDataChannelDataType(): DataChannelDataType {
    // A null receiver yields a DataChannelDataType with every field null.
    val data = DataChannelDataType()
    this?.let{
        // Reads start at the buffer's current position and advance it; a buffer with fewer than 5
        // remaining bytes throws BufferUnderflowException here.
        data.mType = it.int
        data.packetType = it.get()

        var size = it.short
        // Every later field is read only when the conference id length is positive, so without it
        // the result holds just the type and packet type.
        if(size > 0) {
            val conferenceIdValue = ByteArray(size.toInt())
            it.get(conferenceIdValue)
            data.conferenceId = String(conferenceIdValue)

            size = it.short
            if (size > 0) {
                val processIdValue = ByteArray(size.toInt())
                it.get(processIdValue)
                data.processId = String(processIdValue)
            }

            size = it.short
            if (size > 0) {
                val userIdValue = ByteArray(size.toInt())
                it.get(userIdValue)
                data.userId = String(userIdValue)
            }
            // Both lengths are read before either payload, matching the encoder's order.
            val syncDataSize = it.int
            val binaryDataSize = it.int
            if(syncDataSize > 0) {
                val syncDataValue = ByteArray(syncDataSize)
                it.get(syncDataValue)
                data.syncData = String(syncDataValue)
            }
            if(binaryDataSize > 0) {
                val binaryDataValue = ByteArray(binaryDataSize)
                it.get(binaryDataValue)
                data.binaryData = String(binaryDataValue)
            }
        }
    }
    return data
}
