/*
 * Supplies the rows of a home-screen collection widget by loading notes for one widget id and
 * turning each into a RemoteViews row. onCreate and onDataSetChanged both call setList, which
 * replaces listItemList from the data helper only when an account ZUID is present, so getCount and
 * getViewAt read whatever the last load left. getViewAt hands off to renderDataOnWidget, which
 * takes a base layout from WidgetHelper, adjusts it by the note's template type string, and
 * attaches a fill-in intent carrying the widget id and note id. The widget id is read once from
 * the creating intent and reused for every later load and click intent.
 */
package com.zoho.notebook.service

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.zoho.notebook.R
import com.zoho.notebook.editor.ZNoteThumpTextView
import com.zoho.notebook.glide.ImageCacheUtils
import com.zoho.notebook.helper.WidgetHelper
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.html.HtmlHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource

class WidgetListViewFactory(private val context: Context, intent: Intent, private val noteDataHelper: ZNoteDataHelper?) : RemoteViewsService.RemoteViewsFactory {

    /**
     * Replaced wholesale by setList rather than edited in place; positions passed to getViewAt and
     * setClickIntent index into whichever list the last load produced.
     */
    private var listItemList: MutableList<ZNote> = mutableListOf()
    /**
     * Overwritten in init; if the creating intent has no widget id extra it becomes
     * AppWidgetManager.INVALID_APPWIDGET_ID, and that value is still passed to the data helper.
     */
    private var appWidgetId : Int = -1

    init {
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
    }
    override fun onCreate() {
        setList()
    }

    /**
     * Returning null lets the host show its default loading view while rows are built.
     */
    override fun getLoadingView(): RemoteViews? {
        return null
    }

    /**
     * Ids are plain positions, so after a reload the same id can point at a different note; this
     * is why hasStableIds reports false.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The host calls this after the widget's data is marked changed, so each refresh reloads the
     * whole list through setList.
     */
    override fun onDataSetChanged() {
        setList()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Yields null when the position is past the list, when WidgetHelper gives no layout for the
     * note, or when rendering throws SecurityException. The detached pause thread does not delay
     * the returned row.
     */
    override fun getViewAt(position: Int): RemoteViews? {
        var view:RemoteViews? = null
        try {
            view = renderDataOnWidget(position)
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
        Thread {
            pauseBriefly()
        }.start()
        return view
    }

    /**
     * Sleeps whatever thread calls it for 100 ms and only logs an interruption.
     */
    private fun pauseBriefly() {
        try {
            Thread.sleep(100)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
    }

    /**
     * Reflects the list from the most recent setList, which is empty when no account or helper is
     * available.
     */
    override fun getCount(): Int {
        return listItemList.size
    }

    override fun getViewTypeCount(): Int {
        return 4
    }

    fun getItemViewType(position: Int): Int {
        return listItemList[position].type!!
    }

    private fun renderDataOnWidget(position: Int): RemoteViews? {
        // Guards against the list being replaced by a reload between the host reading getCount and
        // asking for this row.
        if (position >= listItemList.size) return null
        val zNote = listItemList[position]
        val rv: RemoteViews? = WidgetHelper.getRemoteViewBasedOnNote(zNote, true)
        if (rv != null) {
            // A missing template or template type becomes "", which matches no branch below, so
            // only the background and click intent are applied.
            val type = if (zNote.zNoteTypeTemplate?.type != null) zNote.zNoteTypeTemplate?.type else ""
            // Used only for the brightness check that picks line colours; a note without a colour
            // falls back to this fixed default.
            val color: Int = zNote.color ?: Color.parseColor("#FFEB3B")
            try {
                // The RemoteViews method name is read from a string resource and called on the
                // container with 0; any failure is ignored so the row is still returned.
                rv.setInt(R.id.container, context.getString(R.string.widgetBackgroundColor), 0)
            } catch (e: Exception) {
            }
            // Each branch has its own try, so a failing call only skips the rest of that branch's
            // changes, not the click intent set afterwards.
            when (type) {
                "note/image", "note/document" -> try {
                    rv.setViewVisibility(R.id.img_view, View.VISIBLE)
                } catch (e: Exception) { }
                "note/text", "note/mixed" -> {
                    try {
                        rv.setViewVisibility(R.id.img_view, View.GONE)
                    } catch (e: Exception) { }
                    try {
                        // ColorUtil.isBrightColor on the note colour picks one of two fixed line
                        // colours so the ruled lines contrast with the background; the same value
                        // is applied to all five lines.
                        val lineColor = Color.parseColor(if (ColorUtil.isBrightColor(color)) "#4d000000" else "#66ffffff")
                        rv.setInt(R.id.line1, context.getString(R.string.widgetBackgroundColor), lineColor)
                        rv.setInt(R.id.line2, context.getString(R.string.widgetBackgroundColor), lineColor)
                        rv.setInt(R.id.line3, context.getString(R.string.widgetBackgroundColor), lineColor)
                        rv.setInt(R.id.line4, context.getString(R.string.widgetBackgroundColor), lineColor)
                        rv.setInt(R.id.line5, context.getString(R.string.widgetBackgroundColor), lineColor)
                    } catch (e: Exception) { }
                }
                "note/audio" -> try {
                    rv.setImageViewResource(R.id.img_view, R.drawable.ic_audio_snap)
                    rv.setViewVisibility(R.id.img_view, View.VISIBLE)
                } catch (ignore: Exception) { }
                "note/bookmark" -> try {
                    rv.setImageViewResource(R.id.img_view, R.drawable.ic_link_snap)
                    rv.setViewVisibility(R.id.img_view, View.VISIBLE)
                    rv.setTextColor(R.id.title, Color.WHITE)
                } catch (e: Exception) {
                }
                "note/checklist" -> try {
                    rv.setViewVisibility(R.id.lines_container, View.VISIBLE)
                    // Same brightness rule as text notes, applied after making the lines container
                    // visible.
                    val lineColor = Color.parseColor(if (ColorUtil.isBrightColor(color)) "#4d000000" else "#66ffffff")
                    rv.setInt(R.id.line1, context.getString(R.string.widgetBackgroundColor), lineColor)
                    rv.setInt(R.id.line2, context.getString(R.string.widgetBackgroundColor), lineColor)
                    rv.setInt(R.id.line3, context.getString(R.string.widgetBackgroundColor), lineColor)
                    rv.setInt(R.id.line4, context.getString(R.string.widgetBackgroundColor), lineColor)
                    rv.setInt(R.id.line5, context.getString(R.string.widgetBackgroundColor), lineColor)
                } catch (e: Exception) { }
                "note/sketch" -> try {
                    // The built-in sketch icon is used only when the note has no resource with a
                    // valid previewPath; otherwise img_view keeps whatever image the base layout
                    // from WidgetHelper set, and is shown either way.
                    if (zNote.resources == null || zNote.resources.isEmpty() || !zNote.resources.any{isValidFilePath(it.previewPath)})
                        rv.setImageViewResource(R.id.img_view, R.drawable.ic_sketch_snap)
                    rv.setViewVisibility(R.id.img_view, View.VISIBLE)
                } catch (e: Exception) {
                }
                else -> { }
            }

            // Only reached with a non-null layout, so every returned row carries a click intent
            // unless setClickIntent fails.
            setClickIntent(position, rv,appWidgetId)
        }
        return rv
    }

    /**
     * The fill-in intent is merged by the host into the collection's pending-intent template; a
     * null note id throws inside the try, and that row then gets no click extras.
     */
    private fun setClickIntent(position: Int, remoteViews: RemoteViews, mAppWidgetId: Int) {
        try {
            val extrasIntent = Intent()
            extrasIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId)
            extrasIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK.or(Intent.FLAG_ACTIVITY_NEW_TASK)
            extrasIntent.putExtra("noteId", listItemList[position].id!!)
            remoteViews.setOnClickFillInIntent(R.id.container, extrasIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setList() {
        // A non-empty ZUID and a non-null helper are both required; otherwise the list is reset to
        // empty so the widget shows no rows.
        if (!AccountUtil().getZUID().isNullOrEmpty() && noteDataHelper != null) {
            listItemList = noteDataHelper.getAllNotesForWidget(appWidgetId)
        } else {
            listItemList = mutableListOf()
        }
    }

    /**
     * Without a title, the plain text of the HTML content becomes the title with object characters
     * stripped, setContent fills the body, and the first image resource's preview is shown; with a
     * title, the body is shortContent or, if that is empty, the plain text of the content.
     */
    private fun setTextNoteTitle(note: ZNote, remoteView: RemoteViews) {
        remoteView.setInt(R.id.note_color_view, context.getString(R.string.widgetBackgroundColor), note.color!!)
        remoteView.setTextColor(R.id.title, Color.WHITE)
        remoteView.setTextColor(R.id.content, Color.WHITE)

        if (TextUtils.isEmpty(note.title)) {
            remoteView.setTextViewText(R.id.title, removeOBJ(HtmlHelper.getPlainTextFromHtml(note.content)))
            val content = HtmlHelper.getPlainTextFromHtml(note.content)
            setContent(content, note, remoteView)
            remoteView.setViewVisibility(R.id.img_view, View.INVISIBLE)
            // Stops at the first image resource, so at most one preview is loaded; with none,
            // img_view stays INVISIBLE.
            for (resource in note.resources) {
                if (ZResource.isImage(resource.mimeType)) {
                    remoteView.setViewVisibility(R.id.img_view, View.VISIBLE)
                    val path = resource.previewPath
                    loadImageFromPath(remoteView, path)
                    break
                }
            }

        } else {
            remoteView.setTextViewText(R.id.title, note.title)
            remoteView.setTextViewText(R.id.content, if (TextUtils.isEmpty(note.shortContent)) HtmlHelper.getPlainTextFromHtml(note.content) else note.shortContent)
        }
    }

    /**
     * Compares the full note text length with the length of the text already used as the title.
     * Equal lengths mean the title holds everything, so the body is cleared; a longer note gets
     * the remainder, and a shorter note leaves the body unchanged.
     */
    private fun setContent(content: String, note: ZNote, remoteView: RemoteViews) {
        var noteLength = 0
        if (!TextUtils.isEmpty(note.shortContent)) {
            noteLength = note.shortContent!!.length
        } else if (!TextUtils.isEmpty(note.content)) {
            noteLength = HtmlHelper.getPlainTextFromHtml(note.content)!!.length
        }
        if (noteLength == content.length) {
            remoteView.setTextViewText(R.id.content, "")
        } else if (content.length < noteLength) {
            val zNoteThumpTextView = ZNoteThumpTextView(context)
            zNoteThumpTextView.setNote(note)
            zNoteThumpTextView.setDescriptionText(note)
            // For a 10-character title and noteLength 25, this shows characters 11 to 24 of the
            // rebuilt text, skipping the one character right after the title.
            if (zNoteThumpTextView.text.length >= noteLength) {
                remoteView.setTextViewText(R.id.content, zNoteThumpTextView.text.subSequence(content.length + 1, noteLength))
            }
        }
    }

    /**
     * Fills at most three fixed checklist slots with each item's text and a checked or unchecked
     * box icon; extra items are ignored and unused slots are hidden.
     */
    private fun setCheckNote(note: ZNote, remoteView: RemoteViews) {
        remoteView.setInt(R.id.note_color_view, context.getString(R.string.widgetBackgroundColor), note.color!!)
        remoteView.setTextColor(R.id.title, Color.WHITE)
        remoteView.setTextColor(R.id.content, Color.WHITE)
        val checks = note.checks
        remoteView.setTextViewText(R.id.title, note.title)
        if (TextUtils.isEmpty(note.title)) {
            remoteView.setViewVisibility(R.id.title, View.GONE)
        } else {
            remoteView.setViewVisibility(R.id.title, View.VISIBLE)
        }
        var i = 0
        while (i < checks.size) {
            if (i > 2) break
            var childView = R.id.content0
            var checkView = R.id.img_view0
            // Slot 0 is the default; indexes 1 and 2 remap the text and box view ids.
            if (i == 2) {
                childView = R.id.content2
                checkView = R.id.img_view2
            } else if (i == 1) {
                childView = R.id.content1
                checkView = R.id.img_view1
            }
            remoteView.setTextViewText(childView, checks[i].text)
            remoteView.setTextColor(childView, Color.WHITE)
            if (checks[i].isChecked) {
                remoteView.setImageViewResource(checkView, R.drawable.ic_check_box_black_24dp)
            } else {
                remoteView.setImageViewResource(checkView, R.drawable.ic_check_box_outline_blank_black_24dp)
            }
            i++
        }
        // INVISIBLE rather than GONE keeps the empty slots' space, so the row height stays the
        // same; for example two items hide only check_item2.
        if (checks.size == 2) {
            remoteView.setViewVisibility(R.id.check_item2, View.INVISIBLE)
        }
        if (checks.size == 1) {
            remoteView.setViewVisibility(R.id.check_item1, View.INVISIBLE)
            remoteView.setViewVisibility(R.id.check_item2, View.INVISIBLE)
        }
        if (checks.size == 0) {
            remoteView.setViewVisibility(R.id.check_item0, View.INVISIBLE)
            remoteView.setViewVisibility(R.id.check_item1, View.INVISIBLE)
            remoteView.setViewVisibility(R.id.check_item2, View.INVISIBLE)
        }
    }

    /**
     * Sets only the colour view and title; a null note colour throws here.
     */
    private fun setAudioNote(remoteView: RemoteViews, note: ZNote) {
        remoteView.setInt(R.id.note_color_view, context.getString(R.string.widgetBackgroundColor), note.color!!)
        remoteView.setTextViewText(R.id.title, note.title)
    }

    /**
     * Strips U+FFFC object replacement characters, which stand in for embedded objects in rich
     * text, so they do not show in the title.
     */
    private fun removeOBJ(content: String): String {
        return if(!TextUtils.isEmpty(content) && content.contains("\ufffc", false))
            content.replace("\ufffc", "", false)
        else content
    }

    /**
     * Loading and caching the bitmap is left to ImageCacheUtils, which writes it into the given
     * RemoteViews.
     */
    private fun loadImageFromPath(remoteViews: RemoteViews, path: String) {
        ImageCacheUtils.setBitmapToRemoteViews(path, remoteViews)
    }
}
