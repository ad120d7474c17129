/*
 * Tests the help hub reached from the drawer and the screens it opens: the feedback screen and its
 * log, the licences list, the rating flow, the other apps list, and, from the privacy settings,
 * the terms and privacy pages. openHelp drives the drawer's support entry and builds the started
 * screen from its intent; openFeedback goes on from there to the feedback screen. Each step reads
 * the intent the last screen started and builds the next activity from it with Robolectric, so
 * each test follows the path a user takes.
 */
package com.zoho.notebook.feedback

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.zoho.notebook.AppUser
import com.zoho.notebook.R
import com.zoho.notebook.activities.HelpFeedbackActivity
import com.zoho.notebook.activities.LicensesActivity
import com.zoho.notebook.activities.NotebookRatingActivity
import com.zoho.notebook.activities.OtherAppsActivity
import com.zoho.notebook.activities.PrivacySettingsActivity
import com.zoho.notebook.activities.SettingsNavBarActivity
import com.zoho.notebook.activities.WebViewActivity
import com.zoho.notebook.feedback.ZFeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The help hub from the drawer: the feedback screen's log, the libraries' licences, rating the app; the terms and privacy policy from the privacy settings. */
@RunWith(RobolectricTestRunner::class)
class HelpFeedbackTest : AppUser() {

    private fun openHelp(): HelpFeedbackActivity {
        val main = guestOnTheNotebooksGrid()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        // Opening and closing without animation keeps the drawer state immediate.
        drawer.openDrawer(GravityCompat.START, false)
        main.findViewById<NavigationView>(R.id.drawer_view).menu.performIdentifierAction(R.id.nav_support, 0)
        drawer.closeDrawer(GravityCompat.START, false)
        // The looper runs the menu action's pending work before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(HelpFeedbackActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(HelpFeedbackActivity::class.java, next).setup().get()
    }

    private fun openFeedback(help: HelpFeedbackActivity): ZFeedbackActivity {
        help.findViewById<View>(R.id.sendFeedbackBtn).performClick()
        val next = shadowOf(help).nextStartedActivity
        assertEquals(ZFeedbackActivity::class.java.name, next.component!!.className)
        val feedback = Robolectric.buildActivity(ZFeedbackActivity::class.java, next).setup().get()
        // The screen offers the log as an attachment once it has zipped it in the background.
        waitUntil { feedback.findViewById<RecyclerView>(R.id.attachmentList).adapter?.itemCount == 1 }
        return feedback
    }

    @Test
    fun viewTheLogTheAppWrote() {
        val feedback = openFeedback(openHelp())
        feedback.findViewById<View>(R.id.viewLogBtn).performClick()
        val chooser = shadowOf(feedback).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the VIEW intent that carries the log's content URI.
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The log is read through the content resolver from the URI the viewer would get.
        val log = feedback.contentResolver.openInputStream(view.data!!)!!.bufferedReader().readText()
        // Lines the app wrote on the way here: guest start, the drawer, help's feedback entry.
        assertTrue(log.contains("ON_BOARDING") || log.contains("NAVIGATION_DRAWER_OPEN"))
        assertTrue(log.contains("HELP_FEEDBACK : SETTINGS , FEEDBACK_OPEN"))
    }

    @Test
    fun licencesListTheLibraries() {
        val help = openHelp()
        shadowOf(help).clickMenuItem(R.id.openSourceLicences)
        val next = shadowOf(help).nextStartedActivity
        assertEquals(LicensesActivity::class.java.name, next.component!!.className)
        val licences = Robolectric.buildActivity(LicensesActivity::class.java, next).setup().get()
        assertEquals(licences.getString(R.string.COM_NOTEBOOK_LIBRARIES), licences.supportActionBar!!.title)
        val content = licences.findViewById<TextView>(R.id.content)
        assertTrue(content.isShown)
        // The list opens with PhotoView and its Apache 2.0 caption.
        assertTrue(content.text.startsWith("PhotoView\n" + licences.getString(R.string.apache2_0_capt)))
        assertTrue(content.text.contains("SwipeRevealLayout"))
    }

    @Test
    fun termsAndPrivacyPolicyOpenFromThePrivacySettings() {
        val main = guestOnTheNotebooksGrid()
        openFromDrawer(main, R.id.nav_settings)
        val settings = Robolectric.buildActivity(SettingsNavBarActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settings.findViewById<View>(R.id.privacy_security_caption).performClick()
        val privacy = Robolectric.buildActivity(PrivacySettingsActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        // Each button is paired with the path its page must load.
        for ((button, page) in listOf(R.id.termsOfServiceBtn to "/terms.html", R.id.privacyPolicyBtn to "/privacy.html")) {
            privacy.findViewById<View>(button).performClick()
            val next = shadowOf(privacy).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, next.component!!.className)
            val web = Robolectric.buildActivity(WebViewActivity::class.java, next).setup().get()
            // The screen's only WebView is asked for the last URL it loaded; the URL is also the
            // failure message.
            val loaded = shadowOf(web.findViewsOf(WebView::class.java).single()).lastLoadedUrl
            assertTrue(loaded, loaded.endsWith(page))
        }
    }

    @Test
    fun aLowRatingOpensFeedback() {
        val help = openHelp()
        help.findViewById<View>(R.id.rateAppBtn).performClick()
        // Read as a start for a result so that the rating's answer can be routed back to help.
        val asked = shadowOf(help).nextStartedActivityForResult
        assertEquals(NotebookRatingActivity::class.java.name, asked.intent.component!!.className)
        val rating = Robolectric.buildActivity(NotebookRatingActivity::class.java, asked.intent).setup().get()
        rating.findViewById<View>(R.id.sad_btn).performClick()
        // The low-rating button finishes the rating screen.
        assertTrue(rating.isFinishing)
        // Help reads the rating's result and opens the feedback screen with the rating's hint.
        shadowOf(help).receiveResult(asked.intent, shadowOf(rating).resultCode, shadowOf(rating).resultIntent)
        val next = shadowOf(help).nextStartedActivity
        assertEquals(ZFeedbackActivity::class.java.name, next.component!!.className)
        assertEquals(help.getString(R.string.tell_us_what_could_be_better), next.getStringExtra("feedbackHint"))
    }

    /** Zoho apps: a row whose app is on the device but has no screen to launch opens the app's store page. */
    @Test
    fun anInstalledAppWithNothingToLaunchOpensItsStorePage() {
        val help = openHelp()
        shadowOf(help).clickMenuItem(R.id.otherApps)
        val next = shadowOf(help).nextStartedActivity
        assertEquals(OtherAppsActivity::class.java.name, next.component!!.className)
        val mail = help.getString(R.string.pkg_zoho_mail)
        // Installs a package with only a name and application info, declaring no activity; it is
        // installed before the apps screen is set up.
        shadowOf(help.packageManager).installPackage(PackageInfo().apply { packageName = mail; applicationInfo = ApplicationInfo().apply { packageName = mail } })
        val apps = Robolectric.buildActivity(OtherAppsActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The Compose content sits in a view that implements ViewRootForTest; exactly one is
        // expected.
        val root = apps.findViewsOf(View::class.java).filterIsInstance<ViewRootForTest>().single()
        // Measuring and laying out brings the semantics tree up to date before it is read.
        root.measureAndLayoutForTest()
        // A node's Text strings, or an empty list when the node has none.
        fun texts(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()
        // With merging on, a row's texts join into its clickable node, so the row is the first
        // clickable node naming the mail app.
        val row = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { SemanticsActions.OnClick in it.config && apps.getString(R.string.app_zoho_mail) in texts(it) }
        // The row finds the app installed and offers to open it.
        assertTrue(texts(row).toString(), apps.getString(R.string.GENERAL_TEXT_OPEN) in texts(row))
        // Runs the row's click action directly.
        row.config[SemanticsActions.OnClick].action!!.invoke()
        val store = shadowOf(apps).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store link names the app by its package in the "id" query parameter.
        assertEquals(mail, store.data!!.getQueryParameter("id"))
    }
}
