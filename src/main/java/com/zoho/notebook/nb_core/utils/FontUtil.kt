/*
 * Loads a Typeface by file name from bundled assets or from internal storage and uses the system
 * default when loading fails. getFont checks a ConcurrentHashMap shared by the whole process and
 * then calls prepareTypeface, which picks the source through StorageUtils and deletes stored files
 * that are empty or cannot be read. Only non-default typefaces that did not come from internal
 * storage are cached, so stored fonts and failed lookups are loaded again on each call.
 */
package com.zoho.notebook.nb_core.utils

import android.content.Context
import android.graphics.Typeface
import com.zoho.notebook.nb_core.log.Log
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class FontUtil {

    /**
     * Returns the default system typeface as fallback
     */
    private fun getDefaultTypeface(): Typeface {
        return Typeface.DEFAULT
    }

    private fun prepareTypeface(context: Context, fontName: String, storageUtils: StorageUtils?): Typeface {
        return try {
            // Roboto names are read only from assets; a Roboto name that is missing from assets
            // falls through to the default.
            val typeface = if (fontName.contains(ROBOTO) && storageUtils != null && storageUtils.isFontInAssets(context, fontName)) {
                // Roboto fonts are in the assets folder
                Typeface.createFromAsset(context.assets, FONT_FOLDER + fontName)
            } else if (storageUtils != null && storageUtils.isFontInInternalStorage(fontName) && !fontName.contains(ROBOTO)) {
                // Check if internal storage font file exists and is not empty
                val fontFile = File(storageUtils.getAbsPathForFont(fontName))
                if (!fontFile.exists()) {
                    Log.e("FontUtil", "Font file does not exist: ${fontFile.absolutePath}")
                    // This return exits prepareTypeface directly and skips the typeface variable.
                    return getDefaultTypeface()
                }
                // A zero-length file is deleted before falling back to the default.
                if (fontFile.length() == 0L) {
                    Log.e("FontUtil", "Font file is empty: ${fontFile.absolutePath}")
                    // Delete the corrupted file
                    fontFile.delete()
                    return getDefaultTypeface()
                }
                // Use fallback to default typeface if loading fails
                try {
                    // A file that Typeface rejects is also deleted, and a failed delete is only
                    // logged.
                    Typeface.createFromFile(fontFile)
                } catch (e: Exception) {
                    Log.e("FontUtil", "Failed to create typeface from file: ${fontFile.absolutePath}", e)
                    // Delete the corrupted file
                    try {
                        fontFile.delete()
                    } catch (deleteError: Exception) {
                        Log.e("FontUtil", "Failed to delete corrupted font file", deleteError)
                    }
                    getDefaultTypeface()
                }
            } else if (storageUtils != null && storageUtils.isFontInAssets(context, fontName)) {
                // Other fonts bundled in the assets folder
                try {
                    Typeface.createFromAsset(context.assets, FONT_FOLDER + fontName)
                } catch (e: Exception) {
                    Log.e("FontUtil", "Failed to create typeface from assets: $fontName", e)
                    getDefaultTypeface()
                }
            } else {
                Log.d("Notes", "Font not in assets folder: $fontName")
                getDefaultTypeface()
            }
            typeface
        } catch (e: Exception) {
            // This catch covers the Roboto asset load, which has no catch of its own, and any
            // StorageUtils call that throws.
            Log.e("FontUtil", "Unexpected error loading font: $fontName", e)
            // Always return a valid typeface
            getDefaultTypeface()
        }
    }

    fun getFont(context: Context, fontName: String): Typeface? {
        val cachedTypeface = sTypefaceCache[fontName]
        if (cachedTypeface != null) {
            return cachedTypeface
        }

        val storageUtils = StorageUtils.getInstance()
        // This uses the same condition as the storage branch in prepareTypeface, so it marks fonts
        // read from internal storage.
        val isFontRemote = (!fontName.contains(ROBOTO) &&
                storageUtils != null &&
                storageUtils.isFontInInternalStorage(fontName))

        val typeFace = prepareTypeface(context, fontName, storageUtils)
        // Typeface.DEFAULT is never cached, so a font that is missing now is looked up again on a
        // later call.
        if (typeFace != null && typeFace != Typeface.DEFAULT && !isFontRemote) {
            sTypefaceCache[fontName] = typeFace
        }
        return typeFace
    }

    private constructor() {
        init()
    }

    private fun init() {
    }

    companion object {
        private const val ROBOTO = "Roboto"
        private const val FONT_FOLDER = "fonts/"
        private val sTypefaceCache = ConcurrentHashMap<String, Typeface>()
        /**
         * Lazy initialization creates one shared instance, but the cache sits in the companion and
         * is shared by every caller.
         */
        val fontUtil: FontUtil by lazy {
            FontUtil()
        }
    }
}
