package com.zoho.notebook.service

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.appwidget.handler.TodoWidgetHandler
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.models.Check
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote

class ChecklistWidgetService : RemoteViewsService() {

    class ChecklistWidgetViewFactory(var mContext: Context, intent: Intent?) : RemoteViewsFactory {

        /**
         * Loaded note; null until a load finds a note for mNoteId, and while null the rows fall
         * back to a white background.
         */
        var mNote: ZNote? = null
        /**
         * Stays -1 when the intent carried no widget id, and onCreate then loads nothing.
         */
        private var mNoteId: Long = -1
        val zNoteDataHelper: ZNoteDataHelper by lazy {
            NoteBookApplication.getInstance().getzNoteDataHelper()
        }
        var mWidgetId: Int = -1
        /**
         * Rows shown by the widget, rebuilt from scratch on each refresh so items are not appended
         * twice.
         */
        var mCheckItems: ArrayList<Check> = ArrayList()

        init {
            // A -1 result means the extra was absent; only a real widget id is looked up to find
            // its note id.
            mWidgetId = intent?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)!!
            if (mWidgetId != -1) {
                mNoteId = NoteBookBaseApplication.getInstance().userPreferences.getNoteIdBasedOnWidgetId(mWidgetId)
            }
        }

        override fun getCount(): Int {
            return mCheckItems.size
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Ids are plain list positions, so the host treats them as unstable and rebinds rows by
         * position after each refresh.
         */
        override fun hasStableIds(): Boolean {
            return false
        }

        override fun getLoadingView(): RemoteViews? {
            // Null lets the widget host show its default loading row.
            return null
        }

        override fun getViewAt(position: Int): RemoteViews? {
            // Guards against a position past the current list, e.g. row 3 requested after a
            // refresh shrank the list to 2 items; such a row yields null.
            if (position < mCheckItems.size) {
                val item: Check = mCheckItems[position]
                val views: RemoteViews = RemoteViews(mContext.packageName, R.layout.checklist_widget_item)
                val mColor : Int = mNote?.color ?: Color.WHITE
                // Brightness of the note colour selects dark icons and black text on light notes,
                // and white ones on dark notes.
                val isBright : Boolean = ColorUtil.isBrightColor(mColor)
                // The name of the method invoked on the container is read from a string resource
                // rather than written inline.
                views.setInt(R.id.itemContainer, mContext.getString(R.string.widgetBackgroundColor), mColor)
                views.setTextViewText(R.id.todoText, item.text)
                if (item.isChecked) {
                    views.setImageViewResource(R.id.todoStatus,if (isBright) R.drawable.ic_check_box_black_24dp else R.drawable.ic_check_box_white_24dp)
                    // setPaintFlags replaces all flags at once, so anti-aliasing is set again in
                    // both branches alongside strike-through.
                    views.setInt(R.id.todoText, "setPaintFlags", Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
                } else {
                    views.setImageViewResource(R.id.todoStatus,if (isBright) R.drawable.ic_check_box_outline_blank_black_24dp else R.drawable.ic_check_box_outline_blank_white_24dp)
                    views.setInt(R.id.todoText, "setPaintFlags", Paint.ANTI_ALIAS_FLAG)
                }
                views.setTextColor(R.id.todoText, if (isBright) Color.BLACK else Color.WHITE)
                // The position sent is an index into the filtered list of unchecked items, not
                // into the note's full item list.
                views.setOnClickFillInIntent(R.id.todoStatus, getTodoPendingIntent(mContext, position))
                setClickIntent(views, mWidgetId)
                return views
            }
            return null
        }

        override fun getViewTypeCount(): Int {
            return 1
        }

        private fun setClickIntent(remoteView: RemoteViews, mAppWidgetId: Int) {
            // A fill-in intent only supplies extras and flags, which the host merges into the
            // pending-intent template of the collection view.
            val clickIntent = Intent()
            clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId)
            clickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            clickIntent.putExtra("noteId", mNoteId)
            remoteView.setOnClickFillInIntent(R.id.itemContainer, clickIntent)
        }

        private fun getTodoPendingIntent(context: Context, position: Int): Intent {
            val intent = Intent(context, TodoWidgetHandler::class.java)
            intent.putExtra("noteId", mNoteId)
            intent.putExtra("todoPosition", position)
            intent.putExtra("action", "checkTodo")
            return intent
        }

        override fun onCreate() {
            if (mNoteId != -1L){
                mNote = zNoteDataHelper.getNoteForId(mNoteId)
                if (mNote != null) {
                    // When zTodos is non-empty, its entries are converted to Check objects; the
                    // note's checks are used only if zTodos is null or empty. In both cases
                    // checked items are dropped. For example, a note with A done and B open shows
                    // only B.
                    if (!mNote?.zTodos.isNullOrEmpty()) {
                        mNote?.zTodos?.filter { !it.checked }?.forEach {
                            mCheckItems.add(Check(it.content, it.checked))
                        }
                    } else {
                        mNote?.checks?.filter { !it.isChecked }?.let { mCheckItems.addAll(it) }
                    }
                }
            }
        }

        override fun onDataSetChanged() {
            // Clearing first stops the refresh from appending onto the previous list.
            mCheckItems.clear()
            // Reloading picks up edits made since the last load, including a changed note colour.
            mNote = zNoteDataHelper.getNoteForId(mNoteId)
            if (mNote != null) {
                if (!mNote?.zTodos.isNullOrEmpty()) {
                    mNote?.zTodos?.filter { !it.checked }?.forEach {
                        mCheckItems.add(Check(it.content, it.checked))
                    }
                } else {
                    mNote?.checks?.filter { !it.isChecked }?.let { mCheckItems.addAll(it) }
                }
            }
        }

        override fun onDestroy() {
            mCheckItems.clear()
        }
    }

    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory? {
        return ChecklistWidgetViewFactory(NoteBookApplication.getContext(), intent)
    }
}
