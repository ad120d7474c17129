package com.zoho.sheet.android.ocr.magnifier;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.zoho.sheet.android.ocr.sheetview.R;

/**
 * A magnifier shown above the finger while a crop handle is dragged. The lens is a square view
 * with rounded corners added to the anchor's parent; what it shows is drawn by MagnifiedContent.
 */
public class ConvexLens {

    /** Draws the magnified area into the lens canvas, which is getLensDiameter() square. */
    public interface MagnifiedContent {
        void draw(Canvas canvas);
    }

    private static final int LENS_DIAMETER_DP = 100;
    /** Gap between the finger and the lens's bottom edge. */
    private static final int LENS_OFFSET_DP = 24;

    private final ViewGroup parent;
    private final View anchor;
    private final int lensDiameter;
    private final int lensOffset;
    private final LensView lensView;
    private MagnifiedContent magnifiedContent;

    public ConvexLens(ViewGroup parent, View anchor) {
        this.parent = parent;
        this.anchor = anchor;
        float density = anchor.getResources().getDisplayMetrics().density;
        lensDiameter = Math.round(LENS_DIAMETER_DP * density);
        lensOffset = Math.round(LENS_OFFSET_DP * density);
        lensView = new LensView(anchor.getContext(), anchor.getResources().getDimension(R.dimen.magnifier_edge_radius));
        lensView.setVisibility(View.GONE);
        lensView.setElevation(4 * density);
        if (parent != null) {
            parent.addView(lensView, new ViewGroup.LayoutParams(lensDiameter, lensDiameter));
        }
    }

    public void setMagnifiedContent(MagnifiedContent magnifiedContent) {
        this.magnifiedContent = magnifiedContent;
    }

    public int getLensDiameter() {
        return lensDiameter;
    }

    /** Shows the lens above the touch point (x, y in the anchor's coordinates). */
    public void show(float x, float y) {
        place(x, y);
        lensView.setVisibility(View.VISIBLE);
    }

    /** Moves the lens to follow the touch point and redraws its content. */
    public void place(float x, float y) {
        float px = anchor.getLeft() + x - lensDiameter / 2f;
        float py = anchor.getTop() + y - lensDiameter - lensOffset;
        if (parent != null) {
            px = Math.max(0, Math.min(px, parent.getWidth() - lensDiameter));
            // no room above the finger: show the lens below it
            if (py < 0) py = anchor.getTop() + y + lensOffset;
            py = Math.max(0, Math.min(py, parent.getHeight() - lensDiameter));
        }
        lensView.setX(px);
        lensView.setY(py);
        lensView.invalidate();
    }

    public void hide() {
        lensView.setVisibility(View.GONE);
    }

    private class LensView extends View {
        private final float cornerRadius;
        private final Path clip = new Path();
        private final RectF bounds = new RectF();

        LensView(Context context, float cornerRadius) {
            super(context);
            this.cornerRadius = cornerRadius;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (magnifiedContent == null) return;
            bounds.set(0, 0, getWidth(), getHeight());
            clip.reset();
            clip.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(clip);
            magnifiedContent.draw(canvas);
            canvas.restore();
        }
    }
}
