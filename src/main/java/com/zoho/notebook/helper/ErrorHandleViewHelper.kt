package com.zoho.notebook.helper

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.widgets.CustomAlert

/**
 * Shows an error reported by the sync or the notes server to the user: the server's message, or a
 * general one when it sent none. Only one such alert is shown at a time.
 */
class ErrorHandleViewHelper(private val context: Context?) {

    @JvmOverloads
    fun handle(code: Int, message: String?, subCode: Int = 0) {
        Log.d(TAG, "Error $code / $subCode: $message")
        val activity = context as? Activity ?: return
        synchronized(ErrorHandleViewHelper) {
            if (activity.isFinishing || errorHandlerInUse) return
            errorHandlerInUse = true
        }
        activity.runOnUiThread {
            val alert = CustomAlert(activity)
            alert.hideTitle()
            alert.setCustomMessage(if (TextUtils.isEmpty(message)) activity.getString(R.string.something_wrong) else message)
            alert.setPositiveBtnCaption(activity.getString(R.string.COM_NOTEBOOK_OK))
            alert.hideNegativeButton()
            alert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
                override fun onPositiveBtnClicked() {}

                override fun onNegativeBtnClicked() {}

                override fun onCancel() {}

                override fun onDismiss() {
                    errorHandlerInUse = false
                }
            })
            alert.showAlertDialog(activity)
        }
    }

    companion object {
        private const val TAG = "ErrorHandleViewHelper"

        @JvmStatic
        var errorHandlerInUse = false
    }
}
