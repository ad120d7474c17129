package com.zoho.notebook.nb_sync.sync.mvvm.repo

import com.zoho.notebook.nb_data.zusermodel.ZWhiteBoard
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.mvvm.base.Either
import com.zoho.notebook.nb_sync.sync.mvvm.base.SuccessResponse

/**
 * Remote operations on whiteboards; each call returns an Either with the API error on the left and
 * the success response on the right.
 */
interface ZWhiteBoardRemoteRepo{

    suspend fun get(remoteId: String): Either<APIError, SuccessResponse>

    suspend fun create(space: ZWhiteBoard): Either<APIError, SuccessResponse>

    suspend fun getAll(offset: Int, limit: Int = 10, sort: String = "LastModifiedTime"): Either<APIError, SuccessResponse>

    suspend fun update(space: ZWhiteBoard, remoteId: String): Either<APIError, SuccessResponse>

    suspend fun delete(remoteId: String): Either<APIError, SuccessResponse>

    suspend fun getPreview(remoteId: String): Either<APIError, SuccessResponse>
}
