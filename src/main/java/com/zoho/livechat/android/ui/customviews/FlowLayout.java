/*
 * Arranges its visible children left to right in rows, wrapping a child to a new row when it would
 * pass the right padding, with a fixed gap between children and between rows. onMeasure measures
 * each child and walks the same placement steps to find the total height. onLayout repeats that
 * walk with the measured sizes to position the children, so the two loops must stay in step or
 * children land outside the measured area. Rows are top-aligned, and each row is as tall as its
 * tallest child.
 */
package com.zoho.livechat.android.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zoho.livechat.android.config.DeviceConfig;

public class FlowLayout extends ViewGroup
{
    /**
     * Gap in pixels added between one row and the next; each constructor sets it from
     * DeviceConfig.dpToPx(6.0f).
     */
    private int paddingVertical;
    /**
     * Gap in pixels added after each child in a row, before the next child's left edge.
     */
    private int paddingHorizontal;
    
    public FlowLayout(final Context context) {
        super(context);
        this.paddingVertical = DeviceConfig.dpToPx(6.0f);
        this.paddingHorizontal = DeviceConfig.dpToPx(6.0f);
    }
    
    /**
     * Only this class's LayoutParams pass, so a child added with plain ViewGroup.LayoutParams is
     * converted by generateLayoutParams(ViewGroup.LayoutParams), keeping just its width and
     * height.
     */
    public boolean checkLayoutParams(final ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }
    
    public void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        final int paddingLeft = this.getPaddingLeft();
        int childTop = this.getPaddingTop();
        int maxChildHeight = 0;
        // Available width is the width the parent gives, which is the width chosen in onMeasure.
        final int usageWidth = r - l;
        int childLeft = paddingLeft;
        int previousHeight = 0;
        for (int i = 0; i < this.getChildCount(); ++i) {
            final View child = this.getChildAt(i);
            // Visibility 8 is View.GONE; such children are neither placed nor counted in a row's
            // height.
            if (child.getVisibility() != 8) {
                final int childWidth = child.getMeasuredWidth();
                final int childHeight = child.getMeasuredHeight();
                previousHeight = maxChildHeight;
                final int newMaxHeight = Math.max(childHeight, maxChildHeight);
                // previousHeight is the row height before this child, and flow marks that this
                // child is taller than every earlier one in the row. Whichever branch runs on a
                // wrap, childTop advances by the finished row's own height. For a row of heights
                // 20 and 30, a wrapping child of 40 gives previousHeight 30, and a wrapping child
                // of 10 leaves maxChildHeight at 30, so both add the row gap plus 30.
                final int flow = (childHeight > maxChildHeight) ? 1 : 0;
                maxChildHeight = newMaxHeight;
                // wrap to the next row when the child does not fit
                if (childLeft + childWidth + this.getPaddingRight() > usageWidth) {
                    final int n = this.getPaddingLeft();
                    if (flow != 0) {
                        childTop += this.paddingVertical + previousHeight;
                    }
                    else {
                        childTop += this.paddingVertical + maxChildHeight;
                    }
                    // The wrapped child starts the new row, so the row height restarts from its
                    // height alone.
                    maxChildHeight = childHeight;
                    childLeft = n;
                }
                child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
                // The gap is added here, so the fit test for the next child already includes it.
                childLeft += this.paddingHorizontal + childWidth;
            }
        }
    }
    
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int childLeft = this.getPaddingLeft();
        int childTop = this.getPaddingTop();
        // With 1000: an exact spec uses its own size, an at-most spec uses the smaller of 1000 and
        // its size, and an unspecified spec gives 1000.
        final int usageWidth = View.resolveSize(1000, widthMeasureSpec);
        int maxChildHeight = 0;
        int previousHeight = 0;
        for (int i = 0; i < this.getChildCount(); ++i) {
            final View child = this.getChildAt(i);
            if (child.getVisibility() != 8) {
                final ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                // Children may use the width inside the left and right padding; no padding is
                // taken off the height, so a child can be measured as tall as the whole height
                // spec.
                final int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), layoutParams.width);
                final int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec, 0, layoutParams.height);
                child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
                final int childWidth = child.getMeasuredWidth();
                final int childHeight = child.getMeasuredHeight();
                previousHeight = maxChildHeight;
                final int newMaxHeight = Math.max(childHeight, maxChildHeight);
                final int flow = (childHeight > maxChildHeight) ? 1 : 0;
                maxChildHeight = newMaxHeight;
                // Same wrap test and row advance as onLayout, so the height found here matches
                // where children are later placed.
                if (childLeft + childWidth + this.getPaddingRight() > usageWidth) {
                    childLeft = this.getPaddingLeft();
                    if (flow != 0) {
                        childTop += this.paddingVertical + previousHeight;
                    }
                    else {
                        childTop += this.paddingVertical + maxChildHeight;
                    }
                    maxChildHeight = childHeight;
                }
                childLeft += childWidth + this.paddingHorizontal;
            }
        }
        // Total height is the last row's top plus that row's height plus bottom padding; with no
        // visible children it is just top and bottom padding.
        final int n = childTop + maxChildHeight + this.getPaddingBottom();
        this.setMeasuredDimension(usageWidth, View.resolveSize(n, heightMeasureSpec));
    }
    
    /**
     * Returning false makes children show their pressed state at once rather than after a tap
     * delay.
     */
    public boolean shouldDelayChildPressedState() {
        return false;
    }
    
    public FlowLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
    
    public FlowLayout.LayoutParams generateLayoutParams(final AttributeSet attrs) {
        return new LayoutParams(this.getContext(), attrs);
    }
    
    public FlowLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.paddingVertical = DeviceConfig.dpToPx(6.0f);
        this.paddingHorizontal = DeviceConfig.dpToPx(6.0f);
    }
    
    public FlowLayout.LayoutParams generateLayoutParams(final ViewGroup.LayoutParams p) {
        return new LayoutParams(p.width, p.height);
    }
    
    public FlowLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.paddingVertical = DeviceConfig.dpToPx(6.0f);
        this.paddingHorizontal = DeviceConfig.dpToPx(6.0f);
    }
    
    /**
     * Holds a child's width and height; horizontal and vertical are set only by the int
     * constructor, as copies of those two values.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams
    {
        int horizontal;
        int vertical;
        
        public LayoutParams(final Context c, final AttributeSet attrs) {
            super(c, attrs);
        }
        
        public LayoutParams(final int horizontal, final int vertical) {
            super(horizontal, vertical);
            this.horizontal = horizontal;
            this.vertical = vertical;
        }
        
        public LayoutParams(final ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
