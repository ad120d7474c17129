package com.obvotec.extension

import android.text.TextUtils
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.zusermodel.ZCover
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.usecase.ZCoverUseCase
import java.io.Serializable
import java.util.ArrayList
import java.util.Collections

object EntityExtension {

    //region Resources

    suspend fun getCurrentResources(
        objectId: Long,
        userDBRepoHelper: UserDBRepoHelper
    ): ArrayList<ZResource> {
        val resourceList = userDBRepoHelper.zResourceRepo.getAllByNoteId(objectId)
        val resources = ArrayList<ZResource>()
        val resourceMap = mutableListOf<String>()
        // Sorts by name in place so that, of several resources sharing a name, the first one met
        // below is kept. Null names sort first and are skipped below.
        Collections.sort(
            resourceList
        ) { left, right ->
            compareValues(left.name, right.name)
        }
        resourceList.forEach { resource ->
            val resName = resource.name
            // Keeps only the first resource per name and skips null or empty names. The list
            // lookup makes this quadratic in the resource count.
            if (!resourceMap.contains(resName) && !TextUtils.isEmpty(resName)) {
                resources.add(resource)
                resourceMap.add(resName!!)
            }
        }
        // Sorts the deduplicated list again; every name here is non-empty and unique.
        resources.sortWith { left, right -> left.name.compareTo(right.name) }

        return resources
    }

    //endregion

    //region Cover Utils

    suspend fun getZCoverFromRemoteId(
        remoteId: String,
        zcuc: ZCoverUseCase,
        coverName: String
    ): ZCover {
        var coverForRemoteId = zcuc.getNoteBookCoverForRemoteId(remoteId)
        // No cover stored for this remote id yet: create and save one
        if (coverForRemoteId == null) {
            // Fields set before saving so the new cover is not trashed and not stock. The status
            // values 19 and 8004 are used as given.
            coverForRemoteId = ZCover()
            coverForRemoteId.trashed = false
            coverForRemoteId.constructiveSyncStatus = 19
            coverForRemoteId.destructiveSyncStatus = 19
            coverForRemoteId.status = 8004
            coverForRemoteId.stock = false
            coverForRemoteId.name = coverName
            coverForRemoteId.remoteId = remoteId
            zcuc.saveCover(coverForRemoteId)
        }
        return coverForRemoteId
    }

    //endregion
}
