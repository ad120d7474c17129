/*
 * Holds one action record decoded from JSON: who acted, who it was shared to, its name, time and
 * app; absent keys leave fields null.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Action {
    @SerialName("action_by_user_details")
    var actionByUserDetails: ActionByUserDetails? = null
        private set

    @SerialName("shared_to_user_details")
    var sharedToUserDetails: SharedToUserDetails? = null
        private set

    @SerialName("action_name")
    var actionName: String? = null
        private set

    @SerialName("action_time")
    var actionTime: String? = null
        private set

    /**
     * This key is camelCase, unlike the snake_case keys above.
     */
    @SerialName("appName")
    var appName: String? = null
        private set
}
