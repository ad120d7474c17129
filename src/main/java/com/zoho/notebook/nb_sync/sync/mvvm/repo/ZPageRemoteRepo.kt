/*
 * Contract for whiteboard page calls that returns Either<APIError, SuccessResponse>. create takes
 * a ZPage model rather than JSON, so serializing it is the implementation's job.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.repo

import com.zoho.notebook.nb_data.zusermodel.ZPage
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.mvvm.base.Either
import com.zoho.notebook.nb_sync.sync.mvvm.base.SuccessResponse

interface ZPageRemoteRepo {
    suspend fun create(spaceId: String, model: ZPage) : Either<APIError, SuccessResponse>
    suspend fun delete(spaceId: String, boardId: String) : Either<APIError, SuccessResponse>
    suspend fun getAllByWhiteBoardId(whiteBoardId: String, includeCount: Boolean, offset: Int, limit: Int): Either<APIError, SuccessResponse>
    /**
     * Same paging arguments as getAllByWhiteBoardId, but there is no sort option.
     */
    suspend fun getSharedAll(whiteBoardId: String, includeCount: Boolean, offset: Int, limit: Int): Either<APIError, SuccessResponse>
}
