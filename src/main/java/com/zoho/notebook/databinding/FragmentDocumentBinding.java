/*
 * Binds the views of the fragment_document layout to nineteen public fields, one of which holds a
 * nested binding for an included toolbar instead of a view. The inflate overloads build the view
 * tree and pass its root to bind. bind searches the root's descendants by id in a fixed order,
 * stops at the first one absent and throws with that id's resource name. The root view serves
 * twice, as the private rootView returned by getRoot and as the public documentContainer field.
 * Once built, the instance only holds final references.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.IconPageIndicator;

public final class FragmentDocumentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View dividerShadow;

    /**
     * Same object as rootView: bind takes it by casting the root, not by searching, so it can
     * never trigger the missing-view path.
     */
    @NonNull
    public final ConstraintLayout documentContainer;

    @NonNull
    public final RecyclerView documentGrid;

    @NonNull
    public final ViewPager2 documentList;

    @NonNull
    public final FrameLayout documentListContainer;

    /**
     * Holds the toolbar's own binding rather than a View, so callers reach the toolbar's children
     * through it.
     */
    @NonNull
    public final ToolBarBinding documentToolbar;

    @NonNull
    public final LinearLayout documentViewToggle;

    @NonNull
    public final CustomTextView idTapToUnlockView;

    @NonNull
    public final ImageView lockedView;

    @NonNull
    public final RelativeLayout lockedViewContainer;

    @NonNull
    public final ViewPager2 ocrTextList;

    @NonNull
    public final TextView ocrView;

    @NonNull
    public final View ocrViewIndicator;

    @NonNull
    public final CustomTextView pageNumber;

    @NonNull
    public final BottomNavigationView pageOptions;

    @NonNull
    public final TextView photoView;

    @NonNull
    public final View photoViewIndicator;

    @NonNull
    public final FrameLayout reminderContainer;

    @NonNull
    public final IconPageIndicator thumbnailIndicator;

    /**
     * Private, so every instance comes from bind with all arguments already located and non-null.
     */
    private FragmentDocumentBinding(@NonNull ConstraintLayout rootView,
            @NonNull View dividerShadow, @NonNull ConstraintLayout documentContainer,
            @NonNull RecyclerView documentGrid, @NonNull ViewPager2 documentList,
            @NonNull FrameLayout documentListContainer, @NonNull ToolBarBinding documentToolbar,
            @NonNull LinearLayout documentViewToggle, @NonNull CustomTextView idTapToUnlockView,
            @NonNull ImageView lockedView, @NonNull RelativeLayout lockedViewContainer,
            @NonNull ViewPager2 ocrTextList, @NonNull TextView ocrView,
            @NonNull View ocrViewIndicator, @NonNull CustomTextView pageNumber,
            @NonNull BottomNavigationView pageOptions, @NonNull TextView photoView,
            @NonNull View photoViewIndicator, @NonNull FrameLayout reminderContainer,
            @NonNull IconPageIndicator thumbnailIndicator) {
        this.rootView = rootView;
        this.dividerShadow = dividerShadow;
        this.documentContainer = documentContainer;
        this.documentGrid = documentGrid;
        this.documentList = documentList;
        this.documentListContainer = documentListContainer;
        this.documentToolbar = documentToolbar;
        this.documentViewToggle = documentViewToggle;
        this.idTapToUnlockView = idTapToUnlockView;
        this.lockedView = lockedView;
        this.lockedViewContainer = lockedViewContainer;
        this.ocrTextList = ocrTextList;
        this.ocrView = ocrView;
        this.ocrViewIndicator = ocrViewIndicator;
        this.pageNumber = pageNumber;
        this.pageOptions = pageOptions;
        this.photoView = photoView;
        this.photoViewIndicator = photoViewIndicator;
        this.reminderContainer = reminderContainer;
        this.thumbnailIndicator = thumbnailIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDocumentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached; the caller must add getRoot() to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDocumentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With true, the inflater would return the parent instead of the layout root, so attaching
        // is done separately below. Parent is still passed so that the root's layout params are
        // generated for it. When attachToParent is true, parent must be non-null, because addView
        // is called on it.
        View root = inflater.inflate(R.layout.fragment_document, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDocumentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id is set before each lookup, so a break leaves it at the first absent view. Order
        // matters for the message: if dividerShadow and pageNumber are both missing, only
        // dividerShadow is named.
        missingId: {
            id = R.id.dividerShadow;
            View dividerShadow = ViewBindings.findChildViewById(rootView, id);
            if (dividerShadow == null) {
                break missingId;
            }

            // The root itself is the container, so it is cast instead of being looked up among
            // descendants, and no missing check applies. This cast and the one at construction
            // throw ClassCastException if the root is another type.
            ConstraintLayout documentContainer = (ConstraintLayout) rootView;

            id = R.id.documentGrid;
            RecyclerView documentGrid = ViewBindings.findChildViewById(rootView, id);
            if (documentGrid == null) {
                break missingId;
            }

            id = R.id.documentList;
            ViewPager2 documentList = ViewBindings.findChildViewById(rootView, id);
            if (documentList == null) {
                break missingId;
            }

            id = R.id.documentListContainer;
            FrameLayout documentListContainer = ViewBindings.findChildViewById(rootView, id);
            if (documentListContainer == null) {
                break missingId;
            }

            // The toolbar is first found as a plain View, so a missing include is reported by id
            // in the same way as any other view.
            id = R.id.documentToolbar;
            View documentToolbar = ViewBindings.findChildViewById(rootView, id);
            if (documentToolbar == null) {
                break missingId;
            }
            // Wrapping happens only after the null check, so ToolBarBinding.bind is never handed a
            // null view.
            ToolBarBinding binding_documentToolbar = ToolBarBinding.bind(documentToolbar);

            id = R.id.documentViewToggle;
            LinearLayout documentViewToggle = ViewBindings.findChildViewById(rootView, id);
            if (documentViewToggle == null) {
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

            id = R.id.ocrTextList;
            ViewPager2 ocrTextList = ViewBindings.findChildViewById(rootView, id);
            if (ocrTextList == null) {
                break missingId;
            }

            id = R.id.ocrView;
            TextView ocrView = ViewBindings.findChildViewById(rootView, id);
            if (ocrView == null) {
                break missingId;
            }

            id = R.id.ocrViewIndicator;
            View ocrViewIndicator = ViewBindings.findChildViewById(rootView, id);
            if (ocrViewIndicator == null) {
                break missingId;
            }

            id = R.id.pageNumber;
            CustomTextView pageNumber = ViewBindings.findChildViewById(rootView, id);
            if (pageNumber == null) {
                break missingId;
            }

            id = R.id.pageOptions;
            BottomNavigationView pageOptions = ViewBindings.findChildViewById(rootView, id);
            if (pageOptions == null) {
                break missingId;
            }

            id = R.id.photoView;
            TextView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = R.id.photoViewIndicator;
            View photoViewIndicator = ViewBindings.findChildViewById(rootView, id);
            if (photoViewIndicator == null) {
                break missingId;
            }

            id = R.id.reminderContainer;
            FrameLayout reminderContainer = ViewBindings.findChildViewById(rootView, id);
            if (reminderContainer == null) {
                break missingId;
            }

            id = R.id.thumbnailIndicator;
            IconPageIndicator thumbnailIndicator = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailIndicator == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view; the root is passed twice, as
            // rootView and as documentContainer.
            return new FragmentDocumentBinding((ConstraintLayout) rootView, dividerShadow,
                    documentContainer, documentGrid, documentList, documentListContainer,
                    binding_documentToolbar, documentViewToggle, idTapToUnlockView, lockedView,
                    lockedViewContainer, ocrTextList, ocrView, ocrViewIndicator, pageNumber,
                    pageOptions, photoView, photoViewIndicator, reminderContainer,
                    thumbnailIndicator);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
