/*
 * Maps a note's type and a share access level to analytics event names, converts a server share
 * user into a local share entity, and builds the collaborator list adapter together with the
 * listener that drives it. Removing a collaborator or changing their access each build a new cloud
 * broker with a callback object, send one request, and touch local lookups and adapter rows only
 * from the success or failure callback. The adapter variable is declared before the listener and
 * assigned after it, so the listener's closures reach the finished adapter through that captured
 * variable. The note analytics helpers look up the note by the receiver id to choose a per-type
 * event.
 */
package com.zoho.notebook.sharing

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.obvotec.util.temp.PrivateSharingCloudBroker
import com.obvotec.viewmodel.ZSyncVM
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.R
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.widgets.CustomAlert
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity

/**
 * Receiver is a note id. The note's template type picks the event family and the access level
 * picks the event within it; "WRITE_DELETE" and "READ_WRITE" share the read-write event, and any
 * other level falls to read. Example: a checklist note with "CO_OWNER" gives
 * NOTE_CHECK.PRIVATE_SHARE_ACCESS_CO_OWNER, while a missing note with "CO_OWNER" still gives the
 * text read event.
 */
fun Long.accessLevelAnalyticsForNote(zNoteDataHelper: ZNoteDataHelper,
                                     accessLevel: String): String {
    val note = zNoteDataHelper.getNoteForId(this)
    // A missing note or template makes the subject null, which matches no type string and lands in
    // the final else.
    return when(note?.zNoteTypeTemplate?.type) {
        "note/checklist" -> {
            when (accessLevel) {
                "WRITE_DELETE", "READ_WRITE" -> ZAEvents.NOTE_CHECK.PRIVATE_SHARE_ACCESS_READ_WRITE
                "CO_OWNER" -> ZAEvents.NOTE_CHECK.PRIVATE_SHARE_ACCESS_CO_OWNER
                else -> ZAEvents.NOTE_CHECK.PRIVATE_SHARE_ACCESS_READ
            }
        } "note/image" -> {
            when (accessLevel) {
                "WRITE_DELETE", "READ_WRITE" -> ZAEvents.NOTE_IMAGE.PRIVATE_SHARE_ACCESS_READ_WRITE
                "CO_OWNER" -> ZAEvents.NOTE_IMAGE.PRIVATE_SHARE_ACCESS_CO_OWNER
                else -> ZAEvents.NOTE_IMAGE.PRIVATE_SHARE_ACCESS_READ
            }
        } "note/mixed", "note/text" -> {
            // Mixed and text notes share the text event family.
            when (accessLevel) {
                "WRITE_DELETE", "READ_WRITE" -> ZAEvents.NOTE_TEXT.PRIVATE_SHARE_ACCESS_READ_WRITE
                "CO_OWNER" -> ZAEvents.NOTE_TEXT.PRIVATE_SHARE_ACCESS_CO_OWNER
                else -> ZAEvents.NOTE_TEXT.PRIVATE_SHARE_ACCESS_READ
            }
        } "note/audio" -> {
            when (accessLevel) {
                "WRITE_DELETE", "READ_WRITE" -> ZAEvents.NOTE_AUDIO.PRIVATE_SHARE_ACCESS_READ_WRITE
                "CO_OWNER" -> ZAEvents.NOTE_AUDIO.PRIVATE_SHARE_ACCESS_CO_OWNER
                else -> ZAEvents.NOTE_AUDIO.PRIVATE_SHARE_ACCESS_READ
            }
        } "note/sketch" -> {
            when (accessLevel) {
                "WRITE_DELETE", "READ_WRITE" -> ZAEvents.NOTE_SKETCH.PRIVATE_SHARE_ACCESS_READ_WRITE
                "CO_OWNER" -> ZAEvents.NOTE_SKETCH.PRIVATE_SHARE_ACCESS_CO_OWNER
                else -> ZAEvents.NOTE_SKETCH.PRIVATE_SHARE_ACCESS_READ
            }
        } "note/contact" -> {
            when (accessLevel) {
                "WRITE_DELETE", "READ_WRITE" -> ZAEvents.NOTE_CONTACT.PRIVATE_SHARE_ACCESS_READ_WRITE
                "CO_OWNER" -> ZAEvents.NOTE_CONTACT.PRIVATE_SHARE_ACCESS_CO_OWNER
                else -> ZAEvents.NOTE_CONTACT.PRIVATE_SHARE_ACCESS_READ
            }
        } else -> ZAEvents.NOTE_TEXT.PRIVATE_SHARE_ACCESS_READ
    }
}
/**
 * The receiver is not read; the result depends only on the access level, with the same grouping as
 * the note version.
 */
fun Long.accessLevelAnalyticsForNotegroup(accessLevel: String): String {

    return when (accessLevel) {
        "WRITE_DELETE", "READ_WRITE" -> ZAEvents.notegroup.PRIVATE_SHARE_ACCESS_WRITE_DELETE
        "CO_OWNER" -> ZAEvents.notegroup.PRIVATE_SHARE_ACCESS_CO_OWNER
        else -> ZAEvents.notegroup.PRIVATE_SHARE_ACCESS_READ
    }
}

/**
 * Same mapping as the note group version, using notebook events; no lookup is made.
 */
fun Long.accessLevelAnalyticsForNoteBook(accessLevel: String): String {
    return when (accessLevel) {
        "WRITE_DELETE", "READ_WRITE" -> ZAEvents.notebook.PRIVATE_SHARE_ACCESS_WRITE_DELETE
        "CO_OWNER" -> ZAEvents.notebook.PRIVATE_SHARE_ACCESS_CO_OWNER
        else -> ZAEvents.notebook.PRIVATE_SHARE_ACCESS_READ
    }
}

/**
 * Same mapping again, using note board events.
 */
fun Long.accessLevelAnalyticsForNoteBoard(accessLevel: String): String {
    return when (accessLevel) {
        "WRITE_DELETE", "READ_WRITE" -> ZAEvents.noteboard.PRIVATE_SHARE_ACCESS_WRITE_DELETE
        "CO_OWNER" -> ZAEvents.noteboard.PRIVATE_SHARE_ACCESS_CO_OWNER
        else -> ZAEvents.noteboard.PRIVATE_SHARE_ACCESS_READ
    }
}

/**
 * Builds a new entity from the server user. The labelled receiver is needed because inside apply
 * an unqualified name such as full_name would resolve to the new entity's own property and copy it
 * onto itself.
 */
fun APIShareUser.getShareEntity() = ZShareEntity().apply {
    email = this@getShareEntity.email_id
    full_name = this@getShareEntity.full_name
    display_name = this@getShareEntity.display_name
    permission = this@getShareEntity.permission
    // The user's ZUID is kept as the entity id, as the broker stores shared users.
    entityId = zuid
}

/**
 * Logs the attempt event under "SCREEN_SHARE_VIEW". The return inside the when's else leaves the
 * whole function, so a missing note, null type or unknown type logs nothing.
 */
fun Long.shareDeleteAnalyticsForNote(zNoteDataHelper: ZNoteDataHelper) {
    val note = zNoteDataHelper.getNoteForId(this)?.zNoteTypeTemplate?.type ?: return
    Analytics.logEvent("SCREEN_SHARE_VIEW",
            when(note) {
                "note/checklist" -> ZAEvents.NOTE_CHECK.PRIVATE_SHARE_DELETE
                "note/image" -> ZAEvents.NOTE_IMAGE.PRIVATE_SHARE_DELETE
                "note/mixed", "note/text" -> ZAEvents.NOTE_TEXT.PRIVATE_SHARE_DELETE
                "note/audio" -> ZAEvents.NOTE_AUDIO.PRIVATE_SHARE_DELETE
                "note/sketch" -> ZAEvents.NOTE_SKETCH.PRIVATE_SHARE_DELETE
                "note/contact" -> ZAEvents.NOTE_CONTACT.PRIVATE_SHARE_DELETE
                else -> return
            }
    )
}

/**
 * Unlike its siblings this accepts a nullable helper; a null helper also logs nothing.
 */
fun Long.shareDeleteFailAnalyticsForNote(zNoteDataHelper: ZNoteDataHelper?) {
    val note = zNoteDataHelper?.getNoteForId(this)?.zNoteTypeTemplate?.type ?: return
    Analytics.logEvent("SCREEN_SHARE_VIEW",
            when(note) {
                "note/checklist" -> ZAEvents.NOTE_CHECK.PRIVATE_SHARE_DELETE_FAIL
                "note/image" -> ZAEvents.NOTE_IMAGE.PRIVATE_SHARE_DELETE_FAIL
                "note/mixed", "note/text" -> ZAEvents.NOTE_TEXT.PRIVATE_SHARE_DELETE_FAIL
                "note/audio" -> ZAEvents.NOTE_AUDIO.PRIVATE_SHARE_DELETE_FAIL
                "note/sketch" -> ZAEvents.NOTE_SKETCH.PRIVATE_SHARE_DELETE_FAIL
                "note/contact" -> ZAEvents.NOTE_CONTACT.PRIVATE_SHARE_DELETE_FAIL
                else -> return
            }
    )
}

/**
 * Success counterpart; same lookup and the same silent skip for unknown types.
 */
fun Long.shareDeleteSuccessAnalyticsForNote(zNoteDataHelper: ZNoteDataHelper) {
    val note = zNoteDataHelper.getNoteForId(this)?.zNoteTypeTemplate?.type ?: return
    Analytics.logEvent("SCREEN_SHARE_VIEW",
            when(note) {
                "note/checklist" -> ZAEvents.NOTE_CHECK.PRIVATE_SHARE_DELETE_SUCCESS
                "note/image" -> ZAEvents.NOTE_IMAGE.PRIVATE_SHARE_DELETE_SUCCESS
                "note/mixed", "note/text" -> ZAEvents.NOTE_TEXT.PRIVATE_SHARE_DELETE_SUCCESS
                "note/audio" -> ZAEvents.NOTE_AUDIO.PRIVATE_SHARE_DELETE_SUCCESS
                "note/sketch" -> ZAEvents.NOTE_SKETCH.PRIVATE_SHARE_DELETE_SUCCESS
                "note/contact" -> ZAEvents.NOTE_CONTACT.PRIVATE_SHARE_DELETE_SUCCESS
                else -> return
            }
    )
}

/**
 * Holds no state; each adapter build creates its own helpers and listener.
 */
object CollaboratorsExtension {

    /**
     * Builds the collaborator list adapter for a shared model (1 note, 2 note group, 3 notebook, 8
     * note board, 10 whiteboard). Removing a collaborator or changing their access goes to the
     * server first; the local share lookup and the list change only on success, and onChanged runs
     * after a removal so the caller can refresh its sections.
     */
    fun getCollaboratorsAdapter(activity: FragmentActivity, modelType: Int, modelId: Long, modelRemoteId: String?,
                                zSyncVm: ZSyncVM, users: ArrayList<ZShareEntity>,
                                shareViewListener: ShareView.ShareViewListener?,
                                onChanged: () -> Unit): CollaboratorsAdapter {
        // Fetched once per build and shared by every callback below.
        val noteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
        val privateShareDataHelper = PrivateShareDataHelper(noteDataHelper)
        // Stays null until the last step; callbacks use safe calls, so a callback that ran before
        // assignment would skip the adapter update.
        var collaboratorsAdapter: CollaboratorsAdapter? = null
        val listener = object : CollaboratorsAdapter.Listener {
            // The offline check comes before the dialog, so no confirmation is shown while
            // offline.
            override fun onDelete(position: Int) {
                if (!NetworkUtil.isOnline()) {
                    Toast.makeText(activity, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    return
                }
                // The entity is taken by position now; the success callback searches for it again
                // because the list may have changed by the time the server answers.
                val entity = users[position]
                val customAlert = CustomAlert(activity)
                customAlert.setCustomMessage(activity.resources.getString(R.string.note_unshared_with, entity.email))
                customAlert.setPositiveBtnCaption(activity.resources.getString(R.string.un_share))
                customAlert.setNegativeBtnCaption(activity.resources.getString(R.string.COM_NOTEBOOK_CANCEL))
                customAlert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
                    override fun onPositiveBtnClicked() {
                        // Both the success and failure callbacks hide this progress indicator.
                        shareViewListener?.showProgress()
                        val broker = PrivateSharingCloudBroker(activity.applicationContext, noteDataHelper, object : PrivateSharingCloudBroker.Adapter() {
                            override fun onShareDeleteSuccess() {
                                super.onShareDeleteSuccess()
                                Analytics.logEvent(ZAEvents.PRIVATE_SHARING.REMOVE_MEMBER_SUCCESS)
                                // Per-type note events apply only to model type 1.
                                if (modelType == 1) modelId.shareDeleteSuccessAnalyticsForNote(noteDataHelper)
                                // The local lookup goes only after the server confirms the removal.
                                privateShareDataHelper.getShareLookUpOnShareWithId(entity.id, modelId, modelType)?.let {
                                    privateShareDataHelper.removeZSharedLookUp(it)
                                }
                                // indexOf relies on the entity's equality; if it is no longer in
                                // the list the row is left alone, but onChanged and the snapshot
                                // update still run.
                                val index = users.indexOf(entity)
                                if (index != -1) collaboratorsAdapter?.removeItem(index)
                                onChanged()
                                shareViewListener?.updateNoteSnap()
                                shareViewListener?.hideProgress()
                            }

                            override fun onFailure(code: Int?) {
                                super.onFailure(code)
                                Analytics.logEvent(ZAEvents.PRIVATE_SHARING.REMOVE_MEMBER_FAILURE)
                                if (modelType == 1) modelId.shareDeleteFailAnalyticsForNote(noteDataHelper)
                                shareViewListener?.hideProgress()
                                Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_LONG).show()
                            }
                        })
                        // The attempt event is logged before the request is sent, so it is
                        // recorded even when the request later fails.
                        if (modelType == 1) modelId.shareDeleteAnalyticsForNote(noteDataHelper)
                        // Only the one confirmed entity is sent, with the model's local id, type
                        // and remote id.
                        broker.unshareNote(modelId, modelType, modelRemoteId, arrayListOf(entity))
                    }

                    // Cancelling or dismissing the dialog sends nothing and leaves the list as it
                    // is.
                    override fun onNegativeBtnClicked() {
                    }

                    override fun onCancel() {
                    }

                    override fun onDismiss() {
                    }
                })
                customAlert.showAlertDialog(activity)
            }

            // The entity is read before the offline check so the row can be set back to its stored
            // permission.
            override fun onAccessChange(permission: String, position: Int) {
                val entity = users[position]
                if (!NetworkUtil.isOnline()) {
                    Toast.makeText(activity, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    // Sets the current row back to the entity's permission, or "READ_ONLY" when
                    // that is null.
                    collaboratorsAdapter?.updateCurrentCollaboratorsAccessLevel(entity.permission ?: "READ_ONLY")
                    return
                }
                shareViewListener?.showProgress()
                // The request carries only the email and the new permission; the entity in users
                // is not modified here.
                val userModel = ZShareEntity()
                userModel.email = entity.email
                userModel.permission = permission
                val broker = PrivateSharingCloudBroker(activity.applicationContext, noteDataHelper, object : PrivateSharingCloudBroker.Adapter() {
                    override fun onShareUpdateSuccess(id: Any) {
                        super.onShareUpdateSuccess(id)
                        shareViewListener?.hideProgress()
                        // Only the row's view is set to the new permission; the stored lookup is
                        // updated below.
                        collaboratorsAdapter?.updateCurrentCollaboratorsAccessLevelView(permission)
                        Toast.makeText(activity, R.string.share_permission_success, Toast.LENGTH_SHORT).show()
                        // The lookup is found by entity id with the "PERSONAL" type; if none
                        // exists, nothing is saved locally.
                        privateShareDataHelper.getShareLookUp(entity.id, "PERSONAL", modelId, modelType)?.let {
                            it.permission = permission
                            privateShareDataHelper.saveZSharedLookUp(it)
                        }
                    }

                    override fun onFailure(code: Int?) {
                        super.onFailure(code)
                        shareViewListener?.hideProgress()
                        Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
                        // The row goes back to the permission still held for this user.
                        collaboratorsAdapter?.updateCurrentCollaboratorsAccessLevel(entity.permission ?: "READ_ONLY")
                    }
                })
                broker.shareUpdateNotePrivate(modelId, modelType, modelRemoteId, arrayListOf(userModel))
            }

            // Items that are not share entities are ignored without logging.
            override fun onSaveToLocalContacts(item: Any) {
                if (item is ZShareEntity) {
                    Analytics.logEvent(ZAEvents.PRIVATE_SHARING.ADD_TO_PHONE_CONTACTS)
                    PrivateSharingHelper.addToPhoneContacts(activity, item)
                }
            }

            // The position is found once when the sheet opens. A choice is forwarded only if the
            // item was found and the level differs: with "READ_ONLY" held, picking "READ_ONLY"
            // does nothing, while picking "CO_OWNER" calls this listener's
            // onAccessChange("CO_OWNER", position).
            override fun showAccessPermission(item: ZShareEntity) {
                val position = users.indexOf(item)
                AccessLevelBottomSheet(object : AccessLevelBottomSheet.AccessLevelListener {
                    override fun onAccessLevelChange(accessLevel: String) {
                        if (position != -1 && accessLevel != item.permission) onAccessChange(accessLevel, position)
                    }
                }, item.permission ?: "READ_ONLY", modelType).show(activity.supportFragmentManager, "AccessLevelBottomSheet")
            }
        }
        // The adapter gets the same users list the callbacks index into, plus the model id and
        // type.
        collaboratorsAdapter = CollaboratorsAdapter(activity, users, listener, modelId, modelType, noteDataHelper)
        return collaboratorsAdapter
    }
}
