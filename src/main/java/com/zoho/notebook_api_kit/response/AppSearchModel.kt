/*
 * Holds the optional criteria for a search request, such as text, notebook, tags, sharing, sorting
 * and team scope, as one kotlinx-serializable value in which every field defaults to null.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

/**
 * Every field is a mutable var, so a caller can start from an empty instance and set only the
 * criteria it needs.
 */
@Serializable
data class AppSearchModel(

    var offset: Int? = null,
    var query: String? = null,
    var title: String? = null,
    var content: String? = null,
    var notebookId: String? = null,
    var tagIds: List<String>? = null,
    var sharedBy: String? = null,
    var sortBy: String? = null,
    var noteTypes: String? = null,
    var resourceType: String? = null,
    var teamId: String? = null,
    var favorite: Boolean? = null,
    var onlyShared: Boolean? = null,
    var includeShared: Boolean? = null,
    var includeShareSearch: Boolean? = null,
    var includeResourcePath: Boolean? = null,
    var includeTeamResources: Boolean? = null,

)
