/*
 * Holds the parameters of a search as a mutable object that kotlinx.serialization can encode, with
 * SerialName mapping camelCase properties to snake_case keys.
 */
package com.zoho.notebook_api_kit.data_classes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SearchRequest {
    var query:String=""
    /**
     * Nullable flags stay null until set, so an unset option stays distinct from an explicit
     * false.
     */
    var highlight:Boolean?=null
    /**
     * A new request asks for 10 results, with offset starting at 0.
     */
    var limit:Int = 10
    @SerialName("page_offset")
    var offset : Int = 0
    @SerialName("include_share")
    var includeShare:Boolean?=null
    @SerialName("include_share_search")
    var includeShareSearch:Boolean?=null
    @SerialName("include_notebooks")
    var includeNotebooks:Boolean?=null
    @SerialName("include_noteboards")
    var includeNoteBoards:Boolean?=null
    @SerialName("include_notecard_count")
    var includeNoteCardCount:Boolean?=null
    @SerialName("include_whiteboards")
    var includeWhiteBoards:Boolean?=null
    @SerialName("include_collections")
    var includeCollections:Boolean?=null
    var favorite:Boolean?=null
    /**
     * Null and an empty list are different values here.
     */
    var notebooks:List<String>?=null
    @SerialName("note_types")
    var noteTypes:List<String>?=null
    @SerialName("smart_details")
    var smartDetails: Boolean ?= null

}
