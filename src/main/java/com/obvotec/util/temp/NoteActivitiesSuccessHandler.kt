/*
 * Converts each action of a successful note-activities response into resource activities and
 * stores the resulting list, in order, in the shared reference.
 */
package com.obvotec.util.temp

import com.obvotec.extension.ConversionExtension
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteActivitiesResponse
import kotlin.jvm.internal.Ref

internal class NoteActivitiesSuccessHandler(
    private val list: Ref.ObjectRef<Any?>
) : suspend (SuccessResponse<NoteActivitiesResponse>) -> Unit {
    override suspend fun invoke(p1: SuccessResponse<NoteActivitiesResponse>) {
        list.element = p1.response.actions!!.map {
            ConversionExtension.toResourceActivities(it)
        }
    }
}
