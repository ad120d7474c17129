/*
 * Hosts a paged colour picker: a CustomViewPager backed by a SketchColorPickerAdapter, with a
 * circle page indicator below it. The constructors build nothing; setViewContent stores the
 * context, note colour and dialog flag, then inflates and wires the pager. Every other setter
 * forwards to the adapter or pager, so each needs setViewContent first or it meets a null field.
 * The listener is handed to the adapter when the adapter is created, so setColorChangeListener
 * must come before setViewContent.
 */
package com.zoho.notebook.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.notebook.R;
import com.zoho.notebook.adapters.SketchColorPickerAdapter;
import com.zoho.notebook.interfaces.ColorChangeListener;
import com.zoho.notebook.widgets.CirclePageIndicator;
import com.zoho.notebook.widgets.CustomViewPager;

public class SketchNoteColorView extends FrameLayout {
    public Context mContext;
    public CustomViewPager mPager;
    public CirclePageIndicator mIndicator;
    public ColorChangeListener mListener;
    public SketchColorPickerAdapter mAdapter;
    public int noteColor;
    public boolean isDialogFragment;

    public SketchNoteColorView(Context context) {
        super(context);
    }

    public SketchNoteColorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SketchNoteColorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.default_note_color_view, null);
        if (v != null) {
            mPager = v.findViewById(R.id.pager);
            // mListener is read only here, so a listener set after this call does not reach the
            // adapter.
            mAdapter = new SketchColorPickerAdapter(context, mListener, isDialogFragment);
            // Marks the note's colour as the selected grid colour when the picker first appears.
            mAdapter.setGridColor(noteColor);
            mPager.setAdapter(mAdapter);
            mIndicator = v.findViewById(R.id.indicator);
            mIndicator.setViewPager(mPager);
            mIndicator.setFillColor(Color.WHITE);
            mIndicator.setStrokeColor(Color.DKGRAY);
            mIndicator.setPageColor(Color.DKGRAY);
            // The indicator sizes are in dp turned into pixels; at density 2 the dot radius is 6
            // px and the stroke 2 px.
            float density = getResources().getDisplayMetrics().density;
            mIndicator.setRadius(3 * density);
            mIndicator.setStrokeWidth(1 * density);
            mIndicator.setSnap(true);
        }
        addView(v);
    }

    public void removeGridColorSelect() {
        mAdapter.removeGridColorSelect();
    }

    public void setColor(int color) {
        mAdapter.setColor(color);
    }

    public void setColorChangeListener(ColorChangeListener listener) {
        this.mListener = listener;
    }

    public void setColorPreview(int color) {
        mAdapter.setColorPreview(color);
    }

    public void setDefaultColorView() {
        mAdapter.setDefaultColorView();
    }

    public void setGridColor(int color) {
        mAdapter.setGridColor(color);
    }

    public void setGridTickEnabled(boolean enabled) {
        mAdapter.setGridTickEnabled(enabled);
    }

    /**
     * true turns paging off and false turns it on.
     */
    public void setPagingAction(boolean enabling_property) {
        mPager.setPagingEnabled(true);

        if (enabling_property) {
            mPager.setPagingEnabled(false);
        }
    }

    public void setRecentColors(int color, boolean isDarkTheme) {
        mAdapter.setRecentColors(color, isDarkTheme);
    }

    /**
     * Each call inflates and adds a fresh picker layout and replaces mPager and mAdapter.
     */
    public void setViewContent(Context context, int color, boolean isDialogFragment) {
        mContext = context;
        noteColor = color;
        this.isDialogFragment = isDialogFragment;
        init(mContext);
    }

    public void showTickInPicker(boolean show) {
        mAdapter.showTickInPicker(show);
    }
}
