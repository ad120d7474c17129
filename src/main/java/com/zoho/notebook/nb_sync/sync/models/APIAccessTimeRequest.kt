/*
 * Holds an optional list of access-time entries, which is null by default.
 */
package com.zoho.notebook.nb_sync.sync.models

import com.zoho.notebook_api_kit.response.AccessTimeRequest

data class APIAccessTimeRequest(var resources: List<AccessTimeRequest>? = null)
