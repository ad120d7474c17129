/*
 * Holds typed references to the views of the global_search layout: an AppBarLayout, a TabLayout, a
 * Toolbar and a NonSwipableViewPager. Inflation feeds the root into bind, which checks four child
 * ids in turn and builds the holder. If an id is missing, bind fails with a NullPointerException
 * naming the first one. snackbarPosition is not looked up: it is the root CoordinatorLayout
 * itself, so it and getRoot return the same object.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zoho.notebook.R;
import com.zoho.notebook.search.widget.NonSwipableViewPager;

public final class GlobalSearchBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final CoordinatorLayout snackbarPosition;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final Toolbar toolBar;

    @NonNull
    public final NonSwipableViewPager viewPager;

    private GlobalSearchBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
            @NonNull CoordinatorLayout snackbarPosition, @NonNull TabLayout tabs,
            @NonNull Toolbar toolBar, @NonNull NonSwipableViewPager viewPager) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.snackbarPosition = snackbarPosition;
        this.tabs = tabs;
        this.toolBar = toolBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GlobalSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GlobalSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that bind gets the layout root. With attachToParent
        // true the root is added afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.global_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GlobalSearchBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            // Taken from the root instead of a lookup, so it cannot be missing. The cast throws
            // ClassCastException if the root is not a CoordinatorLayout.
            CoordinatorLayout snackbarPosition = (CoordinatorLayout) rootView;

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            // The XML ids are snake_case while the fields are camelCase, so a missing toolBar is
            // reported under the name tool_bar.
            id = R.id.tool_bar;
            Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.view_pager;
            NonSwipableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new GlobalSearchBinding((CoordinatorLayout) rootView, appbar, snackbarPosition,
                    tabs, toolBar, viewPager);
        }
        // id holds the last id assigned before the break, which is the first lookup that returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
