package com.zoho.notebook.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.zoho.notebook.audio.AudioUtils

/**
 * Draws an audio wave as a row of rounded bars, one bar every [AudioUtils.BAR_GAP] pixels, each
 * bar as tall as its amplitude (0..1) times the bitmap height and centred vertically.
 */
object AudioWaveBitmapGenerator {

    /**
     * With no wave data the placeholder wave of [AudioUtils.getWaveForWidth] is drawn.
     */
    @JvmStatic
    fun generateWaveBitmap(waveData: List<Float>?, width: Int, height: Int, waveColor: Int, backgroundColor: Int): Bitmap? {
        if (width <= 0 || height <= 0) return null
        val amplitudes = waveData ?: AudioUtils.getWaveForWidth(width)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(backgroundColor)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = waveColor
        paint.style = Paint.Style.FILL
        val step = width.toFloat() / amplitudes.size.coerceAtLeast(1)
        val barWidth = (step * 0.5f).coerceAtLeast(1f)
        val radius = barWidth / 2
        val centerY = height / 2f
        amplitudes.forEachIndexed { index, amplitude ->
            val barHeight = (amplitude.coerceIn(0f, 1f) * height).coerceAtLeast(barWidth)
            val left = index * step + (step - barWidth) / 2
            canvas.drawRoundRect(RectF(left, centerY - barHeight / 2, left + barWidth, centerY + barHeight / 2), radius, radius, paint)
        }
        return bitmap
    }
}
