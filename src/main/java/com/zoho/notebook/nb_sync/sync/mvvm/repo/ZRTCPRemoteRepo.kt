/*
 * Exposes conference calls as suspending methods that each return an Either holding either an
 * APIError or a SuccessResponse. Callers branch on that one type instead of handling raw HTTP
 * responses.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.repo

import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.mvvm.base.Either
import com.zoho.notebook.nb_sync.sync.mvvm.base.SuccessResponse
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZConferenceApi

interface ZRTCPRemoteRepo {

    suspend fun createConference(model: ZConferenceApi): Either<APIError, SuccessResponse>

    suspend fun getActiveConference(): Either<APIError, SuccessResponse>

    suspend fun getClientOTP(
        conferenceKey: String,
        userId: String
    ): Either<APIError, SuccessResponse>

}
