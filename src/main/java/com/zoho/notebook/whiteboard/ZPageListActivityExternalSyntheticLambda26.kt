/*
 * One-argument function whose captured pair and argument mean different things depending on the
 * id. Id 0 passes a Context, the activity and a UIState to a ZPageListActivity helper. Other ids
 * pass a Ref.BooleanRef, a String and a ZConferenceResponse to a meeting-extension helper.
 */
package com.zoho.notebook.whiteboard

import android.content.Context
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZConferenceResponse
import com.zoho.whiteboardeditor.api.UIState
import kotlin.jvm.internal.Ref

// $r8$classId selects which lambda body invoke() runs.
class `ZPageListActivity$$ExternalSyntheticLambda26` : Function1<Any?, Any?> {
    @JvmField val `$r8$classId`: Int
    @JvmField val `f$0`: Any?
    @JvmField val `f$1`: Any?

    constructor(i: Int, obj: Any?, obj2: Any?) {
        `$r8$classId` = i
        `f$0` = obj
        `f$1` = obj2
    }

    override fun invoke(obj: Any?): Any? {
        // The fields are read into locals once and then cast separately in each branch. A value of
        // the wrong type throws a ClassCastException.
        val i = `$r8$classId`
        val second = `f$1`
        val first = `f$0`
        return when (i) {
            0 -> ZPageListActivity.`$r8$lambda$_IqRIgLdzwdO5DVMVlzbGar_bag`(first as Context?, second as ZPageListActivity?, obj as UIState?)
            else -> ZMeetingExtensionKt.`$r8$lambda$OtSFWp7m20LD5SgoRIDqV_8v0uM`(first as Ref.BooleanRef?, second as String?, obj as ZConferenceResponse?)
        }
    }
}
