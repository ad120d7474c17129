/*
 * One-argument function that carries the activity, a flag and a String. Id 0 treats the argument
 * as a ZConference and other ids treat it as a List. Both branches pass the same captured values
 * to ZPageListActivity helpers.
 */
package com.zoho.notebook.whiteboard

import com.zoho.notebook.nb_sync.sync.mvvm.base.ZConference

// $r8$classId selects which lambda body invoke() runs.
class `ZPageListActivity$$ExternalSyntheticLambda4` : Function1<Any?, Any?> {
    @JvmField val `$r8$classId`: Int
    @JvmField val `f$0`: ZPageListActivity
    @JvmField val `f$1`: Boolean
    @JvmField val `f$2`: String?

    constructor(activity: ZPageListActivity, z: Boolean, str: String?, i: Int) {
        `$r8$classId` = i
        `f$0` = activity
        `f$1` = z
        `f$2` = str
    }

    override fun invoke(obj: Any?): Any? {
        val i = `$r8$classId`
        val str = `f$2`
        val activity = `f$0`
        val flag = `f$1`
        // Both branches use the locals read above, so only the argument type differs between them.
        return when (i) {
            0 -> ZPageListActivity.`$r8$lambda$2Iiu__jvULZW3yd0MkNWhnUND_I`(activity, flag, str, obj as ZConference?)
            else -> ZPageListActivity.`$r8$lambda$pKz_8F6OtAv5Cq3SwrEFXCRgYT4`(activity, flag, str, obj as List<*>?)
        }
    }
}
