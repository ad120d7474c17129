package com.zoho.notebook.sync

import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.zoho.notebook.R
import com.zoho.notebook.activities.EvernoteMigrationActivity
import com.zoho.notebook.activities.PrivacySettingsActivity
import com.zoho.notebook.activities.SettingsNavBarActivity
import com.zoho.notebook.migration.KeepMigrationBottomSheet
import com.zoho.notebook.sharing.BlockedCollaboratorsListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A signed-in user's imports from Settings: Evernote's opens the migration page signed in (a web session that the
 * accounts server opens with a temp token), and Keep's shows its steps; privacy's blocked collaborators open their list.
 */
@RunWith(RobolectricTestRunner::class)
class MigrationTest : SignedInUser() {

    @Test
    fun evernoteImportOpensItsPageSignedInAndKeepImportShowsItsSteps() {
        val main = signInFromOnboarding()
        openFromDrawer(main, R.id.nav_settings)
        val settings = Robolectric.buildActivity(SettingsNavBarActivity::class.java, shadowOf(main).nextStartedActivity).setup()

        settings.get().findViewById<View>(R.id.settings_evernote_migration_btn).performClick()
        val next = shadowOf(settings.get()).nextStartedActivity
        assertEquals(EvernoteMigrationActivity::class.java.name, next.component!!.className)
        val migration = Robolectric.buildActivity(EvernoteMigrationActivity::class.java, next).setup()
        val web = shadowOf(migration.get().findViewById<WebView>(R.id.migrationWebview))
        waitUntil { web.lastLoadedUrl != null }
        val (token, page) = synchronized(accounts) { accounts.webSessions.entries.single().toPair() }
        assertTrue(page, page.contains("/notebook/evernote-alternative.html?platform=android"))
        assertEquals(accounts.origin() + "/oauth/v2/mobile/websession?temp_token=$token", web.lastLoadedUrl)
        migration.pause().stop().destroy()

        settings.get().findViewById<View>(R.id.settings_keep_migration_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val steps = settings.get().supportFragmentManager.findFragmentByTag("KeepMigrationBottomSheet") as KeepMigrationBottomSheet
        assertTrue(steps.dialog!!.isShowing)
        steps.dismiss()

        // Privacy and security lists a signed-in user's blocked collaborators, a screen the system finds.
        settings.get().findViewById<View>(R.id.privacy_security_caption).performClick()
        val privacy = Robolectric.buildActivity(PrivacySettingsActivity::class.java, shadowOf(settings.get()).nextStartedActivity).setup().get()
        privacy.findViewById<View>(R.id.blockedCollabBtn).performClick()
        val blocked = shadowOf(privacy).nextStartedActivity
        assertEquals(BlockedCollaboratorsListActivity::class.java.name, blocked.component!!.className)
        assertNotNull(privacy.packageManager.resolveActivity(blocked, 0))
    }
}
