/*
 * Captures two ints, two strings and a flag. It forwards them with the argument, cast to
 * HttpRequestBuilder, to a NetworkImpl method for id 0 or a NoteBookNetworkImpl method for any
 * other id.
 */
package com.zoho.notebook_api_kit.network

import io.ktor.client.request.HttpRequestBuilder

class `NetworkImpl$$ExternalSyntheticLambda49` : Function1<Any?, Any?> {
    @JvmField
    val `$r8$classId`: Int
    @JvmField
    val `f$0`: Int
    @JvmField
    val `f$1`: String?
    @JvmField
    val `f$2`: String?
    @JvmField
    val `f$3`: Boolean
    @JvmField
    val `f$4`: Int

    /**
     * Parameter order does not match field order: i3 is the id and i2 lands in f$4. So a
     * constructor call with (7, 3, 0, a, b, true) reaches the NetworkImpl method with (7, a, b,
     * true, 3, builder).
     */
    constructor(i: Int, i2: Int, i3: Int, str: String?, str2: String?, z: Boolean) {
        this.`$r8$classId` = i3
        this.`f$0` = i
        this.`f$1` = str
        this.`f$2` = str2
        this.`f$3` = z
        this.`f$4` = i2
    }

    override fun invoke(obj: Any?): Any? {
        val i = this.`f$0`
        val str = this.`f$1`
        val str2 = this.`f$2`
        val z = this.`f$3`
        val i2 = this.`f$4`
        // $r8$classId picks the lambda body this instance forwards to
        return when (this.`$r8$classId`) {
            0 -> NetworkImpl.`$r8$lambda$1S6HBcwxlWChFBlbS7S1xjP8Q_8`(i, str, str2, z, i2, obj as HttpRequestBuilder?)
            else -> NoteBookNetworkImpl.`$r8$lambda$99KMMnrHX6nrQHKzVU3t75Cagic`(i, str, str2, z, i2, obj as HttpRequestBuilder?)
        }
    }
}
