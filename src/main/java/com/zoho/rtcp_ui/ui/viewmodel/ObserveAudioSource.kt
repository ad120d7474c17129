/*
 * Copies each audio source the audio manager emits into currentAudioSource and tracks its
 * Bluetooth name. It suspends while the flow emits, and returns at once on failure or null data.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.audiomanager.RTCPAudioManager
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ActiveGridViewModel.observeAudioSource()  {
    val audioSourceObservable = RTCPAudioManager.instance().audioSourceObservable
    when (audioSourceObservable.isSuccess) {
        true -> {
            audioSourceObservable.data?.collectLatest {
                currentAudioSource.value = it
                // A non-Bluetooth source resets the name to empty, so the last device name is not
                // kept.
                when (it.isBluetoothConnected) {
                    true -> bluetoothDeviceName.value = it.name
                    else -> bluetoothDeviceName.value = ""
                }
            }

        }
        else -> {}

    }
}
