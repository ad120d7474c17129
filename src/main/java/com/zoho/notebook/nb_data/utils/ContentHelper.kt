/*
 * Builds a markup fragment for a password note from its stored structured content. The encrypted
 * username and password are each split into cipher text and an auth-tag attribute.
 */
package com.zoho.notebook.nb_data.utils

import android.content.Context
import android.text.TextUtils
import com.zoho.notebook.nb_core.utils.KtExtensions.getAuthTagFromAESEncryptedText
import com.zoho.notebook.nb_core.utils.KtExtensions.getCipherTextFromAESEncryptedText
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote

class ContentHelper(private val noteDataHelper: ZNoteDataHelper, private val context: Context) {
    /**
     * Returns an empty string when the note has no PASSWORD_XML content or that content does not
     * yield a password object. The username and password elements are always written, with empty
     * values for null fields. The url and description elements appear only when non-empty, and
     * their text is HTML-escaped.
     */
    fun getPasswordCardZContent(note: ZNote): String {
        var content = ""
        noteDataHelper.getStructuredContentByNoteIdAndType(note, "PASSWORD_XML")?.let { ztable ->
            noteDataHelper.getZPasswordObj(ztable.getStructureObject(context).toString())?.let { zPassword ->
                content +=
                    "<zusername auth-tag=\"${zPassword.userName?.getAuthTagFromAESEncryptedText() ?: ""}\">" +
                            "${zPassword.userName?.getCipherTextFromAESEncryptedText() ?: ""}" +
                            "</zusername>"
                content += "<zpassword auth-tag=\"${zPassword.password?.getAuthTagFromAESEncryptedText() ?: ""}\">" +
                        "${zPassword.password?.getCipherTextFromAESEncryptedText() ?: ""}" +
                        "</zpassword>"

                if (!TextUtils.isEmpty(zPassword.url)) {
                    content += "<zurl>${TextUtils.htmlEncode(zPassword.url)}</zurl>"
                }
                if (!TextUtils.isEmpty(zPassword.notes)) {
                    content += "<zdescription>${TextUtils.htmlEncode(zPassword.notes)}</zdescription>"
                }
            }
        }
        return content
    }
}
