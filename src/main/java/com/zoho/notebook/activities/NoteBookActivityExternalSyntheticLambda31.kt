/*
 * Turns a captured NoteBookActivity into a no-argument function whose result, typed as Any?, is
 * whatever the selected static helper returns. Selectors 0 to 5 reach helpers on NoteBookActivity,
 * 6 to 15 reach helpers on NoteBookActivityExtensionKt, and every other value falls to one more
 * NoteBookActivityExtensionKt helper.
 */
package com.zoho.notebook.activities

class `NoteBookActivity$$ExternalSyntheticLambda31`(noteBookActivity: NoteBookActivity, i: Int) : Function0<Any?> {
    /**
     * Read on each invoke but never reassigned, so repeated calls on one instance always run the
     * same helper.
     */
    @JvmField val `$r8$classId`: Int = i
    @JvmField val `f$0`: NoteBookActivity = noteBookActivity

    override fun invoke(): Any? {
        return when (`$r8$classId`) {
            0 -> NoteBookActivity.`$r8$lambda$kHDatmwVo02_PIXDxWDvWbuos1k`(`f$0`)
            1 -> NoteBookActivity.`$r8$lambda$WHNYZ2H0fwV5CdteU8sGftrD93g`(`f$0`)
            2 -> NoteBookActivity.`$r8$lambda$rRJxmvkXFwmSof7_MAgb8R_yB3Q`(`f$0`)
            3 -> NoteBookActivity.`$r8$lambda$9XUBsq1IUjzOnuZQd5MN67bTRSw`(`f$0`)
            4 -> NoteBookActivity.`$r8$lambda$i7_CmaBLvMn_MTkSd4v_a1eVfl8`(`f$0`)
            5 -> NoteBookActivity.`$r8$lambda$M1P6RhvsOSBZ5zftXJL6o5qqATQ`(`f$0`)
            // From here on the targets are static helpers of NoteBookActivityExtensionKt. Like the
            // NoteBookActivity helpers above, they take the activity as their only argument.
            6 -> NoteBookActivityExtensionKt.`$r8$lambda$Lim_p3drvZacTXndKjrcIzgx4Jk`(`f$0`)
            7 -> NoteBookActivityExtensionKt.`$r8$lambda$JQVFNXABiC7Fz5_7Kc0OioEPKUU`(`f$0`)
            8 -> NoteBookActivityExtensionKt.`$r8$lambda$QBalRcdLGVSMPG_bIz_sifKO_Mw`(`f$0`)
            9 -> NoteBookActivityExtensionKt.`$r8$lambda$vsG0CxZVGZY_5BDxnwJgCBPt1yQ`(`f$0`)
            10 -> NoteBookActivityExtensionKt.`$r8$lambda$rykg2SRGa_p7c9F9hrAhWcFG1aQ`(`f$0`)
            11 -> NoteBookActivityExtensionKt.`$r8$lambda$V5Dx2WcR1tPDge_0hQa2Z3ZjWlc`(`f$0`)
            12 -> NoteBookActivityExtensionKt.`$r8$lambda$NBX317Sc8sBRhIIqtadVqOBCeeU`(`f$0`)
            13 -> NoteBookActivityExtensionKt.`$r8$lambda$xDdpzHdTnS1tunMSm5ANFMiGhWU`(`f$0`)
            14 -> NoteBookActivityExtensionKt.`$r8$lambda$bnZL3cFKzwivbyFeNYl__bG8334`(`f$0`)
            15 -> NoteBookActivityExtensionKt.`$r8$lambda$nSiFJ2Q_muZIE54xz9Fk54oM6pI`(`f$0`)
            else -> NoteBookActivityExtensionKt.`$r8$lambda$D_qpNzjCQuzzAtb8aJdJ0yMdigY`(`f$0`)
        }
    }
}
