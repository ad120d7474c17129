/*
 * Seeds one in-app notification into the notes server, reports the network as online and signs in.
 * It then waits for the notification's button text in the grid's banner and checks that the app
 * fetched the notification exactly once. Clicking the button must start a view intent for the
 * notification's page.
 */
package com.zoho.notebook.sync

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.JsonObject
import com.zoho.notebook.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Once a start, the signed-in app asks the notes server for its in-app notification; the one published there shows as a
 * banner on the notebooks grid, whose button opens the notification's page.
 */
@RunWith(RobolectricTestRunner::class)
class InAppNotificationTest : SignedInUser() {

    @Test
    fun aPublishedInAppNotificationShowsAsABanner() {
        // Seeded before sign-in, so it is already there when the app asks.
        notesApi.items("in_app_notifications")["1"] = JsonObject().apply {
            addProperty("in_app_notification_id", "1"); addProperty("title", "Spring offer"); addProperty("description", "Two months free")
            addProperty("cta_title", "See offer"); addProperty("banner_url", "https://www.example.com/offer"); addProperty("type", "announcement")
        }
        // The app asks online only.
        reportInternet()
        val main = signInFromOnboarding()

        val banner = main.findViewById<View>(R.id.bannerContainer)
        fun offer() = nodes(banner).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "See offer" } == true }
        waitUntil { offer() != null }
        assertTrue(banner.isShown)
        assertEquals(1, notesApi.requests.count { it == "GET /api/v1/notification/inapp" })

        offer()!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        // Drains every started activity until none is left and keeps the last one, which is the
        // page that was opened.
        val page = generateSequence { shadowOf(main).nextStartedActivity }.last()
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://www.example.com/offer", page.dataString)
    }
}
