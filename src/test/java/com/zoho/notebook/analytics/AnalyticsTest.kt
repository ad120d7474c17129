package com.zoho.notebook.analytics

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import com.zoho.notebook.AppUser
import com.zoho.notebook.R
import com.zoho.notebook.activities.PrivacySettingsActivity
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest : AppUser() {

    /** What the analytics SDK keeps on the device to send: its local store's stats. */
    private fun stored(): String {
        val file = RuntimeEnvironment.getApplication().getDatabasePath("apptics-core.db")
        val db = SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY)
        return db.rawQuery("SELECT statsJson FROM EngagementStats", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.joinToString("\n")
        }.also { db.close() }
    }

    /** The app goes to the background: half a second later the SDK writes what it holds to its store. */
    private fun leave(screen: ActivityController<*>) {
        screen.pause()
        repeat(40) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        screen.resume()
    }

    @Test
    fun eventsAreKeptUntilUsageReportsAreSwitchedOff() {
        guestOnTheNotebooksGrid()
        // The settings' privacy screen, started as NoteAndAppLockTest starts it (the phone's main screen has no settings entry yet).
        val privacy = Robolectric.buildActivity(PrivacySettingsActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()

        // The guest's start and the privacy screen's terms entry are logged as events and kept.
        privacy.get().findViewById<View>(R.id.termsOfServiceBtn).performClick()
        leave(privacy)
        waitUntil { stored().contains("TERMS_OPEN") }
        assertTrue(stored().contains("\"event\":\"GUEST_MODE\",\"group\":\"ON_BOARDING\""))
        assertTrue(stored().contains("\"event\":\"TERMS_OPEN\",\"group\":\"SETTINGS\""))

        // Usage reports off: the SDK keeps no event logged from then on.
        privacy.get().findViewById<View>(R.id.sendUsageReportCaption).performClick()
        privacy.get().findViewById<View>(R.id.privacyPolicyBtn).performClick()
        leave(privacy)
        assertFalse(stored().contains("PRIVACY_POLICY_OPEN"))
    }
}
