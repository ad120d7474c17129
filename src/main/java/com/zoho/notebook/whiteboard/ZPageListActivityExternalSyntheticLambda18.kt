/*
 * One-argument function whose argument is a LazyGridScope or a SuccessResponse, depending on which
 * constructor was used. Id 0 passes a String and a MutableState to a ZPageListActivity helper that
 * works on the grid scope. Id 1 passes the delete-page success response, a String and a callback
 * function to another helper. f$2 is typed Any? because it holds the state in one case and the
 * function in the other.
 */
package com.zoho.notebook.whiteboard

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import com.zoho.notebook.nb_sync.sync.mvvm.base.SuccessResponse

// $r8$classId selects which lambda body invoke() runs.
class `ZPageListActivity$$ExternalSyntheticLambda18` : Function1<Any?, Any?> {
    @JvmField val `$r8$classId`: Int
    @JvmField val `f$0`: ZPageListActivity
    @JvmField val `f$1`: String?
    @JvmField val `f$2`: Any?

    constructor(activity: ZPageListActivity, s: String?, state: MutableState<*>) {
        `$r8$classId` = 0
        `f$0` = activity
        `f$1` = s
        `f$2` = state
    }

    override fun invoke(obj: Any?): Any? {
        return when (`$r8$classId`) {
            // The cast of f$2 to MutableState holds only because the id-0 constructor stored a
            // MutableState there.
            0 -> ZPageListActivity.`$r8$lambda$t5WQpIVzXu078MQ0Y1l24CjQ99I`(`f$0`, `f$1`, `f$2` as MutableState<*>?, obj as LazyGridScope?)
            else -> `ZPageListActivity$deletePage$1$1$onYes$1`.`$r8$lambda$Nj8fTHF1rQISVA5yvxDI7mwCKR0`(`f$0`, `f$2` as Function1<*, *>?, `f$1`, obj as SuccessResponse?)
        }
    }

    constructor(activity: ZPageListActivity, s: String?, function: Function1<*, *>) {
        // The id-1 constructor puts the callback in f$2, and invoke() casts it back to Function1
        // before passing it on.
        `$r8$classId` = 1
        `f$0` = activity
        `f$2` = function
        `f$1` = s
    }
}
