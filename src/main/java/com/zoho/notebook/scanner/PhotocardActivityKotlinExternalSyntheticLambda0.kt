/*
 * Holds the activity and a numeric selector so one listener type can serve many animators. Each
 * update forwards the activity and the running animator to one static handler on
 * PhotocardActivityKotlin. The handler is chosen by classId on every frame, so the selector fixed
 * at construction decides the target for the animator's whole lifetime.
 */
package com.zoho.notebook.scanner

import android.animation.ValueAnimator

// Shared animator listener; classId selects which activity callback receives the update.
class PhotocardActivityKotlinExternalSyntheticLambda0(
    val activity: PhotocardActivityKotlin,
    val classId: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Values 0 to 18 each map to their own handler. Any other classId, including 19, negatives
        // or large numbers, falls to the last branch, so a mistyped id fails silently instead of
        // throwing.
        when (classId) {
            0 -> PhotocardActivityKotlin.setDraggerPosLambda2Lambda1(activity, animator)
            1 -> PhotocardActivityKotlin.onCancelAnimationUpdateLambda31(activity, animator)
            2 -> PhotocardActivityKotlin.onResumeAnimationUpdateLambda32(activity, animator)
            3 -> PhotocardActivityKotlin.onResumeAnimationUpdateLambda33(activity, animator)
            4 -> PhotocardActivityKotlin.onSearchAnimationUpdateLambda34(activity, animator)
            5 -> PhotocardActivityKotlin.onSearchAnimationUpdateLambda35(activity, animator)
            // The dragger handlers are spread across ids 0, 6 and 7 rather than kept together, so
            // a new entry needs a free id checked against the whole table.
            6 -> PhotocardActivityKotlin.setDraggerPos11Lambda2Lambda1(activity, animator)
            7 -> PhotocardActivityKotlin.setDraggerPos1Lambda4Lambda3(activity, animator)
            8 -> PhotocardActivityKotlin.setUserVisibleHint22Lambda7Lambda6(activity, animator)
            9 -> PhotocardActivityKotlin.setUserVisibleHint22Lambda9Lambda8(activity, animator)
            10 -> PhotocardActivityKotlin.onKeyboardVisibilityChanged11Lambda17Lambda14(activity, animator)
            11 -> PhotocardActivityKotlin.onKeyboardVisibilityChanged11Lambda17Lambda15(activity, animator)
            12 -> PhotocardActivityKotlin.onKeyboardVisibilityChanged11Lambda17Lambda16(activity, animator)
            13 -> PhotocardActivityKotlin.onWindowFocusChanged22Lambda11Lambda10(activity, animator)
            14 -> PhotocardActivityKotlin.onWindowFocusChanged22Lambda13Lambda12(activity, animator)
            15 -> PhotocardActivityKotlin.onWindowFocusChanged22Lambda17Lambda16(activity, animator)
            16 -> PhotocardActivityKotlin.updateHistoryTray1Lambda37Lambda36(activity, animator)
            17 -> PhotocardActivityKotlin.updateHistoryTray1Lambda39Lambda38(activity, animator)
            18 -> PhotocardActivityKotlin.searchAnimationStart1Lambda20(activity, animator)
            else -> PhotocardActivityKotlin.searchAnimationStart1Lambda21(activity, animator)
        }
    }
}
