/*
 * Paints a round bullet in a paragraph's leading margin using a TextView's paint, and reserves
 * that margin's width. drawLeadingMargin draws only on the line where the span starts, and only
 * when there is a TextView. Snapshot mode sizes and places the bullet from a checkbox preview
 * bitmap instead. The bounds and the nested flag are stored here for callers.
 */
package com.zoho.notebook.nb_data.html.spans;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;
import android.widget.TextView;

import com.zoho.notebook.nb_data.R;

public class CustomBulletSpan extends BulletSpan implements LeadingMarginSpan{

    private TextView mTv;


    public CustomBulletSpan() {
        // Without a TextView the margin is 0 and drawLeadingMargin draws nothing.
        mEms = 3;
    }
    private final int mGapWidth = 0;
    private int lineHeight ;
    private int startBound = -1;
    private int endBound = -1;
    private final float mEms;
    private float cx = 0;
    private int radius = 0;
    private boolean isForSnapShot = false;
    private boolean nestedList = false;
    private Bitmap bitmap;
    public CustomBulletSpan(TextView textView) {
        mTv = textView;
        mEms = 3;
        if (mTv != null) {
            radius = mTv.getContext().getResources().getInteger(R.integer.note_editor_bullet_radius);
            // mEms is set first because this call reads it; snapshot mode is still off, so cx is
            // 45% of three M widths, e.g. an M of 20 gives a margin of 60 and a cx of 27.
            cx = ((float)getLeadingMargin(true) * 0.45f);
        }
    }
    @Override
    public int getLeadingMargin(boolean first) {
        int margin = 0;
        if (isForSnapShot) {
            if (mTv != null) {
                // The preview bitmap is decoded once here and reused for later margin queries.
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(mTv.getContext().getResources(), R.drawable.chk_box_fill_preview);
                }
                margin = bitmap.getWidth() + (int)mTv.getContext().getResources().getDimension(R.dimen.snapshot_left_margin);
            } else {
                // Snapshot mode without a TextView falls back to a fixed margin of 25.
                margin = 25;
            }
        } else {
            margin = mTv != null ? (int)(0 + mEms * mTv.getPaint().measureText("M")) : 0 ;
        }
        return margin;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout l) {
        // Checking the span start keeps wrapped lines bare; the dot's centre sits 0.4 of the
        // negative ascent above the baseline.
        if(((Spanned) text).getSpanStart(this) == start && mTv != null) {
            TextPaint paint = mTv.getPaint();
            if (isForSnapShot) {
                // The bullet is centred at half the preview bitmap's width, the same bitmap whose
                // width the snapshot margin is built from.
                bitmap = BitmapFactory.decodeResource(mTv.getContext().getResources(), R.drawable.chk_box_fill_preview);
                c.drawCircle((bitmap.getWidth()/2), baseline + paint.ascent()/2.5f, radius, paint);
            } else {
                c.drawCircle(cx, baseline + paint.ascent() / 2.5f, radius, paint);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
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
