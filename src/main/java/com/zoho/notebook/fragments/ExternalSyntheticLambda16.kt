/*
 * A function of no arguments that forwards the stored fragment and int value to a snackbar helper.
 * Id 0 picks the init helper and any other id picks the action helper, and that helper's result is
 * returned.
 */
package com.zoho.notebook.fragments

class ExternalSyntheticLambda16(
    val fragment: NoteBookGridFragmentKt,
    val value: Int,
    val classId: Int
) : () -> Any? {
    override fun invoke(): Any? {
        val ret: Any?
        when (classId) {
            0 -> ret = NoteBookGridFragmentKt.`m87initSnackBar$lambda16`(
                this.fragment, 
                this.value
            )
            else -> ret = NoteBookGridFragmentKt.`m130showActionSnackBar$lambda8`(
                this.fragment, 
                this.value
            )
        }
        return ret
    }
}
