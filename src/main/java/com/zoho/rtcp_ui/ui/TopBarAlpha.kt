/*
 * Turns meeting notifier data into localized, user-facing message text for host and co-host
 * assignment, audio mute and unmute actions, and unmute restrictions. Each message function is
 * composable because it reads string resources through the composition. Role words come from
 * MemberRole details, fall back to the role's value, and are lowercased in the current locale
 * before being placed into the format string. The co-host function builds an assign part and a
 * remove part separately, then joins them. Three small private helpers read and write a float
 * state value.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import com.zoho.rtcp_ui.R
import com.zoho.rtcplatform.meetingsclient.domain.entities.AudioEnabledDisabledNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.EnableAudioRestrictedNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.PrimaryAdminAssignedNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.SecondaryAdminAssignedRemovedNotifierData

/**
 * Returns the current float held by a mutable state, with no side effects.
 */
private fun readTopBarAlpha(state: MutableState<Float>): Float = state.value

/**
 * Replaces the held value; any composition that read this state is scheduled to recompose.
 */
private fun writeTopBarAlpha(state: MutableState<Float>, alpha: Float) {
    state.value = alpha
}

/**
 * Same read as readTopBarAlpha, but for a read-only State, so callers without write access can use
 * it.
 */
private fun readTopBarAlphaState(state: State<Float>): Float = state.value

@Composable
internal fun getAssignedPrimaryAdminMessage(
    data: PrimaryAdminAssignedNotifierData,
    currentUserId: String?
): String {
    // If currentUserId is null, this matches only when the assigned admin's userId is also null;
    // otherwise the text names the other user.
    return if (data.assignedPrimaryAdmin.userId == currentUserId) {
        // The role label uses details?.name when present and otherwise the enum's raw value,
        // lowercased with Locale.current.
        stringResource(
            R.string.meeting_assigned_as_host,
            (MemberRole.PRIMARY_ADMIN.details?.name
                ?: MemberRole.PRIMARY_ADMIN.value).toLowerCase(Locale.current)
        )
    } else {
        stringResource(
            R.string.meeting_assigned_as_host_other,
            data.assignedPrimaryAdmin.userName,
            (MemberRole.PRIMARY_ADMIN.details?.name
                ?: MemberRole.PRIMARY_ADMIN.value).toLowerCase(Locale.current)
        )
    }
}

@Composable
internal fun getAudioEnabledDisabledMessage(
    data: AudioEnabledDisabledNotifierData
): String {
    // The three statuses each pick between two texts: host-worded when the acting user is the
    // primary admin, otherwise one naming actionUserName.
    return when (data.status) {
        AudioEnabledDisabledNotifierData.Status.DISABLED -> {
            // Equal ids mean the primary admin performed the mute, so the text names the role
            // instead of a person.
            if (data.primaryAdminId == data.actionUserId) {
                stringResource(
                    R.string.meeting_you_are_muted_by_host_text,
                    (MemberRole.PRIMARY_ADMIN.details?.name
                        ?: MemberRole.PRIMARY_ADMIN.value).toLowerCase(Locale.current)
                )
            } else {
                stringResource(
                    R.string.meeting_you_are_muted_by_other_text,
                    data.actionUserName
                )
            }
        }

        // Same host-versus-other split, for an admin allowing the current user to unmute.
        AudioEnabledDisabledNotifierData.Status.ALLOW_ENABLE -> {
            if (data.primaryAdminId == data.actionUserId) {
                stringResource(
                    R.string.meeting_the_host_allowed_unmute_text,
                    (MemberRole.PRIMARY_ADMIN.details?.name
                        ?: MemberRole.PRIMARY_ADMIN.value).toLowerCase(Locale.current)
                )
            } else {
                stringResource(
                    R.string.meeting_other_allowed_unmute_text,
                    data.actionUserName
                )
            }
        }

        // Same split again, for an admin asking the current user to unmute.
        AudioEnabledDisabledNotifierData.Status.ENABLED -> {
            if (data.primaryAdminId == data.actionUserId) {
                stringResource(
                    R.string.meeting_the_host_would_like_to_unmute_text,
                    (MemberRole.PRIMARY_ADMIN.details?.name
                        ?: MemberRole.PRIMARY_ADMIN.value).toLowerCase(Locale.current)
                )

            } else {
                stringResource(
                    R.string.meeting_other_would_like_to_unmute_text,
                    data.actionUserName
                )
            }
        }
    }
}

@Composable
internal fun getEnableAudioRestrictedMessage(
    data: EnableAudioRestrictedNotifierData
): String {
    // The scope decides whether the restriction applies to the current user alone or to every
    // participant.
    return when (data.scope) {
        EnableAudioRestrictedNotifierData.RestrictionScope.YOU -> {
            // A null actionUserId falls through to the host wording, so the named-user text
            // appears only when an actor is known and differs from the primary admin.
            if (data.actionUserId != null && data.primaryAdminId != data.actionUserId) {
                // A missing actionUserName is passed as an empty string and does not cause an
                // error.
                stringResource(
                    R.string.meeting_other_restricted_unmute_text,
                    data.actionUserName ?: ""
                )
            } else {
                stringResource(
                    R.string.meeting_the_host_restricted_unmute_text,
                    (MemberRole.PRIMARY_ADMIN.details?.name
                        ?: MemberRole.PRIMARY_ADMIN.value).toLowerCase(Locale.current)
                )
            }
        }

        // Applies the same actor test, and adds the participant role's collectiveName (or its
        // value) as the group being restricted.
        EnableAudioRestrictedNotifierData.RestrictionScope.ALL -> {
            if (data.actionUserId != null && data.primaryAdminId != data.actionUserId) {
                stringResource(
                    R.string.meeting_other_restricted_unmute_all_text,
                    data.actionUserName ?: "",
                    (MemberRole.PARTICIPANT.details?.collectiveName
                        ?: MemberRole.PARTICIPANT.value).toLowerCase(Locale.current)
                )
            } else {
                stringResource(
                    R.string.meeting_the_host_restricted_unmute_all_text,
                    (MemberRole.PRIMARY_ADMIN.details?.name
                        ?: MemberRole.PRIMARY_ADMIN.value).toLowerCase(Locale.current),
                    (MemberRole.PARTICIPANT.details?.collectiveName
                        ?: MemberRole.PARTICIPANT.value).toLowerCase(Locale.current)
                )

            }
        }
    }
}

@Composable
internal fun getSecondaryAdminSnackBarMessage(
    data: SecondaryAdminAssignedRemovedNotifierData,
    currentUserId: String?
): String {
    // Both parts start empty, and the final when relies on that emptiness to tell which parts were
    // produced.
    var assignMessage = ""
    var removeMessage = ""

    if (data.assignedSecondaryAdmins.isNotEmpty()) {
        // The personal text is used only when the list holds exactly the current user; if that
        // user is one of several, they appear as the "you" string inside the list.
        assignMessage = if (data.assignedSecondaryAdmins.size == 1 &&
            data.assignedSecondaryAdmins[0].userId == currentUserId
        ) {
            stringResource(
                R.string.meeting_assigned_as_co_host,
                (MemberRole.SECONDARY_ADMIN.details?.name
                    ?: MemberRole.SECONDARY_ADMIN.value).toLowerCase(Locale.current)
            )
        } else {
            // Trace: for [A, B, C] where B is the current user, the result is A, then ", ", then
            // the you-string, then the meeting_text_and string, then C.
            val usersString = buildString {
                data.assignedSecondaryAdmins.forEachIndexed { index, user ->
                    when {
                        // For two or more users, the last name is joined with the meeting_text_and
                        // connector instead of a comma. Example: [A, B, C] gives "A, B and C", and
                        // [A, B] gives "A and B".
                        data.assignedSecondaryAdmins.size > 1 &&
                                index == data.assignedSecondaryAdmins.size - 1 -> {
                            append(stringResource(R.string.meeting_text_and))
                        }

                        index > 0 -> append(", ")
                    }
                    append(
                        if (user.userId == currentUserId) stringResource(R.string.meeting_user_you)
                        else user.userName
                    )
                }
            }

            // Reading the configuration local ties this composition to configuration changes,
            // because getQuantityString on plain resources reads no composition local itself.
            LocalConfiguration.current
            // The list size is the plural quantity, so a single other user and several users can
            // take different plural forms; the joined names and the role label fill the format
            // arguments.
            LocalContext.current.resources
                .getQuantityString(
                    R.plurals.meeting_assigned_as_co_host_other,
                    data.assignedSecondaryAdmins.size,
                    usersString,
                    (MemberRole.SECONDARY_ADMIN.details?.name
                        ?: MemberRole.SECONDARY_ADMIN.value).toLowerCase(Locale.current)
                )
        }
    }

    // Mirrors the assign branch for removed co-hosts. It runs independently, so one event can
    // produce both messages.
    if (data.removedSecondaryAdmins.isNotEmpty()) {
        removeMessage = if (data.removedSecondaryAdmins.size == 1 &&
            data.removedSecondaryAdmins[0].userId == currentUserId
        ) {
            // Sole-entry self case, where the current user alone lost the role.
            stringResource(
                R.string.meeting_removed_as_co_host,
                (MemberRole.SECONDARY_ADMIN.details?.name
                    ?: MemberRole.SECONDARY_ADMIN.value).toLowerCase(Locale.current)
            )

        } else {
            // Trace: for [A, B] with neither being the current user, the result is A followed
            // directly by the meeting_text_and string and then B.
            val usersString = buildString {
                data.removedSecondaryAdmins.forEachIndexed { index, user ->
                    when {
                        // Same joining rule as the assigned list, with the connector taken from
                        // the meeting_text_and resource.
                        data.removedSecondaryAdmins.size > 1 &&
                                index == data.removedSecondaryAdmins.size - 1 -> {
                            append(stringResource(R.string.meeting_text_and))
                        }

                        index > 0 -> append(", ")
                    }
                    append(
                        if (user.userId == currentUserId) stringResource(R.string.meeting_user_you)
                        else user.userName
                    )
                }
            }

            LocalConfiguration.current
            // The plural form is chosen by the count of removed users.
            LocalContext.current.resources
                .getQuantityString(
                    R.plurals.meeting_removed_as_co_host_other,
                    data.removedSecondaryAdmins.size,
                    usersString,
                    (MemberRole.SECONDARY_ADMIN.details?.name
                        ?: MemberRole.SECONDARY_ADMIN.value).toLowerCase(Locale.current)
                )
        }
    }

    // When both parts exist, the assign text comes first and one space separates the two. When
    // only one exists, it is returned alone. When both lists are empty, the result is the empty
    // removeMessage.
    return when {
        assignMessage.isNotEmpty() && removeMessage.isNotEmpty() ->
            "$assignMessage $removeMessage"

        assignMessage.isNotEmpty() -> assignMessage
        else -> removeMessage
    }
}
