/*
 * Collaborator record whose nullable property names match the JSON keys directly, so Gson needs no
 * SerializedName annotations.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.base

data class Collaborators (

        var email_id: String? =null,
        var zuid: String? =null,
        var full_name: String? =null,
        var display_name: String? = null,
        var value: Int? = null
)
