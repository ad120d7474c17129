/*
 * Shows a captured card in a preview container while a sweeper view slides down and back over it
 * in a loop. showCardPreview starts this. The sweep itself is posted until after layout, since its
 * travel comes from measured heights. startMovingAnimation then shrinks and fades the card away
 * before hiding it and running a callback, while stopAnim hides it at once and tells the listener.
 * resetCard and stopSweep return both views to scale 1, no offset and full opacity, so the next
 * preview starts the same way.
 */
package com.zoho.notebook.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.zoho.scanner.model.ImageBitmapModel

/**
 * Shows a captured card over the camera with a line sweeping across it while the card is read,
 * then moves the card away (or hides it) when reading is over.
 */
class CardAnimator(
    private val previewContainer: FrameLayout,
    private val cardView: ImageView,
    private val sweeper: FrameLayout,
    private val activity: Activity
) {

    fun interface CardAnimatorListener {
        fun onAnimationEnd()
    }

    private var cardAnimatorListener: CardAnimatorListener? = null
    private var sweepAnimator: ObjectAnimator? = null

    fun setCardAnimatorListener(listener: CardAnimatorListener?) {
        cardAnimatorListener = listener
    }

    fun showCardPreview(bitmap: Bitmap?) {
        if (bitmap == null || bitmap.isRecycled) return
        resetCard()
        cardView.setImageBitmap(bitmap)
        previewContainer.visibility = View.VISIBLE
        sweeper.visibility = View.VISIBLE
        cardView.post { startSweep() }
    }

    private fun startSweep() {
        sweepAnimator?.cancel()
        // Travel is the card height minus the sweeper height, floored at 0. For example, a 600 px
        // card with a 40 px sweeper gives 560 px, covered down and then back in 1200 ms legs.
        val distance = (cardView.height - sweeper.height).coerceAtLeast(0).toFloat()
        sweepAnimator = ObjectAnimator.ofFloat(sweeper, View.TRANSLATION_Y, 0f, distance).apply {
            duration = SWEEP_DURATION
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }

    /**
     * Shrinks the card towards the bottom of the screen, then hides it and runs [endAction].
     */
    fun startMovingAnimation(imageBitmapModel: ImageBitmapModel?, position: Int, endAction: Runnable?) {
        stopSweep()
        val bitmap = imageBitmapModel?.croppedBitmap ?: imageBitmapModel?.unCroppedBitmap
        if (bitmap != null && !bitmap.isRecycled) {
            cardView.setImageBitmap(bitmap)
        }
        // Moves the card from its top down to the screen's bottom edge. For example, a 2000 px
        // screen and a top of 300 give 1700. Horizontally, position 2 with a 500 px card shifts it
        // 200 px, one shrunken card width per position.
        val targetY = activity.resources.displayMetrics.heightPixels - cardView.top.toFloat()
        cardView.animate()
            .scaleX(0.2f).scaleY(0.2f)
            .translationY(targetY)
            .translationX(position * cardView.width * 0.2f)
            .alpha(0f)
            .setDuration(MOVE_DURATION)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // A view's property animator keeps its listener for later animations, so it is
                    // cleared here. Otherwise the next animate() on cardView would run
                    // hideCardPreview and endAction again.
                    cardView.animate().setListener(null)
                    hideCardPreview()
                    endAction?.run()
                }
            })
            .start()
    }

    /**
     * Ends the sweep and tells the listener that the card has been read.
     */
    fun stopAnim() {
        stopSweep()
        hideCardPreview()
        cardAnimatorListener?.onAnimationEnd()
    }

    fun hideCardPreview() {
        stopSweep()
        previewContainer.visibility = View.GONE
        resetCard()
    }

    private fun stopSweep() {
        sweepAnimator?.cancel()
        sweepAnimator = null
        // Translation goes back to 0 so the next sweep starts at the card's top.
        sweeper.translationY = 0f
        sweeper.visibility = View.GONE
    }

    private fun resetCard() {
        cardView.animate().cancel()
        cardView.scaleX = 1f
        cardView.scaleY = 1f
        cardView.translationX = 0f
        cardView.translationY = 0f
        cardView.alpha = 1f
    }

    private companion object {
        const val SWEEP_DURATION = 1200L
        const val MOVE_DURATION = 400L
    }
}
