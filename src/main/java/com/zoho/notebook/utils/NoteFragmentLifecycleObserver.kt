/*
 * Routes the result of an activity launched from a card fragment to the handler that matches why
 * it was launched. launchActivity stores a request code and an optional payload, then starts the
 * intent through the fragment's getContent launcher. handleResult later reads both values to
 * choose a fragment handler or a listener callback. Only one pending request is kept, so launching
 * again before a result arrives replaces the stored code and payload.
 */
package com.zoho.notebook.utils

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultRegistry

import com.zoho.notebook.fragments.BaseCardFragmentKotlin

class NoteFragmentLifecycleObserver(
    private val registry: ActivityResultRegistry,
    private val bcFragment: BaseCardFragmentKotlin,
    private val listener: ActivityResultListener? ) {
    /**
     * Both values are written by launchActivity and read by handleResult.
     */
    private var requestObj: Any? = null
    private var requestType: Int = 0

    // Dispatches the activity result to the handler for the pending request type
    fun handleResult(result: ActivityResult?): Unit? {
        return result?.let {
            val data: Intent? = result.data
            val intent = data
            // A result that is not RESULT_OK, or that carries no Intent, goes to
            // onActivityResultFailed with the stored request code.
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                // Codes without a case here fall through to the listener's
                // onActivityResultSuccess.
                when (requestType) {
                    1014 -> bcFragment.handleMoveCopyResult(data, listener, requestObj, bcFragment)
                    1056 -> bcFragment.handleAudioTranscribeResult(data, bcFragment)
                    1059 -> bcFragment.handleBCRResult(data, listener)
                    1083 -> bcFragment.handleNoteMergeResult(bcFragment, listener)
                    1087 -> bcFragment.handleShareLinkResult(data, requestObj, bcFragment)
                    1103 -> bcFragment.handleIAResult(data, bcFragment, requestType, listener, bcFragment.mActivity)
                    1040 -> bcFragment.handleAppLockResult(data, listener, requestObj, bcFragment)
                    // For 1041, the reminder handler runs unless the extra editorDatePicker is
                    // true. For example, if it is true, the result goes to
                    // listener.onActivityResultSuccess(data, 1041).
                    1041 -> if (!data.getBooleanExtra("editorDatePicker", false)) {
                        bcFragment.handleReminderResult(data, bcFragment)
                    } else {
                        listener?.onActivityResultSuccess(data, requestType)
                    }
                    1042 -> bcFragment.handleSetSketchAsNotebookCoverResult(bcFragment)
                    else -> listener?.onActivityResultSuccess(data, requestType)
                }
            } else {
                listener?.onActivityResultFailed(intent, requestType)
            }
        }?:kotlin.run {
            listener?.onActivityResultFailed(requestType = requestType)
        }
    }

    fun launchActivity(requestType: Int, requestObj: Any? = null, intent: Intent) {
        this.requestObj = requestObj
        // The fields are set before launch so the result callback sees this request's code and
        // payload.
        this.requestType = requestType
        bcFragment.getContent.launch(intent)
    }

}
