/*
 * Holds one filter record decoded by kotlinx.serialization, mapping snake_case JSON keys onto
 * properties; every field defaults to null, so absent keys stay null.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * collaborator and duration have no SerialName, so their JSON keys must match the property names
 * exactly; collaboratorUserDetails decodes as a nested UserData object.
 */
@Serializable
data class FilterModel(
    @SerialName("boardlist_id") var boardListId:String? = null ,
    @SerialName("created_time") var createdTime : Long? = null,
    @SerialName("criteria_id") var criteriaId: String? = null,
    @SerialName("filter_key") var filterKey: String? = null,
    @SerialName("filter_operator") var filterOperator : String? = null,
    @SerialName("filter_value") var filterValue : String? = null,
    @SerialName("shared_by") var sharedBy : String? = null,
    @SerialName("shared_to") var sharedTo : String? = null,
    var collaborator :String? = null,
    @SerialName("collaborator_user_details") var collaboratorUserDetails: UserData? = null,
    var duration: String?=null

)
