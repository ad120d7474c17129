/*
 * No-argument function that holds the activity and an id. invoke() calls one of four helpers with
 * the activity and returns its result.
 */
package com.zoho.notebook.whiteboard

// $r8$classId selects which lambda body invoke() runs.
class `ZPageListActivity$$ExternalSyntheticLambda3` : Function0<Any?> {
    @JvmField val `$r8$classId`: Int
    @JvmField val `f$0`: ZPageListActivity

    constructor(activity: ZPageListActivity, i: Int) {
        `$r8$classId` = i
        `f$0` = activity
    }

    override fun invoke(): Any? {
        val i = `$r8$classId`
        val activity = `f$0`
        // Id 1 goes to the meeting-extension helper. Ids 0 and 2, and any other value, go to
        // ZPageListActivity helpers.
        return when (i) {
            0 -> ZPageListActivity.`$r8$lambda$rhypNMaBFDntalvRY7RGTs5i8p0`(activity)
            1 -> ZMeetingExtensionKt.`$r8$lambda$CCkIOoAQtWA33r1FB91IMu1ncMU`(activity)
            2 -> ZPageListActivity.`$r8$lambda$f4cdc0JyxDUV2fiMCFqvegVJNU8`(activity)
            else -> ZPageListActivity.`$r8$lambda$_NVJkKuwcB8uFNWX458oAW07ppI`(activity)
        }
    }
}
