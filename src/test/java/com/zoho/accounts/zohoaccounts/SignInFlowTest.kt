/*
 * Robolectric test that runs the IAM OAuth2 SDK's sign-in end to end against two local stub
 * servers: the accounts stub serves the sign-in page, issues and revokes tokens and records each
 * request, and the notes API stub is the "us" data centre's domain. One test goes through the
 * steps in order, each using what the earlier ones left in the SDK: init, the login page and its
 * redirect, the signed-in user and data centre, a token refresh, then logout.
 */
package com.zoho.accounts.zohoaccounts

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.zoho.accounts.zohoaccounts.constants.IAMConstants
import com.zoho.notebook.R
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.stubs.AccountsServer
import com.zoho.notebook.stubs.NotesApiServer
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInFlowTest {

    private lateinit var accounts: AccountsServer
    private lateinit var notesApi: NotesApiServer
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Both stubs know the same user; the data centre registered here is what the data-centre
     * assertions read back as location, base domain and prefix flag.
     */
    @Before
    fun startServers() {
        notesApi = NotesApiServer("1001", "user@example.com").start()
        accounts = AccountsServer("1001", "user@example.com", "Test User").start()
            .dataCentre("us", notesApi.origin(), false)
    }

    @After
    fun stopServers() {
        accounts.stop()
        notesApi.stop()
    }

    /**
     * Polls done() for up to 15 s, running the main looper every 20 ms so callbacks posted there
     * are delivered; fails with "timed out" if done() never holds.
     */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test
    fun signInTokenRefreshUserInfoAndSignOut() {
        val sdk = IAMOAuth2SDK.getInstance(app)
        sdk.init(app.getString(R.string.c_id), app.getString(R.string.notebook_app_name), accounts.origin(),
            app.getString(R.string.redir_url), AccountUtil.getSignInOAuthScope(), false)

        var signedIn: IAMToken? = null
        var failure: IAMErrorCodes? = null
        // The sign-in token lives 30 s; the longer lifetime is set only before the refresh below.
        accounts.tokenLifetimeMs = 30000
        sdk.presentLoginScreen(app, object : IAMTokenCallback() {
            override fun onTokenFetchComplete(iamToken: IAMToken) { signedIn = iamToken }
            override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes) { failure = iamErrorCodes }
        }, null)

        // The login screen is an activity started with the page URL; the test fetches that page
        // itself, as a browser would, and expects a 302 to the app's redirect URL instead of
        // following it.
        val tab = shadowOf(app).nextStartedActivity
        val page = URL(tab.getStringExtra(IAMConstants.EXTRA_URL)).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        assertEquals(302, page.responseCode)
        val redirect = page.getHeaderField("Location")
        assertTrue(redirect, redirect.startsWith(app.getString(R.string.redir_url)))

        // The redirect comes back as an ACTION_VIEW intent on a plain activity, the way a browser
        // hands a redirect URL back to the app.
        val handler = Robolectric.buildActivity(Activity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).create().get()
        sdk.handleRedirection(handler)
        awaitMain { signedIn != null || failure != null }
        assertEquals(null, failure)
        val signInToken = signedIn!!.token
        assertTrue(accounts.isActiveAccessToken(signInToken))

        val user = sdk.currentUser
        assertNotNull(user)
        assertEquals("1001", user.zuid)
        assertEquals("user@example.com", user.email)
        assertEquals("Test User", user.displayName)
        val dcl = sdk.getDCLDataOf(user)
        assertEquals("us", dcl.location)
        assertEquals(notesApi.origin(), dcl.baseDomain)
        assertFalse(dcl.isPrefixed)

        accounts.tokenLifetimeMs = 3600000
        // The test expects getToken to fetch a new token in place of the 30 s one, and the next
        // call to return that hour-long token with no request, so the stub sees two token POSTs in
        // all: the sign-in's and the refresh.
        val refreshed = sdk.getToken(user)
        assertEquals(IAMErrorCodes.OK, refreshed.status)
        assertNotEquals(signInToken, refreshed.token)
        assertTrue(accounts.isActiveAccessToken(refreshed.token))
        assertEquals(refreshed.token, sdk.getToken(user).token)
        assertEquals(2, accounts.requests.count { it == "POST /oauth/v2/token" })

        // After logout no user is signed in, the refreshed token is no longer active on the stub,
        // and the revoke request is among those recorded.
        var loggedOut: Boolean? = null
        sdk.logoutAndRemoveCurrentUser(object : IAMOAuth2SDK.OnLogoutListener {
            override fun onLogoutSuccess() { loggedOut = true }
            override fun onLogoutFailed() { loggedOut = false }
        })
        awaitMain { loggedOut != null }
        assertEquals(true, loggedOut)
        assertFalse(sdk.isUserSignedIn)
        assertFalse(accounts.isActiveAccessToken(refreshed.token))
        assertTrue(accounts.requests.contains("GET /oauth/v2/token/revoke"))
    }
}
