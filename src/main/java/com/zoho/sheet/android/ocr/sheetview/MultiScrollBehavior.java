package com.zoho.sheet.android.ocr.sheetview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The table's bottom sheet behaviour: a BottomSheetBehavior that also tells where the sheet's top
 * sits when half expanded, which PhoneBottomSheet needs to size the image viewport above it.
 */
public class MultiScrollBehavior<V extends View> extends BottomSheetBehavior<V> {

    private int parentHeight;

    public MultiScrollBehavior() {
        super();
    }

    public MultiScrollBehavior(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        parentHeight = parent.getHeight();
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    /** Top of the half-expanded sheet in its parent: parent height * (1 - half-expanded ratio). */
    public int getHalfExpandedOffset() {
        return (int) (parentHeight * (1 - getHalfExpandedRatio()));
    }

    /** The MultiScrollBehavior set on the view's CoordinatorLayout params. */
    @SuppressWarnings("unchecked")
    @NonNull
    public static <V extends View> MultiScrollBehavior<V> from(@NonNull V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof MultiScrollBehavior)) {
            throw new IllegalArgumentException("The view is not associated with MultiScrollBehavior");
        }
        return (MultiScrollBehavior<V>) behavior;
    }
}
