/*
 * Fills the whole array from the channel, starting at offset zero, and suspends until data.size
 * bytes have been read.
 */
package com.zoho.notebook_api_kit.encryption

import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.readFully

suspend fun readBodyChannelFully(channel: ByteChannel, data: ByteArray) {
    channel.readFully(data, 0, data.size)
}
