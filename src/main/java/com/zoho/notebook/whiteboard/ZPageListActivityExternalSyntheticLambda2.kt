/*
 * Two-argument function that receives a Composer and an Int. It passes them, together with the
 * captured activity and Int, to one of two ZPageListActivity helpers.
 */
package com.zoho.notebook.whiteboard

import androidx.compose.runtime.Composer

// $r8$classId selects which lambda body invoke() runs.
class `ZPageListActivity$$ExternalSyntheticLambda2`(
    @JvmField val `f$0`: ZPageListActivity,
    @JvmField val `f$1`: Int,
    @JvmField val `$r8$classId`: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        return when (`$r8$classId`) {
            // obj2 is unboxed with as Int, so a null or non-Int second argument throws.
            0 -> ZPageListActivity.`$r8$lambda$GeQ0T8X2rlzDpFAQMewQjfDON28`(`f$0`, `f$1`, obj as Composer?, obj2 as Int)
            else -> ZPageListActivity.`$r8$lambda$H3uXW_3bM0i_lE5bpOJL7ptOZCU`(`f$0`, `f$1`, obj as Composer?, obj2 as Int)
        }
    }
}
