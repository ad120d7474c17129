/*
 * Decides whether the current user may open a note that reached them through a share, and only
 * continues when they may. For a note with a remote id, it finds the first share that applies: the
 * note itself, then its notebook, then its note group. It reads the collaborator's access mode and
 * the owner zuid for that share and passes them to isAllowedAccessPermission. It also resolves a
 * sharer name for the message. When access is denied it shows an OK-only alert and stops;
 * otherwise it calls onFinished.
 */
package com.zoho.notebook.utils

import com.zoho.notebook.fragments.getAccessMode

import androidx.appcompat.app.AppCompatActivity

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.paid_framework.isAllowedAccessPermission
import com.zoho.notebook.widgets.CustomAlert

fun ZNote.isReceiverCanAccessAtMention(mActivity: AppCompatActivity, onFinished: () -> Any) {
    val remoteId = this.remoteId
    // Notes with a null or empty remoteId skip every check and go straight to onFinished.
    if (!remoteId.isNullOrEmpty()) {
        val zNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
        val privateShareDataHelper = com.zoho.notebook.nb_data.helper.PrivateShareDataHelper(zNoteDataHelper)
        // Entity types: 1 = note, 2 = note group, 3 = notebook
        var entityId = -1L
        var entityType = -1
        var isAccessible = true
        // The branches are checked in order, and the first match sets entityType and entityId. So
        // a note shared directly and also through its notebook is judged by its own share.
        if (privateShareDataHelper.isNoteSharedWithMe(this.id)) {

            entityType = 1
            entityId = this.id!!
            val accessModeForCollaborator = if (this.id != null) getAccessMode(this.id?:0, 1) else 0
            val ownerZuid = privateShareDataHelper.getOwnerZuidForSharedEntity(
                this.id!!,
                1
            )
            // The entity type code, the collaborator's access mode and the owner zuid together
            // decide whether this share allows access.
            isAccessible = isAllowedAccessPermission(entityType, accessModeForCollaborator, ownerZuid)
        } else if (privateShareDataHelper.isNotebookSharedWithMe(this.zNotebook?.id)) {
            entityType = 3
            val accessModeForCollaborator = if(this.zNotebook != null && this.zNotebook?.id != null) getAccessMode(this.zNotebook?.id?:0, 3) else 0
            entityId = this.zNotebook?.id!!
            val ownerZuid = privateShareDataHelper.getOwnerZuidForSharedEntity(
                this.zNotebook?.id!!,
                3
            )
            isAccessible = isAllowedAccessPermission(entityType, accessModeForCollaborator, ownerZuid)
        } else if (privateShareDataHelper.isNoteGroupSharedWithMe(this.zNoteGroup?.id)) {
            entityType = 2
            entityId = this.zNoteGroup?.id!!
            val accessModeForCollaborator = if(this.zNoteGroup?.id != null) getAccessMode(this.zNoteGroup?.id?:0, 2) else 0
            val ownerZuid = privateShareDataHelper.getOwnerZuidForSharedEntity(
                this.zNoteGroup?.id!!,
                2
            )
            isAccessible =  isAllowedAccessPermission(entityType, accessModeForCollaborator, ownerZuid)
        }
        // If no branch matched, entityId and entityType stay -1 and isAccessible stays true, so
        // this lookup only feeds the alert text.
        val shareLookup = privateShareDataHelper.getShareLookUpForSharedBy(
            entityId,
            entityType
        )
        var sharedByName = ""
        if (shareLookup?.sharedByUserId != null) {
            val shareUser =
                privateShareDataHelper.getShareUserForId(shareLookup.sharedByUserId.toLong())
            if (shareUser != null) {
                // The display name is preferred. For example, a blank display_name with full_name
                // "Ann" gives sharedByName "Ann".
                sharedByName = if (shareUser.display_name.isValidString()) {
                    shareUser.display_name
                } else {
                    shareUser.full_name
                }
            }
        }
        // If no sharer user or usable name was found, the localized owner label is used instead.
        if (!sharedByName.isValidString()) {
            sharedByName = mActivity.getString(R.string.owner)
        }
        // A denied share shows an alert with only an OK button and a listener that does nothing.
        // The early return means onFinished is never invoked in that case.
        if (!isAccessible) {
            val customAlert = com.zoho.notebook.widgets.CustomAlert(mActivity)
            customAlert.setPositiveBtnCaption(mActivity.resources.getString(R.string.COM_NOTEBOOK_OK))
            customAlert.hideTitle()
            val message: String = mActivity.resources.getString(R.string.notebook_collaborate_receiver, sharedByName)
            customAlert.setCustomMessage(message)
            customAlert.setCustomAlertListener(object : CustomAlert.CustomAlertListener{
                override fun onPositiveBtnClicked() {
                    //no op
                }
                override fun onNegativeBtnClicked() {
                    //no op
                }
                override fun onDismiss() {
                    //no op
                }
                override fun onCancel() {
                    //no op
                }
            })
            customAlert.showAlertDialog(mActivity)
            return
        }
    }
    // Reached only when remoteId is empty or access was allowed.
    onFinished.invoke()
}
