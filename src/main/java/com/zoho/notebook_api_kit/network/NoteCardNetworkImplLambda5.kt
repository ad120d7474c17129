/*
 * Bundles two Ints, two Strings and two flags for a request builder: invoke casts its argument to
 * HttpRequestBuilder and forwards it with those values to one of three NoteCardNetworkImpl methods
 * selected by classId. The two constructors differ in parameter order and in whether classId is
 * passed in or fixed.
 */
package com.zoho.notebook_api_kit.network

import io.ktor.client.request.HttpRequestBuilder

class NoteCardNetworkImplLambda5 : Function1<Any?, Any?> {
    val classId: Int
    val firstInt: Int
    val firstString: String
    val secondString: String
    val firstFlag: Boolean
    val secondFlag: Boolean
    val secondInt: Int

    // classId picks which captured lambda body runs
    override fun invoke(p1: Any?): Any? {
        // Arguments go out as firstInt, secondInt, firstString, firstFlag, secondFlag,
        // secondString, unlike the field order; same-typed pairs can be swapped without a compile
        // error.
        return when (classId) {
            0 -> NoteCardNetworkImpl.`$r8$lambda$u1jAJT8uU_hwI_Y926vzwrdVzu8`(firstInt, secondInt, firstString, firstFlag, secondFlag, secondString, p1 as HttpRequestBuilder)
            1 -> NoteCardNetworkImpl.`$r8$lambda$gE1vo6KTlUviz8jvz6F0IDhkKeg`(firstInt, secondInt, firstString, firstFlag, secondFlag, secondString, p1 as HttpRequestBuilder)
            else -> NoteCardNetworkImpl.`$r8$lambda$0pUS2e6RGnEorJO07_EFqUJexOw`(firstInt, secondInt, firstString, firstFlag, secondFlag, secondString, p1 as HttpRequestBuilder)
        }
    }

    constructor(
        firstString: String,
        firstInt: Int,
        firstFlag: Boolean,
        secondInt: Int,
        classId: Int,
        secondString: String,
        secondFlag: Boolean
    ) {
        this.classId = classId
        this.firstInt = firstInt
        this.secondInt = secondInt
        this.firstString = firstString
        this.firstFlag = firstFlag
        this.secondFlag = secondFlag
        this.secondString = secondString
    }

    /**
     * Sets classId to 0, so this overload only reaches the first branch.
     */
    constructor(firstString: String, firstInt: Int, secondString: String, firstFlag: Boolean, secondFlag: Boolean, secondInt: Int) {
        this.classId = 0
        this.firstInt = firstInt
        this.firstString = firstString
        this.secondString = secondString
        this.firstFlag = firstFlag
        this.secondFlag = secondFlag
        this.secondInt = secondInt
    }
}
