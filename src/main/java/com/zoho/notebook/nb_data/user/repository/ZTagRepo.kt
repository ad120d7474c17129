/*
 * Contract for tag queries and updates keyed by model, name, remote id or local id. Only
 * getTagsListForModelTypeAndId is non-suspending, so it can be called outside a coroutine.
 */
package com.zoho.notebook.nb_data.user.repository

import com.zoho.notebook.nb_data.zusermodel.ZTag

interface ZTagRepo {

    fun getTagsListForModelTypeAndId(modelType:Int, modelId:Long): List<ZTag>
    suspend fun getTagsIdForModelTypeAndId(modelType:Int, modelId:Long): List<Long>
    suspend fun getTagForNameWithoutRemoteId(label:String, remoteId:String): List<ZTag>
    suspend fun getByRemoteId(remoteId:String): ZTag?
    suspend fun getById(id:Long): ZTag?
    suspend fun updateTagAccessTimeAndAssociationCount(tagId:Long)
    suspend fun dissociateTagFromAll(tagId:Long)
    suspend fun delete(model: ZTag)
}
