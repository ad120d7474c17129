/*
 * Binds the flight_note_list_snap_layout layout to typed final fields. It holds the same nineteen
 * views as the grid binding, except that titleContainer here is a LinearLayout. Either inflate
 * path runs bind, which resolves each child by id in a fixed order and throws a
 * NullPointerException at the first absent one. Only a complete set of views reaches the private
 * constructor. The root RelativeLayout is shared by rootView and travelCardContainer.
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

public final class FlightNoteListSnapLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout, so callers can use RelativeLayout methods without
   * casting.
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
   * Resolved from R.id.statusContainer as a ConstraintLayout. statusContainer1 is a separate
   * FrameLayout resolved from R.id.status_container.
   */
  @NonNull
  public final ConstraintLayout statusContainer;

  @NonNull
  public final FrameLayout statusContainer1;

  @NonNull
  public final CustomTextView statusInfo;

  /**
   * Typed LinearLayout here, so the title_container view in this layout must be a LinearLayout or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final CustomTextView toAirportCode;

  /**
   * Set in bind from the root itself rather than from a lookup, so it is identical to rootView.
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
   * Only bind calls this, and only after every view has been found. Fields are final and set once.
   */
  private FlightNoteListSnapLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout descriptionContainer, @NonNull LinearLayout flightDetailsLayout,
      @NonNull ImageView flightIcon, @NonNull CustomTextView fromAirportCode,
      @NonNull ImageView lockStatus, @NonNull ImageView lockedImage,
      @NonNull ImageView reminderStatus, @NonNull ImageView shareStatus,
      @NonNull ConstraintLayout statusContainer, @NonNull FrameLayout statusContainer1,
      @NonNull CustomTextView statusInfo, @NonNull LinearLayout titleContainer,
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
   * The single-argument form inflates with no parent and leaves the root detached.
   */
  @NonNull
  public static FlightNoteListSnapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightNoteListSnapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. The parent, if given, only supplies layout
    // params, and a true attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.flight_note_list_snap_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen after any addView, so a failure here leaves the root attached to parent.
    return bind(root);
  }

  /**
   * The root passed in must be a RelativeLayout. Every child whose type differs from its field
   * throws ClassCastException, while a child that is absent leads to the NullPointerException
   * below.
   */
  @NonNull
  public static FlightNoteListSnapLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking from this block is the only route to the throw. On that route, id still holds the
    // last id that was tried.
    missingId: {
      id = R.id.description_container;
      // Searches below the root only; null means no descendant has this id.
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
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.toAirportCode;
      CustomTextView toAirportCode = ViewBindings.findChildViewById(rootView, id);
      if (toAirportCode == null) {
        break missingId;
      }

      // No id is recorded for this step, since a cast that fails throws ClassCastException and
      // never reaches the missing-view report.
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

      // Reached only after all seventeen lookups succeed, with the root given both as rootView and
      // as travelCardContainer.
      return new FlightNoteListSnapLayoutBinding((RelativeLayout) rootView, descriptionContainer,
          flightDetailsLayout, flightIcon, fromAirportCode, lockStatus, lockedImage, reminderStatus,
          shareStatus, statusContainer, statusContainer1, statusInfo, titleContainer, toAirportCode,
          travelCardContainer, tvConfirmation, tvConfirmationNum, tvDepartureTime, tvFlightNum);
    }
    // Converts the failing id to its resource name, such as the entry for tv_flight_num when that
    // last lookup is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, not a resources exception, so handlers must
    // catch that.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
