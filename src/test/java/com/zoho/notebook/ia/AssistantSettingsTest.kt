package com.zoho.notebook.ia

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.semantics.getAllSemanticsNodes
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.activities.NotebookAISettingsActivity
import com.zoho.notebook.activities.SettingsNavBarActivity
import com.zoho.notebook.nb_data.zusermodel.PaidPlan
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * A signed-in user with the assistant's plan (the test's own setting) opens Settings, Notebook AI settings: Notebook AI shows
 * on, as it is, and Ask Zia is in a notebook's create menu; turned off there, Ask Zia leaves the create menu.
 */
@RunWith(RobolectricTestRunner::class)
class AssistantSettingsTest : AssistantUser() {

    @Test
    fun notebookAIOffTakesAskZiaOutOfTheCreateMenu() {
        signInAndWaitForTheFirstSync()
        NoteBookApplication.getInstance().getzNoteDataHelper().paidPlanHelper.savePaidPlan(PaidPlan(notebook_plan_id = "com.zoho.notebook.askzia",
            service = "NoteBookIA", source = "PAID", plan_name = "Zia", expiry_time = System.currentTimeMillis() + 30L * 24 * 3600 * 1000))
        mainScreen.pause().stop().destroy()
        val (_, main) = launchFromIcon()

        val settings = aiSettings(main)
        val notebookAI = settings.get().findViewById<SwitchCompat>(R.id.enable_notebook_ai_btn)
        assertTrue(notebookAI.isShown && notebookAI.isChecked)
        settings.pause().stop().destroy()
        openFirstNotebook(main)
        assertTrue(main.getString(R.string.ask_zia_caption) in createMenu(main))

        val again = aiSettings(main)
        again.get().findViewById<SwitchCompat>(R.id.enable_notebook_ai_btn).performClick()
        again.pause().stop().destroy()
        assertFalse(main.getString(R.string.ask_zia_caption) in createMenu(main))
    }

    /** Settings, from the drawer, and its Notebook AI settings. */
    private fun aiSettings(main: NoteBookActivity): ActivityController<NotebookAISettingsActivity> {
        openFromDrawer(main, R.id.nav_settings)
        val settings = Robolectric.buildActivity(SettingsNavBarActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val caption = settings.get().findViewById<View>(R.id.notebook_ai_settings_caption)
        assertTrue(caption.isShown)
        caption.performClick()
        val next = shadowOf(settings.get()).nextStartedActivity
        settings.pause().stop().destroy()
        return Robolectric.buildActivity(NotebookAISettingsActivity::class.java, next).setup()
    }

    /** The texts of the create menu (the notes screen's new-note button), which a tap outside it closes again. */
    private fun createMenu(main: NoteBookActivity): List<String> {
        main.findViewById<View>(R.id.newNoteFAB).performClick()
        idle()
        val menus = ShadowDialog.getShownDialogs().filter { it.isShowing }
        val shown = menus.mapNotNull { composeRoot(it.window!!.decorView) }.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }.flatMap { texts(it) }
        menus.forEach { it.cancel() }
        idle()
        return shown
    }
}
