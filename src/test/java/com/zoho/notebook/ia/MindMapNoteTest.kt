package com.zoho.notebook.ia

import android.app.Activity
import com.zoho.accounts.zohoaccounts.constants.IAMConstants
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.MindMapActivity
import com.zoho.notebook.views.MindMapWebView
import com.zoho.notebook.widgets.PaidFeaturesBottomSheet
import org.json.JSONObject
import org.json.JSONTokener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A signed-in user's text note, from its menu's Ask Zia, gets a mind map made by the notes server from the note as it
 * reached the server: the mind map screen hands its page the map, the untitled note's first line as the root and the
 * sentences of the others as branches (the page's script, which draws the map, does not run under Robolectric); a tap on a
 * branch, without the assistant's plan, offers the plans sheet.
 */
@RunWith(RobolectricTestRunner::class)
class MindMapNoteTest : AssistantUser() {

    @Test
    fun aNotesMindMapShowsItsSentences() {
        val note = "<div>Errands</div><div>Call the plumber. Buy milk.</div><div>Pay the rent</div>"
        val (editor, page) = openAWrittenNote(note)
        // The map is made from the note as the server keeps it, so the note is sent first.
        val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
        fun sent() = synchronized(notesApi) { notesApi.items("notecards").keys.toList() }.mapNotNull { helper.getNoteForRemoteId(it) }
        waitUntil { sent().isNotEmpty() }

        // Generate mind map hands the choice back to the note, which asks the server for the map and opens it.
        val (options, toOptions) = askZia(editor, page, note)
        tapOn(options, options.getString(R.string.ia_generate_mind_map))
        shadowOf(editor).receiveResult(toOptions, Activity.RESULT_OK, shadowOf(options).resultIntent)
        waitUntil { shadowOf(editor).peekNextStartedActivity()?.component?.className == MindMapActivity::class.java.name }
        assertTrue(notesApi.requests.any { it.matches(Regex("POST /api/v1/notecards/.+/mindmap")) })
        val map = Robolectric.buildActivity(MindMapActivity::class.java, shadowOf(editor).nextStartedActivity).setup().get()
        idle()

        // The screen hands its page, from the app's assets, the map once the page has loaded.
        val web = allViews(map.window.decorView).filterIsInstance<MindMapWebView>().single()
        assertTrue(map.assets.open(shadowOf(web).lastLoadedUrl.removePrefix("file:///android_asset/")).reader().readText().contains("function createTreeChart("))
        shadowOf(web).webViewClient.onPageFinished(web, "file:///android_asset/mindMap/mindMap.html")
        idle()
        val given = shadowOf(web).lastEvaluatedJavascript
        assertTrue(given, given.startsWith("javascript:createTreeChart("))
        val tree = JSONTokener(given.removePrefix("javascript:createTreeChart(")).nextValue() as JSONObject
        assertEquals("Errands", tree.getString("name"))
        val branches = tree.getJSONArray("children").let { c -> (0 until c.length()).map { c.getJSONObject(it).getString("name") } }
        assertEquals(listOf("Call the plumber.", "Buy milk.", "Pay the rent"), branches)

        // The page's tap on a branch asks about it; this user has no assistant plan, so the plans sheet is offered once the
        // browser's add-scope page has granted the account's payment scopes.
        (shadowOf(web).getJavascriptInterface("AndroidBridge") as MindMapWebView.JSBridge).onChildNodeClicked("Buy milk.")
        waitUntil { shadowOf(map).peekNextStartedActivity()?.hasExtra(IAMConstants.EXTRA_URL) == true }
        grantScopesInTheBrowser(shadowOf(map).nextStartedActivity)
        waitUntil { map.supportFragmentManager.fragments.any { it is PaidFeaturesBottomSheet } }
        val sheet = map.supportFragmentManager.fragments.filterIsInstance<PaidFeaturesBottomSheet>().single()
        assertEquals("NoteBookIA", sheet.requireArguments().getString("SERVICE_NAME"))
    }
}
