/*
 * Cleans editor HTML and converts font sizes, drawables and bitmaps, all through stateless
 * companion functions. getNormalizedEditorContents parses the HTML with jsoup, strips link
 * attributes, rebuilds each element's style through getStyleMap so only ALLOWED_INLINE_STYLES
 * remain, then turns paragraphs into divs wrapped in line breaks. getFontSizeInPx and getFontSize
 * map between the seven size levels and their pixel values, and toBitmap can feed toBase64.
 */
package com.zoho.notebook.nb_core.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Base64
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import java.io.ByteArrayOutputStream
import kotlin.math.roundToInt
import org.jsoup.nodes.Element
import org.jsoup.parser.Parser

class EditorUtils {
    companion object {

        /**
         * Exact, case-sensitive whitelist checked against the keys that getStyleMap returns.
         */
        @JvmField
        val ALLOWED_INLINE_STYLES = listOf("font-weight", "text-align", "text-decoration", "color", "font-size", "background-color")

        const val EDITOR_MIN_FONT_SIZE = 6

        const val EDITOR_MAX_FONT_SIZE = 16

        @JvmField
        val EDITOR_FONT_SIZES = listOf(10, 13, 16, 18, 24, 32, 48)

        @JvmStatic
        fun getNormalizedEditorContents(cleanedHtml: String?): String {

            // Null or empty input returns an empty string without parsing.
            if (cleanedHtml == null || cleanedHtml.isEmpty()) {
                return ""
            }

            val mDoc = Parser.parse(cleanedHtml, "")
            mDoc.outputSettings().prettyPrint(false)

            val aTagList = mDoc.getElementsByTag("a")
            if (aTagList.size > 0) {
                // Anchors lose rel and style, so the style pass below leaves them with an empty
                // style attribute.
                for (element in aTagList) {
                    element.removeAttr("rel")
                    element.removeAttr("style")
                }
            }

            //Clean the elements and add a new style attribute once again.
            mDoc.allElements?.forEach { element ->
                var sb = String()
                // Properties come back in HashMap order, so the rebuilt style may list them in a
                // different order than the source.
                getStyleMap(element).forEach {
                    if (EditorUtils.ALLOWED_INLINE_STYLES.contains(it.key)) {
                        sb += "${it.key}:${it.value};"
                    }
                }

                // Every element gets a style attribute, which is an empty string when no allowed
                // property remains.
                element.attr("style", sb)
            }

            //Handle <p> elements.
            mDoc.getElementsByTag("p").iterator().forEach { element ->

                //Replace <p> tags with <div>
                element.tagName("div")

                //Add <br> above and below <p>.
                element.before("<br>")
                // A paragraph such as <p>a</p> is output as <br><div>a</div><br>.
                element.after("<br>")
            }

            return mDoc.body().html()
        }

        @JvmStatic
        fun decodeResource(context: Context, resId: Int): Bitmap {
            return BitmapFactory.decodeResource(context.resources, resId)
        }

        @JvmStatic
        fun getStyleMap(element: Element): Map<String, String> {
            if (!element.hasAttr("style")) {
                return hashMapOf()
            }
            val style = element.attr("style")
            return getStyleMap(style)
        }

        @JvmStatic
        fun getStyleMap(styleStr: String): Map<String, String> {
            val map = hashMapOf<String, String>()
            try {
                // Splitting on colons gives chunks that each hold a value and then the next key,
                // e.g. 'color:red;font-size:12px' becomes [color, red;font-size, 12px].
                val colons = styleStr.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (colons.size > 1) {
                    for (i in colons.indices) {
                        // An odd chunk like 'red;font-size' gives the key after its semicolon, and
                        // the next chunk gives the value up to its first semicolon; a chunk with
                        // no semicolon stops parsing.
                        if (i % 2 != 0) {
                            val k = colons[i].split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            if (k.size <= 1) {
                                return map
                            }
                            val key = k[1].trim { it <= ' ' }
                            val m: Array<String?> = colons.get(i + 1).split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            val value = m[0]!!.trim { it <= ' ' }
                            map[key] = value
                        } else {
                            val sKey = colons[i].split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            // An even index on the last chunk has no value after it, so parsing
                            // ends there.
                            if (i + 1 == colons.size) {
                                return map
                            }
                            val key = colons[i].split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            // The last semicolon-separated piece is the key, so index 0 yields
                            // color, with red taken from the next chunk.
                            val sKeyEx = key[sKey.size - 1].trim { it <= ' ' }
                            val sValue: Array<String?> = colons.get(i + 1).split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            val mValue = sValue[0]!!.trim { it <= ' ' }
                            map[sKeyEx] = mValue
                        }
                    }
                }
            } catch (e: Exception) {
                // A parse exception returns the pairs collected so far.
                return map
            }
            return map
        }

        @JvmStatic
        fun toBitmap(drawable: Drawable): Bitmap {
            return if (drawable is BitmapDrawable) {
                drawable.bitmap
            } else {
                // Drawables with no positive intrinsic size are drawn into a 1 by 1 bitmap.
                val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
                val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1

                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                // Bounds are set to the canvas size so the whole drawable is drawn into the
                // bitmap.
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)

                bitmap
            }
        }

        @JvmStatic
        fun getFontSizeInPx(fontSize: String?): String {
            // Null or invalid input falls back to 18px, the level 4 size.
            if (!fontSize.isValidString()) return "18px"

            val size = fontSize!!
            return when {
                // Longer keywords are checked first: 'xx-large' matches 32px before 'large' could
                // give 18px, and 'xx-small' matches x-small for 10px.
                size.contains("px") -> size
                size.equals("1") || size.contains("x-small") -> "10px"
                size.equals("2") || size.contains("small") -> "13px"
                size.equals("3") || size.contains("medium") -> "16px"
                size.equals("7") || size.contains("xxx-large") -> "48px"
                size.equals("6") || size.contains("xx-large") -> "32px"
                size.equals("5") || size.contains("x-large") -> "24px"
                size.equals("4") || size.contains("large") -> "18px"
                else -> "18px"
            }
        }

        @JvmStatic
        fun getFontSize(fontSize: String): Int {
            // Non-numeric text such as '18px' fails toFloat, is logged and keeps 18, which gives
            // level 4.
            var fontSizeInt = 18
            if (fontSize.isValidString()) {
                try {
                    // '23.6' rounds to 24 and gives level 5; any size outside the seven listed
                    // values gives 4.
                    fontSizeInt = fontSize.toFloat().roundToInt()
                } catch (t : Throwable) {
                    Log.logException(t)
                }
            }
            return when (fontSizeInt) {
                10 -> 1
                13 -> 2
                16 -> 3
                18 -> 4
                24 -> 5
                32 -> 6
                48 -> 7
                else -> 4
            }
        }

        @JvmStatic
        fun toBase64(bitmap: Bitmap): String {
            val byteArrayOutputStream = ByteArrayOutputStream()
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
            return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP)
        }

        @JvmStatic
        fun getCurrentTime(): Long {
            return System.currentTimeMillis()
        }

        fun convertFontSizeToPx(fontSizeInPt: Int) : String {
            // The result is the product written as a Double and followed by ' px' with a space in
            // front.
            return (fontSizeInPt * 1.65).toString() + " px"
        }
    }
}
