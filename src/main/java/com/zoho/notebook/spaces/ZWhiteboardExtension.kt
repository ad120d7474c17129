/*
 * Extension helpers that open the whiteboard page list activity and the collaborator share sheet
 * for spaces. The page list is started by class name, with the remote id passed under
 * "modelRemoteId", and each launcher uses its own request code. openPagesListActivity and the
 * share helper act only when online and show a no-internet toast otherwise.
 * startWhiteBoardListActivity does not check connectivity.
 */
package com.zoho.notebook.spaces

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.nb_core.utils.KtExtensions.toast
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZWhiteBoard
import com.zoho.notebook.nb_sync.sync.models.APINoteboard
import com.zoho.notebook.sharing.ShareBottomSheet
import com.zoho.notebook.sharing.ShareView

fun ZWhiteBoard.openPagesListActivity(mActivity: BaseActivity) {
    // When offline, only a toast is shown and no intent is started.
    if (mActivity.isOnline()) {
        val intent = Intent().apply {
            setClassName("com.zoho.notebook", "com.zoho.notebook.whiteboard.ZPageListActivity")
            putExtra("modelRemoteId", remoteId)
        }
        mActivity.startActivityForResult(intent, 1108)
    } else {
        mActivity.toast(R.string.no_internet)
    }
}

fun BaseActivity.showCollaboratorsBottomSheetForSpaces(apiNoteboard: APINoteboard, onShareSuccess: () -> Unit = {}) {
    // Declared outside the listener so that onDismiss can reach the sheet once it is assigned; it
    // stays null until newInstance returns.
    var mShareBottomSheet: ShareBottomSheet? = null
    if (isOnline()) {
        Analytics.logEvent(ZAEvents.PRIVATE_SHARING.PRIVATE_SHARE_LIST_OPEN)
        Bundle().let { bundle ->
            bundle.putString("modelRemoteId", apiNoteboard.whiteboard_id)
            bundle.putInt("modelType", 10)
            mShareBottomSheet = ShareBottomSheet.newInstance(object : ShareView.ShareViewListener {
                override fun showProgress() {
                    showProgressDialog()
                }

                override fun hideProgress() {
                    hideProgressDialog()
                }

                override fun updateNoteSnap() {}

                override fun sendGetShareDetails() {
                }

                override fun onPublicLinkShareViaOtherApp(url: String) {
                }

                override fun onPublicShareCreate(mZNote: ZNote) {
                }

                override fun onPublicShareDelete(mZNote: ZNote) {
                    showProgressDialog()
                }

                override fun onPublicShareUpdate(mZNote: ZNote, expiryTime: String) {
                    showProgressDialog()
                }

                // Logs the close event, then dismisses through the captured variable.
                override fun onDismiss() {
                    Analytics.logEvent(ZAEvents.PRIVATE_SHARING.PRIVATE_SHARE_LIST_CLOSE)
                    mShareBottomSheet?.dismiss()
                }

                // Forwards to the caller's callback, which does nothing by default.
                override fun onShareSuccess() {
                    onShareSuccess.invoke()
                }
            }, apiNoteboard)
            mShareBottomSheet?.apply {
                arguments = bundle
                show(supportFragmentManager, tag)
            }
        }
    } else {
        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
    }
}

/**
 * The receiver string is the whiteboard remote id; the shared-with-me flag, the meeting-dialog
 * flag and the sender device id are also sent as extras.
 */
fun String.startWhiteBoardListActivity(mActivity: Activity, isSharedWithMe: Boolean = false, isShowMeetingDialog: Boolean = false, senderDeviceId: String = "") {
    val intent = Intent().apply {
            setClassName("com.zoho.notebook", "com.zoho.notebook.whiteboard.ZPageListActivity")
            putExtra("modelRemoteId", this@startWhiteBoardListActivity)
            putExtra("SHARED_WITH_ME", isSharedWithMe)
            putExtra("SHOW_MEETING_DIALOG", isShowMeetingDialog)
            putExtra("SENDER_DEVICE_ID", senderDeviceId)
    }
    mActivity.startActivityForResult(intent, 1107)
}
