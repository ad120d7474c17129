/*
 * Binds the fragment_recent_search layout to typed final fields: text views, two RecyclerViews, a
 * MaterialCardView, a constraint Group and image views. Either inflate overload inflates the
 * layout and passes its root to bind. bind finds each child by id in a fixed order and builds the
 * instance only when all of them are present. The first missing child raises a
 * NullPointerException naming its id. The root ConstraintLayout doubles as snackbarPosition, so
 * getRoot and that field return the same object.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class FragmentRecentSearchBinding implements ViewBinding {
    /**
     * The same object as snackbarPosition; bind casts rootView once for each.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomTextView apiSearch;

    @NonNull
    public final RelativeLayout apiSearchContainer;

    @NonNull
    public final CustomTextView clearRecents;

    @NonNull
    public final AppCompatImageView closeBtn;

    @NonNull
    public final RecyclerView limitedItemRecyclerView;

    @NonNull
    public final ImageView premiumBadge;

    @NonNull
    public final CustomTextView recentSearchHeader;

    /**
     * A ConstraintLayout Group is a helper View that sits in the hierarchy and controls the
     * visibility of the views it references. It is therefore found and null-checked like any other
     * child.
     */
    @NonNull
    public final Group recentSearchHeaderGroup;

    @NonNull
    public final RecyclerView recentSearchesRecyclerView;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final MaterialCardView smartSearchBanner;

    @NonNull
    public final CustomTextView smartSearchDesc;

    @NonNull
    public final CustomTextView smartSearchTitle;

    /**
     * Not a child view. bind assigns rootView itself here, so this is the object getRoot returns.
     */
    @NonNull
    public final ConstraintLayout snackbarPosition;

    @NonNull
    public final CustomTextView upgradeBtn;

    /**
     * Only bind calls this, after every required lookup has succeeded, so no argument is null.
     */
    private FragmentRecentSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomTextView apiSearch, @NonNull RelativeLayout apiSearchContainer,
            @NonNull CustomTextView clearRecents, @NonNull AppCompatImageView closeBtn,
            @NonNull RecyclerView limitedItemRecyclerView, @NonNull ImageView premiumBadge,
            @NonNull CustomTextView recentSearchHeader, @NonNull Group recentSearchHeaderGroup,
            @NonNull RecyclerView recentSearchesRecyclerView, @NonNull ImageView searchIcon,
            @NonNull MaterialCardView smartSearchBanner, @NonNull CustomTextView smartSearchDesc,
            @NonNull CustomTextView smartSearchTitle, @NonNull ConstraintLayout snackbarPosition,
            @NonNull CustomTextView upgradeBtn) {
        this.rootView = rootView;
        this.apiSearch = apiSearch;
        this.apiSearchContainer = apiSearchContainer;
        this.clearRecents = clearRecents;
        this.closeBtn = closeBtn;
        this.limitedItemRecyclerView = limitedItemRecyclerView;
        this.premiumBadge = premiumBadge;
        this.recentSearchHeader = recentSearchHeader;
        this.recentSearchHeaderGroup = recentSearchHeaderGroup;
        this.recentSearchesRecyclerView = recentSearchesRecyclerView;
        this.searchIcon = searchIcon;
        this.smartSearchBanner = smartSearchBanner;
        this.smartSearchDesc = smartSearchDesc;
        this.smartSearchTitle = smartSearchTitle;
        this.snackbarPosition = snackbarPosition;
        this.upgradeBtn = upgradeBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is neither attached nor given layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecentSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes attachToRoot false so parent only supplies layout params and bind gets the layout
        // root, not parent. The addView below does the attaching.
        View root = inflater.inflate(R.layout.fragment_recent_search, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecentSearchBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Labeled block: a failed lookup breaks out with id still naming the view just searched,
        // and success returns inside the block. Example: if apiSearch is found but
        // apiSearchContainer is not, id is R.id.apiSearchContainer and the message names that
        // view.
        missingId: {
            id = R.id.apiSearch;
            // findChildViewById only searches the descendants of rootView, which is why the root
            // itself is never looked up this way.
            CustomTextView apiSearch = ViewBindings.findChildViewById(rootView, id);
            if (apiSearch == null) {
                break missingId;
            }

            id = R.id.apiSearchContainer;
            RelativeLayout apiSearchContainer = ViewBindings.findChildViewById(rootView, id);
            if (apiSearchContainer == null) {
                break missingId;
            }

            id = R.id.clearRecents;
            CustomTextView clearRecents = ViewBindings.findChildViewById(rootView, id);
            if (clearRecents == null) {
                break missingId;
            }

            id = R.id.closeBtn;
            AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.limitedItemRecyclerView;
            RecyclerView limitedItemRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (limitedItemRecyclerView == null) {
                break missingId;
            }

            id = R.id.premiumBadge;
            ImageView premiumBadge = ViewBindings.findChildViewById(rootView, id);
            if (premiumBadge == null) {
                break missingId;
            }

            id = R.id.recentSearchHeader;
            CustomTextView recentSearchHeader = ViewBindings.findChildViewById(rootView, id);
            if (recentSearchHeader == null) {
                break missingId;
            }

            id = R.id.recentSearchHeaderGroup;
            Group recentSearchHeaderGroup = ViewBindings.findChildViewById(rootView, id);
            if (recentSearchHeaderGroup == null) {
                break missingId;
            }

            id = R.id.recentSearchesRecyclerView;
            RecyclerView recentSearchesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recentSearchesRecyclerView == null) {
                break missingId;
            }

            id = R.id.searchIcon;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.smartSearchBanner;
            MaterialCardView smartSearchBanner = ViewBindings.findChildViewById(rootView, id);
            if (smartSearchBanner == null) {
                break missingId;
            }

            id = R.id.smartSearchDesc;
            CustomTextView smartSearchDesc = ViewBindings.findChildViewById(rootView, id);
            if (smartSearchDesc == null) {
                break missingId;
            }

            id = R.id.smartSearchTitle;
            CustomTextView smartSearchTitle = ViewBindings.findChildViewById(rootView, id);
            if (smartSearchTitle == null) {
                break missingId;
            }

            // Taken from rootView by a cast instead of a lookup, so it cannot be missing. The cast
            // throws ClassCastException if the root is not a ConstraintLayout, and this step
            // leaves id unchanged.
            ConstraintLayout snackbarPosition = (ConstraintLayout) rootView;

            // id is reassigned before this lookup, so a missing upgradeBtn is reported under its
            // own id and not under smartSearchTitle's id.
            id = R.id.upgradeBtn;
            CustomTextView upgradeBtn = ViewBindings.findChildViewById(rootView, id);
            if (upgradeBtn == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded. rootView is cast a second time for the
            // private root field.
            return new FragmentRecentSearchBinding((ConstraintLayout) rootView, apiSearch,
                    apiSearchContainer, clearRecents, closeBtn, limitedItemRecyclerView, premiumBadge,
                    recentSearchHeader, recentSearchHeaderGroup, recentSearchesRecyclerView, searchIcon,
                    smartSearchBanner, smartSearchDesc, smartSearchTitle, snackbarPosition, upgradeBtn);
        }
        // Runs only after a break. getResourceName converts the numeric id into a readable
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
