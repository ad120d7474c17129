package com.zoho.rtcp_core.connection

import org.webrtc.MediaConstraints

/**
 * Options of an offer or answer; iceRestart asks for new ICE credentials.
 */
class OfferAnswerOptions(
    val iceRestart: Boolean? = null
)

internal fun OfferAnswerOptions.asAndroid(): MediaConstraints = MediaConstraints().also { constraints ->
    iceRestart?.let { constraints.mandatory.add(MediaConstraints.KeyValuePair("IceRestart", "$it")) }
}
