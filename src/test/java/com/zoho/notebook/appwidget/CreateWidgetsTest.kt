package com.zoho.notebook.appwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zoho.notebook.AppUser
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.AddNoteActivity
import com.zoho.notebook.activities.WidgetLaunchActivityNotes
import com.zoho.notebook.appwidget.glance.NotebookAIWidgetReceiver
import com.zoho.notebook.appwidget.glance.WriteNoteWidgetReceiver
import com.zoho.notebook.ia.AssistantOptionsActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The one-tap create widgets (Glance): placed on the home screen, a widget's button starts what it names. */
@RunWith(RobolectricTestRunner::class)
class CreateWidgetsTest : AppUser() {

    /** On a device an application without android:process runs in the process named after its package; WorkManager runs Glance's sessions there. */
    @Before
    fun defaultProcess() {
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.processName = app.packageName
    }

    /**
     * Write opens the text editor through the widgets' launch screen; Ask opens the assistant on all notes, and once
     * Notebook AI is turned off (in its settings) tells the user to enable it. Each is its own widget, drawn by its
     * Glance session. One test: Glance's sessions run on the WorkManager of the process's first Application.
     */
    @Test
    fun theWriteAndAskWidgetsStartWhatTheyName() {
        guestOnTheNotebooksGrid()
        val write = placeGlanceWidget(WriteNoteWidgetReceiver::class.java, 51)
        assertEquals(listOf("Write"), texts(write))
        val launch = tapTheButton(write)!!
        assertEquals(WidgetLaunchActivityNotes::class.java.name, launch.component!!.className)
        assertEquals("com.zoho.notebook.action.add_text", launch.action)
        mainScreen.pause().stop()
        val trampoline = Robolectric.buildActivity(WidgetLaunchActivityNotes::class.java, launch).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(AddNoteActivity::class.java.name, shadowOf(trampoline.get()).nextStartedActivityForResult.intent.component!!.className)

        val ask = placeGlanceWidget(NotebookAIWidgetReceiver::class.java, 52)
        assertEquals(listOf("Ask"), texts(ask))
        val assistant = tapTheButton(ask)!!
        assertEquals(AssistantOptionsActivity::class.java.name, assistant.component!!.className)
        assertEquals(-1L, assistant.getLongExtra("notebookId", 0))
        NoteBookApplication.getInstance().userPreferences.isNotebookAIAvailable = false
        assertEquals(null, tapTheButton(ask))
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.enable_notebook_ai_desc), ShadowToast.getTextOfLatestToast())
    }

    /** What a launcher does: binds the id to the receiver the manifest declares and sends it the update; returns the view the widget's session drew. */
    private fun placeGlanceWidget(receiver: Class<out AppWidgetProvider>, id: Int): View {
        val app = RuntimeEnvironment.getApplication()
        val manager = AppWidgetManager.getInstance(app)
        val component = ComponentName(app, receiver)
        // Robolectric hands an explicit broadcast to every receiver of its action; on a device the update
        // reaches its own provider only, so the app's other widget receivers step aside while it is sent.
        val others = shadowOf(app).registeredReceivers.filter { it.broadcastReceiver is AppWidgetProvider && !receiver.isInstance(it.broadcastReceiver) }
        others.forEach { app.unregisterReceiver(it.broadcastReceiver) }
        shadowOf(manager).setAllowedToBindAppWidgets(true)
        assertTrue(manager.bindAppWidgetIdIfAllowed(id, component))
        shadowOf(manager).putWidgetInfo(id, AppWidgetProviderInfo().apply { provider = component; minWidth = 57; minHeight = 57 })
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        waitUntil { texts(shadowOf(manager).getViewFor(id)).isNotEmpty() }
        others.forEach { app.registerReceiver(it.broadcastReceiver, it.intentFilter) }
        return shadowOf(manager).getViewFor(id)
    }

    /** Taps the widget's button; returns the screen it starts, or null when it shows a toast instead. */
    private fun tapTheButton(widget: View): Intent? {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).clearNextStartedActivities()
        ShadowToast.reset()
        fun button(v: View): View? = if (v.hasOnClickListeners()) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { button(g.getChildAt(it)) } }
        button(widget)!!.performClick()
        var launch: Intent? = null
        waitUntil { launch = shadowOf(app).nextStartedActivity; launch != null || ShadowToast.shownToastCount() > 0 }
        return launch
    }

    private fun texts(v: View?): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
