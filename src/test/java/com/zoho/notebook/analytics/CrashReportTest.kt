package com.zoho.notebook.analytics

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import com.zoho.notebook.AppUser
import com.zoho.notebook.R
import com.zoho.notebook.activities.PrivacySettingsActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CrashReportTest : AppUser() {

    /** The crashes the analytics SDK keeps on the device to send. */
    private fun crashes(): String {
        val file = RuntimeEnvironment.getApplication().getDatabasePath("apptics-core.db")
        val db = SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY)
        return db.rawQuery("SELECT crashJson FROM CrashStats", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.joinToString("\n")
        }.also { db.close() }
    }

    /** A background thread of the app fails with an exception no one catches. */
    private fun crashOnAThread(message: String) {
        Thread { throw IllegalStateException(message) }.apply { start(); join() }
    }

    @Test
    fun aCrashIsKeptUntilCrashReportsAreSwitchedOff() {
        guestOnTheNotebooksGrid()
        val privacy = Robolectric.buildActivity(PrivacySettingsActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()

        // Crash reports are on, as a new install has them: the SDK's handler keeps the crash with its stack trace.
        crashOnAThread("first crash")
        waitUntil { crashes().contains("first crash") }
        assertTrue(crashes().contains("IllegalStateException: first crash"))

        // Crash reports off: the next crash is not kept.
        privacy.get().findViewById<View>(R.id.sendCrashReportCaption).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        crashOnAThread("second crash")
        assertFalse(crashes().contains("second crash"))
    }
}
