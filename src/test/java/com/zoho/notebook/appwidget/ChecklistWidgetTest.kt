package com.zoho.notebook.appwidget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.CheckNoteActivity
import com.zoho.notebook.adapters.RecyclerListAdapter
import com.zoho.notebook.appwidget.handler.TodoWidgetHandler
import com.zoho.notebook.service.ChecklistWidgetProvider
import com.zoho.notebook.service.ChecklistWidgetService
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.zusermodel.FeatureMetaData
import com.zoho.notebook.sync.SignedInUser
import com.zoho.notebook.widgets.gridview.ZNGridView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChecklistWidgetTest : SignedInUser() {

    /**
     * A signed-in user whose plan holds the checklist widget writes a checklist in a notebook and chooses it in the checklist widget's configuration; the widget
     * lists its open items, and ticking one there ticks it in the note, which opens in the app with it done.
     * (A guest of this build gets the widget's premium prompt instead of the note.)
     */
    @Test
    fun anItemTickedOnTheChecklistWidgetIsTickedInTheNote() {
        signInFromOnboarding()
        waitUntil { notesApi.items("notebooks").isNotEmpty() }
        mainScreen.pause().stop().destroy()
        val (_, main) = launchFromIcon()
        // The account's plan holds the checklist widget (the test's own setting, kept as the app keeps a fetched plan's).
        NoteBookApplication.getInstance().getzNoteDataHelper().paidPlanHelper.saveFeatureMeta(FeatureMetaData(
            feature_id = "com.zoho.notebook.notecard.widget", feature_name = "Checklist widget", type = "PRIMARY", source = "PAID",
            ownerZuid = AccountUtil().getZUID()!!.toLong()))
        val (_, notes) = openFirstNotebook(main)
        writeAChecklist(main, "Shopping", listOf("Milk", "Bread"))
        mainScreen.pause().stop()

        // The launcher places the checklist widget; its configuration lists the checklist, which is tapped.
        val app = RuntimeEnvironment.getApplication()
        val id = 42
        val config = placeWidget(ChecklistWidgetProvider::class.java, ChecklistWidgetConfigureActivity::class.java, id)
        val choices = config.get().findViewById<ZNGridView>(R.id.noteGridView)
        waitUntil { choices.adapter != null && choices.childCount > 0 && choices.getChildAt(0).width > 0 }
        assertEquals(1, choices.adapter.count)
        tap(choices, choices.getChildAt(0))
        assertTrue(config.get().isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(config.get()).resultCode)
        val view = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id)
        assertEquals("Shopping", view.findViewById<TextView>(R.id.noteTitle).text.toString())
        val shown = rows(id)
        assertEquals(listOf("Milk", "Bread"), shown.map { it.findViewById<TextView>(R.id.todoText).text.toString() })

        // Ticking "Milk" on the widget: the host's list shows the service's rows, and the row's
        // box fills in the widget's click template, which opens the widget's handler.
        val list = view.findViewById<ListView>(R.id.checklistItems)
        showInList(list, shown)
        shadowOf(app).clearNextStartedActivities()
        shown[0].findViewById<View>(R.id.todoStatus).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val launch = shadowOf(app).nextStartedActivity
        assertEquals(TodoWidgetHandler::class.java.name, launch.component!!.className)
        val handler = Robolectric.buildActivity(TodoWidgetHandler::class.java, launch).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(handler.get().isFinishing)
        handler.pause().stop().destroy()
        assertEquals(listOf("Bread"), rows(id).map { it.findViewById<TextView>(R.id.todoText).text.toString() })

        // Back in the app, the note opens with "Milk" done.
        mainScreen.restart().resume()
        val grid = notes.requireView().findViewById<GridView>(R.id.note_card_grid_view)
        waitUntil { grid.adapter != null && grid.adapter.count > 0 && grid.childCount > 0 && grid.getChildAt(0).width > 0 }
        tap(grid, grid.getChildAt(0))
        val reopened = shadowOf(main).nextStartedActivity
        assertEquals(CheckNoteActivity::class.java.name, reopened.component!!.className)
        val again = Robolectric.buildActivity(CheckNoteActivity::class.java, reopened).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val checks = again.findViewById<RecyclerView>(R.id.check_list)
        val ticks = (0 until checks.childCount).map { checks.getChildViewHolder(checks.getChildAt(it)) as RecyclerListAdapter.ItemViewHolder }
            .filter { it.editText != null && !it.editText.text.isNullOrEmpty() }
            .associate { it.editText.text.toString() to it.checkBox.isChecked }
        assertEquals(mapOf("Milk" to true, "Bread" to false), ticks)
    }

    private fun rows(id: Int): List<View> {
        val intent = Intent(RuntimeEnvironment.getApplication(), ChecklistWidgetService::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        intent.data = Uri.parse("widget://refresh/$id")
        return widgetRows(ChecklistWidgetService::class.java, intent)
    }
}
