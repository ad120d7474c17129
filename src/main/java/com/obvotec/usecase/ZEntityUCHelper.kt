package com.obvotec.usecase

import com.zoho.notebook.usecase.ZCoverUseCase
import com.zoho.notebook.usecase.ZNoteBookUseCase
import com.zoho.notebook.usecase.ZNoteGroupUseCase
import com.zoho.notebook.usecase.ZNoteTypeTemplateUseCase
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook.usecase.ZReminderUseCase
import com.zoho.notebook.usecase.ZResourceUseCase
import com.zoho.notebook.usecase.ZSharedUseCase
import com.zoho.notebook.usecase.ZSmartTypeTemplateUseCase
import com.zoho.notebook.usecase.ZStructuredContentUseCase
import com.zoho.notebook.usecase.ZTagLookUpUseCase
import com.zoho.notebook.usecase.ZTagsUseCase
import com.zoho.notebook.usecase.ZTodoUseCase
import com.zoho.notebook.usecase.ZUserPreferencesUseCase
import com.zoho.notebook.usecase.ZViewPojoUseCase

/**
 * Every constructor parameter is a non-null val, so each becomes a public read-only property fixed
 * at construction; the empty body adds no logic, checks or state of its own.
 */
class ZEntityUCHelper(
        val zNoteBookUseCase: ZNoteBookUseCase,
        val zNoteUseCase: ZNoteUseCase,
        val zCoverUseCase : ZCoverUseCase,
        val zSharedUseCase : ZSharedUseCase,
        val zViewPojoUseCase: ZViewPojoUseCase,
        val userPreferences: ZUserPreferencesUseCase,
        val zNoteGroupUseCase: ZNoteGroupUseCase,
        val zTagsUseCase: ZTagsUseCase,
        val zTodoUseCase: ZTodoUseCase,
        val zTagLookUpUseCase: ZTagLookUpUseCase,
        val zReminderUseCase: ZReminderUseCase,
        val zResourceUseCase: ZResourceUseCase,
        val zStructuredContentUseCase: ZStructuredContentUseCase,
        val zSmartTypeTemplateUseCase: ZSmartTypeTemplateUseCase,
        val zNoteTypeTemplateUseCase: ZNoteTypeTemplateUseCase
) {
}
