/*
 * Binds the passengers_list layout, whose root is a LinearLayout, to typed fields for a passenger
 * name, seat number and seating type. The inflate overloads build the layout and pass its root to
 * bind. bind checks the three text views in order and throws, naming the first absent one. The
 * root is exposed twice, through getRoot() and as passengerParentLayout, and both are the same
 * object.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class PassengersListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout passengerParentLayout;

  @NonNull
  public final CustomTextView tvPassengerName;

  @NonNull
  public final CustomTextView tvSeatNo;

  @NonNull
  public final CustomTextView tvSeatingType;

  private PassengersListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout passengerParentLayout, @NonNull CustomTextView tvPassengerName,
      @NonNull CustomTextView tvSeatNo, @NonNull CustomTextView tvSeatingType) {
    this.rootView = rootView;
    this.passengerParentLayout = passengerParentLayout;
    this.tvPassengerName = tvPassengerName;
    this.tvSeatNo = tvSeatNo;
    this.tvSeatingType = tvSeatingType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root rather than parent, which is the
    // view bind needs to cast and search.
    View root = inflater.inflate(R.layout.passengers_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengersListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The root itself serves as passengerParentLayout, so no lookup is done for it and it can
      // never be the missing view; this cast runs first, so a non-LinearLayout root throws
      // ClassCastException before any id is checked.
      LinearLayout passengerParentLayout = (LinearLayout) rootView;

      // Each lookup assigns id before searching, so the failure message below reports exactly the
      // view that was not found.
      id = R.id.tv_passenger_name;
      CustomTextView tvPassengerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerName == null) {
        break missingId;
      }

      id = R.id.tv_seat_no;
      CustomTextView tvSeatNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatNo == null) {
        break missingId;
      }

      id = R.id.tv_seating_type;
      CustomTextView tvSeatingType = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatingType == null) {
        break missingId;
      }

      return new PassengersListBinding((LinearLayout) rootView, passengerParentLayout,
          tvPassengerName, tvSeatNo, tvSeatingType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
