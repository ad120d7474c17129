/*
 * Removes duplicate note type templates for eight fixed type strings, for logged-in or guest
 * users. For each type with more than one template, the first template returned is kept. The note
 * type template ids of each later duplicate are repointed to the kept template, and that duplicate
 * is deleted only when the update succeeds.
 */
package com.zoho.notebook.service

import android.app.IntentService
import android.content.Intent

import androidx.compose.runtime.internal.StabilityInferred

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper

@StabilityInferred(parameters = 0)
class ZNoteTemplateDuplicateEliminator : IntentService("ZNoteTemplateDuplicateEliminator") {

    /**
     * The helper is fetched as soon as the service object is constructed, not lazily as in the
     * other services.
     */
    private val mZNoteDataHelper: ZNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()

    /**
     * For example, templates [A, B, C] of one type end with B's and C's references moved to A and
     * both removed. A duplicate whose update returns false is kept.
     */
    private fun verifyType(type: String) {
        if (mZNoteDataHelper.getNoteTemplateCount(type) > 1) {
            val mTemplateList = mZNoteDataHelper.getZNoteTypeTemplateByType(type)
            if (mTemplateList != null && mTemplateList.size > 1) {
                val validTemplate = mTemplateList[0]
                // If the first entry is null, nothing of that type is merged, even when later
                // entries exist.
                if (validTemplate != null) {
                    for (index in 1 until mTemplateList.size) {
                        val duplicateTemplate = mTemplateList[index]
                        if (duplicateTemplate != null) {
                            if (mZNoteDataHelper.updateNoteTypeTemplateId(duplicateTemplate.id, validTemplate.id)) {
                                mZNoteDataHelper.deleteNoteTypeTemplate(duplicateTemplate)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        val accountUtil = AccountUtil()
        if (accountUtil.isGuest() || accountUtil.isLoggedIn()) {
            verifyType("note/mixed")
            verifyType("note/audio")
            verifyType("note/image")
            verifyType("note/checklist")
            verifyType("note/sketch")
            verifyType("note/file")
            verifyType("note/bookmark")
            verifyType("note/contact")
        }
    }
}
