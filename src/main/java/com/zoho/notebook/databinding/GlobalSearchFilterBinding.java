/*
 * Holds typed references for the global_search_filter layout, whose CoordinatorLayout root
 * contains a FrameLayout with id id_fragment_container and a RelativeLayout with id search_layout.
 * Inflation passes the root to bind, which checks the two child ids in order and builds the
 * holder. If one is missing, bind throws a NullPointerException naming the first missing id.
 * snackbarPosition is the root itself rather than a separate child.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class GlobalSearchFilterBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout idFragmentContainer;

    @NonNull
    public final RelativeLayout searchLayout;

    @NonNull
    public final CoordinatorLayout snackbarPosition;

    private GlobalSearchFilterBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FrameLayout idFragmentContainer, @NonNull RelativeLayout searchLayout,
            @NonNull CoordinatorLayout snackbarPosition) {
        this.rootView = rootView;
        this.idFragmentContainer = idFragmentContainer;
        this.searchLayout = searchLayout;
        this.snackbarPosition = snackbarPosition;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GlobalSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GlobalSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout root and not the parent. The parent, if
        // given, still supplies layout params, and it must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.global_search_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GlobalSearchFilterBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.id_fragment_container;
            FrameLayout idFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (idFragmentContainer == null) {
                break missingId;
            }

            id = R.id.search_layout;
            RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            // Same object as rootView, so this step needs no lookup and never breaks out, but the
            // cast needs a CoordinatorLayout root.
            CoordinatorLayout snackbarPosition = (CoordinatorLayout) rootView;

            return new GlobalSearchFilterBinding((CoordinatorLayout) rootView,
                    idFragmentContainer, searchLayout, snackbarPosition);
        }
        // Runs only after a break, with id set to the first id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
