/*
 * Holds four optional identity strings: an email, a zuid, a full name and a display name.
 */
package com.zoho.notebook.nb_sync.sync.models

data class ActionByUserDetails (
    val email_id: String?,
    val zuid: String?,
    val full_name: String?,
    val display_name: String?
)
