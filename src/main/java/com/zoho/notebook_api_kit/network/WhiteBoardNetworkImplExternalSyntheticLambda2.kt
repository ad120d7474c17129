/*
 * Routes one captured ShareUserListRequest to one of two WhiteBoardNetworkImpl functions. lambdaId
 * 0 fills a FormBuilder through callRemoveChecklist, and any other id configures an
 * HttpRequestBuilder through shareViaApp.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormBuilder

// Shared request-builder callback capturing a share request; lambdaId selects the target lambda.
class WhiteBoardNetworkImplExternalSyntheticLambda2(
    val request: ShareUserListRequest,
    val lambdaId: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (lambdaId) {
            0 -> WhiteBoardNetworkImpl.`callRemoveChecklist$lambda$11`(request, p1 as FormBuilder)
            else -> WhiteBoardNetworkImpl.`shareViaApp$lambda$21`(request, p1 as HttpRequestBuilder)
        }
    }
}
