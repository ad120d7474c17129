/*
 * Extension and top-level helpers for note group and notebook screens, covering four areas:
 * nesting depth, selection lookups, private-sharing permissions and edit checks, and sheets,
 * alerts and screen launches. Sharing questions go through the application's private-share helper,
 * and data lookups go through the note data helper, both fetched from the application instance on
 * each call. Permission checks collect share lookups for an entity and its parents, map each
 * permission string to a numeric weight and keep the highest. Longer work, such as reminder
 * updates, snapshot dirtying, export and cleanup of shared entities, runs on IO coroutines.
 * Callers are usually called back on the main thread, except where noted per method.
 */
@file:JvmName("NotegroupFragmentExtension")

package com.zoho.notebook.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.obvotec.util.temp.PrivateSharingCloudBroker
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.NoteCardActivity
import com.zoho.notebook.activities.NoteCardMoveCopyActivity
import com.zoho.notebook.dialog.PasswordAlertDialog
import com.zoho.notebook.export_import.DataExportManager
import com.zoho.notebook.export_import.ZNELEngine
import com.zoho.notebook.helper.ShareHelper
import com.zoho.notebook.info.NoteCardInfoActivity
import com.zoho.notebook.interfaces.ZNAnimationListener
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CompressUtil
import com.zoho.notebook.nb_core.utils.KtExtensions.toast
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.helper.getBoardId
import com.zoho.notebook.nb_data.zusermodel.ZBoard
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity
import com.zoho.notebook.nb_data.zusermodel.ZSharedLookUp
import com.zoho.notebook.noteboards.BoardlistActivity
import com.zoho.notebook.paid_framework.isAllowedAccessPermission
import com.zoho.notebook.sharing.OwnerInfoBottomSheet
import com.zoho.notebook.sharing.OwnerInfoView
import com.zoho.notebook.sharing.ShareBottomSheet
import com.zoho.notebook.sharing.ShareView
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.widgets.CreateAlert
import com.zoho.notebook.widgets.CustomAlert
import com.zoho.notebook.widgets.DeleteAlert
import com.zoho.notebook.widgets.ProgressDialog
import com.zoho.notebook.widgets.gridview.ZNGridView
import java.util.Collections
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * True while this group's depth is below the plan's limit on nested collections. For example, a
 * top-level group has depth 1, so it can take a child whenever that limit is 2 or more.
 */
fun ZNoteGroup.canCreateGroup(): Boolean {
    return this.parentDepth < NoteBookApplication.getInstance().paidFrameworkUtils.getMaxDepthForNestedCollections()
}

/**
 * Runs only for a positive id. When the group or any parent is shared with the current user,
 * multi-select and fling-to-show-controls are turned off on the grid. A null or non-positive id
 * leaves the grid unchanged.
 */
fun ZNGridView.disableOptionForSharedNoteGroup(modelId: Long?) = modelId?.let {
    if (it > 0)
    if (NoteBookApplication.getInstance().getzPrivateShareDataHelper().isNoteGroupOrParentSharedWithMe(it)) {
        setMultiSelectNeeded(false)
        setFlingToShowControlsNeeded(false)
    }
}

/**
 * Same guard as the note group variant, but keyed on the notebook being shared with the current
 * user. This one also turns off join, on top of multi-select and fling controls.
 */
fun ZNGridView.disableOptionForSharedNotebook(modelId: Long?) = modelId?.let {
    if (it > 0)
    if (NoteBookApplication.getInstance().getzPrivateShareDataHelper().isNotebookSharedWithMe(it)) {
        setJoinNeeded(false)
        setMultiSelectNeeded(false)
        setFlingToShowControlsNeeded(false)
    }
}

// Result codes: -1 edit allowed, 1001 owner has no paid permission
fun ZNote.evaluateSharedEditPaidStatus(): SharedEditPaidCheckResult {
    // A note with no id, or one that neither it nor any parent is shared with the current user,
    // gets the allowed code with a zero level id. That lets callers treat unshared notes as
    // editable without more lookups.
    val helper = NoteBookApplication.getInstance().getzPrivateShareDataHelper()
    val noteId = this.id
        ?: return SharedEditPaidCheckResult(
            -1,
            0L,
            1
        )

    if (!helper.isNoteOrParentSharedWithMe(noteId)) {
        return SharedEditPaidCheckResult(
            -1,
            0L,
            1
        )
    }

    // Prefer the loaded relation's id and fall back to the stored foreign key, so a note whose
    // relation objects were not fetched still resolves its parents.
    val notebookId = this.zNotebook?.id ?: this.notebookId
    val notegroupId = this.zNoteGroup?.id ?: this.notegroupId


    val levelType: Int
    val levelId: Long
    val ownerZuid: Long?

    when {
        helper.isNoteSharedWithMe(noteId) -> {
            levelType = 1
            levelId = noteId
            ownerZuid = helper.getOwnerZuidForSharedEntity(levelId, levelType)
        }
        notebookId != null && helper.isNotebookSharedWithMe(notebookId) -> {
            levelType = 3
            levelId = notebookId
            ownerZuid = helper.getOwnerZuidForSharedEntity(levelId, levelType)
        }
        notegroupId != null && helper.isNoteGroupSharedWithMe(notegroupId) -> {
            levelType = 2
            levelId = notegroupId
            ownerZuid = helper.getOwnerZuidForSharedEntity(levelId, levelType)
        }
        else -> {
            levelType = 1
            levelId = noteId
            ownerZuid = helper.getOwnerZuidForSharedEntity(levelId, levelType)
        }
    }

    // The access mode merges lookups from the chosen level and its ancestors. The paid-framework
    // check then decides whether that mode, at that level and for that owner, allows editing.
    val permission = getAccessMode(levelId, levelType)
    val allowEdit = isAllowedAccessPermission(
        levelType,
        permission,
        ownerZuid
    )

    // The result always carries the level id and type. When editing is refused, a caller can then
    // show the owner alert for the exact entity that granted the share.
    return if (allowEdit) {
        SharedEditPaidCheckResult(
            -1,
            levelId,
            levelType
        )
    } else {
        SharedEditPaidCheckResult(
            1001,
            levelId,
            levelType
        )
    }
}

// Model types: 1 note, 2 note group, 3 notebook, 8 board, 10 whiteboard
fun getAccessMode(modelId: Long, modelType: Int): Int {
    // Collects every share lookup that applies to the model, including ones inherited from parent
    // groups, notebook and board for notes, or from parent groups and notebook for groups. It
    // returns the highest permission weight among them.
    val noteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
    val privateShareDataHelper = NoteBookApplication.getInstance().getzPrivateShareDataHelper()
    val shareLookUps = ArrayList<ZSharedLookUp>()
    when (modelType) {
        1 -> {
            // Lookups stored directly on the note come first. The data helper is null-checked
            // here, which only skips the inherited part if it is absent.
            shareLookUps.addAll(privateShareDataHelper.getShareLookUpForModelId(1, modelId) ?: emptyList())
            val note = noteDataHelper?.getNoteForId(modelId)
            note?.let {
                val noteGroupId = it.notegroupId
                // Inherit from note group and its parent
                getGroupSharedLookUp(noteGroupId, noteDataHelper, privateShareDataHelper, shareLookUps)
                // Inherit from notebook
                shareLookUps.addAll(privateShareDataHelper.getShareLookUpForModelId(3, it.notebookId) ?: emptyList())
                // Inherit from board
                val boardId = noteDataHelper.getBoardId(it.id)
                // The board is found from the note id, so a note reached through a board inherits
                // that board's share too.
                shareLookUps.addAll(privateShareDataHelper.getShareLookUpForModelId(8, boardId) ?: emptyList())
            }
        }
        // A group's own lookups and all of its ancestor groups' lookups are gathered by the chain
        // walk, and then the owning notebook's lookups are added.
        2 -> {
            getGroupSharedLookUp(modelId, noteDataHelper, privateShareDataHelper, shareLookUps)
            val group = noteDataHelper.getNoteGroupForId(modelId)
            if (group != null) {
                shareLookUps.addAll(privateShareDataHelper.getShareLookUpForModelId(3, group.notebookId) ?: emptyList())
            }
        }
        3 -> {
            shareLookUps.addAll(privateShareDataHelper.getShareLookUpForModelId(3, modelId) ?: emptyList())
        }
        8 -> {
            shareLookUps.addAll(privateShareDataHelper.getShareLookUpForModelId(8, modelId) ?: emptyList())
        }
        10 -> {
            shareLookUps.addAll(privateShareDataHelper.getShareLookUpForModelId(10, modelId) ?: emptyList())
        }
    }

    // No lookup at all yields 805306368, a value that isWriteMode also accepts, so entities with
    // no share records are treated as writable.
    if (shareLookUps.isEmpty()) {
        return 805306368
    } else {
        // Each lookup becomes a weight: READ_WRITE 1048832, WRITE_DELETE 268435456, CO_OWNER
        // 536870912, READ_AND_COMMENT 4096, and anything else or a null permission 256. For
        // example, a note with READ_AND_COMMENT on itself and CO_OWNER on its notebook gives the
        // weights 4096 and 536870912, and the result is 536870912.
        val listOfPermission = arrayListOf<Int>()
        shareLookUps.forEach {
            it.permission?.let { permission ->
                when (permission) {
                    "READ_WRITE" -> {
                        listOfPermission.add(1048832)
                    }
                    "WRITE_DELETE" -> {
                        listOfPermission.add(268435456)
                    }
                    "CO_OWNER" -> {
                        listOfPermission.add(536870912)
                    }
                    "READ_AND_COMMENT" -> {
                        listOfPermission.add(4096)
                    }
                    else -> {
                        listOfPermission.add(256)
                    }
                }
            } ?: listOfPermission.add(256)
        }
        // The list is never empty here, because every lookup adds exactly one weight, so
        // Collections.max cannot throw.
        return Collections.max(listOfPermission)

    }
}

/**
 * Appends to the caller's list the type-2 lookups for the given group and each ancestor. The walk
 * stops when the id is not positive or a group cannot be loaded.
 */
fun getGroupSharedLookUp(
    notegroupId: Long,
    noteDataHelper: ZNoteDataHelper,
    privateShareDataHelper: PrivateShareDataHelper,
    shareLookUps: ArrayList<ZSharedLookUp>
) {
    var currentNoteGroupId = notegroupId
    // For example, group 7 with parent 3, whose parent is 0, queries 7 and then 3, and then stops.
    // An id of 0 or less adds nothing.
    while (currentNoteGroupId > 0) {
        val groupShareLookUps = privateShareDataHelper
            .getShareLookUpForModelId(2, currentNoteGroupId)
            ?: emptyList()
        if (groupShareLookUps.isNotEmpty()) {
            shareLookUps.addAll(groupShareLookUps)
        }
        val currentNoteGroup = noteDataHelper.getNoteGroupForId(currentNoteGroupId)
        currentNoteGroupId = if (currentNoteGroup != null) {
            currentNoteGroup.parentId
        } else {
            0L
        }
    }
}

/**
 * Returns the lookup whose permission ranks highest, in the order READ_WRITE, then WRITE_DELETE,
 * then CO_OWNER. Among entries of the same rank, the first one seen is kept, because later ones
 * fail the strict less-than test.
 */
fun List<ZSharedLookUp>.getMaxPermissionLookup(): ZSharedLookUp? {
    var maxWeightLookup: ZSharedLookUp? = null
    // Starts at the floor weight 256, so a known permission always beats the starting state.
    var maxWeight = 256
    forEach { lookUp ->
        when (lookUp.permission) {
            "READ_AND_COMMENT" -> {
                if (maxWeight < 4096) {
                    maxWeight = 65536
                    maxWeightLookup = lookUp
                }
            }
            "READ_WRITE" -> {
                if (maxWeight < 1048832) {
                    maxWeight = 1048832
                    maxWeightLookup = lookUp
                }
            }
            "WRITE_DELETE" -> {
                if (maxWeight < 268435456) {
                    maxWeight = 268435456
                    maxWeightLookup = lookUp
                }
            }
            "CO_OWNER" -> {
                if (maxWeight < 536870912) {
                    maxWeight = 536870912
                    maxWeightLookup = lookUp
                }
            }
            else -> if (maxWeight == 256) maxWeightLookup = lookUp
        }
    }
    return maxWeightLookup
}

/**
 * Gathers the ids of every note in the groups at the selected positions. Duplicate positions
 * collapse through toSet(), and ids come out in selection order followed by note order within each
 * group.
 */
fun List<ZNoteGroup>.getNoteIdFromSelectedNoteGroupList(selectedPositionList: MutableList<Int>): ArrayList<Long?>{
    val noteIds = arrayListOf<Long?>()
    // slice throws for any position outside the list. Callers must pass positions that are valid
    // for this list.
    this.slice(selectedPositionList.toSet()).map {
        it.notes?.map {note ->
            noteIds.add(note.id)
        }

    }
    return noteIds
}

/**
 * Counts this group and each ancestor reached by following parentId. For example, a top-level
 * group gives 1, and a group whose parent has no parent gives 2. A parent that cannot be loaded
 * ends the walk as if it were the root.
 */
val ZNoteGroup.parentDepth: Int
    get() {
        var parentId: Long = this.parentId
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        var depth = 1
        while (parentId > 0L) {
            depth++
            parentId = helper.getNoteGroupForId(parentId)?.parentId ?: 0L
        }
        return depth
    }

/**
 * The array is sized to the number of selected positions. Entries that are out of range, lack an
 * id or equal the current group are skipped, so the unfilled slots at the end stay 0.
 */
fun List<ZNoteGroup>.getSelectedGroupIds(
        selectedPositions: MutableList<Int>,
        currentGroupId: Long
): LongArray {
    val selectedGroupIds = LongArray(selectedPositions.size)
    if (isNotEmpty() && selectedPositions.isNotEmpty()) {
        var i = 0
        for (selectedPosition in selectedPositions) {
            if (selectedPosition < size && this[selectedPosition].id != null) {
                if (this[selectedPosition].id != currentGroupId) {
                    selectedGroupIds[i] = this[selectedPosition].id!!
                    i++
                }
            }
        }
    }
    return selectedGroupIds
}

/**
 * Only positions holding a group with exactly one note contribute that note's id. Every other slot
 * at the end of the array stays 0.
 */
fun List<ZNoteGroup>.getSelectedNoteIds(
        selectedPositions: MutableList<Int>
): LongArray {
    val selectedNoteIds = LongArray(selectedPositions.size)
    if (isNotEmpty() && selectedPositions.isNotEmpty()) {
        var i = 0
        for (selectedPosition in selectedPositions) {
            if (selectedPosition < size && (this[selectedPosition].notes?.size?:0) == 1) {
                // The size check guarantees element 0 exists, but a null note id here would throw.
                selectedNoteIds[i] = this[selectedPosition].notes?.get(0)?.id!!
                i++
            }
        }
    }
    return selectedNoteIds
}

/**
 * Returns the notes among the selection that the current user has shared, directly or through a
 * parent. The list is empty when the helper is null, nothing is selected or nothing is shared.
 */
fun List<ZNoteGroup>.getSharedNotesAvailableInSelectedList(selectedPositionList: MutableList<Int>, zNoteDataHelper: ZNoteDataHelper?): ArrayList<ZNote?> {
    val listOfNotes = arrayListOf<ZNote?>()
    if (zNoteDataHelper != null) {
        val noteIds = getNoteIdFromSelectedNoteGroupList(selectedPositionList)
        if (noteIds.isNotEmpty()) {
            val privateShareDataHelper = NoteBookApplication.getInstance().getzPrivateShareDataHelper()
            // Every selected note id is assumed non-null by this filter, so a null id would throw
            // here.
            val shareList = noteIds.filter { privateShareDataHelper.isNoteOrParentSharedByMe(it!!) }
            if (shareList.isNotEmpty()) {
                shareList.forEach {
                    // A note id that no longer loads adds a null entry, which callers must allow
                    // for, given the nullable element type.
                    val note = zNoteDataHelper.getNoteForId(it!!)
                    listOfNotes.add(note)
                }
            }
        }
    }
    return listOfNotes
}


/**
 * Stops at the first in-range selected item whose createdBy is 1. Out-of-range positions are
 * ignored rather than failing.
 */
fun List<ZNoteGroup>.groupIsSelected(selectedPositions: MutableList<Int>): Boolean {
    var isGroupIsSelected = false
    if (isNotEmpty() && selectedPositions.isNotEmpty()) {
        for (selectedPosition in selectedPositions) {
            if (selectedPosition < size) {
                if (this[selectedPosition].createdBy != null && this[selectedPosition].createdBy == 1) {
                    isGroupIsSelected = true
                    break
                }
            }
        }
    }
    return isGroupIsSelected
}

/**
 * The extra is removed before the sheet is shown, so a later call with the same intent, such as
 * after a resume, does not open the share sheet a second time.
 */
fun BaseActivity.handleOpenShareFromNotificationIfNeeded(noteId: Long) {
    if (intent != null && intent.getBooleanExtra("openShareBottomSheet", false) == true) {
        intent.removeExtra("openShareBottomSheet")
        // Always opens the sheet as model type 1, a note, for the given id.
        showShareBottomSheet(noteId, 1, NoteBookApplication.getInstance().getzNoteDataHelper())
    }
}

/**
 * Counts, across every note in the selected groups, the reminders that are not at status 100 and
 * are due in the future. It returns true only when that count equals the number of selected
 * positions.
 */
fun List<ZNoteGroup>.isAllReminderNotCompleted(selectedPositionList: MutableList<Int>): Boolean {
    var isNotCompleted = false
    // The size guard keeps slice from throwing on a position past the end. When it fails, the
    // method returns false without counting.
    if (size > selectedPositionList.maxOrNull() ?: 0) {
        var reminders = 0
        this.slice(selectedPositionList.toSet()).map { list ->
            list.notes.map { note ->
                note?.let {
                    // Reminders are reset first, so the count reflects stored data instead of a
                    // cached list.
                    note.resetReminders()
                    note.reminders.map {
                        if (it.status != 100 && it.reminder_time.after(Date())) {
                            reminders++
                        }
                    }
                }
            }
        }
        // For example, two selected groups holding one pending future reminder each give 2 == 2,
        // which is true. One group holding two pending reminders with one selection gives 2 != 1,
        // which is false.
        if (reminders == selectedPositionList.size) {
            isNotCompleted = true
        }
    }

    return isNotCompleted
}

/**
 * Walks the child groups of g_id in order. It returns at the first child that holds a note shared
 * with the current user. Children with no offline notes that are not themselves shared are removed
 * and skipped, and the first child that keeps offline notes or is shared ends the walk.
 */
fun isChildHasSharedOrOfflineStatus(g_id: Long, zNoteDataHelper: ZNoteDataHelper, psHelper: PrivateShareDataHelper) {
    val noteGroups = zNoteDataHelper.getChildGroupByParentGroupId(g_id, "")
    for (childNoteGroup in noteGroups) {
        if (childNoteGroup == null) continue
        val notes = childNoteGroup.notes
        if (notes != null) {
            for (note in notes) {
                if (note != null && psHelper.isNoteSharedWithMe(note.id)) {
                    return
                }
            }
        }
        val notegroupId = childNoteGroup.id
        if (!zNoteDataHelper.isGroupHasOfflineNotes(notegroupId!!) && !psHelper.isSharedWithMe(childNoteGroup.id, 2)) {
            zNoteDataHelper.justRemoveNotegroup(childNoteGroup)
            continue
        }
        break
    }
}

/**
 * True when any group in the list has the given id. Null ids never match.
 */
fun List<ZNoteGroup>.isDuplicateAvailable(noteGroupId: Long) : Boolean{
    var count = 0
    this.map {
        if (it.id != null && it.id == noteGroupId) {
            count++
        }
    }
    return count > 0
}

/**
 * True when any selected group in range has createdBy equal to 1. It returns false without
 * checking when a selected position is past the end of the list.
 */
fun List<ZNoteGroup>.isGroupSelected(selectedPositionList: MutableList<Int>): Boolean {
    var isGroupSelected = false
    if (size > selectedPositionList.maxOrNull() ?: 0) {
        this.slice(selectedPositionList.toSet()).map {
            if (it.createdBy != null) {
                if (it.createdBy == 1) {
                    isGroupSelected = true
                    return@map
                }
            }
        }
    }
    return isGroupSelected
}

/**
 * Null, zero and negative ids return false without touching the share helper. This guard is
 * repeated by the shared-status extensions below.
 */
fun Long?.isNoteBoardSharedByMe(): Boolean {
    return if ((this ?: -1L) <= 0L) {
        false
    } else
    {
        NoteBookApplication.getInstance().getzPrivateShareDataHelper().isNoteBoardSharedByMe(this!!)
    }
}

fun Long?.isNoteBoardSharedWithMe(): Boolean {
    return if ((this ?: -1L) <= 0L) {
        false
    } else
    {
        NoteBookApplication.getInstance().getzPrivateShareDataHelper().isNoteBoardSharedWithMe(this!!)
    }
}

/**
 * Editable only when the notebook is shared with the current user and the first notebook lookup
 * grants READ_WRITE, WRITE_DELETE or CO_OWNER. Null ids, missing lookups and null permissions all
 * give false.
 */
fun Long?.isNoteBookEditable(): Boolean {
    return this?.let {
        val helper = NoteBookApplication.getInstance().getzPrivateShareDataHelper()

        if (!helper.isNotebookSharedWithMe(it)) return false

        val shareLookUps = helper.getShareLookUpForModelId(3, it)
        if (shareLookUps.isNullOrEmpty()) return false

        // Only the first lookup is checked, so the answer depends on the order the helper returns
        // lookups in.
        val permission = shareLookUps.first().permission ?: return false

        return when (permission) {
            "WRITE_DELETE",
            "CO_OWNER",
            "READ_WRITE" -> true

            else -> false
        }
    } ?: false
}


/**
 * True only when the first notebook lookup is WRITE_DELETE. An empty lookup list, a null list or a
 * null id all give false.
 */
fun Long?.isNoteBookHaveDeletePermission(): Boolean {
    return this?.let {
        NoteBookApplication.getInstance().getzNoteDataHelper()
        val shareLookUps = NoteBookApplication.getInstance().getzPrivateShareDataHelper().getShareLookUpForModelId(3, it)
        if (shareLookUps != null && shareLookUps.isEmpty()) {
            return@let false
        } else
            return@let (shareLookUps?.get(0)?.permission == "WRITE_DELETE")
    } ?: false
}

/**
 * Either a null id or a null helper counts as unlocked. Otherwise the data helper decides.
 */
fun isNoteBookLocked(notebookId :Long?, noteDataHelper: ZNoteDataHelper?) : Boolean = if (notebookId == null || noteDataHelper == null) {
    false
} else noteDataHelper.isNotebookLocked(notebookId)

fun Long?.isNoteBookSharedByMe(): Boolean {
    return if ((this ?: -1L) <= 0L) {
        false
    } else
    {
        NoteBookApplication.getInstance().getzPrivateShareDataHelper().isNotebookSharedByMe(this!!)
    }
}

fun Long?.isNoteBookSharedWithMe(): Boolean {
    return if ((this ?: -1L) <= 0L) {
        false
    } else
    {
        NoteBookApplication.getInstance().getzPrivateShareDataHelper().isNotebookSharedWithMe(this!!)
    }
}

/**
 * Checks whether the current user can edit this note group and passes the result to [onFinished].
 */
fun Long?.isNoteGroupEditable(
    onFinished: (Boolean) -> Any
) {
    // A non-positive or null id reports false at once on the caller's thread. Any other id does
    // its lookups on an IO coroutine, and onFinished is then called from that background thread.
    if (this != null && this > 0L) {
        CoroutineScope(Dispatchers.Default).launch(Dispatchers.IO) {
            val noteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
            val privateShareDataHelper = NoteBookApplication.getInstance().getzPrivateShareDataHelper()

            // A group shared with the current user is editable when the top weight across it and
            // its ancestors is READ_WRITE, WRITE_DELETE or CO_OWNER. READ_AND_COMMENT or unknown
            // permissions fall through to the notebook check.
            if (privateShareDataHelper.isNoteGroupSharedWithMe(this@isNoteGroupEditable)) {
                // get from group + parent
                val shareLookUps = arrayListOf<ZSharedLookUp>()
                getGroupSharedLookUp(this@isNoteGroupEditable, noteDataHelper, privateShareDataHelper, shareLookUps)

                if (!shareLookUps.isNullOrEmpty()) {
                    val listOfPermission = arrayListOf<Int>()
                    shareLookUps.forEach {
                        it.permission?.let { permission ->
                            when (permission) {
                                "READ_WRITE" -> {
                                    listOfPermission.add(1048832)
                                }
                                "WRITE_DELETE" -> {
                                    listOfPermission.add(268435456)
                                }
                                "CO_OWNER" -> {
                                    listOfPermission.add(536870912)
                                }
                                "READ_AND_COMMENT" -> {
                                    listOfPermission.add(4096)
                                }
                                else -> {
                                    listOfPermission.add(256)
                                }
                            }
                        } ?: listOfPermission.add(256)
                    }

                    // The list matches the lookups one to one and the lookups were checked as
                    // non-empty, so max always has an element.
                    val maxPermission = Collections.max(listOfPermission)

                    if (maxPermission == 268435456
                        || maxPermission == 1048832
                        || maxPermission == 536870912
                    ) {
                        onFinished(true)
                        return@launch
                    }
                }
            }

            // Fallback: check notebook editability
            val noteGroup = noteDataHelper.getNoteGroupForId(this@isNoteGroupEditable)
            if (noteGroup != null) {
                val result = noteGroup.notebookId?.isNoteBookEditable()
                result?.let {
                   onFinished(it)
                    return@launch
                }
            }
            onFinished(false)
        }
    } else {
        onFinished(false)
    }
}

fun Long?.isNoteGroupOrParentSharedByMe(): Boolean {
    return if ((this ?: -1L) <= 0L) {
        false
    } else
    {
        NoteBookApplication.getInstance().getzPrivateShareDataHelper().isNoteGroupOrParentSharedByMe(this!!)
    }
}

fun Long?.isNoteGroupOrParentSharedWithMe(): Boolean {
    return if ((this ?: -1L) <= 0L) {
        false
    } else
    {
        NoteBookApplication.getInstance().getzPrivateShareDataHelper().isNoteGroupOrParentSharedWithMe(this!!)
    }
}

fun Long?.isNoteGroupSharedByMe(): Boolean {
    return if ((this ?: -1L) <= 0L) {
        false
    } else
    {
        NoteBookApplication.getInstance().getzPrivateShareDataHelper().isNotegroupSharedByMe(this!!)
    }
}

fun Long?.isNoteGroupSharedWithMe(): Boolean {
    return if ((this ?: -1L) <= 0L) {
        false
    } else
    {
        NoteBookApplication.getInstance().getzPrivateShareDataHelper().isNoteGroupSharedWithMe(this!!)
    }
}

fun Long?.isNoteOrParentSharedByMe(): Boolean {
    return if ((this ?: -1L) <= 0L) {
        false
    } else
    {
        NoteBookApplication.getInstance().getzPrivateShareDataHelper().isNoteOrParentSharedByMe(this!!)
    }
}

fun Long?.isNoteOrParentSharedWithMe(): Boolean {
    return if ((this ?: -1L) <= 0L) {
        false
    } else
    {
        NoteBookApplication.getInstance().getzPrivateShareDataHelper().isNoteOrParentSharedWithMe(this!!)
    }
}

fun Long?.isNoteOrgSharedWithMe(): Boolean {
    return if ((this ?: -1L) <= 0L) {
        false
    } else
    {
        NoteBookApplication.getInstance().getzPrivateShareDataHelper().isNoteOrgSharedWithMe(this!!)
    }
}

fun Long?.isNoteSharedWithMe(): Boolean {
    return if ((this ?: -1L) <= 0L) {
        false
    } else
    {
        NoteBookApplication.getInstance().getzPrivateShareDataHelper().isNoteSharedWithMe(this!!)
    }
}

/**
 * Exposes only the status code, -1 or 1001 as produced above, for callers that do not need the
 * level used.
 */
fun ZNote.isReceiverCanEdit() = evaluateSharedEditPaidStatus().code

/**
 * Returns null and does nothing when the helper is null. Otherwise an IO coroutine marks the first
 * reminder of each note in the selected groups as done. Notes without reminders are skipped.
 */
fun List<ZNoteGroup>.markAsDoneForSelectedReminders(
    selectedPositionList: MutableList<Int>,
    zNoteDataHelper: ZNoteDataHelper?,
    onUpdated: (Long) -> Unit,
    onFinished: () -> Any
) = zNoteDataHelper?.let{ helper->
    CoroutineScope(Dispatchers.Default).launch(Dispatchers.IO) {
        this@markAsDoneForSelectedReminders.slice(selectedPositionList.toSet()).map { list ->
            list.notes?.map { note ->
                note?.let {
                    // Reminders are reloaded before index 0 is read, so the one changed is the
                    // first in stored order.
                    note.resetReminders()
                    note.reminders?.let {
                        if (it.size > 0) {
                            val reminder = it.get(0)
                            // Status 100 is the value that isAllReminderNotCompleted treats as not
                            // pending. Sync status 4 and a fresh modified date mark the reminder
                            // for upload.
                            reminder.status = 100
                            reminder.constructiveSyncStatus = 4
                            reminder.read = true
                            reminder.modified_date = Date()
                            helper.saveReminder(reminder)
                            val reminderId = reminder.id!!
                            // onUpdated runs on the IO thread once for each saved reminder. A
                            // saved reminder without an id would throw here.
                            onUpdated(reminderId)

                        }
                    }
                }
            }
        }
        // onFinished is posted to the main thread after every selected group has been processed.
        launch(Dispatchers.Main) {
            onFinished()
        }
    }
}

fun Activity.multiSelectExport(
    exportNoteGroup: List<ZNoteGroup>,
    dataExportListener: DataExportManager.DataExportListener? = null
) {
    // The dialog is dismissed once the export finishes, whether or not a listener is supplied.
    val dialog = ProgressDialog(this, R.style.AppProgressDialogTheme, false)
    dialog.show()
    // Export runs on IO, and the dialog is dismissed on the main thread. The listener receives the
    // output path exactly as the export manager returned it.
    CoroutineScope(Dispatchers.Default).launch(Dispatchers.IO) {
        val outputFilePath = DataExportManager.exportNotegroups(exportNoteGroup)
        launch(Dispatchers.Main) {
            dialog.dismiss()
            dataExportListener?.let {
                it.onExported(this@multiSelectExport, outputFilePath)
            }
        }
    }
}

/**
 * Opens a rename prompt for this group. On confirm, it writes the trimmed title to both this
 * object and the stored copy, saves, touches the notebook's modified date and sends a sync
 * command.
 */
fun ZNoteGroup.onEditNoteGroupTitle(
    mActivity: BaseActivity,
    onFinished: () -> Any
) {

    val zNoteDataHelper = mActivity.zNoteDataHelper

    val createAlert =
        CreateAlert(mActivity)
    createAlert.setCancelable(true)
    createAlert.setTitleText(R.string.rename_group)
    createAlert.setPositiveBtnVisiblity(true)
    createAlert.setNoteGroupTitleDialog(true)
    val noteGroupTitle = this.title
    createAlert.setPositiveBtnColor(R.color.alert_dialog_positive_btn_color)
    createAlert.setPositiveBtnCaption(R.string.COM_NOTEBOOK_OK)
    // A title that equals the localised Untitled string, compared without case, is shown as an
    // empty field, so the user is not asked to edit the placeholder.
    if (!TextUtils.isEmpty(noteGroupTitle)) {
        createAlert.setNoteGroupTitle(
            if (this.title.equals(
                    mActivity.resources.getString(R.string.COM_NOTEBOOK_UNTITLED),
                    true
                )
            ) "" else this.title)
    }

    createAlert.setCustomAlertListener(object : CreateAlert.CustomAlertListener {
        override fun onYes(title: String) {
            var newTitle = mActivity.parseTitle(title)
            // An empty trimmed title is saved as an empty string.
            if (TextUtils.isEmpty(newTitle)) {
                newTitle = ""
            }
            this@onEditNoteGroupTitle.title = newTitle
            // The stored group is loaded by id and updated apart from the in-memory receiver. If
            // it is missing, nothing is saved and onFinished is not called.
            val noteGroup = zNoteDataHelper.getNoteGroupForId(this@onEditNoteGroupTitle.id)
            if (noteGroup != null) {
                noteGroup.title = newTitle
                // A group still pending creation keeps status 2 so command 700 is sent; any other
                // group gets status 4 and command 710.
                if (noteGroup.constructiveSyncStatus != 2) {
                    noteGroup.constructiveSyncStatus = 4
                }
                noteGroup.lastModifiedDate = Date()
                zNoteDataHelper.saveNoteGroup(noteGroup)
                zNoteDataHelper.updateNotebookLastModifiedDate(noteGroup.zNotebook)
                // The UI callback runs before the sync command is sent, so the list refreshes from
                // the local save without waiting on sync.
                onFinished()
                if (noteGroup.constructiveSyncStatus == 4) {
                    mActivity.sendSyncCommand(710, noteGroup.id!!, false)
                } else if (noteGroup.constructiveSyncStatus == 2) {
                    mActivity.sendSyncCommand(700, noteGroup.id!!, false)
                }
            }
        }

        override fun onNo() {}

        override fun onDismiss() {}
    })
    createAlert.showAlertDialog(mActivity)
}

/**
 * Both alert helpers below reuse the fragment's activity, data helper and child fragment manager.
 */
fun BaseCardFragmentKotlin.onShowOwnerNotPaidAlert(modelId: Long, modelType: Int) {
    showOwnerNotPaidAlertForSharedEdit(mActivity, zNoteDataHelper, modelId, modelType)
}

fun BaseCardFragmentKotlin.onShowReceiverNotPaidAlert() {
    showReceiverNotPaidAlertForSharedEdit(mActivity, childFragmentManager)
}

/**
 * Opens the move or copy screen for one group with request code 1014. isMove picks the mode, and
 * the data helper argument is not read.
 */
fun Activity.openMoveCopyActivity(zNoteDataHelper: ZNoteDataHelper,noteGroupId:Long,isMove: Boolean= false){
    val intent = Intent(this, NoteCardMoveCopyActivity::class.java)
    intent.putExtra("noteGroupId", noteGroupId)
    intent.putExtra("noteIsMove", isMove)
    startActivityForResult(intent, 1014)
    overridePendingTransition(R.anim.add_note_bottom_in, R.anim.stay)
}

/**
 * Passes the board's remote id, title, colour and cover id, with favourite fixed to false, and
 * waits for a result under request code 1002.
 */
fun Activity.openNoteBoardActivity(noteboard: ZBoard,isSharedWithMe: Boolean){
    val intent = Intent(this, BoardlistActivity::class.java)
    intent.putExtra("noteboard_id", noteboard.remoteId)
    intent.putExtra("noteboard_name", noteboard.title)
    intent.putExtra("isFavourite", false)
    intent.putExtra("isSharedWithMe", isSharedWithMe)
    intent.putExtra("noteboard_color", noteboard.color)
    intent.putExtra("noteboard_cover_id", noteboard.bgCoverId)
    startActivityForResult(
        intent,
        1002
    )
    overridePendingTransition(-1,-1)
}

/**
 * Shares request code 1002 with the board screen, so result handlers have to tell the two apart
 * some other way.
 */
fun Activity.openNoteCardActivity(position: Int, noteGroupId: Long, openFromGroup:Boolean = false){
    val intent = Intent(this, NoteCardActivity::class.java)
    intent.putExtra("noteGroupId", noteGroupId)
    intent.putExtra("position", position)
    intent.putExtra("openFromGroup", openFromGroup)
    startActivityForResult(intent, 1002)
    overridePendingTransition(-1,-1)
}

/**
 * The note id can be null and is put into the intent as-is. isSwipeOption is always set to true
 * from here.
 */
fun Activity.openNoteCardInfoActivity(noteId: Long?, position: Int){
    val intent = Intent(this, NoteCardInfoActivity::class.java)
    intent.putExtra("noteId", noteId)
    intent.putExtra("position", position)
    intent.putExtra("isSwipeOption", true)
    startActivityForResult(intent, 1001)
    overridePendingTransition(R.anim.add_note_bottom_in, R.anim.stay)
}

/**
 * Only trims whitespace. Empty results are handled by the caller.
 */
fun BaseActivity.parseTitle(title: String): String {
    return title.trim()
}

/**
 * onFinished runs only after the grid's delete animation for the selected items ends.
 */
fun ZNGridView.performMultiselectGroup(onFinished:()->Any) {
    deleteMultiSelectItem(object : ZNAnimationListener {
        override fun onAnimationEnd() {
            onFinished()
        }
    }, 4)
}

/**
 * Asks for confirmation and then trashes a note or group shared with the current user. When
 * offline, it only shows a toast.
 */
fun BaseActivity.performTrashReceivedEntity(modelId: Long, modelType: Int = 1, onFinished:()->Unit) {

    if (isOnline()) {
        val zNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
        val privateShareDataHelper = NoteBookApplication.getInstance().getzPrivateShareDataHelper()
        var title = R.string.delete_shared_note

        when(modelType){
            1 -> {
                val zNote = zNoteDataHelper.getNoteForId(modelId)
                zNote?.let {
                    val remainingMigratedResources = NoteBookBaseApplication.getInstance().userPreferences.groupMigratedResourceCount
                    // Counts the notes left in the group after this one, plus the stored
                    // migrated-resource count. For example, with 0 migrated resources and a group
                    // of 2 notes, noteCount is 1, so the ungroup wording is considered.
                    val noteCount = remainingMigratedResources + (it.zNoteGroup?.notes?.size?:0) - 1
                    if (noteCount <= 1) {
                        // The ungroup message is used when the note's group is shared with the
                        // current user. It is also used when the notebook is shared and the group
                        // still holds more than one note. Otherwise the plain shared-note message
                        // stays.
                        title = if(it.notegroupId.isNoteGroupSharedWithMe()) {
                            R.string.delete_shared_note_ungroup
                        } else if (it.notebookId.isNoteBookSharedWithMe() && (it.zNoteGroup?.notes?.size ?: 0) > 1) {
                            R.string.delete_shared_note_ungroup
                        } else {
                            R.string.delete_shared_note
                        }
                    }
                }
            }
            2 -> {
                title = R.string.delete_shared_note_group
            }
        }


        // Cancel analytics are only logged from the negative path. The distinction is by whether
        // the parent notebook or group is shared with the current user.
        showCustomAlert(
            message = title,
            onPositiveClick = {
                trashSharedEntityCallback(this, zNoteDataHelper, modelType, modelId, privateShareDataHelper,onFinished)
            }, onNegativeClick = {
                when (modelType) {
                    1 -> {
                        zNoteDataHelper.getNoteForId(modelId)?.let {
                            if (it.notebookId.isNoteBookSharedWithMe()) {
                                Analytics.logEvent(
                                    "NOTE_GRID",
                                    ZAEvents.notebook.PRIVATE_SHARE_NOTE_TRASH_CANCEL
                                )
                            } else if (it.notegroupId.isNoteGroupSharedWithMe()) {
                                Analytics.logEvent(
                                    "NOTE_GRID",
                                    ZAEvents.notegroup.PRIVATE_SHARE_NOTE_TRASH_CANCEL
                                )
                            }
                        }
                    }

                    2 -> {
                        zNoteDataHelper.getNoteGroupForId(modelId)?.let {
                            if (it.notebookId.isNoteBookSharedWithMe()) {
                                Analytics.logEvent(
                                    "NOTE_GRID",
                                    ZAEvents.notebook.PRIVATE_SHARE_NOTEGROUP_TRASH_CANCEL
                                )
                            }
                        }
                    }
                }
            }, isCancelOnTouchOutSide = true
        )

    } else {
        toast(R.string.no_internet)

    }
}



/**
 * Shows progress and builds a broker whose adapter hides it again. Depending on which parent is
 * shared with the current user, it then asks the broker to trash the note or group on the receiver
 * side.
 */
private fun trashSharedEntityCallback(
    activity: BaseActivity,
    zNoteDataHelper: ZNoteDataHelper,
    modelType: Int,
    modelId: Long,
    privateShareDataHelper: PrivateShareDataHelper,
    onFinished:()->Unit
) {
    activity.showProgressDialog()
    PrivateSharingCloudBroker(
        activity,
        zNoteDataHelper,
        activity.trashSharedEntityBrokerCallback(privateShareDataHelper, modelId, modelType,activity,onFinished)
    ).apply {
        when (modelType) {
            1 -> {
                // A note is handled through its notebook when that is shared with the current
                // user, and otherwise through its group when that is shared. A note matching
                // neither makes no request.
                zNoteDataHelper.getNoteForId(modelId)?.let { note ->
                    if (note.notebookId.isNoteBookSharedWithMe()) {
                        Analytics.logEvent(
                            "NOTE_GRID",
                            ZAEvents.notebook.PRIVATE_SHARE_NOTE_TRASH_DONE
                        )
                        val noteUuid = note.remoteId
                        val notebookUuid =
                            zNoteDataHelper.getRemoteIdForNotebook(note.notebookId!!)
                        val listOfIds = arrayOf(
                            notebookUuid,
                            noteUuid
                        )
                        // Returning from apply when either remote id is null skips the request
                        // after reporting it through the adapter's failure path.
                        listOfIds.forEach { id ->
                            if (id == null) {
                                adapter?.onFailure(null)
                                return@apply
                            }
                        }
                        listOfIds.filterNotNull()
                        if (noteUuid.isNullOrEmpty()) {
                            Log.d(logTag, "Note id is empty")
                            adapter?.onFailure(null)
                        } else {
                            // Sends the notebook's remote id with a one-element list holding the
                            // note's remote id.
                            trashSharedModelOnReceiverEndDeffered(
                                notebookUuid,
                                arrayListOf(noteUuid)
                            )
                        }
                    } else if (note.notegroupId.isNoteGroupSharedWithMe()) {
                        Analytics.logEvent(
                            "NOTE_GRID",
                            ZAEvents.notegroup.PRIVATE_SHARE_NOTE_TRASH_DONE
                        )
                        val noteUuid = note.remoteId
                        val notegroupUuid =
                            zNoteDataHelper.getRemoteIdForNotegroup(note.notegroupId!!)
                        val listOfIds = arrayOf(
                            notegroupUuid,
                            noteUuid
                        )
                        listOfIds.forEach { id ->
                            if (id == null) {
                                adapter?.onFailure(null)
                                return@apply
                            }
                        }
                        listOfIds.filterNotNull()
                        if (noteUuid.isNullOrEmpty()) {
                            Log.d(logTag, "Note id is empty")
                            adapter?.onFailure(null)
                        } else {
                            // For a group-level share, the group's remote id is the container, and
                            // the two flags are false then true, unlike the notebook-level path.
                            trashSharedModelOnReceiverEndDeffered(
                                notegroupUuid,
                                arrayListOf(noteUuid),
                                false,
                                true
                            )
                        }
                    }
                }
            }

            2 -> {
                zNoteDataHelper.getNoteGroupForId(modelId).let { noteGroup ->
                    val notegroupUuid = noteGroup.remoteId
                    val notebookUuid =
                        zNoteDataHelper.getRemoteIdForNotebook(noteGroup.notebookId!!)
                    val listOfParam = arrayOf(notebookUuid, notegroupUuid)
                    // Both the notebook and group remote ids have to be non-null. Unlike the note
                    // branch, a null id here makes no request and reports no failure.
                    if (listOfParam.all { it != null }) {
                        listOfParam.filterNotNull()
                        if (notegroupUuid.isNullOrEmpty()) {
                            Log.d(logTag, "Notegroup id is empty")
                            adapter?.onFailure(null)
                        } else {
                            trashSharedModelOnReceiverEndDeffered(
                                notebookUuid,
                                arrayListOf(notegroupUuid),
                                true
                            )
                        }
                    }
                    // Completion analytics for a group are logged only when its notebook is shared
                    // with the current user, and they are logged whether or not a request was
                    // sent.
                    noteGroup.notebookId?.let {
                        if (it.isNoteBookSharedWithMe()) {
                            Analytics.logEvent(
                                "NOTE_GRID",
                                ZAEvents.notebook.PRIVATE_SHARE_NOTEGROUP_TRASH_DONE
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Builds the broker adapter for the trash flow. Both outcomes hide the progress dialog, and only
 * success runs the caller's onFinished.
 */
private fun BaseActivity.trashSharedEntityBrokerCallback(
    privateShareDataHelper: PrivateShareDataHelper,
    modelId: Long,
    modelType: Int,
    activity: BaseActivity,
    onFinished: () -> Unit
) = object : PrivateSharingCloudBroker.Adapter() {
    override fun onFailure(code: Int?) {
        // The extra alert appears only for a group that the current user has shared. Other
        // failures just hide progress.
        if (privateShareDataHelper.isSharedByMe(
                modelId,
                modelType
            ) && modelType == 2
        ) {
            val title = R.string.notegroup_not_shared
            activity.showCustomAlert(
                message = title,
                onPositiveClick = {
                },
                onNegativeClick = {
                })
        }
        hideProgressDialog()
        super.onFailure(code)
    }

    override fun onSuccess() {
        // The broker reports success only once the server has trashed the entities and the local
        // copies are removed.
        hideProgressDialog()
        onFinished()
        super.onSuccess()
    }
}

/**
 * Asks for confirmation and then removes the current user from a note, group, notebook or
 * whiteboard shared with them. When offline, it only shows a toast.
 */
fun BaseActivity.performUnShareReceivedEntity(modelId: Long, modelType: Int = 1) {

    if (isOnline()) {
        val zNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
        val privateShareDataHelper = NoteBookApplication.getInstance().getzPrivateShareDataHelper()
        // Model types 3, 2 and 10 get their own confirmation text, and every other type uses the
        // generic one.
        val title = when (modelType) {
            3 -> R.string.unshare_notebook_confirmation
            2 -> R.string.unshare_notegroup_confirmation
            10 -> R.string.unshare_whiteboard_confirmation
            else -> R.string.unshare_confirmation
        }

        // On confirm, progress is shown before the request. The callback object is then
        // responsible for hiding it and updating local data.
        showCustomAlert(
            message = title,
            button1Caption = R.string.un_share,
            onPositiveClick = {
                showProgressDialog()
                when (modelType) {
                    2 -> {
                        Analytics.logEvent(
                            "NOTE_GROUP_GRID",
                            ZAEvents.notegroup.PRIVATE_SHARE_UNSHARE_BY_RECEIVER_DONE
                        )
                    }
                    3 -> {
                        Analytics.logEvent(
                            "NOTEBOOK_GRID",
                            ZAEvents.notebook.PRIVATE_SHARE_UNSHARE_BY_RECEIVER_DONE
                        )
                    }
                    1 -> {
                        Analytics.logEvent(
                            "NOTEBOOK_GRID",
                            ZAEvents.notecard.PRIVATE_SHARE_UNSHARE_BY_RECEIVER_DONE
                        )
                    }
                }
                PrivateSharingCloudBroker(
                    this, zNoteDataHelper,
                    UnShareReceivedEntityCallback(
                        this,
                        modelType,
                        privateShareDataHelper,
                        modelId,
                        zNoteDataHelper
                    )
                ).unshareOnRecieverSide(modelType, modelId)
            }, onNegativeClick = {
                when (modelType) {
                    2 -> {
                        Analytics.logEvent(
                            "NOTE_GROUP_GRID",
                            ZAEvents.notegroup.PRIVATE_SHARE_UNSHARE_BY_RECEIVER_CANCEL
                        )
                    }
                    3 -> {
                        Analytics.logEvent(
                            "NOTEBOOK_GRID",
                            ZAEvents.notebook.PRIVATE_SHARE_UNSHARE_BY_RECEIVER_CANCEL
                        )
                    }
                    1 -> {
                        Analytics.logEvent(
                            "NOTEBOOK_GRID",
                            ZAEvents.notecard.PRIVATE_SHARE_UNSHARE_BY_RECEIVER_CANCEL
                        )
                    }
                }
            }, isCancelOnTouchOutSide = true
        )
    } else {
        toast(R.string.no_internet)

    }
}

/**
 * Returns null for a null path. Otherwise it returns a dialog that, on submit, compresses the path
 * into a timestamp-named archive, compresses that again under the export folder name with the
 * password, and emails the result.
 */
fun presentPasswordInputDialog( activity: Activity,zipPath: String?): PasswordAlertDialog?
{
    return if (zipPath != null) {
        PasswordAlertDialog(activity, object : PasswordAlertDialog.PasswordAlertDialogListener {
            override fun onSetPasswordClick(password: String) {
                val outputPath = "${CompressUtil.compress(zipPath, "TempExport_${System.currentTimeMillis()}")}"
                val outPutFileName = StorageUtils.getExportFolderName()
                // The export folder name is assumed non-null. A null value would throw inside the
                // click handler.
                val outputWithPassword = CompressUtil.compress(outputPath, outPutFileName!!, password)
                ShareHelper.emailZNoteExport( activity, outputWithPassword, ZNELEngine.getZipFileName(outPutFileName))
            }

            override fun onCancel() {

            }
        }) } else null
}


/**
 * Only groups that contain notes reset their snap path, along with the snap path of each note
 * inside them. Empty groups are left alone.
 */
fun List<ZNoteGroup>.refreshSnapPath() {
    for(currentSelectedNoteGroup in this) {
        val noteGroupNotesList = currentSelectedNoteGroup.notes
        if (!noteGroupNotesList.isNullOrEmpty()) {
            currentSelectedNoteGroup.resetViewSnapPath()
            currentSelectedNoteGroup.notes?.let { noteList ->
                for (currentNote in noteList) {
                    currentNote?.resetViewSnapPath()
                }
            }
        }
    }
}

/**
 * Runs on IO and hands the merged list to onFinished on the main thread. Existing items come
 * first, so they win over new items that share the same key.
 */
fun List<ZNoteGroup>.removeDuplicates(
    newItemList: List<ZNoteGroup>,
    onFinished: (List<ZNoteGroup>) -> Any
) {
    CoroutineScope(Dispatchers.Default).launch(Dispatchers.IO) {
        val combinedList = this@removeDuplicates.toMutableList().apply {
            addAll(newItemList)
        }
        val uniqueList = combinedList
                .distinctBy {
                    // The key is the sole note's id for a single-note group and the group id
                    // otherwise. For example, an existing single-note group for note 5 and a new
                    // one for note 5 keep only the existing one.
                    if (it.notes.size == 1) it.notes[0].id else it.id
                }
                .toMutableList()
        launch(Dispatchers.Main) {
           onFinished(uniqueList)
        }
    }
}

/**
 * Returns null for a null id. Otherwise it returns the GlobalScope job that strips a shared
 * notebook locally down to what is offline or separately shared with the current user.
 */
fun Long?.removeNonOfflineEntityFromSharedNotebook(): Job? {
    var job: Job? = null
    this?.let {
        job = GlobalScope.launch(Dispatchers.IO) {
            val zNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
            val privateShareDataHelper = NoteBookApplication.getInstance().getzPrivateShareDataHelper()

            // The note offset for the notebook is reset to 0 before any notes are removed.
            zNoteDataHelper.updateNoteOffsetForNotebook(this@removeNonOfflineEntityFromSharedNotebook, 0)
            for (note in zNoteDataHelper.getNonOfflineNotesFromSharedNotebook(this@removeNonOfflineEntityFromSharedNotebook)) {

                if (note == null) continue

                // A note shared with the current user on its own is detached from the notebook by
                // setting its notebook id to 0, instead of being deleted. Other notes are deleted
                // unless they are offline.
                if (privateShareDataHelper.isNoteSharedWithMe(note.id)) {
                    zNoteDataHelper.updateNotebookIdForNote(note.id!!, 0L)

                } else if (!note.offline) {
                    zNoteDataHelper.removeNote(note)

                }
            }

            for (noteGroup in zNoteDataHelper.getAllNotegroups(this@removeNonOfflineEntityFromSharedNotebook)) {

                // Groups shared with the current user are kept. Any other group is removed unless
                // it holds a note shared with the current user, or it has offline notes and is not
                // empty.
                if (!privateShareDataHelper.isNoteGroupSharedWithMe(noteGroup.id)) {

                    var hasSharedNotes = false
                    for (note in noteGroup.allNotes) {
                        if (privateShareDataHelper.isNoteSharedWithMe(note?.id)) {
                            hasSharedNotes = true
                        }
                    }

                    if (!hasSharedNotes && !(zNoteDataHelper.isOfflineNotesInGroup(noteGroup.id) && noteGroup.allNotes.size != 0)) {
                        zNoteDataHelper.removeNoteGroup(noteGroup)
                    }
                }
            }
        }
    }
    return job
}

/**
 * The group counterpart of the notebook cleanup. It returns null for a null id and otherwise the
 * GlobalScope job.
 */
fun Long?.removeNonOfflineNotesFromSharedNoteGroup(): Job? {
    var job: Job? = null
    this?.let {
        job = GlobalScope.launch(Dispatchers.IO) {
            val zNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
            val privateShareDataHelper = NoteBookApplication.getInstance().getzPrivateShareDataHelper()
            zNoteDataHelper.updateNoteOffsetForNotegroup(this@removeNonOfflineNotesFromSharedNoteGroup!!, 0)
            for (note in zNoteDataHelper.getNonOfflineNotesFromSharedNoteGroup(this@removeNonOfflineNotesFromSharedNoteGroup)) {

                if (note == null) continue

                if (privateShareDataHelper.isNoteSharedWithMe(note.id)) {
                    // Note itself is shared with me, so move it out of the note group.
                    zNoteDataHelper.updateNotegroupIdForNote(note.id!!, 0L)

                } else if (!note.offline) {
                    zNoteDataHelper.removeNote(note)

                }
            }
            // Runs after the group's own notes have been handled, so the child-group pruning sees
            // the updated notes.
            isChildHasSharedOrOfflineStatus(this@removeNonOfflineNotesFromSharedNoteGroup!!,zNoteDataHelper, privateShareDataHelper)
        }
    }

    return job
}

/**
 * Shows the owner and collaborators sheet for any shared model. The listener reads sheet when a
 * callback fires, so it sees the instance assigned just below.
 */
fun BaseActivity.showCollaboratorsBottomSheet(
    fragmentManager: FragmentManager,
    modelId: Long,
    modelType: Int,
    ownerActionListener: OwnerInfoView.OwnerActionListener? = null
) {
    var sheet: OwnerInfoBottomSheet? = null
    val bundle = Bundle()
    bundle.putLong("modelId", modelId)
    bundle.putInt("modelType", modelType)
    bundle.putBoolean("isNote", false)
    sheet = OwnerInfoBottomSheet(
        object : OwnerInfoView.OwnerInfoViewListener {
            override fun showProgress() {
                showProgressDialog()
            }

            override fun sendSyncCommand(syncType: Int, id: Long) {
                this@showCollaboratorsBottomSheet.sendSyncCommand(syncType, id)
            }

            override fun hideProgress() {
                hideProgressDialog()
            }

            override fun onBlockUser(zShareEntity: ZShareEntity) {
                // Blocking on a notebook (type 3) notifies the caller and closes the sheet. A
                // whiteboard (type 10) closes the activity with a plain OK result. Any other type
                // returns OK with score 13 and the model id and type in the result intent.
                when (modelType) {
                    3 -> {

                        ownerActionListener?.onBlocked()
                        sheet?.dismiss()
                    }
                    10 -> {
                        this@showCollaboratorsBottomSheet.setResult(Activity.RESULT_OK)
                        finish()
                    }
                    else -> {
                        val intent = Intent()
                        intent.putExtra("score", 13)
                        intent.putExtra("modelId", modelId)
                        intent.putExtra("modelType", modelType)
                        this@showCollaboratorsBottomSheet.setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }

            }

            override fun closeBottomSheet() {
                sheet?.dismiss()
            }

        }
    )
    sheet?.arguments = bundle
    sheet?.show(fragmentManager, sheet?.tag)
}

/**
 * Builds and shows a two-button alert. Dismissing or cancelling the dialog also runs
 * onNegativeClick, so callers' cancel handling covers every way out except the positive button.
 */
fun Activity.showCustomAlert(
    title: Int ? = null,
    message: Int,
    button1Caption: Int = R.string.COM_NOTEBOOK_OK,
    button2Caption: Int = R.string.COM_NOTEBOOK_CANCEL,
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit,
    isCancelOnTouchOutSide: Boolean = false) {
    val message = resources.getString(message)
    // A null title resource leaves the title empty.
    val titleStr = title?.let { num ->
        resources.getString(num)
    } ?: ""
    val alert = CustomAlert(this)
    alert.title = titleStr
    alert.setCancelOnTouchOutside(isCancelOnTouchOutSide)
    alert.customMessage = message
    alert.positiveBtnCaption = resources.getString(button1Caption)
    alert.negativeBtnCaption =
        resources.getString(button2Caption)
    alert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
        override fun onPositiveBtnClicked() {
            onPositiveClick()
        }

        override fun onNegativeBtnClicked() {
            onNegativeClick()
        }

        override fun onDismiss() {
            onNegativeClick()
        }

        override fun onCancel() {
            onNegativeClick()
        }
    })

    alert.showAlertDialog(this)
}

/**
 * Resolves the message resource and delegates to the String overload with every other argument
 * unchanged.
 */
fun Activity.showDeleteAlert(
    title: Int? = null,
    message: Int,
    cancelable: Boolean = true,
    button1Caption: Int = R.string.COM_NOTEBOOK_OK,
    button2Caption: Int = R.string.COM_NOTEBOOK_CANCEL,
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit
) {
    val message = resources.getString(message)
    showDeleteAlert(
        title,
        message,
        cancelable,
        button1Caption,
        button2Caption,
        onPositiveClick,
        onNegativeClick
    )
}

fun Activity.showDeleteAlert(
    title: Int? = null,
    message: String,
    cancelable: Boolean = true,
    button1Caption: Int = R.string.COM_NOTEBOOK_OK,
    button2Caption: Int = R.string.COM_NOTEBOOK_CANCEL,
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit
) {
    // Titles and captions are resolved here. Creating the DeleteAlert is the last step, and no
    // show call is made in this method.
    val titleStr = title?.let { num ->
        resources.getString(num)
    } ?: ""
    val positiveCaption = resources.getString(button1Caption)
    val negativeCaption = resources.getString(button2Caption)
    val listener = object : DeleteAlert.DeleteAlertListener {
        override fun onYes() {
            onPositiveClick()
        }

        override fun onNo() {
            onNegativeClick()
        }
    }
    DeleteAlert(this, titleStr, message, positiveCaption, negativeCaption, cancelable, listener)
}

/**
 * Tells the current user that editing is blocked because of the owner's plan. The owner's display
 * name is used if valid, then their full name, then the generic owner string.
 */
fun showOwnerNotPaidAlertForSharedEdit(
    activity: AppCompatActivity,
    zNoteDataHelper: ZNoteDataHelper,
    modelId: Long,
    modelType: Int
) {
    val privateShareDataHelper = PrivateShareDataHelper(zNoteDataHelper)
    // The lookup is looked up from the sharer's side for the model id and type that the edit check
    // reported.
    val lookUp = privateShareDataHelper.getShareLookUpForSharedBy(
        modelId,
        modelType
    )
    val ownerName = if (lookUp?.sharedByUserId != null) {
        val sharedByUser = PrivateShareDataHelper(zNoteDataHelper)
            .getShareUserForId(lookUp.sharedByUserId!!)
        sharedByUser?.let {
            if (it.display_name.isValidString()) {
                it.display_name
            } else {
                it.full_name
            }
        } ?: ""
    } else {
        ""
    }.let { name ->
        if (name.isValidString()) name else activity.getString(R.string.owner)
    }

    val alert = CustomAlert(activity)
    alert.positiveBtnCaption = activity.getString(R.string.COM_NOTEBOOK_OK)
    alert.hideTitle()
    alert.customMessage = activity.getString(R.string.notebook_collaborate_receiver, ownerName)
    alert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
        override fun onPositiveBtnClicked() {
        }

        override fun onNegativeBtnClicked() {
        }

        override fun onDismiss() {
        }

        override fun onCancel() {
        }
    })
    alert.showAlertDialog(activity)
}

/**
 * A single alert whose positive button opens the paid-features sheet for the sharing feature. The
 * other buttons and dismissal do nothing.
 */
fun showReceiverNotPaidAlertForSharedEdit(
    activity: AppCompatActivity,
    fragmentManager: FragmentManager,
) {
    val alert = CustomAlert(activity)
    alert.positiveBtnCaption = activity.getString(R.string.upgrade_now)
    alert.negativeBtnCaption = activity.getString(R.string.COM_NOTEBOOK_CANCEL)
    alert.hideTitle()
    alert.customMessage = activity.getString(R.string.owner_permission_expired)

    alert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
        override fun onPositiveBtnClicked() {
            val pseId = "com.zoho.notebook.sharing"
            PaidUtils.showPaidFeaturesBottomSheet(
                activity,
                fragmentManager,
                pseId,
                null,
                null
            )
        }

        override fun onNegativeBtnClicked() {
        }

        override fun onDismiss() {
        }

        override fun onCancel() {
        }
    })
    alert.showAlertDialog(activity)
}

/**
 * Requires a connection. Otherwise it only shows a toast. The sheet reads the model id and type
 * from its arguments, and the listener refers to sheet only after it is assigned.
 */
fun BaseActivity.showShareBottomSheet(
    modelId: Long,
    modelType: Int,
    noteDataHelper: ZNoteDataHelper,
    onUpdateSnap : (()->Unit)? =null
    ) {
    if (isOnline()) {
        Analytics.logEvent(ZAEvents.PRIVATE_SHARING.PRIVATE_SHARE_LIST_OPEN)
        var sheet: ShareBottomSheet? = null
        val listener = object : ShareView.ShareViewListener {

            override fun updateNoteSnap() {
                onUpdateSnap?.invoke()
            }

            override fun onShareSuccess() {
                super.onShareSuccess()
            }

            override fun onPublicLinkShareViaOtherApp(url: String) {
                ShareHelper.shareUrlWithOtherApps(this@showShareBottomSheet, url)
            }

            // Handles a share that no longer has users. A notebook sends sync command 109 and a
            // group sends 713. If the current user was the sharer, the local share records are
            // cleared, a toast is shown, and the sheet is closed for every type.
            override fun sendGetShareDetails() {
                if (modelType == 3) {
                    sendSyncCommand(109, modelId)
                    Log.d(
                        "Notes",
                        "The notebook is not shared anymore. No users found for sender."
                    )
                    val privateShareDataHelper = PrivateShareDataHelper(noteDataHelper)
                    if (privateShareDataHelper.isNotebookSharedByMe(modelId)) {
                        val notebook = noteDataHelper.getNoteBookForId(modelId)
                        privateShareDataHelper.unShareSentNotebook(notebook)
                    }
                    toast(R.string.notebook_not_shared)
                } else if (modelType == 2) {
                    sendSyncCommand(713, modelId)
                    Log.d(
                        "Notes",
                        "The notegroup is not shared anymore. No users found for sender."
                    )
                    val privateShareDataHelper = PrivateShareDataHelper(noteDataHelper)
                    if (privateShareDataHelper.isNotegroupSharedByMe(modelId)) {
                        val notegroup = noteDataHelper.getNoteGroupForId(modelId)
                        privateShareDataHelper.unShareSentNotegroup(notegroup)
                    }
                    toast(R.string.notegroup_not_shared)
                }
                sheet?.dismiss()
            }

            override fun showProgress() {
                showProgressDialog()
            }

            override fun hideProgress() {
                hideProgressDialog()
            }

            override fun onDismiss() {
                sheet?.dismiss()
                Analytics.logEvent(ZAEvents.PRIVATE_SHARING.PRIVATE_SHARE_LIST_CLOSE)
            }

            override fun onPublicShareCreate(mZNote: ZNote) {
            }

            override fun onPublicShareUpdate(mZNote: ZNote, expiryTime: String) {
            }

            override fun onPublicShareDelete(mZNote: ZNote) {
            }



        }
        sheet = ShareBottomSheet.newInstance(listener)
        val bundle = Bundle()
        bundle.putLong("modelId", modelId)
        bundle.putInt("modelType", modelType)
        sheet.arguments = bundle
        sheet.show(supportFragmentManager, sheet.tag)
    } else {
        toast(R.string.no_internet)

    }
}

/**
 * Returns false without showing anything when the note is not shared with the current user.
 * Otherwise it shows the owner alert for code 1001 or the upgrade alert for code 1000 and returns
 * true. Any other code returns false.
 */
fun tryShowSharedEditPaidAlertsForBookmarkNotes(
    activity: AppCompatActivity,
    fragmentManager: FragmentManager,
    zNoteDataHelper: ZNoteDataHelper,
    note: ZNote
): Boolean {
    val privateShareDataHelper = PrivateShareDataHelper(zNoteDataHelper)
    if (!privateShareDataHelper.isNoteOrParentSharedWithMe(note.id)) return false
    // Codes 1001 and 1000 are the only ones this method acts on.
    val result = note.evaluateSharedEditPaidStatus()
    return when (result.code) {
        1001 -> {
            showOwnerNotPaidAlertForSharedEdit(
                activity,
                zNoteDataHelper,
                result.ownerAlertModelId,
                result.ownerAlertModelType
            )
            true
        }
        1000 -> {
            showReceiverNotPaidAlertForSharedEdit(activity, fragmentManager)
            true
        }
        else -> false
    }
}

/**
 * Marks every note dirty on IO, and marks each group dirty only when it holds more than one note.
 * onFinished then runs on the main thread.
 */
fun updateAllNoteSnap(noteGroupList: List<ZNoteGroup>, onFinished: () -> Any) {
    CoroutineScope(Dispatchers.Default).launch(Dispatchers.IO) {
        noteGroupList.forEach { noteGroup ->
            noteGroup.notes.forEach { note ->
                note.dirty = true
            }
            noteGroup.dirty = noteGroup.notes.count() > 1
        }
        launch(Dispatchers.Main) {
            onFinished()
        }
    }
}

/**
 * Marks locked notes and the note already updated as dirty so their snapshots are redrawn. Groups
 * get the same more-than-one-note rule as above.
 */
fun updateLockedNoteSnap(
    mNoteBookId: Long = -1L,
    alreadyUpdatedNote: ZNote?,
    noteGroupList: List<ZNoteGroup>,
    noteDataHelper: ZNoteDataHelper?,
    onFinished: () -> Any
) {

    CoroutineScope(Dispatchers.Default).launch(Dispatchers.IO) {
    try{
        // The default id of -1 means no single notebook is known, so each note's own notebook lock
        // is checked. Any other id checks that notebook's lock once for all notes.
        val noteDirty = mNoteBookId == -1L
        val notebookLocked = if (noteDirty) false else isNoteBookLocked(mNoteBookId, noteDataHelper)
        noteGroupList.forEach { noteGroup ->
                noteGroup.notes.forEach { note ->
                    if ((note?.isLocked == true) || (notebookLocked) || alreadyUpdatedNote?.id == note?.id) {
                        note?.dirty = true
                    } else {
                        if (noteDirty && isNoteBookLocked(note!!.notebookId, noteDataHelper)) {
                            note.dirty = true
                        }
                    }
                }
            noteGroup.dirty = noteGroup.notes.count() > 1
        }
        if (!noteDirty) {
            // With a specific notebook, the helper also marks every note in that notebook dirty in
            // storage.
            noteDataHelper?.setDirtyForNotesInNotebook(mNoteBookId)
        }
        launch(Dispatchers.Main) {
            onFinished()
        }
    }
        catch (e:Exception){
            // An exception is logged, and in that case onFinished is not called.
            Log.logException(e)
        }
    }
}

/**
 * Activity variant that checks each note's own lock and the lock of its notebook. onFinished runs
 * on the main thread only if at least one note was marked, so a pass with nothing locked calls
 * back nothing.
 */
fun NoteCardActivity.updateLockedNoteSnap(
    alreadyUpdatedNote: ZNote?,
    noteGroupList: List<ZNoteGroup>,
    onFinished: (List<ZNoteGroup>) -> Any
) {
    CoroutineScope(Dispatchers.Default).launch(Dispatchers.IO) {
        try {
            var hasLockedNotes = false
            noteGroupList.forEach { noteGroup ->
                noteGroup.notes.forEach { note ->
                    if (alreadyUpdatedNote?.id != note.id &&
                        (note.isLocked || uiOpenUtil.isNoteBookLocked(note))
                    ) {
                        note.dirty = true
                        noteGroup.dirty = noteGroup.notes.count() > 1
                        hasLockedNotes = true
                    }
                }
            }
            if (hasLockedNotes) {
                launch(Dispatchers.Main) {
                    onFinished(noteGroupList)
                }
            }
        } catch (e: Exception) {
            Log.logException(e)
        }
    }
}

/**
 * Swaps in the given note where its group id and note id match, mutating the group's note list in
 * place. onFinished is only called when a match was replaced.
 */
fun List<ZNoteGroup>.updateNote(
    note: ZNote,
    onFinished: (List<ZNoteGroup>) -> Unit
) {
      try {
          val index = this.map {
              // Groups are matched by the note's notegroupId. A note outside any listed group
              // leaves the list untouched.
              it.id
          }.indexOf(note.notegroupId)
          var noteIndex: Int
          if (index >= 0) {
              val noteList = this[index].notes
              noteList?.let {
                  noteIndex = noteList.map {
                      it.id
                  }.indexOf(note.id)
                  if (noteIndex >= 0) {
                      noteList[noteIndex] = note
                      onFinished(this)
                  }
              }
          }
      }
      catch (e:Exception){
          Log.logException(e)
      }

}

/**
 * Does nothing for a null note. Otherwise, on a GlobalScope IO job, it reloads the note and
 * attaches the matching group object from noteCardList. It then reloads that group, marks it dirty
 * and asks the adapter to refresh the item.
 */
fun NoteCardActivity.updateSnap(note: ZNote?, isRemoved: Boolean, isAdd: Boolean, noteBookId: Long, onFound:()->Any) {
    note?.let { zNote ->
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // A failed reload is logged, and the rest of the method still runs with the
                // in-memory note.
                zNoteDataHelper.refreshNote(zNote)
            }
            catch (e:Exception){
                Log.logException(e)
            }
            var notegroupIsAvailable = false
            note.setShouldInvalidateCache(true)
            // The group search only runs when the note already has a group relation. It stops at
            // the first listed group whose id equals the note's group id.
            note.zNoteGroup?.let { _ ->
                for(noteGroup in noteCardList){
                    if (noteGroup.id == note.notegroupId) {
                        notegroupIsAvailable = true
                        note.zNoteGroup = noteGroup
                        zNoteDataHelper.refreshNoteGroup(noteGroup)
                        zNoteDataHelper.setDirtyForNoteGroup(noteGroup.id!!)
                        noteCardGridAdapter?.refreshItem(note.zNoteGroup!!, note, noteBookId, isRemoved, isAdd)
                        break
                    }
                }
            }
            // onFound is posted to the main thread whether or not a group was matched.
            launch(Dispatchers.Main){
               onFound()
            }
        }
    }
}

/**
 * Fragment counterpart of the activity sheet. It also stores the model id under noteId and has no
 * whiteboard branch, so blocking on type 10 takes the generic result path on the given activity.
 */
fun BaseFragment.showCollaboratorsBottomSheet(
    mActivity: FragmentActivity,
    modelId: Long,
    modelType: Int,
    ownerActionListener: OwnerInfoView.OwnerActionListener? = null
) {
    var sheet: OwnerInfoBottomSheet? = null
    val bundle = Bundle()
    bundle.putLong("modelId", modelId)
    bundle.putInt("modelType", modelType)
    bundle.putBoolean("isNote", false)
    bundle.putLong("noteId",modelId)
    sheet = OwnerInfoBottomSheet(
        object : OwnerInfoView.OwnerInfoViewListener {
            override fun showProgress() {
                showProgressDialog()
            }

            override fun sendSyncCommand(syncType: Int, id: Long) {
                this@showCollaboratorsBottomSheet.sendSyncCommand(syncType, id)
            }

            override fun hideProgress() {
                hideProgressDialog()

            }

            override fun onBlockUser(zShareEntity: ZShareEntity) {
                when (modelType) {
                    3 -> {
                        ownerActionListener?.onBlocked()
                        sheet?.dismiss()
                    }
                    else -> {
                        val intent = Intent()
                        intent.putExtra("score", 13)
                        intent.putExtra("modelId", modelId)
                        intent.putExtra("modelType", modelType)
                        mActivity.setResult(Activity.RESULT_OK, intent)
                        mActivity.finish()
                    }
                }
            }

            override fun closeBottomSheet() {
                sheet?.dismiss()
            }

        }
    )
    sheet?.arguments = bundle
    sheet?.show(mActivity.supportFragmentManager, sheet?.tag)

}

/**
 * Like the single-argument overload, but the current group is ignored. A selected item counts only
 * when its id is null or differs from currentGroupId and its createdBy is 1.
 */
fun List<ZNoteGroup>.groupIsSelected(
    currentGroupId: Long,
    selectedPositions: MutableList<Int>
):
        Boolean {
    var groupIsSelected = false
    if (isNotEmpty() && selectedPositions.isNotEmpty()) {
        for (selectedPosition in selectedPositions) {
            if (selectedPosition < size) {
                if (this[selectedPosition].id == null ||
                    this[selectedPosition].id != currentGroupId
                ) {
                    if (this[selectedPosition].createdBy != null && this[selectedPosition].createdBy == 1) {
                        groupIsSelected = true
                        break
                    }
                }
            }
        }
    }
    return groupIsSelected
}

/**
 * Accepts the READ_WRITE, CO_OWNER and WRITE_DELETE weights from getAccessMode. It also accepts
 * the value that method returns when no lookup exists, so 4096 and 256 are the weights it rejects.
 */
fun Int.isWriteMode(): Boolean {
    return this == 1048832 || this == 536870912 || this == 268435456 || this == 805306368
}
