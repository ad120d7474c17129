/*
 * Sets micMuted only when the audio status is false, so a null status counts as unmuted.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import android.util.Log

internal fun ActiveGridViewModel.collectAudioStatus(audioStatus: Boolean?) {
    Log.d("RTCP", "getAudioStatus $audioStatus")
    micMuted.value = audioStatus == false
}
