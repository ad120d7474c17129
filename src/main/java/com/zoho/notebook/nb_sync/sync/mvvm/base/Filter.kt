/*
 * Describes one filter condition as mapped by Gson from snake_case JSON keys, so the Kotlin names
 * can differ from the wire names; it extends BaseResponseAPI.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.base

import com.google.gson.annotations.SerializedName
import com.zoho.notebook.nb_data.zusermodel.APIShareUser

/**
 * Creation time, criteria id, filter key and filter operator are declared non-null with no
 * default, while board list, value, sharing, collaborator and duration fields default to null.
 */
data class Filter(

    @SerializedName("boardlist_id")
    val boardlistId: String? = null,
    @SerializedName("created_time")
    val createdTime: Long,
    @SerializedName("criteria_id")
    val criteriaId: String  ,
    @SerializedName("filter_key")
    val filterKey: String  ,
    @SerializedName("filter_operator")
    val filterOperator: String  ,
    @SerializedName("filter_value")
    val filterValue: String? = null,
    @SerializedName("shared_by")
    val sharedBy: String? = null,
    @SerializedName("shared_to")
    val sharedTo: String? = null,
    @SerializedName("collaborator")
    val collaborator: String? = null,
    @SerializedName("collaborator_user_details")
    val collaboratorUserDetails: APIShareUser? = null,
    @SerializedName("duration")
    val duration: String? = null
) : BaseResponseAPI()
