/*
 * Handles the reply to an API call made from WebNoteEditor and chooses between the Zia
 * announcement sheet and the paid-features sheet. A NetworkResponse with code 200 posts the
 * announcement to the UI thread. A NetworkResponse with any other code or a null code, and any
 * failure, logs a subscribe event and opens the paid sheet. That sheet's cancel and purchase
 * callbacks log their own events, and a purchase asks the editor's listener to show the Zia
 * assistant options. A response that is not a NetworkResponse does nothing beyond the base call.
 */
package com.zoho.notebook.editor

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.widgets.bottomsheets.askzia.ZiaAnnouncementBottomSheet
import com.zoho.notebook_api_kit.response.NetworkResponse

class WebNoteEditorOnItemClick3(private val editor: WebNoteEditor) : APIUtilCallbackImpl() {

    override fun onSuccess(response: Any?) {
        super.onSuccess(response)
        if (response is NetworkResponse) {
            val statusCode: Int? = response.code
            // A null code takes the else branch like any non-200 code, so both 402 and a missing
            // code open the paid sheet.
            if (statusCode != null && statusCode == 200) {
                val activity = editor.activity
                if (activity != null) {
                    // Fragment transactions need the main thread, so the sheet is posted with
                    // runOnUiThread; if the activity is null, nothing is shown.
                    activity.runOnUiThread { showZiaAnnouncementSheet(editor) }
                }
            } else {
                Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE", "NOTEBOOK_AI_CG")
                // Passes a feature key where onFailure passes null, and needs editor.activity to
                // be a non-null AppCompatActivity for both casts.
                PaidUtils.showPaidFeaturesBottomSheet(
                    editor.activity as AppCompatActivity,
                    (editor.activity as AppCompatActivity).supportFragmentManager,
                    "com.zoho.notebook.askzia.cg",
                    null,
                    object : PaidUtils.PaidUtilImpl() {
                        override fun onBannerCancel() {
                            Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_CANCEL", "NOTEBOOK_AI_CG")
                        }

                        override fun onPurchaseSuccess(bundle: Bundle?) {
                            Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_SUCCESS", "NOTEBOOK_AI_CG")
                            // With no listener set, the purchase is only logged.
                            editor.noteEditorListener?.showZiaAssistantOptions()
                        }
                    },
                    false,
                    "PURCHASE",
                    "NoteBookIA"
                )
            }
        }
    }

    /**
     * Every failure code is handled like a non-200 reply, except that the sheet opens without the
     * feature key.
     */
    override fun onFailure(statusCode: Int) {
        super.onFailure(statusCode)
        Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE", "NOTEBOOK_AI_CG")
        PaidUtils.showPaidFeaturesBottomSheet(
            editor.activity as AppCompatActivity,
            (editor.activity as AppCompatActivity).supportFragmentManager,
            null,
            null,
            object : PaidUtils.PaidUtilImpl() {
                override fun onBannerCancel() {
                    Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_CANCEL", "NOTEBOOK_AI_CG")
                }

                override fun onPurchaseSuccess(bundle: Bundle?) {
                    Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_SUCCESS", "NOTEBOOK_AI_CG")
                    editor.noteEditorListener?.showZiaAssistantOptions()
                }
            },
            false,
            "PURCHASE",
            "NoteBookIA"
        )
    }

    companion object {
        /**
         * Reads editor.activity again before each check and tests finishing, destroyed and saved
         * state in that order, because committing a fragment after state is saved throws
         * IllegalStateException.
         */
        private fun showZiaAnnouncementSheet(editor: WebNoteEditor) {
            val activity = editor.activity
            if (activity != null && !activity.isFinishing) {
                val fragmentActivity = editor.activity!!
                if (!fragmentActivity.supportFragmentManager.isDestroyed) {
                    val fragmentActivity2 = editor.activity!!
                    if (!fragmentActivity2.supportFragmentManager.isStateSaved) {
                        val ziaAnnouncementBottomSheet = ZiaAnnouncementBottomSheet()
                        val fragmentActivity3 = editor.activity!!
                        ziaAnnouncementBottomSheet.show(fragmentActivity3.supportFragmentManager, ziaAnnouncementBottomSheet.tag)
                    }
                }
            }
        }
    }
}
