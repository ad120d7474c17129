/*
 * Forwards conference requests (create one, look up the active one, fetch a client OTP) to the
 * RTCP repository held by ApiRepoHelper. Each Either comes back unchanged, so callers must handle
 * the APIError and SuccessResponse branches themselves.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.usecase

import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.mvvm.ApiRepoHelper
import com.zoho.notebook.nb_sync.sync.mvvm.base.Either
import com.zoho.notebook.nb_sync.sync.mvvm.base.SuccessResponse
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZConferenceApi

import javax.inject.Inject

class ZRtcpUseCase @Inject constructor(private val apiRepoHelper: ApiRepoHelper) {
    suspend fun createConference(model : ZConferenceApi): Either<APIError, SuccessResponse> {
        return apiRepoHelper.zRtcpRemoteRepo.createConference(model)
    }
    suspend fun getActiveConference(): Either<APIError, SuccessResponse> {
        return apiRepoHelper.zRtcpRemoteRepo.getActiveConference()
    }
    /**
     * Both keys go to the repository as given, and this class adds no check for empty values.
     */
    suspend fun getClientOTP(conferenceKey: String, userId: String): Either<APIError, SuccessResponse>  {
        return apiRepoHelper.zRtcpRemoteRepo.getClientOTP(conferenceKey, userId)
    }
}
