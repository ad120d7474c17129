/*
 * Binds the views of the fragment_choose_tags layout to typed final fields, so callers reach them
 * without their own lookups. Both inflate overloads build the view tree and hand its root to bind,
 * and a caller with an already inflated root can call bind directly. bind looks up each required
 * child by id in field order and builds the instance only when all seven are found; otherwise it
 * throws, naming the first absent id. After construction the instance holds only these references
 * and changes no state.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class FragmentChooseTagsBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed only through getRoot, which returns it
     * typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomTextView noResultsView;

    @NonNull
    public final RecyclerView tagSearchList;

    @NonNull
    public final RelativeLayout tagsContainer;

    @NonNull
    public final AppBarLayout tagsInfoToolbar;

    @NonNull
    public final FastScrollRecyclerView tagsList;

    @NonNull
    public final RelativeLayout tagsSearchContainer;

    @NonNull
    public final Toolbar tagsToolBar;

    /**
     * Private so that instances come only from bind, which has already found every argument in the
     * view tree.
     */
    private FragmentChooseTagsBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomTextView noResultsView, @NonNull RecyclerView tagSearchList,
            @NonNull RelativeLayout tagsContainer, @NonNull AppBarLayout tagsInfoToolbar,
            @NonNull FastScrollRecyclerView tagsList,
            @NonNull RelativeLayout tagsSearchContainer, @NonNull Toolbar tagsToolBar) {
        this.rootView = rootView;
        this.noResultsView = noResultsView;
        this.tagSearchList = tagSearchList;
        this.tagsContainer = tagsContainer;
        this.tagsInfoToolbar = tagsInfoToolbar;
        this.tagsList = tagsList;
        this.tagsSearchContainer = tagsSearchContainer;
        this.tagsToolBar = tagsToolBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChooseTagsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached anywhere and the caller must add
        // getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChooseTagsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, because with true the inflater returns the parent
        // instead of the layout root, and bind needs the root. Parent is still passed so the root
        // gets layout params suited to it. When attachToParent is true, parent must be non-null,
        // since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_choose_tags, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChooseTagsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step sets id before searching, so a break leaves id at the view that was not found.
        // If both tagSearchList and tagsList are absent, the message names tagSearchList because
        // it is checked first.
        missingId: {
            id = R.id.noResultsView;
            CustomTextView noResultsView = ViewBindings.findChildViewById(rootView, id);
            if (noResultsView == null) {
                break missingId;
            }

            id = R.id.tagSearchList;
            RecyclerView tagSearchList = ViewBindings.findChildViewById(rootView, id);
            if (tagSearchList == null) {
                break missingId;
            }

            id = R.id.tagsContainer;
            RelativeLayout tagsContainer = ViewBindings.findChildViewById(rootView, id);
            if (tagsContainer == null) {
                break missingId;
            }

            id = R.id.tags_info_toolbar;
            AppBarLayout tagsInfoToolbar = ViewBindings.findChildViewById(rootView, id);
            if (tagsInfoToolbar == null) {
                break missingId;
            }

            id = R.id.tagsList;
            FastScrollRecyclerView tagsList = ViewBindings.findChildViewById(rootView, id);
            if (tagsList == null) {
                break missingId;
            }

            id = R.id.tagsSearchContainer;
            RelativeLayout tagsSearchContainer = ViewBindings.findChildViewById(rootView, id);
            if (tagsSearchContainer == null) {
                break missingId;
            }

            id = R.id.tags_tool_bar;
            Toolbar tagsToolBar = ViewBindings.findChildViewById(rootView, id);
            if (tagsToolBar == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the cast throws ClassCastException if
            // the given root is not a ConstraintLayout.
            return new FragmentChooseTagsBinding((ConstraintLayout) rootView, noResultsView,
                    tagSearchList, tagsContainer, tagsInfoToolbar, tagsList, tagsSearchContainer,
                    tagsToolBar);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
