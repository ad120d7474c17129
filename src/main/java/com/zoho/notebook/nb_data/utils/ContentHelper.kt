package com.zoho.notebook.nb_data.utils

import android.content.Context
import android.text.TextUtils
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote

class ContentHelper(private val noteDataHelper: ZNoteDataHelper, private val context: Context) {
    fun getPasswordCardZContent(note: ZNote): String {
        var content = ""
        noteDataHelper.getStructuredContentByNoteIdAndType(note, "PASSWORD_XML")?.let { ztable ->
            noteDataHelper.getZPasswordObj(ztable.getStructureObject(context).toString())?.let { zPassword ->
                content +=
                    "<zusername auth-tag=\"${zPassword.userName?.let { KtExtensions.getAuthTagFromAESEncryptedText(it) }}\">" +
                            "${zPassword.userName?.let { KtExtensions.getCipherTextFromAESEncryptedText(it) }}" +
                            "</zusername>"
                content += "<zpassword auth-tag=\"${zPassword.password?.let { KtExtensions.getAuthTagFromAESEncryptedText(it) }}\">" +
                        "${zPassword.password?.let { KtExtensions.getCipherTextFromAESEncryptedText(it) }}" +
                        "</zpassword>"

                if (!TextUtils.isEmpty(zPassword.url)) {
                    content += "<zurl>${zPassword.url}</zurl>"
                }
                if (!TextUtils.isEmpty(zPassword.notes)) {
                    content += "<zdescription>${zPassword.notes}</zdescription>"
                }
            }
        }
        return content
    }
}
