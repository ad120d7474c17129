/*
 * When the selection animation ends, shows the new like or dislike count and, after a one-second
 * pause, fades out both feedback layouts while fading in the thank-you view. Each of the three
 * fades lasts 200 ms and they run together, so the swap finishes about 1.2 s after this callback.
 */
package com.zoho.livechat.android.ui.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

internal class SelectionAnimationListener(
    private val dislike: Boolean,
    private val fragment: ArticleFragment,
    private val count: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // The count goes through the fragment's locale formatter, so 1234 shows as 1,234 under a
        // US English locale.
        if (dislike) fragment.dislikeTextView.text = fragment.numberFormat.format(count)
        else fragment.likeTextView.text = fragment.numberFormat.format(count)
        val hideCurrentAnimationForView = ObjectAnimator.ofFloat(fragment.likeLayout, "alpha", 0f).apply {
            this.duration = 200
            this.interpolator = LinearInterpolator()
            this.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Setting GONE after the fade removes the transparent layout from the layout
                    // so it no longer takes space or clicks.
                    fragment.likeLayout!!.visibility = View.GONE
                }
            })
        }
        val hideAlternativeAnimationForView =
            ObjectAnimator.ofFloat(fragment.dislikeLayout, "alpha", 0f).apply {
                this.duration = 200
                this.interpolator = LinearInterpolator()
                this.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        fragment.dislikeLayout!!.visibility = View.GONE
                    }
                })
            }
        val showThanksTextViewAnimation =
            ObjectAnimator.ofFloat(fragment.thanksFeedbackView, "alpha", 1f).apply {
                this.duration = 200
                this.interpolator = LinearInterpolator()
                this.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        // Making the view visible at alpha 0 as its fade starts lets it rise from
                        // fully transparent to opaque.
                        fragment.thanksFeedbackView.visibility = View.VISIBLE
                        fragment.thanksFeedbackView.alpha = 0f
                    }
                })
            }

        val animatorSet = AnimatorSet()
        // after(1000) holds the played animation, and its with() siblings, until one second after
        // start().
        animatorSet.play(hideCurrentAnimationForView).with(hideAlternativeAnimationForView)
            .with(showThanksTextViewAnimation).after(1000)
        animatorSet.start()
    }
}
