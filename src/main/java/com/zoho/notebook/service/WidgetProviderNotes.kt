/*
 * Builds and refreshes the notes home-screen widget, one RemoteViews tree per widget instance. On
 * each update or resize, setWidgetView chooses a compact or full layout from the widget's minimum
 * height. The full layout gets a title, a list filled by WidgetListViewService, an app-lock
 * overlay and a row-click template. Both layouts get note-creation buttons and an assistant
 * button. Every non-null broadcast also tells all instances that their list data changed. Request
 * codes are the widget id, 10000 plus the id and 20000 plus the id, so intents for different
 * widgets and purposes stay apart.
 */
package com.zoho.notebook.service

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews

import androidx.compose.runtime.internal.StabilityInferred

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.activities.WidgetLaunchActivityNotes
import com.zoho.notebook.db.NoteConstants
import com.zoho.notebook.ia.AssistantOptionsActivity
import com.zoho.notebook.nb_core.NoteBookBaseApplication

@StabilityInferred(parameters = 0)
class WidgetProviderNotes : AppWidgetProvider() {

    private var mContext: Context? = null

    /**
     * Builds a quick-add launch for WidgetLaunchActivityNotes using the widget id as request code.
     * The five add buttons share that code and differ only by action, which keeps their
     * PendingIntents distinct under FLAG_UPDATE_CURRENT.
     */
    private fun getActivity(context: Context, action: String, appWidgetId: Int): PendingIntent {
        val intent = Intent(context, WidgetLaunchActivityNotes::class.java)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        intent.action = action
        intent.putExtra("widgetType", 2)
        // NEW_TASK together with CLEAR_TASK starts the launch activity in a fresh task instead of
        // on top of an existing one.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        return PendingIntent.getActivity(
            context,
            appWidgetId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * The 10000 offset keeps this intent from sharing a request code with the per-widget launches
     * built from the bare widget id.
     */
    private fun getNotebookAIPendingIntent(context: Context, appWidgetId: Int): PendingIntent {
        val intent = Intent(context, AssistantOptionsActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("notebookId", -1L)
        intent.putExtra("FROM_FAB_BUTTON", true)
        return PendingIntent.getActivity(
            context,
            10000 + appWidgetId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun getRemoteViews(context: Context, newOptions: Bundle): RemoteViews {
        return if (isSmallWidgetLayout(newOptions)) {
            RemoteViews(context.packageName, R.layout.widgets_bar_layout_notes_small)
        } else {
            RemoteViews(context.packageName, R.layout.widgets_bar_layout_notes)
        }
    }

    /**
     * The FAVOURITES constant is checked before ALL_NOTES. Any other id adds a notebook extra only
     * when positive, so zero or another negative value opens NoteBookActivity with just
     * isFromShortcut.
     */
    private fun getTitleClickPendingIntent(context: Context, appWidgetId: Int, associateId: Long): PendingIntent {
        val intent = Intent(context, NoteBookActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("isFromShortcut", true)
        when (associateId) {
            NoteConstants.WIDGET_FAVOURITES -> intent.putExtra("openFavouritesFromWidget", true)
            NoteConstants.WIDGET_ALL_NOTES -> intent.putExtra("notebookId", -1L)
            else -> if (associateId > 0) intent.putExtra("notebookId", associateId)
        }
        return PendingIntent.getActivity(
            context,
            20000 + appWidgetId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * A widget is compact when its minimum height fits one cell. A missing option reads as 0,
     * which gives one cell and therefore the small layout.
     */
    private fun isSmallWidgetLayout(options: Bundle): Boolean {
        val height = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
        return getCellsForSize(height) == 1
    }

    private fun setPendingIntentTemplate(context: Context, views: RemoteViews, appWidgetId: Int) {
        val editIntent = Intent(context, WidgetLaunchActivityNotes::class.java)
        editIntent.action = "com.zoho.notebook.action.edit_note"
        editIntent.putExtra("widgetType", 2)
        editIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // This shares the widget id as request code with getActivity, but the edit action keeps
        // the two PendingIntents apart.
        val launchPendingIntent = PendingIntent.getActivity(
            context,
            appWidgetId,
            editIntent,
            // Mutable: each row's fill-in intent (its noteId) is merged into this template when tapped.
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        views.setPendingIntentTemplate(R.id.widget_listview, launchPendingIntent)
    }

    /**
     * Compact widgets skip the title, list, lock and template setup entirely and get only the
     * buttons before the views are pushed.
     */
    private fun setWidgetView(appwidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle, context: Context) {
        val isPuttReminder: String?
        val remoteViews = getRemoteViews(context, newOptions)

        if (!isSmallWidgetLayout(newOptions)){
            val notebookId = NoteBookBaseApplication.getInstance().appPreferences.getNotebookIdBasedOnWidgetId(appWidgetId)
            isPuttReminder = when {
                notebookId == NoteConstants.WIDGET_ALL_NOTES -> {
                    // If the string lookup throws, a fixed English label is used so the title is
                    // never left unset.
                    try {
                        context.getString(R.string.ALLNOTES_TEXT_ALL_NOTES)
                    } catch (ignore: Exception){
                        "All notecards"
                    }
                }
                notebookId == NoteConstants.WIDGET_FAVOURITES -> {
                    try {
                        context.getString(R.string.favourites_text)
                    } catch (ignore: Exception){
                        "Favorites"
                    }
                }
                // The stored id is positive for a real notebook. A missing data helper or a null
                // title both fall back to "Notes".
                notebookId > 0 -> NoteBookApplication.getInstance().getzNoteDataHelper()?.getNotebookTitle(notebookId) ?: "Notes"
                else -> "Notes"
            }

            remoteViews.setTextViewText(R.id.widget_title, isPuttReminder)
            remoteViews.setOnClickPendingIntent(R.id.widget_title, getTitleClickPendingIntent(context, appWidgetId, notebookId))

            // Set up the intent that starts the WidgetListViewService, which will
            // provide the views for this collection.
            val intent = Intent(context, WidgetListViewService::class.java)
            // Add the app widget ID to the intent extras.
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // Encoding the intent, extras included, into its own data URI makes intents for
            // different widget ids compare unequal. Without it, the system could reuse one list
            // adapter for every widget instance.
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            // Attach the remote adapter to the list view.
            //noinspection deprecation
            remoteViews.setRemoteAdapter(R.id.widget_listview, intent)

            remoteViews.setEmptyView(R.id.widget_listview, R.id.widget_empty_txtview)

            val userPreferences = NoteBookBaseApplication.getInstance().userPreferences
            // With the app lock on, both the list and the empty text are hidden and only the
            // status view shows, so no note content reaches the home screen.
            if (userPreferences.isAppLockEnable) {
                remoteViews.setViewVisibility(R.id.widgetStatus, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.widget_empty_txtview, View.GONE)
                remoteViews.setViewVisibility(R.id.widget_listview, View.GONE)
            } else {
                remoteViews.setViewVisibility(R.id.widgetStatus, View.GONE)
                remoteViews.setViewVisibility(R.id.widget_listview, View.VISIBLE)
            }

            setPendingIntentTemplate(context, remoteViews, appWidgetId);
        }

        remoteViews.setOnClickPendingIntent(R.id.add_text_note_bb, getActivity(context, "com.zoho.notebook.action.add_text", appWidgetId))
        remoteViews.setOnClickPendingIntent(R.id.add_check_note_bb, getActivity(context, "com.zoho.notebook.action.add_check", appWidgetId))
        remoteViews.setOnClickPendingIntent(R.id.add_audio_note_bb, getActivity(context, "com.zoho.notebook.action.add_audio", appWidgetId))
        remoteViews.setOnClickPendingIntent(R.id.add_image_note_bb, getActivity(context, "com.zoho.notebook.action.add_image", appWidgetId))
        remoteViews.setOnClickPendingIntent(R.id.add_sketch_note_bb, getActivity(context, "com.zoho.notebook.action.add_sketch", appWidgetId))

        val userPrefs = NoteBookBaseApplication.getInstance().userPreferences
        // The assistant button is visible only when both preferences allow it. The click intent is
        // attached either way.
        val shouldShowNotebookAiButton = userPrefs.isNbAiAllowed && userPrefs.isNotebookAIAvailable
        remoteViews.setViewVisibility(
            R.id.add_notebook_ai_bb,
            if (shouldShowNotebookAiButton) View.VISIBLE else View.GONE
        )
        remoteViews.setOnClickPendingIntent(
            R.id.add_notebook_ai_bb,
            getNotebookAIPendingIntent(context, appWidgetId)
        )

        // This replaces the whole view tree for the widget, so every setting made above must be
        // applied on each call.
        appwidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }

    /**
     * Asks the list service of every instance of this provider to reload its rows. A null context
     * does nothing.
     */
    private fun updateWidget(context: Context?) {
        if (context == null) return
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context, WidgetProviderNotes::class.java)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.widget_listview)
    }

    /**
     * A resize can change the compact/full choice, so the views are rebuilt from the new options.
     */
    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        setWidgetView(appWidgetManager, appWidgetId, newOptions, context)
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    /**
     * The base class first routes standard widget broadcasts such as updates to the callbacks
     * below. After that, any non-null intent also triggers a list data refresh.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        if (intent == null) return
        updateWidget(context)
    }

    /**
     * Each widget is rebuilt using its own stored options, so each one keeps the layout that
     * matches its current size.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        mContext = context
        if (appWidgetIds.isNotEmpty()) {
            for (appWidgetId in appWidgetIds) {
                val options  = appWidgetManager.getAppWidgetOptions(appWidgetId);
                setWidgetView(appWidgetManager, appWidgetId, options, context)
            }
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        onUpdate(context, appWidgetManager, appWidgetIds)
    }

    companion object {
        /**
         * Counts whole cells that fit a height: n-cell widgets need 70n-30, so n starts at 2 and
         * stops at the first n whose threshold reaches the size. For example, 100 or 110 gives 1,
         * while 150 passes 110, stops at 180 and gives 2.
         */
        private fun getCellsForSize(size: Int): Int {
            var n = 2
            while (70 * n - 30 < size) {
                ++n
            }
            return n - 1
        }
    }
}
