package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.audiomanager.RTCPAudioManager
import kotlinx.coroutines.flow.collectLatest

    // Tracks the current audio source; the bluetooth name is cleared when no bluetooth device is connected
    internal suspend fun ActiveSpeakerViewModel.observeAudioSource() {
        // A failed lookup is ignored silently, leaving the source and name unchanged.
        RTCPAudioManager.instance().audioSourceObservable.onSuccess {
            it?.collectLatest { audioSource ->
                currentAudioSource.value = audioSource
                // The name field is set on every emission, so switching away from bluetooth blanks
                // a stale device name.
                if (audioSource.isBluetoothConnected) {
                    bluetoothDeviceName.value = audioSource.name
                } else {
                    bluetoothDeviceName.value = ""
                }
            }
        }
    }
