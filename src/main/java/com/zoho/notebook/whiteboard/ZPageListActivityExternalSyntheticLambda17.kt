/*
 * No-argument function that carries two untyped values. invoke() casts them and passes them to one
 * of three helpers, then returns that helper's result.
 */
package com.zoho.notebook.whiteboard

import androidx.compose.runtime.MutableState

// $r8$classId selects which lambda body invoke() runs.
class `ZPageListActivity$$ExternalSyntheticLambda17`(
    @JvmField val `$r8$classId`: Int,
    @JvmField val `f$0`: Any?,
    @JvmField val `f$1`: Any?
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (`$r8$classId`) {
            0 -> ZPageListActivity.`$r8$lambda$ik2O1_X0pFw4jxka6T85oDgFRJQ`(`f$0` as ZPageListActivity?, `f$1` as MutableState<*>?)
            // Id 1 expects a SpaceCollaborator and a MutableState. Every id other than 0 and 1
            // goes to the share-alert helper, which reads f$1 as a String, so each id must be
            // paired with matching value types or the cast throws.
            1 -> ZPageListActivity.`$r8$lambda$8XIvQlmfG8zoXTenVqV7kIGxeK4`(`f$0` as SpaceCollaborator?, `f$1` as MutableState<*>?)
            else -> `ZPageListActivity$showShareAlert$1`.`$r8$lambda$TzA9i3nRhhhRcAiG297kh2K7lWA`(`f$0` as ZPageListActivity?, `f$1` as String?)
        }
    }
}
