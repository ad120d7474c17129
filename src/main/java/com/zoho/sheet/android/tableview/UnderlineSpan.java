/*
 * Draws a zigzag underline under a range of characters as a line background span. drawBackground
 * first narrows the stored range to the line being drawn with updateSpanValues. It then measures
 * the range with the supplied TextPaint, capped at the full text's bounds width, and strokes
 * alternating diagonal segments from the range start. The range fields are reset after each draw,
 * so each call starts from the constructor's range.
 */
package com.zoho.sheet.android.tableview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.style.LineBackgroundSpan;
import android.util.Log;

public class UnderlineSpan implements LineBackgroundSpan {

    /**
     * startDist is each segment's horizontal run and endDist its vertical rise or fall, in pixels.
     */
    int startDist = 20, endDist = 10;   // Used for zigzag underline calculations
    Path path = new Path();
    Paint underLinePaint;
    TextPaint newTextPaint;
    Rect rect = new Rect();
    /**
     * The working range is narrowed per line, and the initial values let drawBackground restore
     * it.
     */
    int spanStart, initialSpanStart, spanEnd, initialSpanEnd;

    public UnderlineSpan(int spanStart, int spanEnd, TextPaint newTextPaint) {
        this.initialSpanEnd = spanEnd;
        this.initialSpanStart = spanStart;
        this.spanStart = spanStart;
        this.spanEnd = spanEnd;
        this.newTextPaint = newTextPaint;
        underLinePaint = new Paint();
        underLinePaint.setColor(Color.parseColor("#AE101F"));
        underLinePaint.setAntiAlias(true);
        underLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        underLinePaint.setStrokeWidth(5f);
    }

    /**
     * For multi-line text, limits the span to line lNum. For "ab\ncde" and line 1, the line runs
     * 3 to 6, so a span 0..6 becomes 3..6; the offsets count the newline characters.
     */
    private void updateSpanValues(CharSequence text, int lNum) {
        if (text.toString().contains("\n")) {
            String parts[] = text.toString().split("\n");
            int charOffset = 0;
            int lineLength;
            for (int i = 0; i < parts.length; i++) {
                String s = parts[i];
                lineLength = s.length();
                charOffset = charOffset + lineLength;
                // charOffset now marks the end of line i, excluding its newline, which the +1
                // below skips.
                if (i == lNum && charOffset > spanStart) {
                    spanStart = (i > 0) ? (charOffset - parts[i].length()) : spanStart;
                    spanEnd = Math.max(spanStart, Math.min(charOffset, spanEnd));
                    break;
                }
                charOffset = charOffset + 1;
            }
        }
    }


    @Override
    public void drawBackground(Canvas c, Paint p, int left, int right, int top, int baseline, int bottom, CharSequence text, int start, int end, int lnum) {
        updateSpanValues(text, lnum);
        int startPosX, endPosX;
        // Only the range's characters are measured; substring throws if the range lies outside the
        // text.
        endPosX = (int) newTextPaint.measureText(text.toString().substring(spanStart, spanEnd));
        newTextPaint.getTextBounds(text.toString(), 0, text.length(), rect);
        if (endPosX > rect.width()) {
            endPosX = rect.width();
        }
        Log.d("UnderlineSpan", "value = " + text + "  DRAW left=" + left + "  right=" + right + "  top=" + top + "  bottom= " + bottom + "  baseLine= " + baseline + " start= " + start + " end= " + end + "  textLength=" + endPosX + "    wd= " + rect.width() + " lnum= " + lnum);
        // Later lines start the underline at x 0, while the first line measures from the line
        // start.
        if (lnum > 0) {
            startPosX = 0;
        } else {
            startPosX = (int) newTextPaint.measureText(text, start, spanStart);
        }
        endPosX = startPosX + endPosX;
        Log.d("UnderlineSpan", "start = " + startPosX);
        int i = 0;
        // Stops when less than half a segment remains: for width 50, segments start at 0, 19 and
        // 38, and 57 is not drawn.
        while (startPosX < endPosX && (startPosX + (startDist / 2)) < endPosX) { // Zigzag drawing logic
            if (i % 2 == 0) {
                path.moveTo(startPosX, baseline);
                // Even steps go down by endDist and odd steps back up, using baseline as the
                // running y.
                path.lineTo(startPosX + startDist, baseline += endDist);
                startPosX = startPosX + (startDist - 1);
            } else {
                path.moveTo(startPosX, baseline);
                path.lineTo(startPosX + startDist, baseline -= endDist);
                startPosX = startPosX + (startDist - 1);
            }
            path.close();
            c.drawPath(path, underLinePaint);
            path.reset();
            i++;
        }
        spanEnd = initialSpanEnd;
        spanStart = initialSpanStart;
    }
}
