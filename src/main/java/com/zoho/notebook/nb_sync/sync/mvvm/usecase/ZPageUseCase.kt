/*
 * Sends whiteboard page requests through the space repository held by ApiRepoHelper: it creates a
 * page from a title, deletes a page, and fetches offset/limit batches of all or shared pages.
 * Create and delete return the repository's Either unchanged, while both list methods reduce it to
 * a plain list.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.usecase

import com.zoho.notebook.nb_data.zusermodel.ZPage
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.mvvm.ApiRepoHelper
import com.zoho.notebook.nb_sync.sync.mvvm.base.Either
import com.zoho.notebook.nb_sync.sync.mvvm.base.SuccessResponse
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZPageApi
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZWhiteBoardApi

import java.util.Date

import javax.inject.Inject

class ZPageUseCase @Inject constructor(private val apiRepoHelper: ApiRepoHelper) {
    suspend fun createWhiteBoardInRemote(title: String, spaceId: String): Either<APIError, SuccessResponse> {
        val page = ZPage()
        page.title = title
        // These are separate Date() calls, so the created and modified times can differ by a few
        // milliseconds.
        page.createdDate = Date()
        page.lastModifiedDate = Date()
        return apiRepoHelper.zSpaceRemoteRepo.create(spaceId, page)
    }
    suspend fun deleteBoardInRemote(whiteboardId: String, pageId: String) : Either<APIError, SuccessResponse> {
        return apiRepoHelper.zSpaceRemoteRepo.delete(whiteboardId, pageId)
    }
    suspend fun getAllPages(spaceId: String, offset: Int, limit: Int) : ArrayList<ZPageApi> {
        // An error result becomes an empty list, so callers see a failure the same way as a board
        // with no pages.
        return apiRepoHelper.zSpaceRemoteRepo.getAllByWhiteBoardId(spaceId, true, offset, limit).fold({
            ArrayList()
        }, {
            // A success whose model is not a ZWhiteBoardApi also gives an empty list.
            if (it.model is ZWhiteBoardApi){
                // Every page carries the board's total page count
                it.model.pages?.forEach { page ->
                    page.totalPageCount = it.model.pagesCount ?: 0
                }
                // This returns the same list that was just updated, and if pagesCount is null
                // every page gets 0.
                it.model.pages ?: ArrayList()
            } else {
                ArrayList()
            }
        })
    }
    suspend fun getSharedPages(spaceId: String, offset: Int, limit: Int) : ArrayList<ZPageApi> {
        // This folds the result the same way as getAllPages, but for the shared listing.
        return apiRepoHelper.zSpaceRemoteRepo.getSharedAll(spaceId, true, offset, limit).fold({
            ArrayList()
        }, {
            if (it.model is ZWhiteBoardApi){
                it.model.pages?.forEach { page ->
                    page.totalPageCount = it.model.pagesCount ?: 0
                }
                it.model.pages ?: ArrayList()
            } else {
                ArrayList()
            }
        })
    }
}
