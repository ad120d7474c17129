/*
 * Float rectangle given by its left, top, right and bottom edges. The public fields can be changed
 * directly or through the copy, inset and union operations, and width and height are computed from
 * the edges on each call.
 */
package com.zoho.shapes.view.chart.pojo;

public class Frame {
    public float left = 0, top = 0, right = 0, bottom = 0;

    public Frame(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public Frame(Frame r) {
        this.left = r.left;
        this.top = r.top;
        this.right = r.right;
        this.bottom = r.bottom;
    }

    /**
     * An empty input (left >= right or top >= bottom) leaves this frame unchanged. If this frame
     * is itself empty, the input replaces it; otherwise each edge grows outward to cover the
     * input. For example, (0,0,10,10) united with (5,5,20,8) gives (0,0,20,10).
     */
    private void union(float left, float top, float right, float bottom) {
        if ((left < right) && (top < bottom)) {
            if ((this.left < this.right) && (this.top < this.bottom)) {
                if (this.left > left) {
                    this.left = left;
                }
                if (this.top > top) {
                    this.top = top;
                }
                if (this.right < right) {
                    this.right = right;
                }
                if (this.bottom < bottom) {
                    this.bottom = bottom;
                }
            } else {
                this.left = left;
                this.top = top;
                this.right = right;
                this.bottom = bottom;
            }
        }
    }

    public float height() {
        return bottom - top;
    }

    /**
     * Positive values shrink the frame on every side, so insetting (0,0,10,10) by 2,1 gives
     * (2,1,8,9); negative values grow it.
     */
    public void inset(float dx, float dy) {
        this.left += dx;
        this.top += dy;
        this.right -= dx;
        this.bottom -= dy;
    }

    public void set(Frame src) {
        this.left = src.left;
        this.top = src.top;
        this.right = src.right;
        this.bottom = src.bottom;
    }

    public void union(Frame r) {
        union(r.left, r.top, r.right, r.bottom);
    }

    public float width() {
        return right - left;
    }
}
