/*
 * Two-argument function that captures the activity, two strings, a flag and an Int. On each call
 * it forwards these, with the Composer and Int it receives, to one of two ZPageListActivity
 * helpers.
 */
package com.zoho.notebook.whiteboard

import androidx.compose.runtime.Composer

// $r8$classId selects which lambda body invoke() runs.
class `ZPageListActivity$$ExternalSyntheticLambda22`(
    @JvmField val `f$0`: ZPageListActivity,
    @JvmField val `f$1`: String?,
    @JvmField val `f$2`: String?,
    @JvmField val `f$3`: Boolean,
    @JvmField val `f$4`: Int,
    @JvmField val `$r8$classId`: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        return when (`$r8$classId`) {
            // Both branches take the same arguments, so only the id decides which helper receives
            // them.
            0 -> ZPageListActivity.`$r8$lambda$LdBML8t6gS_8Qc7AMt8lDWirCpk`(`f$0`, `f$1`, `f$2`, `f$3`, `f$4`, obj as Composer?, obj2 as Int)
            else -> ZPageListActivity.`$r8$lambda$018iOKFqfbkEF4x1v_2XCYEnaBU`(`f$0`, `f$1`, `f$2`, `f$3`, `f$4`, obj as Composer?, obj2 as Int)
        }
    }
}
