/*
 * Fills the caller's shared list holder with each note action converted to a resource activity.
 */
package com.obvotec.util.temp

import com.obvotec.extension.ConversionExtension.toResourceActivities
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteActivitiesResponse
import kotlin.jvm.internal.Ref

fun onNoteActivitiesSuccess(response: SuccessResponse<NoteActivitiesResponse>, list: Ref.ObjectRef<List<*>?>) {
    // If the response has no actions list, the !! throws a NullPointerException.
    list.element = response.response.actions?.map { action ->
        action.toResourceActivities()
    }!!
}
