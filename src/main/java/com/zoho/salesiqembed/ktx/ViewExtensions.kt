/*
 * Extension functions that restyle, show, hide and animate Android views. Shaped backgrounds are
 * built as GradientDrawable, and getRoundedCornersDrawable is the shared builder for
 * applyRoundedCorners and setRippleDrawable. Those setters also point the outline at the
 * background so that clipToOutline can trim children to the rounded shape. expand and collapse
 * measure the view at its parent's width and animate layoutParams.height between two captured
 * heights, then restore WRAP_CONTENT. slideUp and slideDown play a slide animation resource and
 * switch visibility through show and hide.
 */
package com.zoho.salesiqembed.ktx

import android.animation.Animator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.annotation.ColorInt
import androidx.annotation.Px

import com.zoho.livechat.android.R
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ResourceUtil

/**
 * Replaces the whole background on each call, so any earlier corner shape or stroke is dropped.
 */
fun View.applyGradient(orientation: GradientDrawable.Orientation, vararg colors: Int) {
    val gradient = GradientDrawable(orientation, colors)
    background = gradient
}

/**
 * A null backgroundColor leaves the fill unset. A border is drawn only when strokeColor is
 * non-null and strokeWidth is above 0, so the default width of 0 gives no border even though
 * strokeColor defaults to black.
 */
fun View.applyRoundedCorner(
    radius: Int, @ColorInt backgroundColor: Int? = Color.BLACK,
    strokeWidth: Int = 0, @ColorInt strokeColor: Int? = Color.BLACK,
    clipView: Boolean = true
) {
    val drawable = GradientDrawable()
    drawable.cornerRadius = radius.toFloat()
    if (backgroundColor != null)
        drawable.setColor(backgroundColor)
    drawable.setDither(true)
    drawable.shape = GradientDrawable.RECTANGLE
    if (strokeColor != null && strokeWidth > 0)
        drawable.setStroke(strokeWidth, strokeColor)
    background = drawable
    // The outline follows the drawable's rounded rectangle, and clipToOutline then cuts content to
    // those corners.
    outlineProvider = ViewOutlineProvider.BACKGROUND
    clipToOutline = clipView
}

/**
 * No stroke is passed, so the drawable has no border. When radii and radius are both given, radii
 * wins.
 */
@JvmOverloads
fun View.applyRoundedCorners(
    radii: FloatArray? = null, radius: Int? = null, @ColorInt backgroundColor: Int? = null,
    gradientColors: IntArray? = null, orientation: GradientDrawable.Orientation? = null,
    clipView: Boolean = true
) {
    background = getRoundedCornersDrawable(
        radii, radius, backgroundColor,
        gradientColors = gradientColors,
        orientation = orientation
    )
    outlineProvider = ViewOutlineProvider.BACKGROUND
    clipToOutline = clipView
}


/**
 * The animation runs from currentHeight to the natural content height, which is measured before
 * doBeforeAnimationStart runs. For example, currentHeight 400 with content measuring 120 animates
 * from 400 to 120, and the height then returns to WRAP_CONTENT. The default currentHeight is read
 * when the call is made.
 */
fun View.collapse(currentHeight: Int = measuredHeight, duration: Long, doBeforeAnimationStart: () -> Unit, doOnEnd: () -> Unit) {
    // With no parent, nothing is measured or animated and neither callback is invoked.
    parent?.let {
        measure(
            View.MeasureSpec.makeMeasureSpec(
                (parent as ViewGroup).width,
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val valueAnimator = ValueAnimator.ofPropertyValuesHolder(
            PropertyValuesHolder.ofInt(
                "height", currentHeight,
                measuredHeight
            )
        )
        doBeforeAnimationStart.invoke()
        // Measuring at an exact height of 0 leaves measuredHeight at 0 until the next layout pass.
        // The animator has already captured its end value.
        measure(
            View.MeasureSpec.makeMeasureSpec(
                (parent as ViewGroup).width,
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY)
        )
        valueAnimator.duration = duration
        valueAnimator.addUpdateListener {
            collapseHeightUpdate(this, it)
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                // A cancelled ValueAnimator also reaches onAnimationEnd, so the height is reset to
                // WRAP_CONTENT either way. Content changes after that resize the view normally.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                requestLayout()
                doOnEnd.invoke()
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationStart(animator: Animator) {

            }

        })
        valueAnimator.start()
    }
}

/**
 * Assigning layoutParams back requests a layout, so each animation frame resizes the view.
 */
private fun collapseHeightUpdate(view: View, it: ValueAnimator) {
    val height: Int = it.animatedValue as Int
    val layoutParams = view.layoutParams
    layoutParams.height = height
    view.layoutParams = layoutParams
}


/**
 * Arguments are evaluated left to right, so the start value is the measuredHeight from before the
 * run block re-measures. For example, a view measured at 0 whose content needs 300 animates from 0
 * to 300.
 */
fun View.expand(duration: Long, onEnd: (() -> Unit)? = null) {
    parent?.let {
        val valueAnimator = ValueAnimator.ofPropertyValuesHolder(
            PropertyValuesHolder.ofInt(
                "height",
                measuredHeight,
                run {
                    measure(
                        View.MeasureSpec.makeMeasureSpec(
                            (parent as ViewGroup).width,
                            View.MeasureSpec.EXACTLY
                        ),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    measuredHeight
                }
            )
        )
        measure(
            View.MeasureSpec.makeMeasureSpec(
                (parent as ViewGroup).width,
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY)
        )
        valueAnimator.duration = duration
        valueAnimator.addUpdateListener {
            expandHeightUpdate(this, it)
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                requestLayout()
                onEnd?.invoke()
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationStart(animator: Animator) {

            }

        })
        valueAnimator.start()
    }
}

private fun expandHeightUpdate(view: View, it: ValueAnimator) {
    val height: Int = it.animatedValue as Int
    val layoutParams = view.layoutParams
    layoutParams.height = height
    view.layoutParams = layoutParams
}


/**
 * radii needs eight values, an x and y radius per corner. A single radius is used only when radii
 * is null. gradientColors are applied after backgroundColor, with LEFT_RIGHT as the default
 * orientation. A stroke is set only when both strokeWidth and strokeColor are given.
 */
fun getRoundedCornersDrawable(
    radii: FloatArray? = null, radius: Int? = null, @ColorInt backgroundColor: Int? = null,
    strokeWidth: Int? = null, @ColorInt strokeColor: Int? = null,
    orientation: GradientDrawable.Orientation? = null, gradientColors: IntArray? = null
): GradientDrawable {
    val gradient = GradientDrawable()
    backgroundColor?.let {
        gradient.color = ColorStateList.valueOf(backgroundColor)
    }
    gradientColors?.let { colors ->
        gradient.colors = colors
        gradient.orientation = orientation ?: GradientDrawable.Orientation.LEFT_RIGHT
    }
    gradient.setDither(true)
    radii?.let {
        gradient.cornerRadii = it
    } ?: radius?.let {
        gradient.cornerRadius = it.toFloat()
    }
    if (strokeWidth.isNotNull() && strokeColor.isNotNull())
        gradient.setStroke(strokeWidth!!, strokeColor!!)
    gradient.shape = GradientDrawable.RECTANGLE
    return gradient
}


/**
 * A null receiver is a no-op, and the same holds for show.
 */
fun View?.hide() {
    this?.visibility = View.GONE
}

/**
 * A null view gives false. An INVISIBLE view counts as neither gone nor visible.
 */
fun View?.isGone(): Boolean {
    return this?.visibility == View.GONE
}

fun View?.isVisible(): Boolean {
    return this?.visibility == View.VISIBLE
}

/**
 * The default rippleColor is read from the theme attribute through the view's context. Any
 * exception is logged instead of thrown.
 */
@JvmOverloads
fun View.setRippleDrawable(
    backgroundColor: Int, radii: FloatArray? = null, radius: Int? = null,
    clipView: Boolean = true, rippleColor: Int = ResourceUtil.getColorAttribute(
        context,
        R.attr.siq_ripple_color
    )
) {
    runCatching {
        background = RippleDrawable(
            ColorStateList.valueOf(rippleColor),
            getRoundedCornersDrawable(
                radii,
                radius,
                backgroundColor
            ),
            null
        )
        outlineProvider = ViewOutlineProvider.BACKGROUND
        clipToOutline = clipView
    }.onFailure {
        LiveChatUtil.log(it)
    }
}

fun View?.show() {
    this?.visibility = View.VISIBLE
}

/**
 * Expanding a view that is already VISIBLE, or collapsing one that is already GONE, calls onEnd at
 * once with no animation. An INVISIBLE view is animated in both directions.
 */
private fun slideAnimation(
    view: View,
    towardsUp: Boolean,
    duration: Long?,
    shouldExpand: Boolean,
    onEnd: (() -> Unit)? = null
) {
    val slideAnimation =
        AnimationUtils.loadAnimation(
            view.context,
            if (towardsUp) R.anim.siq_slide_up else R.anim.siq_slide_down
        )
    if (shouldExpand) {
        if (view.isVisible().not()) {
            view.show()
        } else {
            onEnd?.invoke()
            return
        }
    } else if (view.isGone()) {
        onEnd?.invoke()
        return
    }
    // With a null duration, the animation keeps the length set in its resource.
    duration?.let {
        slideAnimation?.duration = it
    }
    view.startAnimation(slideAnimation)
    // startAnimation only schedules the animation for a later draw, so this listener is in place
    // before the animation can end.
    slideAnimation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {

        }

        // Only a collapsing slide hides the view, which ends up GONE.
        override fun onAnimationEnd(animation: Animation?) {
            if (shouldExpand.not())
                view.hide()
            onEnd?.invoke()
        }

        override fun onAnimationStart(animation: Animation?) {

        }

    })
}

/**
 * The direction picks the animation resource, while shouldExpand alone decides whether the view is
 * shown or hidden.
 */
fun View.slideDown(duration: Long? = null, shouldExpand: Boolean, onEnd: (() -> Unit)? = null) {
    slideAnimation(this, false, duration, shouldExpand, onEnd)
}

fun View.slideUp(duration: Long? = null, shouldExpand: Boolean, onEnd: (() -> Unit)? = null) {
    slideAnimation(this, true, duration, shouldExpand, onEnd)
}

/**
 * Each omitted side keeps its current margin, or 0 if the params are not MarginLayoutParams. The
 * final cast throws ClassCastException when layoutParams is not MarginLayoutParams. left and right
 * are read from leftMargin and rightMargin, and setMargins writes them as absolute left and right.
 */
fun View.updateMargins(
    @Px left: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin
        ?: 0,
    @Px top: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
        ?: 0,
    @Px right: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin
        ?: 0,
    @Px bottom: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
        ?: 0,
) {
    (layoutParams as ViewGroup.MarginLayoutParams).setMargins(left, top, right, bottom)
}
