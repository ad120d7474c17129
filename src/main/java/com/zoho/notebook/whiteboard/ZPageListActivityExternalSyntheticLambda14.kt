/*
 * Click listener that holds a ComposeView, an Animation and the ZPageListActivity. On each click
 * it passes them, plus the clicked view, to one of two static ZPageListActivity helpers. The
 * constructor that was used decides which helper runs, because the two constructors differ only in
 * parameter order.
 */
package com.zoho.notebook.whiteboard

import android.view.View
import android.view.animation.Animation
import androidx.compose.ui.platform.ComposeView

// $r8$classId selects which lambda body onClick() runs.
class `ZPageListActivity$$ExternalSyntheticLambda14` : View.OnClickListener {
    @JvmField val `$r8$classId`: Int
    @JvmField val `f$0`: ComposeView
    @JvmField val `f$2`: Animation
    @JvmField val `f$1`: ZPageListActivity

    /**
     * The order (view, animation, activity) fixes the id at 1, so clicks go to the else branch.
     */
    constructor(view: ComposeView, animation: Animation, activity: ZPageListActivity) {
        `$r8$classId` = 1
        `f$0` = view
        `f$2` = animation
        `f$1` = activity
    }

    override fun onClick(view: View) {
        when (`$r8$classId`) {
            0 -> ZPageListActivity.`$r8$lambda$nXKcBStC5jeq9DCsScqA7BtbTvU`(`f$0`, `f$2`, `f$1`, view)
            else -> ZPageListActivity.`$r8$lambda$h_gCbnbWSqjtkQnbFdVSI43z7BM`(`f$0`, `f$2`, `f$1`, view)
        }
    }

    /**
     * The order (view, activity, animation) fixes the id at 0. Both constructors fill the same
     * three fields, and only the id differs.
     */
    constructor(view: ComposeView, activity: ZPageListActivity, animation: Animation) {
        `$r8$classId` = 0
        `f$0` = view
        `f$1` = activity
        `f$2` = animation
    }
}
