/*
 * Member kinds as seen by the UI layer, mirroring the client's types.
 */
package com.zoho.rtcp_ui.domain

enum class MemberType {
    ACTIVE,
    SILENT
}
