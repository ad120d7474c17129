package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.NoteBoardNetworkRepository
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteBoardListResponse
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.http.Parameters
import io.ktor.http.contentType

// Suspend calls that fetch note boards and resources and pass the decoded results or errors to callbacks.
class NoteBoardNetworkImpl : BaseApiHelper(), NoteBoardNetworkRepository {
  @Suppress("AVOID_CATCHING_GENERIC_EXCEPTION")
  override suspend fun getAllNoteBoards(
    offset: Int,
    limit: Int,
    sortColumn: String,
    success: suspend (SuccessResponse<NoteBoardListResponse>) -> Unit,
    error: suspend (ErrorResponse) -> Unit
  ) {
    try {
      val response =
        getMethod("noteboards") {
          url {
            // Offset and limit are sent as decimal strings; no range check is made before sending.
            parameters.append("offset", offset.toString())
            parameters.append("limit", limit.toString())
            parameters.append("sort_column", sortColumn)
          }
        }
      // Decoding runs inside the try, so a body that fails to decrypt or parse reaches the error
      // callback, not success.
      val result = response.getBodyDecrypted<NoteBoardListResponse>()
      // Elapsed time in milliseconds between request send and response receipt, e.g. sent at 1000
      // and received at 1250 gives 250.
      val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp

      success.invoke(SuccessResponse(result, response.status.value, response.headers, response.contentType(), timeTaken, true, 100))
    } catch (e: Exception) {
      // Every exception, network or decoding, is turned into an ErrorResponse here; success is
      // never called after a failure.
      NetworkUtil.handleException(e, error)
    }
  }

  @Suppress("AVOID_CATCHING_GENERIC_EXCEPTION")
  override suspend fun getAllResources(
    offset: Int,
    limit: Int,
    sortColumn: String,
    includeShare: Boolean?,
    resourceType: String,
    success: suspend (SuccessResponse<NoteBoardListResponse>) -> Unit,
    error: suspend (ErrorResponse) -> Unit
  ) {
    try {
      val response = getMethod("allresources") {
        // The built Parameters are not used; the helper sets the query on the request builder.
        Parameters.build {
          // this@getMethod is the request builder the query is written to; the inner this is the
          // unused Parameters builder.
          getAllResourcesLambda(this@getMethod, offset, limit, sortColumn, includeShare, resourceType, this)
        }
      }
      val result = response.getBodyDecrypted<NoteBoardListResponse>()
      val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp

      success.invoke(SuccessResponse(result, response.status.value, response.headers, response.contentType(), timeTaken, true, 100))
    } catch (e: Exception) {
      NetworkUtil.handleException(e, error)
    }
  }

}
