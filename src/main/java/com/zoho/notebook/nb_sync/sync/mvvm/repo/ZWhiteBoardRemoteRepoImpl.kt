/*
 * Implements the whiteboard remote repository on top of Retrofit. Each method builds one call on
 * the service interface and runs it inside handleRequest, returning that result as the Either of
 * APIError or SuccessResponse. Create, update and delete also send the sync registration id, read
 * from user preferences each time the call runs. Update wraps the request model in a text/json
 * RequestBody, while create passes the model to the service as it is.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.repo

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_data.zusermodel.ZWhiteBoard
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.mvvm.base.BaseRepoImpl
import com.zoho.notebook.nb_sync.sync.mvvm.base.Either
import com.zoho.notebook.nb_sync.sync.mvvm.base.SuccessResponse
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZWhiteBoardApi
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZWhiteBoardListApi
import com.zoho.notebook.nb_sync.sync.mvvm.base.toReqModel
import com.zoho.notebook.nb_sync.sync.mvvm.interceptor.ConnectivityInterceptor
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Retrofit

/**
 * The connectivity interceptor goes only to the base class. This class itself keeps only the
 * Retrofit instance.
 */
class ZWhiteBoardRemoteRepoImpl  @Inject constructor(private val retrofit: Retrofit,
                                                     connectivityInterceptor: ConnectivityInterceptor
):BaseRepoImpl(connectivityInterceptor), ZWhiteBoardRemoteRepo{

    /**
     * The Retrofit service is created on first use, then reused for every later call on this
     * repository instance.
     */
    private val api by lazy {
        retrofit.create(ZWhiteBoardApiService::class.java)
    }

    override suspend fun get(remoteId: String): Either<APIError, SuccessResponse> {
        return handleRequest {
            api.get(remoteId)
        }
    }

    override suspend fun create(space: ZWhiteBoard): Either<APIError, SuccessResponse> {
        return handleRequest {
            api.create(space.toReqModel(), NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId)
        }
    }

    /**
     * Calls made through the interface type without limit or sort get the interface defaults of 10
     * and LastModifiedTime, because an override inherits its parameter defaults.
     */
    override suspend fun getAll(offset: Int, limit: Int, sort: String): Either<APIError, SuccessResponse> {
        return handleRequest {
            api.getAll(offset, limit, sort)
        }
    }

    override suspend fun update(space: ZWhiteBoard, remoteId: String): Either<APIError, SuccessResponse> {
        return handleRequest {
            // The body is built inside the handleRequest block, so building it happens as part of
            // the handled request.
            val requestBody = RequestBody.create("text/json".toMediaTypeOrNull(), space.toReqModel())
            api.update(remoteId, requestBody, NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId)
        }
    }

    override suspend fun delete(remoteId: String): Either<APIError, SuccessResponse> {
        return handleRequest {
            api.delete(remoteId, NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId)
        }
    }

    override suspend fun getPreview(remoteId: String): Either<APIError, SuccessResponse> {
        return handleRequest {
            api.getPreview(remoteId)
        }
    }
}
