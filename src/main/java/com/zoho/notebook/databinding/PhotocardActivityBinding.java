/*
 * Gives typed access to the camera holder, card preview, preview container and sweeper views of
 * the photocard_activity layout, whose root is a RelativeLayout. inflate creates the tree and
 * delegates to bind. bind searches the four ids in a fixed order and builds the binding only when
 * all are present, so each field is non-null on any instance. Otherwise it throws with the first
 * absent id.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.widgets.SizeAwareImageView;

public final class PhotocardActivityBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout cameraHolder;

    @NonNull
    public final SizeAwareImageView cardPreview;

    @NonNull
    public final FrameLayout previewContainer;

    @NonNull
    public final FrameLayout sweeper;

    /**
     * Private and called only from bind once every lookup has returned a view.
     */
    private PhotocardActivityBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout cameraHolder, @NonNull SizeAwareImageView cardPreview,
            @NonNull FrameLayout previewContainer, @NonNull FrameLayout sweeper) {
        this.rootView = rootView;
        this.cameraHolder = cameraHolder;
        this.cardPreview = cardPreview;
        this.previewContainer = previewContainer;
        this.sweeper = sweeper;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotocardActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout params are not applied and the view is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotocardActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that LayoutInflater returns the inflated root rather than
        // the parent; the parent still shapes its layout params, and addView below attaches it
        // when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.photocard_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotocardActivityBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Example: if camera_holder and cardPreview are found but previewContainer is not, the
        // break leaves id at R.id.previewContainer and sweeper is never searched.
        missingId: {
            id = R.id.camera_holder;
            FrameLayout cameraHolder = ViewBindings.findChildViewById(rootView, id);
            if (cameraHolder == null) {
                break missingId;
            }

            id = R.id.cardPreview;
            SizeAwareImageView cardPreview = ViewBindings.findChildViewById(rootView, id);
            if (cardPreview == null) {
                break missingId;
            }

            id = R.id.previewContainer;
            FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
            if (previewContainer == null) {
                break missingId;
            }

            id = R.id.sweeper;
            FrameLayout sweeper = ViewBindings.findChildViewById(rootView, id);
            if (sweeper == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; a root that is not a RelativeLayout
            // fails here with ClassCastException.
            return new PhotocardActivityBinding((RelativeLayout) rootView, cameraHolder, cardPreview,
                    previewContainer, sweeper);
        }
        // getResourceName expands the leftover id into its full resource name so the exception
        // points at the exact view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
