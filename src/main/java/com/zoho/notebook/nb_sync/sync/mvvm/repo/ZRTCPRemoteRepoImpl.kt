/*
 * Implements ZRTCPRemoteRepo by forwarding each call to the matching ZRTCPApiService endpoint. It
 * lets BaseRepoImpl's handleRequest turn the resulting Retrofit Response into the Either the
 * interface declares. The service proxy is created from the injected Retrofit on first use and
 * reused after that.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.repo

import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.mvvm.base.BaseRepoImpl
import com.zoho.notebook.nb_sync.sync.mvvm.base.Either
import com.zoho.notebook.nb_sync.sync.mvvm.base.SuccessResponse
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZConferenceApi
import com.zoho.notebook.nb_sync.sync.mvvm.base.toReqModel
import com.zoho.notebook.nb_sync.sync.mvvm.interceptor.ConnectivityInterceptor
import javax.inject.Inject
import retrofit2.Retrofit

class ZRTCPRemoteRepoImpl @Inject constructor(
    private val retrofit: Retrofit,
    connectivityInterceptor: ConnectivityInterceptor
) : BaseRepoImpl(connectivityInterceptor),
    ZRTCPRemoteRepo {

    private val api: ZRTCPApiService by lazy {
        retrofit.create(ZRTCPApiService::class.java)
    }

    /**
     * toReqModel turns the ZConferenceApi model into the string that the service posts as its
     * JSONString field.
     */
    override suspend fun createConference(model: ZConferenceApi) = handleRequest {
        api.createConference(param = model.toReqModel())
    }

    override suspend fun getActiveConference() = handleRequest {
        api.getActiveConference()
    }

    /**
     * conferenceKey and userId map to the conference_key and user_id query parameters.
     */
    override suspend fun getClientOTP(conferenceKey: String, userId: String) = handleRequest {
        api.getClientOTP(conferenceKey = conferenceKey, userId = userId)
    }

}
