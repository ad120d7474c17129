package com.zoho.notebook.whiteboard

import android.Manifest
import android.app.NotificationManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.google.gson.JsonObject
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.sharing.ZMeetingNotificationHelper
import com.zoho.rtcp_ui.ui.GroupCallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * A collaborator's meeting on a whiteboard shared with the user: the sync's notification of it opens the join dialog; Join
 * takes the user's client OTP from the notes server, and the meeting screen's join step joins the meeting on the meetings
 * server.
 */
class WhiteboardMeetingJoinTest : MeetingsUser() {

    @Test
    fun aMeetingsNotificationJoinsTheMeeting() {
        val main = signInOnABusinessPlan()
        reportInternet()
        val app = RuntimeEnvironment.getApplication()
        // The whiteboard module is installed (as Play reports it).
        shadowOf(app.packageManager).installPackage(app.packageManager.getPackageInfo(app.packageName, 0).apply { splitNames = arrayOf("Whiteboard") })
        // The collaborator's conference on the notes server runs on the meetings server, with the collaborator in it.
        notesApi.items("conferences")["8001"] = JsonObject().apply {
            addProperty("conference_key", "8001"); addProperty("resource_id", "7001"); addProperty("title", "Sprint plan"); addProperty("conference_owner", "2002")
        }
        meetings.user("2002", "Second User").open("8001", "Sprint plan", "2002")
        meetings.conference("8001").apply { active = true; startTime = System.currentTimeMillis() }
        meetings.join("8001", "2002", "Second User", true, false)

        // The sync's notification of the meeting opens the join dialog on the main screen.
        ZMeetingNotificationHelper(main).showNotificationForMeetingOnCreate(NoteBookApplication.getInstance().getzNoteDataHelper(), "7001", "8001", "1001", "Second User")
        val shown = shadowOf(main.getSystemService(NotificationManager::class.java)).allNotifications.single()
        mainScreen.newIntent(shadowOf(shown.contentIntent).savedIntent)
        fun joinDialog() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing && it.findViewById<View>(R.id.joinButton) != null }
        waitUntil { joinDialog() != null }
        joinDialog()!!.findViewById<View>(R.id.joinButton)!!.performClick()

        // Join: the session is validated with the user's client OTP; the meeting service opens the meeting screen on its join step.
        val service = theStartedMeetingService()
        assertTrue(notesApi.requests.toString(), "GET /api/v1/rtcp/clientotp" in notesApi.requests)
        assertTrue(meetings.requests.toString(), "GET /_wmsrtc/v2/users/1001/validate" in meetings.requests)
        val screen = theMeetingScreen()
        assertEquals("JOIN", screen.getStringExtra("viewType"))
        assertEquals("Sprint plan", screen.getStringExtra("title"))

        // The user allows the microphone; the device's network is up; frames come at the display's pace on the looper's clock.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        networkComesBack()
        ShadowChoreographer.setPaused(true)
        val call = Robolectric.buildActivity(GroupCallActivity::class.java, screen)
        try {
            call.setup()
            fun join() = nodes(call.get().window.decorView).firstOrNull { SemanticsActions.OnClick in it.config && "Meeting join" in labels(it) }
            waitUntil { join() != null }
            join()!!.config[SemanticsActions.OnClick].action!!.invoke()
            // The user is in the meeting on the server, and the screen shows the host beside the user.
            waitUntil { meetings.conference("8001").members["RT_1001"]?.state == 1 }
            assertEquals(1, meetings.conference("8001").members["RT_1001"]!!.state)
            fun shown(label: String) = nodes(call.get().window.decorView).any { label in labels(it) }
            waitUntil { shown("Meeting user you") && shown("Second User") }
            assertTrue(shown("Meeting user you") && shown("Second User"))
            // The meeting's offer (with its members) is answered by the device's media engine, to receive the meeting's audio.
            waitUntil { meetings.conference("8001").members["RT_1001"]!!.answer != null }
            assertTrue(meetings.conference("8001").members["RT_1001"]!!.answer.orEmpty().contains("a=recvonly"))

            // Once the meeting's media connections are up (the connecting spinner goes), the top bar's participant count opens the
            // participant list: the host and the user (a row's empty label is its member's picture, shown once loaded); back returns to the meeting.
            fun tap(label: String) = nodes(call.get().window.decorView).firstOrNull { SemanticsActions.OnClick in it.config && label in labels(it) }
                ?.let { it.config[SemanticsActions.OnClick].action!!.invoke() } ?: false
            waitUntil { nodes(call.get().window.decorView).none { SemanticsProperties.ProgressBarRangeInfo in it.config } }
            waitUntil { tap("Sprint plan") }
            fun listed() = nodes(call.get().window.decorView).filter { SemanticsActions.OnClick in it.config }.map { node -> labels(node).filter { it.isNotEmpty() } }
            waitUntil { listOf("Second User", "Host Icon") in listed() && listOf("Meeting user you") in listed() }
            assertTrue(listed().toString(), listOf("Second User", "Host Icon") in listed() && listOf("Meeting user you") in listed() && shown("2 participants"))
            call.get().onBackPressedDispatcher.onBackPressed()

            // Leave, once confirmed: the user is gone from the meeting on the server, the host still in it.
            waitUntil { tap("end_call_icon") }
            fun confirm() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.let { nodes(it.window!!.decorView) }
                ?.firstOrNull { SemanticsActions.OnClick in it.config && "Meeting leave confirm" in labels(it) }
            waitUntil { confirm() != null }
            confirm()!!.config[SemanticsActions.OnClick].action!!.invoke()
            waitUntil { meetings.conference("8001").members["RT_1001"]!!.state == 2 }
            assertEquals(2, meetings.conference("8001").members["RT_1001"]!!.state)
            assertEquals(1, meetings.conference("8001").members["RT_2002"]!!.state)
        } finally {
            call.pause().stop().destroy()
        }
        service.destroy()
    }
}
