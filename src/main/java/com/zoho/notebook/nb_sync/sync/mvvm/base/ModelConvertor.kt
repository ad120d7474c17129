/*
 * Turns whiteboards, pages and conference objects into JSON request bodies, using a new Gson
 * instance on each call; whiteboards and pages both go through ZWhiteBoardApi.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.base

import com.google.gson.Gson
import com.zoho.notebook.nb_data.zusermodel.ZPage
import com.zoho.notebook.nb_data.zusermodel.ZWhiteBoard

/**
 * The title is force-unwrapped, so a whiteboard without a title throws instead of producing JSON.
 */
fun ZWhiteBoard.toReqModel() : String {
    val api = ZWhiteBoardApi(title!!)
    if (createdDate != null) api.createdTimeLong = createdDate!!.time;
    if (lastModifiedDate != null) api.modifiedTimeLong = lastModifiedDate!!.time;
    // The remote id fills both remoteId and whiteBoardId.
    if (remoteId != null){
        api.remoteId = remoteId
        api.whiteBoardId = remoteId
    }
    // Order and color are sent only when positive, so zero or negative values stay unset.
    if (order != null && order!! > 0){
        api.order = order!!.toFloat()
    }
    if (color != null && color!! > 0){
        api.backgroundColor = color!!.toString()
    }

    return Gson().toJson(api)
}

/**
 * A page carries only its title and creation time.
 */
fun ZPage.toReqModel() : String {
    val api = ZWhiteBoardApi(title!!)
    if (createdDate != null) api.createdTimeLong = createdDate!!.time;
    return Gson().toJson(api)
}

fun ZConferenceApi.toReqModel(): String = Gson().toJson(this)
