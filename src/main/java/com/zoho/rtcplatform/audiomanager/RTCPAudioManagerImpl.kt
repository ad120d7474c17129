/*
 * Exposes the shared RTCPAudioManagerCore state through calls that each run inside runCatching and
 * convert the outcome to an RTCPMeetingsClientResult, so thrown exceptions come back as error
 * results. initAudioSession must come first: it installs Bluetooth and headset callbacks on the
 * core, initialises the device audio manager, requests focus and picks a default route. Every
 * later route change, including those made by the callbacks, goes through updateAudioSource;
 * release undoes the session.
 */
package com.zoho.rtcplatform.audiomanager

import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientException
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResult
import kotlinx.coroutines.flow.Flow

internal class RTCPAudioManagerImpl : RTCPAudioManager() {

    /**
     * Before initAudioSession, or once the core's audioManager is null again, the !! throws and
     * the getter yields an error result instead of a source.
     */
    override val audioSource: RTCPMeetingsClientResult<AudioSource> get() = runCatching {
        RTCPAudioManagerCore.audioManager!!.currentAudioSource.value
    }.toRTCPMeetingsClientResult()

    /**
     * Returns the flow itself rather than its current value, so collectors keep receiving later
     * route changes.
     */
    override val audioSourceObservable: RTCPMeetingsClientResult<Flow<AudioSource>> get() = runCatching {
        RTCPAudioManagerCore.audioManager!!.currentAudioSource
    }.toRTCPMeetingsClientResult()

    override fun initAudioSession(isVideoDisabled: () -> Boolean): RTCPMeetingsClientResult<Unit> = runCatching<Unit> {

        RTCPAudioManagerCore.apply {
            // Does nothing unless isAudioStateChanged is true. A failed switch is rethrown as an
            // exception to whatever invokes this callback.
            onBluetoothStateChanged = bluetoothStateChanged@{ isBluetoothConnected, isAudioStateChanged ->
                if (isAudioStateChanged) {
                    if (isBluetoothConnected) {
                        val updateAudioSourceResult = updateAudioSource(AudioSource.BLUETOOTH())
                        if (!updateAudioSourceResult.isSuccess) {
                            val exception = updateAudioSourceResult.error as RTCPMeetingsClientResult.Error
                            throw exception.toRTCPMeetingsClientException()
                        }
                    } else {
                        // On disconnect while Bluetooth is the active route, the previous source
                        // is restored, for example going back to SPEAKER.
                        if (audioManager?.currentAudioSource?.value?.isEqualTo(AudioSource.BLUETOOTH()) == true) {
                            val updateAudioSourceResult = audioManager?.prevAudioSource?.let {
                                updateAudioSource(it)
                            } ?: return@bluetoothStateChanged
                            if (!updateAudioSourceResult.isSuccess) {
                                val exception = updateAudioSourceResult.error as RTCPMeetingsClientResult.Error
                                throw exception.toRTCPMeetingsClientException()
                            }
                        } else if (audioManager?.currentAudioSource?.value?.isEqualTo(AudioSource.BLUETOOTH()) == false) {
                            val updateAudioSourceResult = audioManager?.currentAudioSource?.value?.let {
                                updateAudioSource(it)
                            } ?: return@bluetoothStateChanged
                            if (!updateAudioSourceResult.isSuccess) {
                                val exception = updateAudioSourceResult.error as RTCPMeetingsClientResult.Error
                                throw exception.toRTCPMeetingsClientException()
                            }
                        }
                    }
                }
            }

            // A connected headset takes EARPIECE; on unplug the route falls back to Bluetooth only
            // if it is still connected, otherwise it stays as it was.
            onHeadsetStateChanged = { isHeadsetConnected ->
                if (isHeadsetConnected) {
                    val updateAudioSourceResult = updateAudioSource(AudioSource.EARPIECE())
                    if (!updateAudioSourceResult.isSuccess) {
                        val exception = updateAudioSourceResult.error as RTCPMeetingsClientResult.Error
                        throw exception.toRTCPMeetingsClientException()
                    }
                } else {
                    if (audioManager?.isBluetoothConnected == true) {
                        val updateAudioSourceResult = updateAudioSource(AudioSource.BLUETOOTH())
                        if (!updateAudioSourceResult.isSuccess) {
                            val exception = updateAudioSourceResult.error as RTCPMeetingsClientResult.Error
                            throw exception.toRTCPMeetingsClientException()
                        }
                    }
                }
            }

            // The callbacks above are assigned before this call.
            val initAudioManagerResult = initAudioManager(isVideoDisabled)
            if (initAudioManagerResult.isSuccess) {
                val deviceAudioManager = initAudioManagerResult.data
                requestAudioFocus()
                val initialAudioSource = audioManager?.currentAudioSource?.value

                // A default is forced only when there is no usable source: isVideoDisabled
                // returning true gives EARPIECE, false gives SPEAKER. An existing source such as
                // BLUETOOTH is kept.
                if (audioManager == null || initialAudioSource == null || initialAudioSource.isEqualTo(AudioSource.NONE())) {
                    if (isVideoDisabled()) {
                        val updateAudioSourceResult = updateAudioSource(AudioSource.EARPIECE())
                        if (!updateAudioSourceResult.isSuccess) {
                            val exception = updateAudioSourceResult.error as RTCPMeetingsClientResult.Error
                            throw exception.toRTCPMeetingsClientException()
                        }
                    }
                    else {
                        val updateAudioSourceResult = updateAudioSource(AudioSource.SPEAKER())
                        if (!updateAudioSourceResult.isSuccess) {
                            val exception = updateAudioSourceResult.error as RTCPMeetingsClientResult.Error
                            throw exception.toRTCPMeetingsClientException()
                        }
                    }
                }
            }
            // Turning the failed init into an exception lets the surrounding runCatching report it
            // as an error result.
            if (!initAudioManagerResult.isSuccess) {
                throw (initAudioManagerResult.error as RTCPMeetingsClientResult.Error).toRTCPMeetingsClientException();
            }
        }
    }.toRTCPMeetingsClientResult()

    /**
     * Focus is released first, audio is reset only if a manager exists, and dispose runs last.
     */
    override fun release(): RTCPMeetingsClientResult<Unit> = runCatching {
        RTCPAudioManagerCore.releaseAudioFocus()
        val audioManager = RTCPAudioManagerCore.audioManager
        audioManager?.resetAudio()
        dispose()
    }.toRTCPMeetingsClientResult()

    override fun updateAudioSource(audioSource: AudioSource): RTCPMeetingsClientResult<Unit> = runCatching<Unit> {
        // With no audioManager, this does nothing and still returns success.
        RTCPAudioManagerCore.audioManager?.switchAudioSource(audioSource)
    }.toRTCPMeetingsClientResult()
}
