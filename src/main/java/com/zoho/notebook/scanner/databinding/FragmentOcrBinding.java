/*
 * Wraps the fragment_ocr layout and exposes its toolbar, lock overlay pieces, page container and
 * page list as typed fields. inflate inflates without attaching, adds the view to the parent
 * itself if asked, and then hands the result to bind. bind looks up each child in a fixed order
 * and builds the binding only when all six are found; otherwise it throws, naming the first
 * missing id.
 */
package com.zoho.notebook.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.scanner.R;
import com.zoho.notebook.widgets.NestedRecyclerView;

public final class FragmentOcrBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View OCRToolbar;

    @NonNull
    public final CustomTextView idTapToUnlockView;

    @NonNull
    public final ImageView lockedView;

    @NonNull
    public final RelativeLayout lockedViewContainer;

    @NonNull
    public final FrameLayout pageContainer;

    @NonNull
    public final NestedRecyclerView pageList;

    private FragmentOcrBinding(@NonNull ConstraintLayout rootView, @NonNull View OCRToolbar,
        @NonNull CustomTextView idTapToUnlockView, @NonNull ImageView lockedView,
        @NonNull RelativeLayout lockedViewContainer, @NonNull FrameLayout pageContainer,
        @NonNull NestedRecyclerView pageList) {
        this.rootView = rootView;
        this.OCRToolbar = OCRToolbar;
        this.idTapToUnlockView = idTapToUnlockView;
        this.lockedView = lockedView;
        this.lockedViewContainer = lockedViewContainer;
        this.pageContainer = pageContainer;
        this.pageList = pageList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOcrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOcrBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view by hand gives the same end state as letting the
        // inflater attach, while parent still supplies layout params; parent must be non-null when
        // attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.fragment_ocr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOcrBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so after a break it names the view
        // that was not found. For example, if locked_view is absent, the toolbar and unlock text
        // lookups succeed, the block exits at locked_view, and the message names that id.
        int id;
        missingId: {
            id = R.id.OCRToolbar;
            View OCRToolbar = ViewBindings.findChildViewById(rootView, id);
            if (OCRToolbar == null) {
                break missingId;
            }

            id = R.id.id_tap_to_unlock_view;
            CustomTextView idTapToUnlockView = ViewBindings.findChildViewById(rootView, id);
            if (idTapToUnlockView == null) {
                break missingId;
            }

            id = R.id.locked_view;
            ImageView lockedView = ViewBindings.findChildViewById(rootView, id);
            if (lockedView == null) {
                break missingId;
            }

            id = R.id.locked_view_container;
            RelativeLayout lockedViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (lockedViewContainer == null) {
                break missingId;
            }

            id = R.id.pageContainer;
            FrameLayout pageContainer = ViewBindings.findChildViewById(rootView, id);
            if (pageContainer == null) {
                break missingId;
            }

            id = R.id.pageList;
            NestedRecyclerView pageList = ViewBindings.findChildViewById(rootView, id);
            if (pageList == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new FragmentOcrBinding((ConstraintLayout) rootView, OCRToolbar, idTapToUnlockView,
                lockedView, lockedViewContainer, pageContainer, pageList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
