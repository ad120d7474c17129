/*
 * Lists the audio call actions, covering the call's lifecycle, its screens, invitation and sounds,
 * mic permission, audio devices, mute and renegotiation.
 */
package com.zoho.livechat.android.modules.calls.domain.entities

/**
 * Actions of an audio call reported to the server; their numbers are in
 * [com.zoho.livechat.android.modules.calls.data.repositories.mappers.toIntegerData].
 */
enum class MediaAction {
    AudioInitiate,
    AudioAccept,
    AudioOffer,
    AudioAnswer,
    AudioConnect,
    AudioReject,
    AudioCancel,
    AudioEnd,
    AudioMiss,
    AudioUIShown,
    AudioUICleared,
    AudioInvitationShown,
    AudioInvitationCleared,
    AudioOutgoingUIShown,
    AudioOutgoingUICleared,
    AudioIncomingSoundStart,
    AudioOutgoingSoundStart,
    AudioSoundStop,
    AudioMicPermissionAllowed,
    AudioMicPermissionBlocked,
    AudioInputDeviceChanged,
    AudioOutputDeviceChanged,
    AudioMute,
    AudioUnMute,
    AudioVoice,
    AudioStart,
    AudioReconnectState,
    /**
     * The renegotiation group repeats the call's own initiate, accept, cancel, reject and miss
     * steps, and adds track added and removed.
     */
    AudioRenegotiationInitiate,
    AudioRenegotiationAccept,
    AudioRenegotiationCancel,
    AudioRenegotiationReject,
    AudioRenegotiationMiss,
    AudioRenegotiationTrackAdded,
    AudioRenegotiationTrackRemoved,
}
