/*
 * Binds the contact_card_fragment layout, whose top view must be a ConstraintLayout, to
 * twenty-four public view fields. inflate loads the layout and passes its top view to bind. bind
 * takes the root itself as activityRoot, then looks up the other twenty-three views by resource ID
 * in a fixed order. The constructor runs only after all twenty-three lookups succeed. The first
 * lookup that returns null ends the search, and bind throws a NullPointerException carrying that
 * view's resource name.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.constraintlayout.widget.ReactiveGuide;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.views.FlexModeColorPickerView;

public final class ContactCardFragmentBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind stores the same object here and in activityRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not looked up by ID. bind assigns it the top view itself, so activityRoot and getRoot()
     * refer to one object.
     */
    @NonNull
    public final ConstraintLayout activityRoot;

    @NonNull
    public final AppBarLayout appbar;

    /**
     * A ConstraintLayout Guideline. Like every other view here it is required, so removing it from
     * the layout makes bind throw.
     */
    @NonNull
    public final Guideline centerVerticalGuidelineForCard;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * Shares the ConstraintLayout type with the root but is a separate view, found beneath the
     * root by ID.
     */
    @NonNull
    public final ConstraintLayout flBackSide;

    @NonNull
    public final FrameLayout flexLayout;

    @NonNull
    public final FlexModeColorPickerView flexModeColorPicker;

    /**
     * A ReactiveGuide, the ConstraintLayout helper; it is bound and required like the other views.
     */
    @NonNull
    public final ReactiveGuide fold;

    @NonNull
    public final ImageView idCardImage;

    @NonNull
    public final ImageView idCardImageBack;

    @NonNull
    public final FrameLayout idCardImageBackContainer;

    @NonNull
    public final FrameLayout idCardImageContainer;

    @NonNull
    public final LinearLayout idDetailsContainer;

    @NonNull
    public final LinearLayout idDummyView;

    @NonNull
    public final CustomTextView idTapToUnlockView;

    @NonNull
    public final ImageView lockedView;

    @NonNull
    public final RelativeLayout lockedViewContainer;

    @NonNull
    public final NestedScrollView nestedScrollview;

    /**
     * Found beneath the ConstraintLayout root by ID, so this CoordinatorLayout is a descendant of
     * the root, not the root itself.
     */
    @NonNull
    public final CoordinatorLayout noteRootContainer;

    @NonNull
    public final FrameLayout reminderBottomParent;

    /**
     * This is the AndroidX appcompat Toolbar, not android.widget.Toolbar. Code that stores or
     * passes it must use the same class.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RelativeLayout topViewContainer;

    @NonNull
    public final CustomTextView tvBackSide;

    @NonNull
    public final CustomTextView tvFrontSide;

    /**
     * Private, so instances exist only through bind, after every view has been found and non-null.
     */
    private ContactCardFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout activityRoot, @NonNull AppBarLayout appbar,
            @NonNull Guideline centerVerticalGuidelineForCard,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull ConstraintLayout flBackSide, @NonNull FrameLayout flexLayout,
            @NonNull FlexModeColorPickerView flexModeColorPicker, @NonNull ReactiveGuide fold,
            @NonNull ImageView idCardImage, @NonNull ImageView idCardImageBack,
            @NonNull FrameLayout idCardImageBackContainer,
            @NonNull FrameLayout idCardImageContainer, @NonNull LinearLayout idDetailsContainer,
            @NonNull LinearLayout idDummyView, @NonNull CustomTextView idTapToUnlockView,
            @NonNull ImageView lockedView, @NonNull RelativeLayout lockedViewContainer,
            @NonNull NestedScrollView nestedScrollview,
            @NonNull CoordinatorLayout noteRootContainer,
            @NonNull FrameLayout reminderBottomParent, @NonNull Toolbar toolbar,
            @NonNull RelativeLayout topViewContainer, @NonNull CustomTextView tvBackSide,
            @NonNull CustomTextView tvFrontSide) {
        this.rootView = rootView;
        this.activityRoot = activityRoot;
        this.appbar = appbar;
        this.centerVerticalGuidelineForCard = centerVerticalGuidelineForCard;
        this.collapsingToolbar = collapsingToolbar;
        this.flBackSide = flBackSide;
        this.flexLayout = flexLayout;
        this.flexModeColorPicker = flexModeColorPicker;
        this.fold = fold;
        this.idCardImage = idCardImage;
        this.idCardImageBack = idCardImageBack;
        this.idCardImageBackContainer = idCardImageBackContainer;
        this.idCardImageContainer = idCardImageContainer;
        this.idDetailsContainer = idDetailsContainer;
        this.idDummyView = idDummyView;
        this.idTapToUnlockView = idTapToUnlockView;
        this.lockedView = lockedView;
        this.lockedViewContainer = lockedViewContainer;
        this.nestedScrollview = nestedScrollview;
        this.noteRootContainer = noteRootContainer;
        this.reminderBottomParent = reminderBottomParent;
        this.toolbar = toolbar;
        this.topViewContainer = topViewContainer;
        this.tvBackSide = tvBackSide;
        this.tvFrontSide = tvFrontSide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no parent-supplied layout parameters and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attaching, because LayoutInflater.inflate returns the parent
        // rather than the new view when it attaches, and bind needs the layout's own
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.contact_card_fragment, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactCardFragmentBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it names the view that could not be found.
        int id;
        // Leaving the block through break skips the return and reaches the throw below. Only the
        // first missing view in lookup order is reported, even if several are absent.
        missingId: {
            // The cast runs before any lookup, so a top view of the wrong type fails with
            // ClassCastException rather than a missing-ID error.
            ConstraintLayout activityRoot = (ConstraintLayout) rootView;
            id = R.id.appbar;
            // findChildViewById returns null when no view beneath rootView has the ID. The result
            // is cast to the variable's type at the assignment, so a view with this ID but a
            // different class throws ClassCastException here.
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.centerVerticalGuidelineForCard;
            // Guidelines take part in the ID search like any other view, so this one must be
            // present in the layout too.
            Guideline centerVerticalGuidelineForCard = ViewBindings.findChildViewById(rootView, id);
            if (centerVerticalGuidelineForCard == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.fl_back_side;
            ConstraintLayout flBackSide = ViewBindings.findChildViewById(rootView, id);
            if (flBackSide == null) {
                break missingId;
            }

            id = R.id.flexLayout;
            FrameLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
            if (flexLayout == null) {
                break missingId;
            }

            id = R.id.flexModeColorPicker;
            FlexModeColorPickerView flexModeColorPicker = ViewBindings.findChildViewById(rootView, id);
            if (flexModeColorPicker == null) {
                break missingId;
            }

            id = R.id.fold;
            // The ReactiveGuide lookup is as strict as the rest: a layout without this ID makes
            // bind throw.
            ReactiveGuide fold = ViewBindings.findChildViewById(rootView, id);
            if (fold == null) {
                break missingId;
            }

            id = R.id.id_card_image;
            ImageView idCardImage = ViewBindings.findChildViewById(rootView, id);
            if (idCardImage == null) {
                break missingId;
            }

            id = R.id.id_card_image_back;
            ImageView idCardImageBack = ViewBindings.findChildViewById(rootView, id);
            if (idCardImageBack == null) {
                break missingId;
            }

            id = R.id.id_card_image_back_container;
            FrameLayout idCardImageBackContainer = ViewBindings.findChildViewById(rootView, id);
            if (idCardImageBackContainer == null) {
                break missingId;
            }

            id = R.id.id_card_image_container;
            FrameLayout idCardImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (idCardImageContainer == null) {
                break missingId;
            }

            id = R.id.id_details_container;
            LinearLayout idDetailsContainer = ViewBindings.findChildViewById(rootView, id);
            if (idDetailsContainer == null) {
                break missingId;
            }

            id = R.id.id_dummy_view;
            LinearLayout idDummyView = ViewBindings.findChildViewById(rootView, id);
            if (idDummyView == null) {
                break missingId;
            }

            id = R.id.id_tap_to_unlock_view;
            // Several fields share a type: three CustomTextView, three ImageView and four
            // FrameLayout. Each is told apart only by its ID, so copying a lookup block without
            // updating both the ID and the variable binds the wrong view.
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

            id = R.id.nested_scrollview;
            NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollview == null) {
                break missingId;
            }

            id = R.id.note_root_container;
            CoordinatorLayout noteRootContainer = ViewBindings.findChildViewById(rootView, id);
            if (noteRootContainer == null) {
                break missingId;
            }

            id = R.id.reminder_bottom_parent;
            FrameLayout reminderBottomParent = ViewBindings.findChildViewById(rootView, id);
            if (reminderBottomParent == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // A common ID such as toolbar may appear more than once beneath the root; whichever
            // view the search reaches first is the one bound.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.top_view_container;
            RelativeLayout topViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (topViewContainer == null) {
                break missingId;
            }

            id = R.id.tv_back_side;
            CustomTextView tvBackSide = ViewBindings.findChildViewById(rootView, id);
            if (tvBackSide == null) {
                break missingId;
            }

            id = R.id.tv_front_side;
            CustomTextView tvFrontSide = ViewBindings.findChildViewById(rootView, id);
            if (tvFrontSide == null) {
                break missingId;
            }

            // Arguments are positional and several share a type, so reordering them would still
            // compile but bind views to the wrong fields. The order must match the constructor's
            // parameters.
            return new ContactCardFragmentBinding((ConstraintLayout) rootView, activityRoot, appbar,
                    centerVerticalGuidelineForCard, collapsingToolbar, flBackSide, flexLayout,
                    flexModeColorPicker, fold, idCardImage, idCardImageBack, idCardImageBackContainer,
                    idCardImageContainer, idDetailsContainer, idDummyView, idTapToUnlockView,
                    lockedView, lockedViewContainer, nestedScrollview, noteRootContainer,
                    reminderBottomParent, toolbar, topViewContainer, tvBackSide, tvFrontSide);
        }
        // For example, a missing tv_front_side gives "Missing required view with ID: " followed by
        // the full resource name ending in id/tv_front_side.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
