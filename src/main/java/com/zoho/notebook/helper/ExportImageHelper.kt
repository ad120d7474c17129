/*
 * Renders a checklist note as a fixed-width PNG and reports where the file was saved through a
 * listener. exportNoteAsImage works out the title, background colour, palette and visible items on
 * the calling thread. It then moves to an IO coroutine, sizes the bitmap with
 * calculateChecklistHeight, and draws the title, the divider and each item, using drawTick for
 * checked ones. Finally it writes the PNG to the storage path and posts the result back on the
 * main thread. The height formula and the drawing loop rely on the same layout constants, so
 * changing spacing in only one of them clips rows or leaves blank space at the bottom.
 */
package com.zoho.notebook.helper

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.text.TextUtils
import com.zoho.notebook.R
import com.zoho.notebook.interfaces.ImageConversionListener
import com.zoho.notebook.nb_core.models.Check
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ExportImageHelper {

    /**
     * All sizes are raw pixel counts used directly on the bitmap, with no display-density scaling,
     * so the output image always has the same pixel dimensions.
     */
    companion object {
        private const val BOX_SIZE = 24
        private const val PADDING_TOP = 48
        private const val PADDING_BOTTOM = 48
        private const val PADDING_HORIZONTAL = 40
        private const val CONTENT_TOP_MARGIN = 24
        private const val TITLE_FONT_SIZE_PX = 32
        private const val FONT_SIZE_PX = 26
        private const val LINE_SPACING = 12
        private const val TITLE_BOTTOM_MARGIN = 24
        private const val DIVIDER_HEIGHT = 2
        private const val IMAGE_WIDTH = 640
        private const val MIN_HEIGHT = 400
    }

    /**
     * Height is the fixed header plus one 38 px row per item, clamped to MIN_HEIGHT:
     * 48+32+24+2+24+48 = 178, so 3 items give 292, which is raised to 400, while 7 items give 444.
     * An empty list yields 400.
     */
    private fun calculateChecklistHeight(checks: List<Check>): Int {
        val lineHeight = FONT_SIZE_PX + LINE_SPACING
        return (PADDING_TOP + TITLE_FONT_SIZE_PX + TITLE_BOTTOM_MARGIN + DIVIDER_HEIGHT +
                CONTENT_TOP_MARGIN + (checks.size * lineHeight) + PADDING_BOTTOM)
            .coerceAtLeast(MIN_HEIGHT)
    }

    /**
     * Draws the tick as two strokes inside the box, inset by 20% of its size: one from the left
     * middle down to a low point, then one up to the top right. For size 24 the inset is 4.8, so
     * the points sit at (left+4.8, top+12), (left+9.6, top+19.2) and (left+19.2, top+4.8).
     */
    private fun drawTick(canvas: Canvas, left: Float, top: Float, size: Float, paint: Paint) {
        val strokePadding = size * 0.2f
        // Drawing a simple tick (✓) shape
        val startX = left + strokePadding
        val startY = top + (size / 2)
        val midX = left + (size / 2) - (strokePadding / 2)
        val midY = top + size - strokePadding
        val endX = left + size - strokePadding
        val endY = top + strokePadding

        canvas.drawLine(startX, startY, midX, midY, paint)
        canvas.drawLine(midX, midY, endX, endY, paint)
    }

    fun exportNoteAsImage(activity: Activity, note: ZNote, listener: ImageConversionListener?) {
        // Any other note type gets an immediate callback with two nulls on the calling thread, and
        // no image is produced.
        if (note.zNoteTypeTemplate.type != "note/checklist") {
            listener?.imageConversionCompleted(null, null)
            return
        }

        // TextUtils.isEmpty treats null as empty, so the !! branch only runs when the title holds
        // text.
        val title = if (TextUtils.isEmpty(note.title)) {
            activity.resources.getString(R.string.COM_NOTEBOOK_UNTITLED)
        } else {
            note.title!!
        }
        val noteColor = note.color ?: Color.WHITE
        val checksList = note.checks ?: ArrayList()
        // Hint and caption rows are dropped, and this same filtered list drives both the height
        // calculation and the drawing loop, so the row counts match.
        val manualList = checksList.filter { !it.isHint && !it.isCaption }

        // Theme detection & colors
        val isLightBackground = ColorUtil.isBrightColor(noteColor)
        
        // Text Colors
        val textColor = if (isLightBackground) android.graphics.Color.parseColor("#1A1A1A") else android.graphics.Color.parseColor("#F5F5F5")
        // A bright note colour selects dark shades and a dark one selects light shades, which
        // keeps text readable on the note's own background.
        val contentColor = if (isLightBackground) android.graphics.Color.parseColor("#333333") else android.graphics.Color.parseColor("#E0E0E0")
        val completedColor = if (isLightBackground) android.graphics.Color.parseColor("#757575") else android.graphics.Color.parseColor("#9E9E9E")
        
        // Box/Tick Colors
        val boxBorderColor = if (isLightBackground) android.graphics.Color.parseColor("#424242") else android.graphics.Color.parseColor("#BDBDBD")
        val boxFillColor = if (isLightBackground) android.graphics.Color.parseColor("#E0E0E0") else android.graphics.Color.parseColor("#616161")
        val tickColor = if (isLightBackground) android.graphics.Color.parseColor("#616161") else android.graphics.Color.parseColor("#BDBDBD")
        
        // Divider Color
        val dividerColor = if (isLightBackground) android.graphics.Color.parseColor("#1A000000") else android.graphics.Color.parseColor("#33FFFFFF")

        GlobalScope.launch(Dispatchers.IO) {
            // This stays null unless drawing and writing both finish, so any exception reaches the
            // listener as a null path together with the title.
            var filePath: String? = null
            try {
                val imageWidth = IMAGE_WIDTH
                val contentHeight = calculateChecklistHeight(manualList)

                val bitmap = Bitmap.createBitmap(imageWidth, contentHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                canvas.drawColor(noteColor)

                // Reusable Paints
                val titlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = textColor
                    textSize = TITLE_FONT_SIZE_PX.toFloat()
                    isAntiAlias = true
                    isFakeBoldText = true
                }

                val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = contentColor
                    textSize = FONT_SIZE_PX.toFloat()
                    isAntiAlias = true
                }

                val completedTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = completedColor
                    textSize = FONT_SIZE_PX.toFloat()
                    isAntiAlias = true
                    isStrikeThruText = true
                }

                val boxBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.STROKE
                    strokeWidth = 2f
                    color = boxBorderColor
                }

                val boxFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.FILL
                    color = boxFillColor
                }

                val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = tickColor
                    strokeWidth = 2.5f
                    style = Paint.Style.STROKE
                    isAntiAlias = true
                }

                val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = dividerColor
                    style = Paint.Style.FILL
                }

                // Title
                var displayTitle = title
                // Leaves 640 - 2*40 = 560 px for the title; a longer title is cut to fit with a
                // trailing ellipsis.
                val maxTitleWidth = imageWidth - (2 * PADDING_HORIZONTAL)
                val titleWidth = titlePaint.measureText(title)
                if (titleWidth > maxTitleWidth) {
                    displayTitle = TextUtils.ellipsize(title, titlePaint, maxTitleWidth.toFloat(), TextUtils.TruncateAt.END).toString()
                }
                // The y value passed to drawText is the text baseline, so the title sits on y =
                // 80.
                canvas.drawText(displayTitle, PADDING_HORIZONTAL.toFloat(), (PADDING_TOP + TITLE_FONT_SIZE_PX).toFloat(), titlePaint)

                // Divider
                val dividerY = PADDING_TOP + TITLE_FONT_SIZE_PX + TITLE_BOTTOM_MARGIN
                // The divider fills rows 104 to 106, which matches the header height that
                // calculateChecklistHeight adds before the items.
                canvas.drawRect(PADDING_HORIZONTAL.toFloat(), dividerY.toFloat(), (imageWidth - PADDING_HORIZONTAL).toFloat(), (dividerY + DIVIDER_HEIGHT).toFloat(), dividerPaint)

                // Checklist Items
                var y = dividerY + DIVIDER_HEIGHT + CONTENT_TOP_MARGIN + (FONT_SIZE_PX)
                // The 38 px step per row equals the per-item height in calculateChecklistHeight,
                // and the first baseline lands at 104+2+24+26 = 156.
                val itemSpacing = FONT_SIZE_PX + LINE_SPACING
                for (check in manualList) {
                    val boxX = PADDING_HORIZONTAL
                    // The box spans from 24 px above the baseline down to the baseline, so its
                    // bottom edge lines up with the text baseline.
                    val boxY = y - (BOX_SIZE.toFloat())
                    val rectF = RectF(boxX.toFloat(), boxY, (boxX + BOX_SIZE).toFloat(), boxY + BOX_SIZE)
                    
                    var itemText = check.text ?: ""
                    // 560 - 24 - 12 = 524 px remain for item text; the 12 px gap matches the text
                    // x offset used in both draw branches below.
                    val maxAreaWidth = (imageWidth - 2 * PADDING_HORIZONTAL) - BOX_SIZE - 12
                    
                    if (textPaint.measureText(itemText) > maxAreaWidth) {
                        itemText = TextUtils.ellipsize(itemText, textPaint, maxAreaWidth.toFloat(), TextUtils.TruncateAt.END).toString()
                    }

                    // A checked item gets a filled box, its border, a tick, and greyed
                    // struck-through text; an unchecked item gets only the border and normal text.
                    if (check.isChecked) {
                        canvas.drawRect(rectF, boxFillPaint)
                        canvas.drawRect(rectF, boxBorderPaint)
                        drawTick(canvas, boxX.toFloat(), boxY, BOX_SIZE.toFloat(), tickPaint)
                        canvas.drawText(itemText, (boxX + BOX_SIZE + 12).toFloat(), y.toFloat(), completedTextPaint)
                    } else {
                        canvas.drawRect(rectF, boxBorderPaint)
                        canvas.drawText(itemText, (boxX + BOX_SIZE + 12).toFloat(), y.toFloat(), textPaint)
                    }
                    y += itemSpacing
                }

                // The name comes from the full title rather than the ellipsized one, so exporting
                // a note with the same title again writes to the same path.
                val fileName = CommonUtils.getValidFileName(title) + ".png"
                val path = StorageUtils.getInstance().storagePath + File.separator + fileName

                // use closes the stream even if compress throws. The quality value has no effect
                // for PNG because the format is lossless.
                FileOutputStream(path).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                }
                bitmap.recycle()
                filePath = path
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Launched as a child of the IO coroutine, so the listener is called on the main
            // thread after the file work ends, whether it succeeded or failed.
            launch(Dispatchers.Main) {
                listener?.imageConversionCompleted(filePath, title)
            }
        }
    }
}
