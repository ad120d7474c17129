/*
 * Packs the captured values of two unrelated callbacks into one Function1 class: each constructor
 * fixes classId and fills the same five fields, and invoke casts those fields back to the types
 * its target lambda expects before calling it with the argument. The string-only constructor
 * serves a PaymentsNetworkImpl lambda that takes an HttpRequestBuilder, and the other serves a
 * BoardListAdapter.ViewHolder lambda that takes BoardLists.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook.nb_sync.sync.mvvm.base.ApiRequestFilters
import com.zoho.notebook.nb_sync.sync.mvvm.base.BoardLists
import com.zoho.notebook.noteboards.BoardList
import com.zoho.notebook.noteboards.BoardListAdapter

import io.ktor.client.request.HttpRequestBuilder

// Shared holder for two captured lambdas; classId picks which body runs.
class PaymentsNetworkImplExternalSyntheticLambda11 : Function1<Any?, Any?> {
    /**
     * 0 selects the payment lambda, and any other value selects the ViewHolder lambda.
     */
    val classId: Int
    val text: String?
    val owner: Any?
    val flag: Boolean
    val options: Any?
    val payload: Any?

    constructor(viewHolder: BoardListAdapter.ViewHolder?, apiRequestFilters: ApiRequestFilters?, text: String?, flag: Boolean, boardList: BoardList?) {
        this.classId = 1
        this.owner = viewHolder
        this.options = apiRequestFilters
        this.text = text
        this.flag = flag
        this.payload = boardList
    }

    override fun invoke(o: Any?): Any? {
        return when (this.classId) {
            // The casts must match what the constructor stored: here owner, options and payload
            // hold Strings, so a mismatched field throws ClassCastException.
            0 -> PaymentsNetworkImpl.`updateUserSubscription$lambda$7`(this.text, this.owner as String?, this.flag, this.options as String?, this.payload as String?, o as HttpRequestBuilder?)
            else -> BoardListAdapter.ViewHolder.`__init__$lambda$2`(this.owner as BoardListAdapter.ViewHolder?, this.options as ApiRequestFilters?, this.text, this.flag, this.payload as BoardList?, o as BoardLists?)
        }
    }

    constructor(text: String?, first: String?, flag: Boolean, second: String?, third: String?) {
        this.classId = 0
        this.text = text
        this.owner = first
        this.flag = flag
        this.options = second
        this.payload = third
    }
}
