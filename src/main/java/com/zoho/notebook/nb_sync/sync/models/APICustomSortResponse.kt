/*
 * Holds a custom-sort result: code, status, message, resource strings, and lists of partially
 * succeeded and failed resources.
 */
package com.zoho.notebook.nb_sync.sync.models

import com.zoho.notebook_api_kit.response.FailedResource

/**
 * Each field is read-only and defaults to null.
 */
data class APICustomSortResponse(
        val code: Int? = null,
        val status: String? = null,
        val message: String? = null,
        val resources: List<String>? = null,
        val partial_success_resources: List<ResourceOrder>? = null,
        val failed_resources: List<FailedResource>? = null
)
