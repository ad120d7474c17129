package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class LayoutNarratorControlsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final CustomTextView currentTime;

  @NonNull
  public final CustomTextView endTime;

  /**
   * Group is a ConstraintLayout helper rather than a drawn widget; here it is looked up by id like
   * any other child.
   */
  @NonNull
  public final Group narratorControlsGroup;

  /**
   * Typed as plain View, so only View methods are available on overlay and spacer without a cast.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ImageView playbackSpeed;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Slider progressSlider;

  @NonNull
  public final View spacer;

  /**
   * Field names drop the underscores of their ids, so speed0_25x becomes speed025x and speed0_5x
   * becomes speed05x. The two names differ by a single digit.
   */
  @NonNull
  public final MaterialButton speed025x;

  @NonNull
  public final MaterialButton speed05x;

  @NonNull
  public final MaterialButton speed15x;

  @NonNull
  public final MaterialButton speed1x;

  @NonNull
  public final MaterialButton speed2x;

  @NonNull
  public final MaterialButtonToggleGroup speedRanges;

  /**
   * Private, so bind is the only way to get an instance, and every argument has passed its null
   * check first.
   */
  private LayoutNarratorControlsBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView close, @NonNull CustomTextView currentTime,
      @NonNull CustomTextView endTime, @NonNull Group narratorControlsGroup,
      @NonNull View overlay, @NonNull ImageView play, @NonNull ImageView playbackSpeed,
      @NonNull ProgressBar progressBar, @NonNull Slider progressSlider, @NonNull View spacer,
      @NonNull MaterialButton speed025x, @NonNull MaterialButton speed05x,
      @NonNull MaterialButton speed15x, @NonNull MaterialButton speed1x,
      @NonNull MaterialButton speed2x, @NonNull MaterialButtonToggleGroup speedRanges) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.close = close;
    this.currentTime = currentTime;
    this.endTime = endTime;
    this.narratorControlsGroup = narratorControlsGroup;
    this.overlay = overlay;
    this.play = play;
    this.playbackSpeed = playbackSpeed;
    this.progressBar = progressBar;
    this.progressSlider = progressSlider;
    this.spacer = spacer;
    this.speed025x = speed025x;
    this.speed05x = speed05x;
    this.speed15x = speed15x;
    this.speed1x = speed1x;
    this.speed2x = speed2x;
    this.speedRanges = speedRanges;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNarratorControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNarratorControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false lets parent supply layout params without attaching; the explicit
    // addView then attaches the root. A true flag with a null parent throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.layout_narrator_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNarratorControlsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the missing view's id.
    int id;
    // Lookups follow field order from cardView to speedRanges, and only the first missing id is
    // reported. If both play and spacer are absent, the message names play.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.currentTime;
      CustomTextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.endTime;
      CustomTextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.narratorControlsGroup;
      // The generic return is cast to Group on assignment, so a view of another class carrying
      // this id throws ClassCastException here rather than being treated as missing.
      Group narratorControlsGroup = ViewBindings.findChildViewById(rootView, id);
      if (narratorControlsGroup == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.playbackSpeed;
      ImageView playbackSpeed = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeed == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressSlider;
      Slider progressSlider = ViewBindings.findChildViewById(rootView, id);
      if (progressSlider == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.speed0_25x;
      MaterialButton speed025x = ViewBindings.findChildViewById(rootView, id);
      if (speed025x == null) {
        break missingId;
      }

      id = R.id.speed0_5x;
      MaterialButton speed05x = ViewBindings.findChildViewById(rootView, id);
      if (speed05x == null) {
        break missingId;
      }

      // speed1_5x is checked before speed1x, so the order is not by speed value. This affects only
      // which id is reported when both are missing.
      id = R.id.speed1_5x;
      MaterialButton speed15x = ViewBindings.findChildViewById(rootView, id);
      if (speed15x == null) {
        break missingId;
      }

      id = R.id.speed1x;
      MaterialButton speed1x = ViewBindings.findChildViewById(rootView, id);
      if (speed1x == null) {
        break missingId;
      }

      id = R.id.speed2x;
      MaterialButton speed2x = ViewBindings.findChildViewById(rootView, id);
      if (speed2x == null) {
        break missingId;
      }

      id = R.id.speedRanges;
      MaterialButtonToggleGroup speedRanges = ViewBindings.findChildViewById(rootView, id);
      if (speedRanges == null) {
        break missingId;
      }

      // The root is cast only here, after all seventeen lookups succeed. A root that is not a
      // LinearLayout throws ClassCastException instead of the missing-view error.
      return new LayoutNarratorControlsBinding((LinearLayout) rootView, cardView, close, currentTime,
          endTime, narratorControlsGroup, overlay, play, playbackSpeed, progressBar, progressSlider,
          spacer, speed025x, speed05x, speed15x, speed1x, speed2x, speedRanges);
    }
    // Only a break reaches this line. The id is turned into a package-qualified resource name,
    // such as package:id/speedRanges, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
