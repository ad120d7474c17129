/*
 * Gives typed access to the views of the zia_search layout: an app bar with a toolbar, a search
 * text view and its container, and a fragment container. The inflate methods build the tree and
 * pass the root to bind, which finds each child by id and builds the binding through the private
 * constructor. A child that is not found stops bind with a NullPointerException naming its id. The
 * root must be a CoordinatorLayout, and it serves both as the root and as snackbarPosition.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class ZiaSearchBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final CustomTextView idApiSearch;

    @NonNull
    public final FrameLayout idApiSearchContainer;

    @NonNull
    public final FrameLayout idFragmentContainer;

    /**
     * Not a separate child: it is the root CoordinatorLayout, the same object getRoot returns.
     */
    @NonNull
    public final CoordinatorLayout snackbarPosition;

    @NonNull
    public final Toolbar toolBar;

    /**
     * Called only by bind once every lookup has returned a view, so every field is non-null.
     */
    private ZiaSearchBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
            @NonNull CustomTextView idApiSearch, @NonNull FrameLayout idApiSearchContainer,
            @NonNull FrameLayout idFragmentContainer, @NonNull CoordinatorLayout snackbarPosition,
            @NonNull Toolbar toolBar) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.idApiSearch = idApiSearch;
        this.idApiSearchContainer = idApiSearchContainer;
        this.idFragmentContainer = idFragmentContainer;
        this.snackbarPosition = snackbarPosition;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZiaSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the tree without a parent and without attaching it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZiaSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the call returns the layout root for bind; attaching, if asked
        // for, is done by addView below.
        View root = inflater.inflate(R.layout.zia_search, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZiaSearchBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be reported.
        int id;
        // A break keeps the id of the failed lookup. For example, if tool_bar is absent, id is
        // R.id.tool_bar when the message is built.
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.id_api_search;
            CustomTextView idApiSearch = ViewBindings.findChildViewById(rootView, id);
            if (idApiSearch == null) {
                break missingId;
            }

            id = R.id.id_api_search_container;
            FrameLayout idApiSearchContainer = ViewBindings.findChildViewById(rootView, id);
            if (idApiSearchContainer == null) {
                break missingId;
            }

            id = R.id.id_fragment_container;
            FrameLayout idFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (idFragmentContainer == null) {
                break missingId;
            }

            // A root that is not a CoordinatorLayout throws ClassCastException here, before
            // tool_bar is looked up.
            CoordinatorLayout snackbarPosition = (CoordinatorLayout) rootView;

            id = R.id.tool_bar;
            Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            return new ZiaSearchBinding((CoordinatorLayout) rootView, appbar, idApiSearch,
                    idApiSearchContainer, idFragmentContainer, snackbarPosition, toolBar);
        }
        // The resource name is looked up only on the failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
