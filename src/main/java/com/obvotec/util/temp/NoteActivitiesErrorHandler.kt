/*
 * On any error response, replaces the shared reference's element with an empty list instead of
 * raising.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlin.jvm.internal.Ref

internal class NoteActivitiesErrorHandler(
    private val list: Ref.ObjectRef<Any?>
) : suspend (ErrorResponse) -> Unit {
    override suspend fun invoke(p1: ErrorResponse) {
        list.element = emptyList<Any>()
    }
}
