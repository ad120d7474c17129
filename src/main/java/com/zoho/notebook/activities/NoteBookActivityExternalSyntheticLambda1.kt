/*
 * Packs a NoteBookActivity and an int selector into one Runnable, so a single class can stand for
 * thirty different no-argument actions on that activity. Running the instance calls exactly one
 * target chosen by the selector and passes it the stored activity; nothing is returned and no
 * other state is kept. The selector is fixed at construction, so an instance performs the same
 * action every time it runs, on whatever thread runs it.
 */
package com.zoho.notebook.activities

class `NoteBookActivity$$ExternalSyntheticLambda1`(noteBookActivity: NoteBookActivity, i: Int) : Runnable {
    /**
     * Never reassigned. Values 0 to 28 each map to their own target, and every other value runs
     * the final branch.
     */
    @JvmField val `$r8$classId`: Int = i
    @JvmField val `f$0`: NoteBookActivity = noteBookActivity

    override fun run() {
        when (`$r8$classId`) {
            0 -> NoteBookActivity.`$r8$lambda$wElFp7MdM9iobNsWtCyLwER1_iM`(`f$0`)
            // Selectors 1 and 2 call static helpers on nested classes named after
            // showNoteCreateOptions instead of NoteBookActivity, but they still receive the same
            // activity.
            1 -> `NoteBookActivityExtensionKt$showNoteCreateOptions$8$2$1`.`$r8$lambda$y1FZtP6Ob9REogc64VjMc9HFaMI`(`f$0`)
            2 -> `NoteBookActivityExtensionKt$showNoteCreateOptions$8$2$1$2$2`.`$r8$lambda$PDuqnjUUV9UztCfaPKoRwM1z6jk`(`f$0`)
            3 -> NoteBookActivity.`$r8$lambda$TltXdaJrVsCrmhLA4rqM8aN9QKA`(`f$0`)
            4 -> NoteBookActivity.`$r8$lambda$utX00Ee6hjso8B_dw1fOaEdSjdI`(`f$0`)
            5 -> NoteBookActivity.`$r8$lambda$lTOxDcOX8HcXxEs7TUniN3aCOjQ`(`f$0`)
            6 -> NoteBookActivity.`$r8$lambda$m_jxrbu5Hukxh5H64TvYyCUFc88`(`f$0`)
            7 -> NoteBookActivity.`$r8$lambda$QaCplMmB66sLD6ycmWI04KzlfD0`(`f$0`)
            8 -> NoteBookActivity.`$r8$lambda$3QucSYI7ucZCTnSEvzg_iap7FoY`(`f$0`)
            9 -> NoteBookActivity.`$r8$lambda$DCA6x6QLGdhtSrignb_UdOjcAOs`(`f$0`)
            10 -> NoteBookActivity.`$r8$lambda$o_foXzue8rPipKUwhFOgHVWNPqQ`(`f$0`)
            11 -> NoteBookActivity.`$r8$lambda$wfX3_758XaHbJ_PgG9QSX8jpQ4Y`(`f$0`)
            12 -> NoteBookActivity.`$r8$lambda$NjFIvpvlsw7jqeu8KIOcfn4ABDA`(`f$0`)
            13 -> NoteBookActivity.`$r8$lambda$h2ePtv6RYoROBsE_o7SQ4H8J5Ak`(`f$0`)
            14 -> NoteBookActivity.`$r8$lambda$jlSeh2ajNuAh2LRbFs8uTVhQrdg`(`f$0`)
            15 -> NoteBookActivity.`$r8$lambda$nfh_xCd2jJhhxGWZtNBdY4__2L4`(`f$0`)
            16 -> NoteBookActivity.`$r8$lambda$Sv7LtvHh2sZta7FMJRGjD3yrmrY`(`f$0`)
            17 -> NoteBookActivity.`$r8$lambda$_79pF7vIR3O44xJDTQeIbT64ces`(`f$0`)
            18 -> NoteBookActivity.`$r8$lambda$Kpi53VxHlTsyRF8bouLPIqL8214`(`f$0`)
            19 -> NoteBookActivity.`$r8$lambda$sl9NOGrLbmWWUyzoS9wTapUsen0`(`f$0`)
            20 -> NoteBookActivity.`$r8$lambda$17ulDQRAqf99ibOtdtyxcvNuuj8`(`f$0`)
            21 -> NoteBookActivity.`$r8$lambda$WI7yp39LECP_dsqJdtxD0cSIoR8`(`f$0`)
            22 -> NoteBookActivity.`$r8$lambda$RSmw8IHEDVhsJUo4yjOQNeka_VU`(`f$0`)
            23 -> NoteBookActivity.`$r8$lambda$mPLVdC5dgVqKDMmuzY2_d_2g7WY`(`f$0`)
            24 -> NoteBookActivity.`$r8$lambda$RoD3qNcj5Hpv75y6bh2rtv0ZmHk`(`f$0`)
            // Only selector 25 calls an instance method directly on the stored activity instead of
            // going through a static helper.
            25 -> `f$0`.showBottomBar()
            26 -> NoteBookActivity.`$r8$lambda$FR4d4icE8p70bepA75tllwFUn_Q`(`f$0`)
            27 -> NoteBookActivity.`$r8$lambda$pdL6Jc1lb1hEefDLtFv7oRY42uM`(`f$0`)
            28 -> NoteBookActivity.`$r8$lambda$O9JlmGUzzEVhSC59lYeT2SlH4NM`(`f$0`)
            else -> NoteBookActivity.`$r8$lambda$oTXylji8nRHIn6SCa0v2DEXBq5g`(`f$0`)
        }
    }
}
