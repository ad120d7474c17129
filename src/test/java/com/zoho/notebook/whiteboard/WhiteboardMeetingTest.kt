package com.zoho.notebook.whiteboard

import android.Manifest
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.JsonObject
import com.zoho.rtcp_core.connection.NativeMediaEngine
import com.zoho.rtcp_ui.ui.GroupCallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * A signed-in user's whiteboard, shared with a collaborator: the page list's Meet now makes the conference on the notes
 * server, which opens it on the meetings server; the session is validated there and the meeting screen opens on its
 * start step, where the microphone and camera the user allows are turned on (WebRTC's native engine is the tests' stand-in,
 * [NativeMediaEngine]). From the screen the user starts the meeting with the camera on, sees the collaborator join,
 * mutes, turns the camera off and ends the meeting.
 */
class WhiteboardMeetingTest : MeetingsUser() {

    @Test
    fun meetNowRunsTheMeetingFromTheMeetingScreen() {
        val main = signInOnABusinessPlan()
        whiteboardFromTheWeb("7001", "Sprint plan", 1)
        // Shared on the web with a collaborator.
        notesApi.items("whiteboard_shares/7001")["friend@example.com"] = JsonObject().apply {
            addProperty("email_id", "friend@example.com"); addProperty("zuid", "2002"); addProperty("display_name", "friend")
            addProperty("permission", "READ_WRITE"); addProperty("shared_type", "PERSONAL"); addProperty("is_shared_private", true)
        }
        val pages = openThePageList(openTheBoard(main, waitForBoard(openNoteboards(main), "Sprint plan")))
        waitUntil { pages.token != null }

        // Meet now, with the collaborator picked.
        val menu = RoboMenu(pages)
        pages.onCreateOptionsMenu(menu)
        pages.onOptionsItemSelected((0 until menu.size()).map { menu.getItem(it) }.single { it.title == "Meet now" })
        fun dialog() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }
        waitUntil { dialog() != null }
        val meetNow = nodes(dialog()!!.window!!.decorView)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Meet now" } == true }
        meetNow.config[SemanticsActions.OnClick].action!!.invoke()

        // The conference is made and opened on the meetings server; the meeting service starts.
        val app = RuntimeEnvironment.getApplication()
        val service = theStartedMeetingService()
        val conference = synchronized(notesApi) { notesApi.items("conferences").values.single().deepCopy() }
        assertEquals("7001", conference.get("resource_id").asString)
        assertEquals("Sprint plan", meetings.conference(conference.get("conference_key").asString).title)
        // The session is validated on the meetings server; the meeting service (the SDK's own) opens the meeting screen on its start step.
        assertTrue(meetings.requests.toString(), "GET /_wmsrtc/v2/users/1001/validate" in meetings.requests)
        val screen = theMeetingScreen()
        assertEquals("CREATE", screen.getStringExtra("viewType"))
        assertEquals("Sprint plan", screen.getStringExtra("title"))

        // The meeting screen's start step: the user allows the microphone and the camera (the device's front camera, an older
        // one that WebRTC opens through android.hardware.Camera); their tracks (on the tests' stand-in of WebRTC's engine)
        // are made and turned on, and the start button is offered.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics().also {
            shadowOf(it).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY)
            shadowOf(it).set(CameraCharacteristics.LENS_FACING, CameraMetadata.LENS_FACING_FRONT)
        })
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        // The device's network is up: the session's network callback hears it.
        networkComesBack()
        // Frames come at the display's pace on the looper's clock (the screen's progress animation never ends).
        ShadowChoreographer.setPaused(true)
        val call = Robolectric.buildActivity(GroupCallActivity::class.java, screen)
        try {
            call.setup()
            fun shown(text: String) = nodes(call.get().window.decorView).any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
            fun micOn() = NativeMediaEngine.enabledTracks().any { it.startsWith("rtcp_local_audio_track") }
            fun cameraOn() = NativeMediaEngine.enabledTracks().any { it.startsWith("rtcp_local_video_track") }
            waitUntil { shown("Meeting start") && micOn() && cameraOn() }
            assertTrue(shown("Meeting start"))
            assertTrue(NativeMediaEngine.enabledTracks().toString(), micOn() && cameraOn())

            // Start: the conference runs on the meetings server with the user's microphone and camera on.
            val key = conference.get("conference_key").asString
            fun tap(label: String, on: View = call.get().window.decorView) = nodes(on).first { SemanticsActions.OnClick in it.config && label in labels(it) }
                .config[SemanticsActions.OnClick].action!!.invoke()
            tap("Meeting start")
            waitUntil { meetings.conference(key).active }
            assertTrue(meetings.conference(key).active)
            assertEquals(false, meetings.conference(key).members["RT_1001"]!!.audioMuted)
            assertEquals(false, meetings.conference(key).members["RT_1001"]!!.videoMuted)

            // The collaborator joins: the screen shows the user and the collaborator.
            meetings.join(key, "2002", "Second User", true, false)
            waitUntil { shown("Second User") }
            assertTrue(shown("Meeting user you") && shown("Second User"))

            // The microphone button mutes the user on the server, and no local microphone track is left on.
            tap("mic_icon")
            waitUntil { meetings.conference(key).members["RT_1001"]!!.audioMuted && !micOn() }
            assertTrue(meetings.conference(key).members["RT_1001"]!!.audioMuted)
            assertTrue(NativeMediaEngine.enabledTracks().toString(), !micOn())

            // The camera button turns the user's video off on the server, and no local camera track is left on.
            tap("video_icon")
            waitUntil { meetings.conference(key).members["RT_1001"]!!.videoMuted && !cameraOn() }
            assertTrue(meetings.conference(key).members["RT_1001"]!!.videoMuted)
            assertTrue(NativeMediaEngine.enabledTracks().toString(), !cameraOn())

            // The end-call button's sheet offers to end the meeting for all; once confirmed, it ends on the server.
            tap("end_call_icon")
            waitUntil { nodes(call.get().window.decorView).any { "Close sheet" in labels(it) } }
            tap("Meeting end meeting")
            fun confirmation() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && nodes(it.window!!.decorView).any { n -> "Meeting end confirm" in labels(n) } }
            waitUntil { confirmation() != null }
            tap("Meeting end confirm", confirmation()!!.window!!.decorView)
            waitUntil { meetings.conference(key).ended }
            assertTrue(meetings.conference(key).ended)
        } finally {
            call.pause().stop().destroy()
        }
        service.destroy()
    }
}
