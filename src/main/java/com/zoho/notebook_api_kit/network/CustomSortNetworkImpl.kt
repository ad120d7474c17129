/*
 * Reads and updates custom sort orders for a notebook service. One GET pages through saved sort
 * data, four PUTs reorder all note cards, notebooks, notes in one notebook or notes in one
 * collection, and a POST uploads custom sort data. Each method sends its request through the
 * inherited BaseApiHelper helpers, decodes the body with getBodyDecrypted and passes it to the
 * success callback with the status, headers, content type and elapsed milliseconds. Results and
 * failures reach callers only through the two callbacks, never as return values. The file-wide
 * opt-in lets the code use Ktor members marked InternalAPI without annotating each use.
 */
@file:OptIn(InternalAPI::class)

package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.ZNApiConfig
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.CustomSortNetworkRepository
import com.zoho.notebook_api_kit.response.APICustomOrderRequest
import com.zoho.notebook_api_kit.response.APICustomSortResponse
import com.zoho.notebook_api_kit.response.APISortOrderRequest
import com.zoho.notebook_api_kit.response.APISortOrderResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.util.NetworkUtil

import io.ktor.client.HttpClient
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.http.contentType
import io.ktor.http.parameters
import io.ktor.utils.io.InternalAPI

import kotlinx.serialization.json.Json

/**
 * The HttpClient and ZNApiConfig go straight to BaseApiHelper, which supplies getMethod, putMethod
 * and postMethod. The class holds no fields of its own, so its methods need no call order and
 * share no state between calls.
 */
internal class CustomSortNetworkImpl(
    httpClient: HttpClient, znApiConfig: ZNApiConfig
) : BaseApiHelper(znApiConfig, httpClient), CustomSortNetworkRepository {


    /**
     * Fetches one page of stored sort orders. limit and offset choose the page, for example limit
     * 50 and offset 100 asks for items 101 to 150. parentIds and resourceType narrow the result
     * when given.
     */
    override suspend fun getAllSortOrderData(
        limit: Int,
        offset: Int,
        parentIds: String?,
        resourceType: String?,
        success: suspend (SuccessResponse<APISortOrderResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {

        try {

            val response = getMethod(
                endPoint = "migrate/offlineclient/customsort",
                block = {
                    parameters {
                        parameter("limit", limit)
                        parameter("offset", offset)
                        // Ktor's parameter helper skips null values, so a null parentIds or
                        // resourceType leaves that key out of the query instead of sending an
                        // empty value.
                        parameter("parent_ids", parentIds)
                        parameter("resource_type", resourceType)
                    }
                },
            )

            // Both timestamps are GMTDate milliseconds. A request stamped 1000 and a response
            // stamped 1250 give a timeTaken of 250.
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp

            // Auto-deserialize using extension
            val apiResponse = response.getBodyDecrypted<APISortOrderResponse>()

            // The callback runs inside the try block. An exception thrown by success itself is
            // caught below and reported through error, after success has already started.
            success.invoke(
                SuccessResponse(
                    response = apiResponse,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = timeTaken,
                    true,
                    progress = 100
                )
            )
        } catch (e: Exception) {
            // Every exception from sending, decrypting, deserializing or the success callback ends
            // up here. CancellationException is an Exception subtype, so coroutine cancellation
            // also goes to handleException. This method does not rethrow it.
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Sends the new order for all note cards as a PUT, using the same encode, multipart, decrypt
     * and callback sequence as the other reorder methods.
     */
    override suspend fun reorderAllNotes(
        sortOrderRequest: APISortOrderRequest,
        success: suspend (SuccessResponse<APICustomSortResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {

        // Encoding runs before the try block, so a serialization failure here is thrown to the
        // caller and never reaches the error callback.
        val jsonString = Json.encodeToString(APISortOrderRequest.serializer(), sortOrderRequest)

        try {

            val response = putMethod(
                endPoint = "notebooks/allnotecards/reorder",
                block = {
                    setBody(
                        MultiPartFormDataContent(
                            formData {
                                // The whole request travels as one multipart text field named
                                // JSONString, not as a JSON request body.
                                append("JSONString", jsonString)
                            }
                        )
                    )
                    bodyType = null
                }
            )

            // Elapsed time in milliseconds, calculated the same way as timeTaken in
            // getAllSortOrderData.
            val time = response.responseTime.timestamp - response.requestTime.timestamp

            // Auto-deserialize using extension
            val apiResponse = response.getBodyDecrypted<APICustomSortResponse>()

            success.invoke(
                SuccessResponse(
                    response = apiResponse,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = time,
                    true,
                    progress = 100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Reorders the notebooks themselves. The endpoint carries no ID, so the request object alone
     * must identify the notebooks.
     */
    override suspend fun reorderNotebook(
        sortOrderRequest: APISortOrderRequest,
        success: suspend (SuccessResponse<APICustomSortResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {

        // This encoding is also outside the try block, so encoding errors go to the caller, not to
        // error.
        val jsonString = Json.encodeToString(APISortOrderRequest.serializer(), sortOrderRequest)

        try {

            val response = putMethod(
                endPoint = "notebooks/reorder",
                block = {
                    setBody(
                        MultiPartFormDataContent(
                            formData {
                                append("JSONString", jsonString)
                            }
                        )
                    )
                    bodyType = null
                }
            )

            val time = response.responseTime.timestamp - response.requestTime.timestamp

            // Auto-deserialize using extension
            val apiResponse = response.getBodyDecrypted<APICustomSortResponse>()

            success.invoke(
                SuccessResponse(
                    response = apiResponse,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = time,
                    true,
                    progress = 100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Reorders the notes inside one notebook. noteBookId becomes a path segment.
     */
    override suspend fun reorderNotes(
        noteBookId: String,
        sortOrderRequest: APISortOrderRequest,
        success: suspend (SuccessResponse<APICustomSortResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {

        val jsonString = Json.encodeToString(APISortOrderRequest.serializer(), sortOrderRequest)

        try {
            // noteBookId is inserted into the path exactly as given, so "abc" gives
            // "notebooks/abc/reorder". An empty ID gives "notebooks//reorder".
            val response = putMethod(
                endPoint = "notebooks/$noteBookId/reorder",
                block = {

                    setBody(
                        MultiPartFormDataContent(
                            formData {
                                // The same JSONString field carries the serialized order, so the
                                // server sees the same form shape as in the other reorder calls.
                                append("JSONString", jsonString)
                            }
                        )
                    )
                    bodyType = null
                }
            )


            val time = response.responseTime.timestamp - response.requestTime.timestamp

            // Auto-deserialize using extension
            val apiResponse = response.getBodyDecrypted<APICustomSortResponse>()

            success.invoke(
                SuccessResponse(
                    response = apiResponse,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = time,
                    true,
                    progress = 100
                )
            )

        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Reorders the notes inside one collection. It matches reorderNotes except for the
     * "collections" path prefix.
     */
    override suspend fun reorderNotesInsideCollections(
        collectionId: String,
        sortOrderRequest: APISortOrderRequest,
        success: suspend (SuccessResponse<APICustomSortResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {

        val jsonString = Json.encodeToString(APISortOrderRequest.serializer(), sortOrderRequest)

        try {
            // collectionId is inserted into the path without changes, so callers must pass a value
            // that is valid in a URL path.
            val response = putMethod(
                endPoint = "collections/$collectionId/reorder",
                block = {
                    setBody(
                        MultiPartFormDataContent(
                            formData {
                                append("JSONString", jsonString)
                            }
                        )
                    )
                    bodyType = null
                }
            )


            val time = response.responseTime.timestamp - response.requestTime.timestamp

            // Auto-deserialize using extension
            val apiResponse = response.getBodyDecrypted<APICustomSortResponse>()

            success.invoke(
                SuccessResponse(
                    response = apiResponse,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = time,
                    true,
                    progress = 100
                )
            )


        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Uploads custom sort data with a POST to the same endpoint that getAllSortOrderData reads
     * with a GET. The body is an APICustomOrderRequest rather than an APISortOrderRequest.
     */
    override suspend fun updateSortOrderData(
        apiCustomOrderRequest: APICustomOrderRequest,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {

        // The request is encoded with APICustomOrderRequest's own serializer. As in the other
        // write methods, it is encoded before the try block.
        val jsonString = Json.encodeToString(APICustomOrderRequest.serializer(), apiCustomOrderRequest)

        try {
            val response = postMethod(
                endPoint = "migrate/offlineclient/customsort",
                block = {
                    setBody(
                        MultiPartFormDataContent(
                            formData {
                                append("JSONString", jsonString)
                            }
                        )
                    )
                    bodyType = null
                }
            )


            // Milliseconds between the request and response timestamps.
            val time = response.responseTime.timestamp - response.requestTime.timestamp

            // Auto-deserialize using extension
            val apiResponse = response.getBodyDecrypted<NetworkResponse>()

            // The body is decoded as a general NetworkResponse, not a sort-specific type. The
            // success callback is typed to match.
            success.invoke(
                SuccessResponse(
                    response = apiResponse,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = time,
                    true,
                    progress = 100
                )
            )
        } catch (e: Exception) {
            // The POST path handles failures the same way as the PUT paths: anything thrown after
            // encoding, including by the success callback, is passed on with the error callback.
            NetworkUtil.handleException(e, error)
        }
    }


}
