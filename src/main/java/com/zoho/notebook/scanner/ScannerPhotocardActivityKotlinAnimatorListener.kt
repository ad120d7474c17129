/*
 * Lets one listener class serve many animations. Each instance holds an integer id fixed at
 * construction, and every animation frame is forwarded, with the activity and the animator, to the
 * static activity handler chosen by that id. The handlers do the per-animation work and this class
 * only routes. Adding an animation means adding a handler and a new branch with its own id.
 */
package com.zoho.notebook.scanner

import android.animation.ValueAnimator

/**
 * Holds the activity strongly, so as long as an animator keeps this listener registered, the
 * activity stays reachable.
 */
class ScannerPhotocardActivityKotlinAnimatorListener(private val activity: ScannerPhotocardActivityKotlin, private val classId: Int)
    : ValueAnimator.AnimatorUpdateListener {
    /**
     * Runs once per animation frame, so the branch picked by classId is evaluated on every update,
     * and the id never changes after construction.
     */
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // Ids 0 to 28 map to the handler with the same number; any other value, including negative
        // ids or ids above 29, falls to handler 29.
        when (classId) {
            0 -> ScannerPhotocardActivityKotlin.animationUpdateLambda0(activity, valueAnimator)
            1 -> ScannerPhotocardActivityKotlin.animationUpdateLambda1(activity, valueAnimator)
            2 -> ScannerPhotocardActivityKotlin.animationUpdateLambda2(activity, valueAnimator)
            3 -> ScannerPhotocardActivityKotlin.animationUpdateLambda3(activity, valueAnimator)
            4 -> ScannerPhotocardActivityKotlin.animationUpdateLambda4(activity, valueAnimator)
            5 -> ScannerPhotocardActivityKotlin.animationUpdateLambda5(activity, valueAnimator)
            6 -> ScannerPhotocardActivityKotlin.animationUpdateLambda6(activity, valueAnimator)
            7 -> ScannerPhotocardActivityKotlin.animationUpdateLambda7(activity, valueAnimator)
            8 -> ScannerPhotocardActivityKotlin.animationUpdateLambda8(activity, valueAnimator)
            9 -> ScannerPhotocardActivityKotlin.animationUpdateLambda9(activity, valueAnimator)
            10 -> ScannerPhotocardActivityKotlin.animationUpdateLambda10(activity, valueAnimator)
            11 -> ScannerPhotocardActivityKotlin.animationUpdateLambda11(activity, valueAnimator)
            12 -> ScannerPhotocardActivityKotlin.animationUpdateLambda12(activity, valueAnimator)
            13 -> ScannerPhotocardActivityKotlin.animationUpdateLambda13(activity, valueAnimator)
            14 -> ScannerPhotocardActivityKotlin.animationUpdateLambda14(activity, valueAnimator)
            15 -> ScannerPhotocardActivityKotlin.animationUpdateLambda15(activity, valueAnimator)
            16 -> ScannerPhotocardActivityKotlin.animationUpdateLambda16(activity, valueAnimator)
            17 -> ScannerPhotocardActivityKotlin.animationUpdateLambda17(activity, valueAnimator)
            18 -> ScannerPhotocardActivityKotlin.animationUpdateLambda18(activity, valueAnimator)
            19 -> ScannerPhotocardActivityKotlin.animationUpdateLambda19(activity, valueAnimator)
            20 -> ScannerPhotocardActivityKotlin.animationUpdateLambda20(activity, valueAnimator)
            21 -> ScannerPhotocardActivityKotlin.animationUpdateLambda21(activity, valueAnimator)
            22 -> ScannerPhotocardActivityKotlin.animationUpdateLambda22(activity, valueAnimator)
            23 -> ScannerPhotocardActivityKotlin.animationUpdateLambda23(activity, valueAnimator)
            24 -> ScannerPhotocardActivityKotlin.animationUpdateLambda24(activity, valueAnimator)
            25 -> ScannerPhotocardActivityKotlin.animationUpdateLambda25(activity, valueAnimator)
            26 -> ScannerPhotocardActivityKotlin.animationUpdateLambda26(activity, valueAnimator)
            27 -> ScannerPhotocardActivityKotlin.animationUpdateLambda27(activity, valueAnimator)
            // Id 28 is the last explicit branch; handler 29 has no case of its own and is reached
            // only through else.
            28 -> ScannerPhotocardActivityKotlin.animationUpdateLambda28(activity, valueAnimator)
            else -> ScannerPhotocardActivityKotlin.animationUpdateLambda29(activity, valueAnimator)
        }
    }
}
