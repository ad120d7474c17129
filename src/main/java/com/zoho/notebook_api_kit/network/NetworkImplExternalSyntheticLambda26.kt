/*
 * Pairs a captured string with a captured two-argument function and exposes them as a one-argument
 * function over a request builder. invoke forwards the string, the function and the argument, cast
 * to HttpRequestBuilder, to one of eight static methods. These are spread over NetworkImpl,
 * CoverNetworkImpl, NotebookAINetworkImpl and ResourceNetworkImpl.
 */
package com.zoho.notebook_api_kit.network

import io.ktor.client.request.HttpRequestBuilder

class `NetworkImpl$$ExternalSyntheticLambda26` : Function1<Any?, Any?> {
    @JvmField
    val `$r8$classId`: Int
    @JvmField
    val `f$0`: String?
    @JvmField
    val `f$1`: Function2<*, *, *>?

    constructor(str: String?, function2: Function2<*, *, *>?) {
        // The two-argument constructor fixes the id at 5, so its instances always reach the
        // NotebookAINetworkImpl target.
        this.`$r8$classId` = 5
        this.`f$1` = function2
        this.`f$0` = str
    }

    override fun invoke(obj: Any?): Any? {
        val str = this.`f$0`
        val function2 = this.`f$1`
        // $r8$classId picks the lambda body this instance forwards to
        return when (this.`$r8$classId`) {
            // Every branch casts to HttpRequestBuilder, so the id only selects the target and
            // never the argument type. Ids above 6 or below 0 reach the second ResourceNetworkImpl
            // target.
            0 -> NetworkImpl.`$r8$lambda$ko5HqM4xVUVErbkGLcyEEiiIxHM`(str, function2, obj as HttpRequestBuilder?)
            1 -> CoverNetworkImpl.`$r8$lambda$MmhBfBPbBlg_wwX8gqNXMi9wrvQ`(str, function2, obj as HttpRequestBuilder?)
            2 -> NetworkImpl.`$r8$lambda$TUm0Jruck1fliMLBkn6wpYyTYYo`(str, function2, obj as HttpRequestBuilder?)
            3 -> NetworkImpl.`$r8$lambda$jmIUzLNNww3XdgPJe8vn_k2uPZk`(str, function2, obj as HttpRequestBuilder?)
            4 -> NetworkImpl.`$r8$lambda$c6KXkEQbaVgXTdm_X137KMJ35tQ`(str, function2, obj as HttpRequestBuilder?)
            5 -> NotebookAINetworkImpl.`$r8$lambda$E2SGJgsSBmEPhLBNUpugwhY2oEE`(str, function2, obj as HttpRequestBuilder?)
            6 -> ResourceNetworkImpl.`$r8$lambda$gIiFXgctNDXBasEazco5Wzi1eIY`(str, function2, obj as HttpRequestBuilder?)
            else -> ResourceNetworkImpl.`$r8$lambda$brrW2CRwFi_zQJJchyj7kPLe7gU`(str, function2, obj as HttpRequestBuilder?)
        }
    }

    /**
     * Takes the id last and stores it unchecked.
     */
    constructor(str: String?, function2: Function2<*, *, *>?, i: Int) {
        this.`$r8$classId` = i
        this.`f$0` = str
        this.`f$1` = function2
    }
}
