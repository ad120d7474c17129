/*
 * Gson-mapped filter definition: a name, timestamps, an expression string and a list of Filter
 * criteria.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.base

import com.google.gson.annotations.SerializedName

/**
 * createdTimeLong is the only optional constructor argument and defaults to null; every other
 * field must be given.
 */
data class ApiRequestFilters(val name: String,
                             @SerializedName("modified_time_long")
                             val modifiedTimeLong : Long,
                             @SerializedName("filter_expression")
                             val filterExpression : String,
                             val filters : MutableList<Filter>,
                             @SerializedName("created_time_long")
                             val createdTimeLong : Long? = null){
    /**
     * Nested criterion; the key, operator, criteria id and creation time are required, while
     * filterValue and duration may be null.
     */
    data class Filter(
        @SerializedName("criteria_id")
        val criteriaId : String,
        @SerializedName("filter_operator")
        val filterOperator : String,
        @SerializedName("created_time")
        val createdTime : Long,
        @SerializedName("filter_key")
        val filterKey: String,
        @SerializedName("filter_value")
            val filterValue: String?,
            val duration: String?)
}
