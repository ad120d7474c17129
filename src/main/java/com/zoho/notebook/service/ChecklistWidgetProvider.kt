/*
 * Renders a home-screen widget that shows one checklist note, chosen per widget id from user
 * preferences, and handles its add, open and refresh taps. onUpdate and onAppWidgetOptionsChanged
 * rebuild each widget through populateWidget, which looks up the note, picks a layout state
 * (premium prompt, note not found, trashed or locked, or the live list) and attaches pending
 * intents. The list rows come from ChecklistWidgetService through a remote adapter. A
 * "refreshTodo" broadcast toggles a progress indicator on every widget, downloads the note through
 * APIUtil, and then asks all list adapters to reload. The mZNote field is shared state:
 * populateWidget sets it and the intent builders read it, so they must run after the lookup in the
 * same call.
 */
package com.zoho.notebook.service

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RemoteViews
import android.widget.Toast

import androidx.compose.runtime.internal.StabilityInferred

import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.WidgetLaunchActivityNotes
import com.zoho.notebook.appwidget.handler.TodoWidgetHandler
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.paid_framework.PaidFrameworkUtils

@StabilityInferred(parameters = 0)
class ChecklistWidgetProvider : AppWidgetProvider() {

    /**
     * Note of the most recent populateWidget call; when onUpdate loops over several ids it ends up
     * holding the last widget's note, and the pending-intent builders and updateWidget read
     * whatever it holds at that moment.
     */
    var mZNote: ZNote? = null

    /**
     * Widget id carried by the last "refreshTodo" broadcast, or INVALID_APPWIDGET_ID when the
     * intent had none; showRefreshAnimation uses it to pick which note to download.
     */
    private var refreshWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID

    /**
     * Resolved on first use from the application instance, so no data-helper lookup happens until
     * a widget is populated or refreshed.
     */
    val zNoteDataHelper: ZNoteDataHelper by lazy {
        NoteBookApplication.getInstance().getzNoteDataHelper()
    }

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray) {
        for (i in appWidgetIds.indices) {
            populateWidget(context, appWidgetManager, appWidgetIds[i])
        }
        // Runs after every widget has its remote adapter set, so each list's factory reloads its
        // rows for the note now mapped to that widget.
        appWidgetManager?.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.checklistItems)
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    fun updateAppWidget(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray) {
        // Public entry that simply reruns the onUpdate path for the given ids.
        onUpdate(context, appWidgetManager, appWidgetIds)
    }

    fun populateWidget(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetId: Int) {
        val intent = Intent(context, ChecklistWidgetService::class.java)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Gives each widget's adapter intent its own data.
        intent.data = Uri.parse("widget://refresh/$appWidgetId")

        // The widget counts as premium when the notecard widget feature is enabled; a guest
        // account on a non-"ps" variant is forced to premium just below.
        var isPremiumUser = PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.notecard.widget")
        /*
         * Exception case for non-ps variant with guest account.
         */
        if (CommonUtils.isNonPsVariant("ps") && AccountUtil().isGuest) {
            isPremiumUser = true
        }

        // RemoteViews are built fresh on each call, so any view whose visibility a branch does not
        // set keeps the default from checklist_note_widget (for example refreshContainer and
        // empty_view in the non-premium branch).
        val views = RemoteViews(context?.packageName, R.layout.checklist_note_widget)
        views.setRemoteAdapter(R.id.checklistItems, intent)
        views.setEmptyView(R.id.checklistItems, R.id.empty_view)

        val noteId = NoteBookBaseApplication.getInstance().getUserPreferences().getNoteIdBasedOnWidgetId(appWidgetId);
        // A missing mapping or deleted note leaves mZNote null, which falls through to the "note
        // not found" branch below because its template type is then null.
        mZNote = zNoteDataHelper.getNoteForId(noteId)

        if (!isPremiumUser) {
            views.setViewVisibility(R.id.premiumBadge, View.VISIBLE)
            views.setViewVisibility(R.id.noteStatus, View.VISIBLE)
            views.setViewVisibility(R.id.noteContainer, View.GONE)
            views.setViewVisibility(R.id.noteTitle, View.GONE)
            views.setViewVisibility(R.id.addTodo, View.GONE)

            if (AccountUtil().isGuest) {
                views.setTextViewText(R.id.noteStatus, context?.getString(R.string.checklist_widget_premium_desc_guest))
            } else {
                views.setTextViewText(R.id.noteStatus, context?.getString(R.string.checklist_widget_premium_desc))
            }
        } else {
            views.setViewVisibility(R.id.premiumBadge, View.GONE)

            // Only notes whose template type is exactly "note/checklist" get the list layout; any
            // other type, or a null note, shows note_not_found.
            if (mZNote?.zNoteTypeTemplate?.type == "note/checklist") {
                // A note without a color falls back to white, which counts as bright, so the title
                // and icons turn black; a dark note color gives white ones.
                val color = mZNote?.color ?: Color.WHITE
                val isBrightColor = ColorUtil.isBrightColor(color)

                if (mZNote?.title.isNullOrEmpty()) {
                    views.setViewVisibility(R.id.noteTitle, View.GONE)
                } else {
                    views.setTextViewText(R.id.noteTitle, mZNote?.title)
                    views.setTextColor(R.id.noteTitle, if (isBrightColor) Color.BLACK else Color.WHITE)
                }

                views.setImageViewResource(R.id.addTodo, if (isBrightColor) R.drawable.ic_add_black_24dp else R.drawable.ic_add_white_24dp)
                views.setImageViewResource(R.id.refreshTodo, R.drawable.ic_refresh)
                views.setInt(R.id.refreshTodo, "setColorFilter", if (isBrightColor) Color.BLACK else Color.WHITE)

                // The setter name called on rootContainer and empty_view is read from a string
                // resource and receives the note color as its int argument.
                views.setInt(R.id.rootContainer, context?.getString(R.string.widgetBackgroundColor), color)
                views.setInt(R.id.empty_view, context?.getString(R.string.widgetBackgroundColor), color)
                // Resets the list to its first row on every repopulate.
                views.setScrollPosition(R.id.checklistItems, 0)

                // Trashed, locked and app-lock states all hide the list and show a status line
                // instead; when a note is both trashed and locked, the trashed message wins.
                if (isNoteTrashed(mZNote) || isNeedToShowLockActivity(mZNote) || NoteBookBaseApplication.getInstance().userPreferences.isAppLockEnable) {
                    views.setViewVisibility(R.id.empty_view, View.GONE)
                    views.setViewVisibility(R.id.noteStatus, View.VISIBLE)
                    views.setViewVisibility(R.id.noteContainer, View.GONE)
                    views.setViewVisibility(R.id.noteTitle, View.GONE)
                    views.setViewVisibility(R.id.addTodo, View.GONE)
                    views.setViewVisibility(R.id.refreshContainer, View.GONE)

                    if (isNoteTrashed(mZNote)) {
                        views.setTextViewText(R.id.noteStatus, context?.getString(R.string.notecard_trashed))
                    } else {
                        views.setTextViewText(R.id.noteStatus, context?.getString(R.string.note_card_locked))
                    }
                } else {
                    views.setViewVisibility(R.id.empty_view, View.GONE)
                    views.setViewVisibility(R.id.noteStatus, View.GONE)
                    views.setViewVisibility(R.id.noteContainer, View.VISIBLE)
                    views.setViewVisibility(R.id.addTodo, View.VISIBLE)
                    views.setViewVisibility(R.id.refreshContainer, View.VISIBLE)
                    // Re-checks the title here because the live branch must restore visibility
                    // explicitly on fresh RemoteViews; an empty or null title stays hidden.
                    views.setViewVisibility(R.id.noteTitle, if (mZNote?.title.isNullOrEmpty()) View.GONE else View.VISIBLE)
                }
            } else {
                views.setViewVisibility(R.id.empty_view, View.GONE)
                views.setViewVisibility(R.id.noteStatus, View.VISIBLE)
                views.setViewVisibility(R.id.noteContainer, View.GONE)
                views.setViewVisibility(R.id.noteTitle, View.GONE)
                views.setViewVisibility(R.id.addTodo, View.GONE)
                views.setViewVisibility(R.id.refreshContainer, View.GONE)
                views.setTextViewText(R.id.noteStatus, context?.getString(R.string.note_not_found))
            }
        }

        // Set in every state, so list rows can always merge their fill-in intents into the
        // template, even when the list itself is hidden.
        setPendingIntentTemplate(context, views, appWidgetId)

        if (isPremiumUser) {
            if (!isNoteTrashed(mZNote)) {
                val pendingIntent = getPendingIntent(context, appWidgetId)
                views.setOnClickPendingIntent(R.id.noteTitle, pendingIntent)
                views.setOnClickPendingIntent(R.id.noteStatus, pendingIntent)
                views.setOnClickPendingIntent(R.id.empty_view, pendingIntent)
                views.setOnClickPendingIntent(R.id.addTodo, getTodoPendingIntent(context, appWidgetId))
                views.setOnClickPendingIntent(R.id.refreshTodo, getRefreshPendingIntent(context, appWidgetId))
            } else {
                // Creating the same edit-note pending intent and cancelling it revokes one that an
                // earlier update attached for this widget, so a trashed note can no longer be
                // opened from it.
                getPendingIntent(context, appWidgetId).cancel()
            }
        } else {
            // Non-premium widgets route both the status text and the badge to the subscribe flow
            // instead of any note action.
            getWidgetSubscribeIntent(context, appWidgetId).apply {
                views.setOnClickPendingIntent(R.id.noteStatus, this)
                views.setOnClickPendingIntent(R.id.premiumBadge, this)
            }
        }

        appWidgetManager?.updateAppWidget(appWidgetId, views)
    }

    private fun setPendingIntentTemplate(context: Context?, views: RemoteViews, appWidgetId: Int) {
        val redirectIntent = Intent(context, TodoWidgetHandler::class.java)
        // Every intent built here tags itself as widget type 4 alongside the widget id and note
        // id.
        redirectIntent.putExtra("widgetType", 4)
        redirectIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        redirectIntent.putExtra("noteId", mZNote?.id)
        // Mutable so each row's fill-in intent can add its own extras; the request code is the
        // widget id, keeping templates of different widgets apart.
        val redirectPendingIntent = PendingIntent.getActivity(context, appWidgetId, redirectIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)

        views.setPendingIntentTemplate(R.id.checklistItems, redirectPendingIntent)
    }

    private fun getTodoPendingIntent(context: Context?, appWidgetId: Int): PendingIntent {
        val redirectIntent = Intent(context, TodoWidgetHandler::class.java)
        redirectIntent.putExtra("noteId", mZNote?.id)
        redirectIntent.action = "addTodo"

        // Shares the widget-id request code with the template, but the "addTodo" action makes it a
        // distinct pending intent, so FLAG_UPDATE_CURRENT does not overwrite the template.
        return PendingIntent.getActivity(context, appWidgetId, redirectIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun getPendingIntent(context: Context?, appWidgetId: Int): PendingIntent {
        val intent = Intent(context, WidgetLaunchActivityNotes::class.java)
        intent.action = "com.zoho.notebook.action.edit_note"
        intent.putExtra("widgetType", 4)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Opening the note starts a new task and clears any activities already in it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("noteId", mZNote?.id)
        return PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun getRefreshPendingIntent(context: Context?, appWidgetId: Int): PendingIntent {
        val intent = Intent(context, ChecklistWidgetProvider::class.java)
        intent.putExtra("noteId", mZNote?.id)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        intent.action = "refreshTodo"
        // Offsets the request code by 1000 (widget 7 gets 1007) so the refresh broadcast never
        // matches one of the widget-id coded intents above.
        return PendingIntent.getBroadcast(context, appWidgetId + 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun getWidgetSubscribeIntent(context: Context?, appWidgetId: Int): PendingIntent {
        val intent = Intent(context, TodoWidgetHandler::class.java)
        intent.putExtra("noteId", mZNote?.id)
        intent.action = "todoWidgetSubscribe"
        return PendingIntent.getActivity(context, appWidgetId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    override fun onAppWidgetOptionsChanged(context: Context?, appWidgetManager: AppWidgetManager?,
                                           appWidgetId: Int, newOptions: Bundle?) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // Rebuilds the whole widget after a resize or other option change, not just the changed
        // part.
        populateWidget(context, appWidgetManager, appWidgetId)
    }

    private fun isNoteTrashed(note: ZNote?): Boolean {
        // A note counts as trashed when its own trashed or removed flag is set, or when its
        // notebook is removed or trashed; a null note is never trashed.
        return note != null && (note.trashed!! || note.removed!! || isNotebookTrashed(note))
    }

    private fun isNoteBookLocked(zNote: ZNote?): Boolean {
        // Returns false without querying the helper when the note or its notebook id is null.
        return zNote != null && zNote.notebookId != null && zNoteDataHelper.isNotebookLocked(zNote.notebookId!!)
    }

    private fun isNeedToShowLockActivity(note: ZNote?): Boolean {
        // True when the note itself is locked or its notebook is locked.
        return note != null && (note.isLocked!! || isNoteBookLocked(note))
    }

    private fun isNotebookTrashed(zNote: ZNote?): Boolean {
        return zNote != null && zNote.notebookId != null && zNoteDataHelper.isNotebookRemovedOrTrashed(zNote.notebookId!!)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // The base class first dispatches standard widget broadcasts to onUpdate and the other
        // callbacks, so an update broadcast both repopulates the widgets and then reaches
        // updateWidget in the else branch.
        super.onReceive(context, intent)
        if (intent == null) {
            return
        }
        if (intent.action == "refreshTodo") {
            refreshWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            showRefreshAnimation(context)
        } else {
            updateWidget(context)
        }
    }

    internal fun updateWidget(context: Context?) {
        if (context == null) {
            return
        }
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context, ChecklistWidgetProvider::class.java)
        val widgetIds = appWidgetManager.getAppWidgetIds(componentName)
        // Triggers a data reload for the list of every widget bound to this provider, not only the
        // one that was tapped.
        appWidgetManager.notifyAppWidgetViewDataChanged(widgetIds, R.id.checklistItems)
        val accountUtil = AccountUtil()
        if (accountUtil.isGuest || accountUtil.isLoggedIn){
            // Refreshes whatever note mZNote holds in this instance, and only when the user is a
            // guest or logged in.
            zNoteDataHelper.refreshNote(mZNote)
        }
    }

    private fun showRefreshAnimation(context: Context) {
        // Shows the progress indicator on all widgets before the download starts; each exit path
        // below hides it again.
        showRefreshProgress(context, true)
        
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context, ChecklistWidgetProvider::class.java)
        val widgetIds = appWidgetManager.getAppWidgetIds(componentName)
        
        if (widgetIds.isNotEmpty()) {
            // The tapped widget's note is downloaded, falling back to the first bound widget when
            // no widget id came with the intent; the progress indicator is still toggled on all of
            // them.
            val widgetId = if (widgetIds.contains(refreshWidgetId)) refreshWidgetId else widgetIds[0]
            // The note is found through the same widget-to-note mapping that populateWidget uses.
            val noteId = NoteBookBaseApplication.getInstance().userPreferences.getNoteIdBasedOnWidgetId(widgetId)
            val zNote = zNoteDataHelper.getNoteForId(noteId)
            
            if (zNote != null) {
                downloadNoteFromAPI(context, zNote)
            } else {
                showRefreshProgress(context, false)
            }
        }
    }

    private fun downloadNoteFromAPI(context: Context, zNote: ZNote) {
        val apiUtil = APIUtil(context, zNoteDataHelper)
        apiUtil.downloadNoteDeferred(zNote, object : APIUtil.APIUtilAdapter() {
            override fun onSuccess() {
                // Both callbacks post to the main looper, so the widget updates and the toast run
                // on the main thread whichever thread APIUtil calls back on.
                Handler(Looper.getMainLooper()).post {
                    showRefreshProgress(context, false)
                    updateWidget(context)
                }
            }
            
            override fun onFailure(code: Int) {
                Handler(Looper.getMainLooper()).post {
                    // The failure code is not used; every failure shows the same fixed message.
                    showRefreshToast(context, "Failed to refresh note")
                    showRefreshProgress(context, false)
                }
            }
        })
    }

    internal fun showRefreshProgress(context: Context?, show: Boolean) {
        if (context == null) return
        
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context, ChecklistWidgetProvider::class.java)
        val widgetIds = appWidgetManager.getAppWidgetIds(componentName)
        
        widgetIds.forEach { widgetId ->
            val views = RemoteViews(context.packageName, R.layout.checklist_note_widget)
            
            if (show) {
                views.setViewVisibility(R.id.refreshTodo, View.GONE)
                views.setViewVisibility(R.id.refreshProgress, View.VISIBLE)
            } else {
                views.setViewVisibility(R.id.refreshTodo, View.VISIBLE)
                views.setViewVisibility(R.id.refreshProgress, View.GONE)
            }
            
            // A partial update merges only these two visibility changes, leaving the title, colors
            // and intents from populateWidget in place.
            appWidgetManager.partiallyUpdateAppWidget(widgetId, views)
        }
    }

    /**
     * Defaults to a generic refreshed message when the caller passes none.
     */
    internal fun showRefreshToast(context: Context?, message: String = "Widget refreshed") {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

}
