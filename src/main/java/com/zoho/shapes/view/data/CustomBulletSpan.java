/*
 * Draws a list bullet in a text line's leading margin: a glyph, a number or letter label, or a
 * small circle. drawLeadingMargin takes the bullet's horizontal start from the paragraph alignment
 * and calls renderBullet at full opacity on the span's first line. It also draws fainter copies on
 * the caret's line when the caret sits at the span start, and on an empty paragraph just above the
 * span. renderBullet builds number labels through getParaIndex, getNumberBulletText and
 * getAlphabetString. The numbering data that NUMBER bullets read is supplied only by the second
 * constructor.
 */
package com.zoho.shapes.view.data;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.BulletSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.shapes.HorizontalAlignTypeProtos.HorizontalAlignType;
import com.zoho.shapes.ParaStyleProtos.ParaStyle.ListStyle;
import com.zoho.shapes.ParaStyleProtos.ParaStyle.ListStyle.BulletData.BulletType;
import com.zoho.shapes.ParagraphProtos.Paragraph;

import java.util.List;
import java.util.Locale;

public class CustomBulletSpan extends BulletSpan {

    /**
     * Chooses the drawing branch in renderBullet on hardware canvases; types other than CHARACTER
     * and NUMBER draw nothing there.
     */
    @NonNull
    private final BulletType bulletType;
    /**
     * Set only by the numbered constructor; read for the suffix, numbering type and start value
     * when a NUMBER bullet is drawn.
     */
    @Nullable
    private ListStyle.BulletData.NumberedBullet numberBulletData;
    @Nullable
    private final Typeface typeface;
    /**
     * Glyph for CHARACTER bullets; when null, as the numbered constructor sets it, a circle is
     * drawn instead.
     */
    @Nullable
    private final String bulletUnicode;
    /**
     * Colour given to the text paint for glyph and number bullets; circles are drawn with the
     * caller's paint and its colour.
     */
    private final int mColor;
    private boolean isStart;
    private HorizontalAlignType horizontalAlignType;

    /**
     * Base circle radius and horizontal offset, both scaled by percent: with percent 1.5 the
     * radius is 7.5 and the centre sits 7.5 from x in direction dir.
     */
    private static final int BULLET_RADIUS = 5;

    private float percent;
    /**
     * Text size for glyph and number bullets; renderBullet replaces 0 with 14 and stores that back
     * here.
     */
    private float bulletSize;
    private final List<Paragraph> paraList;
    /**
     * Position in paraList of this bullet's paragraph, from which its number is derived.
     */
    private int paraIndex = 0;

    public CustomBulletSpan(int gapWidth, @NonNull BulletType bulletType, int color, String bulletUnicode, float percent, float bulletSize, Typeface typeface, HorizontalAlignType horizontalAlignType, List<Paragraph> paraList) {
        super(gapWidth, color);
        this.bulletType = bulletType;
        isStart = true;
        this.typeface = typeface;
        this.bulletUnicode = bulletUnicode;
        this.mColor = color;
        this.horizontalAlignType = horizontalAlignType;
        this.percent = percent;
        this.bulletSize = bulletSize;
        this.paraList = paraList;
    }

    public CustomBulletSpan(int gapWidth, @NonNull BulletType bulletType, int color, float percent, float bulletSize, ListStyle.BulletData.NumberedBullet numberBulletData, Typeface typeface, HorizontalAlignType horizontalAlignType, int paraIndex, List<Paragraph> paraList) {
        super(gapWidth, color);
        this.typeface = typeface;
        this.bulletType = bulletType;
        this.numberBulletData = numberBulletData;
        isStart = true;
        this.mColor = color;
        this.bulletUnicode = null;
        this.horizontalAlignType = horizontalAlignType;
        this.percent = percent;
        this.bulletSize = bulletSize;
        this.paraList = paraList;
        this.paraIndex = paraIndex;
    }

    /**
     * Builds a label of one repeated letter: num % 26 picks the letter, with 0 meaning Z, and
     * ceil(num / 26) sets how many times it appears. For num 28 the letter is B and the count 2,
     * giving BB; num 26 gives Z; num 0 still gives one Z because the loop body runs at least once.
     * Reversing leaves the text unchanged, since every character is the same.
     */
    private StringBuilder getAlphabetString(int num) {
        StringBuilder sb = new StringBuilder();
        int repeat = num % 26;
        int ceil = (int) Math.ceil((float) num / 26.0f);
        int i = 0;
        // letter is repeated once per full round of the alphabet (A..Z, AA..ZZ, ...)
        do {
            if (repeat != 0) {
                // Adding 64 maps 1..25 onto the ASCII capitals A..Y.
                sb.append((char) (repeat + 64));
            } else {
                sb.append("Z");
            }
            i = i + 1;
        } while (i < ceil);
        return sb.reverse();
    }

    /**
     * NUMERIC and the alphabet cases all count from pos.
     */
    private String getNumberBulletText(int pos, String suffix, ListStyle.BulletData.NumberedBullet.NumberedBulletType numberedBulletType, int startat) {
        // The label is the counter value plus the suffix. With pos 0, startat 1 and suffix "." it
        // is "1." for NUMERIC, "A." for UCALPHABET and "a." for LCALPHABET. Any other type yields
        // the suffix alone.
        StringBuilder text = new StringBuilder();
        switch (numberedBulletType) {
            case NUMERIC:
                text.append(pos + startat);
                break;
            case UCALPHABET:
                text.append(getAlphabetString(pos + startat).toString().toUpperCase(Locale.ROOT));
                break;
            case LCALPHABET:
                text.append(getAlphabetString(pos + startat).toString().toLowerCase(Locale.ROOT));
                break;
        }
        text.append(suffix);
        return text.toString();
    }

    /**
     * Counts the paragraphs from index back to 0 whose first portion has no text field and
     * subtracts that count from index, so those paragraphs do not advance the numbering. Example:
     * index 3, with only paragraph 1 lacking text, gives 2. index must be a valid position in
     * list.
     */
    private int getParaIndex(List<Paragraph> list, int index) {
        int space = 0;
        for (int i = index; i >= 0; i--) {
            if (!list.get(i).getPortions(0).hasT()) {
                space++;
            }
        }
        space = index - space;
        return space;
    }

    /**
     * Draws one bullet centred vertically between top and bottom. It starts at x, is offset by
     * percent * BULLET_RADIUS in direction dir, and applies alpha (0..255) to paint only for the
     * duration of the call.
     */
    private void renderBullet(Canvas canvas, Paint paint, int x, int dir, int top, int bottom, float alpha, float height, boolean isMultiLine) {
        int alphaInt = (int) alpha;
        int oldAlpha = paint.getAlpha();
        paint.setAlpha(alphaInt);
        // The copy inherits paint's temporary alpha, but setColor below replaces it with mColor's
        // alpha, so the alpha is applied again afterwards.
        TextPaint bulletPaint = new TextPaint(paint);
        bulletPaint.setColor(mColor);
        bulletSize = bulletSize != 0 ? bulletSize : 14;
        bulletPaint.setTextSize(bulletSize);
        if (typeface != null) {
            bulletPaint.setTypeface(typeface);
            bulletPaint.setStyle(Paint.Style.FILL);
        }
        bulletPaint.setAlpha(alphaInt);
        // Glyph and number bullets are drawn only on hardware-accelerated canvases; any other
        // canvas gets a plain circle.
        if (canvas.isHardwareAccelerated()) {
            switch (bulletType) {
                case CHARACTER:
                    canvas.save();
                    canvas.translate(x + (percent * BULLET_RADIUS * dir), (float) (top + bottom) / 2.0F);
                    if (bulletUnicode != null) {
                        // The glyph's baseline lies (height - bulletSize) / 2 below the line
                        // centre; for a 40px line and size 14 that is 13px.
                        canvas.drawText(bulletUnicode, 0, (height - bulletSize) / 2, bulletPaint);
                    } else {
                        // The circle is drawn at the translated origin, the bullet centre.
                        canvas.drawCircle(0, 0, percent * BULLET_RADIUS, paint);
                    }
                    canvas.restore();
                    break;
                case NUMBER:
                    // Reads numberBulletData, which only the numbered constructor sets.
                    String numberBulletText = getNumberBulletText(getParaIndex(paraList, paraIndex), numberBulletData.getSuffix(), numberBulletData.getType(), numberBulletData.getStartat());
                    canvas.save();
                    canvas.translate(x + (percent * BULLET_RADIUS * dir), (float) (top + bottom) / 2.0F);
                    // The label is empty only when the suffix is empty and the type is none of the
                    // three handled ones; a circle is drawn in its place.
                    if (numberBulletText.length() != 0) {
                        canvas.drawText(numberBulletText, 0, (height - bulletSize) / 2, bulletPaint);
                    } else {
                        canvas.drawCircle(0, 0, percent * BULLET_RADIUS, paint);
                    }
                    canvas.restore();
                    break;
            }
        } else {
            canvas.drawCircle((percent * BULLET_RADIUS * dir) + x, (float) (top + bottom) / 2.0F, percent * BULLET_RADIUS, paint);
        }
        // Restores the caller's alpha, because the circle branches draw with paint itself.
        paint.setAlpha(oldAlpha);
    }

    /**
     * The bullet's x comes from the paragraph alignment of the span's start line rather than from
     * the x argument, and the opacity depends on where the line and the caret are.
     */
    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        int newdir = 0;
        int width = layout.getWidth();
        int dynamicLayoutLeft = layout.getLineForOffset(start);
        float layoutLeft = layout.getLineLeft(dynamicLayoutLeft);
        float layoutWidth = layout.getLineWidth(dynamicLayoutLeft);
        // Full line height, descent minus the negative ascent, used to place glyph baselines.
        float height = layout.getLineDescent(dynamicLayoutLeft) - layout.getLineAscent(dynamicLayoutLeft);
        // With width 400 and line width 100, ALIGN_OPPOSITE starts at 300. ALIGN_CENTER with line
        // left 150 gives 400 - 150 - 100 = 150, the line's own left edge. ALIGN_NORMAL stays at 0.
        switch (layout.getParagraphAlignment(dynamicLayoutLeft)) {
            case ALIGN_NORMAL:
                break;
            case ALIGN_CENTER:
                newdir = (int) (width - layoutLeft - layoutWidth);
                break;
            case ALIGN_OPPOSITE:
                newdir = (int) (width - layoutWidth);
                break;
        }
        // Selection.getSelectionStart returns -1 when the text carries no selection.
        int selectionStart = Selection.getSelectionStart(text);
        int selectionEnd = Selection.getSelectionEnd(text);

        // Whether this line is the span's first line, where the bullet is drawn.
        boolean isStart = (((Spanned) text).getSpanStart(this) == start);
        if (isStart) {
            renderBullet(canvas, paint, newdir, dir, top, bottom, 255, height, false);
        } else if (((Spanned) text).getSpanStart(this) == selectionStart) {
            int line = layout.getLineForOffset(selectionStart);
            int newtop = layout.getLineTop(line);
            int baseline2 = layout.getLineBaseline(line);
            int newbottom = layout.getLineBottom(line);
            int newdir2 = 0;
            switch (horizontalAlignType) {
                case CENTER:
                    newdir2 = width / 2;
                    break;
                case RIGHT:
                    newdir2 = width;
                    break;
            }
            renderBullet(canvas, paint, newdir2, dir, newtop, newbottom, 127.5f, height, false);
        }
        // Matches a caret between two newlines (an empty paragraph) on the line right before the
        // span; selectionStart > 0 guards charAt(selectionStart - 1).
        if (selectionStart > 0 && selectionStart < start && selectionEnd < text.length() && layout.getLineForOffset(start) - layout.getLineForOffset(selectionStart) == 1 && text.charAt(selectionStart - 1) == '\n' && text.charAt(selectionStart) == '\n') {
            int newdir3 = 0;
            int line = layout.getLineForOffset(selectionStart);
            switch (horizontalAlignType) {
                case CENTER:
                    newdir3 = width / 2;
                    break;
                case RIGHT:
                    newdir3 = width;
                    break;
            }
            int newtop2 = layout.getLineTop(line);
            int baseline3 = layout.getLineBaseline(line);
            int newbottom2 = layout.getLineBottom(line);
            // A quarter-opaque bullet (63.75 of 255) marks the empty paragraph.
            renderBullet(canvas, paint, newdir3, dir, newtop2, newbottom2, 255 * 0.25f, height, true);
        }
    }

    /**
     * The isStart field is assigned only by the constructors, always as true, so the margin
     * depends on first alone; the first line reserves the BulletSpan margin built from gapWidth.
     */
    @Override
    public int getLeadingMargin(boolean first) {
        // Continuation lines take no indent.
        if (first && isStart) {
            return super.getLeadingMargin(true);
        } else {
            return 0;
        }
    }
}
