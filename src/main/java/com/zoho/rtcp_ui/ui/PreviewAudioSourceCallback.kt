/*
 * Audio source callback that ignores every source it receives, so invoking it has no effect.
 */
package com.zoho.rtcp_ui.ui

import com.zoho.rtcplatform.audiomanager.AudioSource

private object PreviewAudioSourceCallback : (AudioSource) -> Unit {
    override fun invoke(audioSource: AudioSource) {}
}
