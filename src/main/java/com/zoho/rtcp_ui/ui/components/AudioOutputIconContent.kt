/*
 * Picks the icon that matches the currently selected audio output and draws it as row content, so
 * an instance can be passed wherever a RowScope slot lambda is expected.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.VolumeOff
import androidx.compose.material.icons.automirrored.rounded.VolumeUp
import androidx.compose.material.icons.rounded.BluetoothConnected
import androidx.compose.material.icons.rounded.PhoneInTalk
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcplatform.audiomanager.AudioSource

/**
 * Holding the MutableState instead of its value means the icon is recomposed and swapped whenever
 * another part of the screen changes the selected source.
 */
internal class AudioOutputIconContent(private val selectedAudioSource: MutableState<AudioSource>) :
    @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // Speaker maps to volume up, Bluetooth to a connected Bluetooth icon, earpiece to a phone
        // icon, and NONE to volume off.
        Icon(
            modifier = Modifier.size(24.dp),
            imageVector = when (selectedAudioSource.value) {
                is AudioSource.SPEAKER -> Icons.AutoMirrored.Rounded.VolumeUp
                is AudioSource.BLUETOOTH -> Icons.Rounded.BluetoothConnected
                is AudioSource.EARPIECE -> Icons.Rounded.PhoneInTalk
                is AudioSource.NONE -> Icons.AutoMirrored.Rounded.VolumeOff
            },
            contentDescription = "audio_output_icon",
            tint = lightOnPrimary
        )
    }
}
