package com.zoho.rtcplatform.meetingsclient.data.remote.entities

import com.zoho.rtcplatform.auth.data.ClientAccessTokenResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the payload returned by the client token API call.
 *
 * @property chatId Chat ID
 * @property confId Conference ID
 * @property eventChatId Event chat id
 * @property sessionId Session ID
 * @property subDomain Context Sub domain
 * @property user User information from server
 * @property wssUrl WSS event chat URL
 * @property wmsDomain WMS domain
 * @property wmsSubDomain Context WMS sub domain
 * @property time Time
 * @property conferenceACL Conference ACL
 * @property userRoles User Roles for conference
 * @property recordingEnabled Whether recording is enabled
 * @property maxActiveSpeakerCount Maximum active speaker count
 * @property clientStats Client stats.
 * @property globalSettings Global settings
 */
@Serializable
internal data class ClientTokenResponse(
    @SerialName("chatid")
    val chatId: String?,
    @SerialName("confid")
    val confId: String?,
    @SerialName("eventchatid")
    val eventChatId: String?,
    @SerialName("sessionid")
    val sessionId: String?,
    @SerialName("subdomain")
    val subDomain: String?,
    val user: UserResponse?,
    @SerialName("wssurl")
    val wssUrl: String?,
    @SerialName("wmsdomain")
    val wmsDomain: String?,
    @SerialName("wmssubdomain")
    val wmsSubDomain: String?,
    val time: Long?,
    val conferenceACL: Int?,
    @SerialName("userroles")
    val userRoles: UserRolesResponse?,
    @SerialName("recordingenabled")
    val recordingEnabled: Boolean = false,
    @SerialName("globalsettings")
    val globalSettings: GlobalSettingsResponse?,
    @SerialName("uipreference")
    val uiPreference: UIPreferenceResponse?,
    @SerialName("maxactivespeaker")
    val maxActiveSpeakerCount: Int?,
    @SerialName("clientstats")
    val clientStats: ClientStatsResponse?,
    @SerialName("clientaccesstoken")
    override var clientAccessToken: String?
) : ClientAccessTokenResponse() {

    /**
     * Overridden so logging this response never prints the access token itself. Only whether a
     * token is present is written, e.g. "clientAccessToken=true" for a non-empty token and "false"
     * for null or "". Every other field is printed as its own toString, so nested responses decide
     * what they reveal.
     */
    override fun toString(): String {
        // Keep the token as the negated isNullOrEmpty check when adding fields here. The line
        // break before recordingEnabled splits the long output across two log lines. The order of
        // fields differs from the constructor, with globalSettings and uiPreference printed last.
        return "{" + "chatId=" + chatId + ", confId=" + confId + ", eventChatId=" + eventChatId + ", sessionId=" + sessionId + ", subDomain=" + subDomain + ", user=" + user + ", wssUrl=" + wssUrl + ", wmsDomain=" + wmsDomain + ", wmsSubDomain=" + wmsSubDomain + ", time=" + time + ", conferenceACL=" + conferenceACL + ", userRoles=" + userRoles + ",\n\trecordingEnabled=" + recordingEnabled + ", maxActiveSpeakerCount=" + maxActiveSpeakerCount + ", clientStats=" + clientStats + ", clientAccessToken=" + !clientAccessToken.isNullOrEmpty() + ", globalSettings=" + globalSettings + ", uiPreference=" + uiPreference + '}'
    }
}
