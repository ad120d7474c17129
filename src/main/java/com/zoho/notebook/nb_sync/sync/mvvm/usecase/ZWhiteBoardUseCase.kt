/*
 * Wraps the whiteboard remote repository held by the injected ApiRepoHelper. The list and preview
 * lookups fold the repository's Either into plain values, turning failures into an empty list or
 * null. The "Deferred" getters return the repository result unchanged. Create, update and delete
 * build a ZWhiteBoard locally and return the Either, so callers handle APIError themselves.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.usecase

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZWhiteBoard
import com.zoho.notebook.nb_sync.sync.helper.createOrCopy
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.mvvm.ApiRepoHelper
import com.zoho.notebook.nb_sync.sync.mvvm.base.Either
import com.zoho.notebook.nb_sync.sync.mvvm.base.SuccessResponse
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZWhiteBoardApi
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZWhiteBoardListApi
import java.util.Date
import javax.inject.Inject

class ZWhiteBoardUseCase @Inject constructor(private val apiRepoHelper: ApiRepoHelper) {

    /**
     * Resolved from the application singleton on first use. The safe cast leaves it null if the
     * helper is some other type, and that null is then passed to createOrCopy.
     */
    private val zNoteDataHelper: ZNoteDataHelper? by lazy {
        NoteBookBaseApplication.getInstance().getzNoteDataHelper() as? ZNoteDataHelper
    }

    /**
     * An empty list comes back in three cases: a failed call, a model that is not a
     * ZWhiteBoardListApi, or null whiteBoards. Otherwise each entry goes through createOrCopy.
     */
    suspend fun getAllWhiteBoards(offset: Int) = apiRepoHelper.zWhiteBoardRemoteRepo.getAll(offset)
            .fold({ arrayListOf<ZWhiteBoard>() }, {
                if (it.model is ZWhiteBoardListApi) {
                    arrayListOf<ZWhiteBoard>().apply {
                        it.model.whiteBoards?.forEach {
                            add(it.createOrCopy(zNoteDataHelper))
                        }
                    }
                } else arrayListOf()
            })

    /**
     * Returns null on failure or when the success model is not a ZWhiteBoardApi.
     */
    suspend fun getSpacesPreview(remoteId: String): ZWhiteBoardApi? = apiRepoHelper.zWhiteBoardRemoteRepo.getPreview(remoteId)
            .fold({ null }, {
                if (it.model is ZWhiteBoardApi) it.model else null
            })

    suspend fun getWhiteBoardDeferred(wbId: String) = apiRepoHelper.zWhiteBoardRemoteRepo.get(wbId)

    suspend fun getWBPreviewDeferred(pageId: String) = apiRepoHelper.zWhiteBoardRemoteRepo.getPreview(pageId)

    suspend fun updateSpaceInRemote(title: String, remoteId: String): Either<APIError, SuccessResponse> {

        // Only the title and modification time are set, and isDefault is explicitly set to null.
        val zWhiteBoard = ZWhiteBoard().apply {
            this.title = title
            this.lastModifiedDate = Date()
            this.isDefault = null
        }
        return apiRepoHelper.zWhiteBoardRemoteRepo.update(zWhiteBoard, remoteId)
    }

    suspend fun deleteSpaceInRemote(remoteId: String): Either<APIError, SuccessResponse> {

        return  apiRepoHelper.zWhiteBoardRemoteRepo.delete(remoteId)
    }

    suspend fun createWhiteBoardInRemote(title: String): Either<APIError, SuccessResponse> {

        // Two separate Date() calls are made, so the creation and modification times may differ by
        // a few milliseconds.
        val whiteBoard = ZWhiteBoard().apply {
            this.title = title
            this.createdDate = Date()
            this.lastModifiedDate = Date()
        }
        return  apiRepoHelper.zWhiteBoardRemoteRepo.create(whiteBoard)
    }
}
