/*
 * Drives a phone-layout bottom sheet that shows an OCR-extracted table below a zoomable preview of
 * the cropped source image, and keeps a highlight box on that image over the table cell that is
 * selected. showSheet sizes the sheet from the measured root and app bar heights, half-expands it
 * and fits the image into the area left above the sheet. placeHighlighter maps a cell's stored
 * rectangle through the view's draw matrix, zooms and pans so the cell is readable and in view,
 * then hands a padded rectangle to the view to draw. halfScreenHeight, set in showSheet, is read
 * by the viewport metrics and the highlighter math, so showSheet must run before either. fadeAway
 * centres the whole image between the app and bottom bars, and closeSheet collapses the sheet and
 * fades the image view out.
 */
package com.zoho.sheet.android.ocr.sheetview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zoho.sheet.android.ocr.crop.CropView2;
import com.zoho.sheet.android.ocr.custom.CustomCellContent;
import com.zoho.sheet.android.ocr.custom.SimpleAnimatorListener;
import com.zoho.sheet.android.tableview.TabularView;
import com.zoho.sheet.android.tableview.model.CellContent;
import com.zoho.sheet.android.tableview.model.CellMeta;

import java.util.List;

public class PhoneBottomSheet implements BottomSheetManager {
    SheetViewActivity activity;
    ViewGroup bottomSheetLayout;
    MultiScrollBehavior behavior;
    View parsedImgContainer;
    ImageView gridCollapseIcon;

    View rootView, appbarLayout,topbar;
    /**
     * Pixel heights: collapsedHeight is the peek height, halfScreenHeight is the root height minus
     * the half-expanded offset, and fullScreenHeight is the root height minus the app bar. All
     * three are computed in showSheet and stay 0 until it runs.
     */
    int halfScreenHeight, collapsedHeight,fullScreenHeight;

    TextPaint textPaint = new TextPaint();

    GradientDrawable highlighter;
    /**
     * Set true by closeSheet and false by showSheet and showEmptyState.
     */
    boolean sheetClosed = false;
    int highlighterStrokeWidth;
    float prevSf = 0;

    int brightOrange;
    int greenishYellow;
    TextLayoutManager textLayoutManager;
    /**
     * GradientDrawable order is top-left, top-right, bottom-right, bottom-left, each as an x and y
     * pair, so only the two top corners are rounded.
     */
    float[] cornerRadii;
    TabularView tabularView;
    int dominantImageColor;

    int shortAnimation;

    public static final String TAG = "PhoneBottomSheet";
    public static int getDominantColor(int bitmapDominantColor) {
        return 0;
    }

    public PhoneBottomSheet(SheetViewActivity activity,TextLayoutManager textLayoutManager) {
        this.activity = activity;
        this.textLayoutManager = textLayoutManager;
        rootView = activity.findViewById(R.id.content_main);
        topbar = activity.findViewById(R.id.topbar);
        appbarLayout = activity.findViewById(R.id.appbarLayout);
        bottomSheetLayout = activity.findViewById(R.id.bottom_sheet);
        // The behavior is tied to bottomSheetLayout, and every later state or peek change goes
        // through it.
        behavior = MultiScrollBehavior.from(bottomSheetLayout);
        parsedImgContainer = activity.findViewById(R.id.parsed_image_container);
        // The sheet starts hidden, so nothing is on screen until showSheet or showEmptyState
        // changes the state.
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        gridCollapseIcon = activity.findViewById(R.id.collapse_ic);
        referenceView = activity.findViewById(R.id.highlighterView);
        highlighter = ((GradientDrawable) ContextCompat.getDrawable(activity, R.drawable.ocr_text_highlighter));
        this.highlighterStrokeWidth = Math.round(activity.getResources().getDimension(R.dimen.ocr_highlighter_stroke_width));
        brightOrange = ContextCompat.getColor(activity, R.color.bright_orange);
        greenishYellow = ContextCompat.getColor(activity, R.color.greenish_yellow);
        float radius = activity.getResources().getDimension(R.dimen.bottom_sheet_corner_radius);
        cornerRadii = new float[]{radius, radius, radius, radius, 0f, 0f, 0f, 0f};
        tabularView = activity.findViewById(R.id.tabular_view);
        behavior.setBottomSheetCallback(new MultiScrollBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Runs on every slide step, so any drag fades the header back in, even toward full
                // height.
                fadeInAnimation();
            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    fadeInAnimation();
                    // The board is sized to the visible sheet height less 32 dp, so it is
                    // recomputed each time the sheet settles at half or full height.
                    tabularView.setBoardHeight(halfScreenHeight-(int)Util.dptopx(tabularView.getContext(),32));
                    tabularView.postInvalidate();
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    // At full height the header is faded out and the board is given the larger
                    // height.
                    fadeOutAnimation();
                    tabularView.setBoardHeight(fullScreenHeight-(int)Util.dptopx(tabularView.getContext(),32));
                    tabularView.postInvalidate();
                }
            }
        });
    }

    private void fadeInAnimation() {
        shortAnimation = activity.getResources().getInteger(
                android.R.integer.config_shortAnimTime);
        // View.animate() returns the same animator for the header each time, so this call and the
        // next one act on a single animator and the later listener replaces the earlier one.
        bottomSheetLayout.findViewById(R.id.header).animate().alpha(0f)
                .setDuration(shortAnimation).setListener(null);

        bottomSheetLayout.findViewById(R.id.header).animate().alpha(1f)
                .setDuration(shortAnimation).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The header is made visible once the fade ends, undoing the INVISIBLE
                        // that fadeOutAnimation sets.
                        bottomSheetLayout.findViewById(R.id.header).setVisibility(View.VISIBLE);
                    }
                });
    }

    private void fadeOutAnimation() {
        shortAnimation = activity.getResources().getInteger(
                android.R.integer.config_shortAnimTime);
        bottomSheetLayout.findViewById(R.id.header).animate().alpha(1f)
                .setDuration(shortAnimation).setListener(null);

        // The fade-out uses a fixed 300 ms, not the system short time used for the fade-in.
        bottomSheetLayout.findViewById(R.id.header).animate().alpha(0f)
                .setDuration(300).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // INVISIBLE keeps the header's layout space, so the sheet content does not
                        // jump when it is hidden.
                        bottomSheetLayout.findViewById(R.id.header).setVisibility(View.INVISIBLE);
                    }
                });
    }

    @Override
    public void highlightTableTab() {

    }

    @Override
    public void highlightRawTextTab() {

    }

    @Override
    public void highlightChartTab() {

    }

    @Override
    public void highlightImageTab() {

    }

    @Override
    public void setContrastColor(int color) {

    }

    @Override
    public void showEmptyState() {
        sheetClosed = false;
        // Swaps the table content for the not-found layout and dims the insert button to 38% alpha
        // while disabling it. reset undoes the layout, button and formula bar changes.
        activity.findViewById(R.id.table_not_found_layout).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.bottom_sheet_content_layout).setVisibility(View.GONE);
        activity.findViewById(R.id.btn_insert_table).setAlpha(0.38f);
        activity.findViewById(R.id.btn_insert_table).setEnabled(false);
        // The empty state opens at full height rather than half.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        activity.textLayoutManager.gridManager.setFormulabarDisabled(true);

        Bundle analyticsData = new Bundle();
        analyticsData.putLong("CURRENT_TIME", System.currentTimeMillis());
        OcrAnalytics.sendEvent(activity, "SHOWING_TABLE_EMPTY_STATE", analyticsData);
    }

    @Override
    public void showSheet() {
        collapsedHeight = Math.round(activity.getResources().getDimension(R.dimen.ocr_bottom_sheet_collapsed_height));
        // Both heights come from measured sizes, so this must run after layout; before that they
        // come out as 0 or negative.
        halfScreenHeight = rootView.getMeasuredHeight() - behavior.getHalfExpandedOffset();

        fullScreenHeight = rootView.getMeasuredHeight() - appbarLayout.getMeasuredHeight();
        bottomSheetLayout.getLayoutParams().height = fullScreenHeight;

        Log.d(TAG, "showSheet: heights " + halfScreenHeight + " " + fullScreenHeight);

        sheetClosed = false;
        behavior.setPeekHeight(collapsedHeight);
        bottomSheetLayout.getLayoutParams().height = fullScreenHeight;
        // A non-hideable sheet cannot be swiped away while the table is shown.
        behavior.setHideable(false);
        behavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);

        Rect cropFrame = referenceView.getCropRect();
        Log.d(TAG, "showSheet: cropFrame.top " + cropFrame.top);
        referenceView.resetZoom();
        referenceView.setViewportMetrics(cropViewMetrics);
        // Shifts the image up so that the crop frame's top edge lands one horizontal padding below
        // the top of the view.
        float ty = -cropFrame.top + referenceView.getHorizontalPadding();
        float tx = 0;
        referenceView.translate(tx, ty);
        Log.d(TAG, "showSheet: tx ty " + tx + " " + ty);
        // Commits the draw matrix built by resetZoom and translate as the displayed image matrix.
        referenceView.setImageMatrix(referenceView.getDrawMatrix());

        int width = referenceView.getMeasuredWidth();
        // The image is first fitted to the view width. If that leaves it shorter than the
        // viewport, it is fitted to the viewport height instead; for example width 1080 at aspect
        // 1.5 gives height 720, and a 900 px viewport makes it 900 high and 1350 wide.
        int height = (int) (width / referenceView.getAspectRatio());

        if (height < cropViewMetrics.getHeight()) {
            height = cropViewMetrics.getHeight();
            width = (int) (height * referenceView.getAspectRatio());
        }
        Bitmap croppedImageBitmap = activity.getCroppedImageBitmap();

        Log.d(TAG, "showSheet: width height " + width + " " + height);
        referenceView.init(0, 0, width, height, croppedImageBitmap);

        textPaint.setTextSize(activity.getResources().getDimension(R.dimen.font_size_16));

        // Highlights the start cell of the current selection without animation; with no range,
        // nothing is highlighted.
        Range range = textLayoutManager.selectionManager.getCurRange();
        if (range != null)
            placeHighlighter(referenceView, range.stRow, range.stCol, false);

        Bundle analyticsData = new Bundle();
        analyticsData.putLong("CURRENT_TIME", System.currentTimeMillis());
        OcrAnalytics.sendEvent(activity, "TABLE_DISPLAYED", analyticsData);

    }

    /**
     * Defines the viewport as the part of referenceView above the half-expanded sheet.
     * validateMatrixBounds pulls the image back into that area by translating the view, and
     * returns false only when no display rect is available.
     */
    private CropView2.ViewportMetrics cropViewMetrics = new CropView2.ViewportMetrics() {

        @Override
        public int getHeight() {
            return referenceView.getMeasuredHeight() - halfScreenHeight;
        }

        @Override
        public int getWidth() {
            return referenceView.getMeasuredWidth();
        }

        @Override
        public boolean validateMatrixBounds(Matrix matrix) {
            RectF rect = referenceView.getDisplayRect(matrix);
            if (rect == null) return false;
            referenceView.getCropRect();
            float height = rect.height();
            float width = rect.width();
            float deltaX = 0, deltaY = 0;
            int viewHeight = referenceView.getMeasuredHeight() - halfScreenHeight;
            int viewWidth = referenceView.getMeasuredWidth();
            // centre the image when it fits the viewport, otherwise close any gap at its edges
            if (height <= viewHeight) {
                // For example, with a viewport 900 high, an image 600 high and its top at 50,
                // deltaY is 150 - 50 = 100, which moves the top to 150.
                deltaY = ((viewHeight - height) / 2) - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
                Log.d(TAG, "applyMatrixWithValidation: rect.top > 0");
            } else if (rect.bottom < viewHeight) {
                deltaY = viewHeight - rect.bottom;
                Log.d(TAG, "applyMatrixWithValidation: rect.bottom < viewHeight ");
            }

            if (width <= viewWidth) {
                deltaX = ((viewWidth - width) / 2 - rect.left);
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;

            }
            Log.d(TAG, "applyMatrixWithValidation: deltaY = " + deltaY + " " + halfScreenHeight + " " + rect);

            // The correction is applied to the view itself. The caller then reads the draw matrix
            // again, after this translate.
            referenceView.translate(deltaX, deltaY);
            return true;
        }

    };

    public void applyMatrixWithValidation(CropView2 referenceView, boolean animate) {
        Matrix drawMatrix;
        // The start matrix is read before validation, so it is the matrix on screen before any
        // correction.
        Matrix startMatrix = referenceView.getImageMatrix();
        boolean validity = cropViewMetrics.validateMatrixBounds(referenceView.getDrawMatrix());
        boolean instant = !animate;
        if (validity) {
            drawMatrix = referenceView.getDrawMatrix();
            if (instant) {
                // Without animation, the corrected draw matrix is shown at once.
                referenceView.setImageMatrix(drawMatrix);
            } else {
                float startValues[] = new float[9];
                float endValues[] = new float[9];
                float animatedValues[] = new float[9];

                startMatrix.getValues(startValues);
                // animatedValues starts as a copy of the start matrix. Only translation and scale
                // are interpolated below, so skew and perspective entries keep their start values.
                startMatrix.getValues(animatedValues);
                drawMatrix.getValues(endValues);

                final PropertyValuesHolder tx = PropertyValuesHolder.ofFloat("translationX", startValues[Matrix.MTRANS_X], endValues[Matrix.MTRANS_X]);
                final PropertyValuesHolder ty = PropertyValuesHolder.ofFloat("translationY", startValues[Matrix.MTRANS_Y], endValues[Matrix.MTRANS_Y]);
                final PropertyValuesHolder sfx = PropertyValuesHolder.ofFloat("scaleX", startValues[Matrix.MSCALE_X], endValues[Matrix.MSCALE_X]);
                final PropertyValuesHolder sfy = PropertyValuesHolder.ofFloat("scaleY", startValues[Matrix.MSCALE_Y], endValues[Matrix.MSCALE_Y]);

                // No duration is set, so the ValueAnimator default of 300 ms applies.
                ValueAnimator valueAnimator = new ValueAnimator();
                valueAnimator.setValues(tx, ty, sfx, sfy);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float tx = (Float) valueAnimator.getAnimatedValue("translationX");
                        float ty = (Float) valueAnimator.getAnimatedValue("translationY");
                        float sfx = (Float) valueAnimator.getAnimatedValue("scaleX");
                        float sfy = (Float) valueAnimator.getAnimatedValue("scaleY");

                        animatedValues[Matrix.MTRANS_X] = tx;
                        animatedValues[Matrix.MTRANS_Y] = ty;
                        animatedValues[Matrix.MSCALE_X] = sfx;
                        animatedValues[Matrix.MSCALE_Y] = sfy;

                        // A new Matrix is built on each frame from the shared value array and set
                        // as the image matrix.
                        Matrix animatedMatrix = new Matrix();
                        animatedMatrix.setValues(animatedValues);
                        referenceView.setImageMatrix(animatedMatrix);
                    }
                });

                valueAnimator.start();
            }

        }
    }

    CropView2 referenceView;

    public void placeHighlighter(CropView2 referenceView, int row, int column, boolean animate) {
        List<List<CustomCellContent>> cellDataGrid = activity.textLayoutManager.gridManager.getGridData();

        // -1 marks no selection. Indices past the grid, or past the row's length, leave the
        // current highlight as it is.
        if (row == -1 || row >= cellDataGrid.size()) return;
        if (column == -1 || column >= cellDataGrid.get(row).size()) return;

        CustomCellContent cellData = activity.textLayoutManager.gridManager.getGridData().get(row).get(column);
        Log.d(TAG, "placeHighlighter: " + cellData.getRectF());

        // A cell with no detected rectangle or no text clears the highlight by drawing nothing.
        if (cellData.isRectEmpty()) {
            referenceView.draw(null, null);
            return;
        }

        CellContent cellContent = tabularView.getTableData().getCellData(row, column);
        if (TextUtils.isEmpty(cellContent.value)) {
            referenceView.draw(null, null);
            return;
        }

        Rect boundsRect = new Rect();
        // Measures the cell text at the 16 sp size set in showSheet. The integer width is then
        // divided by the character count, which truncates.
        textPaint.getTextBounds(cellContent.value.toString(), 0, cellContent.value.length(), boundsRect);
        textPaint.setTypeface(Typeface.SANS_SERIF);
        int textWidth = boundsRect.right - boundsRect.left;

        // average rendered width of one character
        textWidth = textWidth / cellContent.value.length();

        float textHeight = textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top;


        Matrix referenceMatrix = referenceView.getDrawMatrix();
        RectF rect = cellData.getRectF();
        // mapRect writes the view-space coordinates back into rect, which is then used for the
        // scale and the centring.
        referenceMatrix.mapRect(rect);

        Log.d(TAG, "placeHighlighter: rect coords " + rect + "     text width, height " + textWidth + ", " + textHeight);

        // Scale example: text "1234" measuring 80 px gives textWidth 20. A mapped cell 40 px wide
        // gives widthPerChar 10, so scaleFactor is 2 and the zoom doubles about the cell's centre.
        // If widthPerChar is already at least textWidth, the factor stays 1.
        float widthPerChar = rect.width() / cellContent.value.length();
        float heightPerChar = rect.height();
        float scaleFactor = 1;
        if (widthPerChar < textWidth) {
            scaleFactor = textWidth / widthPerChar;
        }
        Log.d(TAG, "placeHighlighter: scale check " + scaleFactor + " " + textWidth + " " + widthPerChar);

        // A zero-width cell makes the division NaN, and the factor then falls back to 1.
        if (Float.isNaN(scaleFactor) || Float.isNaN(scaleFactor))
            scaleFactor = 1;

        referenceView.scale(scaleFactor, rect.centerX(), rect.centerY());

        float tx , ty;
        tx = ty = 0;
        // Visible image height above the half-expanded sheet and below the app bar.
        float rectViewHeight = rootView.getMeasuredHeight() - halfScreenHeight - appbarLayout.getMeasuredHeight();

        if (rect.left < 0 || rect.right > referenceView.getMeasuredWidth()) {
            // Centres the cell horizontally only when it sticks out past either edge of the view;
            // otherwise tx stays 0.
            tx = (referenceView.getMeasuredWidth() - rect.width()) / 2 - rect.left;
        }

        if (rect.top < 0 || rect.bottom > rectViewHeight) {
            // For example, with rectViewHeight 800 and a cell 100 high with its top at -50, ty =
            // 350 + 50 = 400. These centring offsets use the rect mapped before the scale.
            ty = ((rectViewHeight - rect.height()) / 2) - rect.top;
        }

        Log.d(TAG, "placeHighlighter: ty = " + ty);
        referenceView.translate(tx, ty);
        // Clamps the result to the viewport and either applies it at once or animates to it.
        applyMatrixWithValidation(referenceView, animate);

        // A new rectangle, grown by the highlighter padding, is taken from the cell's stored
        // coordinates, not from the mapped rect, and handed to the view to draw.
        rect = cellData.getRectF(activity.getResources().getDimension(R.dimen.ocr_highlighter_padding));

        referenceView.draw(highlighter, rect);
    }

    @Override
    public void onSingleTap(CellMeta cellMeta) {
        List<List<CustomCellContent>> cellDataGrid = textLayoutManager.gridManager.getGridData();
        Log.d(TAG, "onSingleTap: called " + cellMeta.getRow() + " " + cellMeta.getCol() + " " + cellDataGrid.size() + " " + (cellDataGrid.isEmpty() ? 0 : cellDataGrid.get(0).size()));

        // Highlights the tapped cell with the pan and zoom animated. placeHighlighter rejects
        // indices beyond each row itself.
        if (cellDataGrid.size() != 0 && (cellMeta.getRow() <= cellDataGrid.size() && cellMeta.getCol() <= cellDataGrid.get(0).size())) {
            placeHighlighter(referenceView, cellMeta.getRow(), cellMeta.getCol(), true);
        }
    }
    @Override
    public void invalidateHighlighterDrawable(){
        // Re-places the highlight on the selection's start cell without animation, using the
        // current draw matrix.
        placeHighlighter(referenceView, activity.textLayoutManager.selectionManager.getCurRange().stRow, activity.textLayoutManager.selectionManager.getCurRange().stCol, false);
    }

    @Override
    public void fadeAway(Bitmap croppedImageBitmap, boolean shouldShrink) {
        int imageWidth = croppedImageBitmap.getWidth();
        int imageHeight = croppedImageBitmap.getHeight();

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Width example: a 1080 px screen with horpad 40 gives maxWidth 1000, and a 2000 x 3000
        // image then gets height 1500.
        double maxWidth = metrics.widthPixels - (referenceView.getHorpad() * 2);

        double height = maxWidth * imageHeight / imageWidth;
        double width = maxWidth;
        float left = referenceView.getHorpad();
        float top;
        float horizontalPadding = 2 * referenceView.getHorpad();

        float bottomBarHeight = activity.getResources().getDimension(R.dimen.ocr_bottom_bar_height);
        float appBarHeight = activity.getResources().getDimension(R.dimen.ocr_app_bar_height);
        // Tells the view where the bottom bar and app bar edges lie, using the same two dimensions
        // that bound availableHeight.
        referenceView.setBottomCropLimit(bottomBarHeight);
        referenceView.setTopBarBreach(appBarHeight);

        float availableHeight = rootView.getMeasuredHeight() - bottomBarHeight - appBarHeight;

        // horizontalPadding is already two horpads, so the clamp leaves four horpads of margin
        // above and below. The width is then recomputed to keep the aspect ratio and centred on
        // the root's width.
        if (height > availableHeight - horizontalPadding * 2) {
            height = availableHeight - horizontalPadding * 2;
            width = imageWidth * height / imageHeight;
            left = (rootView.getMeasuredWidth() / 2f - (float) width / 2);
        }

        int[] loc = new int[2];
        rootView.getLocationInWindow(loc);
        // The image is centred vertically within the height left between the bars.
        top = (availableHeight - (float) height) / 2f;

        referenceView.setVisibility(View.VISIBLE);
        referenceView.init(Math.round(left), Math.round(top), (int) width, (int) height, croppedImageBitmap);
        // Crop handles are switched off for this placement.
        referenceView.setCropEnabled(false);

        if (shouldShrink) {
            // With shouldShrink the view starts transparent and fades in over 250 ms. Otherwise it
            // appears at its current alpha.
            referenceView.setAlpha(0);
            referenceView.animate().alpha(1).setDuration(250).setListener(null);
        }
        Log.d(TAG, "fadeAway: "+ croppedImageBitmap + " " + left + " " + top + " " + width + " " + height);
    }

    @Override
    public boolean isVisible() {
        Log.d(TAG, "isVisible: state = " + getState());
        // The peek height is used as the flag: closeSheet sets it to 0 and showSheet sets it to
        // collapsedHeight.
        return behavior.getPeekHeight() != 0;
    }

    @Override
    public void reset() {
        // Reverses showEmptyState's not-found layout, formula bar and insert button changes. The
        // sheet state and bottom_sheet_content_layout are left as they are.
        activity.findViewById(R.id.table_not_found_layout).setVisibility(View.GONE);
        activity.textLayoutManager.gridManager.setFormulabarDisabled(false);
        activity.findViewById(R.id.btn_insert_table).setAlpha(1f);
        activity.findViewById(R.id.btn_insert_table).setEnabled(true);
        activity.findViewById(R.id.btn_insert_table).setClickable(true);
    }

    @Override
    public void shrinkSheet() {
        // Returns the sheet to the half height, where the header fades in and the board is resized
        // by the callback.
        behavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
    }

    @Override
    public void closeSheet() {
        sheetClosed = true;
        bottomSheetLayout.requestLayout();

        // A zero peek height makes the collapsed sheet take no space, and isVisible reports false
        // from then on.
        behavior.setPeekHeight(0);
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        appbarLayout.setVisibility(View.VISIBLE);

        // Clears the highlight and detaches the viewport metrics from the view before it fades
        // out.
        referenceView.draw(null, null);
        referenceView.setViewportMetrics(null);
        prevSf = 0;
        // The view fades out over 250 ms and is set GONE when the fade ends.
        referenceView.animate().alpha(0).setDuration(250).setListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                referenceView.setVisibility(View.GONE);
            }
        }).start();

    }

    @Override
    public ViewGroup getLayout() {
        return bottomSheetLayout;
    }

    @Override
    public int getState() {
        return behavior.getState();
    }

    @Override
    public MultiScrollBehavior getBehavior() {
        return behavior;
    }

    @Override
    public int getFullScreenHeight() {
        return fullScreenHeight;
    }

    @Override
    public void setDominantColor(int color) {
        dominantImageColor = color;
        int red = Color.red(color);
        int blue = Color.blue(color);
        int green = Color.green(color);
        Log.d(TAG, "setDominantColor: red green blue " + red + " " + green + " " + blue);
        // A dominant colour with all three channels at least 190 counts as light, and gets a black
        // stroke about 0.7 dp thicker. For example, a base width of 6 at density 3 gives
        // round(8.1) = 8. Every other colour gets a white stroke at the base width.
        if (red >= 190 && green >= 190 && blue >= 190) {
            Log.d(TAG, "setDominantColor: setting dominant color");
            highlighter.setStroke(Math.round(highlighterStrokeWidth + activity.getResources().getDisplayMetrics().density * .7f), Color.BLACK);
        } else {
            Log.d(TAG, "setDominantColor: setting white");
            highlighter.setStroke(highlighterStrokeWidth, Color.WHITE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the sheet state, the peek height and the dominant colour so that
        // onRestoreInstanceState can rebuild the sheet and the highlighter stroke.
        outState.putInt("bottomsheet_state", behavior.getState());
        outState.putInt("bottomsheet_peek_height", behavior.getPeekHeight());
        outState.putInt("dominant_color", dominantImageColor);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        dominantImageColor = savedInstanceState.getInt("dominant_color");
        final int state = savedInstanceState.getInt("bottomsheet_state");
        final int peekHeight = savedInstanceState.getInt("bottomsheet_peek_height");
        // The peek height is applied before the state. Missing keys read as 0, which gives a zero
        // peek and a black dominant colour.
        behavior.setPeekHeight(peekHeight);
        behavior.setState(state);
        // Re-applies the stroke colour, because the highlighter drawable is set up again in the
        // constructor without it.
        setDominantColor(dominantImageColor);
    }
}
