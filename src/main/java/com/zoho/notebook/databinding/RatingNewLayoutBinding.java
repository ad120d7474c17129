/*
 * Binds the rating layout's sixteen views to typed fields. These are a container, an icon, a title
 * and a description, two image buttons, three LinearLayout option groups, a mask layout and six
 * text buttons, all under a RelativeLayout root. inflate turns the layout resource into a view
 * tree, and bind looks up all fifteen children in a fixed order. The private constructor runs only
 * when every lookup succeeds, so each public field refers to a view from the same tree. The first
 * child that is not found ends the lookup with a NullPointerException naming its resource, and
 * later IDs are not checked.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class RatingNewLayoutBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is distinct from the container field, which bind looks
   * up as a separate child ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final CustomTextView dontAskBtn;

  @NonNull
  public final ImageView happyBtn;

  @NonNull
  public final LinearLayout happyOptions;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout maskLayout;

  @NonNull
  public final CustomTextView rateUsBtn;

  /**
   * Looked up under its own ID, rate_us_btn1, which is separate from rate_us_btn, and the layout
   * must contain both.
   */
  @NonNull
  public final CustomTextView rateUsBtn1;

  @NonNull
  public final ImageView sadBtn;

  @NonNull
  public final LinearLayout sadOptions;

  @NonNull
  public final CustomTextView sendFeedbackBtn;

  /**
   * Looked up under send_feedback_btn1, which is distinct from send_feedback_btn; a layout that
   * omits either one fails in bind.
   */
  @NonNull
  public final CustomTextView sendFeedbackBtn1;

  @NonNull
  public final LinearLayout smileyContainer;

  @NonNull
  public final CustomTextView title;

  /**
   * Private, so bind is the only caller; each of the fifteen child arguments has already passed a
   * null check there.
   */
  private RatingNewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull CustomTextView description,
      @NonNull CustomTextView dontAskBtn, @NonNull ImageView happyBtn,
      @NonNull LinearLayout happyOptions, @NonNull ImageView icon,
      @NonNull LinearLayout maskLayout, @NonNull CustomTextView rateUsBtn,
      @NonNull CustomTextView rateUsBtn1, @NonNull ImageView sadBtn,
      @NonNull LinearLayout sadOptions, @NonNull CustomTextView sendFeedbackBtn,
      @NonNull CustomTextView sendFeedbackBtn1, @NonNull LinearLayout smileyContainer,
      @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.container = container;
    this.description = description;
    this.dontAskBtn = dontAskBtn;
    this.happyBtn = happyBtn;
    this.happyOptions = happyOptions;
    this.icon = icon;
    this.maskLayout = maskLayout;
    this.rateUsBtn = rateUsBtn;
    this.rateUsBtn1 = rateUsBtn1;
    this.sadBtn = sadBtn;
    this.sadOptions = sadOptions;
    this.sendFeedbackBtn = sendFeedbackBtn;
    this.sendFeedbackBtn1 = sendFeedbackBtn1;
    this.smileyContainer = smileyContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places the returned root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the returned view equal to the layout root, whatever
    // attachToParent says; with true, inflate would return the parent, and the cast to
    // RelativeLayout in bind could fail.
    View root = inflater.inflate(R.layout.rating_new_layout, parent, false);
    if (attachToParent) {
      // Attaching here needs a non-null parent; a null one throws NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingNewLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    // The fifteen lookups follow the order written below, so when several views are absent, the
    // one earliest in that order is reported and the rest are never checked.
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      CustomTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dont_ask_btn;
      CustomTextView dontAskBtn = ViewBindings.findChildViewById(rootView, id);
      if (dontAskBtn == null) {
        break missingId;
      }

      id = R.id.happy_btn;
      ImageView happyBtn = ViewBindings.findChildViewById(rootView, id);
      if (happyBtn == null) {
        break missingId;
      }

      id = R.id.happy_options;
      LinearLayout happyOptions = ViewBindings.findChildViewById(rootView, id);
      if (happyOptions == null) {
        break missingId;
      }

      // The ID icon is checked only among the root's descendants, like every other lookup in this
      // method.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.mask_layout;
      LinearLayout maskLayout = ViewBindings.findChildViewById(rootView, id);
      if (maskLayout == null) {
        break missingId;
      }

      id = R.id.rate_us_btn;
      CustomTextView rateUsBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateUsBtn == null) {
        break missingId;
      }

      // If rate_us_btn exists but rate_us_btn1 does not, the break happens here with id set to
      // R.id.rate_us_btn1.
      id = R.id.rate_us_btn1;
      CustomTextView rateUsBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (rateUsBtn1 == null) {
        break missingId;
      }

      id = R.id.sad_btn;
      ImageView sadBtn = ViewBindings.findChildViewById(rootView, id);
      if (sadBtn == null) {
        break missingId;
      }

      id = R.id.sad_options;
      LinearLayout sadOptions = ViewBindings.findChildViewById(rootView, id);
      if (sadOptions == null) {
        break missingId;
      }

      id = R.id.send_feedback_btn;
      CustomTextView sendFeedbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedbackBtn == null) {
        break missingId;
      }

      // Same pattern as rate_us_btn1: the suffixed feedback button is a separate required view.
      id = R.id.send_feedback_btn1;
      CustomTextView sendFeedbackBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedbackBtn1 == null) {
        break missingId;
      }

      id = R.id.smiley_container;
      LinearLayout smileyContainer = ViewBindings.findChildViewById(rootView, id);
      if (smileyContainer == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all fifteen checks pass; the cast throws ClassCastException if the
      // tree's root is not a RelativeLayout.
      return new RatingNewLayoutBinding((RelativeLayout) rootView, container, description,
          dontAskBtn, happyBtn, happyOptions, icon, maskLayout, rateUsBtn, rateUsBtn1, sadBtn,
          sadOptions, sendFeedbackBtn, sendFeedbackBtn1, smileyContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if container through icon are found but mask_layout is absent, id is
    // R.id.mask_layout at the break, and the message ends in its package:id/mask_layout name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
