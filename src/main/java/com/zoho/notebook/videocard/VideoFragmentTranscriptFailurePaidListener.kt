/*
 * Purchase listener for the paid sheet shown when the transcript request fails: logs cancel and
 * success events, and after a successful purchase opens transcription for the fragment's note.
 */
package com.zoho.notebook.videocard

import android.os.Bundle
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.launchAudioTranscribeActivity

class VideoFragmentTranscriptFailurePaidListener(private val videoFragment: VideoFragment) : PaidUtils.PaidUtilImpl() {
    override fun onBannerCancel() {
        Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_CANCEL", "NOTEBOOK_AI_TRANSCRIPT")
    }

    override fun onPurchaseSuccess(bundle: Bundle?) {
        Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_SUCCESS", "NOTEBOOK_AI_TRANSCRIPT")
        // Throws if the fragment's note is null by now.
        videoFragment.launchAudioTranscribeActivity(videoFragment.mZNote!!)
    }
}
