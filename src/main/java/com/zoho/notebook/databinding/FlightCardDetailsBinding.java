/*
 * Binds the flight details card: a RelativeLayout root holding a LinearLayout and eight
 * CustomTextViews for the airline, airline_number, times and airport names and codes. bind
 * resolves the nine children in the order written, stopping at the first missing one. It passes
 * them with the cast root to the private constructor. The inflate overloads inflate
 * flight_card_details and delegate to bind, and the final fields keep each binding's references
 * fixed.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class FlightCardDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view to RelativeLayout, so a root of another type is
   * rejected with ClassCastException before construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView airline;

  @NonNull
  public final CustomTextView airlineNumber;

  @NonNull
  public final CustomTextView arrivalTime;

  @NonNull
  public final CustomTextView departureTime;

  @NonNull
  public final LinearLayout flightDetailsLayout;

  @NonNull
  public final CustomTextView fromAirport;

  @NonNull
  public final CustomTextView fromAirportCode;

  @NonNull
  public final CustomTextView toAirport;

  @NonNull
  public final CustomTextView toAirportCode;

  /**
   * Only bind calls this, and only after all nine lookups succeeded, so no argument is null.
   */
  private FlightCardDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView airline, @NonNull CustomTextView airlineNumber,
      @NonNull CustomTextView arrivalTime, @NonNull CustomTextView departureTime,
      @NonNull LinearLayout flightDetailsLayout, @NonNull CustomTextView fromAirport,
      @NonNull CustomTextView fromAirportCode, @NonNull CustomTextView toAirport,
      @NonNull CustomTextView toAirportCode) {
    this.rootView = rootView;
    this.airline = airline;
    this.airlineNumber = airlineNumber;
    this.arrivalTime = arrivalTime;
    this.departureTime = departureTime;
    this.flightDetailsLayout = flightDetailsLayout;
    this.fromAirport = fromAirport;
    this.fromAirportCode = fromAirportCode;
    this.toAirport = toAirport;
    this.toAirportCode = toAirportCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent overload: the view is created detached, and layout attributes on its root are not
    // turned into parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so the add happens below only on request; with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.flight_card_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightCardDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookup order fixes which id is reported: if arrivalTime and toAirportCode are both absent,
    // the error names arrivalTime, which is checked third, while toAirportCode is checked last.
    missingId: {
      id = R.id.airline;
      CustomTextView airline = ViewBindings.findChildViewById(rootView, id);
      if (airline == null) {
        break missingId;
      }

      id = R.id.airline_number;
      CustomTextView airlineNumber = ViewBindings.findChildViewById(rootView, id);
      if (airlineNumber == null) {
        break missingId;
      }

      id = R.id.arrivalTime;
      CustomTextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.departureTime;
      CustomTextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.flight_details_layout;
      LinearLayout flightDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightDetailsLayout == null) {
        break missingId;
      }

      id = R.id.fromAirport;
      CustomTextView fromAirport = ViewBindings.findChildViewById(rootView, id);
      if (fromAirport == null) {
        break missingId;
      }

      id = R.id.fromAirportCode;
      CustomTextView fromAirportCode = ViewBindings.findChildViewById(rootView, id);
      if (fromAirportCode == null) {
        break missingId;
      }

      id = R.id.toAirport;
      CustomTextView toAirport = ViewBindings.findChildViewById(rootView, id);
      if (toAirport == null) {
        break missingId;
      }

      id = R.id.toAirportCode;
      CustomTextView toAirportCode = ViewBindings.findChildViewById(rootView, id);
      if (toAirportCode == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view; the constructor stores them unchanged.
      return new FlightCardDetailsBinding((RelativeLayout) rootView, airline, airlineNumber,
          arrivalTime, departureTime, flightDetailsLayout, fromAirport, fromAirportCode, toAirport,
          toAirportCode);
    }
    // Resolves the failing id to its full name, e.g. com.zoho.notebook:id/departureTime, so the
    // exception points at the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
