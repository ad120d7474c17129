package com.zoho.notebook.sync

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.View
import com.zoho.accounts.zohoaccounts.constants.IAMConstants
import com.zoho.notebook.R
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.activities.WidgetLaunchActivity
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.paid_framework.model.APIFeatureConsumption
import com.zoho.notebook.paid_framework.model.APIFeatureLimit
import com.zoho.notebook.service.WidgetProvider
import com.zoho.notebook.widgets.PaidFeaturesBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Over the storage limit, the widget bar's Write opens the main screen on the storage plans instead of the editor. */
@RunWith(RobolectricTestRunner::class)
class StorageLimitTest : SignedInUser() {

    @Test
    fun overTheStorageLimitTheWidgetsNewNoteOpensTheStoragePlans() {
        val main = signInFromOnboarding()
        // The server counts 600 MB used of the free plan's 500 (the test's own setting, saved as the consumptions fetch saves it).
        PaidFrameworkUtils.getInstance().saveFeatureConsumptions(arrayOf(APIFeatureConsumption("com.zoho.notebook.storage",
            arrayOf(APIFeatureLimit("SIZE", "600", "MB", null, "INDIVIDUAL_USER", null)), "FREE")))
        val app = RuntimeEnvironment.getApplication()
        val host = shadowOf(AppWidgetManager.getInstance(app))
        host.getViewFor(host.createWidget(WidgetProvider::class.java, R.layout.widgets_bar_layout))!!
            .findViewById<View>(R.id.add_text_note_bb).performClick()
        val trampoline = Robolectric.buildActivity(WidgetLaunchActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(trampoline.get()).nextStartedActivityForResult
        assertEquals(NoteBookActivity::class.java.name, started.intent.component!!.className)

        // The main screen, brought to the front, asks for the account's payments scopes: the browser's add-scope page grants
        // them and redirects back; it then shows the plans for storage.
        mainScreen.newIntent(started.intent)
        var browser: Intent? = null
        waitUntil { browser = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.hasExtra(IAMConstants.EXTRA_URL) }; browser != null }
        grantScopesInTheBrowser(browser!!)
        waitUntil { main.supportFragmentManager.fragments.any { it is PaidFeaturesBottomSheet } }
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<PaidFeaturesBottomSheet>().single()
        assertEquals("com.zoho.notebook.storage", sheet.requireArguments().getString("FEATURE_ID"))
    }
}
