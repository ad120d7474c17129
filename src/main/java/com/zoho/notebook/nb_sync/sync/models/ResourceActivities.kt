/*
 * One recorded action on a resource: actor, share recipient, action name, time and app.
 */
package com.zoho.notebook.nb_sync.sync.models

data class ResourceActivities (
    val action_by_user_details: ActionByUserDetails?,
    val shared_to_user_details: SharedToUserDetails?,
    val action_name: String?,
    val action_time: String?,
    val app_name: String?
)
