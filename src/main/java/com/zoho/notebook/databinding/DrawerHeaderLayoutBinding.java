/*
 * Gives typed access to the views of the drawer_header_layout resource, either by inflating that
 * layout or by wrapping a view tree that already exists. Both inflate overloads end in bind, which
 * looks up each required id below the root in a fixed order and throws on the first one that is
 * absent. The constructor runs only after every lookup has passed, so a returned instance holds a
 * non-null reference in every field. The root must be a RelativeLayout, and it is stored twice: as
 * the private root and as headerView. The instance keeps no other state and never changes the
 * views it holds.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomMaterialButton;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.CircleImageView;

/**
 * Every field is final and set once by the private constructor, which only bind calls, so
 * instances can be obtained only through bind or the inflate overloads.
 */
public final class DrawerHeaderLayoutBinding implements ViewBinding {
    /**
     * The same object as headerView; it is exposed only through getRoot, whose return type narrows
     * ViewBinding's View to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * findChildViewById is generic, so the class check happens when bind assigns the result; if
     * the layout declares a different view class for this id, bind throws ClassCastException
     * rather than the missing-view error.
     */
    @NonNull
    public final CircleImageView circleView;

    @NonNull
    public final ImageView circleViewOffline;

    @NonNull
    public final ConstraintLayout detailLayout;

    @NonNull
    public final LinearLayout detailsContainerOffline;

    /**
     * divider is a FrameLayout while divider1 and divider2 are LinearLayouts, so each field type
     * must match its own element in the layout, not a shared one.
     */
    @NonNull
    public final FrameLayout divider;

    @NonNull
    public final LinearLayout divider1;

    @NonNull
    public final LinearLayout divider2;

    @NonNull
    public final ImageView drawerDropImg;

    @NonNull
    public final LinearLayout drawerSeeAllPlansInner;

    @NonNull
    public final CustomTextView drawerSeeAllPlansLink;

    @NonNull
    public final CustomTextView drawerSeeAllPlansPrompt;

    @NonNull
    public final LinearLayout drawerSeeAllPlansRow;

    @NonNull
    public final CustomTextView email;

    @NonNull
    public final CustomTextView freeStorageInfo;

    @NonNull
    public final CustomTextView freeStorageInfoDesc;

    @NonNull
    public final RelativeLayout headerContainer;

    /**
     * Not found by id: bind assigns the root view itself here, so this is always the same
     * reference that getRoot returns.
     */
    @NonNull
    public final RelativeLayout headerView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatImageView icon1;

    /**
     * The Guest-suffixed fields each bind to their own id, such as icon1Guest or iconGuest, and
     * are separate views from the unsuffixed fields with the same stem.
     */
    @NonNull
    public final AppCompatImageView icon1Guest;

    @NonNull
    public final AppCompatImageView iconGuest;

    @NonNull
    public final CustomTextView logoutBtn;

    @NonNull
    public final CustomTextView name;

    @NonNull
    public final LinearLayout premiumBtnGroup;

    @NonNull
    public final LinearLayout premiumBtnGroupGuest;

    @NonNull
    public final CustomTextView signInOffline;

    /**
     * The only field of type CustomMaterialButton; its layout element, sign_up_offline, must be of
     * that class or a subclass.
     */
    @NonNull
    public final CustomMaterialButton signUpOffline;

    @NonNull
    public final CustomTextView storageInfo;

    @NonNull
    public final CustomTextView subscribed;

    /**
     * A ConstraintLayout Group has no drawing of its own; setting its visibility sets the
     * visibility of the views it references in the layout.
     */
    @NonNull
    public final Group subscribedGroup;

    @NonNull
    public final Group subscribedGroupGuest;

    @NonNull
    public final CustomTextView subscribedGuest;

    @NonNull
    public final CustomTextView subscriptionInfo;

    @NonNull
    public final CustomTextView subscriptionInfoDesc;

    @NonNull
    public final CustomTextView subscriptionInfoDescGuest;

    @NonNull
    public final CustomTextView subscriptionInfoGuest;

    @NonNull
    public final CustomTextView trialUpgradeBtn;

    @NonNull
    public final CustomTextView upgradeDesc;

    @NonNull
    public final CustomTextView upgradeGuestCaption;

    /**
     * The parameters are positional and most share the type CustomTextView, so the argument order
     * in bind must match this list exactly; a swapped pair would still compile but would bind the
     * wrong view to a field.
     */
    private DrawerHeaderLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull CircleImageView circleView, @NonNull ImageView circleViewOffline,
            @NonNull ConstraintLayout detailLayout, @NonNull LinearLayout detailsContainerOffline,
            @NonNull FrameLayout divider, @NonNull LinearLayout divider1,
            @NonNull LinearLayout divider2, @NonNull ImageView drawerDropImg,
            @NonNull LinearLayout drawerSeeAllPlansInner,
            @NonNull CustomTextView drawerSeeAllPlansLink,
            @NonNull CustomTextView drawerSeeAllPlansPrompt,
            @NonNull LinearLayout drawerSeeAllPlansRow, @NonNull CustomTextView email,
            @NonNull CustomTextView freeStorageInfo, @NonNull CustomTextView freeStorageInfoDesc,
            @NonNull RelativeLayout headerContainer, @NonNull RelativeLayout headerView,
            @NonNull AppCompatImageView icon, @NonNull AppCompatImageView icon1,
            @NonNull AppCompatImageView icon1Guest, @NonNull AppCompatImageView iconGuest,
            @NonNull CustomTextView logoutBtn, @NonNull CustomTextView name,
            @NonNull LinearLayout premiumBtnGroup, @NonNull LinearLayout premiumBtnGroupGuest,
            @NonNull CustomTextView signInOffline, @NonNull CustomMaterialButton signUpOffline,
            @NonNull CustomTextView storageInfo, @NonNull CustomTextView subscribed,
            @NonNull Group subscribedGroup, @NonNull Group subscribedGroupGuest,
            @NonNull CustomTextView subscribedGuest, @NonNull CustomTextView subscriptionInfo,
            @NonNull CustomTextView subscriptionInfoDesc,
            @NonNull CustomTextView subscriptionInfoDescGuest,
            @NonNull CustomTextView subscriptionInfoGuest,
            @NonNull CustomTextView trialUpgradeBtn, @NonNull CustomTextView upgradeDesc,
            @NonNull CustomTextView upgradeGuestCaption) {
        this.rootView = rootView;
        this.circleView = circleView;
        this.circleViewOffline = circleViewOffline;
        this.detailLayout = detailLayout;
        this.detailsContainerOffline = detailsContainerOffline;
        this.divider = divider;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.drawerDropImg = drawerDropImg;
        this.drawerSeeAllPlansInner = drawerSeeAllPlansInner;
        this.drawerSeeAllPlansLink = drawerSeeAllPlansLink;
        this.drawerSeeAllPlansPrompt = drawerSeeAllPlansPrompt;
        this.drawerSeeAllPlansRow = drawerSeeAllPlansRow;
        this.email = email;
        this.freeStorageInfo = freeStorageInfo;
        this.freeStorageInfoDesc = freeStorageInfoDesc;
        this.headerContainer = headerContainer;
        this.headerView = headerView;
        this.icon = icon;
        this.icon1 = icon1;
        this.icon1Guest = icon1Guest;
        this.iconGuest = iconGuest;
        this.logoutBtn = logoutBtn;
        this.name = name;
        this.premiumBtnGroup = premiumBtnGroup;
        this.premiumBtnGroupGuest = premiumBtnGroupGuest;
        this.signInOffline = signInOffline;
        this.signUpOffline = signUpOffline;
        this.storageInfo = storageInfo;
        this.subscribed = subscribed;
        this.subscribedGroup = subscribedGroup;
        this.subscribedGroupGuest = subscribedGroupGuest;
        this.subscribedGuest = subscribedGuest;
        this.subscriptionInfo = subscriptionInfo;
        this.subscriptionInfoDesc = subscriptionInfoDesc;
        this.subscriptionInfoDescGuest = subscriptionInfoDescGuest;
        this.subscriptionInfoGuest = subscriptionInfoGuest;
        this.trialUpgradeBtn = trialUpgradeBtn;
        this.upgradeDesc = upgradeDesc;
        this.upgradeGuestCaption = upgradeGuestCaption;
    }

    /**
     * Returns the outermost view of the layout, the one to add to a container or pass to a host.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes get no LayoutParams from a
     * container and the root is not attached; the caller must add getRoot() to a parent itself.
     */
    @NonNull
    public static DrawerHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawerHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
        // from parent, while attaching is left to the step below; with a null parent the root's
        // layout_ attributes are not applied.
        View root = inflater.inflate(R.layout.drawer_header_layout, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Whether or not the root was attached, the references are resolved by the same bind path
        // used for existing views.
        return bind(root);
    }

    /**
     * Wraps a tree whose root is the drawer header RelativeLayout, whether it was inflated here or
     * elsewhere. A missing id ends in a NullPointerException that names it; a view of the wrong
     * class ends in a ClassCastException at its assignment.
     */
    @NonNull
    public static DrawerHeaderLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // Reaching the return at the end of this labeled block means every lookup succeeded; any
        // break skips straight to the error report, with id still holding the lookup that failed.
        missingId: {
            // For example, if circleView exists but circleView_offline does not, the block exits
            // at the second check with id set to R.id.circleView_offline, and the later ids are
            // never checked.
            id = R.id.circleView;
            CircleImageView circleView = ViewBindings.findChildViewById(rootView, id);
            if (circleView == null) {
                break missingId;
            }

            id = R.id.circleView_offline;
            ImageView circleViewOffline = ViewBindings.findChildViewById(rootView, id);
            if (circleViewOffline == null) {
                break missingId;
            }

            id = R.id.detail_layout;
            ConstraintLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailLayout == null) {
                break missingId;
            }

            id = R.id.detailsContainerOffline;
            LinearLayout detailsContainerOffline = ViewBindings.findChildViewById(rootView, id);
            if (detailsContainerOffline == null) {
                break missingId;
            }

            id = R.id.divider;
            FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.divider1;
            LinearLayout divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider2;
            LinearLayout divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.drawer_drop_img;
            ImageView drawerDropImg = ViewBindings.findChildViewById(rootView, id);
            if (drawerDropImg == null) {
                break missingId;
            }

            id = R.id.drawer_see_all_plans_inner;
            LinearLayout drawerSeeAllPlansInner = ViewBindings.findChildViewById(rootView, id);
            if (drawerSeeAllPlansInner == null) {
                break missingId;
            }

            id = R.id.drawer_see_all_plans_link;
            CustomTextView drawerSeeAllPlansLink = ViewBindings.findChildViewById(rootView, id);
            if (drawerSeeAllPlansLink == null) {
                break missingId;
            }

            id = R.id.drawer_see_all_plans_prompt;
            CustomTextView drawerSeeAllPlansPrompt = ViewBindings.findChildViewById(rootView, id);
            if (drawerSeeAllPlansPrompt == null) {
                break missingId;
            }

            id = R.id.drawer_see_all_plans_row;
            LinearLayout drawerSeeAllPlansRow = ViewBindings.findChildViewById(rootView, id);
            if (drawerSeeAllPlansRow == null) {
                break missingId;
            }

            id = R.id.email;
            CustomTextView email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }

            id = R.id.freeStorageInfo;
            CustomTextView freeStorageInfo = ViewBindings.findChildViewById(rootView, id);
            if (freeStorageInfo == null) {
                break missingId;
            }

            id = R.id.freeStorageInfoDesc;
            CustomTextView freeStorageInfoDesc = ViewBindings.findChildViewById(rootView, id);
            if (freeStorageInfoDesc == null) {
                break missingId;
            }

            id = R.id.header_container;
            RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            // findChildViewById searches only the children of rootView and their descendants, so
            // the root is taken directly by cast instead of being looked up. A root that is not a
            // RelativeLayout throws ClassCastException here, after the lookups above have passed.
            RelativeLayout headerView = (RelativeLayout) rootView;

            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.icon1;
            AppCompatImageView icon1 = ViewBindings.findChildViewById(rootView, id);
            if (icon1 == null) {
                break missingId;
            }

            id = R.id.icon1Guest;
            AppCompatImageView icon1Guest = ViewBindings.findChildViewById(rootView, id);
            if (icon1Guest == null) {
                break missingId;
            }

            id = R.id.iconGuest;
            AppCompatImageView iconGuest = ViewBindings.findChildViewById(rootView, id);
            if (iconGuest == null) {
                break missingId;
            }

            id = R.id.logout_btn;
            CustomTextView logoutBtn = ViewBindings.findChildViewById(rootView, id);
            if (logoutBtn == null) {
                break missingId;
            }

            id = R.id.name;
            CustomTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.premiumBtnGroup;
            LinearLayout premiumBtnGroup = ViewBindings.findChildViewById(rootView, id);
            if (premiumBtnGroup == null) {
                break missingId;
            }

            id = R.id.premiumBtnGroupGuest;
            LinearLayout premiumBtnGroupGuest = ViewBindings.findChildViewById(rootView, id);
            if (premiumBtnGroupGuest == null) {
                break missingId;
            }

            id = R.id.sign_in_offline;
            CustomTextView signInOffline = ViewBindings.findChildViewById(rootView, id);
            if (signInOffline == null) {
                break missingId;
            }

            id = R.id.sign_up_offline;
            CustomMaterialButton signUpOffline = ViewBindings.findChildViewById(rootView, id);
            if (signUpOffline == null) {
                break missingId;
            }

            id = R.id.storageInfo;
            CustomTextView storageInfo = ViewBindings.findChildViewById(rootView, id);
            if (storageInfo == null) {
                break missingId;
            }

            id = R.id.subscribed;
            CustomTextView subscribed = ViewBindings.findChildViewById(rootView, id);
            if (subscribed == null) {
                break missingId;
            }

            // The id must belong to a Group element in the layout; a plain view under this id
            // would pass the null check but fail the assignment.
            id = R.id.subscribedGroup;
            Group subscribedGroup = ViewBindings.findChildViewById(rootView, id);
            if (subscribedGroup == null) {
                break missingId;
            }

            id = R.id.subscribedGroupGuest;
            Group subscribedGroupGuest = ViewBindings.findChildViewById(rootView, id);
            if (subscribedGroupGuest == null) {
                break missingId;
            }

            id = R.id.subscribedGuest;
            CustomTextView subscribedGuest = ViewBindings.findChildViewById(rootView, id);
            if (subscribedGuest == null) {
                break missingId;
            }

            id = R.id.subscriptionInfo;
            CustomTextView subscriptionInfo = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionInfo == null) {
                break missingId;
            }

            id = R.id.subscriptionInfoDesc;
            CustomTextView subscriptionInfoDesc = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionInfoDesc == null) {
                break missingId;
            }

            id = R.id.subscriptionInfoDescGuest;
            CustomTextView subscriptionInfoDescGuest = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionInfoDescGuest == null) {
                break missingId;
            }

            id = R.id.subscriptionInfoGuest;
            CustomTextView subscriptionInfoGuest = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionInfoGuest == null) {
                break missingId;
            }

            id = R.id.trialUpgradeBtn;
            CustomTextView trialUpgradeBtn = ViewBindings.findChildViewById(rootView, id);
            if (trialUpgradeBtn == null) {
                break missingId;
            }

            id = R.id.upgradeDesc;
            CustomTextView upgradeDesc = ViewBindings.findChildViewById(rootView, id);
            if (upgradeDesc == null) {
                break missingId;
            }

            id = R.id.upgradeGuestCaption;
            CustomTextView upgradeGuestCaption = ViewBindings.findChildViewById(rootView, id);
            if (upgradeGuestCaption == null) {
                break missingId;
            }

            // The constructor runs only here, after all lookups have passed, so a failure anywhere
            // above leaves no partly filled instance behind.
            return new DrawerHeaderLayoutBinding((RelativeLayout) rootView, circleView,
                    circleViewOffline, detailLayout, detailsContainerOffline, divider, divider1,
                    divider2, drawerDropImg, drawerSeeAllPlansInner, drawerSeeAllPlansLink,
                    drawerSeeAllPlansPrompt, drawerSeeAllPlansRow, email, freeStorageInfo,
                    freeStorageInfoDesc, headerContainer, headerView, icon, icon1, icon1Guest,
                    iconGuest, logoutBtn, name, premiumBtnGroup, premiumBtnGroupGuest,
                    signInOffline, signUpOffline, storageInfo, subscribed, subscribedGroup,
                    subscribedGroupGuest, subscribedGuest, subscriptionInfo, subscriptionInfoDesc,
                    subscriptionInfoDescGuest, subscriptionInfoGuest, trialUpgradeBtn, upgradeDesc,
                    upgradeGuestCaption);
        }
        // getResourceName turns the numeric id into its package:id/name form, so the message names
        // the missing layout id, such as circleView_offline, rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
