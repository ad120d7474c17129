/*
 * Wraps the ZLabs ImageEnhancement library behind one cached instance for corner detection,
 * enhancement and shadow removal on bitmaps. The library object is fetched lazily by
 * getImageEnhancement and shared by the calls that use it. close() releases it and clears the
 * field, so the next call fetches a new one. Detected corners come back as four pixel pairs in
 * top-left, top-right, bottom-right, bottom-left order, the same order getFullCorners uses for the
 * whole bitmap.
 */
package com.zoho.scanner.cropview.zlabs

import android.content.Context
import android.graphics.Bitmap
import com.zoho.zlabs.imageenhancement.library.ImageEnhancement

class ZLabsImageEnhancer private constructor(private val mContext: Context) {

    private var imageEnhancement: ImageEnhancement? = null

    private fun clearImageEnhancement() {
        imageEnhancement = null
    }

    /**
     * Builds the whole-bitmap outline; for example, width 400 and height 300 give (0,0), (400,0),
     * (400,300), (0,300).
     */
    private fun getFullCorners(width: Float, height: Float): ArrayList<Pair<Float, Float>> {
        val corner = ArrayList<Pair<Float, Float>>()
        corner.add(Pair(0F, 0F))
        corner.add(Pair(width, 0F))
        corner.add(Pair(width, height))
        corner.add(Pair(0F, height))
        return corner
    }

    private fun getImageEnhancement(): ImageEnhancement {
        if (imageEnhancement == null) {
            imageEnhancement = ImageEnhancement.getInstance(mContext)
        }
        return imageEnhancement!!
    }

    /**
     * If no library object is held when this is called, one is fetched first and then closed.
     */
    fun close() {
        getImageEnhancement().close()
        clearImageEnhancement()
    }

    /**
     * Returns the full-bitmap outline without calling the library, so no detection takes place
     * here.
     */
    fun detectEdges(bitmap: Bitmap): ArrayList<Pair<Float, Float>>? {
        return getFullCorners(bitmap.width.toFloat(), bitmap.height.toFloat())
    }

    fun detectEdgesWithoutFullCorners(bitmap: Bitmap): ArrayList<Pair<Float, Float>>? {
        val corners = getImageEnhancement().getCorners(bitmap)
        // Null is returned when the library reports no corners or gives no corner set.
        if (corners.isCornerDetected) {
            val width = bitmap.width.toFloat()
            val height = bitmap.height.toFloat()
            val cornerMap = corners.documentCorners//corners are 0 to 1 values, scaled here to bitmap pixels
            cornerMap?.let {
                val edges = ArrayList<Pair<Float, Float>>()
                // For example, a topLeft of (0.1, 0.25) on a 1000 by 800 bitmap becomes (100,
                // 200).
                edges.add(Pair(it.topLeft.x * width, it.topLeft.y * height))
                edges.add(Pair(it.topRight.x * width, it.topRight.y * height))
                edges.add(Pair(it.bottomRight.x * width, it.bottomRight.y * height))
                edges.add(Pair(it.bottomLeft.x * width, it.bottomLeft.y * height))
                return edges
            }
        }
        return null
    }

    fun enhancedImage(bitmap: Bitmap): Bitmap? {
        return getImageEnhancement().enhanceImage(bitmap)
    }

    fun getMContext(): Context = mContext

    fun removeShadowFromImage(bitmap: Bitmap): Bitmap? {
        return getImageEnhancement().removeShadow(bitmap)
    }

    companion object {
        /**
         * Holds the first instance made; later getInstance calls return it and ignore the context
         * they pass, so mContext stays the one from the first call.
         */
        private var cachedInstance: ZLabsImageEnhancer? = null
        fun getInstance(context: Context): ZLabsImageEnhancer {
            return cachedInstance ?: ZLabsImageEnhancer(context).also { cachedInstance = it }
        }
    }
}
