/*
 * Declares suspend network operations that report their outcome through callbacks instead of
 * return values. Each method takes a success lambda receiving a SuccessResponse of a typed payload
 * and an error lambda receiving an ErrorResponse. Every error lambda defaults to an empty block,
 * so a caller that omits it ignores failures.
 */
package com.zoho.notebook_api_kit.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ByokResponse
import com.zoho.notebook_api_kit.response.Content
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.IAResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.TranslateRequest
import io.ktor.utils.io.ByteReadChannel

/**
 * Implementations choose which callback to invoke; the signatures do not enforce that exactly one
 * runs.
 */
interface ZiaNetworkRepository {
    /**
     * Takes a structured Content value alongside the action string, unlike getTextCompletion,
     * which takes the query as a plain String.
     */
    suspend fun getChatCompletion(
        action: String,
        content: Content,
        success: suspend (SuccessResponse<IAResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {
        }
    )

    /**
     * Delivers its result as a ktor ByteReadChannel, a byte stream to read from, rather than the
     * IAResponse that the text-based methods deliver.
     */
    suspend fun getImageFromIa(
        query: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {
        }
    )

    suspend fun getTextCompletion(
        query: String,
        action: String,
        success: suspend (SuccessResponse<IAResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {
        }
    )

    /**
     * Needs no input besides the callbacks.
     */
    suspend fun getTranslateLanguage(
        success: suspend (SuccessResponse<IAResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {
        }
    )

    /**
     * Uses the same TranslateRequest input and IAResponse result type as translateText.
     */
    suspend fun detectLanguage(
        translateRequest: TranslateRequest,
        success: suspend (SuccessResponse<IAResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {
        }
    )

    suspend fun translateText(
        translateRequest: TranslateRequest,
        success: suspend (SuccessResponse<IAResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {
        }
    )

    /**
     * @param apiKey - Expects [apiKey] as the input and returns :  [ByokResponse]
     * */
    suspend fun createByokApiKey(
        apiKey: String,
        success: suspend (SuccessResponse<ByokResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {
        }
    )

    /**
     * @Returns :  [NetworkResponse]
     * */
    suspend fun deleteByokApiKey(
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {
        }
    )

    /**
     * @param tokenId - Expects [tokenId] as the input and returns :  [ByokResponse]
     * */
    suspend fun mapByokApiKey(
        tokenId: String,
        success: suspend (SuccessResponse<ByokResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {
        }
    )

    /**
     * @Returns :  [ByokResponse]
     * */
    suspend fun getByokApiKey(
        success: suspend (SuccessResponse<ByokResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {
        }
    )
}
