/*
 * Holds one user in a share listing; every field is nullable, and the nested fields reuse this
 * type for sharer and owner.
 */
package com.zoho.notebook.nb_sync.sync.models

class APIShareUser(
        var email_id: String?,
        var permission: String?,
        var expiry_time: String?,
        var zuid: String?,
        var full_name: String?,
        var display_name: String?,
        var shared_type: String?,
        var is_new_contact: Boolean?,
        var shared_by_user_details: APIShareUser? = null,
        var owner_user_details: APIShareUser? = null
)
