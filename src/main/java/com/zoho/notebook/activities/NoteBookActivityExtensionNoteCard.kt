/*
 * Extension functions on NoteCardActivity that build the note-creation options dialog and carry
 * out the choice made in it, plus one that resets the toolbar menu. showNoteCreateOptions turns
 * the bottom-bar templates into menu entries and hands them to NoteCreateOptionsDialogHelper. A
 * note click goes through menuItemAction, onCollectionNoteCreated and onBottomBarItemSelected; a
 * file note for a logged-in user first passes through checkForWorkDriveScope. A group click goes
 * to createNestedCollectionOrUpgrade, which either fetches feature templates to show the upgrade
 * sheet or creates a child group and lets onNestedCollectionCreated refresh noteCardList. The
 * areOptionsVisible flag and the FAB icon are switched on when the dialog opens and switched back
 * by postCloseOptions when it is dismissed.
 */
@file:JvmMultifileClass
@file:JvmName("NoteBookActivityExtensionKt")

package com.zoho.notebook.activities

import android.content.Intent
import android.os.Handler
import androidx.compose.foundation.layout.size
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.R
import com.zoho.notebook.composeviews.MenuItemConfig
import com.zoho.notebook.composeviews.NoteCreateOptionsDialogHelper
import com.zoho.notebook.fragments.canCreateGroup
import com.zoho.notebook.fragments.parentDepth
import com.zoho.notebook.fragments.isNoteBookSharedWithMe
import com.zoho.notebook.fragments.isNoteGroupSharedWithMe
import com.zoho.notebook.ia.AssistantOptionsActivity
import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.paid_framework.model.APIFeatureTemplate
import com.zoho.notebook.models.BottomBarItem
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.createGroupInsideGroup
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.utils.IAUtils
import com.zoho.notebook.utils.IntegrationUtils
import com.zoho.notebook.utils.PaidUtils

/**
 * hasScope runs at once when no scope enhancement is needed; otherwise it runs only after
 * CheckForWorkDriveScopeCallback reports success. When isLoggedIn is false, nothing runs.
 */
fun NoteCardActivity.checkForWorkDriveScope(hasScope: () -> Unit) {
    if (isLoggedIn) {
        IntegrationUtils.apply {
            // Inside apply, `this` is the IntegrationUtils object, so the activity has to be
            // passed with the labelled this.
            if (isNeedToEnhanceWorkDriveScope(this@checkForWorkDriveScope)) {
                enhanceScopes(this@checkForWorkDriveScope,
                        CheckForWorkDriveScopeCallback(
                                this@checkForWorkDriveScope,
                                hasScope)
                )
            } else {
                hasScope()
            }
        }
    }
}

fun NoteCardActivity.hideNoteCreateOptions() {

}

/**
 * Puts the menu back into its non-selection state: selection-mode actions are hidden, and move,
 * copy and group delete are shown. Any exception is logged and swallowed, so items later in the
 * sequence may keep their old visibility.
 */
fun NoteCardActivity.showDefaultMenu() {
    try {
        this.mSelectOption?.isVisible = false
        this.mDeleteOption?.isVisible = false
        this.mGroupOption?.isVisible = false
        this.mAddLockOption?.isVisible = false
        this.mRemoveLockOption?.isVisible = false
        this.mExportOption?.isVisible = false
        showBottomBar()
        setVisibleLockOption()
        this.mMoveOption?.isVisible = true
        this.mCopyOption?.isVisible = true
        this.mGroupDeleteOption?.isVisible = true
        val isNoteAvailable: Boolean
        // True exactly when noteCardList has at least one entry; with 0 entries, sort, view and
        // search are hidden.
        isNoteAvailable = if (this.noteCardList.size > 0) {true
        } else {false
        }
        this.mSortByOption?.isVisible = isNoteAvailable
        this.mViewOption?.isVisible = isNoteAvailable
        this.mActionSearch?.isVisible = isNoteAvailable
        // Filter stays visible on an empty list while mFilterModel.isApplied is true; for example,
        // an applied filter with 0 notes still shows the filter item.
        this.mFilterOption?.isVisible = (if ((this.mFilterModel.isApplied || isNoteAvailable)) {true
        } else {false
        })
        showAddToCalendar()
        showOrHideShareMenu()
    } catch (e: Exception) {
        Log.logException(e)
    }
}

/**
 * Starts AssistantOptionsActivity with this notebook and group and the FAB flag; its result comes
 * back under request code 1103.
 */
private fun NoteCardActivity.assistantOptionsForNoteCard() {
    val intent = Intent(this, AssistantOptionsActivity::class.java)
    intent.putExtra("notebookId", mNoteBookId)
    intent.putExtra("noteGroupId", noteGroup.id)
    intent.putExtra("FROM_FAB_BUTTON", true)
    startActivityForResult(intent, 1103)
}

/**
 * The checks run in order. If the plan lacks nested collections, the feature templates are fetched
 * and the upgrade sheet follows. If there is no usable group (null or id <= 0), or canCreateGroup
 * refuses, the maximum-reached alert is shown. Only when all checks pass is a child group created.
 */
private fun NoteCardActivity.createNestedCollectionOrUpgrade(parentDepth: Int) {
    if (!isNestedCollectionsAvailable()) {
        PaidUtils.mApiUtil.getFeatureTemplate(featureTemplateCallback())
        return
    }
    if (noteGroup == null || noteGroup.id <= 0) {
        showMaximumReachedAlert()
        return
    }
    if (!noteGroup.canCreateGroup()) {
        showMaximumReachedAlert()
        return
    }
    // parentDepth is carried into the creation callback so the analytics event can record the
    // depth.
    noteGroup.createGroupInsideGroup("") { ngroup -> onNestedCollectionCreated(parentDepth, ngroup) }
}

/**
 * Sends sync command 700 for the new group's id and puts the group at the top of noteCardList. It
 * then logs the depth event, refreshes the adapter for the current view mode and updates the empty
 * view.
 */
private fun NoteCardActivity.onNestedCollectionCreated(parentDepth: Int, ngroup: ZNoteGroup) {
    val catId = ngroup.id
    sendSyncCommand(700, catId, false)
    noteCardList.add(0, ngroup)
    val ev = ZAEvents.NESTED_COLLECTION.CREATE_COLLECTION
    Analytics.logEvent(ev, "DEPTH_$parentDepth")
    // In view mode 500 the grid adapter receives the list with the new group at index 0. In any
    // other mode the list is rebuilt from populateList, which replaces that insertion, and the
    // expandable adapter is refreshed.
    if (mViewMode == 500) {
        noteCardGridAdapter.set(noteCardList)
        noteCardGridAdapter.notifyDataSetChanged()
    } else {
        noteCardList.clear()
        noteCardList.addAll(populateList())
        animatedExpandableAdapter.notifyDataSetChanged()
    }
    displayEmptyView(noteCardList)
}

/**
 * Runs closeOptions 100 ms after dismissal on a Handler bound to the Looper of the calling thread.
 */
private fun NoteCardActivity.postCloseOptions() {
    val handler = android.os.Handler()
    handler.postDelayed({ closeOptions() }, 100L)
}

/**
 * Returns a lambda instead of acting at once, so the note is created only on click; depth is
 * captured when the dialog is built.
 */
private fun NoteCardActivity.menuItemAction(item: BottomBarItem, depth: Int): () -> Unit = {
    onCollectionNoteCreated(item, depth)
}

/**
 * Once the feature templates are fetched, the nested-collection upgrade sheet is shown.
 */
private fun NoteCardActivity.featureTemplateCallback() = object : APIUtil.APIUtilAdapter() {
    // The fetched templates are ignored. runOnUiThread makes the sheet appear on the UI thread
    // whichever thread delivers this callback.
    override fun onGetFeatures(apiFeatureTemplates: Array<APIFeatureTemplate>?) {
        runOnUiThread { showNestedCollectionPaidFeatureBottomSheet() }
    }
}

/**
 * Undoes the opening steps of showNoteCreateOptions: clears the flag and animates the FAB from
 * close back to add.
 */
private fun NoteCardActivity.closeOptions() {
    areOptionsVisible = false
    animCloseButtonToAdd()
}

/**
 * Logs the event after routing the selection; for example, depth 2 yields "DEPTH_2".
 */
fun NoteCardActivity.onCollectionNoteCreated(bottomBarItem: BottomBarItem, depth: Int) {
    onBottomBarItemSelected(bottomBarItem)
    Analytics.logEvent(ZAEvents.NESTED_COLLECTION.CREATE_NOTE_IN_COLLECTION, "DEPTH_" + depth)
}

/**
 * Precondition: zNoteTypeTemplate must be non-null, or the !! throws a NullPointerException. Only
 * a logged-in user's "note/file" waits for the WorkDrive scope. Every other type, and any type
 * while logged out, goes straight to onSelectedNewNote.
 */
fun NoteCardActivity.onBottomBarItemSelected(bottomBarItem: BottomBarItem) {
    val zNoteTypeTemplate = bottomBarItem.zNoteTypeTemplate!!
    val type = zNoteTypeTemplate.type
    if (isLoggedIn()) {
        if (type == "note/file") {
            checkForWorkDriveScope { onSelectedNewNote(type) }
        } else {
            onSelectedNewNote(type)
        }
    } else {
        onSelectedNewNote(type)
    }
}

 /**
  * Marks the options as open, turns the FAB into a close button, builds one entry per template and
  * shows the dialog anchored at mNewNoteFAB.
  */
 fun NoteCardActivity.showNoteCreateOptions() {
    val noteGroup = noteGroup
    val parentDepth = noteGroup.parentDepth
    areOptionsVisible = true
    animAddButtonToClose()
    // The flag passed is true when either the notebook or the group is shared with the user.
    val bottomBarTemplates = functionalHelper.getBottomBarModels(mNoteBookId.isNoteBookSharedWithMe() || noteGroup.id.isNoteGroupSharedWithMe())
    val bottomBarItems: ArrayList<BottomBarItem> = ArrayList()
    if (bottomBarTemplates != null && bottomBarTemplates.size > 0) {
        for (template in bottomBarTemplates) {
            val item = BottomBarItem()
            item.zNoteTypeTemplate = template
            // A type not listed here leaves item.iconId and item.description at their defaults.
            when (template.getType()) {
                "note/audio" -> {
                    item.iconId = R.drawable.ic_mic_black_24dp
                    item.description = getString(R.string.record)
                }
                "note/mixed" -> {
                    item.iconId = R.drawable.icn_text_card
                    item.description = getString(R.string.write)
                }
                "note/image" -> {
                    item.iconId = R.drawable.ic_camera_alt_black_24dp
                    item.description = getString(R.string.capture)
                }
                "note/sketch" -> {
                    item.iconId = R.drawable.icn_sketch_note
                    item.description = getString(R.string.draw)
                }
                "note/checklist" -> {
                    item.iconId = R.drawable.ic_check_box_white_24dp
                    item.description = getString(R.string.todo)
                }
                "note/file" -> {
                    item.iconId = R.drawable.icn_file_note
                    item.description = getString(R.string.attach)
                }
                "note/video" -> {
                    item.iconId = R.drawable.baseline_videocam_24
                    item.description = getString(R.string.caption_video)
                }
                "note/password" -> {
                    item.iconId = R.drawable.icn_password_note
                    item.description = getString(R.string.password)
                }
            }
            // The video entry carries the new badge until isVideoCardIntroShown becomes true.
            if (template.getType() == "note/video"){
                if (!userPreferences.isVideoCardIntroShown){
                    item.setNew(true)
                }
            }
            bottomBarItems.add(item)
        }
    }
    // Group creation is offered only when neither the notebook nor the group is shared with the
    // user.
    val isEditAllowed = !mNoteBookId.isNoteBookSharedWithMe() && !noteGroup.id.isNoteGroupSharedWithMe()

    val hasIA = IAUtils.isNotebookIAAvailable()
    // The label is derived again from the type; a null or unlisted type falls back to the write
    // string.
    val items = bottomBarItems.map { item ->
        val type = item.zNoteTypeTemplate?.type
        val label = when (type) {
            "note/audio" -> R.string.record
            "note/mixed" -> R.string.write
            "note/image" -> R.string.capture
            "note/sketch" -> R.string.draw
            "note/checklist" -> R.string.todo
            "note/file" -> R.string.attach
            "note/video" -> R.string.caption_video
            "note/password" -> R.string.password
            else -> R.string.write
        }
        MenuItemConfig(
            type = type,
            iconRes = item.iconId,
            textRes = label,
            isVisible = true,
            onClick = menuItemAction(item, parentDepth)
        )
    }
    // The whiteboard and noteboard entries are switched off and given no-op handlers. The AI entry
    // follows IAUtils.isNotebookIAAvailable.
    NoteCreateOptionsDialogHelper.showDialog(
        activity = this,
        items = items,
        showNotebookAI = hasIA,
        showCreateGroup = isEditAllowed,
        showWhiteboard = false,
        showNoteboard = false,
        onNotebookAIClick = { assistantOptionsForNoteCard() },
        onCreateGroupClick = { createNestedCollectionOrUpgrade(parentDepth) },
        onCreateWhiteboardClick = {},
        onCreateNoteboardClick = {},
        onDismiss = { postCloseOptions() },
        anchorView = mNewNoteFAB
    )
}

/**
 * Runs hasScope once the token with the widened WorkDrive scope is fetched; a failed fetch drops
 * the action.
 */
private class CheckForWorkDriveScopeCallback(
    activity: NoteCardActivity,
    private val hasScope: () -> Unit
) : IntegrationUtils.ScopeEnhanceListener {
    /**
     * The token itself is not used; reaching this callback is enough to continue.
     */
    override fun onFinished(token: IAMToken?) {
        hasScope()
    }

    override fun onFailed(errorCode: IAMErrorCodes?) {
    }
}

