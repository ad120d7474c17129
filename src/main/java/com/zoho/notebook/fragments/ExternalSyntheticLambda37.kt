/*
 * Passes a stored Unit callback to one of two app-lock check helpers, the first for id 0 and the
 * second otherwise, and returns that helper's result.
 */
package com.zoho.notebook.fragments

class ExternalSyntheticLambda37(
    val function: Function0<Unit>,
    val classId: Int
) : () -> Any? {
    override fun invoke(): Any? {
        val ret: Any?
        when (classId) {
            0 -> ret = NoteBookGridFragmentKt.`checkAppLock$lambda27`(
                this.function
            )
            else -> ret = NoteBookGridFragmentKt.`checkAppLock$lambda28`(
                this.function
            )
        }
        return ret
    }
}
