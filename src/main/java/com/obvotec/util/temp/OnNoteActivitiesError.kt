/*
 * Empties the caller's shared list holder when fetching note activities fails.
 */
package com.obvotec.util.temp

import kotlin.jvm.internal.Ref

fun onNoteActivitiesError(list: Ref.ObjectRef<List<*>?>) {
    list.element = emptyList<Any>()
}
