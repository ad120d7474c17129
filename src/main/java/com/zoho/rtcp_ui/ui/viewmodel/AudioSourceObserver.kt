/*
 * Streams audio manager sources into the consent screen model.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.audiomanager.RTCPAudioManager
import kotlinx.coroutines.flow.collectLatest

internal suspend fun audioSourceObserver(model: ConsentScreenViewModel) {
    val observable = RTCPAudioManager.instance().audioSourceObservable
    if (observable.isSuccess) {
        val flow = observable.data
        // Newer sources cancel an unfinished update; failure or a null flow returns immediately.
        flow?.collectLatest {
            audioSourceCollector(it, model)
        }
    }
}
