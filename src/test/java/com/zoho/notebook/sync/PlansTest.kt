package com.zoho.notebook.sync

import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.zoho.android.billing.BillingProcessor
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.widgets.PaidFeaturesBottomSheet
import java.io.File
import java.net.URI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A signed-in free user opens the plans from the drawer's upgrade button: the store's prices, no paid plan; a trial asked for closes them. */
@RunWith(RobolectricTestRunner::class)
class PlansTest : SignedInUser() {

    @After
    fun offSale() = BillingProcessor.clearSales()

    @Test
    fun thePlansPageOffersTheStorePricesAndTheFreePlanStaysCurrent() {
        // What the payments server and the store sell (the test's own setting).
        notesApi.sells("com.zoho.notebook.pro", "Notebook Pro", "com.zoho.notebook.pro.monthly", "com.zoho.notebook.pro.yearly")
        BillingProcessor.sells("com.zoho.notebook.pro.monthly", "Notebook Pro", "$4.99", 4_990_000, "USD", "P1M")
        BillingProcessor.sells("com.zoho.notebook.pro.yearly", "Notebook Pro", "$49.99", 49_990_000, "USD", "P1Y")
        val main = signInFromOnboarding()
        main.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        shadowOf(Looper.getMainLooper()).idle()
        val upgrade = main.findViewById<View>(R.id.premiumBtnGroup)
        assertEquals(View.VISIBLE, upgrade.visibility)
        upgrade.performClick()

        // The sheet's page is made by the payments server from the plans and the store's prices the app sends.
        val prefs = NoteBookApplication.getInstance().appPreferences
        waitUntil { prefs.getIapPageUrl().isNotEmpty() && shadowOf(main.supportFragmentManager.fragments
            .filterIsInstance<PaidFeaturesBottomSheet>().single().binding!!.paidWebView).lastLoadData != null }
        val page = File(URI(prefs.getIapPageUrl())).readText()
        assertTrue(page, "Notebook Pro: $4.99 / month" in page && "Notebook Pro: $49.99 / year" in page && "Current plan: Free" in page)

        // The web engine (left out here) reports the placeholder loaded; the sheet then shows the page.
        val web = main.supportFragmentManager.fragments.filterIsInstance<PaidFeaturesBottomSheet>().single().binding!!.paidWebView
        shadowOf(web).webViewClient.onPageFinished(web, "data:text/html,<html></html>")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(prefs.getIapPageUrl(), shadowOf(web).lastLoadedUrl)
        assertFalse(PaidUtils.isPaidUser())

        // The page's free-trial button is a link into the app, which asks the payments server for the trial.
        val link = Uri.parse("zohonotebook://payments?action=enable_trial&notebook_plan_id=com.zoho.notebook.pro.trial")
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = link
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }))
        fun asked() = synchronized(notesApi) { notesApi.requests.any { it.startsWith("POST ") && it.endsWith("/payments/trial") } }
        waitUntil { asked() }
        assertTrue(asked())
        // The server's answer closes the plans; the account's plan stays what the server keeps (free).
        fun sheets() = main.supportFragmentManager.fragments.filterIsInstance<PaidFeaturesBottomSheet>()
        waitUntil { sheets().isEmpty() }
        assertTrue(sheets().isEmpty())
        assertFalse(PaidUtils.isPaidUser())
    }
}
