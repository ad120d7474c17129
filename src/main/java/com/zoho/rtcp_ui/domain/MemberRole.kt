/*
 * Member roles as seen by the UI layer, mirroring the client's roles.
 */
package com.zoho.rtcp_ui.domain

enum class MemberRole {
    PRIMARY_ADMIN,
    SECONDARY_ADMIN,
    PARTICIPANT,
    NONE
}
