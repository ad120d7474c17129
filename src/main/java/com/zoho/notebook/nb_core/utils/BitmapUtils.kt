package com.zoho.notebook.nb_core.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.text.TextPaint
import android.util.Base64
import android.util.TypedValue
import com.zoho.notebook.nb_core.log.Log

object BitmapUtils {
    private const val LOADING_BACKGROUND = 0xFFE0E0E0.toInt()
    private const val LOADING_TEXT_COLOR = 0xFF5F6368.toInt()
    private const val LOADING_TEXT_SP = 14f

    /**
     * Turns the bitmap upright by the exif orientation of the image file it was decoded from.
     */
    @JvmStatic
    fun rotateImage(bitmap: Bitmap?, path: String?): Bitmap? {
        if (bitmap == null) {
            return null
        }
        val degrees = ImageUtil.exifToDegrees(ImageUtil.getExifOrientation(path))
        if (degrees == 0) {
            return bitmap
        }
        val matrix = Matrix()
        matrix.postRotate(degrees.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    @JvmStatic
    fun getBitmapFromBase64(base64: String?): Bitmap? {
        if (base64.isNullOrEmpty()) {
            return null
        }
        return try {
            val data = base64.substring(base64.indexOf(',') + 1)
            val bytes = Base64.decode(data, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: IllegalArgumentException) {
            Log.logException(e)
            null
        }
    }

    /**
     * The largest power of two not above the sample size, the value the decoder uses anyway.
     */
    @JvmStatic
    fun getNearestInSampleSize(inSampleSize: Int): Int {
        if (inSampleSize <= 1) {
            return 1
        }
        return Integer.highestOneBit(inSampleSize)
    }

    /**
     * Clips the bitmap to a rectangle whose corners take the given x/y radii, in the order top
     * left, top right, bottom right, bottom left.
     */
    @JvmStatic
    fun getRoundedCornerBitmap(
        bitmap: Bitmap,
        topLeftX: Float, topLeftY: Float,
        topRightX: Float, topRightY: Float,
        bottomRightX: Float, bottomRightY: Float,
        bottomLeftX: Float, bottomLeftY: Float
    ): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val path = Path()
        path.addRoundRect(
            RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()),
            floatArrayOf(topLeftX, topLeftY, topRightX, topRightY, bottomRightX, bottomRightY, bottomLeftX, bottomLeftY),
            Path.Direction.CW
        )
        canvas.drawPath(path, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return output
    }

    /**
     * A grey box of the given size with the text in its middle, shown while an image is missing
     * or loading; null for an empty size.
     */
    @JvmStatic
    fun drawLoadingBitmap(context: Context, width: Int, height: Int, text: String?): Bitmap? {
        if (width <= 0 || height <= 0) {
            return null
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(LOADING_BACKGROUND)
        if (!text.isNullOrEmpty()) {
            val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
            paint.color = LOADING_TEXT_COLOR
            paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, LOADING_TEXT_SP, context.resources.displayMetrics)
            paint.textAlign = Paint.Align.CENTER
            val baseline = height / 2f - (paint.descent() + paint.ascent()) / 2f
            canvas.drawText(text, width / 2f, baseline, paint)
        }
        return bitmap
    }
}
