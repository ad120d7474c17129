package com.zoho.notebook.sync

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.constants.IAMConstants
import com.zoho.notebook.AppUser
import com.zoho.notebook.R
import com.zoho.notebook.activities.HandleRedirectActivity
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.stubs.AccountsServer
import com.zoho.notebook.stubs.NotesApiServer
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A user who signs in from the onboarding screen on the stand-in accounts and notes servers. */
abstract class SignedInUser : AppUser() {

    protected lateinit var notesApi: NotesApiServer
    protected lateinit var accounts: AccountsServer

    @Before
    fun startServers() {
        // WorkManager runs work in the process named after the package, as on a device.
        RuntimeEnvironment.getApplication().run { applicationInfo.processName = packageName }
        notesApi = NotesApiServer("1001", "user@example.com").start()
        accounts = AccountsServer("1001", "user@example.com", "Test User").start().dataCentre("us", notesApi.origin(), false)
    }

    @After
    fun stopServers() {
        accounts.stop()
        notesApi.stop()
    }

    /** From the icon, onboarding's sign-in; the browser's page redirects back to the app, which lands on the notebooks. */
    protected fun signInFromOnboarding(): NoteBookActivity {
        val (_, main) = launchFromIcon()
        // The build's accounts address, here the stand-in's.
        main.run { IAMOAuth2SDK.getInstance(this).init(getString(R.string.c_id), getString(R.string.notebook_app_name),
            accounts.origin(), getString(R.string.redir_url), AccountUtil.getSignInOAuthScope(), true) }
        main.findViewById<View>(R.id.zohoSignIn).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The browser opens the sign-in page, which redirects back to the app.
        val page = URL(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getStringExtra(IAMConstants.EXTRA_URL))
            .openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse(page.getHeaderField("Location"))).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(HandleRedirectActivity::class.java.name, main.packageManager.queryIntentActivities(redirect, 0).single().activityInfo.name)
        Robolectric.buildActivity(HandleRedirectActivity::class.java, redirect).setup()

        waitUntil { main.isNoteBookFragmentVisible }
        return main
    }
}
