/*
 * Holds a user's profile decoded from JSON by kotlinx.serialization, where each property reads the
 * key in its SerialName or, if it has none, its own name.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A key missing from the JSON leaves its property at the default, so absent nullable fields stay
 * null instead of failing decoding.
 */
@Serializable
class ZNUserProfile : BaseResponse() {
    @SerialName("account_active")
    var accountActive: Boolean? = null

    var country: String? = null

    @SerialName("created_time")
    var createdTime: String? = null

    @SerialName("default_cover_image_id")
    var defaultCoverImageId: String? = null

    @SerialName("default_notebook_id")
    var defaultNotebookId: String? = null

    @SerialName("default_notecard_color")
    var defaultNotecardColor: String? = null

    /**
     * Reads 0 when the key is absent; a JSON null is rejected here unless the Json decoder coerces
     * input values.
     */
    @SerialName("docs_domain")
    var docsDomain : Int =0

    var email: String? = null

    @SerialName("extra_settings")
    var extraSettings : ExtraSettings? = null

    @SerialName("is_confirmed")
    var isConfirmed: Boolean? = null

    @SerialName("note_filters")
    var noteFilters: Boolean? = null

    @SerialName("org_details")
    var orgDetails : OrgDetails? = null

    @SerialName("time_zone")
    var timeZone: String? = null

    var username: String? = null

    /**
     * zoid and zuid both read 0 when their keys are missing.
     */
    var zoid: Long = 0

    var zuid: Long = 0

    @SerialName("trial_allowed")
    var trialAllowed: Boolean? = null

    /**
     * With no SerialName this comes from the key earlyAccess, not a snake_case key.
     */
    var earlyAccess: Boolean? =null

    @SerialName("referral_code")
    var referralCode : String? = null

    @SerialName("invite_url")
    var inviteUrl : String? = null

    @SerialName("reminder_email")
    var reminderEmail : Int? = null

    /**
     * Defaults to true, so a response without this key leaves the flag set.
     */
    @SerialName("show_smartcard_privacy")
    var showSmartCardPrivacy: Boolean = true
}
