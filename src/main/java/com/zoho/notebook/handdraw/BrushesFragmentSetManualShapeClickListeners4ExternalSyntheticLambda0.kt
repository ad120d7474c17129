/*
 * Keeps the progress and fromUser of one seek bar move until the SDK instance arrives, then passes
 * them on, unchanged, to the drag-time thickness helper or the drag-time opacity helper.
 */
package com.zoho.notebook.handdraw

// Shape SDK callback for the thickness (classId 0) and opacity (other) seek bars while dragging.
class `BrushesFragment$setManualShapeClickListeners$4$$ExternalSyntheticLambda0`(
    progress: Int,
    fragment: BrushesFragment,
    fromUser: Boolean,
    classId: Int
) : (Any?) -> Any? {
    @JvmField
    val `$r8$classId`: Int = classId

    @JvmField
    val `f$0`: Int = progress

    @JvmField
    val `f$1`: BrushesFragment = fragment

    @JvmField
    val `f$2`: Boolean = fromUser

    override fun invoke(sdkInstance: Any?): Any? {
        return when (`$r8$classId`) {
            // The thickness helper halves the progress, while the opacity helper in the else
            // branch maps it to a fraction; any classId other than 0 takes the else branch.
            0 -> {
                val fragment = `f$1`
                val fromUser = `f$2`
                `BrushesFragment$setManualShapeClickListeners$4`.`$r8$lambda$t6DflQ0PuhAfa_E0NQF6yyfT9mQ`(
                    `f$0`, fragment, fromUser, sdkInstance
                )
            }
            else -> {
                val fragment = `f$1`
                val fromUser = `f$2`
                `BrushesFragment$setManualShapeClickListeners$5`.`$r8$lambda$dIrCfoYyGrhpfkvC8XF0V_iUaVs`(
                    `f$0`, fragment, fromUser, sdkInstance
                )
            }
        }
    }
}
