package com.zoho.rtcplatform

import app.cash.sqldelight.ColumnAdapter
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

/**
 * Local SQLDelight entity for a meetings member row.
 *
 * Enum columns are stored as String through the column adapters in [Adapter].
 */
data class MeetingsMemberEntity(
    val pkId: Long,
    val confId: String,
    val userId: String,
    val name: String?,

    val viewType: ViewType,
    val memberType: MemberType,
    val role: MemberRole,
    val audioEnabled: Boolean,
    val enableAudioRestricted: Boolean,
    val videoEnabled: Boolean,
    val speaking: Boolean,
    val ringing: Boolean,
    val addedTime: Long,
    val audioWeight: Long,
    val stagePosition: Long,
    val stageStreamId: String?,
    val gridStreamId: String?,
    val gridPageNumber: Long?,
    val firstJoinedTime: Long?,
    val joinedTime: Long?,
    val pinnedSeq: Long?
) {
    /**
     * Column adapter bundle for converting the enum columns between the domain model and
     * their String storage.
     */
    class Adapter(
        // TEXT <-> ViewType
        val viewTypeAdapter: ColumnAdapter<ViewType, String>,

        // TEXT <-> MemberType
        val memberTypeAdapter: ColumnAdapter<MemberType, String>,

        // TEXT <-> MemberRole
        val roleAdapter: ColumnAdapter<MemberRole, String>,
    )
}
