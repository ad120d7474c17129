/*
 * Routes one captured string into request configuration for ZiaNetworkImpl, UserProfileNetworkImpl
 * and WhiteBoardNetworkImpl calls. The caller fixes value and lambdaId at construction and passes
 * the instance as a one-argument builder callback. invoke then casts its argument to
 * HttpRequestBuilder or FormBuilder, as the chosen target requires, and returns that target's
 * result.
 */
package com.zoho.notebook_api_kit.network

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormBuilder

// Shared request-builder callback; lambdaId selects which network lambda receives the captured value.
class ZiaNetworkImplExternalSyntheticLambda0(
    val value: String,
    val lambdaId: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // Ids 0 to 14 pick a target explicitly; every other id, such as 15 or -1, reaches
        // fetchDocument with an HttpRequestBuilder.
        return when (lambdaId) {
            0 -> ZiaNetworkImpl.`fetchInstantTranslation$lambda$1`(value, p1 as HttpRequestBuilder)
            1 -> UserProfileNetworkImpl.`deleteAllDevice$lambda$56`(value, p1 as HttpRequestBuilder)
            2 -> UserProfileNetworkImpl.`vocDelete$lambda$69`(value, p1 as HttpRequestBuilder)
            3 -> UserProfileNetworkImpl.`uploadRecordingS3$lambda$86`(value, p1 as HttpRequestBuilder)
            // Ids 4, 6, 7, 8, 9, 10 and 13 expect a FormBuilder, so passing an HttpRequestBuilder
            // for any of them makes the cast throw.
            4 -> WhiteBoardNetworkImpl.`callDownLoadStickers$lambda$39`(value, p1 as FormBuilder)
            5 -> WhiteBoardNetworkImpl.`callWOFetchMyDoc$lambda$15`(value, p1 as HttpRequestBuilder)
            6 -> WhiteBoardNetworkImpl.`callDownLoadStickerOCR$lambda$28`(value, p1 as FormBuilder)
            7 -> ZiaNetworkImpl.`fetchDocumentDetailsUsingOCR$lambda$19`(value, p1 as FormBuilder)
            8 -> ZiaNetworkImpl.`getAttachmentTranslationDocImage$lambda$64`(value, p1 as FormBuilder)
            9 -> ZiaNetworkImpl.`ocrTranslationCheckStatus$lambda$87`(value, p1 as FormBuilder)
            10 -> ZiaNetworkImpl.`fetchImageOCR$lambda$33`(value, p1 as FormBuilder)
            11 -> ZiaNetworkImpl.`fetchVideoTranscription$lambda$54`(value, p1 as HttpRequestBuilder)
            12 -> ZiaNetworkImpl.`documentOCRCheckStatus$lambda$36`(value, p1 as HttpRequestBuilder)
            13 -> ZiaNetworkImpl.`fetchImageDocument$lambda$46`(value, p1 as FormBuilder)
            14 -> ZiaNetworkImpl.`fetchDocumentDetailsUsingOCRCheckStatus$lambda$35`(value, p1 as HttpRequestBuilder)
            else -> ZiaNetworkImpl.`fetchDocument$lambda$0`(value, p1 as HttpRequestBuilder)
        }
    }
}
