/*
 * Drives a signed-in user from the main screen's drawer Support item to the help screen, then to
 * the feedback screen, where a comment is typed and sent. The test then reads what the notesApi
 * server recorded under "feedback". Two waits come before sending: the attachment list must hold
 * one item, and one second of idling lets the log zipping begin.
 */
package com.zoho.notebook.feedback

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.zoho.notebook.R
import com.zoho.notebook.activities.HelpFeedbackActivity
import com.zoho.notebook.sync.SignedInUser
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A signed-in user writes feedback from help's Send feedback and sends it: it reaches the notes server with the log. */
@RunWith(RobolectricTestRunner::class)
class SendFeedbackTest : SignedInUser() {

    @Test
    fun feedbackReachesTheServer() {
        val main = signInFromOnboarding()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        // Opening and closing the drawer with animation off lets the menu action run with no
        // animation frames to advance.
        drawer.openDrawer(GravityCompat.START, false)
        main.findViewById<NavigationView>(R.id.drawer_view).menu.performIdentifierAction(R.id.nav_support, 0)
        drawer.closeDrawer(GravityCompat.START, false)
        shadowOf(Looper.getMainLooper()).idle()
        val help = Robolectric.buildActivity(HelpFeedbackActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        help.findViewById<View>(R.id.sendFeedbackBtn).performClick()
        val feedback = Robolectric.buildActivity(ZFeedbackActivity::class.java, shadowOf(help).nextStartedActivity).setup().get()
        // The one attachment is the log, as the checks below show; sending before it is listed
        // could send feedback without it.
        waitUntil { feedback.findViewById<RecyclerView>(R.id.attachmentList).adapter?.itemCount == 1 }

        // The account's address is the sender; the user writes and sends.
        assertEquals("user@example.com", feedback.findViewById<EditText>(R.id.userEmail).text.toString())
        feedback.findViewById<EditText>(R.id.userComment).setText("The sketch colours are lovely")
        // Writing takes the user a moment, in which the screen starts zipping the log.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shadowOf(feedback).clickMenuItem(R.id.action_send)
        // The screen finishing marks the end of the send; only then is the success toast checked.
        waitUntil { feedback.isFinishing }
        assertEquals(feedback.getString(R.string.feedback_sent_success), ShadowToast.getTextOfLatestToast())

        // single() fails the test unless exactly one feedback item reached the server.
        val sent = synchronized(notesApi) { notesApi.items("feedback").values.single() }
        assertEquals("user@example.com", sent.get("sender").asString)
        // startsWith allows more content after the user's text, and the message argument shows the
        // actual content on failure.
        assertTrue(sent.get("content").asString, sent.get("content").asString.startsWith("The sketch colours are lovely"))
        assertEquals("Notebook Android Feedback", sent.get("subject").asString)
        // The app's log goes with it, zipped.
        val log = sent.getAsJsonArray("attachments").single().asJsonObject
        assertEquals("log.zip", log.get("name").asString)
        assertEquals("application/zip", log.get("format").asString)
    }
}
