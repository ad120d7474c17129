/*
 * Passes the fragment and a shared BooleanRef to one of two app-lock update helpers, chosen by id
 * 0 or any other id. The ref is a mutable holder, so a value a helper sets is visible to every
 * other holder.
 */
package com.zoho.notebook.fragments

import kotlin.jvm.internal.Ref

class ExternalSyntheticLambda35(
    val fragment: NoteBookGridFragmentKt,
    val ref: Ref.BooleanRef,
    val classId: Int
) : () -> Any? {
    override fun invoke(): Any? {
        val ret: Any?
        when (classId) {
            0 -> ret = NoteBookGridFragmentKt.`updateAppLock$lambda25`(
                this.fragment, 
                this.ref
            )
            else -> ret = NoteBookGridFragmentKt.`updateAppLock$lambda26`(
                this.fragment, 
                this.ref
            )
        }
        return ret
    }
}
