/*
 * Turns import failures for text-like files into an OK-only dialog, or a generic toast when no
 * message fits. resolveMessageRes checks the two known error messages first and the numeric codes
 * second, so a matching message wins over any code. show uses that lookup and falls back to the
 * toast when the context is not an Activity or nothing matches. isKnownImportError reuses the same
 * lookup.
 */
package com.zoho.notebook.export_import

import android.app.Activity
import android.content.Context
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.zoho.notebook.R
import com.zoho.notebook.utils.NBUtil

/**
 * Maps import error codes/messages to user-facing dialogs for text-like imports.
 * Uses [android.app.Activity]-themed [AlertDialog] via [NBUtil.getContextThemeWrapper].
 */
object TextImportErrorUi {

    private const val MSG_ZIP_NO_VALID_CONTENT = "ZIP does not contain a valid content file"
    private const val MSG_ZIP_EXACTLY_ONE_FILE = "ZIP must contain exactly one content file"

    /**
     * isMarkdown = true only chooses between the "not supported" strings, never whether one is
     * found. The answer is therefore the same for any file type.
     */
    fun isKnownImportError(errorCode: Int?, errorMessage: String? = null): Boolean =
        resolveMessageRes(errorCode, errorMessage, isMarkdown = true) != null

    fun show(
        context: Context,
        errorCode: Int?,
        errorMessage: String?,
        isMarkdown: Boolean,
        isTxt: Boolean = false
    ) {
        // The dialog is built only from an Activity context. Any other context gets the toast.
        if (context !is Activity) {
            Toast.makeText(context, R.string.something_wrong, Toast.LENGTH_SHORT).show()
            return
        }
        val textRes = resolveMessageRes(errorCode, errorMessage, isMarkdown, isTxt)
        if (textRes != null) {
            AlertDialog.Builder(NBUtil.getContextThemeWrapper(context))
                .setMessage(context.getString(textRes))
                .setPositiveButton(R.string.COM_NOTEBOOK_OK, null)
                .show()
        } else {
            Toast.makeText(context, R.string.something_wrong, Toast.LENGTH_SHORT).show()
        }
    }

    private fun resolveMessageRes(
        errorCode: Int?,
        errorMessage: String?,
        isMarkdown: Boolean,
        isTxt: Boolean = false
    ): Int? = when {
        // A null message skips both message checks and goes to the codes. For example, code 1006
        // with "zip must contain exactly one content file" yields the single-file string, not max
        // size.
        errorMessage?.equals(MSG_ZIP_NO_VALID_CONTENT, ignoreCase = true) == true ->
            when {
                // isTxt is checked before isMarkdown, so when both are true the txt string is
                // chosen.
                isTxt -> R.string.import_txt_file_not_supported
                isMarkdown -> R.string.import_markdown_file_not_supported
                else -> R.string.import_html_file_not_supported
            }
        errorMessage?.equals(MSG_ZIP_EXACTLY_ONE_FILE, ignoreCase = true) == true ->
            R.string.import_zip_single_file_only

        errorCode == 1042 ->
            R.string.import_zip_single_file_only

        errorCode == 1006 ->
            R.string.import_zip_max_size_exceeded

        // Code 1010 picks the same type-specific string as the no-valid-content message.
        errorCode == 1010 ->
            when {
                isTxt -> R.string.import_txt_file_not_supported
                isMarkdown -> R.string.import_markdown_file_not_supported
                else -> R.string.import_html_file_not_supported
            }
        else -> null
    }
}
