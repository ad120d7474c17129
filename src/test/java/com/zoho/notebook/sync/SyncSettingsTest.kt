package com.zoho.notebook.sync

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.SettingsNavBarActivity
import com.zoho.notebook.activities.SyncSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A signed-in user turns on sync over Wi-Fi only in the sync settings (drawer, Settings, Sync) and syncs now from the drawer. */
@RunWith(RobolectricTestRunner::class)
class SyncSettingsTest : SignedInUser() {

    @Test
    fun syncOverWifiOnlyThenSyncNowShowsTheLastSyncTime() {
        val main = signInFromOnboarding()
        val prefs = NoteBookApplication.getInstance().userPreferences
        // The first sync: the account's notebook goes up and the app fetches the account's changes.
        waitUntil { synchronized(notesApi) { "POST /api/v1/sync" in notesApi.requests } && notesApi.items("notebooks").isNotEmpty() }

        openFromDrawer(main, R.id.nav_settings)
        val settings = Robolectric.buildActivity(SettingsNavBarActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        settings.get().findViewById<View>(R.id.sync_settings_caption).performClick()
        val next = shadowOf(settings.get()).nextStartedActivity
        assertEquals(SyncSettingsActivity::class.java.name, next.component!!.className)
        val sync = Robolectric.buildActivity(SyncSettingsActivity::class.java, next).setup()
        val wifiOnly = sync.get().findViewById<SwitchCompat>(R.id.syncUsingWifiSwitch)
        assertTrue(wifiOnly.isShown && !wifiOnly.isChecked)
        wifiOnly.performClick()
        assertTrue(prefs.isSyncOnlyOnWifi)
        sync.pause().stop().destroy()
        settings.pause().stop().destroy()

        // Sync now from the drawer. The engine holds its fetch of changes back for a while after the first sync's, so what
        // reaches the server is the fetch of recently accessed items that it queues with it.
        val asked = synchronized(notesApi) { notesApi.requests.size }
        openFromDrawer(main, R.id.sync_btn)
        fun sent() = synchronized(notesApi) { notesApi.requests.drop(asked) }
        waitUntil { "POST /api/v1/sync/recentlyaccessedevents" in sent() }
        assertTrue(sent().toString(), "POST /api/v1/sync/recentlyaccessedevents" in sent())

        // The drawer, opened again, says when the account last synced.
        main.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        shadowOf(Looper.getMainLooper()).idle()
        val status = main.findViewById<TextView>(R.id.storageInfo).text.toString()
        assertTrue(status, status.startsWith(main.getString(R.string.last_synced_on, "")))
    }
}
