/*
 * Mirrors the collaborator list the server reports for one shared model into local share entities
 * and per-model look-up rows. createOrUpdateApiShareUser upserts one collaborator: it saves the
 * ZShareEntity first, then uses the id that save returns to find or create the model's
 * ZSharedLookUp. checkAndRemoveDeletedUsers takes the full server list and deletes the model's
 * local collaborators that are missing from it.
 */
package com.zoho.notebook.nb_sync.sync.helper

import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity
import com.zoho.notebook.nb_data.zusermodel.ZSharedLookUp

class PrivateShareCloudBrokerHelper (var noteDataHelper: ZNoteDataHelper) {

    /**
     * Set once in init, but each public method copies it to a local and returns early if it is
     * null.
     */
    private var privateShareDataHelper : PrivateShareDataHelper? = null

    init {
        privateShareDataHelper = PrivateShareDataHelper(noteDataHelper)
    }

    // Matches by entity id; group entities may also be matched by e-mail.
    private fun apiShareUserMatchesEntity(u: APIShareUser, s: ZShareEntity): Boolean {
        return if (u.zuid == s.entityId) {
            true
        } else {
            s.type == "GROUP" && !u.email_id.isNullOrEmpty() && u.email_id == s.email
        }
    }


    // Removes locally stored collaborators that are no longer in the given user list.
    fun checkAndRemoveDeletedUsers(users: List<APIShareUser>, modelId: Long, modelType: Int) {
        val privateShareDataHelper = this.privateShareDataHelper ?: return
        val noteUserList = privateShareDataHelper.getSharedModelUserList(modelId = modelId, modelType = modelType)
        val pendingDeletedUser = ArrayList<ZShareEntity>()
        // Each API user keeps only the first local entity it matches, because of the break; a
        // second local entity matching the same user is deleted later.
        for (u in users) {
            for (s in noteUserList) {
                if (apiShareUserMatchesEntity(u, s)) {
                    pendingDeletedUser.add(s)
                    break
                }
            }
        }
        // What remains are the collaborators the server no longer lists; an empty users list
        // removes every local collaborator of the model.
        noteUserList.removeAll(pendingDeletedUser)
        for (user in noteUserList) {
            val deletedSharedLookUpWithId = privateShareDataHelper.removeSharedLookUpForCollaborator(user.id, user.type, modelId, modelType)
            // The entity row itself is deleted only when removing its look-up for this model
            // returns false.
            if (!deletedSharedLookUpWithId) {
                privateShareDataHelper.removeZSharedUser(user)
            }
        }
    }

    fun createOrUpdateApiShareUser(apiShareUser : APIShareUser, modelId: Long, modelType: Int) {
        val privateShareDataHelper = this.privateShareDataHelper ?: return

        // Any shared_type other than "GROUP", null included, is stored as "USER".
        val sharedType = if (apiShareUser.shared_type == "GROUP") "GROUP" else "USER"
        // An entity stored for this zuid and type is reused and its fields overwritten; otherwise
        // a new one is built.
        var zSharedUser : ZShareEntity? = privateShareDataHelper.getSharedEntityForEntityId(entityId = apiShareUser.zuid, type = sharedType)
        if (zSharedUser == null) {
            zSharedUser = ZShareEntity()
        }

        zSharedUser.display_name = apiShareUser.display_name
        zSharedUser.email = apiShareUser.email_id
        zSharedUser.full_name = apiShareUser.full_name
        zSharedUser.entityId = "${apiShareUser.zuid}"
        zSharedUser.type = sharedType
        // The id returned here keys the look-up below, so the entity must be saved first.
        val sharedUserId = privateShareDataHelper.saveZSharedUser(zSharedUser)
        // A null shared_type falls back to the stored entity type, matching the line above.
        val lookUpShareType = apiShareUser.shared_type ?: sharedType
        // Unlike the entity, the look-up keeps a non-null raw shared_type: "ORG" stays "ORG" here
        // while the entity above is "USER".
        var zSharedLookUp: ZSharedLookUp? = privateShareDataHelper.getShareLookUp( userId = sharedUserId, shareType = lookUpShareType, modelId = modelId, modelType = modelType)
        // Model, user and share type are set only on a new look-up.
        if (zSharedLookUp == null) {
            zSharedLookUp = ZSharedLookUp()
            zSharedLookUp.modelType = modelType
            zSharedLookUp.modelId = modelId
            zSharedLookUp.sharedWithUserId = sharedUserId
            zSharedLookUp.shareType = lookUpShareType
        }
        // Permission is overwritten on every call, for new and existing look-ups alike.
        zSharedLookUp.permission = apiShareUser.permission
        privateShareDataHelper.saveZSharedLookUp(zSharedLookUp)
    }
}
