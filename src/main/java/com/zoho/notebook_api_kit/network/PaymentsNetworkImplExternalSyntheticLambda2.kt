/*
 * Dispatches invoke to one of five request-configuring lambdas in PaymentsNetworkImpl or
 * ResourceNetworkImpl, passing the three captured strings unchanged plus the invoke argument;
 * classId, fixed at construction, chooses the target.
 */
package com.zoho.notebook_api_kit.network

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormBuilder

// Shared holder for request lambdas capturing three strings; classId picks which body runs.
class PaymentsNetworkImplExternalSyntheticLambda2(
    val first: String?,
    val second: String?,
    val third: String?,
    val classId: Int
) : Function1<Any?, Any?> {

    /**
     * For classId 0 to 3 the argument is cast to HttpRequestBuilder. Any other value, for example
     * 7, falls to the uploadSourceContent branch, which expects a FormBuilder instead.
     */
    override fun invoke(o: Any?): Any? {
        return when (this.classId) {
            0 -> PaymentsNetworkImpl.`createMediaAnalyze$lambda$11`(this.first, this.second, this.third, o as HttpRequestBuilder?)
            1 -> PaymentsNetworkImpl.`saveSourceMappings$lambda$9`(this.first, this.second, this.third, o as HttpRequestBuilder?)
            2 -> PaymentsNetworkImpl.`uploadUserSuggestedAssets$lambda$13`(this.first, this.second, this.third, o as HttpRequestBuilder?)
            3 -> ResourceNetworkImpl.`getResourceContentWithResizeLevel$lambda$18`(this.first, this.second, this.third, o as HttpRequestBuilder?)
            else -> ResourceNetworkImpl.`uploadSourceContent$lambda$13`(this.first, this.second, this.third, o as FormBuilder?)
        }
    }
}
