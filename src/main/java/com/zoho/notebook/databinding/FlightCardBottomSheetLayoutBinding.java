/*
 * Binds the flight card bottom sheet layout: a RelativeLayout root with a confirmation row, an
 * arrow image, a passengers ListView and a confirmation-number text. bind checks the four children
 * in the order written and throws on the first absent one. It stores the root under both rootView
 * and flightCardBottomSheetLayout. The inflate overloads only inflate the layout and delegate to
 * bind.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class FlightCardBottomSheetLayoutBinding implements ViewBinding {
  /**
   * Same object as flightCardBottomSheetLayout; bind casts the given view to RelativeLayout, so
   * another root type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout confirmationLayout;

  @NonNull
  public final RelativeLayout flightCardBottomSheetLayout;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ListView passengersListView;

  @NonNull
  public final CustomTextView tvConfirmationNum;

  private FlightCardBottomSheetLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout confirmationLayout,
      @NonNull RelativeLayout flightCardBottomSheetLayout, @NonNull ImageView imgArrow,
      @NonNull ListView passengersListView, @NonNull CustomTextView tvConfirmationNum) {
    this.rootView = rootView;
    this.confirmationLayout = confirmationLayout;
    this.flightCardBottomSheetLayout = flightCardBottomSheetLayout;
    this.imgArrow = imgArrow;
    this.passengersListView = passengersListView;
    this.tvConfirmationNum = tvConfirmationNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightCardBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightCardBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the explicit addView below attaches when asked,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.flight_card_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightCardBottomSheetLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Check order decides the reported id: with both img_arrow and tv_confirmation_num absent, the
    // message names img_arrow.
    missingId: {
      id = R.id.confirmation_layout;
      LinearLayout confirmationLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmationLayout == null) {
        break missingId;
      }

      // Taken by cast, not lookup, so it cannot be reported missing; a root of the wrong type
      // fails here instead.
      RelativeLayout flightCardBottomSheetLayout = (RelativeLayout) rootView;

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.passengers_list_view;
      ListView passengersListView = ViewBindings.findChildViewById(rootView, id);
      if (passengersListView == null) {
        break missingId;
      }

      id = R.id.tv_confirmation_num;
      CustomTextView tvConfirmationNum = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmationNum == null) {
        break missingId;
      }

      return new FlightCardBottomSheetLayoutBinding((RelativeLayout) rootView, confirmationLayout,
          flightCardBottomSheetLayout, imgArrow, passengersListView, tvConfirmationNum);
    }
    // For example, a missing passengers list yields a message ending in
    // com.zoho.notebook:id/passengers_list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
