/*
 * Wraps the flight card activity layout, a FrameLayout root with one required RelativeLayout
 * child. bind looks up that child and stores the root twice, as rootView for getRoot and as
 * flightCardParent, so both fields refer to the same view.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class FlightCardActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout flightCardMainlayout;

  @NonNull
  public final FrameLayout flightCardParent;

  private FlightCardActivityBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout flightCardMainlayout, @NonNull FrameLayout flightCardParent) {
    this.rootView = rootView;
    this.flightCardMainlayout = flightCardMainlayout;
    this.flightCardParent = flightCardParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightCardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the binding detached, leaving the caller to place
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightCardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true it must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.flight_card_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightCardActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.flight_card_mainlayout;
      RelativeLayout flightCardMainlayout = ViewBindings.findChildViewById(rootView, id);
      if (flightCardMainlayout == null) {
        break missingId;
      }

      // flightCardParent is the root itself, so it is taken by cast rather than by a child lookup
      // and can never be reported missing.
      FrameLayout flightCardParent = (FrameLayout) rootView;

      return new FlightCardActivityBinding((FrameLayout) rootView, flightCardMainlayout,
          flightCardParent);
    }
    // For example, when flight_card_mainlayout is absent the message ends in
    // com.zoho.notebook:id/flight_card_mainlayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
