/*
 * Binds the flight list-item layout to typed view references. inflate loads
 * R.layout.widget_list_item_flight and hands the root to bind, which looks up twelve required
 * child views by id and stores them, with the root cast to LinearLayout, in an immutable holder.
 * Callers then set text, icons and colors through the public fields instead of repeated id
 * lookups. bind also works on a view the caller inflated from this layout.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class WidgetListItemFlightBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, whose return type narrows the interface's View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every child field is final and non-null, because bind builds the holder only after all lookups
   * succeed.
   */
  @NonNull
  public final FrameLayout bottomDivider;

  @NonNull
  public final TextView confirmationCaption;

  @NonNull
  public final TextView confirmationNumber;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView flightDate;

  @NonNull
  public final LinearLayout flightDetailsLayout;

  @NonNull
  public final ImageView flightIcon;

  @NonNull
  public final RelativeLayout flightNumContainer;

  @NonNull
  public final TextView flightNumber;

  @NonNull
  public final TextView fromAirportCode;

  @NonNull
  public final FrameLayout noteColorView;

  @NonNull
  public final TextView toAirportCode;

  /**
   * Private so that instances come only from bind. It only stores references and checks nothing
   * itself.
   */
  private WidgetListItemFlightBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomDivider, @NonNull TextView confirmationCaption,
      @NonNull TextView confirmationNumber, @NonNull LinearLayout container,
      @NonNull TextView flightDate, @NonNull LinearLayout flightDetailsLayout,
      @NonNull ImageView flightIcon, @NonNull RelativeLayout flightNumContainer,
      @NonNull TextView flightNumber, @NonNull TextView fromAirportCode,
      @NonNull FrameLayout noteColorView, @NonNull TextView toAirportCode) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.confirmationCaption = confirmationCaption;
    this.confirmationNumber = confirmationNumber;
    this.container = container;
    this.flightDate = flightDate;
    this.flightDetailsLayout = flightDetailsLayout;
    this.flightIcon = flightIcon;
    this.flightNumContainer = flightNumContainer;
    this.flightNumber = flightNumber;
    this.fromAirportCode = fromAirportCode;
    this.noteColorView = noteColorView;
    this.toAirportCode = toAirportCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so nothing is attached and layout_ attributes on the root element
   * are not turned into layout params.
   */
  @NonNull
  public static WidgetListItemFlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetListItemFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, yet a non-null parent still supplies layout
    // params. Attaching by hand below means bind gets the layout root; inflating with attach set
    // to true would return the parent instead.
    View root = inflater.inflate(R.layout.widget_list_item_flight, parent, false);
    // True needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetListItemFlightBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomDivider;
      FrameLayout bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.confirmationCaption;
      TextView confirmationCaption = ViewBindings.findChildViewById(rootView, id);
      if (confirmationCaption == null) {
        break missingId;
      }

      id = R.id.confirmationNumber;
      TextView confirmationNumber = ViewBindings.findChildViewById(rootView, id);
      if (confirmationNumber == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.flightDate;
      TextView flightDate = ViewBindings.findChildViewById(rootView, id);
      if (flightDate == null) {
        break missingId;
      }

      id = R.id.flight_details_layout;
      LinearLayout flightDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightDetailsLayout == null) {
        break missingId;
      }

      id = R.id.flight_icon;
      ImageView flightIcon = ViewBindings.findChildViewById(rootView, id);
      if (flightIcon == null) {
        break missingId;
      }

      id = R.id.flightNumContainer;
      RelativeLayout flightNumContainer = ViewBindings.findChildViewById(rootView, id);
      if (flightNumContainer == null) {
        break missingId;
      }

      id = R.id.flightNumber;
      TextView flightNumber = ViewBindings.findChildViewById(rootView, id);
      if (flightNumber == null) {
        break missingId;
      }

      id = R.id.fromAirportCode;
      TextView fromAirportCode = ViewBindings.findChildViewById(rootView, id);
      if (fromAirportCode == null) {
        break missingId;
      }

      id = R.id.note_color_view;
      FrameLayout noteColorView = ViewBindings.findChildViewById(rootView, id);
      if (noteColorView == null) {
        break missingId;
      }

      id = R.id.toAirportCode;
      TextView toAirportCode = ViewBindings.findChildViewById(rootView, id);
      if (toAirportCode == null) {
        break missingId;
      }

      return new WidgetListItemFlightBinding((LinearLayout) rootView, bottomDivider,
          confirmationCaption, confirmationNumber, container, flightDate, flightDetailsLayout,
          flightIcon, flightNumContainer, flightNumber, fromAirportCode, noteColorView,
          toAirportCode);
    }
    // getResourceName gives the full package:type/entry name. If confirmationNumber is the first
    // absent view, id still holds R.id.confirmationNumber and only that name is reported, even
    // when later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
