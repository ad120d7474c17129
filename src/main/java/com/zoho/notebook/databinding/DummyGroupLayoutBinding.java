/*
 * Gives typed access to the views of the dummy_group_layout resource: a ConstraintLayout root, an
 * ImageView, a ZNoteThumpTextView title and five Guideline views. inflate parses the layout and
 * hands its root to bind. bind finds each id below the root in a fixed order and either returns a
 * fully filled instance or throws an exception that names the first missing id.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.editor.ZNoteThumpTextView;

public final class DummyGroupLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Guideline is a zero-size ConstraintLayout helper that other views are constrained against;
     * holding a reference lets callers move it at run time.
     */
    @NonNull
    public final Guideline bottomGl;

    @NonNull
    public final ZNoteThumpTextView groupTitle;

    @NonNull
    public final ImageView groupView;

    @NonNull
    public final Guideline leftGl;

    @NonNull
    public final Guideline rightGl;

    @NonNull
    public final Guideline titleTopGl;

    @NonNull
    public final Guideline topGl;

    /**
     * Private; bind calls it only after all seven lookups have returned non-null.
     */
    private DummyGroupLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline bottomGl,
            @NonNull ZNoteThumpTextView groupTitle, @NonNull ImageView groupView,
            @NonNull Guideline leftGl, @NonNull Guideline rightGl, @NonNull Guideline titleTopGl,
            @NonNull Guideline topGl) {
        this.rootView = rootView;
        this.bottomGl = bottomGl;
        this.groupTitle = groupTitle;
        this.groupView = groupView;
        this.leftGl = leftGl;
        this.rightGl = rightGl;
        this.titleTopGl = titleTopGl;
        this.topGl = topGl;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DummyGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into LayoutParams, and the
        // root is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DummyGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies the root's LayoutParams here; attaching happens below and only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dummy_group_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DummyGroupLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId: {
            // The lookups run in this order, so if both bottomGl and topGl were missing, the
            // message would name bottomGl, because the block exits at the first null.
            id = R.id.bottomGl;
            Guideline bottomGl = ViewBindings.findChildViewById(rootView, id);
            if (bottomGl == null) {
                break missingId;
            }

            id = R.id.groupTitle;
            ZNoteThumpTextView groupTitle = ViewBindings.findChildViewById(rootView, id);
            if (groupTitle == null) {
                break missingId;
            }

            id = R.id.groupView;
            ImageView groupView = ViewBindings.findChildViewById(rootView, id);
            if (groupView == null) {
                break missingId;
            }

            id = R.id.leftGl;
            Guideline leftGl = ViewBindings.findChildViewById(rootView, id);
            if (leftGl == null) {
                break missingId;
            }

            id = R.id.rightGl;
            Guideline rightGl = ViewBindings.findChildViewById(rootView, id);
            if (rightGl == null) {
                break missingId;
            }

            id = R.id.titleTopGl;
            Guideline titleTopGl = ViewBindings.findChildViewById(rootView, id);
            if (titleTopGl == null) {
                break missingId;
            }

            id = R.id.topGl;
            Guideline topGl = ViewBindings.findChildViewById(rootView, id);
            if (topGl == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout; this is
            // checked only after all seven child lookups have passed.
            return new DummyGroupLayoutBinding((ConstraintLayout) rootView, bottomGl, groupTitle,
                    groupView, leftGl, rightGl, titleTopGl, topGl);
        }
        // The numeric id left by the failed lookup becomes a package:id/name string, such as one
        // ending in id/topGl, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
