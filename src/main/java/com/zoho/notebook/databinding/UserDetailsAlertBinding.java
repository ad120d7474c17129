/*
 * Binds the inflated user_details_alert layout to typed view references, so callers can reach each
 * child without their own findViewById calls. Both inflate overloads build the view tree from that
 * layout and hand it to bind. A caller that already has an inflated root can pass it straight to
 * bind. bind looks up each required child by id in a fixed order and stops at the first one
 * absent, reporting it by resource name through a NullPointerException. On success the private
 * constructor stores every reference in final fields, so the references stay fixed for the life of
 * the binding.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Holds final references to the views of one inflated user_details_alert tree; instances come only
 * from bind, because the constructor is private.
 */
public final class UserDetailsAlertBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind passes this same object as headerView, so both
   * fields point at one RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView circleView;

  @NonNull
  public final ImageView circleViewOffline;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final LinearLayout detailsContainerOffline;

  @NonNull
  public final LinearLayout divider1;

  @NonNull
  public final LinearLayout divider2;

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
  public final LinearLayout headerContainer;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is always the same object
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout headerView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final AppCompatImageView icon1Guest;

  @NonNull
  public final AppCompatImageView iconGuest;

  @NonNull
  public final CustomTextView logoutBtn;

  /**
   * Typed as a plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View logoutDivider;

  @NonNull
  public final CustomTextView manageSubscriptionBtn;

  @NonNull
  public final CustomTextView name;

  @NonNull
  public final LinearLayout premiumBtnGroup;

  @NonNull
  public final LinearLayout premiumBtnGroupGuest;

  @NonNull
  public final CustomTextView signInOffline;

  @NonNull
  public final CustomMaterialButton signUpOffline;

  @NonNull
  public final CustomTextView storageInfo;

  @NonNull
  public final CustomTextView subscribed;

  /**
   * A ConstraintLayout Group is itself a View found by id; it toggles the visibility of the views
   * it references rather than drawing content of its own.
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
   * Only assigns; every null check happens in bind before this runs. Many parameters share a type
   * such as CustomTextView, so swapping two of them would still compile; the parameter order here
   * must match the argument order in bind's final call exactly.
   */
  private UserDetailsAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView circleView, @NonNull ImageView circleViewOffline,
      @NonNull ConstraintLayout detailLayout, @NonNull LinearLayout detailsContainerOffline,
      @NonNull LinearLayout divider1, @NonNull LinearLayout divider2,
      @NonNull LinearLayout drawerSeeAllPlansInner, @NonNull CustomTextView drawerSeeAllPlansLink,
      @NonNull CustomTextView drawerSeeAllPlansPrompt,
      @NonNull LinearLayout drawerSeeAllPlansRow, @NonNull CustomTextView email,
      @NonNull CustomTextView freeStorageInfo, @NonNull CustomTextView freeStorageInfoDesc,
      @NonNull LinearLayout headerContainer, @NonNull RelativeLayout headerView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView icon1,
      @NonNull AppCompatImageView icon1Guest, @NonNull AppCompatImageView iconGuest,
      @NonNull CustomTextView logoutBtn, @NonNull View logoutDivider,
      @NonNull CustomTextView manageSubscriptionBtn, @NonNull CustomTextView name,
      @NonNull LinearLayout premiumBtnGroup, @NonNull LinearLayout premiumBtnGroupGuest,
      @NonNull CustomTextView signInOffline, @NonNull CustomMaterialButton signUpOffline,
      @NonNull CustomTextView storageInfo, @NonNull CustomTextView subscribed,
      @NonNull Group subscribedGroup, @NonNull Group subscribedGroupGuest,
      @NonNull CustomTextView subscribedGuest, @NonNull CustomTextView subscriptionInfo,
      @NonNull CustomTextView subscriptionInfoDesc,
      @NonNull CustomTextView subscriptionInfoDescGuest,
      @NonNull CustomTextView subscriptionInfoGuest, @NonNull CustomTextView trialUpgradeBtn,
      @NonNull CustomTextView upgradeDesc, @NonNull CustomTextView upgradeGuestCaption) {
    this.rootView = rootView;
    this.circleView = circleView;
    this.circleViewOffline = circleViewOffline;
    this.detailLayout = detailLayout;
    this.detailsContainerOffline = detailsContainerOffline;
    this.divider1 = divider1;
    this.divider2 = divider2;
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
    this.logoutDivider = logoutDivider;
    this.manageSubscriptionBtn = manageSubscriptionBtn;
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
   * Overrides ViewBinding with the narrower RelativeLayout return type, so callers get the root
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no parent layout parameters and is attached nowhere; the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static UserDetailsAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDetailsAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the layout's own root rather than the parent;
    // a non-null parent only supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.user_details_alert, parent, false);
    // Attaching is done here by hand instead; attachToParent set to true with a null parent throws
    // a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Child lookup runs only after attaching, so when a required view is missing the exception
    // comes after the root has already been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any root inflated from user_details_alert, not only one from inflate; the root must be
   * a RelativeLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static UserDetailsAlertBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id so it can be reported below.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared, and only the first absent id is
      // reported; for example, with both email and name missing, the message names email, because
      // email is checked first.
      id = R.id.circleView;
      // findChildViewById searches beneath the root rather than matching the root itself. Its
      // generic result type is inferred from the variable, so a view of the wrong class under this
      // id fails here with ClassCastException instead of being treated as missing.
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
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      // The root itself serves as the header view, so it is cast instead of searched for;
      // findChildViewById would not match the root. A root that is not a RelativeLayout throws
      // ClassCastException at this point.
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

      id = R.id.logoutDivider;
      View logoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (logoutDivider == null) {
        break missingId;
      }

      id = R.id.manageSubscriptionBtn;
      CustomTextView manageSubscriptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (manageSubscriptionBtn == null) {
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
      // The declared type differs from the surrounding text views, so a plain text view under
      // sign_up_offline fails on this assignment with ClassCastException.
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

      id = R.id.subscribedGroup;
      // Group extends View, so the same lookup finds it; the check fails only when the id is
      // absent from the tree, not when the group references no views.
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

      // Reached only when every lookup succeeded. The root is cast again for the private rootView
      // field while headerView carries the same object, and the argument order mirrors the
      // constructor's parameters.
      return new UserDetailsAlertBinding((RelativeLayout) rootView, circleView, circleViewOffline,
          detailLayout, detailsContainerOffline, divider1, divider2, drawerSeeAllPlansInner,
          drawerSeeAllPlansLink, drawerSeeAllPlansPrompt, drawerSeeAllPlansRow, email,
          freeStorageInfo, freeStorageInfoDesc, headerContainer, headerView, icon, icon1,
          icon1Guest, iconGuest, logoutBtn, logoutDivider, manageSubscriptionBtn, name,
          premiumBtnGroup, premiumBtnGroupGuest, signInOffline, signUpOffline, storageInfo,
          subscribed, subscribedGroup, subscribedGroupGuest, subscribedGuest, subscriptionInfo,
          subscriptionInfoDesc, subscriptionInfoDescGuest, subscriptionInfoGuest, trialUpgradeBtn,
          upgradeDesc, upgradeGuestCaption);
    }
    // id still holds the value assigned just before the failed lookup. getResourceName turns it
    // into the package:type/entry form so the message is readable, and it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is raised as an exception rather than returned as null, so callers never
    // receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
