/*
 * Answers sharing questions about notes, note groups and notebooks, and keeps the local share-user
 * and share-lookup records in step with share lists from the API. Every database call goes through
 * a fresh PrivateShareDataHelper built on the note data helper from the injected UserDBRepoHelper,
 * so the class keeps no share state between calls. Model types are passed as integers, used here
 * as 1 for a note, 2 for a note group and 3 for a notebook, and the "or parent" checks climb from
 * a note to its group chain and notebook. Sync code can call createOrUpdateApiShareUser for each
 * API user, then checkAndRemoveDeletedUsers with the full list, to mirror a model's current share
 * list.
 */
package com.zoho.notebook.usecase

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity
import com.zoho.notebook.nb_data.zusermodel.ZSharedLookUp
import java.util.Date
import javax.inject.Inject

class ZSharedUseCase @Inject constructor(
    private val userRepo : UserDBRepoHelper
    ) {

    /**
     * Tag for the debug messages written when validateAndGetModels rejects a model.
     */
    val logTag = "SyncManager"

    suspend fun getShareUserForId(id : Long): ZShareEntity? {
        val dataHelper = PrivateShareDataHelper(userRepo.userDbHelper.getZNoteDataHelper())
        return dataHelper.getShareUserForId(id)
    }

    suspend fun getShareLookUp(modelId: Long, modelType: Int, shareType: String): ZSharedLookUp? {
        val dataHelper =  PrivateShareDataHelper(userRepo.userDbHelper.getZNoteDataHelper())
        return dataHelper.getShareLookUp(shareType, modelId, modelType)
    }

    suspend fun getShareLookUpOnShareById(modelId: Long, modelType: Int, userId: Long?): ZSharedLookUp? {
        val dataHelper =  PrivateShareDataHelper(userRepo.userDbHelper.getZNoteDataHelper())
        return dataHelper.getShareLookUpOnShareById(userId, modelId, modelType)
    }

    suspend fun getShareLookUps(modelId: Long, modelType: Int, shareType : String): ArrayList<ZSharedLookUp>? {
        val dataHelper =  PrivateShareDataHelper(userRepo.userDbHelper.getZNoteDataHelper())
        return dataHelper.getShareLookUps(shareType, modelId, modelType)
    }

    /**
     * A null modelId returns false without opening a data helper; isSharedByMe below follows the
     * same rule.
     */
    suspend fun isSharedWithMe(modelId: Long?, modelType : Int): Boolean {
        return modelId?.let { PrivateShareDataHelper(userRepo.userDbHelper.getZNoteDataHelper()).isSharedWithMe(it, modelType) }?:false
    }

    suspend fun isSharedByMe(modelId: Long?, modelType : Int): Boolean {
        return modelId?.let { PrivateShareDataHelper(userRepo.userDbHelper.getZNoteDataHelper()).isSharedByMe(it, modelType) }?:false
    }

    /**
     * Checks the note itself, then its notebook, then its group and each ancestor group, and
     * returns true at the first one shared by me; a null id or a note missing from the repository
     * gives false.
     */
    suspend fun isNoteOrParentSharedByMe(modelId: Long?): Boolean {
        modelId?:return false
        if (isSharedByMe(modelId, 1)) return true   // Notes under shared notebook are also shared
        val note = userRepo.zNoteRepo.getNoteForId(modelId)?:return false
        if (isSharedByMe(note.notebookId, 3)) return true
        // isParentGroupIsSharedByMe starts at the note's own group, so a note with no group falls
        // through to false.
        return if (isParentGroupIsSharedByMe(note.zNoteGroup)) true
        else false
    }

    suspend fun isNoteOrParentSharedWithMe(modelId: Long?): Boolean {
        if (modelId == null) return false
        return PrivateShareDataHelper(userRepo.userDbHelper.getZNoteDataHelper()).isNoteOrParentSharedWithMe(modelId)
    }

    suspend fun isNoteSharedWithMe(id : Long?): Boolean {
        if (id == null) return false
        return PrivateShareDataHelper(userRepo.userDbHelper.getZNoteDataHelper()).isNoteSharedWithMe(id)
    }

    suspend fun isNotebookSharedWithMe(notebookId : Long?) : Boolean {
        if (notebookId == null) return false
        return PrivateShareDataHelper(userRepo.userDbHelper.getZNoteDataHelper()).isNotebookSharedWithMe(notebookId)
    }

    suspend fun getSharedUserForEmail(email : String?): ZShareEntity? {
        if (email == null) return null
        return PrivateShareDataHelper(userRepo.userDbHelper.getZNoteDataHelper()).getSharedUserForEmail(email)
    }

    suspend fun getSharedUserForZUID(zuId : String): ZShareEntity? {
        return PrivateShareDataHelper(userRepo.userDbHelper.getZNoteDataHelper()).getSharedUserForZUID(zuId)
    }

    suspend fun getSharedOrgForZOID(zoid: String): ZShareEntity? {
        return PrivateShareDataHelper(userRepo.userDbHelper.getZNoteDataHelper()).getSharedOrgForZOID(zoid)
    }

    /**
     * Looks only at the group itself and its notebook; ancestor groups are not consulted here.
     */
    suspend fun isNoteGroupOrParentSharedWithMe(modelId : Long?): Boolean {
        if(modelId == null) return false
        var ngShared = isSharedWithMe(modelId, 2)
        if (ngShared) return true
        val group = userRepo.zNoteGroupRepo.getById(modelId)
        // A missing group, or a notebookId that is null or not positive, leaves ngShared false and
        // skips the notebook lookup.
        if (group != null && (group.notebookId ?: 0) > 0) {
            ngShared = isSharedWithMe(group.notebookId, 3)
        }
        return ngShared
    }

    /**
     * Loads the model of the given type into its slot in the Triple, or returns three nulls when
     * the model can't be used. For a note or group that isn't shared with me, the owning notebook
     * must also exist and have a remoteId, and it then fills the third slot. For example, an
     * unshared note in a synced notebook gives Triple(note, null, notebook), while a note shared
     * with me gives Triple(note, null, null). A modelType other than 1, 2 or 3 yields three nulls.
     */
    suspend fun validateAndGetModels(modelId: Long, modelType : Int): Triple<ZNote?, ZNoteGroup?, ZNotebook?>{

        var zNote: ZNote? = null
        var zNoteGroup: ZNoteGroup? = null
        var zNotebook: ZNotebook? = null

        when(modelType){
            1-> {
                zNote = userRepo.zNoteRepo.getNoteForId(modelId)
                // A note missing from the repository also counts as having no remoteId, so it is
                // rejected here too.
                if(zNote?.remoteId.isNullOrEmpty()) return Triple(null, null, null)
                if (!isNoteOrParentSharedWithMe(modelId)){
                    zNotebook = zNote?.zNotebook?:run{
                        Log.d(logTag, "Notebook null")
                        return Triple(null, null, null)
                    }
                    // A null or empty remoteId is rejected.
                    if (zNotebook?.remoteId.isNullOrEmpty()) {
                        Log.d(logTag, "Notebook ID empty")
                        return Triple(null, null, null)
                    }
                }

            }
            2-> {
                zNoteGroup = userRepo.zNoteGroupRepo.getById(modelId)
                if(zNoteGroup?.remoteId.isNullOrEmpty()) return Triple(null, null, null)
                // isNoteGroupSharedWithMe checks this group and its ancestor groups, not its
                // notebook.
                if (!isNoteGroupSharedWithMe(modelId)){
                    zNotebook = zNoteGroup?.zNotebook?:run{
                        Log.d(logTag, "Notebook null")
                        return Triple(null, null, null)
                    }
                    if (zNotebook?.remoteId.isNullOrEmpty()) {
                        Log.d(logTag, "Notebook ID empty")
                        return Triple(null, null, null)
                    }
                }
            }
            3->{
                // A notebook needs only its own remoteId; its share state is not checked.
                zNotebook = userRepo.zNotebookRepo.getById(modelId)
                if(zNotebook?.remoteId.isNullOrEmpty()) return Triple(null, null, null)
            }
        }
        return Triple(zNote, zNoteGroup, zNotebook)
    }



    suspend fun isNoteGroupSharedWithMe(modelId : Long?): Boolean {
        if (modelId == null) return false
        return isGroupSharedWithMe(modelId)
    }

    /**
     * Recurses up the parentId chain and returns true as soon as a group in it is shared by me. A
     * null parentId, a parentId of zero or less, or a parent missing from the repository ends the
     * climb with false. For example, group 5 with parent 2, whose parentId is null, checks 5, then
     * 2, then returns false.
     */
    suspend fun isParentGroupIsSharedByMe(zNoteGroup: ZNoteGroup?): Boolean {
        zNoteGroup?: return false
        if (isSharedByMe(zNoteGroup.id, 2)) return true
        var parentId:Long = zNoteGroup.parentId?:return false
        if(parentId>0){
            val group = userRepo.zNoteGroupRepo.getById(parentId)?:return false
            return isParentGroupIsSharedByMe(group)
        }
        return false
    }

    /**
     * Same climb as isParentGroupIsSharedByMe but written as a loop over ids. A missing start or
     * ancestor group returns false, and a parentId that is null or not positive stops the walk.
     */
    private suspend fun isGroupSharedWithMe(groupId: Long): Boolean {
        if (isSharedWithMe(groupId, 2)) return true
        val group = userRepo.zNoteGroupRepo.getById(groupId)?:return false
        var parentId:Long = group.parentId?:0
        while (parentId > 0){
            val parentGroup = userRepo.zNoteGroupRepo.getById(parentId)?:return false
            if(isSharedWithMe(parentGroup.id, 2)) return true
            parentId = parentGroup.parentId?:0
        }
        return false
    }

    /**
     * True if the group, any ancestor group or the group's notebook is shared by me. Ancestors are
     * checked first, then the group's own result, then the notebook.
     */
    suspend fun isNoteGroupOrParentSharedByMe(modelId: Long?): Boolean {
        if(modelId == null) return false
        val ngShared = isSharedByMe(modelId, 2)
        val group = userRepo.zNoteGroupRepo.getById(modelId)
        if (group != null) {
            var parentId: Long = group.parentId?: 0
            while (parentId > 0){
                val parentGroup = userRepo.zNoteGroupRepo.getById(parentId)
                // A missing parent ends the walk without returning, so the notebook check below
                // still runs.
                parentGroup ?: break
                if(isSharedByMe(parentGroup.id, 2)) return true
                parentId = parentGroup.parentId?: 0
            }
        }
        if (ngShared) return true
        // The group is read again here; if it is gone, the method returns ngShared, which is false
        // at this point.
        val note = userRepo.zNoteGroupRepo.getById(modelId)?:return ngShared
        return isSharedByMe(note.notebookId, 3)
    }

    suspend fun saveZSharedUser(zShareEntity: ZShareEntity): Long {
        return PrivateShareDataHelper(userRepo.userDbHelper.getZNoteDataHelper()).saveZSharedUser(zShareEntity)
    }

    suspend fun saveZSharedLookUp(shareLookUp : ZSharedLookUp): Long {
        return PrivateShareDataHelper(userRepo.userDbHelper.getZNoteDataHelper()).saveZSharedLookUp(shareLookUp)
    }


    suspend fun unShareSentNotebook(notebook: ZNotebook) {
        PrivateShareDataHelper(userRepo.userDbHelper.getZNoteDataHelper()).unShareSentNotebook(notebook)
    }

    suspend fun unShareSentNote(zNote : ZNote) {
        PrivateShareDataHelper(userRepo.userDbHelper.getZNoteDataHelper()).unShareSentNote(zNote)
    }

    suspend fun unShareSentNoteGroup(noteGroup : ZNoteGroup) {
        PrivateShareDataHelper(userRepo.userDbHelper.getZNoteDataHelper()).unShareSentNotegroup(noteGroup)
    }

    suspend fun unShareNotesInNotebook(modelId : Long, zNoteUseCase: ZNoteUseCase){
        PrivateShareDataHelper(userRepo.userDbHelper.getZNoteDataHelper()).unShareNotesInNotebook(modelId)
    }

    suspend fun unShareReceivedEntity(modelId : Long, modelType : Int){
        PrivateShareDataHelper(userRepo.userDbHelper.getZNoteDataHelper()).unShareReceivedEntity(modelId, modelType)
    }

    suspend fun removeZSharedLookUp(shareLookUp : ZSharedLookUp){
        PrivateShareDataHelper(userRepo.userDbHelper.getZNoteDataHelper()).removeZSharedLookUp(shareLookUp)
    }

    /**
     * Upserts the share user and its lookup for one API user on one model; unlike most methods
     * here, it is not suspend.
     */
    fun createOrUpdateApiShareUser(apiShareUser: APIShareUser, modelId : Long, modelType : Int) {
        val dataHelper = PrivateShareDataHelper(userRepo.userDbHelper.getZNoteDataHelper())
        // Any shared_type other than "GROUP", null included, is stored as "USER".
        val userType =  if (apiShareUser.shared_type == "GROUP") "GROUP" else "USER"
        var sharedWithUser = dataHelper.getSharedEntityForEntityId(apiShareUser.zuid, userType)
        // An existing entity is found by zuid and type; otherwise a new one is filled from the API
        // fields below, and this line is what makes the !! on save hold.
        sharedWithUser ?: run { sharedWithUser = ZShareEntity() }
        sharedWithUser?.display_name = apiShareUser.display_name
        sharedWithUser?.email = apiShareUser.email_id
        sharedWithUser?.full_name = apiShareUser.full_name
        sharedWithUser?.entityId = apiShareUser.zuid.toString()
        sharedWithUser?.type = userType
        // The saved entity's id keys the lookup, so the lookup can only be found or created after
        // this save.
        val zSharedWithUserId = dataHelper.saveZSharedUser(sharedWithUser!!)
        // A null shared_type falls back to userType, matching the line above.
        val lookUpShareType = apiShareUser.shared_type ?: userType
        var shareLookUp = dataHelper.getShareLookUp(zSharedWithUserId,  lookUpShareType, modelId, modelType)
        // A new lookup gets its keys only when created; an existing one keeps them, and only its
        // permission is refreshed.
        shareLookUp ?: run {
            shareLookUp = ZSharedLookUp()
            shareLookUp!!.modelType = modelType
            shareLookUp!!.modelId = modelId
            shareLookUp!!.sharedWithUserId = zSharedWithUserId
            shareLookUp!!.shareType = lookUpShareType
        }
        shareLookUp!!.permission = apiShareUser.permission
        dataHelper.saveZSharedLookUp(shareLookUp!!)
    }

    /**
     * Removes local share records for users no longer in the API list for this model.
     * removableUsers actually gathers the entities that matched an API user, so after removeAll,
     * currentShareUsers holds only the unmatched ones. For each of those, the lookup for this
     * model is removed, and when that call returns false the share entity itself is deleted too.
     */
    fun checkAndRemoveDeletedUsers(users: MutableList<APIShareUser?>, modelId : Long, modelType : Int) {
        val dataHelper = PrivateShareDataHelper(userRepo.userDbHelper.getZNoteDataHelper())
        val currentShareUsers = dataHelper.getSharedModelUserList(modelId, modelType)
        val removableUsers = ArrayList<ZShareEntity>()
        for (apiSharedUser in users) {
            for (shareEntityUser in currentShareUsers) {
                if (apiShareUserMatchesEntity(apiSharedUser, shareEntityUser)) { // User need not to be removed
                    removableUsers.add(shareEntityUser);
                    // The break means one API user marks at most one local entity.
                    break
                }
            }
        }
        currentShareUsers.removeAll(removableUsers.toSet())
        for (removableUser in currentShareUsers) {
            if (!dataHelper.removeSharedLookUpForCollaborator(removableUser.id, removableUser.type, modelId, modelType)) {
                dataHelper.removeZSharedUser(removableUser)
            }
        }
    }

    /**
     * Matches zuid against entityId; a GROUP entity can also match on a non-empty, equal email. A
     * null API entry never matches, so it keeps nobody.
     */
    private fun apiShareUserMatchesEntity(apiSharedUser: APIShareUser?, shareEntityUser: ZShareEntity): Boolean {
        if (apiSharedUser == null) return false
        if (apiSharedUser.zuid == shareEntityUser.entityId) return true
        if ("GROUP" == shareEntityUser.type) {
            if (!apiSharedUser.email_id.isNullOrEmpty() && apiSharedUser.email_id == shareEntityUser.email)
                return true
        }
        return false
    }

    /**
     * Saves the lookup first, so it is stored even when the method returns early below, then
     * copies its sharedTime onto the model's view proxy.
     */
    fun updateShareLookup(modelType: Int, modelId: Long, shareLookUp: ZSharedLookUp) {
        val dataHelper = userRepo.userDbHelper.getZNoteDataHelper()
        PrivateShareDataHelper(dataHelper).saveZSharedLookUp(shareLookUp)
        var zViewProxyPojo = userRepo.userDbHelper.getZNoteDataHelper()?.getZViewProxyBasedOnModelIdAndModelType(modelId, modelType)
        // For a group or notebook without a view proxy, the view and search records are rebuilt
        // from the model and the proxy is fetched again. A note without one is left alone, and a
        // missing notebook or group returns with only the lookup saved.
        if (zViewProxyPojo == null && (modelType == 2 || modelType == 3)){
            if (modelType == 3){
                val notebook = userRepo.userDbHelper.getZNoteDataHelper()?.getNoteBookForId(modelId)?:return
                userRepo.userDbHelper.getZNoteDataHelper()?.updateViewPojoAndSearchPojo(notebook)
            }else {
                val notegroup = userRepo.userDbHelper.getZNoteDataHelper()?.getNoteGroupForId(modelId)?:return
                userRepo.userDbHelper.getZNoteDataHelper()?.updateViewPojoAndSearchPojo(notegroup)
            }
            zViewProxyPojo = userRepo.userDbHelper.getZNoteDataHelper()?.getZViewProxyBasedOnModelIdAndModelType(modelId, modelType)
        }
        if (zViewProxyPojo != null && shareLookUp.sharedTime != null){
            // sharedTime is read as epoch milliseconds by the Date(Long) constructor; the null
            // check above makes the !! hold.
            val date = shareLookUp.sharedTime?.let { Date(it) }
            zViewProxyPojo.sharedTime = date!!
            userRepo.userDbHelper.getZNoteDataHelper()?.saveViewProxyPojo(zViewProxyPojo)
        }
    }

}
