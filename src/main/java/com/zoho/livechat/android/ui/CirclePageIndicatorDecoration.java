/*
 * Draws a row of dots centered below a horizontally scrolling RecyclerView, one dot per adapter
 * item, plus an accent-colored dot that slides between positions as the list scrolls.
 * getItemOffsets reserves a 16dp strip below each item. onDrawOver first draws every inactive dot
 * in that strip, then takes the first visible item and how far it has scrolled, and draws the
 * active dot shifted by that fraction. The single Paint is recolored before each pass.
 */
package com.zoho.livechat.android.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.utils.ResourceUtil;

/**
 * An item decoration which draws circular page indicators below the items of a RecyclerView.
 */
public class CirclePageIndicatorDecoration extends RecyclerView.ItemDecoration {

    /**
     * Density comes from the system display metrics, not from the context passed to the
     * constructor.
     */
    private static final float DP = Resources.getSystem().getDisplayMetrics().density;

    private final int mIndicatorHeight = (int) (DP * 16);
    private final float mIndicatorStrokeWidth = DP * 4;
    /**
     * Each dot is drawn with a radius of half this length and a 4dp stroke, so its visible size
     * comes mostly from the stroke.
     */
    private final float mIndicatorItemLength = DP * 1;
    private final float mIndicatorItemPadding = DP * 8;
    private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();
    private final Paint mPaint = new Paint();
    private int colorActive;
    private int colorInactive;

    public CirclePageIndicatorDecoration(Context context) {
        colorActive = ResourceUtil.fetchAccentColor(context);
        colorInactive = ResourceUtil.getColorAttribute(context, android.R.attr.textColorTertiary);
        mPaint.setStrokeWidth(mIndicatorStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
    }

    private void drawHighlights(Canvas c, float indicatorStartX, float indicatorPosY, int highlightPosition, float progress) {
        mPaint.setColor(colorActive);
        // width of item indicator including padding
        final float itemWidth = mIndicatorItemLength + mIndicatorItemPadding;
        if (progress == 0F) {
            float highlightStart = indicatorStartX + itemWidth * highlightPosition;
            c.drawCircle(highlightStart, indicatorPosY, mIndicatorItemLength / 2, mPaint);
        } else {
            float highlightStart = indicatorStartX + itemWidth * highlightPosition;
            // shift the highlight by the scroll progress
            float partialLength = mIndicatorItemLength * progress + mIndicatorItemPadding * progress;
            c.drawCircle(partialLength + highlightStart, indicatorPosY, mIndicatorItemLength / 2, mPaint);
        }
    }

    private void drawInactiveIndicators(Canvas c, float indicatorStartX, float indicatorPosY, int itemCount) {
        mPaint.setColor(colorInactive);
        // width of item indicator including padding
        final float itemWidth = mIndicatorItemLength + mIndicatorItemPadding;
        float start = indicatorStartX;
        for (int i = 0; i < itemCount; i++) {
            // draw a circle for every item
            c.drawCircle(start, indicatorPosY, mIndicatorItemLength / 2, mPaint);
            start += itemWidth;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = mIndicatorHeight;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        final int itemCount = parent.getAdapter().getItemCount();
        // center horizontally, calculate width and subtract half from center
        final float totalLength = mIndicatorItemLength * itemCount;
        final float paddingBetweenItems = Math.max(0, itemCount - 1) * mIndicatorItemPadding;
        final float indicatorTotalWidth = totalLength + paddingBetweenItems;
        // Worked example: for 3 items, the width is 3 * 1dp + 2 * 8dp = 19dp, and the row starts
        // at (parent width - 19dp) / 2. Math.max keeps the padding at 0 when there are no items.
        final float indicatorStartX = (parent.getWidth() - indicatorTotalWidth) / 2F;
        // center vertically in the allotted space
        final float indicatorPosY = parent.getHeight() - mIndicatorHeight / 2F;
        drawInactiveIndicators(c, indicatorStartX, indicatorPosY, itemCount);
        // The cast throws ClassCastException if the list does not use a LinearLayoutManager.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // find active page (which should be highlighted)
        final int activePosition = layoutManager.findFirstVisibleItemPosition();
        // NO_POSITION means no item is laid out. In that case only the inactive dots are drawn.
        if (activePosition == RecyclerView.NO_POSITION) {
            return;
        }
        // find offset of first visible child
        final View firstVisibleChild = layoutManager.findViewByPosition(activePosition);
        final int leftShift = firstVisibleChild.getLeft();
        // The raw fraction is how far the first visible child has moved left, divided by its
        // width, and it is then eased. For example, a 400px child at left -100 gives 0.25, which
        // the accelerate-decelerate curve turns into about 0.146.
        final float progress = mInterpolator.getInterpolation((float) leftShift * -1 / firstVisibleChild.getWidth());
        drawHighlights(c, indicatorStartX, indicatorPosY, activePosition, progress);
    }
}
