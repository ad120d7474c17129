/*
 * Gson fills these classes from a media JSON object, reading each property by its SerializedName
 * key; every field is nullable, so an absent key leaves null. The nested enum and classes hold the
 * latest operation, the user who performed it and a triple of client OTP, conference key and user
 * id. @Keep keeps the names from shrinking, which the reflection-based mapping relies on.
 */
package com.zoho.livechat.android.modules.calls.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A call as the server reports it, over REST and in WMS media events.
 */
@Keep
data class MediaResponse(
    @SerializedName("id") val mediaId: String?,
    @SerializedName("conversation_id") val conversationId: String?,
    @SerializedName("operation") val operation: Operation?,
    @SerializedName("operation_user") val operationUser: OperationUser?,
    @SerializedName("performed_by_visitor") val performedByVisitor: Boolean?,
    @SerializedName("rtcp_credential") val rtcpCredential: RtcpCredential?,
    @SerializedName("recording_type") val recordingType: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("type") val type: String?,
) {
    /**
     * Gson maps the lowercase wire strings onto these constants; a string that matches none of
     * them deserializes to a null operation rather than failing.
     */
    @Keep
    enum class Operation {
        @SerializedName("invite") Invite,
        @SerializedName("reject") Reject,
        @SerializedName("accept") Accept,
        @SerializedName("end") End,
        @SerializedName("hold") Hold,
        @SerializedName("miss") Miss,
        @SerializedName("cancel") Cancel,
        /**
         * call_cancel arrives as a separate value from cancel and maps to its own constant.
         */
        @SerializedName("call_cancel") CallCancel,
        @SerializedName("connected") Connected,
        @SerializedName("chat") Chat,
        @SerializedName("dequeue") Dequeue,
    }

    @Keep
    data class OperationUser(
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("email") val email: String?,
    )

    @Keep
    data class RtcpCredential(
        @SerializedName("client_otp") val clientOtp: String?,
        @SerializedName("conference_key") val conferenceKey: String?,
        @SerializedName("user_id") val userId: String?,
    )
}
