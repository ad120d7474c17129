/*
 * Builds a RemoteViews list row for a single note and keeps notification pins in step with each
 * note's state. getRemoteViewBasedOnNote switches on the note's type string, inflates one of a few
 * row layouts and hands the filling to private helpers: setTextNoteTitle for plain rows,
 * setFlightOrTrainCardDetails for reservation cards, setAudioNote for audio, and loadImageFromPath
 * for image-backed rows. Colours are pushed through RemoteViews.setInt, with the method name taken
 * from the widgetBackgroundColor string resource. Dark or light theme is read again on every call.
 * The context and helpers are fetched lazily from the application and shared by all calls, and
 * unPinnedNote and updatePinnedNotes use the same data helper to decide whether a pinned note
 * stays pinned.
 */
package com.zoho.notebook.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews

import androidx.core.content.ContextCompat

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.editor.ZNoteThumpTextView
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.Check
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartContentBase
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartFlightReservation
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartTrainReservation
import com.zoho.notebook.nb_core.models.zn.contactcard.ZCardImage
import com.zoho.notebook.nb_core.models.zn.contactcard.ZContact
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.html.HtmlHelper
import com.zoho.notebook.nb_data.utils.SmartCardUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_reminder.reminder.utils.ZNotificationUtils
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.utils.filecard.FileCardUtils

/**
 * Stateless apart from the lazily created helpers below, so every method can be called from
 * anywhere once the application instance exists.
 */
object WidgetHelper {

    /**
     * Resolved on first access and kept for the life of the process. It is used for resources, the
     * package name of every RemoteViews and the helpers below.
     */
    private val mContext: Context by lazy {
        NoteBookApplication.getContext()
    }

    /**
     * The data source for notes, structured content, resources and the pinned-note list. It is
     * fetched once from the application instance on first use.
     */
    private val mZNoteDataHelper: ZNoteDataHelper by lazy {
        NoteBookApplication.getInstance().getzNoteDataHelper()
    }

    private val mZNotificationUtils: ZNotificationUtils by lazy {
        ZNotificationUtils(mContext)
    }

    /**
     * Performs the actual pin and unpin of notes in the notification for unPinnedNote and
     * updatePinnedNotes.
     */
    private val mFunctionalHelper: FunctionalHelper by lazy {
        FunctionalHelper(mContext)
    }

    /**
     * Tints an icon to a single colour. With PorterDuff SRC_IN, each drawn pixel takes the filter
     * colour while keeping its own alpha, so the shape survives and only its colour changes. A
     * mutable ARGB_8888 copy is made because a Canvas can only draw into a mutable bitmap. For
     * example, color -0x1 (0xFFFFFFFF) gives an opaque white icon.
     */
    private fun changeBitmapColor(sourceBitmap: Bitmap, color: Int): Bitmap {
        val resultBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
                sourceBitmap.width - 1, sourceBitmap.height - 1).copy(Bitmap.Config.ARGB_8888, true)
        val paint = Paint()
        val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        paint.colorFilter = filter
        val canvas = Canvas(resultBitmap)
        canvas.drawBitmap(resultBitmap, 0f, 0f, paint)
        return resultBitmap
    }


    /**
     * Shows the decoded file in img_view when the path passes isValidFilePath. Otherwise it shows
     * a broken-image icon, white in dark mode and black in light mode. Callers may check the path
     * before calling, but this method does not depend on that.
     */
    private fun loadImageFromPath(remoteView: RemoteViews, filePath: String) {
        val isFileCardBitmap: Boolean = filePath.isValidFilePath()
        if (isFileCardBitmap) {
            val fileDrawable = BitmapFactory.decodeFile(filePath)
            remoteView.setImageViewBitmap(R.id.img_view, fileDrawable)
        } else {
            if (ThemeUtils.isDarkMode()) {
                remoteView.setImageViewResource(R.id.img_view, R.drawable.icn_image_broken_white)
            } else {
                remoteView.setImageViewResource(R.id.img_view, R.drawable.icn_image_broken_black)
            }
        }
    }

    private fun removeOBJ(content: String): String {
        return if (!TextUtils.isEmpty(content) && content.contains("\uFFFC")) {
            content.replace("\uFFFC", "")
        } else content
    }

    /**
     * Fills the audio row. The note's stored colour is narrowed with toInt() to an ARGB int for
     * the background, and an empty title falls back to the localized "untitled" string.
     */
    private fun setAudioNote(remoteView: RemoteViews, note: ZNote) {
        remoteView.setInt(R.id.note_color_view, mContext.getString(R.string
                .widgetBackgroundColor), note.color.toInt());
        remoteView.setTextViewText(R.id.title, if(!TextUtils.isEmpty(note.title)) note
                .title else mContext.getString(R.string.COM_NOTEBOOK_UNTITLED))
    }

    private fun setCheckNote(note: ZNote, remoteView: RemoteViews) {
        remoteView.setInt(R.id.note_color_view, mContext.getString(R.string
                .widgetBackgroundColor), note.color.toInt())
        val checkArrayList: List<Check> = note.checks
        remoteView.setTextViewText(R.id.title, if(!TextUtils.isEmpty(note.title)) note
                .title else mContext.getString(R.string.COM_NOTEBOOK_UNTITLED))
        remoteView.setTextColor(R.id.title,Color.WHITE)
        remoteView.setViewVisibility(R.id.title, View.VISIBLE)
        //checklist
        for(i in checkArrayList.indices) {
            if (i >= 3) {
                break
            }
            var check0Type = if (i == 0) R.id.content0 else R.id.content1
            var check0Id = if (i == 0) R.id.img_view0 else R.id.img_view1
            if(2 == i) {
                check0Type = R.id.content2
                check0Id = R.id.img_view2
            }
            remoteView.setTextViewText(check0Type, checkArrayList[i].text)
            remoteView.setTextColor(check0Type, Color.WHITE)
            if(checkArrayList[i].isChecked) {
                remoteView.setImageViewResource(check0Id, if(ThemeUtils.isDarkMode())
                    R.drawable.ic_check_box_white_24dp else R.drawable.ic_check_box_black_24dp)
            } else {
                remoteView.setImageViewResource(check0Id, if(ThemeUtils.isDarkMode())
                    R.drawable.ic_check_box_outline_blank_white_24dp else R.drawable.ic_check_box_outline_blank_black_24dp)
            }
        }
        if(checkArrayList.size == 2) {
            remoteView.setViewVisibility(R.id.check_item2, View.INVISIBLE)
        }
        if(checkArrayList.size == 1) {
            remoteView.setViewVisibility(R.id.check_item1, View.INVISIBLE)
            remoteView.setViewVisibility(R.id.check_item2, View.INVISIBLE)
        }
        if(checkArrayList.size == 0) {
            remoteView.setViewVisibility(R.id.check_item0, View.INVISIBLE)
            remoteView.setViewVisibility(R.id.check_item1, View.INVISIBLE)
            remoteView.setViewVisibility(R.id.check_item2, View.INVISIBLE)
        }
    }

    private fun setContent(content: String, note: ZNote, remoteView: RemoteViews) {
        val shortContent = if (!TextUtils.isEmpty(note.shortContent)) note.shortContent.length else
            if(!TextUtils.isEmpty(note.content)) HtmlHelper.getPlainTextFromHtml(note.content).length else 0
        if (shortContent == content.length) {
            remoteView.setTextViewText(R.id.content, "")
        } else {
            if (content.length < shortContent) {
                val textView = ZNoteThumpTextView(mContext)
                textView.setNote(note)
                textView.setDescriptionText(note)
                if(textView.text.length >= shortContent) {
                    remoteView.setTextViewText(R.id.content, textView.text.subSequence(content.length + 1, shortContent))
                }
            }
        }
    }

    /**
     * Fills the reservation card layout from a single structured content, chosen by the data
     * helper for this note and the isTrainCard flag. Both reservation kinds write into the same
     * view ids, so flightNumber holds the train number and confirmationNumber holds the ticket
     * number for trains.
     */
    private fun setFlightOrTrainCardDetails(note: ZNote, isTrainCard: Boolean, remoteView: RemoteViews) {
        val structIdToBeShown: Long? = mZNoteDataHelper.getFlightStructureTobeShown(note, isTrainCard)
        val zStructuredContent= mZNoteDataHelper.getStructureContentForId(structIdToBeShown)
        // Nothing is fetched for the chosen id, so the row keeps its layout defaults: no card
        // colour, no text and no tinted icon.
        if (zStructuredContent == null) {
            return
        }
        // The branch depends on the stored structure type, not on isTrainCard. If the type is
        // neither FLIGHT_JSON nor TRAIN_JSON, both branches are skipped, but the text colours and
        // icon below are still applied.
        if (zStructuredContent.structureType == "FLIGHT_JSON") {
            remoteView.setInt(R.id.note_color_view, mContext.getString(R.string
                    .widgetBackgroundColor), ContextCompat.getColor(mContext, R.color.flight_card_bg_color));
            val smartContentBase = zStructuredContent.getStructureObject(mContext)
            val flightOBJ : ZSmartFlightReservation? = smartContentBase as ZSmartFlightReservation

            // The airline IATA code and the flight number are joined; a missing part is left out
            // rather than shown as the text "null".
            remoteView.setTextViewText(R.id.flightNumber, (flightOBJ?.reservationFor?.airline?.iataCode ?: "") +
                    (flightOBJ?.reservationFor?.flightNumber ?: ""))

            // Null-safe chains pass null to setTextViewText when any part of the reservation is
            // absent, which leaves that view with no text.
            remoteView.setTextViewText(R.id.fromAirportCode, flightOBJ?.reservationFor?.departureAirport?.iataCode)
            remoteView.setTextViewText(R.id.toAirportCode, flightOBJ?.reservationFor?.arrivalAirport?.iataCode)
            remoteView.setTextViewText(R.id.flightDate, DateUtils.getFlightDepTimeInSnap(flightOBJ?.reservationFor?.departureTime))
            remoteView.setTextViewText(R.id.confirmationNumber, flightOBJ?.reservationNumber)
        } else if(zStructuredContent.structureType == "TRAIN_JSON") {
            remoteView.setInt(R.id.note_color_view, mContext.getString(R.string
                    .widgetBackgroundColor), ContextCompat.getColor(mContext, R.color.train_card_background));
            val smartContentBase = zStructuredContent.getStructureObject(mContext)
            val trainOBJ: ZSmartTrainReservation?= smartContentBase as ZSmartTrainReservation
            remoteView.setTextViewText(R.id.flightNumber, trainOBJ?.reservationFor?.trainNumber)
            remoteView.setTextViewText(R.id.fromAirportCode, trainOBJ?.reservationFor?.departureStation?.stationCode)
            remoteView.setTextViewText(R.id.toAirportCode, trainOBJ?.reservationFor?.arrivalStation?.stationCode)
            remoteView.setTextViewText(R.id.flightDate, DateUtils.getFlightDepTimeInSnap(trainOBJ?.reservationFor?.departureTime))
            remoteView.setTextViewText(R.id.confirmationNumber, trainOBJ?.ticketNumber)
        }
        // White text is applied in both themes because the card sits on a fixed coloured
        // background.
        remoteView.setTextColor(R.id.fromAirportCode, Color.WHITE);
        remoteView.setTextColor(R.id.toAirportCode, Color.WHITE);
        remoteView.setTextColor(R.id.flightDate, Color.WHITE);
        remoteView.setTextColor(R.id.confirmationNumber, Color.WHITE);
        remoteView.setTextColor(R.id.confirmationCaption, Color.WHITE);
        remoteView.setTextColor(R.id.flightNumber, Color.WHITE);
        // The flight icon is used for both reservation kinds. It is tinted opaque white (-0x1 =
        // 0xFFFFFFFF) in dark mode and opaque black (-0x1000000 = 0xFF000000) in light mode. A new
        // bitmap is decoded and tinted on every call.
        if (ThemeUtils.isDarkMode()) {
            val bm = BitmapFactory.decodeResource(mContext.resources, R.drawable.icn_flight)
            val newBitmap = changeBitmapColor(bm, -0x1)
            remoteView.setImageViewBitmap(R.id.flight_icon, newBitmap)
        } else {
            val bm = BitmapFactory.decodeResource(mContext.resources, R.drawable.icn_flight)
            val newBitmap = changeBitmapColor(bm, -0x1000000)
            remoteView.setImageViewBitmap(R.id.flight_icon, newBitmap)
        }
    }


    /**
     * Fills the text row layout. Either argument being null makes this a no-op.
     */
    private fun setTextNoteTitle(znote: ZNote?, remoteView: RemoteViews?) {
        if (znote == null || remoteView == null) {
            return
        }
        remoteView.setInt(R.id.note_color_view, mContext.getString(R.string
                .widgetBackgroundColor), znote.color.toInt());
        // The divider lines contrast with the note colour. A bright note gets 0x4D000000, which is
        // black at alpha 0x4D (about 30%). A dark note gets 0x66FFFFFF, which is white at alpha
        // 0x66 (40%).
        val lineColor = if(ColorUtil.isBrightColor(znote.color.toInt())) 0x4D000000 else 0x66FFFFFF
        val lineColorMethod = mContext.getString(R.string.widgetBackgroundColor)
        remoteView.setInt(R.id.line1, lineColorMethod, lineColor)
        remoteView.setInt(R.id.line2, lineColorMethod, lineColor)
        remoteView.setInt(R.id.line3, lineColorMethod, lineColor)
        remoteView.setInt(R.id.line4, lineColorMethod, lineColor)
        remoteView.setInt(R.id.line5, lineColorMethod, lineColor)
        // Empty values become null, so the four-way choice below only has to test emptiness.
        val title= if (TextUtils.isEmpty(znote.title)) null else znote.title
        // shortContent is preferred. Without it, the HTML body is converted to plain text and
        // object placeholders are stripped. For example, empty shortContent with content
        // "<p>Hi</p>" would give the plain text of that HTML.
        val content = if (TextUtils.isEmpty(znote.shortContent)) {
            if(TextUtils.isEmpty(znote.content)) null else {
                removeOBJ(HtmlHelper.getPlainTextFromHtml(znote.content))
            }
        } else znote.shortContent
        val isTitleEmpty = TextUtils.isEmpty(title)
        val isContentEmpty = TextUtils.isEmpty(content)
        // There are four cases. With a title and content, both are shown. With only a title, the
        // content view is hidden. With only content, the content moves into the title view so the
        // row is not blank. With neither, the "untitled" string is shown.
        if (!isTitleEmpty && !isContentEmpty) {
            remoteView.setTextViewText(R.id.title, title)
            remoteView.setViewVisibility(R.id.title, View.VISIBLE)
            remoteView.setTextViewText(R.id.content, content)
            remoteView.setViewVisibility(R.id.content, View.VISIBLE)
        } else if (!isTitleEmpty) {
            remoteView.setTextViewText(R.id.title, title)
            remoteView.setViewVisibility(R.id.title, View.VISIBLE)
            remoteView.setViewVisibility(R.id.content, View.GONE)
        } else if (!isContentEmpty) {
            remoteView.setTextViewText(R.id.title, content)
            remoteView.setViewVisibility(R.id.title, View.VISIBLE)
            remoteView.setViewVisibility(R.id.content, View.GONE)
        } else {
            remoteView.setTextViewText(R.id.title, mContext.getString(R.string.COM_NOTEBOOK_UNTITLED))
            remoteView.setViewVisibility(R.id.title, View.VISIBLE)
            remoteView.setViewVisibility(R.id.content, View.GONE)
        }
        // INVISIBLE keeps the image slot's space in the layout. Any image resource makes the view
        // visible. The loop stops at the first image whose preview path is valid and loads it. An
        // image with an invalid path leaves the view visible but without a loaded bitmap.
        remoteView.setViewVisibility(R.id.img_view, View.INVISIBLE)
        for (resource in znote.resources) {
            if (ZResource.isImage(resource.mimeType)) {
                remoteView.setViewVisibility(R.id.img_view, View.VISIBLE)
                if (resource.getPreviewPath().isValidFilePath()) {
                    loadImageFromPath(remoteView, resource.previewPath)
                    break
                }
            }
        }
        // Text is forced white in every case because it is drawn over the note's own colour.
        remoteView.setTextColor(R.id.title, Color.WHITE)
        remoteView.setTextColor(R.id.content, Color.WHITE)
    }


    /**
     * Returns the first resource that is not removed and has a valid preview path, or null if
     * there is no such resource or the note is null. For "note/document" notes, resources whose
     * resourceType equals 1 are skipped. A matching resource with any other type is returned.
     */
    fun getImageResourceForPreview(note: ZNote?): ZResource? {
        if (note != null) {
            for (resource in note.resources) {
                if (!resource.removed && resource.getPreviewPath().isValidFilePath()) {
                    // The inner continue skips only the document case. The else-continue skips
                    // removed resources and those with invalid paths. Only a resource that passes
                    // both reaches the return.
                    if (note.zNoteTypeTemplate.type == "note/document" && resource.resourceType != null && resource.resourceType == 1) {
                        continue
                    }
                } else continue
                return resource
            }
        }
        return null
    }

    /**
     * Inflates a row layout from the note's type and fills it. The result is null when a
     * smart-card note has no structure contents, or when a bookmark has no readable smart content.
     * If an exception occurs, it is logged and whatever view was built before the failure is
     * returned, so callers must handle null and partly filled views.
     */
    fun getRemoteViewBasedOnNote(note: ZNote, isWidget: Boolean): RemoteViews? {
        var remoteViewBasedOnNote: RemoteViews? = null
        // Set false only by the else branch, so that after the when block one shared fallback
        // layout is built for unknown types.
        var isSupportedType = true
        try {
            // The template type string selects the layout. Checklist, text and mixed notes share
            // the same smart-card-or-text logic.
            when (note.zNoteTypeTemplate.type) {
                "note/audio" -> {
                    // The audio row has separate dark and light layouts. Other types share one
                    // layout and differ by the colours set at run time.
                    remoteViewBasedOnNote = RemoteViews(mContext.packageName, if(ThemeUtils.isDarkMode())
                        R.layout.widget_list_item_audio_dark else R.layout.widget_list_item_audio)
                    remoteViewBasedOnNote.setTextColor(R.id.title, Color.WHITE)
                    if (ThemeUtils.isDarkMode()) {
                        // In dark mode only, the icon is tinted white through the ImageView's
                        // setColorFilter, so it stays visible on the dark container.
                        remoteViewBasedOnNote.setInt(R.id.img_view, "setColorFilter", Color.WHITE)
                    }
                    setAudioNote(remoteViewBasedOnNote, note)
                }
                "note/checklist" -> {
                    // When the data helper reports smart data for the note, the row becomes a
                    // reservation card instead of a text row.
                    if(mZNoteDataHelper.isSmartDataSupported(note)) {
                        val structuredContentArrayList = note.structureContents
                        // This returns straight out of the try, so the container colour and
                        // divider below are never applied and the caller receives null.
                        if(structuredContentArrayList == null || structuredContentArrayList.isEmpty())
                            return remoteViewBasedOnNote
                        // Only the first structure content decides train or flight. For example, a
                        // list starting with TRAIN_JSON passes true even if later entries are
                        // flights.
                        val isTrainCard: Boolean = structuredContentArrayList[0].structureType == "TRAIN_JSON"
                        remoteViewBasedOnNote = RemoteViews(mContext.packageName, R.layout.widget_list_item_flight)
                        setFlightOrTrainCardDetails(note, isTrainCard, remoteViewBasedOnNote)
                    } else {
                        remoteViewBasedOnNote = RemoteViews(mContext.packageName, R.layout.widget_list_item_text)
                        setTextNoteTitle(note, remoteViewBasedOnNote)
                    }
                }
                "note/text" -> {
                    // Same handling as checklist notes: a reservation card when smart data is
                    // supported, otherwise a text row with title and short content.
                    if(mZNoteDataHelper.isSmartDataSupported(note)) {
                        val structuredContentArrayList = note.structureContents
                        if(structuredContentArrayList == null || structuredContentArrayList.isEmpty())
                            return remoteViewBasedOnNote
                        val isTrainCard: Boolean = structuredContentArrayList[0].structureType == "TRAIN_JSON"
                        remoteViewBasedOnNote = RemoteViews(mContext.packageName, R.layout.widget_list_item_flight)
                        setFlightOrTrainCardDetails(note, isTrainCard, remoteViewBasedOnNote)
                    } else {
                        remoteViewBasedOnNote = RemoteViews(mContext.packageName, R.layout.widget_list_item_text)
                        setTextNoteTitle(note, remoteViewBasedOnNote)
                    }
                }
                "note/image" -> {
                    // The image row shows the note colour and title. A preview loads only when the
                    // first resource's preview path is valid. The bitmap itself comes from the
                    // resource chosen by getImageResourceForPreview, which may be a different
                    // resource.
                    remoteViewBasedOnNote = RemoteViews(mContext.packageName, R.layout.widget_list_item_image)
                    remoteViewBasedOnNote.setInt(R.id.note_color_view, mContext.getString(R.string
                            .widgetBackgroundColor), note.color.toInt())
                    remoteViewBasedOnNote.setTextViewText(R.id.title, if(!TextUtils.isEmpty(note.title))
                        note.title else mContext.getString(R.string.COM_NOTEBOOK_UNTITLED))
                    remoteViewBasedOnNote.setTextColor(R.id.title, Color.WHITE)
                    // With no resources, img_view keeps whatever the layout defines.
                    if (note.resources.size > 0) {
                        if (note.resources[0].previewPath.isValidFilePath()) {
                            loadImageFromPath(remoteViewBasedOnNote, getImageResourceForPreview(note)!!.previewPath)
                        }
                    }
                }
                "note/sketch" -> {
                    remoteViewBasedOnNote = RemoteViews(mContext.packageName, R.layout.widget_list_item_image)
                    remoteViewBasedOnNote.setInt(R.id.note_color_view, mContext.getString(R.string
                            .widgetBackgroundColor), note.color.toInt())
                    remoteViewBasedOnNote.setTextViewText(R.id.title, if(!TextUtils.isEmpty(note.title))note
                            .title else mContext.getString(R.string.COM_NOTEBOOK_UNTITLED))
                    remoteViewBasedOnNote.setTextColor(R.id.title, Color.WHITE)
                    // Sketch notes use the same image row and preview rule as image notes, with an
                    // extra null check on the resource list.
                    if (note.resources != null && note.resources.size > 0) {
                        if (note.resources[0].previewPath.isValidFilePath()) {
                            loadImageFromPath(remoteViewBasedOnNote, getImageResourceForPreview(note)!!
                                    .previewPath)
                        }
                    }
                }
                "note/mixed" -> {
                    // Mixed notes follow the same smart-card-or-text rule as text and checklist
                    // notes.
                    if(mZNoteDataHelper.isSmartDataSupported(note)) {
                        val structuredContentArrayList = note.structureContents
                        if(structuredContentArrayList == null || structuredContentArrayList.isEmpty())
                            return remoteViewBasedOnNote
                        val isTrainCard: Boolean = structuredContentArrayList[0].structureType == "TRAIN_JSON"
                        remoteViewBasedOnNote = RemoteViews(mContext.packageName, R.layout.widget_list_item_flight)
                        setFlightOrTrainCardDetails(note, isTrainCard, remoteViewBasedOnNote)
                    } else {
                        remoteViewBasedOnNote = RemoteViews(mContext.packageName, R.layout.widget_list_item_text)
                        setTextNoteTitle(note, remoteViewBasedOnNote)
                    }
                }
                "note/file" -> {
                    // File rows take their colour from the first resource's MIME type rather than
                    // from the note colour. That colour is applied to both the icon background and
                    // the colour strip, and the icon is chosen from the same MIME type.
                    remoteViewBasedOnNote = RemoteViews(mContext.packageName, R.layout.widget_list_item_image)
                    remoteViewBasedOnNote.setTextViewText(R.id.title, if(!TextUtils.isEmpty(note.title)) note
                            .title else mContext.getString(R.string.COM_NOTEBOOK_UNTITLED))
                    remoteViewBasedOnNote.setTextColor(R.id.title, Color.WHITE)
                    if (note.resources != null && note.resources.size > 0) {
                        remoteViewBasedOnNote.setInt(R.id.img_view, mContext.getString(R.string
                                .widgetBackgroundColor), FileCardUtils.getFileNoteColor(note.resources[0].mimeType))
                        remoteViewBasedOnNote.setImageViewResource(R.id.img_view, FileCardUtils.getDrawableIDBasedOnExtension
                        (note.resources[0].mimeType, false))
                        remoteViewBasedOnNote.setInt(R.id.note_color_view, mContext.getString(R.string
                                .widgetBackgroundColor), FileCardUtils.getFileNoteColor(note.resources[0].mimeType))
                    }
                }
                "note/document" -> {
                    // Document rows use the note colour and the image preview rule. For this type,
                    // getImageResourceForPreview skips resources of type 1 when picking the
                    // preview.
                    remoteViewBasedOnNote = RemoteViews(mContext.packageName, R.layout.widget_list_item_image)
                    remoteViewBasedOnNote.setInt(R.id.note_color_view, mContext.getString(R.string
                            .widgetBackgroundColor), note.color.toInt())
                    remoteViewBasedOnNote.setTextViewText(R.id.title, if(!TextUtils.isEmpty(note.title)) note
                            .title else mContext.getString(R.string.COM_NOTEBOOK_UNTITLED))
                    remoteViewBasedOnNote.setTextColor(R.id.title, Color.WHITE)
                    if (note.resources.size > 0) {
                        if (note.resources[0].previewPath.isValidFilePath()) {
                            loadImageFromPath(remoteViewBasedOnNote, getImageResourceForPreview(note)!!
                                    .previewPath)
                        }
                    }
                }
                "note/bookmark" -> {
                    // A bookmark row is built only when the BOOKMARK_JSON structure parses into
                    // smart content. Otherwise remoteViewBasedOnNote stays null, and the null-safe
                    // calls below leave it that way.
                    val structuredContent = mZNoteDataHelper.getStructuredContentByNoteIdAndType(note, "BOOKMARK_JSON")
                    var smartContent : ZSmartContentBase? = null
                    if(structuredContent != null) {
                        smartContent = SmartCardUtils().getBookmarkSmartContent(structuredContent.getStructureObject(mContext).toString())
                    }
                    if (smartContent != null) {
                        remoteViewBasedOnNote = RemoteViews(mContext.packageName, R.layout.widget_list_item_image)
                        remoteViewBasedOnNote.setInt(R.id.note_color_view, mContext.getString(R.string
                                .widgetBackgroundColor), note.color.toInt())
                        // The type is lowercased so that any capitalization of "recipe" or
                        // "bookmark" matches.
                        val type = smartContent.type.lowercase()
                        when(type) {
                            "recipe" -> {
                                // For recipes, the title comes from the parsed recipe's name when
                                // it is present. Otherwise it falls back to the note title, then
                                // to "untitled".
                                val recipeStructuredContent = mZNoteDataHelper.getStructuredContentByNoteIdAndType(note, "RECIPE_JSON")
                                val recipeSmartContent = recipeStructuredContent.getStructureObject(mContext)
                                val bookmarkRecipeSmartContent: ZSmartContentBase? = SmartCardUtils().
                                    getBookmarkRecipeSmartContent(recipeSmartContent.toString())
                                var title = if(bookmarkRecipeSmartContent == null || TextUtils.isEmpty(bookmarkRecipeSmartContent?.name)) note
                                    .title else bookmarkRecipeSmartContent.name
                                remoteViewBasedOnNote.setTextViewText(R.id.title, if(bookmarkRecipeSmartContent != null && !TextUtils.isEmpty(title)) title else if(!TextUtils.isEmpty(note.title))note
                                        .title else mContext.getString(R.string.COM_NOTEBOOK_UNTITLED))
                            }
                            "bookmark" -> {
                                // For plain bookmarks and every other type, the note's own title
                                // comes first, then the smart content's name, then "untitled".
                                remoteViewBasedOnNote.setTextViewText(R.id.title, if(!TextUtils.isEmpty(note.title))note
                                        .title else if(!TextUtils.isEmpty(smartContent.name)) smartContent.name
                                else mContext.getString(R.string.COM_NOTEBOOK_UNTITLED))
                            }
                            else -> {
                                remoteViewBasedOnNote.setTextViewText(R.id.title, if(!TextUtils.isEmpty(note.title))note
                                        .title else if(!TextUtils.isEmpty(smartContent.name)) smartContent.name
                                else mContext.getString(R.string.COM_NOTEBOOK_UNTITLED))
                            }
                        }
                        // This overrides the note colour set when the view was created, so every
                        // bookmark row ends up with the bookmark colour.
                        remoteViewBasedOnNote?.setInt(R.id.note_color_view, mContext.getString(R.string
                                .widgetBackgroundColor), mContext.resources.getColor(R.color.bookmark_snap_no_fav_color))
                        // When there are resources, a preview loads from the first one's path only
                        // if that path is valid. When there are none, a link icon on the bookmark
                        // colour stands in for a favicon.
                        if (note.resources.size > 0) {
                            if (note.resources[0].previewPath.isValidFilePath()) {
                                loadImageFromPath(remoteViewBasedOnNote, note.resources[0].previewPath)
                            }
                        } else {
                            remoteViewBasedOnNote.setInt(R.id.img_view, mContext.getString(R.string
                                    .widgetBackgroundColor), mContext.resources.getColor(R.color.bookmark_snap_no_fav_color))
                            remoteViewBasedOnNote.setImageViewResource(R.id.img_view, R.drawable.icn_link_card_without_favicon)
                        }
                        // Bookmark titles are black only outside a widget and in light mode. In
                        // every other case they are white.
                        remoteViewBasedOnNote.setTextColor(R.id.title, if (isWidget || ThemeUtils.isDarkMode()) Color.WHITE else Color.BLACK)
                    }
                }
                "note/password" -> {
                    // Password rows never show note content. They show the title and a lock-card
                    // icon on the note colour, with the dark icon variant used on bright colours
                    // so it stays visible.
                    remoteViewBasedOnNote = RemoteViews(mContext.packageName, R.layout.widget_list_item_image)
                    remoteViewBasedOnNote.setTextViewText(R.id.title, if(!TextUtils.isEmpty(note
                            .title)) note.title else mContext.getString(R.string.COM_NOTEBOOK_UNTITLED))
                    remoteViewBasedOnNote.setTextColor(R.id.title, Color.WHITE)
                    remoteViewBasedOnNote.setInt(R.id.img_view, mContext.getString(R.string
                            .widgetBackgroundColor), note.color.toInt())
                    remoteViewBasedOnNote.setImageViewResource(R.id.img_view, if(ColorUtil.isBrightColor(note.color.toInt()))
                        R.drawable.icn_password_card_dark else R.drawable.icn_password_card)
                    remoteViewBasedOnNote.setInt(R.id.note_color_view, mContext.getString(R.string
                            .widgetBackgroundColor), note.color.toInt())
                }
                "note/contact" -> {
                    // Contact rows set the title as stored, with no "untitled" fallback.
                    remoteViewBasedOnNote = RemoteViews(mContext.packageName, R.layout.widget_list_item_image)
                    remoteViewBasedOnNote.setInt(R.id.note_color_view, mContext.getString(R.string
                            .widgetBackgroundColor), note.color.toInt())
                    remoteViewBasedOnNote.setTextViewText(R.id.title, note.title)
                    remoteViewBasedOnNote.setTextColor(R.id.title, Color.WHITE)

                    // This stays empty unless a card image resolves. An empty path fails
                    // isValidFilePath and leads to the placeholder icon.
                    var imagePath = ""
                    val zStructuredContent = mZNoteDataHelper.getStructuredContentByNoteIdAndType(note, "CONTACT_XML")
                    if(zStructuredContent != null) {
                        val contactObj = zStructuredContent.getStructureObject(mContext)
                        if (contactObj != null) {
                            val contactJSON: String = contactObj.toString()
                            val contact: ZContact? = mZNoteDataHelper.getZContactObj(contactJSON)
                            // Only the first card image of the parsed contact is used, and its
                            // path comes from looking up the image's resource id.
                            if (contact != null && contact.getCardImageList() != null && contact.getCardImageList().size > 0) {
                               val cardImage : ZCardImage = contact.getCardImageList()[0] as ZCardImage
                               if(cardImage.zImage != null) {
                                   imagePath = mZNoteDataHelper.getResourceForId(cardImage.zImage.resource_id.toLong()).path
                               }
                            }
                        }
                    }
                    // A valid path shows the card image. Otherwise a placeholder contact icon
                    // matching the theme is shown.
                    if(imagePath.isValidFilePath()) {
                        loadImageFromPath(remoteViewBasedOnNote, imagePath)
                    } else {
                        if (ThemeUtils.isDarkMode()) {
                            remoteViewBasedOnNote.setImageViewResource(R.id.img_view, R.drawable.icn_contact_card_placeholder_white)
                        } else {
                            remoteViewBasedOnNote.setImageViewResource(R.id.img_view, R.drawable.icn_contact_card_placeholder_black)
                        }
                    }

                }
                else -> {
                    // Unknown types are not an error: they get a generic row with an error
                    // caption.
                    isSupportedType = false
                }
            }
            if (!isSupportedType) {
                remoteViewBasedOnNote = RemoteViews(mContext.packageName, R.layout.widget_list_unknown_item)
                remoteViewBasedOnNote.setTextColor(R.id.errorCaption, Color.WHITE)
            }
            // The container colour follows the theme for every layout built above. A null view
            // skips this through the safe call.
            if (ThemeUtils.isDarkMode()) {
                remoteViewBasedOnNote?.setInt(R.id.container, mContext.getString(R.string
                        .widgetBackgroundColor), Color.BLACK)
            } else {
                remoteViewBasedOnNote?.setInt(R.id.container, mContext.getString(R.string
                        .widgetBackgroundColor), Color.WHITE)
            }
            // The bottom divider is shown only when the row is used in a widget list and is
            // removed from the layout elsewhere.
            if (isWidget) {
                remoteViewBasedOnNote?.setViewVisibility(R.id.bottomDivider, View.VISIBLE)
            } else {
                remoteViewBasedOnNote?.setViewVisibility(R.id.bottomDivider, View.GONE)
            }
        } catch (e: Exception) {
            // Any failure while building the row, such as a failed cast of structured content or a
            // null preview resource, ends up here. After logging, the partly built view is
            // returned.
            Log.logException(e)
        }
        return remoteViewBasedOnNote
    }

    /**
     * Unpins a single note from the notification when it is locked, trashed or removed, or when
     * app lock is on. A null id, or an id with no stored note, does nothing.
     */
    fun unPinnedNote(noteId: Long?) {
        if(noteId != null) {
            val znote: ZNote? = mZNoteDataHelper.getNoteForId(noteId)
            if(znote != null && (FunctionalHelper.isLocked(znote) || FunctionalHelper.isTrashedOrRemoved(znote)
                            || (NoteBookBaseApplication.getInstance().getUserPreferences().isAppLockEnable))) {
                mFunctionalHelper.unpinNoteFromNotification(mContext, noteId);
            }
        }
    }

    /**
     * Walks every pinned note id and brings its notification state up to date. The feature check
     * runs for each id. When the feature is enabled, notes that may be shown are pinned again to
     * refresh their content, and the rest are unpinned.
     */
    fun updatePinnedNotes() {
        val pinnedNotes = mZNoteDataHelper.getPinnedNotes()
        for (noteId in pinnedNotes) {
            val znote : ZNote? = mZNoteDataHelper.getNoteForId(noteId)
            if(PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.notecard.quick_notes")) {
                if(znote != null) {
                    // These are the same three conditions as in unPinnedNote. Any one of them
                    // removes the note from the notification.
                    if(FunctionalHelper.isLocked(znote) || FunctionalHelper.isTrashedOrRemoved(znote) ||(NoteBookBaseApplication.getInstance().userPreferences.isAppLockEnable)) {
                        mFunctionalHelper.unpinNoteFromNotification(mContext, znote.id)
                    } else {
                        mFunctionalHelper.pinNoteToNotification(mContext, znote)
                    }
                } else {
                    // The id no longer resolves to a note, so its pin is removed by id alone.
                    mFunctionalHelper.unpinNoteFromNotification(mContext, noteId)
                }
            } else {
                // With the feature disabled, only ids that still resolve to a note are unpinned.
                // Ids with no stored note are left untouched in this branch.
                if(znote != null) {
                    mFunctionalHelper.unpinNoteFromNotification(mContext, noteId)
                }
            }
        }
    }

}
