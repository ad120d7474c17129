package com.zoho.notebook.nb_data.html.spans;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;
import android.widget.TextView;

import com.zoho.notebook.nb_data.R;

/**
 * Draws the item's number followed by a dot in the leading margin. Without a TextView the margin is
 * zero, or 25 in snapshot mode, and nothing is drawn.
 */
public class CustomNumberSpan implements LeadingMarginSpan {

    private final TextView mTv;
    private final int number;
    private final float mEms = 3;
    private int startBound = -1;
    private int endBound = -1;
    private boolean isForSnapShot = false;
    private boolean nestedList = false;
    private Bitmap bitmap;

    public CustomNumberSpan(TextView textView, int number) {
        mTv = textView;
        this.number = number;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        int margin;
        if (isForSnapShot) {
            if (mTv != null) {
                if (bitmap == null) {
                    // The margin matches the snapshot check box width, so numbers line up with check
                    // boxes and bullets in previews.
                    bitmap = BitmapFactory.decodeResource(mTv.getContext().getResources(), R.drawable.chk_box_fill_preview);
                }
                margin = bitmap.getWidth() + (int) mTv.getContext().getResources().getDimension(R.dimen.snapshot_left_margin);
            } else {
                margin = 25;
            }
        } else {
            margin = mTv != null ? (int) (mEms * mTv.getPaint().measureText("M")) : 0;
        }
        return margin;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout l) {
        // Drawn only on the first line of the item, so wrapped lines get no second number.
        if (((Spanned) text).getSpanStart(this) == start && mTv != null) {
            TextPaint paint = mTv.getPaint();
            String label = number + ".";
            float width = paint.measureText(label);
            float left = Math.max(0, (getLeadingMargin(true) - width) / 2f);
            c.drawText(label, x + dir * left, baseline, paint);
        }
    }

    public int getNumber() {
        return number;
    }

    public int getStartBound() {
        return startBound;
    }

    public void setStartBound(int startBound) {
        this.startBound = startBound;
    }

    public int getEndBound() {
        return endBound;
    }

    public void setEndBound(int endBound) {
        this.endBound = endBound;
    }

    public boolean isForSnapShot() {
        return isForSnapShot;
    }

    public void setForSnapShot(boolean forSnapShot) {
        isForSnapShot = forSnapShot;
    }

    public boolean isNestedList() {
        return nestedList;
    }

    public void setNestedList(boolean nestedList) {
        this.nestedList = nestedList;
    }
}
