package com.zoho.rtcp_core.connection

// region SessionDescription
/**
 * Data class representing a WebRTC Session Description Protocol (SDP) message.
 *
 * Used during the offer/answer exchange to describe media capabilities,
 * codec negotiation, and transport details between peers.
 *
 * @property type The type of SDP (Offer, Answer, Rollback, etc.).
 * @property sdp The raw SDP string.
 */
data class SessionDescription internal constructor(
    val type: SessionDescriptionType,
    val sdp: String
)

// -------- INTERNAL PLATFORM MAPPERS --------

/**
 * Converts a common [SessionDescription] object into the native Android
 * [org.webrtc.SessionDescription], mapping both the type and SDP body.
 */
internal fun SessionDescription.asAndroid(): org.webrtc.SessionDescription {
    /**
     * The SDP text passes through unchanged; only the type enum is translated.
     */
    return org.webrtc.SessionDescription(type.asAndroid(), sdp)
}

/**
 * Converts a native Android [org.webrtc.SessionDescription] into the
 * SDK's platform-neutral [SessionDescription], mapping both the type and SDP body.
 */
internal fun org.webrtc.SessionDescription.asCommon(): SessionDescription {

    // The constructor is internal, so code outside the module obtains instances from conversions
    // like this one.
    return SessionDescription(
        type = this.type.asCommon(),
        sdp = this.description
    )
}

/**
 * Converts a platform-neutral [SessionDescriptionType] into the corresponding
 * native Android [org.webrtc.SessionDescription.Type].
 */
private fun SessionDescriptionType.asAndroid(): org.webrtc.SessionDescription.Type {

    // This when has no else branch. A new SessionDescriptionType constant stops compilation until
    // it is mapped here and in asCommon.
    return when (this) {
        SessionDescriptionType.Offer ->      org.webrtc.SessionDescription.Type.OFFER
        SessionDescriptionType.Pranswer ->   org.webrtc.SessionDescription.Type.PRANSWER
        SessionDescriptionType.Answer ->     org.webrtc.SessionDescription.Type.ANSWER
        SessionDescriptionType.Rollback ->   org.webrtc.SessionDescription.Type.ROLLBACK
    }
}

/**
 * Converts a native Android [org.webrtc.SessionDescription.Type] into the
 * SDK's platform-neutral [SessionDescriptionType].
 */
private fun org.webrtc.SessionDescription.Type.asCommon(): SessionDescriptionType {

    // All four types map one-to-one in both directions, so a description round-trips with its type
    // unchanged.
    return when (this) {
        org.webrtc.SessionDescription.Type.OFFER ->     SessionDescriptionType.Offer
        org.webrtc.SessionDescription.Type.PRANSWER ->  SessionDescriptionType.Pranswer
        org.webrtc.SessionDescription.Type.ANSWER ->    SessionDescriptionType.Answer
        org.webrtc.SessionDescription.Type.ROLLBACK ->  SessionDescriptionType.Rollback
    }
}

// endregion
