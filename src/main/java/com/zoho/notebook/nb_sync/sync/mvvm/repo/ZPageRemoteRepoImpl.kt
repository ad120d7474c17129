/*
 * Fetches, creates and deletes whiteboard pages over the network, with each call turned into one
 * request on a ZPageApiService proxy that Retrofit builds. Every method passes its request to
 * handleRequest from BaseRepoImpl, and handleRequest produces the value the caller gets back. None
 * of the methods read the HTTP response themselves. All four calls share the one lazily built
 * proxy.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.repo

import com.zoho.notebook.nb_data.zusermodel.ZPage
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.mvvm.base.BaseRepoImpl
import com.zoho.notebook.nb_sync.sync.mvvm.base.Either
import com.zoho.notebook.nb_sync.sync.mvvm.base.SuccessResponse
import com.zoho.notebook.nb_sync.sync.mvvm.base.toReqModel
import com.zoho.notebook.nb_sync.sync.mvvm.interceptor.ConnectivityInterceptor
import javax.inject.Inject
import retrofit2.Retrofit

class ZPageRemoteRepoImpl @Inject constructor(
    private val retrofit: Retrofit,
    connectivityInterceptor: ConnectivityInterceptor
) : BaseRepoImpl(connectivityInterceptor),
    ZPageRemoteRepo {

    /**
     * Retrofit creates the proxy only when the first request needs it. Kotlin's default
     * synchronized lazy makes concurrent first calls share a single instance.
     */
    private val api: ZPageApiService by lazy {
        retrofit.create(ZPageApiService::class.java)
    }

    override suspend fun getAllByWhiteBoardId(
        whiteBoardId: String,
        includeCount: Boolean,
        offset: Int,
        limit: Int
    ) = handleRequest {
        // Results are always sorted by creation time.
        api.getAll(
            spaceId = whiteBoardId,
            offset = offset,
            limit = limit,
            sortColumn = "CreatedTime",
            includeCount = includeCount
        )
    }

    /**
     * No sort column is sent here, unlike getAllByWhiteBoardId.
     */
    override suspend fun getSharedAll(
        whiteBoardId: String,
        includeCount: Boolean,
        offset: Int,
        limit: Int
    ) = handleRequest {
        // includeCount, offset and limit pass through unchanged.
        api.getSharedAll(
            spaceId = whiteBoardId,
            offset = offset,
            includeCount = includeCount,
            limit = limit
        )
    }

    /**
     * toReqModel serializes the page, and the result is sent as the jsonString argument together
     * with the owning space id.
     */
    override suspend fun create(
        spaceId: String,
        model: ZPage
    ) = handleRequest {
        api.create(
            spaceId = spaceId,
            jsonString = model.toReqModel()
        )
    }

    override suspend fun delete(whiteBoardId: String, pageId: String) = handleRequest {
        api.delete(whiteBoardId = whiteBoardId, pageId = pageId)
    }

}
