package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.cash.sqldelight.coroutines.mapToOneOrNull
import com.zoho.rtcplatform.MeetingsMemberEntityQueries
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

// Database-backed query accessors that wrap each meetings query as a result,
// mapping rows to flows or single values.
class MeetingsLocalDataSource(
    private val dbQuery: MeetingsMemberEntityQueries
) {

    internal fun getGridMembers(conferenceId: String): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> {
        // runCatching only covers building the query and flow. The flow is cold: the query runs
        // when it is collected, so a database error at that point reaches the collector rather
        // than this result.
        return runCatching {
            // Every change notified on this query's tables re-runs it on Dispatchers.IO and emits
            // a fresh list; a conference with no members emits an empty list, not a failure.
            dbQuery.getGridMembers(conferenceId, mapper = GridMembersMapper)
                .asFlow()
                .mapToList(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getPageWiseGridMembers(
        conferenceId: String,
        gridPageNumber: Int
    ): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> {
        return runCatching {
            dbQuery.getPageWiseGridMembers(
                conferenceId,
                gridPageNumber.toLong(),
                mapper = PageWiseGridMembersMapper
            )
                .asFlow()
                .mapToList(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getMeetingMemberById(
        conferenceId: String,
        userId: String
    ): RTCPMeetingsClientResult<Flow<RTCPMeetingsMember?>> {
        return runCatching {
            // mapToOneOrNull emits null when no row matches, for example after the member leaves,
            // and fails during collection if the query ever returns more than one row.
            dbQuery.getMeetingMemberById(conferenceId, userId, mapper = MeetingMemberByIdMapper)
                .asFlow()
                .mapToOneOrNull(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getMeetingMembers(
        conferenceId: String,
        searchQuery: String
    ): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> {
        return runCatching {
            // Wrapping the text in % turns it into a LIKE substring match: "ann" becomes "%ann%".
            // An empty query becomes "%%", which matches every non-null value, so it lists all
            // members.
            dbQuery.getMeetingMembers(conferenceId, "%$searchQuery%", mapper = MeetingMembersMapper)
                .asFlow()
                .mapToList(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getMeetingMembersByIdsSortedByAudio(
        conferenceId: String,
        userIds: List<String>
    ): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> {
        return runCatching {
            dbQuery.getMeetingMembersByIdsSortedByAudio(
                conferenceId,
                userIds,
                mapper = MeetingMembersByIdsSortedByAudioMapper
            )
                .asFlow()
                .mapToList(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getMeetingMemberByIdIfOutOfStage(
        conferenceId: String,
        userId: String,
        speakerCount: Int
    ): RTCPMeetingsClientResult<Flow<RTCPMeetingsMember?>> {
        return runCatching {
            // speakerCount is passed to the query unchanged; this method does no range check on
            // it.
            dbQuery.getMeetingMemberByIdIfOutOfStage(
                conferenceId,
                userId,
                speakerCount,
                mapper = MeetingMemberByIdIfOutOfStageMapper
            )
                .asFlow()
                .mapToOneOrNull(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getScreenShare(conferenceId: String): RTCPMeetingsClientResult<Flow<RTCPMeetingsMember?>> {
        return runCatching {
            dbQuery.getScreenShare(conferenceId, mapper = ScreenShareMapper).asFlow()
                .mapToOneOrNull(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getMeetingMembersCount(conferenceId: String): RTCPMeetingsClientResult<Flow<Int>> {
        return runCatching {
            // The count arrives as a nullable flow, and the mapper turns the whole flow into
            // Flow<Int>. That is why it is applied with let on the flow rather than per row.
            dbQuery.getMeetingMembersCount(conferenceId).asFlow()
                .mapToOneOrNull(Dispatchers.IO)
                .let(MeetingMembersCountMapper)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getMeetingMembersCountExcludingMemberRoleNone(conferenceId: String): RTCPMeetingsClientResult<Flow<Int>> {
        return runCatching {
            // Same pattern as the total count, but a different query narrows which members are
            // counted.
            dbQuery.getMeetingMembersCountExcludingMemberRoleNone(conferenceId).asFlow()
                .mapToOneOrNull(Dispatchers.IO).let(MeetingMembersCountExcludingMemberRoleNoneMapper)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getMeetingMembersCountExcludingGuestsWithMemberRoleNone(conferenceId: String): RTCPMeetingsClientResult<Flow<Int>> {
       return runCatching {
           dbQuery.getMeetingMembersCountExcludingGuestsWithMemberRoleNone(conferenceId).asFlow()
               .mapToOneOrNull(Dispatchers.IO).let(MeetingMembersCountExcludingGuestsWithMemberRoleNoneMapper)
       }.toRTCPMeetingsClientResult()
    }

    internal fun getMeetingMembersExcludingStageMembersAndGuestsWithMemberRoleNone(
        conferenceId: String, speakerCount: Int, searchQuery: String
    ): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> {
        return runCatching {
            // Combines the stage cut-off given by speakerCount with the same substring search
            // pattern used elsewhere.
            dbQuery.getMeetingMembersExcludingStageMembersAndGuestsWithMemberRoleNone(
                conferenceId, speakerCount, "%$searchQuery%",
                mapper = MeetingMembersExcludingStageMembersAndGuestsWithMemberRoleNoneMapper
            ).asFlow()
                .mapToList(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }


    internal fun getMeetingMembersExcludingGuestsWithMemberRoleNone(
        conferenceId: String, searchQuery: String
    ): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> {
        return runCatching {
            dbQuery.getMeetingMembersExcludingGuestsWithMemberRoleNone(
                conferenceId, "%$searchQuery%",
                mapper = MeetingMembersExcludingGuestsWithMemberRoleNoneMapper
            ).asFlow()
                .mapToList(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getMemberTypeById(conferenceId: String, userId: String): RTCPMeetingsClientResult<Flow<MemberType?>> {
        return runCatching {
            // No mapper is needed here because the query yields MemberType directly; null means no
            // matching member row.
            dbQuery.getMemberTypeById(conferenceId, userId).asFlow()
                .mapToOneOrNull(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getSecondaryAdminUserIds(conferenceId: String): RTCPMeetingsClientResult<Flow<List<String>>> {
        return runCatching {
            dbQuery.getSecondaryAdminUserIds(conferenceId).asFlow()
                .mapToList(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getSingleUserTypeMember(conferenceId: String, userId: String): RTCPMeetingsClientResult<Flow<RTCPMeetingsMember?>> {
        return runCatching {
            dbQuery.getSingleUserTypeMeetingMember(conferenceId, userId, mapper = SingleUserTypeMemberMapper).asFlow()
                .mapToOneOrNull(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    /**
     * Null means the member is absent; it is distinct from a stored false.
     */
    internal fun getAudioStatusById(conferenceId: String, userId: String): RTCPMeetingsClientResult<Flow<Boolean?>> {
        return runCatching {
            dbQuery.getAudioStatusById(conferenceId, userId).asFlow()
                .mapToOneOrNull(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getMembersAudioStatusExcludingAdmins(conferenceId: String): RTCPMeetingsClientResult<Flow<List<Boolean>>> {
        return runCatching {
            dbQuery.getMembersAudioStatusExcludingAdmins(conferenceId).asFlow()
                .mapToList(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }
    internal fun getMeetingMembersExcludingStageMembers(
        conferenceId: String, speakerCount: Int, searchQuery: String
    ): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> {
        return runCatching {
            dbQuery.getMeetingMembersExcludingStageMembers(
                conferenceId, speakerCount, "%$searchQuery%", mapper = MeetingMembersExcludingStageMembersMapper
            ).asFlow()
                .mapToList(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }

    internal fun getAssignPrimaryAdminMembersList(conferenceId: String): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> {
    return runCatching {
        dbQuery.getAssignPrimaryAdminMembersList(
            conferenceId, mapper = AssignPrimaryAdminMembersListMapper
        ).asFlow()
            .mapToList(Dispatchers.IO)
    }.toRTCPMeetingsClientResult()
}

    /**
     * Unlike the other accessors, this runs the query once, synchronously, on the caller's thread.
     * It returns a snapshot that will not update. Database errors here are caught into the result,
     * because execution happens inside runCatching.
     */
    internal fun getAdminsUserIds(conferenceId: String): RTCPMeetingsClientResult<List<String>> {
        return runCatching {
            dbQuery.getAdminsUserIds(conferenceId).executeAsList()
        }.toRTCPMeetingsClientResult()
    }

    /**
     * The list re-emits whenever the underlying table changes, so restrictions applied later reach
     * existing collectors.
     */
    internal fun getEnableAudioRestrictedMembersIds(conferenceId: String): RTCPMeetingsClientResult<Flow<List<String>>> {
        return runCatching {
            dbQuery.getEnableAudioRestrictedMembersIds(conferenceId).asFlow()
                .mapToList(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()
    }
}
