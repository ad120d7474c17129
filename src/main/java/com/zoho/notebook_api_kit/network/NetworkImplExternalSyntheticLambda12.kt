/*
 * Wraps an int and one other captured value into a one-argument function that forwards to one of
 * three static methods chosen by an id. Two targets in NetworkImpl take an HttpRequestBuilder. The
 * third, in NoteBookActivityExtensionKt, takes a NoteCardActivity and a ZNoteGroup.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook.activities.NoteBookActivityExtensionKt
import com.zoho.notebook.activities.NoteCardActivity
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook_api_kit.response.AppSearchModel

import io.ktor.client.request.HttpRequestBuilder

class `NetworkImpl$$ExternalSyntheticLambda12` : Function1<Any?, Any?> {
    @JvmField
    val `$r8$classId`: Int
    @JvmField
    val `f$0`: Int
    @JvmField
    val `f$1`: Any?

    constructor(i: Int, str: String?) {
        // Fixes the id at 0, so f$1 holds a String, which the id 0 branch casts back to String.
        this.`$r8$classId` = 0
        this.`f$0` = i
        this.`f$1` = str
    }

    override fun invoke(obj: Any?): Any? {
        val obj2 = this.`f$1`
        val i = this.`f$0`
        // $r8$classId picks the lambda body this instance forwards to
        return when (this.`$r8$classId`) {
            // Argument order differs by case. Id 0 passes the int first, while id 1 and every
            // other id pass the captured object first and the int second.
            0 -> NetworkImpl.`$r8$lambda$MTU_txhylYnJt12Kk0eQMbs_KtI`(i, obj2 as String?, obj as HttpRequestBuilder?)
            1 -> NoteBookActivityExtensionKt.`$r8$lambda$ykfiJzTsHlXK4vj1kuDJYXXfD9A`(obj2 as NoteCardActivity?, i, obj as ZNoteGroup?)
            else -> NetworkImpl.`$r8$lambda$gcIDvLX02j_ni0i_dtBxVE7imYs`(obj2 as AppSearchModel?, i, obj as HttpRequestBuilder?)
        }
    }

    /**
     * Takes the id last and accepts any object for f$1. The caller must pair that object with an
     * id whose branch casts to its type, or invoke throws ClassCastException.
     */
    constructor(obj: Any?, i: Int, i2: Int) {
        this.`$r8$classId` = i2
        this.`f$1` = obj
        this.`f$0` = i
    }
}
