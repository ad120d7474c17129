/*
 * Draws a coloured horizontal line under RecyclerView rows. getItemOffsets reserves a gap below
 * each row that is as tall as the stroke, and onDraw paints the line inside that gap.
 */
package com.zoho.livechat.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SeparatorDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint;

    public SeparatorDecoration(Context context, int color, float heightDp) {
        mPaint = new Paint();
        mPaint.setColor(color);
        // Converts dp to pixels. For example, 1dp at density 2.0 gives 2px, which is stored as the
        // stroke width and read back by both callbacks.
        float heightPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                heightDp,
                context.getResources().getDisplayMetrics());
        mPaint.setStrokeWidth(heightPx);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The gap is the stroke width truncated to int; rows that fail the position check get no
        // offset.
        if (((RecyclerView.LayoutParams) view.getLayoutParams()).getBindingAdapterPosition() < state.getItemCount() )
            outRect.set(0, 0, 0, (int) mPaint.getStrokeWidth());
        else
            outRect.setEmpty();


    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Half the stroke width keeps the line centred in the gap. For example, a 4px stroke is
        // drawn at bottom + 2 and covers bottom to bottom + 4.
        int offset = (int) (mPaint.getStrokeWidth() / 2);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            int yPos = view.getBottom() + offset;

            if (((RecyclerView.LayoutParams) view.getLayoutParams()).getBindingAdapterPosition() < state.getItemCount() )
                c.drawLine(view.getLeft(), yPos, view.getRight(), yPos, mPaint);
        }
    }
}
