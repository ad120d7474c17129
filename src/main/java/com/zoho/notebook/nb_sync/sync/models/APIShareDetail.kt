/*
 * One share entry: recipient name, email and zuid, share and expiry times kept as strings,
 * permission and share type, and nested APIShareUser details for the sharer and owner;
 * is_shared_private defaults to false.
 */
package com.zoho.notebook.nb_sync.sync.models

import com.zoho.notebook.nb_data.zusermodel.APIShareUser

class APIShareDetail {
    var full_name: String? = null
    var email_id: String? = null
    var zuid: Long? = null
    var shared_time: String? = null
    var expiry_time: String? = null
    var is_shared_private: Boolean = false
    var permission: String? = null
    var shared_by_user_details: APIShareUser? = null
    var owner_user_details: APIShareUser? = null
    var shared_type: String? = null
    var public_shared_url: String? = null
}
