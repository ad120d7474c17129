/*
 * Produces an exportable rendering of a text note: buildExportView creates a colored view tree
 * with a title and a WebView, and buildFullHtmlFromEditorContent builds the page for that WebView.
 * The HTML path first inlines local images as base64 data URIs. It then injects the content into
 * the .editor element of the editor asset template, and falls back to minimalHtml when the
 * template is missing or parsing fails. Relative links in either page resolve against getBaseUrl
 * when the page is loaded with that base.
 */
package com.zoho.notebook.helper

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.Base64
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import java.io.File
import java.util.Locale
import org.jsoup.parser.Parser

/**
 * Builds a view (colored FrameLayout with a title and a WebView) sized
 * [widthPx] x [heightPx] that follows the layout of the text note editor.
 */
object TextNoteExportViewBuilder {

    /**
     * Asset folder holding editor.html; relative hrefs such as styleLightTheme.css in minimalHtml
     * resolve under it when the page is loaded with this base.
     */
    private const val BASE_URL = "file:///android_asset/editor/"

    /** Base URL of the editor assets, so relative asset links resolve. */
    @JvmStatic
    fun getBaseUrl(): String = BASE_URL

    /**
     * Inlines all images whose src is a local file path (file:// or absolute path)
     * as base64 data URIs. Returns the input unchanged if parsing fails.
     */
    @JvmStatic
    fun inlineLocalImagesAsBase64(editorBodyHtml: String?): String {
        // Null becomes an empty string, and blank non-null input is returned unchanged without
        // parsing.
        if (editorBodyHtml.isNullOrBlank()) return editorBodyHtml ?: ""
        return try {
            // Parsed as a body fragment so the result can be read back from body() without the
            // added html and head wrapper.
            val body = Parser.parseBodyFragment(editorBodyHtml, "")
            val imgs = body.select("img")
            for (img in imgs) {
                val src = img.attr("src") ?: continue
                val path = when {
                    src.startsWith("file://") -> src.removePrefix("file://")
                    src.startsWith("/") && !src.startsWith("//") -> src
                    else -> continue
                }
                val file = File(path)
                // A missing file leaves that img src untouched.
                if (!file.exists()) continue
                // A read or encode failure for one image is ignored, so the remaining images are
                // still processed and this one keeps its path.
                try {
                    val bytes = file.readBytes()
                    val base64 = Base64.encodeToString(bytes, Base64.NO_WRAP)
                    val ext = file.extension.lowercase(Locale.ROOT)
                    // Unrecognized extensions, including none, are labelled image/png.
                    val mime = when (ext) {
                        "png" -> "image/png"
                        "jpg", "jpeg" -> "image/jpeg"
                        "gif" -> "image/gif"
                        "webp" -> "image/webp"
                        else -> "image/png"
                    }
                    img.attr("src", "data:$mime;base64,$base64")
                } catch (_: Exception) { }
            }
            // Returns only the inner HTML of body, matching the fragment that was passed in.
            body.body().html()
        } catch (_: Exception) {
            // Any parse failure returns the original string, so the content is never dropped.
            editorBodyHtml
        }
    }

    /**
     * Builds a full HTML document using the same structure as the editor page (editor.html
     * from assets). Only the content inside .editor is replaced with [editorBodyHtml];
     * the rest of the page (styles, links, head) is preserved and a style element is added.
     * If [editorBodyHtml] is null or blank, uses a single empty line. Falls back to a
     * minimal page if the template cannot be read or parsed.
     */
    @JvmStatic
    fun buildFullHtmlFromEditorContent(context: Context, editorBodyHtml: String?, isBrightColor: Boolean): String {
        // Null or blank content becomes a single empty line, so the page still has one editable
        // line.
        val contentHtml = (editorBodyHtml ?: "")
            .takeIf { it.isNotBlank() } ?: "<div><br/></div>"
        // Images are inlined before either page is built, so the minimal fallback pages carry them
        // too.
        val htmlWithInlinedImages = inlineLocalImagesAsBase64(contentHtml)
        return try {
            // The elvis return exits the whole function with the minimal page when the asset read
            // yields null.
            val templateHtml = StorageUtils.getInstance().readFileFromAsset("editor/editor.html")
                ?: return minimalHtml(htmlWithInlinedImages)
            val doc = Parser.parse(templateHtml, "")
            // Pretty printing is off so jsoup does not reformat or re-indent whitespace in the
            // note content when serializing.
            doc.outputSettings().prettyPrint(false)
            // Only the first element with class editor receives the content.
            val editorEl = doc.getElementsByClass("editor").first() ?: return minimalHtml(htmlWithInlinedImages)
            // Bright note colors remove the dark class and dark colors add it, so the template's
            // theme follows the note color.
            if (isBrightColor) {
                editorEl.removeClass("dark")
            } else {
                editorEl.addClass("dark")
            }
            editorEl.html(htmlWithInlinedImages)
            // Appended last in head and marked important, so these bold, italic and padding rules
            // override the template's stylesheets.
            doc.head().appendElement("style").html(
                """
                b, strong { font-weight: bold !important; }
                i, em { font-style: italic !important; }
                .editor { padding: 16px !important; }
                """.trimIndent()
            )
            // Serializes the whole document, head included, not just the editor element.
            doc.html()
        } catch (_: Exception) {
            minimalHtml(htmlWithInlinedImages)
        }
    }

    /**
     * The fallback page repeats the injected style rules and wraps content in an .editor div, but
     * it never applies the dark class.
     */
    private fun minimalHtml(contentHtml: String): String {
        return ("""
            <!DOCTYPE html>
            <html>
            <head>
            <meta name="viewport" content="width=device-width, initial-scale=1.0">
            <link rel="stylesheet" type="text/css" href="styleLightTheme.css">
            <style>
            b, strong { font-weight: bold !important; }
            i, em { font-style: italic !important; }
            .editor { padding: 16px !important; }
            </style>
            </head>
            <body style="margin:0;">
            <div class="editor">${contentHtml}</div>
            </body>
            </html>
        """).trimIndent()
    }

    /**
     * Returns the outer container and the WebView so the caller can load HTML into the WebView;
     * the container gets fixed layout params of widthPx by heightPx.
     */
    @JvmStatic
    fun buildExportView(
        context: Context,
        noteColor: Int,
        noteTitle: String?,
        toolbarHeightPx: Int,
        widthPx: Int,
        heightPx: Int
    ): Pair<FrameLayout, WebView> {
        val isBright = ColorUtil.isBrightColor(noteColor)

        // Example: at density 2.75, 20 dp gives 20 * 2.75 + 0.5 = 55.5, truncated to 55 px.
        val paddingPx = dpToPx(context, 20)

        val container = FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(widthPx, heightPx)
            setBackgroundColor(noteColor)
            setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
        }

        // The vertical wrapper stacks the title above the WebView inside the padded container.
        val contentWrapper = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(noteColor)
        }

        // Toolbar area is at least 1px tall
        val effectiveToolbarHeight = if (toolbarHeightPx < 1) 1 else toolbarHeightPx

        val titleLayout = FrameLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The minimum height keeps the title at least as tall as the toolbar, while
            // WRAP_CONTENT lets long titles grow beyond it.
            minimumHeight = effectiveToolbarHeight
            setBackgroundColor(noteColor)
        }
        val innerPad = dpToPx(context, 12)
        val titleView = TextView(context).apply {
            // Null or blank titles show the untitled string resource.
            text = noteTitle?.takeIf { it.isNotBlank() } ?: context.getString(R.string.COM_NOTEBOOK_UNTITLED)
            // The text color contrasts with the note background: black on bright colors, white
            // otherwise.
            setTextColor(if (isBright) Color.BLACK else Color.WHITE)
            textSize = 20f
            setTypeface(typeface, Typeface.BOLD)
            gravity = Gravity.CENTER
            // Unlimited lines with no ellipsis, so the full title wraps instead of being cut.
            maxLines = Int.MAX_VALUE
            isSingleLine = false
            ellipsize = null
            setPadding(innerPad, innerPad, innerPad, innerPad)
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { gravity = Gravity.CENTER }
        }
        titleLayout.addView(titleView)
        contentWrapper.addView(titleLayout)

        // Weight lets the WebView take the remaining space.
        val contentView = WebView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1f
            )
            setBackgroundColor(noteColor)
            // Scrollbars are disabled so none are drawn in the rendered view.
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
        }
        contentWrapper.addView(contentView)

        container.addView(contentWrapper)
        return Pair(container, contentView)
    }

    private fun dpToPx(context: Context, dp: Int): Int {
        val density = context.resources.displayMetrics.density
        // Adding 0.5 before toInt rounds to the nearest pixel instead of always truncating down.
        return (dp * density + 0.5f).toInt()
    }
}
