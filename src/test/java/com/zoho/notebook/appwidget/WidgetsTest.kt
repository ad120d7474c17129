/*
 * Drives the app's classic home-screen widgets under Robolectric the way a launcher and a user
 * would. Each test starts a guest on the notebooks grid, places or creates a widget, taps its
 * views and follows the intents they start through the widget launch screens into the editors. The
 * launch screen starts an editor for result. handBackToTheLaunchScreen then hands the editor's
 * result back to it and checks the toast it shows. placeNotesWidget and rows use placeWidget and
 * widgetRows to bind a notes-list widget with its configuration screen and to read the rows its
 * list service produces. The main looper is idled after each step, because the screens post their
 * work rather than doing it at once.
 */
package com.zoho.notebook.appwidget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.GridView
import android.content.Intent
import android.widget.ListView
import android.widget.TextView
import com.zoho.notebook.activities.CheckNoteActivity
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.fragments.NoteGroupFragmentKt
import com.zoho.notebook.activities.WidgetLaunchActivityNotes
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.service.WidgetListViewService
import com.zoho.notebook.service.WidgetProviderNotes
import com.zoho.notebook.AppUser
import com.zoho.notebook.widgets.gridview.ZNGridView
import org.robolectric.shadows.ShadowToast
import com.zoho.notebook.R
import com.zoho.notebook.pageReports
import com.zoho.notebook.activities.AddNoteActivity
import com.zoho.notebook.activities.WidgetLaunchActivity
import com.zoho.notebook.editor.web.RichEditor
import com.zoho.notebook.lock.SessionLockServiceKt
import com.zoho.notebook.service.WidgetProvider
import com.zoho.notebook.appwidget.handler.TodoWidgetHandler
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity

/**
 * Every test begins with guestOnTheNotebooksGrid, and mainScreen's controller is paused and
 * stopped before a widget's screen is built, so the app sits in the background as it would while
 * the home screen is shown.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetsTest : AppUser() {

    /** After the app's first start as a guest, the widget bar's Write opens the text editor; the note written there is kept in the default notebook and listed. */
    @Test
    fun writeFromTheWidgetBarIsSavedAndListed() {
        val main = guestOnTheNotebooksGrid()
        val app = RuntimeEnvironment.getApplication()
        val host = shadowOf(AppWidgetManager.getInstance(app))
        // The shadow manager inflates WidgetProvider's bar layout under a new id, and getViewFor
        // gives the view a host would draw, so clicking its Write button fires the button's
        // pending intent.
        val id = host.createWidget(WidgetProvider::class.java, R.layout.widgets_bar_layout)
        host.getViewFor(id).findViewById<View>(R.id.add_text_note_bb).performClick()
        // nextStartedActivity takes the oldest entry from the application's queue of started
        // activities, here the one the Write button's pending intent started.
        val launch = shadowOf(app).nextStartedActivity
        assertEquals(WidgetLaunchActivity::class.java.name, launch.component!!.className)
        assertEquals("com.zoho.notebook.action.add_text", launch.action)
        mainScreen.pause().stop()
        // The launch screen is built from the very intent the widget sent; within a second of
        // idling it has started the editor for result.
        val trampoline = Robolectric.buildActivity(WidgetLaunchActivity::class.java, launch).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val started = shadowOf(trampoline.get()).nextStartedActivityForResult
        assertEquals(AddNoteActivity::class.java.name, started.intent.component!!.className)
        trampoline.pause().stop()
        val editor = Robolectric.buildActivity(AddNoteActivity::class.java, started.intent).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The editor's content lives in the RichEditor WebView, which loads nothing under
        // Robolectric, so onPageFinished is called by hand with the editor's asset URL to let the
        // editor treat its page as ready.
        val page: WebView = editor.get().window.decorView.findViewsOf(RichEditor::class.java).single()
        shadowOf(page).webViewClient.onPageFinished(page, "file:///android_asset/editor/")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        pageReports(page, "<div>From the widget</div>")
        // Back makes the editor ask the page for its HTML; the test answers that JavaScript
        // callback with the same HTML, JSON-quoted as evaluateJavascript returns strings, so the
        // save sees the written text.
        editor.get().onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shadowOf(page).lastEvaluatedJavascriptCallback.onReceiveValue(JSONObject.quote("<div>From the widget</div>"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        handBackToTheLaunchScreen(editor, trampoline, started, R.string.text_note_created_notebook)
        trampoline.pause().stop().destroy()

        // Back in the app: the notebooks grid lays its notebooks out again, and the notebook lists the note.
        mainScreen.restart().resume()
        // After restart the grid lays out again; waiting for a first cell with a nonzero width
        // means the next step finds the notebook drawn.
        val books = main.findViewById<ZNGridView>(R.id.noteBookGridView)
        waitUntil { books.childCount > 0 && books.getChildAt(0).width > 0 }
        val (_, notes) = openFirstNotebook(main)
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        waitUntil { grid.adapter != null && grid.adapter.count > 0 }
        // Exactly one note: the new notebook held nothing before, so a second save of the widget's
        // note would make the count 2.
        assertEquals(1, grid.adapter.count)
    }

    /** With app lock on, the widget bar's Write waits for the lock; when the lock session service reports, the editor opens as the widget bar's. */
    @Test
    fun writeFromTheWidgetBarUnderAppLockOpensTheEditorForTheWidget() {
        guestOnTheNotebooksGrid()
        val app = RuntimeEnvironment.getApplication()
        // App lock on, as the lock settings leave it.
        val prefs = NoteBookBaseApplication.getInstance().userPreferences
        // Both flags are set, matching the state the lock settings leave.
        prefs.isAppLockEnable = true
        prefs.isLockModeEnable = true
        val host = shadowOf(AppWidgetManager.getInstance(app))
        val id = host.createWidget(WidgetProvider::class.java, R.layout.widgets_bar_layout)
        host.getViewFor(id).findViewById<View>(R.id.add_text_note_bb).performClick()
        val launch = shadowOf(app).nextStartedActivity
        mainScreen.pause().stop()
        val trampoline = Robolectric.buildActivity(WidgetLaunchActivity::class.java, launch).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Flags 0 and start id 1; starting the lock session service is what lets the waiting
        // launch screen go on.
        Robolectric.buildService(SessionLockServiceKt::class.java).create().startCommand(0, 1)
        // generateSequence keeps taking started-for-result entries until one is AddNoteActivity,
        // skipping any other screen started first; when the queue is empty the entry is null, the
        // sequence ends and firstOrNull gives null, so waitUntil tries again.
        fun editor() = generateSequence { shadowOf(trampoline.get()).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == AddNoteActivity::class.java.name }
        var started: ShadowActivity.IntentForResult? = null
        waitUntil { started = editor(); started != null }
        // The default of -1 makes a missing extra fail, so the editor must have been told widget
        // type 1.
        assertEquals(1, started!!.intent.getIntExtra("widgetType", -1))
    }

    /** The home screen binds a notes-list widget; its configuration screen's "All notes" fills it with the guest's notes. */
    @Test
    fun notesWidgetListsTheGuestsNotes() {
        val main = guestOnTheNotebooksGrid()
        openFirstNotebook(main)
        drawANote(main, "Groceries")
        mainScreen.pause().stop()
        // The notes widget is placed only after the note exists and the app is stopped, so its
        // first fill already holds Groceries.
        val (id, config) = placeNotesWidget()
        config.get().findViewById<View>(R.id.widgetAllNotes).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(config.get().isFinishing)
        // Finishing with RESULT_OK is what tells a launcher to keep the widget it just placed.
        assertEquals(Activity.RESULT_OK, shadowOf(config.get()).resultCode)
        val view = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(id)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ALLNOTES_TEXT_ALL_NOTES), view.findViewById<TextView>(R.id.widget_title).text.toString())
        assertEquals(listOf("Groceries"), rows(id).map { it.findViewById<TextView>(R.id.title).text.toString() })

        // Tapping the row (the host's list adapter shows the service's rows) opens the note through the widget's launch screen.
        val list = view.findViewById<ListView>(R.id.widget_listview)
        // The queue is cleared so that the next started activity can only be the row's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        val shown = rows(id)
        // Rows are applied as collection children, whose clicks resolve through the list that
        // holds them, so fresh rows are shown and laid out in the widget's ListView before the
        // tap.
        showInList(list, shown)
        shown[0].findViewById<View>(R.id.container).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val launch = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WidgetLaunchActivityNotes::class.java.name, launch.component!!.className)
        assertEquals("com.zoho.notebook.action.edit_note", launch.action)
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        val trampoline = Robolectric.buildActivity(WidgetLaunchActivityNotes::class.java, launch).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val opened = shadowOf(trampoline.get()).nextStartedActivityForResult
        // Groceries was drawn, so the launch screen opens the hand-draw editor, and the row's
        // noteId arrives there as the id extra.
        assertEquals(com.zoho.notebook.handdraw.HandDrawActivity::class.java.name, opened.intent.component!!.className)
        assertEquals(launch.getLongExtra("noteId", 0), opened.intent.getLongExtra("id", -1))
    }

    /** Choosing a notebook in the widget's configuration keeps it for the widget: its title opens that notebook and its To-do button writes there. */
    @Test
    fun configureSavesTheChosenNotebookAndItsTodoButtonWritesThere() {
        val main = guestOnTheNotebooksGrid()
        val (notebookId, _) = openFirstNotebook(main)
        mainScreen.pause().stop()
        val (id, config) = placeNotesWidget()
        config.get().findViewById<View>(R.id.widgetSelectNotebook).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The notebook chooser's ListView sits inside widgetNotebookListView; performItemClick on
        // position 0 with the adapter's id chooses the first notebook, the one opened above.
        val list = config.get().findViewById<View>(R.id.widgetNotebookListView).findViewsOf(ListView::class.java).single()
        list.performItemClick(list.getChildAt(0), 0, list.adapter.getItemId(0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(config.get().isFinishing)
        // The choice is stored per widget id, and getNotebookIdBasedOnWidgetId reads it back for
        // widget 41.
        assertEquals(notebookId, NoteBookBaseApplication.getInstance().appPreferences.getNotebookIdBasedOnWidgetId(id))
        val app = RuntimeEnvironment.getApplication()
        val view = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id)
        assertEquals("My notebook", view.findViewById<TextView>(R.id.widget_title).text.toString())
        view.findViewById<View>(R.id.widget_title).performClick()
        // The title's click starts NoteBookActivity; built from that intent, it shows
        // NoteGroupFragment with the chosen notebook.
        val home = shadowOf(app).nextStartedActivity
        val opened = Robolectric.buildActivity(NoteBookActivity::class.java, home).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(notebookId, (opened.get().supportFragmentManager.findFragmentByTag("NoteGroupFragment") as NoteGroupFragmentKt).getNoteBookId())
        opened.pause().stop().destroy()
        // The To-do button goes through the notes launch screen, which passes the widget's
        // notebook on to CheckNoteActivity as notebookId.
        view.findViewById<View>(R.id.add_check_note_bb).performClick()
        val launch = shadowOf(app).nextStartedActivity
        assertEquals(WidgetLaunchActivityNotes::class.java.name, launch.component!!.className)
        val trampoline = Robolectric.buildActivity(WidgetLaunchActivityNotes::class.java, launch).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val started = shadowOf(trampoline.get()).nextStartedActivityForResult
        assertEquals(CheckNoteActivity::class.java.name, started.intent.component!!.className)
        assertEquals(notebookId, started.intent.getLongExtra("notebookId", 0))

        // The to-do is written and kept: the launch screen reports it and the widget lists it.
        trampoline.pause().stop()
        val editor = Robolectric.buildActivity(CheckNoteActivity::class.java, started.intent).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val items = editor.get().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.check_list)
        // Each call types into the open item and presses Next, which leaves a new empty item for
        // the following text.
        for (text in listOf("Milk", "Bread")) typeAndGoOn(items, text)
        editor.get().findViewById<android.widget.EditText>(R.id.note_card_action_bar_title_edittext).setText("Shopping")
        editor.get().onBackPressed() // leaves the title
        shadowOf(Looper.getMainLooper()).idle()
        // The second Back saves the checklist and finishes the editor with its result.
        editor.get().onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        handBackToTheLaunchScreen(editor, trampoline, started, R.string.check_note_created)
        // single holds because this notebook held no notes before, so the widget's list has just
        // the new checklist.
        val row = rows(id).single()
        assertEquals("Shopping", row.findViewById<TextView>(R.id.title).text.toString())
    }

    /** A checklist's two open items share their text: ticking the second on the checklist widget ticks that one and keeps the first. */
    @Test
    fun tickingOneOfTwoSameItemsOnTheChecklistWidgetKeepsTheOther() {
        val main = guestOnTheNotebooksGrid()
        openFirstNotebook(main)
        writeAChecklist(main, "Shopping", listOf("Milk", "Milk", "Bread"))
        mainScreen.pause().stop()
        val note = main.getZNoteDataHelper().getAllNotes().single { it.title == "Shopping" }
        // What the widget's row sends for the second open item.
        val tick = Intent(RuntimeEnvironment.getApplication(), TodoWidgetHandler::class.java)
            .putExtra("noteId", note.id).putExtra("todoPosition", 1).putExtra("action", "checkTodo")
        // The handler is an activity without a screen of its own: it acts on the extras and
        // finishes.
        val handler = Robolectric.buildActivity(TodoWidgetHandler::class.java, tick).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(handler.get().isFinishing)
        val items = main.getZNoteDataHelper().getNoteForId(note.id).zTodos.map { it.content to it.checked }
        // Sorted by content and then by checked state (false before true), because the stored
        // order of the items is not fixed; exactly one Milk must be ticked and Bread left open.
        assertEquals(listOf("Bread" to false, "Milk" to false, "Milk" to true), items.sortedWith(compareBy({ it.first }, { it.second })))
    }

    /** The saved note goes back to the widget's launch screen, which tells the user with the toast and finishes. */
    private fun handBackToTheLaunchScreen(editor: ActivityController<out Activity>, trampoline: ActivityController<out Activity>, started: ShadowActivity.IntentForResult, toast: Int) {
        val result = shadowOf(editor.get())
        // The editor must have finished with RESULT_OK; its result code and data are read before
        // it is destroyed.
        assertEquals(Activity.RESULT_OK, result.resultCode)
        editor.pause().stop().destroy()
        // The launch screen is restarted as it would be when the editor closes over it, then
        // receives the result under the intent it started, as onActivityResult would.
        trampoline.restart()
        shadowOf(trampoline.get()).receiveResult(started.intent, result.resultCode, result.resultIntent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(RuntimeEnvironment.getApplication().getString(toast), ShadowToast.getTextOfLatestToast())
        assertTrue(trampoline.get().isFinishing)
    }

    /** The home screen places a notes-list widget; returns its id and its configuration screen. */
    private fun placeNotesWidget(): Pair<Int, org.robolectric.android.controller.ActivityController<WidgetConfigureActivityKotlin>> {
        val app = RuntimeEnvironment.getApplication()
        // The configuration screen takes the host's configure action.
        assertTrue(app.packageManager.queryIntentActivities(Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setPackage(app.packageName), 0)
            .any { it.activityInfo.name == WidgetConfigureActivityKotlin::class.java.name && it.activityInfo.exported })
        // Id 41 is reused by rows and by the per-widget notebook lookup, so both tests that place
        // the widget read the same widget.
        return Pair(41, placeWidget(WidgetProviderNotes::class.java, WidgetConfigureActivityKotlin::class.java, 41))
    }

    private fun rows(id: Int): List<View> {
        val intent = Intent(RuntimeEnvironment.getApplication(), WidgetListViewService::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        // Intent equality ignores extras, so putting the intent's own URI in its data keeps the
        // list-service intents of different widget ids distinct.
        intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
        return widgetRows(WidgetListViewService::class.java, intent)
    }
}
