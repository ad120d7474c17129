/*
 * Answers sharing questions for notes, note groups, notebooks, boards and whiteboards, and adds,
 * finds and removes the share rows behind them. Each answer comes from ZSharedLookUp rows, read
 * either through DAO query builders on the helper's session or through raw SQL from ZQueryHelper
 * that is counted with getCountValue or loaded into entities. The parent-aware checks start at the
 * item itself, then move to its notebook, then climb the note-group chain by parentId, and some
 * also try the board that holds a note; the first level that matches wins. ZShareEntity rows
 * (users and orgs) are stored next to the lookups. The unshare methods delete a lookup first, then
 * mark the owning item dirty or save it.
 */
package com.zoho.notebook.nb_data.helper

import android.database.Cursor

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.RootUtil
import com.zoho.notebook.nb_data.zusermodel.ZBoard
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity
import com.zoho.notebook.nb_data.zusermodel.ZSharedEntityDao
import com.zoho.notebook.nb_data.zusermodel.ZSharedLookUp
import com.zoho.notebook.nb_data.zusermodel.ZSharedLookUpDao

/**
 * Keeps no state except the ZNoteDataHelper given to the constructor. The helper may be null; the
 * query methods then return null, false, 0, -1 or an empty list and never touch the database.
 */
class PrivateShareDataHelper {

    private var zNoteDataHelper: ZNoteDataHelper? = null

    constructor(zNoteDataHelper: ZNoteDataHelper?) {
        this.zNoteDataHelper = zNoteDataHelper
    }

    /**
     * Returns true at the first lookup whose permission is READ_WRITE, WRITE_DELETE or CO_OWNER. A
     * null list, an empty list, null elements and any other permission string all give false. For
     * example, [READ, CO_OWNER] returns true on the second element.
     */
    private fun canWriteToNoteHasWritePermission(noteSharedLookups: List<ZSharedLookUp?>?): Boolean {
        noteSharedLookups?.forEach {
            when (it?.permission) {
                "READ_WRITE", "WRITE_DELETE", "CO_OWNER" -> {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Climbs the group chain. At each level it runs the type-2 raw query and keeps the first row;
     * if there is none, it moves to the parentId of that group. The loop stops on a hit, on a null
     * parentId, on a missing group row, or on an id of zero or less. Example: group 5 has parent
     * 3, and group 3 has no parent. Group 5 gives no row, so the walk moves to 3; group 3 gives no
     * row, so the id becomes 0 and the loop ends.
     */
    private fun getSharedLookupForNoteGroup(groupId: Long?): ZSharedLookUp? {
        var shareLookUpGroupSelf: ZSharedLookUp? = null
        groupId?.let {
            val groupIdForSelfSharedLookUp: Long = it
            var groupIdForSharedLookUpLookUp: Long = it
            while (groupIdForSharedLookUpLookUp > 0L && shareLookUpGroupSelf == null) {
                val cursor = zNoteDataHelper?.executeRawSQL(ZQueryHelper.getSharedLookUpByModelId(groupIdForSharedLookUpLookUp, 2))
                // Reset on every pass so that a list from a lower level is not read again at the
                // next level.
                var sharedLookUpList: List<ZSharedLookUp?>? = mutableListOf()
                cursor?.let {
                    sharedLookUpList = zNoteDataHelper?.getDao()?.sharedLookUpDao?.loadDeepAllAndCloseCursor(it)
                    if (!sharedLookUpList.isNullOrEmpty()) {
                        shareLookUpGroupSelf = sharedLookUpList!![0]
                    }
                }
                // The walk moves up only when this level gave no lookup; otherwise the loop
                // condition ends it.
                if (shareLookUpGroupSelf == null) {
                    zNoteDataHelper?.getNoteGroupForId(groupIdForSharedLookUpLookUp)?.let {
                        if (it.parentId != null) {
                            groupIdForSharedLookUpLookUp = it.parentId
                        } else {
                            groupIdForSharedLookUpLookUp = 0L
                        }
                    } ?: run {
                        groupIdForSharedLookUpLookUp = 0L
                    }
                }
            }
            if (shareLookUpGroupSelf == null) {
                val cursor = zNoteDataHelper?.executeRawSQL(ZQueryHelper.getSharedLookUpByModelId(groupIdForSelfSharedLookUp, 3))
                var sharedLookUpList: List<ZSharedLookUp?>? = mutableListOf()
                cursor?.let {
                    sharedLookUpList = zNoteDataHelper?.getDao()?.sharedLookUpDao?.loadDeepAllAndCloseCursor(it)
                    if (!sharedLookUpList.isNullOrEmpty()) {
                        shareLookUpGroupSelf = sharedLookUpList!![0]
                    }
                }
            }
        }
        return shareLookUpGroupSelf
    }

    /**
     * Checks the group with isSharedWithMe (type 2), then each ancestor in turn. Any level that is
     * shared returns true at once. A null parentId ends the walk with false. Example: group 9 has
     * parent 4, and 4 is shared, so the method checks 9 and then returns true at 4.
     */
    private fun isGroupSharedWithMe(groupId: Long): Boolean {
        zNoteDataHelper?.let {
            if (isSharedWithMe(groupId, 2)) {
                return true
            }
            var groupIdForLookUp = groupId
            var parentNoteGroup: ZNoteGroup? = it.getNoteGroupForId(groupIdForLookUp)
            if (parentNoteGroup?.parentId != null) {
                groupIdForLookUp = parentNoteGroup.parentId
                while (groupIdForLookUp > 0L) {
                    // A missing ancestor row stops the whole check with false, even though the
                    // levels below it were already tested.
                    parentNoteGroup = it.getNoteGroupForId(groupIdForLookUp) ?: return false
                    if (isSharedWithMe(parentNoteGroup.id, 2)) {
                        return true
                    }
                    // A null parentId becomes 0, so the while condition ends the climb.
                    groupIdForLookUp = parentNoteGroup.parentId ?: 0L
                }
            }
        }
        return false
    }

    /**
     * Looks for the note's lookup in this order: the note's own type-1 row, then its notebook's
     * type-3 row, then its group chain (type 2, climbing parents), then its board's type-8 row.
     * The first row of the first query that returns anything is the result. Null comes back for a
     * null id, a null helper, or when no step finds a row.
     */
    fun getSharedLookupForNote(modelId: Long?): ZSharedLookUp? {
        var shareLookUpNoteSelf: ZSharedLookUp? = null
        modelId?.let {
            val noteIdForSharedLookUp: Long = it
            var sharedLookUpList: List<ZSharedLookUp?>? = mutableListOf()
            var cursor = zNoteDataHelper?.executeRawSQL(ZQueryHelper.getSharedLookUpByModelId(noteIdForSharedLookUp, 1))
            cursor?.let { noteCursor ->
                sharedLookUpList = zNoteDataHelper?.getDao()?.sharedLookUpDao?.loadDeepAllAndCloseCursor(noteCursor)
                if (!sharedLookUpList.isNullOrEmpty()) {
                    shareLookUpNoteSelf = sharedLookUpList!![0]
                } else {
                    // The note is loaded only when it has no lookup of its own. Its notebookId and
                    // notegroupId drive the steps that follow.
                    val notesShared = zNoteDataHelper?.getNoteForId(noteIdForSharedLookUp)
                    notesShared?.notebookId?.let { notebookId ->
                        cursor = zNoteDataHelper?.executeRawSQL(ZQueryHelper.getSharedLookUpByModelId(notebookId, 3))
                    }
                    cursor?.let { notebookCursor ->
                        sharedLookUpList = zNoteDataHelper?.getDao()?.sharedLookUpDao?.loadDeepAllAndCloseCursor(notebookCursor)
                        if (!sharedLookUpList.isNullOrEmpty()) {
                            shareLookUpNoteSelf = sharedLookUpList!![0]
                        } else {
                            if (notesShared != null) {
                                // A null group id becomes 0, so the group walk is skipped and
                                // control passes to the board step.
                                var groupIdForSharedLookUpLookUp = notesShared.notegroupId ?: 0L
                                // The loop stops as soon as a group level yields a lookup, or when
                                // a parent cannot be found.
                                while (groupIdForSharedLookUpLookUp > 0L && shareLookUpNoteSelf == null) {
                                    val groupCursor = zNoteDataHelper?.executeRawSQL(ZQueryHelper.getSharedLookUpByModelId(groupIdForSharedLookUpLookUp, 2))
                                    groupCursor?.let { lookUpCursor ->
                                        sharedLookUpList = zNoteDataHelper?.getDao()?.sharedLookUpDao?.loadDeepAllAndCloseCursor(lookUpCursor)
                                        if (!sharedLookUpList.isNullOrEmpty()) {
                                            shareLookUpNoteSelf = sharedLookUpList!![0]
                                        }
                                    }
                                    if (shareLookUpNoteSelf == null) {
                                        val parentNoteGroup = zNoteDataHelper?.getNoteGroupForId(groupIdForSharedLookUpLookUp)
                                        if (parentNoteGroup?.parentId != null) {
                                            groupIdForSharedLookUpLookUp = parentNoteGroup.parentId
                                        } else {
                                            groupIdForSharedLookUpLookUp = 0L
                                        }
                                    }
                                }
                            }
                            // The board step runs only after the notebook and the group chain have
                            // both failed. The board id comes from getBoardId on the note id.
                            if (shareLookUpNoteSelf == null) {
                                zNoteDataHelper?.let { helper ->
                                    val boardId = helper.getBoardId(noteIdForSharedLookUp)
                                    val boardCursor = zNoteDataHelper?.executeRawSQL(ZQueryHelper.getSharedLookUpByModelId(boardId, 8))
                                    boardCursor?.let { lookUpCursor ->
                                        sharedLookUpList = zNoteDataHelper?.getDao()?.sharedLookUpDao?.loadDeepAllAndCloseCursor(lookUpCursor)
                                        if (!sharedLookUpList.isNullOrEmpty()) {
                                            shareLookUpNoteSelf = sharedLookUpList!![0]
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return shareLookUpNoteSelf
    }

    /**
     * Runs a single type-8 query with the given id and returns its first row; there is no parent
     * walk. A null id or a missing cursor gives null.
     */
    fun getSharedLookupForNoteBoard(modelId : Long?) : ZSharedLookUp? {
        var shareLookUpNoteSelf: ZSharedLookUp? = null
        modelId?.let {
            val noteIdForSharedLookUp: Long = it
            var sharedLookUpList: List<ZSharedLookUp?>? = mutableListOf()
            val cursor = zNoteDataHelper?.executeRawSQL(ZQueryHelper.getSharedLookUpByModelId(noteIdForSharedLookUp, 8))
            cursor?.let {
                sharedLookUpList = zNoteDataHelper?.getDao()?.sharedLookUpDao?.loadDeepAllAndCloseCursor(it)
                if (!sharedLookUpList.isNullOrEmpty()) {
                    shareLookUpNoteSelf = sharedLookUpList!![0]
                }
            }
        }
        return shareLookUpNoteSelf
    }

    /**
     * Runs a single type-3 query and returns its first row. getOwnerZuidForSharedEntity calls it
     * for model type 3.
     */
    fun getSharedLookupForNotebook(modelId: Long?): ZSharedLookUp? {
        var shareLookUpNotebookSelf: ZSharedLookUp? = null
        modelId?.let {
            val notebookIdForSharedLookUp: Long = it
            var sharedLookUpList: List<ZSharedLookUp?>? = mutableListOf()
            val cursor = zNoteDataHelper?.executeRawSQL(ZQueryHelper.getSharedLookUpByModelId(notebookIdForSharedLookUp, 3))
            cursor?.let {
                sharedLookUpList = zNoteDataHelper?.getDao()?.sharedLookUpDao?.loadDeepAllAndCloseCursor(it)
                if (!sharedLookUpList.isNullOrEmpty()) {
                    shareLookUpNotebookSelf = sharedLookUpList!![0]
                }
            }
        }
        return shareLookUpNotebookSelf
    }

    /**
     * Same shape as the notebook lookup, but the query uses type 10. getOwnerZuidForSharedEntity
     * calls it for model type 10.
     */
    fun getSharedLookupForWhiteboard(modelId: Long?): ZSharedLookUp? {
        var shareLookUpNotebookSelf: ZSharedLookUp? = null
        modelId?.let {
            val noteBoardId: Long = it
            var sharedLookUpList: List<ZSharedLookUp?>? = mutableListOf()
            val cursor = zNoteDataHelper?.executeRawSQL(ZQueryHelper.getSharedLookUpByModelId(noteBoardId, 10))
            cursor?.let {
                sharedLookUpList = zNoteDataHelper?.getDao()?.sharedLookUpDao?.loadDeepAllAndCloseCursor(it)
                if (!sharedLookUpList.isNullOrEmpty()) {
                    shareLookUpNotebookSelf = sharedLookUpList!![0]
                }
            }
        }
        return shareLookUpNotebookSelf
    }


    /**
     * Returns true only when the org count query returns a count above zero. A null id, a null
     * helper or a null cursor gives false.
     */
    private fun isOrgSharedWithMe(modelId: Long?, modelType: Int): Boolean {
        if (modelId != null && zNoteDataHelper != null) {
            var cursor: Cursor? = zNoteDataHelper!!.executeRawSQL(ZQueryHelper.getOrgSharedWithMeModelCountByModelId(modelId, modelType))
            if (cursor != null) {
                val count = zNoteDataHelper!!.getCountValue(cursor)
                if (count > 0) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Decides whether the note can be written. It loads every lookup row of the note (type 1),
     * then of its notebook (type 3), then of each group up the chain (type 2), and returns true at
     * the first level that holds any writable row. Unlike getSharedLookupForNote, each level
     * counts all of its rows, not just the first. Example: the note has only a READ row, the
     * notebook has none, and group 7 has WRITE_DELETE, so the result is true.
     */
    fun canWriteToNote(znote: ZNote?): Boolean {
        znote?.let {
            val noteId = it.id
            val noteShareLookup = getShareLookUpForModelId(1, noteId)
            if (noteShareLookup != null && canWriteToNoteHasWritePermission(noteShareLookup)
            ) {
                return true
            }

            if (it.notebookId != null) {
                val notebookShareLookup = getShareLookUpForModelId(3, it.notebookId.toLong())
                if (notebookShareLookup != null && canWriteToNoteHasWritePermission(notebookShareLookup)) {
                    return true
                }
            }
            var zNotegroupId = it.notegroupId ?: 0L
            // A null notegroupId becomes 0. A value of 0 or less means the note is
            // not in a group, and the loop never runs.
            while (zNotegroupId > 0L) {
                val noteGroupShareLookup = getShareLookUpForModelId(2, zNotegroupId)
                if (noteGroupShareLookup != null && noteGroupShareLookup.isNotEmpty()) {
                    if (canWriteToNoteHasWritePermission(noteGroupShareLookup)) {
                        return true
                    }
                }
                // A missing group row or a null parentId sets the id to 0, which ends the climb.
                val noteGroup = zNoteDataHelper?.getNoteGroupForId(zNotegroupId)
                zNotegroupId = if (noteGroup != null && noteGroup.parentId != null) {
                    noteGroup.parentId
                } else {
                    0L
                }
            }
        }
        return false
    }

    /**
     * Returns the row id from insertOrReplace, which overwrites any row with the same key. Returns
     * -1 when the helper, the session or the DAO is missing.
     */
    fun saveZSharedLookUp(zSharedLookUp: ZSharedLookUp): Long {
        zNoteDataHelper?.let {
            if (it.getDao() != null) {
                return it.getDao()?.sharedLookUpDao?.insertOrReplace(zSharedLookUp)
                        ?: -1L
            }
        }
        return -1L
    }

    /**
     * Returns every row matching both the model id and the model type, which may be an empty list.
     * Null means the id or the DAO was missing, so callers such as canWriteToNote check for null
     * before reading the list.
     */
    fun getShareLookUpForModelId(modelType: Int, modelId: Long?): List<ZSharedLookUp>? {
        modelId?.let {
            zNoteDataHelper?.let {
                if (it.getDao() != null) {
                    val lookUpQueryBuilder = it.getDao()?.sharedLookUpDao?.queryBuilder()
                    lookUpQueryBuilder?.let {
                        it.where(
                                ZSharedLookUpDao.Properties.MODEL_ID.eq(modelId),
                                ZSharedLookUpDao.Properties.MODEL_TYPE.eq(modelType)
                        )
                        return it.list()
                    }
                }
            }
        }
        return null
    }

    /**
     * Finds the collaborator's lookup on a model. It first searches by share type and shared-with
     * user: GROUP for group entities, otherwise PERSONAL and then ORG_PERSONAL. If that fails, it
     * searches by shared-with user, model id and type with no share-type filter. A null entity id
     * returns null.
     */
    fun findSharedLookUpForCollaborator(shareEntityId: Long?, shareEntityType: String?, modelId: Long, modelType: Int): ZSharedLookUp? {
        var shareLookUpSelf: ZSharedLookUp? = null
        shareEntityId?.let {
            if (shareEntityType == "GROUP" || shareEntityType == "GROUP") {
                shareLookUpSelf = getShareLookUp(shareEntityId, "GROUP", modelId, modelType)
            } else {
                shareLookUpSelf = getShareLookUp(shareEntityId, "PERSONAL", modelId, modelType)
                if (shareLookUpSelf == null) {
                    shareLookUpSelf = getShareLookUp(shareEntityId, "ORG_PERSONAL", modelId, modelType)
                }
            }
            if (shareLookUpSelf == null) {
                shareLookUpSelf = getShareLookUpOnShareWithId(shareEntityId, modelId, modelType)
                if (shareLookUpSelf == null) {
                    shareLookUpSelf = getShareLookUpForUserIdAndModelId(shareEntityId, modelId, modelType)
                }
            }
        }
        return shareLookUpSelf
    }

    /**
     * Returns true only when a lookup was found and handed to removeZSharedLookUp.
     */
    fun removeSharedLookUpForCollaborator(shareEntityId: Long?, shareEntityType: String?, modelId: Long, modelType: Int): Boolean {
        val sharedLookUp = findSharedLookUpForCollaborator(shareEntityId, shareEntityType, modelId, modelType)
        if (sharedLookUp != null) {
            removeZSharedLookUp(sharedLookUp)
            return true
        }
        return false
    }

    /**
     * Deletes the lookup row, then removes the shared entity when getShareLookUp finds no
     * remaining row for either user id. Both ids are matched against the shared-with column.
     */
    fun removeZSharedLookUp(zSharedLookUp: ZSharedLookUp) {
        zNoteDataHelper?.let {
            if (it.getDao() != null) {
                val sharedLookUpDao: ZSharedLookUpDao? = it.getDao()?.sharedLookUpDao
                sharedLookUpDao?.delete(zSharedLookUp)
            }
        }
        // The shared user is dropped once no lookup refers to it any more
        if (getShareLookUp(zSharedLookUp.sharedWithUserId) == null && getShareLookUp(zSharedLookUp.sharedByUserId) == null) {
            // The entity is taken from the shared-with id when it is set, otherwise from the
            // shared-by id. It is loaded by primary key, and removeZSharedUser does nothing when
            // that load returns null.
            val sharedUserId = zSharedLookUp.sharedWithUserId ?: zSharedLookUp.sharedByUserId
            removeZSharedUser(getShareUserForId(sharedUserId!!))
        }
    }

    /**
     * Returns a lookup for the model whose share type is one of the four listed. qb1 only builds
     * the OR condition; the AND condition is built on a second builder and applied to a third,
     * which runs the query. An empty result gives null. Example: the rows are [sharedBy=-1,
     * sharedBy=42], so the row with 42 is returned.
     */
    fun getShareLookUpForSharedBy(modelId: Long, modelType: Int): ZSharedLookUp? {
        zNoteDataHelper?.let {
            if (it.getDao() != null) {
                val shareLookUpDao: ZSharedLookUpDao = it.getDao()?.sharedLookUpDao
                    ?: return null
                val qb1 = shareLookUpDao.queryBuilder()
                val whereCondition2 = qb1.or(ZSharedLookUpDao.Properties.SHARE_TYPE.eq("ORG_PERSONAL"), ZSharedLookUpDao.Properties.SHARE_TYPE.eq("PERSONAL"), ZSharedLookUpDao.Properties.SHARE_TYPE.eq("GROUP"), ZSharedLookUpDao.Properties.SHARE_TYPE.eq("IAM_GROUP_PERSONAL"))
                val qb = shareLookUpDao.queryBuilder()
                        .and(whereCondition2, ZSharedLookUpDao.Properties.MODEL_ID.eq(modelId), ZSharedLookUpDao.Properties.MODEL_TYPE.eq(modelType))
                val sharedUserQueryBuilder = shareLookUpDao.queryBuilder()
                sharedUserQueryBuilder.where(qb)
                val sharedLookUpList: ArrayList<ZSharedLookUp?> = sharedUserQueryBuilder.list() as ArrayList<ZSharedLookUp?>
                if (sharedLookUpList.isEmpty()) {
                    return null
                } else {
                    // Prefer a lookup with a known sharer, otherwise fall back to the first one
                    val shareLookUp: ZSharedLookUp? = sharedLookUpList.firstOrNull { it?.sharedByUserId != null && (it.sharedByUserId != -1L) }
                        ?: return sharedLookUpList[0]
                    return shareLookUp
                }
            }
        }
        return null
    }

    /**
     * Matches only the shared-with user id, across every model. removeZSharedLookUp uses it to
     * test whether any row still points at a user.
     */
    fun getShareLookUp(userId: Long?): ZSharedLookUp? {
        zNoteDataHelper?.let {
            if (it.getDao() != null) {
                val shareLookUpDao: ZSharedLookUpDao = it.getDao()?.sharedLookUpDao
                    ?: return null
                val sharedUserQueryBuilder = shareLookUpDao.queryBuilder()
                if (sharedUserQueryBuilder != null) {
                    sharedUserQueryBuilder.where(
                            ZSharedLookUpDao.Properties.SHARED_WITH_USER_ID.eq(userId))
                    val sharedLookUpList: ArrayList<ZSharedLookUp> = sharedUserQueryBuilder.list() as ArrayList<ZSharedLookUp>
                    if (sharedLookUpList.isNotEmpty()) {
                        return sharedLookUpList[0]
                    }
                }
            }
        }
        return null
    }

    /**
     * Counts the rows shared by the user for one model type. It returns 0 when there is no DAO or
     * the list cast fails.
     */
    fun getShareLookUpCountForSharedBy(userId: Long?, modelType: Int): Int {
        zNoteDataHelper?.let {
            if (it.getDao() != null) {
                val shareLookUpDao: ZSharedLookUpDao = it.getDao()?.sharedLookUpDao
                    ?: return 0
                val qb = shareLookUpDao.queryBuilder()
                        .and(ZSharedLookUpDao.Properties.SHARED_BY_USER_ID.eq(userId),
                                ZSharedLookUpDao.Properties.MODEL_TYPE.eq(modelType))
                val sharedUserQueryBuilder = shareLookUpDao.queryBuilder()
                sharedUserQueryBuilder.where(qb)
                val sharedLookUpList = sharedUserQueryBuilder.list() as? ArrayList<ZSharedLookUp>
                return sharedLookUpList?.size ?: 0
            }
        }
        return 0
    }

    /**
     * Returns the first row matching the shared-with user, the model id and the model type, with
     * the conditions passed straight to where().
     */
    fun getShareLookUpForUserIdAndModelId(userId: Long?, modelId: Long, modelType: Int): ZSharedLookUp? {
        zNoteDataHelper?.let {
            if (it.getDao() != null) {
                val shareLookUpDao: ZSharedLookUpDao = it.getDao()?.sharedLookUpDao
                    ?: return null
                val sharedUserQueryBuilder = shareLookUpDao.queryBuilder()
                if (sharedUserQueryBuilder != null) {
                    sharedUserQueryBuilder.where(
                            ZSharedLookUpDao.Properties.SHARED_WITH_USER_ID.eq(userId),
                            ZSharedLookUpDao.Properties.MODEL_ID.eq(modelId),
                            ZSharedLookUpDao.Properties.MODEL_TYPE.eq(modelType))
                    val sharedLookUpList: ArrayList<ZSharedLookUp> = sharedUserQueryBuilder.list() as ArrayList<ZSharedLookUp>
                    if (sharedLookUpList.isNotEmpty()) {
                        return sharedLookUpList[0]
                    }
                }
            }
        }
        return null
    }

    /**
     * Applies the same three conditions as getShareLookUpForUserIdAndModelId, but builds them with
     * and() on a separate builder first.
     */
    fun getShareLookUpOnShareWithId(userId: Long?, modelId: Long, modelType: Int): ZSharedLookUp? {
        zNoteDataHelper?.let {
            if (it.getDao() != null) {
                val shareLookUpDao: ZSharedLookUpDao = it.getDao()?.sharedLookUpDao
                    ?: return null
                val qb = shareLookUpDao.queryBuilder()
                        .and(ZSharedLookUpDao.Properties.SHARED_WITH_USER_ID.eq(userId),
                                ZSharedLookUpDao.Properties.MODEL_ID.eq(modelId),
                                ZSharedLookUpDao.Properties.MODEL_TYPE.eq(modelType))
                val sharedUserQueryBuilder = shareLookUpDao.queryBuilder()
                sharedUserQueryBuilder.where(qb)
                val sharedLookUpList: ArrayList<ZSharedLookUp> = sharedUserQueryBuilder.list() as ArrayList<ZSharedLookUp>
                if (sharedLookUpList.isNotEmpty()) {
                    return sharedLookUpList[0]
                }
            }
        }
        return null
    }

    /**
     * Shared-by counterpart of getShareLookUpOnShareWithId: returns the first row that the user
     * shared for this model id and type.
     */
    fun getShareLookUpOnShareById(userId: Long?, modelId: Long, modelType: Int): ZSharedLookUp? {
        zNoteDataHelper?.let {
            if (it.getDao() != null) {
                val shareLookUpDao: ZSharedLookUpDao = it.getDao()?.sharedLookUpDao
                    ?: return null
                val qb = shareLookUpDao.queryBuilder()
                        .and(ZSharedLookUpDao.Properties.SHARED_BY_USER_ID.eq(userId),
                                ZSharedLookUpDao.Properties.MODEL_ID.eq(modelId),
                                ZSharedLookUpDao.Properties.MODEL_TYPE.eq(modelType))
                val sharedUserQueryBuilder = shareLookUpDao.queryBuilder()
                sharedUserQueryBuilder.where(qb)
                val sharedLookUpList: ArrayList<ZSharedLookUp> = sharedUserQueryBuilder.list() as ArrayList<ZSharedLookUp>
                if (sharedLookUpList.isNotEmpty()) {
                    return sharedLookUpList[0]
                }
            }
        }
        return null
    }

    /**
     * Returns every row shared by the user, across all models. The fallback is an empty list,
     * never null.
     */
    fun getShareLookUpOnShareById(userId: Long?): List<ZSharedLookUp> {
        zNoteDataHelper?.let {
            if (it.getDao() != null) {
                val shareLookUpDao: ZSharedLookUpDao = it.getDao()?.sharedLookUpDao
                    ?: return arrayListOf()
                val sharedUserQueryBuilder = shareLookUpDao.queryBuilder()
                sharedUserQueryBuilder.where(ZSharedLookUpDao.Properties.SHARED_BY_USER_ID.eq(userId))
                return sharedUserQueryBuilder.list() as ArrayList<ZSharedLookUp>
            }
        }
        return arrayListOf()
    }

    /**
     * Returns all rows of one share type for the model. unShareSentNote uses it so that every
     * PERSONAL row of a note is removed, not only the first.
     */
    fun getShareLookUps(shareType: String, modelId: Long, modelType: Int): ArrayList<ZSharedLookUp>? {
        zNoteDataHelper?.let {
            if (it.getDao() != null) {
                val shareLookUpDao: ZSharedLookUpDao = it.getDao()?.sharedLookUpDao
                    ?: return null
                val qb = shareLookUpDao.queryBuilder()
                        .and(ZSharedLookUpDao.Properties.SHARE_TYPE.eq(shareType), ZSharedLookUpDao.Properties.MODEL_ID.eq(modelId), ZSharedLookUpDao.Properties.MODEL_TYPE.eq(modelType))
                val sharedUserQueryBuilder = shareLookUpDao.queryBuilder()
                sharedUserQueryBuilder.where(qb)
                return sharedUserQueryBuilder.list() as ArrayList<ZSharedLookUp>
            }
        }
        return null
    }

    /**
     * Returns only the first row of one share type for the model. The unshare methods call it with
     * PERSONAL and ORGANIZATION for sent items, and with PERSONAL and ORG_PERSONAL for received
     * items.
     */
    fun getShareLookUp(shareType: String, modelId: Long, modelType: Int): ZSharedLookUp? {
        zNoteDataHelper?.let {
            if (it.getDao() != null) {
                val shareLookUpDao: ZSharedLookUpDao = it.getDao()?.sharedLookUpDao
                    ?: return null
                val qb = shareLookUpDao.queryBuilder()
                        .and(ZSharedLookUpDao.Properties.SHARE_TYPE.eq(shareType), ZSharedLookUpDao.Properties.MODEL_ID.eq(modelId), ZSharedLookUpDao.Properties.MODEL_TYPE.eq(modelType))
                val sharedUserQueryBuilder = shareLookUpDao.queryBuilder()
                sharedUserQueryBuilder.where(qb)
                val sharedLookUpList: ArrayList<ZSharedLookUp?> = sharedUserQueryBuilder.list() as ArrayList<ZSharedLookUp?>
                if (sharedLookUpList.isNotEmpty()) {
                    return sharedLookUpList[0]
                }
            }
        }
        return null
    }

    /**
     * Adds the shared-with user to the share-type filter. findSharedLookUpForCollaborator calls it
     * once for each share type it tries.
     */
    fun getShareLookUp(userId: Long?, shareType: String, modelId: Long, modelType: Int): ZSharedLookUp? {
        zNoteDataHelper?.let {
            if (it.getDao() != null) {
                val shareLookUpDao: ZSharedLookUpDao = it.getDao()?.sharedLookUpDao
                    ?: return null
                val qb = shareLookUpDao.queryBuilder()
                        .and(ZSharedLookUpDao.Properties.SHARE_TYPE.eq(shareType),
                                ZSharedLookUpDao.Properties.SHARED_WITH_USER_ID.eq(userId),
                                ZSharedLookUpDao.Properties.MODEL_ID.eq(modelId),
                                ZSharedLookUpDao.Properties.MODEL_TYPE.eq(modelType))
                val sharedUserQueryBuilder = shareLookUpDao.queryBuilder()
                sharedUserQueryBuilder.where(qb)
                val sharedLookUpList: ArrayList<ZSharedLookUp?> = sharedUserQueryBuilder.list() as ArrayList<ZSharedLookUp?>
                if (sharedLookUpList.isNotEmpty()) {
                    return sharedLookUpList[0]
                }
            }
        }
        return null
    }

    /**
     * Checks the group itself (type 2) and then climbs its ancestors, returning true at the first
     * ancestor that is shared by me. The group's notebook (type 3) is checked last. Example: the
     * group is not shared, its parent is not shared, and its notebook is shared, so the loop ends
     * and the notebook check sets the result to true.
     */
    fun isNoteGroupOrParentSharedByMe(modelId: Long?): Boolean {
        var result = false
        if (modelId == null) {
            return false
        }
        zNoteDataHelper?.run {
            result = this@PrivateShareDataHelper.isSharedByMe(modelId, 2)
            val noteGroup = zNoteDataHelper?.getNoteGroupForId(
                    modelId)
            noteGroup?.let {
                // A null parentId becomes 0, which ends the walk. A missing ancestor row breaks out
                // of the walk instead of failing.
                var groupIdForLookUp = it.parentId ?: 0L
                while (groupIdForLookUp > 0L) {
                    val parentGroup = zNoteDataHelper?.getNoteGroupForId(groupIdForLookUp)
                    if (parentGroup != null) {
                        if (this@PrivateShareDataHelper.isSharedByMe(parentGroup.id, 2)) {
                            return true
                        } else {
                            groupIdForLookUp = parentGroup.parentId ?: 0L
                        }
                    } else {
                        break
                    }
                }
            }
            // Reached with result still false only when the group itself is not shared; a hit on
            // an ancestor has already returned true.
            if (!result) {
                val noteGroup = zNoteDataHelper?.getNoteGroupForId(modelId)
                noteGroup?.let {
                    result = this@PrivateShareDataHelper.isSharedByMe(it.notebookId, 3)
                }
            }
        }
        return result
    }

    /**
     * Checks the group chain with isGroupSharedWithMe, then the group's notebook (type 3). The
     * notebook is checked only when the group row exists and its notebookId is above 0. A null id
     * gives false.
     */
    fun isNoteGroupOrParentSharedWithMe(modelId: Long?): Boolean {
        modelId?.let { groupId ->
            var isNoteGroupShared = isGroupSharedWithMe(groupId)
            if (!isNoteGroupShared) {
                zNoteDataHelper?.let {
                    val zNoteGroup = it.getNoteGroupForId(groupId)
                    if (zNoteGroup != null && zNoteGroup.notebookId > 0L) {
                        isNoteGroupShared = isSharedWithMe(zNoteGroup.notebookId, 3)
                    } else {
                        isNoteGroupShared = false
                    }
                }
            }
            return isNoteGroupShared
        }
        return false
    }

    fun isNoteOrgSharedWithMe(modelId: Long?): Boolean {
        return isOrgSharedWithMe(modelId, 1)
    }

    /**
     * Asks whether the note is reachable through a parent shared with me. Both the notebook check
     * and the group-chain check run before either result is tested. The board check (type 8) runs
     * only when RootUtil.isSamsungDevice() is true and the note has an id. Any exception in that
     * step is logged, and the method goes on to return false.
     */
    fun isNoteParentSharedWithMe(model: ZNote?): Boolean {
        model?.let { note ->
            var isNotebookSharedWithMe = isSharedWithMe(note.notebookId, 3);
            val isParentSharedWithMe = note.notegroupId != null && isGroupSharedWithMe(note.notegroupId);
            if (isParentSharedWithMe || isNotebookSharedWithMe) {
                return true
            }

            try {
                if (RootUtil.isSamsungDevice() && !isNotebookSharedWithMe && note.id != null) {
                    var boardId = zNoteDataHelper?.getBoardId(note.id)
                    if (boardId != null && boardId > 0) {
                        isNotebookSharedWithMe = isSharedWithMe(boardId, 8)
                        if (isNotebookSharedWithMe) {
                            return true
                        }
                    }
                }
            } catch (e : Exception) {
                Log.logException(e)
            }
        }

        return false
    }

    /**
     * True when the raw count of notes shared by me in the notebook is above 0. A null notebook id
     * returns before any query runs.
     */
    fun isNoteSharedByMeInNotebook(noteBookId: Long?): Boolean {
        if (noteBookId == null) {
            return false
        }
        zNoteDataHelper?.let {
            var countCursor = it.executeRawSQL(ZQueryHelper.getSharedByMeNoteCountByNoteBookId(noteBookId))
            if (it.getCountValue(countCursor) > 0) {
                return true
            }
        }
        return false
    }

    /**
     * Count query with type 3. True only for a count above 0; a null id, a null helper or a null
     * cursor gives false.
     */
    fun isNotebookSharedByMe(modelId: Long?): Boolean {
        modelId?.let {
            zNoteDataHelper?.let {
                val cursor = zNoteDataHelper?.executeRawSQL(ZQueryHelper.getSharedByMeModelCountByModelId(modelId, 3))
                cursor?.let {
                    if (zNoteDataHelper?.getCountValue(cursor)!! > 0) return true
                }
            }
        }
        return false
    }

    /**
     * Shared-with-me counterpart of isNotebookSharedByMe, also using type 3.
     */
    fun isNotebookSharedWithMe(modelId: Long?): Boolean {
        modelId?.let {
            zNoteDataHelper?.let {
                val cursor = zNoteDataHelper?.executeRawSQL(ZQueryHelper.getSharedWithMeModelCountByModelId(modelId, 3))
                cursor?.let {
                    if (zNoteDataHelper?.getCountValue(cursor)!! > 0) return true
                }
            }
        }
        return false
    }

    /**
     * Stops at the first hit in this order: the note itself (type 1), its notebook (type 3), then
     * its group chain. The group chain is checked by the helper's isParentGroupIsSharedByMe, which
     * receives this instance. When the note row is missing, only the note-level check has run.
     */
    fun isNoteOrParentSharedByMe(modelId: Long?): Boolean {
        var isNoteSharedByMe = false
        if (modelId == null) {
            return false
        }
        zNoteDataHelper?.let {
            isNoteSharedByMe = isSharedByMe(modelId, 1)
            if (!isNoteSharedByMe) {
                val note = it.getNoteForId(modelId)
                if (note != null) {
                    isNoteSharedByMe = isSharedByMe(note.notebookId, 3)
                    if (!isNoteSharedByMe) {
                        isNoteSharedByMe = it.isParentGroupIsSharedByMe(note.zNoteGroup, this)
                    }
                }
            }
        }
        return isNoteSharedByMe
    }

    /**
     * Stops at the first hit in this order: the note, its notebook, its group chain, then its
     * board (type 8). The board step runs even when the note row is missing, because it uses the
     * note id directly. Example: if getBoardId returns 0, the board query is skipped and the
     * result is false.
     */
    fun isNoteOrParentSharedWithMe(modelId: Long?): Boolean {
        if (modelId == null) {
            return false
        }
        val helper = zNoteDataHelper ?: return false
        if (isSharedWithMe(modelId, 1)) {
            return true
        }
        val note = helper.getNoteForId(modelId)
        if (note != null) {
            val isNotebookSharedWithMe = isSharedWithMe(note.notebookId, 3)
            val isParentGroupSharedWithMe = note.notegroupId != null && isGroupSharedWithMe(note.notegroupId)
            if (isNotebookSharedWithMe || isParentGroupSharedWithMe) {
                return true
            }
        }
        val boardId = helper.getBoardId(modelId)
        return boardId > 0L && isSharedWithMe(boardId, 8)
    }

    /**
     * Count query with type 10. True only for a count above 0.
     */
    fun isWhiteBoardSharedWithMe(modelId: Long?) : Boolean {
        modelId?.let {
            zNoteDataHelper?.let {
                val cursor = zNoteDataHelper?.executeRawSQL(ZQueryHelper.getSharedWithMeModelCountByModelId(modelId, 10))
                cursor?.let {
                    if (zNoteDataHelper?.getCountValue(cursor)!! > 0) return true
                }
            }
        }
        return false
    }

    /**
     * Type-8 shared-with-me count with no try block. isNoteBoardSharedWithMe runs the same check
     * through isSharedWithMe, which logs exceptions and returns false.
     */
    fun isNoteboardSharedWithMe(modelId: Long?) : Boolean {
        modelId?.let {
            zNoteDataHelper?.let {
                val cursor = zNoteDataHelper?.executeRawSQL(ZQueryHelper.getSharedWithMeModelCountByModelId(modelId, 8))
                cursor?.let {
                    if (zNoteDataHelper?.getCountValue(cursor)!! > 0) return true
                }
            }
        }
        return false
    }

    /**
     * Goes through isSharedByMe, so a null board id, or one of 0 or less, returns false without a
     * query.
     */
    fun isNoteBoardSharedByMe(modelId : Long?) : Boolean {
        return isSharedByMe(modelId, 8)
    }

    fun isNoteBoardSharedWithMe(modelId : Long?) : Boolean {
        return isSharedWithMe(modelId, 8)
    }

    /**
     * Shared-by-me count query with type 10. A null id or a null cursor gives false.
     */
    fun isWhiteBoardSharedByMe(modelId: Long?) : Boolean {
        modelId?.let {
            zNoteDataHelper?.let {
                val cursor = zNoteDataHelper?.executeRawSQL(ZQueryHelper.getSharedByMeModelCountByModelId(modelId, 10))
                cursor?.let {
                    if (zNoteDataHelper?.getCountValue(cursor)!! > 0) return true
                }
            }
        }
        return false
    }

    /**
     * Shared-by-me count query with type 2, for a single group; no parents are checked.
     */
    fun isNotegroupSharedByMe(modelId: Long?): Boolean {
        modelId?.let {
            zNoteDataHelper?.let {
                val cursor = zNoteDataHelper?.executeRawSQL(ZQueryHelper.getSharedByMeModelCountByModelId(modelId, 2))
                cursor?.let {
                    if (zNoteDataHelper?.getCountValue(cursor)!! > 0) return true
                }
            }
        }
        return false
    }

    /**
     * One note: the same count query with a one-id list; a null id returns false.
     */
    fun isNoteSharedByMe(modelId: Long?): Boolean {
        return modelId != null && isNoteSharedByMe(listOf(modelId))
    }

    /**
     * A null or empty id list returns false without running the query. Otherwise it is true when
     * any listed note (type 1) has a shared-by-me count.
     */
    fun isNoteSharedByMe(modelId: List<Long>?): Boolean {
        if (!modelId.isNullOrEmpty()) {
            zNoteDataHelper?.let {
                val cursor = zNoteDataHelper?.executeRawSQL(ZQueryHelper.getSharedByMeNoteCountByNoteIds(modelId, 1))
                cursor?.let {
                    if (zNoteDataHelper!!.getCountValue(cursor) > 0) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Counts org shares made by me for the model. A null cursor or a zero count gives false.
     */
    fun isModelOrgSharedByMe(modelId: Long, modelType: Int): Boolean {
        zNoteDataHelper?.let {
            val cursor = it.executeRawSQL(ZQueryHelper.getSharedByMeOrgNoteCountByNoteId(modelId, modelType))
            if (cursor != null && it.getCountValue(cursor) > 0) {
                return true
            }
        }
        return false
    }

    /**
     * Like isModelOrgSharedByMe, but uses the count query that spans all share types.
     */
    fun isModelPersonalSharedByMe(modelId: Long, modelType: Int): Boolean {
        zNoteDataHelper?.let {
            val cursor = it.executeRawSQL(ZQueryHelper.getSharedByMeAllSharedTypeNoteCountByNoteId(modelId, modelType))
            if (cursor != null && it.getCountValue(cursor) > 0) {
                return true
            }
        }
        return false
    }

    /**
     * Total count of notes shared with me. It is 0 when the helper or the cursor is missing.
     */
    fun getSharedWithMeNoteCount(): Int {
        val countCursor = zNoteDataHelper?.executeRawSQL(ZQueryHelper.getSharedWithMeNoteCount())
        countCursor?.let {
            return zNoteDataHelper?.getCountValue(countCursor) ?: 0

        }
        return 0
    }

    /**
     * Counts shared-by-me rows for model type 1 only, so no other model type is included.
     */
    fun getSharedByMeCount(): Int {
        val sharedByMeCountCursor = zNoteDataHelper?.executeRawSQL(ZQueryHelper.getSharedByMeCountByModelType(1))
        sharedByMeCountCursor?.let {
            return zNoteDataHelper?.getCountValue(it) ?: 0
        }
        return 0
    }

    /**
     * A null or empty entity id or type returns null before any query. Otherwise it returns the
     * first entity matching both fields.
     */
    fun getSharedEntityForEntityId(entityId : String?, type : String?): ZShareEntity? {
        when {
            entityId.isNullOrEmpty() -> {
                return null
            }
            type.isNullOrEmpty() -> {
                return null
            }
            else -> {
                zNoteDataHelper?.let {helper ->
                    helper.getDao()?.let{daoSession ->
                        daoSession.sharedUserDao?.let {
                            val userCondition = it.queryBuilder().and(ZSharedEntityDao.Properties.ENTITY_ID.eq(entityId), ZSharedEntityDao.Properties.TYPE.eq(type));
                            return it.queryBuilder().where(userCondition).list().firstOrNull()
                        }
                    }
                }
            }
        }
        return null
    }

    /*
    * Used to check whether any NoteGroup in the given NoteBook is shared by me
    * */
    fun isNoteGroupSharedByMeInNotebook(noteBookId: Long?): Boolean {
        if (noteBookId == null) {
            return false
        }
        zNoteDataHelper?.let {
            val countCursor = it.executeRawSQL(ZQueryHelper.getSharedByMeNoteGroupCountByNoteBookId(noteBookId))
            if (it.getCountValue(countCursor) > 0) {
                return true
            }
        }
        return false
    }

    /*
   * Used to return the NoteGroups shared by me in the given NoteBook ID
   * */
    fun getSharedByMeNoteGroupByNoteBookId(noteBookId: Long?): List<ZNoteGroup> {
        zNoteDataHelper?.let {
            noteBookId?.let {
                val cursor = zNoteDataHelper?.executeRawSQL(ZQueryHelper.getSharedByMeNoteGroupByNoteBookId(noteBookId))
                cursor?.let {
                    return zNoteDataHelper?.getDao()?.zNoteGroupDao?.loadDeepAllAndCloseCursor(cursor) ?: emptyList()
                }
            }
        }
        return emptyList()
    }

    /**
     * Ids that are null, 0 or negative give false before any query runs. Example: isSharedByMe(0,
     * 2) returns false without touching the database.
     */
    fun isSharedByMe(modelId: Long?, modelType: Int): Boolean {
        if (modelId == null || modelId <= 0L) {
            return false
        }
        zNoteDataHelper?.let {
            if (it.getCountValue(it.executeRawSQL(ZQueryHelper.getSharedByMeCount(modelId, modelType))) > 0) {
                return true
            }
        }
        return false
    }

    /**
     * Exceptions from the query or the count are logged and reported as false. Unlike
     * isSharedByMe, ids of 0 or less are still queried.
     */
    fun isSharedWithMe(modelId : Long?, modelType: Int): Boolean {
        if (modelId != null && zNoteDataHelper != null) {
            try {
                val cursor = zNoteDataHelper!!.executeRawSQL(ZQueryHelper.getSharedWithMeModelCountByModelId(modelId, modelType))
                if (cursor != null && zNoteDataHelper!!.getCountValue(cursor) > 0) {
                    return true
                }
            } catch (e: Exception) {
                Log.logException(e)
            }
        }
        return false
    }

    /*
    * Used to return the notes shared by me in the given notebook ID
    * */
    fun getSharedByMeNotesByNoteBookId(noteBookId: Long?): List<ZNote> {
        zNoteDataHelper?.let {
            noteBookId?.let {
                val cursor = zNoteDataHelper?.executeRawSQL(ZQueryHelper.getSharedByMeNotesByNoteBookId(noteBookId))
                cursor?.let {
                    return zNoteDataHelper?.getDao()?.zNoteDao?.loadDeepAllAndCloseCursor(cursor) ?: emptyList()
                }
            }
        }
        return emptyList()
    }

    /*
    * Used to unshare the notes and notegroups shared by me in the given notebook.
    * */
    fun unShareNotesInNotebook(zNotebookId: Long) {
        getSharedByMeNotesByNoteBookId(zNotebookId).forEach {
            if (isNoteOrParentSharedByMe(it.id)) {
                unShareSentNote(it)
            }
        }
        getSharedByMeNoteGroupByNoteBookId(zNotebookId).forEach {
            if (isNoteGroupOrParentSharedByMe(it.id)) {
                unShareSentNotegroup(it)
            }
        }
    }

    /*
    * Used to unshare the notebook.
    * */
    fun unShareSentNotebook(notebook: ZNotebook) {
        // Delegates to the id overload.
        unShareSentNotebook(notebook.id)
    }

    /*
    * Used to unshare the notebook.
    * */
    fun unShareSentNotebook(noteBookId: Long) {
        var lookUp = getShareLookUp("PERSONAL", noteBookId, 3);
        if (lookUp == null) {
            // check lookup for unshared org notebook.
            lookUp = getShareLookUp("ORGANIZATION", noteBookId, 3);
        }
        if (lookUp != null) {
            removeZSharedLookUp(lookUp)
            zNoteDataHelper?.let {
                it.setDirtyForNotesInNotebook(noteBookId)
            }
        }
    }


    /*
    * Used to unshare the notegroup.
    * */
    fun unShareSentNotegroup(notegroup: ZNoteGroup) {
        var lookUp = getShareLookUp("PERSONAL", notegroup.id, 2)
        if (lookUp == null) {
            // check lookup for unshared org notegroup.
            lookUp = getShareLookUp("ORGANIZATION", notegroup.id, 2)
        }
        lookUp?.let {
            removeZSharedLookUp(it)
            notegroup.dirty = true
            zNoteDataHelper?.let {
                it.saveNoteGroup(notegroup)
            }
        }
    }


    /*
    * Used to unshare the note.
    * */
    fun unShareSentNote(note: ZNote) {
        val noteId = note.id
        val noteShareLookupList: List<ZSharedLookUp>? = getShareLookUps("PERSONAL", noteId, 1)
        if (!noteShareLookupList.isNullOrEmpty()) {
            noteShareLookupList.forEach {
                removeZSharedLookUp(it)
            }
        } else {
            // check lookup for unshared org note.
            var lookUp = getShareLookUp("ORGANIZATION", note.id, 1)
            lookUp?.let {
                removeZSharedLookUp(it)
            }
        }
        note.dirty = true
        note.let {
            zNoteDataHelper?.saveNote(it)
        }
    }

    /*
   * Used to unshare the board.
   * */
    fun unShareSentNoteboard(noteboard : ZBoard) {
        var lookUp = getShareLookUp("PERSONAL", noteboard.id!!, 8)
        if (lookUp == null) {
            // check lookup for unshared org board.
            lookUp = getShareLookUp("ORGANIZATION", noteboard.id!!, 8)
        }

        lookUp?.let {
            removeZSharedLookUp(it)
            zNoteDataHelper?.saveNoteboard(noteboard)
        }
    }

    /*
    * Used to unshare the entity received.
    * */
    fun unShareReceivedEntity(modelId: Long, modelType : Int) {
        // check personal lookup for unshared entity
        var sharedLookUp: ZSharedLookUp? = getShareLookUp("PERSONAL", modelId, modelType)
        if (sharedLookUp == null) {
            // check lookup for unshared org entity.
            sharedLookUp = getShareLookUp("ORG_PERSONAL", modelId, modelType)
        }
        sharedLookUp?.let { removeZSharedLookUp(it) }
    }

    /*
    * Used to unshare the whiteboard.
    * */
    fun unShareSentWhiteBoard(modelId : Long) {
        var sharedLookUp: ZSharedLookUp? = getShareLookUp("PERSONAL", modelId, 10)
        if (sharedLookUp == null) {
            sharedLookUp = getShareLookUp("ORGANIZATION", modelId, 10)
        }
        sharedLookUp?.let { removeZSharedLookUp(it) }
    }

    /**
     * Returns the raw count for the cover id, or 0 when the helper or the cursor is missing.
     */
    fun getSharedCoverAssociatedNotebookCount(coverId: Long): Int {
        val sharedByMeCountCursor = zNoteDataHelper?.executeRawSQL(ZQueryHelper.getSharedCoverAssociatedNotebookCount(coverId))
        if (sharedByMeCountCursor != null) {
            return zNoteDataHelper!!.getCountValue(sharedByMeCountCursor)
        }

        return 0
    }

    /**
     * Returns only entities whose TYPE is USER. The as? cast yields null if list() does not return
     * an ArrayList.
     */
    fun getAllShareUsers(): List<ZShareEntity>? {
        zNoteDataHelper?.let {
            if (it.getDao() != null) {
                val sharedLookUpDao: ZSharedEntityDao? = it.getDao()?.sharedUserDao
                val sharedLookUpQueryBuilder = sharedLookUpDao?.queryBuilder()
                sharedLookUpQueryBuilder?.let {
                    sharedLookUpQueryBuilder.where(ZSharedEntityDao.Properties.TYPE.eq("USER"))
                    return sharedLookUpQueryBuilder.list() as? ArrayList<ZShareEntity>
                }
            }
        }
        return null
    }

    /**
     * Loads the entity by primary key. removeZSharedLookUp uses it to find the user it may delete.
     */
    fun getShareUserForId(id: Long): ZShareEntity? {
        zNoteDataHelper?.let {
            if (it.getDao() != null) {
                val sharedEntityDao: ZSharedEntityDao? = it.getDao()?.sharedUserDao
                return sharedEntityDao?.load(id)
            }
        }
        return null
    }

    /**
     * Runs the raw user query and returns the first loaded entity, or null when it finds none.
     * getOwnerZuidForSharedEntity resolves a lookup's ownerUserId through it.
     */
    fun getSharedUserById(modelId: Long): ZShareEntity? {
        zNoteDataHelper?.let {
            it.executeRawSQL(ZQueryHelper.getSharedUserById(modelId))?.let { cursor ->
                it.getDao()?.sharedUserDao?.let { userDao ->
                    val shareList = userDao.loadDeepAllAndCloseCursor(cursor)
                    if (shareList.isNotEmpty()) {
                        return shareList[0]
                    }
                }
            }
        }
        return null
    }

    /**
     * Chooses the lookup by model type: 3, 2, 10 and 8 have their own methods, and every other
     * type, 1 included, goes through the note lookup with its parent fallbacks. The owner user id
     * is then resolved to an entity, whose entityId is converted with toLong(). Example: a type-3
     * lookup with owner 12 returns the entityId of entity 12 as a Long.
     */
    fun getOwnerZuidForSharedEntity(modelId: Long, modelType: Int) : Long? {
        val lookup: ZSharedLookUp? = when(modelType) {
            3 -> {
                getSharedLookupForNotebook(modelId)
            }
            2 -> {
                getSharedLookupForNoteGroup(modelId)
            }
            10 -> {
                getSharedLookupForWhiteboard(modelId)
            }
            8 -> {
                getSharedLookupForNoteBoard(modelId)
            }
            else -> {
                getSharedLookupForNote(modelId)
            }
        }
        if (lookup?.ownerUserId != null) {
            return getSharedUserById(lookup.ownerUserId.toLong())?.entityId?.toLong()
        }

        return null
    }

    /**
     * Matches ENTITY_ID together with TYPE USER, so an org entity with the same id is never
     * returned.
     */
    fun getSharedUserForZUID(zuid: String?): ZShareEntity? {
        zNoteDataHelper?.let {
            if (it.getDao() != null) {
                val sharedLookUpDao: ZSharedEntityDao = it.getDao()?.sharedUserDao
                    ?: return null
                val qb = sharedLookUpDao.queryBuilder()
                        .and(ZSharedEntityDao.Properties.ENTITY_ID.eq(zuid),
                                ZSharedEntityDao.Properties.TYPE.eq("USER"))
                val sharedUserQueryBuilder = sharedLookUpDao.queryBuilder()
                sharedUserQueryBuilder.where(qb)
                val sharedLookUpList: ArrayList<ZShareEntity?> = sharedUserQueryBuilder.list() as ArrayList<ZShareEntity?>
                if (sharedLookUpList.isNotEmpty()) {
                    return sharedLookUpList[0]
                }
            }
        }
        return null
    }

    /**
     * Same as getSharedUserForZUID, but restricted to entities of TYPE ORG.
     */
    fun getSharedOrgForZOID(zoid: String?): ZShareEntity? {
        zNoteDataHelper?.let {
            if (it.getDao() != null) {
                val sharedLookUpDao: ZSharedEntityDao = it.getDao()?.sharedUserDao
                    ?: return null
                val qb = sharedLookUpDao.queryBuilder()
                        .and(ZSharedEntityDao.Properties.ENTITY_ID.eq(zoid),
                                ZSharedEntityDao.Properties.TYPE.eq("ORG"))
                val sharedUserQueryBuilder = sharedLookUpDao.queryBuilder()
                sharedUserQueryBuilder.where(qb)
                val sharedLookUpList: ArrayList<ZShareEntity?> = sharedUserQueryBuilder.list() as ArrayList<ZShareEntity?>
                if (sharedLookUpList.isNotEmpty()) {
                    return sharedLookUpList[0]
                }
            }
        }
        return null
    }

    /**
     * Matches on email alone, with no type filter, and returns the first match.
     */
    fun getSharedUserForEmail(email: String?): ZShareEntity? {
        zNoteDataHelper?.let {
            if (it.getDao() != null) {
                val sharedLookUpDao: ZSharedEntityDao = it.getDao()?.sharedUserDao
                    ?: return null
                val sharedUserQueryBuilder = sharedLookUpDao.queryBuilder()
                sharedUserQueryBuilder.where(ZSharedEntityDao.Properties.EMAIL.eq(email))
                val sharedLookUpList: ArrayList<ZShareEntity?> = sharedUserQueryBuilder.list() as ArrayList<ZShareEntity?>
                if (sharedLookUpList.isNotEmpty()) {
                    return sharedLookUpList[0]
                }
            }
        }
        return null
    }

    /**
     * Returns the row id from insertOrReplace, or -1 when the helper, the session or the DAO is
     * missing.
     */
    fun saveZSharedUser(zShareEntity: ZShareEntity): Long {
        zNoteDataHelper?.let {
            if (it.getDao() != null) {
                return it.getDao()?.sharedUserDao?.insertOrReplace(zShareEntity)
                        ?: -1L
            }
        }
        return -1L
    }

    /**
     * Returns Unit when delete was called on the DAO. Returns null when the entity, the helper,
     * the session or the DAO is missing.
     */
    fun removeZSharedUser(zShareEntity: ZShareEntity?): Unit? {
        zShareEntity?.let {
            zNoteDataHelper?.let {
                if (it.getDao() != null) {
                    val sharedUserDao: ZSharedEntityDao? = it.getDao()?.sharedUserDao
                    return sharedUserDao?.delete(zShareEntity)
                }
            }
        }
        return null
    }

    /**
     * Wraps isGroupSharedWithMe, so ancestors are included. A null id gives false.
     */
    fun isNoteGroupSharedWithMe(modelId: Long?) : Boolean {
        modelId?.let {
           return isGroupSharedWithMe(it)
        }
        return false
    }

    /**
     * Checks only the note's own type-1 row, without notebook, group or board fallbacks.
     */
    fun isNoteSharedWithMe(modelId: Long?): Boolean {
        return isSharedWithMe(modelId, 1)
    }

    /**
     * Loads the lookup by its primary key. A null id, helper, session or DAO gives null.
     */
    fun getShareLookUpById(id: Long?): ZSharedLookUp? {
        id?.let {
            zNoteDataHelper?.getDao()?.sharedLookUpDao?.let {
                return it.load(id)
            }
        }
        return null
    }

    /**
     * The user list for a note, with type 1 fixed; getSharedModelUserList runs the same query for
     * any type. Both return an empty list when the cursor or the DAO is missing.
     */
    fun getSharedNoteUserList(modelId: Long): ArrayList<ZShareEntity> {
        zNoteDataHelper?.let {
            it.executeRawSQL(ZQueryHelper.getSharedUserListByNoteId(modelId, 1))?.let { cursor ->
                it.getDao()?.sharedUserDao?.let { userDao ->
                    return userDao.loadDeepAllAndCloseCursor(cursor) as ArrayList<ZShareEntity>
                }
            }
        }
        return arrayListOf()
    }

    fun getSharedModelUserList(modelId: Long, modelType: Int): ArrayList<ZShareEntity> {
        zNoteDataHelper?.let {
            it.executeRawSQL(ZQueryHelper.getSharedUserListByNoteId(modelId, modelType))?.let { cursor ->
                it.getDao()?.sharedUserDao?.let { userDao ->
                    return userDao.loadDeepAllAndCloseCursor(cursor) as ArrayList<ZShareEntity>
                }
            }
        }
        return arrayListOf()
    }

}
