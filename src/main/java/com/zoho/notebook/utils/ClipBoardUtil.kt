/*
 * Reads the first item of the system clipboard's primary clip and reports its content together
 * with a MIME type. The item is chosen by the MIME types the clip describes, either by a fixed
 * preference for HTML or by a type the caller asks for. Every helper looks up the clipboard
 * service itself, so they can be called in any order and share no state. When there is no
 * clipboard service or no primary clip, each helper returns an empty result rather than null.
 */
package com.zoho.notebook.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

class ClipBoardUtil {
    /**
     * The fields are mutable so that each helper can create one instance with empty values and
     * fill it in place once it finds a matching MIME type.
     */
    data class ClipBoardData constructor(
        var data :String?,
        var mimeType:String
    )

    companion object {
        const val MIME_TYPE_HTML = "text/html"
        const val MIME_TYPE_PLAINTEXT = "text/plain"
        @JvmStatic
        fun getClipBoardData(context: Context): ClipBoardData {
            var clipBoardData = ClipBoardData("","")
            if (context.getSystemService(Context.CLIPBOARD_SERVICE) != null) {
                val clipBoardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                if (clipBoardManager.hasPrimaryClip()) {
                    val primaryClip = clipBoardManager.primaryClip
                    val clipboardContent = clipBoardManager.primaryClip
                    // Only the first item of the clip is read, even if the clip holds several
                    // items.
                    val item = clipboardContent!!.getItemAt(0)
                    val mimeTypes = primaryClip!!.description.filterMimeTypes("*/*")
                    for (mimeType in mimeTypes) {
                        // The HTML case does not break when its coerced text is null or empty, so
                        // the loop moves on to the next MIME type.
                        if (mimeType.equals(MIME_TYPE_HTML, true)) {
                            val htmlContent = item.coerceToHtmlText(context)
                            if (htmlContent != null && htmlContent.isNotEmpty()) {
                                clipBoardData.data = htmlContent
                                clipBoardData.mimeType = mimeType
                                break
                            }
                        } else {
                            // Any non-HTML type ends the loop at once, with the item coerced to
                            // text whatever the actual type is.
                            clipBoardData.data = item.coerceToText(context).toString()
                            clipBoardData.mimeType = mimeType
                            break
                        }
                    }

                }
            }
            return clipBoardData
        }

        @JvmStatic
        fun getClipBoardDataByMimeType(context: Context,mimeType:String): ClipBoardData {
            var clipBoardData = ClipBoardData("","")
            if (context.getSystemService(Context.CLIPBOARD_SERVICE) != null) {
                val clipBoardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                if (clipBoardManager.hasPrimaryClip()) {
                    val primaryClip = clipBoardManager.primaryClip
                    val clipboardContent = clipBoardManager.primaryClip
                    val item = clipboardContent!!.getItemAt(0)
                    val mimeTypes = primaryClip!!.description.filterMimeTypes("*/*")
                    for (type in mimeTypes) {
                        if (type.equals(mimeType, true)) {
                            clipBoardData.data = item.coerceToText(context).toString()
                            clipBoardData.mimeType = mimeType
                            break
                        }
                    }
                }
            }
            return clipBoardData
        }

        @JvmStatic
        fun getTextFromClipboard(context: Context): String {
            // Unlike the helpers above, this reads the item's raw text rather than coercing it, so
            // an item without a text field gives an empty string.
            return if (context.getSystemService(Context.CLIPBOARD_SERVICE) != null) {
                val clipBoardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // If there is no clip or the first item has no text, an empty string is returned.
                clipBoardManager.primaryClip?.getItemAt(0)?.text?.toString() ?: ""
            } else {
                ""
            }
        }
    }
}
