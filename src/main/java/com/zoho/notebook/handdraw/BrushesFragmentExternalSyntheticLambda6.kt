/*
 * Routes a callback that receives the manual shape SDK instance to one of eight handlers, chosen
 * by the classId set at construction and called with the stored fragment. Ids 0 to 5 go to
 * handlers on the fragment itself.
 */
package com.zoho.notebook.handdraw

// Callback shared by several fragment lambdas; classId picks which one runs.
class `BrushesFragment$$ExternalSyntheticLambda6`(fragment: BrushesFragment, classId: Int) : (Any?) -> Any? {
    @JvmField
    val `$r8$classId`: Int = classId

    @JvmField
    val `f$0`: BrushesFragment = fragment

    override fun invoke(sdkInstance: Any?): Any? {
        return when (`$r8$classId`) {
            0 -> BrushesFragment.`$r8$lambda$24ZEF6la7C0FvZnYlpWsEeydoqM`(`f$0`, sdkInstance)
            1 -> BrushesFragment.`$r8$lambda$0X9rGo2TID3Rnn5pTiMGffZKhHY`(`f$0`, sdkInstance)
            2 -> BrushesFragment.`$r8$lambda$0c8jjyGxkxqHEbc1ey7hIKWmOuA`(`f$0`, sdkInstance)
            3 -> BrushesFragment.`$r8$lambda$lFcpP7uunqlTy6bQ_aTykyMMxvU`(`f$0`, sdkInstance)
            4 -> BrushesFragment.`$r8$lambda$fd6DtqsctqGtocM2GkNv8uZPkwg`(`f$0`, sdkInstance)
            5 -> BrushesFragment.`$r8$lambda$wPLD_oitmNZBZooX4A5BG_xgZRk`(`f$0`, sdkInstance)
            // Id 6 re-applies lastSavedColorForMS to the shape, while the else branch, reached by
            // any id above 6 or below 0, applies colorPickerSelectedColorForManualShape with its
            // final flag set to true.
            6 -> `BrushesFragment$showColorPickerForManualShape$1`.`$r8$lambda$KW_lM9fGTm_xh5mnO30UHBBgKVQ`(`f$0`, sdkInstance)
            else -> `BrushesFragment$showColorPickerForManualShape$1`.`$r8$lambda$BTwV1ZjhfWBEQukvqoe3Ag9Xgjw`(`f$0`, sdkInstance)
        }
    }
}
