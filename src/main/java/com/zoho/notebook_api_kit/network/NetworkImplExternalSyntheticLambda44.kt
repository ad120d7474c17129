/*
 * Captures a single two-argument function and presents it as a one-argument function whose body is
 * picked by an id. Most ids forward the function and an HttpRequestBuilder to request methods in
 * NetworkImpl, CoverNetworkImpl, PaymentsNetworkImpl or ResourceNetworkImpl. Ids 1 to 3 instead
 * forward it with a ZNotebook to SearchViewKt.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.search.composable.SearchViewKt

import io.ktor.client.request.HttpRequestBuilder

class `NetworkImpl$$ExternalSyntheticLambda44` : Function1<Any?, Any?> {
    @JvmField
    val `$r8$classId`: Int
    @JvmField
    val `f$0`: Function2<*, *, *>?

    constructor(i: Int, function2: Function2<*, *, *>?) {
        // Any id is stored as given; one not in 0..10 is handled by the else branch.
        this.`$r8$classId` = i
        this.`f$0` = function2
    }

    override fun invoke(obj: Any?): Any? {
        val function2 = this.`f$0`
        // $r8$classId picks the lambda body this instance forwards to
        return when (this.`$r8$classId`) {
            // Ids 1, 2 and 3 cast the argument to ZNotebook rather than a request builder. Passing
            // an HttpRequestBuilder to those ids throws ClassCastException.
            0 -> NetworkImpl.`$r8$lambda$OXpN95Z89Bvw7362SPjLikPfS_g`(function2, obj as HttpRequestBuilder?)
            1 -> SearchViewKt.`$r8$lambda$gSk_Qo78v_L3tIs0cyRJx4rGkN8`(function2, obj as ZNotebook?)
            2 -> SearchViewKt.`$r8$lambda$DKS3_ZiRHhLVvG5I8vu2gbI3P_8`(function2, obj as ZNotebook?)
            3 -> SearchViewKt.`$r8$lambda$JuR_5_ABUmnJWzSkdIGwXLzhAA4`(function2, obj as ZNotebook?)
            4 -> CoverNetworkImpl.`$r8$lambda$gl8fI_yrCpYiwOzY49bvogLyk48`(function2, obj as HttpRequestBuilder?)
            5 -> CoverNetworkImpl.`$r8$lambda$cHrB6SAJPF2D6TFqUKqgI0nBUDU`(function2, obj as HttpRequestBuilder?)
            6 -> CoverNetworkImpl.`$r8$lambda$puhH4tToOKQEgcZ70zhuhEndhDw`(function2, obj as HttpRequestBuilder?)
            7 -> NetworkImpl.`$r8$lambda$jR69uJPESrFyVWFeYau4NlTZxko`(function2, obj as HttpRequestBuilder?)
            8 -> PaymentsNetworkImpl.`$r8$lambda$DzpIF8qilLSIsSh_TH9DJ_Uz3qo`(function2, obj as HttpRequestBuilder?)
            9 -> ResourceNetworkImpl.`$r8$lambda$wnmf1LigtauLLIRVVWKskvSsVIM`(function2, obj as HttpRequestBuilder?)
            // Id 11 and every larger or negative id reach the third ResourceNetworkImpl target.
            10 -> ResourceNetworkImpl.`$r8$lambda$GWgjyqg4QV3Tw6lG5crFibMecqQ`(function2, obj as HttpRequestBuilder?)
            else -> ResourceNetworkImpl.`$r8$lambda$iV9uNkXOHcEtviCCM07DA9pMr5s`(function2, obj as HttpRequestBuilder?)
        }
    }
}
