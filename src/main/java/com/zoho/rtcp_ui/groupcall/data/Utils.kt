/*
 * Holds small top-level helpers for the group call UI. It turns HTML-escaped text into plain
 * strings, turns meeting client error results into localized user messages, and keeps one
 * process-wide choice of video rendering view. The public videoView property reads and writes the
 * private vView field, which starts as TEXTURE_VIEW_V1, so a value set by any caller is what every
 * later reader gets. Error text is looked up against the application context taken from
 * AppEnvironmentManager on each call.
 */
package com.zoho.rtcp_ui.groupcall.data

import android.text.Html

import androidx.core.content.ContextCompat

import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.domain.VideoView
import com.zoho.rtcplatform.meetingsclient.AppEnvironmentManager
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

/**
 * Top-level storage behind videoView, so it lasts as long as the process and is shared by every
 * caller. It is reached only through that property's accessors, and no synchronization is shown
 * around it.
 */
private var vView: VideoView = VideoView.TEXTURE_VIEW_V1

/**
 * Html.fromHtml parses tags and entities into a styled Spanned, and toString keeps only the text,
 * so "Tom &amp; Jerry" comes back as "Tom & Jerry" and all styling is dropped.
 */
fun getDecodedString(str: String)= Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY).toString()

// Maps the numeric error code to a localized message; unknown or missing codes get a generic one.
fun RTCPMeetingsClientResult.Error.getMessage(): String {
    // The context is fetched on every call rather than kept in a field, so this extension can be
    // called from anywhere without holding its own reference.
    val context = AppEnvironmentManager.getApplicationContext()
    // Codes come in bands: 1 to 10, then 1000s, 2000s, 3000s, 4000, 5000 and 6000s. Several codes
    // share one message, such as 1000 and 1005, or 1003, 1011 and 1013. Any value not listed, for
    // example 0 or 1014, falls to the else branch.
    return when (this.code) {
        1 -> ContextCompat.getString(context, R.string.meeting_accounts_server_failure)
        2 -> ContextCompat.getString(context, R.string.meeting_database_failure)
        3 -> ContextCompat.getString(context, R.string.meeting_cache_failure)
        4 -> ContextCompat.getString(context, R.string.meeting_messaging_server_failure)
        5 -> ContextCompat.getString(context, R.string.meeting_file_store_failure)
        6 -> ContextCompat.getString(context, R.string.meeting_network_request_invalid)
        7 -> ContextCompat.getString(context, R.string.meeting_network_not_found)
        8 -> ContextCompat.getString(context, R.string.meeting_network_user_invalid)
        9 -> ContextCompat.getString(context, R.string.meeting_network_user_inactive)
        10 -> ContextCompat.getString(context, R.string.meeting_network_screen_name_invalid)

        1000 -> ContextCompat.getString(context, R.string.meeting_invalid_user)
        1001 -> ContextCompat.getString(context, R.string.meeting_not_zoho_organization_user)
        // Every branch label is a distinct constant, so listing 1003 before 1002 changes nothing.
        // Each code matches only its own branch.
        1003 -> ContextCompat.getString(context, R.string.meeting_operation_failed)
        1002 -> ContextCompat.getString(context, R.string.meeting_operation_not_allowed)
        1004 -> ContextCompat.getString(context, R.string.meeting_unsupported_operation)
        1005 -> ContextCompat.getString(context, R.string.meeting_invalid_user)
        1006 -> ContextCompat.getString(context, R.string.meeting_invalid_users_for_invite)
        1007 -> ContextCompat.getString(context, R.string.meeting_member_add_failed)
        1008 -> ContextCompat.getString(context, R.string.meeting_member_delete_failed)
        1009 -> ContextCompat.getString(context, R.string.meeting_userinfo_not_found)
        1010 -> ContextCompat.getString(context, R.string.meeting_email_not_verified)
        1011 -> ContextCompat.getString(context, R.string.meeting_operation_failed)
        1012 -> ContextCompat.getString(context, R.string.meeting_invalid_inputs_submitted)
        1013 -> ContextCompat.getString(context, R.string.meeting_operation_failed)
        1018 -> ContextCompat.getString(context, R.string.meeting_user_belongs_to_other_dc)
        1019 -> ContextCompat.getString(context, R.string.meeting_user_belongs_to_other_org)
        1020 -> ContextCompat.getString(context, R.string.meeting_mobile_library_exists)

        2000 -> ContextCompat.getString(context, R.string.meeting_invalid_conference_key)
        2001 -> ContextCompat.getString(context, R.string.meeting_invalid_parameter)
        2002 -> ContextCompat.getString(context, R.string.meeting_conference_not_active)
        2003 -> ContextCompat.getString(context, R.string.meeting_conference_already_started)
        // This differs from 2017 below: both report a full room, but this string also tells the
        // user they were redirected to view-only.
        2004 -> ContextCompat.getString(context, R.string.meeting_conference_room_full_redirected_view_only)
        2005 -> ContextCompat.getString(context, R.string.meeting_conference_already_ended)
        2006 -> ContextCompat.getString(context, R.string.meeting_empty_zsoid)
        2007 -> ContextCompat.getString(context, R.string.meeting_invalid_zsoid)
        2008 -> ContextCompat.getString(context, R.string.meeting_zuid_or_viewid_cannot_empty)
        2009 -> ContextCompat.getString(context, R.string.meeting_client_otp_invalid)
        2010 -> ContextCompat.getString(context, R.string.meeting_msguid_null)
        2011 -> ContextCompat.getString(context, R.string.meeting_event_chatid_empty)
        2012 -> ContextCompat.getString(context, R.string.meeting_mobile_client_otp_invalid)
        2013 -> ContextCompat.getString(context, R.string.meeting_expired_client_otp)
        2014 -> ContextCompat.getString(context, R.string.meeting_join_not_approved)
        2015 -> ContextCompat.getString(context, R.string.meeting_cohost_limit_exceeded)
        2016 -> ContextCompat.getString(context, R.string.meeting_user_not_in_conference)
        2017 -> ContextCompat.getString(context, R.string.meeting_conference_room_full)
        2018 -> ContextCompat.getString(context, R.string.meeting_geofencing_config_error)
        2019 -> ContextCompat.getString(context, R.string.meeting_spotlight_limit_exceeded)

        3000 -> ContextCompat.getString(context, R.string.meeting_livestream_not_enabled)
        3001 -> ContextCompat.getString(context, R.string.meeting_livestream_not_available)
        3002 -> ContextCompat.getString(context, R.string.meeting_livestream_not_published)

        4000 -> ContextCompat.getString(context, R.string.meeting_empty_display_name)

        5000 -> ContextCompat.getString(context, R.string.meeting_invalid_ip_version)

        6000 -> ContextCompat.getString(context, R.string.meeting_invalid_stream_key)
        // This reuses the conference-ended string from 2005, so the user sees the same text from
        // either band.
        6001 -> ContextCompat.getString(context, R.string.meeting_conference_already_ended)
        6002 -> ContextCompat.getString(context, R.string.meeting_invalid_stream_key_length)
        6003 -> ContextCompat.getString(context, R.string.meeting_stream_key_authenticated)
        6004 -> ContextCompat.getString(context, R.string.meeting_stream_key_not_generated)
        6005 -> ContextCompat.getString(context, R.string.meeting_participant_not_in_conference)
        6006 -> ContextCompat.getString(context, R.string.meeting_invalid_rtmp_confkey)
        else -> ContextCompat.getString(context, R.string.meeting_unknown_error_occurred)
    }
}

/**
 * Exposes the shared vView. A write here replaces the rendering choice for every later read in the
 * process, not just for the caller.
 */
var videoView: VideoView
    get() = vView
    set(videoView) {
        vView = videoView
    }
