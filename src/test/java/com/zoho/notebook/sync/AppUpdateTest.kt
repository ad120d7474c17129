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
 * At start the app asks the notes server for its latest release and that release's details; with a newer release
 * published there, the notebooks grid shows the update banner, whose Update opens the app's store page.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest : SignedInUser() {

    @Test
    fun aNewerReleaseShowsTheUpdateBanner() {
        notesApi.items("app_versions")["99.0"] = JsonObject().apply {
            addProperty("appid", "com.zoho.notebook"); addProperty("platform", "Android"); addProperty("version", "99.0")
            addProperty("title", "What's new"); addProperty("version_message", "Faster sync"); addProperty("force_update", false)
        }
        val main = signInFromOnboarding()

        // After the start-up work the app fetches the latest version, then that release's details.
        val banner = main.findViewById<View>(R.id.bannerContainer)
        fun update() = nodes(banner).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == main.getString(R.string.update_text) } == true }
        waitUntil { update() != null }
        assertTrue(notesApi.requests.containsAll(listOf("GET /api/v1/common/app/version", "GET /api/v1/common/app/version/details")))
        assertTrue(banner.isShown)

        update()!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        val store = generateSequence { shadowOf(main).nextStartedActivity }.last()
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.zoho.notebook", store.dataString)
        assertEquals(View.GONE, banner.visibility)
    }
}
