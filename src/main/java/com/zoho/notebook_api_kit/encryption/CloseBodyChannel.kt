/*
 * Closes the given Ktor byte channel, so it accepts no further writes.
 */
package com.zoho.notebook_api_kit.encryption

import io.ktor.utils.io.ByteChannel

fun closeBodyChannel(channel: ByteChannel) {
    channel.close()
}
