package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.UserProfileRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.OrgPreferenceResponse
import com.zoho.notebook_api_kit.response.ZNUserPassword
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.http.contentType

/*
 * Suspend calls that fetch the organisation preference and the user password,
 * decode each reply and hand the result to the success callback, or pass any
 * failure to the error callback.
 */
internal class UserProfileNetworkImpl : BaseApiHelper(), UserProfileRepository {
	override suspend fun getUserOrgPreference(
		success: suspend (SuccessResponse<OrgPreferenceResponse>) -> Unit,
		error: suspend (ErrorResponse) -> Unit,
	) {
		try {
			val response = getMethod(
				"userprofile/orgpreference",
			) {}
			// Both timestamps are milliseconds since the epoch, so this is the round-trip time in
			// ms; a request sent at 1000 and answered at 1250 gives 250.
			val latency = response.responseTime.timestamp - response.requestTime.timestamp

			// Decoding happens before the success callback, so a reply that cannot be decoded is
			// never delivered as a success.
			val data = response.getBodyDecrypted<OrgPreferenceResponse>()

			// This call sits inside the try, so an exception thrown by the success callback is
			// also caught below and passed to the error callback.
			success(
				SuccessResponse(
					body = data,
					httpStatus = response.status.value,
					httpHeaders = response.headers,
					contentType = response.contentType(),
					latencyMs = latency,
					true,
					100
				)
			)
		} catch (e: Exception) {
			// Any Exception from the request, the decoding or the callback ends here; the success
			// callback is never called after a failure.
			NetworkUtil.handleException(e, error)
		}
	}

	override suspend fun getUserPassword(
		success: suspend (SuccessResponse<ZNUserPassword>) -> Unit,
		error: suspend (ErrorResponse) -> Unit,
	) {
		try {
			val response = getMethod(
				"userprofile/password",
			) {}
			val latency = response.responseTime.timestamp - response.requestTime.timestamp

			val data = response.getBodyDecrypted<ZNUserPassword>()

			success(
				SuccessResponse(
					body = data,
					httpStatus = response.status.value,
					httpHeaders = response.headers,
					contentType = response.contentType(),
					latencyMs = latency,
					true,
					100
				)
			)
		} catch (e: Exception) {
			NetworkUtil.handleException(e, error)
		}
	}

}
