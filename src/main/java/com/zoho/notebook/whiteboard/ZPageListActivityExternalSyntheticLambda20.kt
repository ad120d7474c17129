/*
 * Parameterless function that captures nothing but an id. Each instance calls one static helper
 * and returns its result; the helper comes from ZPageListActivity, a meeting-join class or a
 * collaborators-dialog class.
 */
package com.zoho.notebook.whiteboard

// $r8$classId selects which lambda body invoke() runs.
class `ZPageListActivity$$ExternalSyntheticLambda20` : Function0<Any?> {
    @JvmField val `$r8$classId`: Int

    /**
     * Ids 0 to 4 select the listed helpers. Any other value, such as 5 or -1, runs the last
     * ZPageListActivity helper.
     */
    constructor(i: Int) {
        `$r8$classId` = i
    }

    override fun invoke(): Any? {
        return when (`$r8$classId`) {
            0 -> ZPageListActivity.`$r8$lambda$_F7wxy1_GsNSFHo8fxSQGQGeqOo`()
            1 -> `ZMeetingExtensionKt$joinMeeting$2$1$1`.`$r8$lambda$e02Y7gxmvr_fogl8anrmtC_buJM`()
            2 -> `ZMeetingExtensionKt$joinMeeting$2$1$1`.`$r8$lambda$LXmDcA_R_xeQDdzAznvVz1XZi2c`()
            3 -> `ZPageListActivity$showCollaboratorsDialog$1$1$3$1$2$1$1`.`$r8$lambda$_v_Ne4kFAYUm_cfKRGopwUVAZ_o`()
            4 -> `ZPageListActivity$showCollaboratorsDialog$1$1$3$1$2$1$1`.`$r8$lambda$FDCSBTNNt3XIy5tjByPMTJiz2f4`()
            else -> ZPageListActivity.`$r8$lambda$32w6kMRZ_KqsWTNX_UIWQrZnlGM`()
        }
    }
}
