/*
 * Runnable that holds only the activity and an id; run() calls the matching static helper with
 * that activity. The helpers come from ZPageListActivity itself and from the add-page,
 * options-menu confirmation and meeting-extension classes.
 */
package com.zoho.notebook.whiteboard

// $r8$classId selects which lambda body run() runs.
class `ZPageListActivity$$ExternalSyntheticLambda28` : Runnable {
    @JvmField val `$r8$classId`: Int
    @JvmField val `f$0`: ZPageListActivity

    /**
     * The id is stored as given. Ids 0 to 5 select the listed helpers, and any other value runs
     * the final ZPageListActivity helper.
     */
    constructor(activity: ZPageListActivity, i: Int) {
        `$r8$classId` = i
        `f$0` = activity
    }

    override fun run() {
        val i = `$r8$classId`
        val activity = `f$0`
        when (i) {
            0 -> ZPageListActivity.`$r8$lambda$LDUGQdzBgGkhbTciQl8uXWoR8Sk`(activity)
            1 -> `ZPageListActivity$addNewPage$1`.`$r8$lambda$uQ4HMQfXy8MLzq9unebyeF5FXT8`(activity)
            // Ids 2 and 3 both go to helpers of the options-item confirmation class.
            2 -> `ZPageListActivity$onOptionsItemSelected$4$onYes$1`.`$r8$lambda$OWEMmo5TTtYcQk9F3kQZf9aXG30`(activity)
            3 -> `ZPageListActivity$onOptionsItemSelected$4$onYes$1`.`$r8$lambda$VrsLAc5unBMnEE823jljZ_Yz_G4`(activity)
            4 -> ZMeetingExtensionKt.`$r8$lambda$VfwfbYgzA9Ea_9V13YqWgrUmLUM`(activity)
            5 -> ZPageListActivity.`$r8$lambda$KbLayjyT3UpSoJsNcifEFXmLwR0`(activity)
            else -> ZPageListActivity.`$r8$lambda$pM7KKV_iaKLxzxAYNZbE2vAywYw`(activity)
        }
    }
}
