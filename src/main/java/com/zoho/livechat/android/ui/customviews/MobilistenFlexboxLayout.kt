/*
 * Lays out exactly two children: child 0, a TextView, and child 1, a container view. The container
 * sits beside the text's last line when it fits, and otherwise below the text. onMeasure reads the
 * text direction and sizes both views, then stores the container size and RTL flag in fields.
 * onLayout then uses those fields to place the text at the top and the container at the bottom
 * corner, so it depends on a measure pass having run first.
 */
package com.zoho.livechat.android.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.MobilistenUtil
import java.text.Bidi

class MobilistenFlexboxLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(
    context,
    attrs
) {
    /**
     * This object is the monitor handed to each lazy below, so their first-access initializations
     * synchronize on it.
     */
    private val lock = Unit
    private var bidi: Bidi? = null
    private var isRtlLayout = false
    private var isLtrText = false
    /**
     * Both container sizes include margins and are set in onMeasure. The height also gains any top
     * gap added there.
     */
    private var containerHeight = 0
    private var containerWidth = 0
    private var isContainerAloneInLastLine = false
    private var isLayoutAndTextDirectionDifferent = false

    /**
     * Casts child 0 on first access and throws if the first child is not a TextView.
     */
    private val textView: TextView by lazy(lock) {
        getChildAt(0) as TextView
    }
    private val containerView: View by lazy(lock) {
        getChildAt(1)
    }
    private val fourDpInPixel: Int by lazy(lock) {
        DeviceConfig.dpToPx(4f)
    }

    private val textViewLayoutParams by lazy(lock) {
        textView.layoutParams as LayoutParams
    }
    private val containerViewLayoutParams by lazy(lock) {
        containerView.layoutParams as LayoutParams
    }

    /**
     * Top padding is 4 dp only when the container sits alone below the text, and 0 otherwise.
     * Bottom padding is always forced to 0.
     */
    private fun adjustTopPaddingIfContainerAloneInBottom(child: View): Int {
        val padding = if (isContainerAloneInLastLine) fourDpInPixel else 0
        child.setPadding(child.paddingLeft, padding, child.paddingRight, 0)
        return padding
    }

    /**
     * The fallback width cap is 68% of the screen width, for example 0.68 × 1080 px = 734 px.
     */
    private fun getChatMessageContainerWidth(): Int {
        return (0.68 * MobilistenInitProvider.application()!!.resources.displayMetrics.widthPixels).toInt()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val parentPadding =
            (parent as? ViewGroup)?.let { if (isRtlLayout) it.paddingLeft else it.paddingRight } ?: 0
        if (isRtlLayout) {
            // The text is right-aligned. For example, with width 600, text 400, parent padding 16
            // and paddingLeft 8, it spans 176 to 576.
            val start =
                right - left - (textView.width + parentPadding + paddingLeft)
            var top2 = paddingTop
            textView.layout(
                start, top2,
                right - left - (parentPadding + paddingLeft),
                top2 + textView.height
            )
            // In RTL the container goes to the bottom-left, with its bottom edge inside
            // paddingBottom.
            containerView.layout(
                paddingRight,
                bottom - top - paddingBottom - containerHeight,
                containerWidth + paddingLeft,
                bottom - top - paddingBottom
            )
        } else {
            val end = paddingRight + parentPadding
            var top2 = paddingTop
            textView.layout(
                paddingLeft, top2,
                right - left - end,
                top2 + textView.height
            )
            // In LTR the container goes to the bottom-right.
            containerView.layout(
                right - left - containerWidth - paddingRight,
                bottom - top - paddingBottom - containerHeight,
                right - left - paddingRight,
                bottom - top - paddingBottom
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Running super first gives the children measured sizes and the text a layout, which the
        // line-width reads below need.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        // A spec size of 0, as with UNSPECIFIED, keeps the size super measured.
        if (measuredWidth <= 0) {
            return
        }
        // The text direction is computed from the current text at every measure.
        bidi = Bidi(textView.text.toString(), Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT)
        bidi?.let {
            isRtlLayout = MobilistenUtil.isRtl()
            // isLeftToRight is true only when all of the text runs left to right, so mixed text
            // counts as not LTR.
            isLtrText = it.isLeftToRight
            isLayoutAndTextDirectionDifferent =
                (isRtlLayout && isLtrText) || (!isRtlLayout && !isLtrText)
        }
        // maxWidth caps the width when it is set. When it is unset (0 or below, or MAX_VALUE), the
        // 68% screen cap applies instead.
        if (maxWidth > 0 && maxWidth != Int.MAX_VALUE) {
            if (measuredWidth > maxWidth) {
                measuredWidth = maxWidth
            }
        } else if (measuredWidth > getChatMessageContainerWidth()) {
            measuredWidth = getChatMessageContainerWidth()
        }
        val textDefaultViewWidth =
            measuredWidth - paddingLeft - paddingRight
        val containerPadding = paddingRight + paddingLeft
        val textWidth =
            textView.measuredWidth + textViewLayoutParams.leftMargin + textViewLayoutParams.rightMargin
        val textHeight =
            textView.measuredHeight + textViewLayoutParams.topMargin + textViewLayoutParams.bottomMargin
        containerWidth =
            containerView.measuredWidth + containerViewLayoutParams.leftMargin + containerViewLayoutParams.rightMargin
        containerHeight =
            containerView.measuredHeight + containerViewLayoutParams.topMargin + containerViewLayoutParams.bottomMargin
        // This is the pixel width of the final text line, or 0 before the text has any lines.
        val lastLineWidth =
            if (textView.lineCount > 0) textView.layout.getLineWidth(
                textView.lineCount - 1
            ) else 0f
        var finalWidth: Int
        var finalHeight: Int
        val paddingHeight =
            paddingBottom + paddingTop
        // Decide whether the container fits beside the last text line or goes below it
        isContainerAloneInLastLine = false
        // When the text direction opposes the layout direction, multi-line text always places the
        // container below it, with the gap.
        if (isLayoutAndTextDirectionDifferent && textView.lineCount > 1) {
            finalWidth = containerPadding + textWidth
            finalHeight = textHeight + containerHeight + paddingHeight
            isContainerAloneInLastLine = true
        } else if (textView.lineCount > 1 && (lastLineWidth + containerWidth) < textWidth) {
            finalWidth = containerPadding + textWidth
            finalHeight = textHeight + paddingHeight
        } else if (textView.lineCount > 1 && (lastLineWidth + containerWidth) > textDefaultViewWidth) {
            finalWidth = containerPadding + textWidth
            finalHeight = textHeight + containerHeight + paddingHeight
            isContainerAloneInLastLine = true
        } else if (textView.lineCount == 1 && (textWidth + containerWidth) > textDefaultViewWidth) {
            finalWidth = containerPadding + textWidth
            finalHeight = textHeight + containerHeight + paddingHeight
            isContainerAloneInLastLine = false
        } else {
            // The container sits beside the text, so the width adds the container's width.
            // Multi-line cases whose sum falls between textWidth and the available width also land
            // here.
            finalWidth = containerPadding + textWidth + containerWidth
            finalHeight = textHeight + paddingHeight
        }
        // isContainerAloneInLastLine is reset before the branches above, so the 4 dp top gap
        // applies only when the current measure places the container alone below the text.
        val topPadding = adjustTopPaddingIfContainerAloneInBottom(containerView)
        // The gap becomes part of the container's height, so onLayout places it that much higher,
        // and the total height is never less than it.
        containerHeight += topPadding
        if (finalHeight < containerHeight) {
            finalHeight = containerHeight
        }
        finalHeight += topPadding
        if (finalWidth < minWidth) {
            finalWidth = minWidth
        }
        setMeasuredDimension(finalWidth, finalHeight)
        // Measures again with the final size as EXACTLY specs, so the children and this layout
        // settle on that size.
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY)
        )
    }
}
