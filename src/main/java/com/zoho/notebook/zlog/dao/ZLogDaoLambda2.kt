/*
 * Bundles a name, a list and a selector. invoke passes the name and the list, in that order, plus
 * the cast argument to one of ten static functions: two on ZLogDao_Impl that take a
 * SQLiteConnection, and eight on network classes that take a Ktor builder.
 */
package com.zoho.notebook.zlog.dao

import androidx.sqlite.SQLiteConnection

import com.zoho.notebook_api_kit.network.NetworkImpl
import com.zoho.notebook_api_kit.network.NoteBoardNetworkImpl
import com.zoho.notebook_api_kit.network.NoteBookNetworkImpl
import com.zoho.notebook_api_kit.network.NoteCardNetworkImpl

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormBuilder

// Dispatches to one of several lambda bodies, chosen by classId.
class ZLogDaoLambda2(
    @JvmField val name: String,
    @JvmField val items: List<Any?>,
    @JvmField val classId: Int
) : Function1<Any?, Any?> {

    /**
     * Only reorders parameters, so ZLogDaoLambda2(items, name, id) builds the same object as
     * ZLogDaoLambda2(name, items, id). Either order works because a List and a String cannot be
     * confused.
     */
    constructor(items: List<Any?>, name: String, classId: Int) : this(name, items, classId)

    override fun invoke(obj: Any?): Any? {
        return when (classId) {
            0 -> ZLogDao_Impl.`$r8$lambda$NRNlCCcPOibVjzt5FOaHeXNq2pM`(this.name, this.items, obj as SQLiteConnection)
            1 -> ZLogDao_Impl.`$r8$lambda$a381ALlANoAlIKjVuZO_TFzYOsE`(this.name, this.items, obj as SQLiteConnection)
            // Branch 2 alone casts to FormBuilder. Branches 3 onward and the default take an
            // HttpRequestBuilder, and any classId outside 0 to 8 lands on the default.
            2 -> NetworkImpl.`$r8$lambda$5Pj9kBRdBAue6__grMsEbi6MjpY`(this.name, this.items, obj as FormBuilder)
            3 -> NetworkImpl.`$r8$lambda$pLG9q_1gqREOlseFt9OWcmTG6BI`(this.name, this.items, obj as HttpRequestBuilder)
            4 -> NoteBoardNetworkImpl.`$r8$lambda$rZHouNpQPzRczwqnSmM23_GLC_w`(this.name, this.items, obj as HttpRequestBuilder)
            5 -> NoteBookNetworkImpl.`$r8$lambda$oCdrqYgI6gEQlMPcbgV7UeXipiE`(this.name, this.items, obj as HttpRequestBuilder)
            6 -> NoteBookNetworkImpl.`$r8$lambda$e0NCh5HM1p4rl1_v9K7YTiBuko4`(this.name, this.items, obj as HttpRequestBuilder)
            7 -> NoteBookNetworkImpl.`$r8$lambda$wlCzKTpNr2SaxUkggrihNIRLja0`(this.name, this.items, obj as HttpRequestBuilder)
            8 -> NoteCardNetworkImpl.`$r8$lambda$2rNZbrIT0OgfGFvOlay26YxVDJA`(this.name, this.items, obj as HttpRequestBuilder)
            else -> NoteCardNetworkImpl.`$r8$lambda$tkPVP86z6_FGdCrvwMTFR9URBWw`(this.name, this.items, obj as HttpRequestBuilder)
        }
    }
}
