/*
 * Handles the result of the transcript request by showing either the Zia announcement sheet or the
 * paid-features sheet. A call failure and any NetworkResponse whose code is not 200 both lead to
 * the paid sheet, each with its own purchase listener that opens transcription once a purchase
 * succeeds.
 */
package com.zoho.notebook.videocard

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.widgets.bottomsheets.askzia.ZiaAnnouncementBottomSheet
import com.zoho.notebook_api_kit.response.NetworkResponse

class VideoFragmentTranscriptCallback(private val videoFragment: VideoFragment) : APIUtilCallbackImpl() {
    override fun onFailure(code: Int) {
        super.onFailure(code)
        Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE", "NOTEBOOK_AI_TRANSCRIPT")
        PaidUtils.showPaidFeaturesBottomSheet(videoFragment.mActivity, videoFragment.mActivity.supportFragmentManager, "com.zoho.notebook.askzia.transcript", null, VideoFragmentTranscriptFailurePaidListener(videoFragment), true, "PURCHASE", "NoteBookIA")
    }

    override fun onSuccess(response: Any?) {
        super.onSuccess(response)
        // Responses of any other type show nothing.
        if (response is NetworkResponse) {
            // A null code counts as not 200 and goes to the paid-features sheet.
            if (response.code != null && response.code == 200) {
                val ziaAnnouncementBottomSheet = ZiaAnnouncementBottomSheet()
                ziaAnnouncementBottomSheet.show(videoFragment.mActivity.supportFragmentManager, ziaAnnouncementBottomSheet.tag)
            } else {
                Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE", "NOTEBOOK_AI_TRANSCRIPT")
                PaidUtils.showPaidFeaturesBottomSheet(videoFragment.mActivity, videoFragment.mActivity.supportFragmentManager, "com.zoho.notebook.askzia.transcript", null, VideoFragmentTranscriptSuccessPaidListener(videoFragment), true, "PURCHASE", "NoteBookIA")
            }
        }
    }
}
