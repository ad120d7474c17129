/*
 * Wraps the flight_note_grid_snap_layout layout and exposes its views as typed final fields. Both
 * inflate overloads end in bind, which looks up each required child by id once, stops at the first
 * one that is missing and throws a NullPointerException naming it. A successful bind passes all
 * nineteen views to the private constructor, so an instance exists only when every view was found.
 * The root RelativeLayout is held twice: as rootView behind getRoot, and as travelCardContainer.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class FlightNoteGridSnapLayoutBinding implements ViewBinding {
  /**
   * Holds the inflated or wrapped root. It is private so that callers reach it through getRoot,
   * which returns it typed as a RelativeLayout rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout descriptionContainer;

  @NonNull
  public final LinearLayout flightDetailsLayout;

  @NonNull
  public final ImageView flightIcon;

  @NonNull
  public final CustomTextView fromAirportCode;

  @NonNull
  public final ImageView lockStatus;

  @NonNull
  public final ImageView lockedImage;

  @NonNull
  public final ImageView reminderStatus;

  @NonNull
  public final ImageView shareStatus;

  /**
   * Found under R.id.statusContainer. It is a different view from statusContainer1, which is a
   * FrameLayout found under R.id.status_container.
   */
  @NonNull
  public final ConstraintLayout statusContainer;

  @NonNull
  public final FrameLayout statusContainer1;

  @NonNull
  public final CustomTextView statusInfo;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final CustomTextView toAirportCode;

  /**
   * Not looked up by id: bind stores the root itself here, so this is the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout travelCardContainer;

  @NonNull
  public final CustomTextView tvConfirmation;

  @NonNull
  public final CustomTextView tvConfirmationNum;

  @NonNull
  public final CustomTextView tvDepartureTime;

  @NonNull
  public final CustomTextView tvFlightNum;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded. It stores the
   * references without checking them.
   */
  private FlightNoteGridSnapLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout descriptionContainer, @NonNull LinearLayout flightDetailsLayout,
      @NonNull ImageView flightIcon, @NonNull CustomTextView fromAirportCode,
      @NonNull ImageView lockStatus, @NonNull ImageView lockedImage,
      @NonNull ImageView reminderStatus, @NonNull ImageView shareStatus,
      @NonNull ConstraintLayout statusContainer, @NonNull FrameLayout statusContainer1,
      @NonNull CustomTextView statusInfo, @NonNull RelativeLayout titleContainer,
      @NonNull CustomTextView toAirportCode, @NonNull RelativeLayout travelCardContainer,
      @NonNull CustomTextView tvConfirmation, @NonNull CustomTextView tvConfirmationNum,
      @NonNull CustomTextView tvDepartureTime, @NonNull CustomTextView tvFlightNum) {
    this.rootView = rootView;
    this.descriptionContainer = descriptionContainer;
    this.flightDetailsLayout = flightDetailsLayout;
    this.flightIcon = flightIcon;
    this.fromAirportCode = fromAirportCode;
    this.lockStatus = lockStatus;
    this.lockedImage = lockedImage;
    this.reminderStatus = reminderStatus;
    this.shareStatus = shareStatus;
    this.statusContainer = statusContainer;
    this.statusContainer1 = statusContainer1;
    this.statusInfo = statusInfo;
    this.titleContainer = titleContainer;
    this.toAirportCode = toAirportCode;
    this.travelCardContainer = travelCardContainer;
    this.tvConfirmation = tvConfirmation;
    this.tvConfirmationNum = tvConfirmationNum;
    this.tvDepartureTime = tvDepartureTime;
    this.tvFlightNum = tvFlightNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FlightNoteGridSnapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightNoteGridSnapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it uses parent only to build the root's layout
    // params. Attaching is done by hand below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.flight_note_grid_snap_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view still throws even though the root may
    // already be added to parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere. The root must be a RelativeLayout or the casts below throw
   * ClassCastException. Each child must also match its field's type, because findChildViewById
   * returns an inferred type that is cast when assigned.
   */
  @NonNull
  public static FlightNoteGridSnapLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return and falling through
    // to the throw with id still holding the id that failed. Since id is assigned before every
    // break, it is definitely assigned at the throw.
    missingId: {
      id = R.id.description_container;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view carries the id.
      RelativeLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.flight_details_layout;
      LinearLayout flightDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightDetailsLayout == null) {
        break missingId;
      }

      id = R.id.flightIcon;
      ImageView flightIcon = ViewBindings.findChildViewById(rootView, id);
      if (flightIcon == null) {
        break missingId;
      }

      id = R.id.fromAirportCode;
      CustomTextView fromAirportCode = ViewBindings.findChildViewById(rootView, id);
      if (fromAirportCode == null) {
        break missingId;
      }

      id = R.id.lock_status;
      ImageView lockStatus = ViewBindings.findChildViewById(rootView, id);
      if (lockStatus == null) {
        break missingId;
      }

      id = R.id.locked_image;
      ImageView lockedImage = ViewBindings.findChildViewById(rootView, id);
      if (lockedImage == null) {
        break missingId;
      }

      id = R.id.reminder_status;
      ImageView reminderStatus = ViewBindings.findChildViewById(rootView, id);
      if (reminderStatus == null) {
        break missingId;
      }

      id = R.id.share_status;
      ImageView shareStatus = ViewBindings.findChildViewById(rootView, id);
      if (shareStatus == null) {
        break missingId;
      }

      id = R.id.statusContainer;
      ConstraintLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.status_container;
      FrameLayout statusContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer1 == null) {
        break missingId;
      }

      id = R.id.status_info;
      CustomTextView statusInfo = ViewBindings.findChildViewById(rootView, id);
      if (statusInfo == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.toAirportCode;
      CustomTextView toAirportCode = ViewBindings.findChildViewById(rootView, id);
      if (toAirportCode == null) {
        break missingId;
      }

      // This cast cannot break out of the block, so a root of another type surfaces as a
      // ClassCastException rather than the missing-view message.
      RelativeLayout travelCardContainer = (RelativeLayout) rootView;

      id = R.id.tv_confirmation;
      CustomTextView tvConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmation == null) {
        break missingId;
      }

      id = R.id.tv_confirmation_num;
      CustomTextView tvConfirmationNum = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmationNum == null) {
        break missingId;
      }

      id = R.id.tv_departure_time;
      CustomTextView tvDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureTime == null) {
        break missingId;
      }

      id = R.id.tv_flight_num;
      CustomTextView tvFlightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightNum == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The root is passed twice, once as
      // rootView and once as travelCardContainer.
      return new FlightNoteGridSnapLayoutBinding((RelativeLayout) rootView, descriptionContainer,
          flightDetailsLayout, flightIcon, fromAirportCode, lockStatus, lockedImage, reminderStatus,
          shareStatus, statusContainer, statusContainer1, statusInfo, titleContainer, toAirportCode,
          travelCardContainer, tvConfirmation, tvConfirmationNum, tvDepartureTime, tvFlightNum);
    }
    // getResourceName turns the numeric id into its name in the form package:type/entry, so the
    // message names the layout id instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so code that wants to handle it must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
