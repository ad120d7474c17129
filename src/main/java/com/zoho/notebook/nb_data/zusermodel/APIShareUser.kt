/*
 * Holds one share-user record of nullable strings, optionally nesting instances for who shared it
 * and who owns it; isNewContact seeds the mutable is_new_contact.
 */
package com.zoho.notebook.nb_data.zusermodel

class APIShareUser (
    var email_id: String?,
    var permission: String?,
    var expiry_time: String?,
    var zuid: String?,
    var full_name: String?,
    var display_name: String?,
    var shared_type: String?,
    isNewContact: Boolean?,
    var shared_by_user_details:APIShareUser? = null,
    var owner_user_details:APIShareUser? = null
){
    var is_new_contact: Boolean? = isNewContact
}
