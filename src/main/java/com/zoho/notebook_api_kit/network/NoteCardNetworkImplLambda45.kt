/*
 * Holds seven captured values and forwards them, together with an HttpRequestBuilder, to one of
 * three network methods chosen by classId, returning that method's result.
 */
package com.zoho.notebook_api_kit.network

import io.ktor.client.request.HttpRequestBuilder

class NoteCardNetworkImplLambda45(
    val firstInt: Int,
    val firstString: String,
    val secondString: String,
    val firstFlag: Boolean,
    val secondInt: Int,
    val secondFlag: Boolean,
    val thirdFlag: Boolean,
    val classId: Int
) : Function1<Any?, Any?> {
    // classId picks which captured lambda body runs
    override fun invoke(p1: Any?): Any? {
        return when (classId) {
            // Every branch gets the seven values in declaration order; classId 1 routes to
            // CollectionNetworkImpl, and any value except 0 and 1 takes the last branch.
            0 -> NoteCardNetworkImpl.`$r8$lambda$zBI_PriUPMfsnv7N3FLi1SLS1zM`(firstInt, firstString, secondString, firstFlag, secondInt, secondFlag, thirdFlag, p1 as HttpRequestBuilder)
            1 -> CollectionNetworkImpl.`$r8$lambda$H9E_kCaiv_XPgWObWSx3_1s56R8`(firstInt, firstString, secondString, firstFlag, secondInt, secondFlag, thirdFlag, p1 as HttpRequestBuilder)
            else -> NoteCardNetworkImpl.`$r8$lambda$gxwXQ6nobwpOVfmY39IgfvGG_A8`(firstInt, firstString, secondString, firstFlag, secondInt, secondFlag, thirdFlag, p1 as HttpRequestBuilder)
        }
    }
}
