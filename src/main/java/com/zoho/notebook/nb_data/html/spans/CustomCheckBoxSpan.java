/*
 * Paints a checked or unchecked checkbox icon in a paragraph's leading margin, using white artwork
 * when the TextView's text colour is bright and black artwork otherwise. drawLeadingMargin decodes
 * the icon again each time it draws the line where the span starts. In snapshot mode drawing goes
 * to setSnapShotAlignments, and getLeadingMargin then reads the bitmap it decoded to get its
 * width.
 */
package com.zoho.notebook.nb_data.html.spans;

import android.content.Context;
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
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.utils.DisplayUtils;

public class CustomCheckBoxSpan extends BulletSpan implements LeadingMarginSpan {
    private TextView mTv;
    private final int mGapWidth = 0;
    private int lineHeight ;
    private int startBound = -1;
    private int endBound = -1;
    private final float mEms;
    private boolean checked = false;
    private float left = 0;
    private boolean isForSnapShot = false;
    private Bitmap bitmap;

    public CustomCheckBoxSpan(TextView textView) {
        mTv = textView;
        // This constructor leaves left at 0 and checked false, and reserves two digit widths
        // instead of three.
        mEms = 2;
    }

    public CustomCheckBoxSpan(TextView textView, boolean checked) {
        mTv = textView;
        mEms = 3;
        this.checked = checked;
        // left is 15% of the margin and is fixed here; e.g. a digit width of 10 gives a margin of
        // 30 and a left of 4.5.
        left = ((float)getLeadingMargin(true)) * 0.15f;
    }

    public CustomCheckBoxSpan(boolean checked) {
        mEms = 3;
        this.checked = checked;
        // With no TextView the margin and left are both 0, and drawLeadingMargin never draws.
        left = ((float)getLeadingMargin(true)) * 0.15f;
    }
    @Override
    public int getLeadingMargin(boolean first) {
        // The snapshot width uses the bitmap from the last draw, or 45 before any draw. Otherwise
        // the width is mEms widths of the digit zero, or 0 without a TextView.
        return isForSnapShot ? (bitmap != null && mTv != null ? bitmap.getWidth() + (int)mTv.getContext().getResources().getDimension(R.dimen.snapshot_left_margin) : 45) : mTv != null ? (int) (0 + mEms * mTv.getPaint().measureText("0")) : 0;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout l) {
        if (((Spanned) text).getSpanStart(this) == start && mTv != null) {
            TextPaint paint = mTv.getPaint();
            if (paint != null) {
                if (isForSnapShot) {
                    setSnapShotAlignments(c, paint, baseline);
                } else {
                    if (ColorUtil.isBrightColor(mTv.getCurrentTextColor())) {
                        if (checked) {
                            bitmap = BitmapFactory.decodeResource(mTv.getContext().getResources(), R.drawable.ic_check_box_white_24dp);
                        } else {
                            bitmap = BitmapFactory.decodeResource(mTv.getContext().getResources(), R.drawable.ic_check_box_outline_blank_white_24dp);
                        }
                    } else {
                        if (checked) {
                            bitmap = BitmapFactory.decodeResource(mTv.getContext().getResources(), R.drawable.ic_check_box_black_24dp);
                        } else {
                            bitmap = BitmapFactory.decodeResource(mTv.getContext().getResources(), R.drawable.ic_check_box_outline_blank_black_24dp);
                        }
                    }
                    Context context = mTv.getContext();
                    // The checkbox dimension resource, converted to sp, decides the shrink below,
                    // not the current text size.
                    float fontSize = DisplayUtils.pixelsToSp(context, context.getResources().getDimension(R.dimen.editor_check_box_size));
                    int size = bitmap.getWidth();
                    // Shrink the check box icon for mid-range configured sizes
                    if(fontSize < 15 && fontSize > 10) {
                        int height = (int) (size * 0.8);
                        int weight = (int) (size * 0.8);

                        // Both sides are 0.8 of the width, e.g. a width of 24 becomes 19 by 19.
                        bitmap = Bitmap.createScaledBitmap(bitmap, height, weight, true);
                    }
                    // The icon is offset by left rather than x, with its top 0.8 of its height
                    // above the baseline, so a fifth of it hangs below.
                    c.drawBitmap(bitmap, left, (baseline - ((bitmap.getHeight()) * 0.8f)), paint);
                }
            }
        }
    }

    private void setSnapShotAlignments(Canvas c, TextPaint paint, int baseLine) {
        // Reached only from drawLeadingMargin, after its check that mTv is not null.
        if (ColorUtil.isBrightColor(mTv.getCurrentTextColor())) {
            if (checked) {
                bitmap = BitmapFactory.decodeResource(mTv.getContext().getResources(), R.drawable.chk_box_fill_preview_white);
            } else {
                bitmap = BitmapFactory.decodeResource(mTv.getContext().getResources(), R.drawable.chk_box_preview_white);
            }
        } else {
            if (checked) {
                bitmap = BitmapFactory.decodeResource(mTv.getContext().getResources(), R.drawable.chk_box_fill_preview);
            } else {
                bitmap = BitmapFactory.decodeResource(mTv.getContext().getResources(), R.drawable.chk_box_preview);
            }
        }
        // Drawn at x 0 with its top 0.9 of its height above the baseline; the bitmap stays in the
        // field for getLeadingMargin to read.
        c.drawBitmap(bitmap, 0, (baseLine - ((bitmap.getHeight()) * 0.9f)), paint);
    }

    public boolean isChecked() { return checked; }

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
}
