/*
 * Pushes one audio source into the consent screen model state.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.audiomanager.AudioSource

internal suspend fun audioSourceCollector(source: AudioSource, model: ConsentScreenViewModel) {
    model.selectedAudioSource.value = source

    if (source.isBluetoothConnected) {
        model.bluetoothDevice.value = source.name
    } else {
        // Non-Bluetooth sources clear any earlier device name.
        model.bluetoothDevice.value = ""
    }
}
