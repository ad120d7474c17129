/*
 * Captures two Ints and two Strings and forwards them with an HttpRequestBuilder to a
 * NoteCardNetworkImpl, CustomSortNetworkImpl or NoteBoardNetworkImpl method. classId is never
 * passed in: each constructor fixes it, so the overload chosen by argument order decides the
 * target.
 */
package com.zoho.notebook_api_kit.network

import io.ktor.client.request.HttpRequestBuilder

class NoteCardNetworkImplLambda71 : Function1<Any?, Any?> {
    val classId: Int
    val firstInt: Int
    val secondInt: Int
    val firstString: String
    val secondString: String

    // classId picks which captured lambda body runs
    override fun invoke(p1: Any?): Any? {
        return when (classId) {
            0 -> NoteCardNetworkImpl.`$r8$lambda$SRFE5fkYp9jY5KXWe3ZvIncZHoM`(firstInt, secondInt, firstString, secondString, p1 as HttpRequestBuilder)
            1 -> CustomSortNetworkImpl.`$r8$lambda$M14Wm0HfbWT0ckRzjAjxyTqLItI`(firstInt, secondInt, firstString, secondString, p1 as HttpRequestBuilder)
            else -> NoteBoardNetworkImpl.`$r8$lambda$6q1hKl_l86ouj_QLOpmff8PbiYc`(firstInt, secondInt, firstString, secondString, p1 as HttpRequestBuilder)
        }
    }

    /**
     * Order Int, Int, String, String selects classId 1; for example calling with (1, 2, a, b)
     * routes to CustomSortNetworkImpl.
     */
    constructor(firstInt: Int, secondInt: Int, firstString: String, secondString: String) {
        this.classId = 1
        this.firstInt = firstInt
        this.secondInt = secondInt
        this.firstString = firstString
        this.secondString = secondString
    }

    /**
     * Order Int, String, String, Int selects classId 0, the NoteCardNetworkImpl target.
     */
    constructor(firstInt: Int, firstString: String, secondString: String, secondInt: Int) {
        this.classId = 0
        this.firstInt = firstInt
        this.firstString = firstString
        this.secondString = secondString
        this.secondInt = secondInt
    }

    /**
     * Order String, Int, Int, String selects classId 2, the NoteBoardNetworkImpl target.
     */
    constructor(firstString: String, firstInt: Int, secondInt: Int, secondString: String) {
        this.classId = 2
        this.firstString = firstString
        this.firstInt = firstInt
        this.secondInt = secondInt
        this.secondString = secondString
    }
}
