/*
 * Packs one captured value into a no-argument function whose invoke() passes it to a
 * ZPageListActivity helper and returns that helper's result.
 */
package com.zoho.notebook.whiteboard

import android.content.Context
import androidx.appcompat.app.AlertDialog

// $r8$classId selects which lambda body invoke() runs.
class `ZPageListActivity$$ExternalSyntheticLambda12`(
    @JvmField val `f$0`: Any?,
    @JvmField val `$r8$classId`: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (`$r8$classId`) {
            // Id 0 reads f$0 as an AlertDialog and any other id reads it as a Context, so a value
            // of the wrong type throws a cast exception.
            0 -> ZPageListActivity.`$r8$lambda$rlBFZeIpCBGz1Ji1XRUowaNGyaY`(`f$0` as AlertDialog?)
            else -> ZPageListActivity.`$r8$lambda$WPTLj_SZqMkOXWq3JS_pIfZhPqM`(`f$0` as Context?)
        }
    }
}
