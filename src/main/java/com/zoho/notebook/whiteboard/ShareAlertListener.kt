/*
 * Listens to the add-collaborators alert. Cancel closes it, and Invite opens the sharing sheet,
 * whose callback reopens the collaborators dialog.
 */
package com.zoho.notebook.whiteboard

import com.zoho.notebook.nb_sync.sync.models.APINoteboard
import com.zoho.notebook.spaces.showCollaboratorsBottomSheetForSpaces
import com.zoho.notebook.widgets.CustomAlert

class ShareAlertListener(private val activity: ZPageListActivity, private val customAlert: CustomAlert) :
    CustomAlert.CustomAlertListener {
    override fun onNegativeBtnClicked() {
        customAlert.cancelDialog()
    }

    override fun onPositiveBtnClicked() {
        val senderDeviceId = activity.intent?.getStringExtra("SENDER_DEVICE_ID")
        // The !! throws when the whiteboard or its remote id is null. The sender id is null when
        // the intent has no such extra.
        activity.showCollaboratorsBottomSheetForSpaces(APINoteboard().apply { whiteboard_id = activity.zWhiteBoard?.remoteId!! }) {
            activity.showCollaboratorsDialog(true, senderDeviceId)
        }
    }

    override fun onCancel() {
    }

    override fun onDismiss() {
    }
}
