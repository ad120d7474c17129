/*
 * Keeps one int, either a seek bar progress or a color, with the fragment until the SDK instance
 * arrives. It then sends that int to the release-time thickness helper, the release-time opacity
 * helper or the live color helper.
 */
package com.zoho.notebook.handdraw

// Shape SDK callback for thickness (classId 0), opacity (1) and color (2) changes.
class `BrushesFragment$setManualShapeClickListeners$4$$ExternalSyntheticLambda2`(
    value: Int,
    fragment: BrushesFragment,
    classId: Int
) : (Any?) -> Any? {
    @JvmField
    val `$r8$classId`: Int = classId

    @JvmField
    val `f$0`: Int = value

    @JvmField
    val `f$1`: BrushesFragment = fragment

    /**
     * Sets classId to 2 and swaps the argument order, so that the color lands in f$0.
     */
    constructor(fragment: BrushesFragment, color: Int) : this(color, fragment, 2)

    override fun invoke(sdkInstance: Any?): Any? {
        return when (`$r8$classId`) {
            0 -> `BrushesFragment$setManualShapeClickListeners$4`.`$r8$lambda$vr2ZBetxEysg7TsUwQcW6hsbkHY`(
                `f$0`, `f$1`, sdkInstance
            )
            1 -> `BrushesFragment$setManualShapeClickListeners$5`.`$r8$lambda$3AYABmn4g2FKPZ8rMDGv1UzbfVw`(
                `f$0`, `f$1`, sdkInstance
            )
            else -> {
                val fragment = `f$1`
                // The bridge takes the color first and reorders the arguments for the helper,
                // which applies the color with a final false.
                `BrushesFragment$showColorPickerForManualShape$1`.`$r8$lambda$SwA24b_ut7Gc8YS8vQZlAk46ATA`(
                    `f$0`, fragment, sdkInstance
                )
            }
        }
    }
}
