/*
 * Binds the row layout for one location suggestion, which has seven required views: a header with
 * its text, an image inside its own container, and a place block holding a title and an address.
 * The inflate overloads build the row and pass its root to bind. bind looks up the seven ids in
 * order and, once all are found, casts the root to LinearLayout and stores everything in final
 * fields. Any missing id ends in a NullPointerException that carries that id's resource name.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

/**
 * Every field is final and fixed at construction, so a binding always refers to the single view
 * tree it was bound to.
 */
public final class SiqItemLocationSuggestionBinding implements ViewBinding {
  /**
   * Root returned by getRoot. Unlike some rows, it has no separate public field here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout siqLocationSugHeader;

  @NonNull
  public final TextView siqLocationSugHeaderText;

  @NonNull
  public final ImageView siqLocationSugImage;

  @NonNull
  public final RelativeLayout siqLocationSugImageLayout;

  @NonNull
  public final TextView siqLocationSugPlaceAddress;

  @NonNull
  public final LinearLayout siqLocationSugPlaceLayout;

  @NonNull
  public final TextView siqLocationSugPlaceTitle;

  private SiqItemLocationSuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout siqLocationSugHeader, @NonNull TextView siqLocationSugHeaderText,
      @NonNull ImageView siqLocationSugImage, @NonNull RelativeLayout siqLocationSugImageLayout,
      @NonNull TextView siqLocationSugPlaceAddress, @NonNull LinearLayout siqLocationSugPlaceLayout,
      @NonNull TextView siqLocationSugPlaceTitle) {
    this.rootView = rootView;
    this.siqLocationSugHeader = siqLocationSugHeader;
    this.siqLocationSugHeaderText = siqLocationSugHeaderText;
    this.siqLocationSugImage = siqLocationSugImage;
    this.siqLocationSugImageLayout = siqLocationSugImageLayout;
    this.siqLocationSugPlaceAddress = siqLocationSugPlaceAddress;
    this.siqLocationSugPlaceLayout = siqLocationSugPlaceLayout;
    this.siqLocationSugPlaceTitle = siqLocationSugPlaceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemLocationSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout width and height attributes are not applied, because
    // there is no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemLocationSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Attachment happens only through addView when
    // attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.siq_item_location_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemLocationSuggestionBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the shared error below.
    int id;
    // Lookups follow declaration order. If siq_location_sug_header is present but
    // siq_location_sug_header_text is missing, id is left at the header text id and the error
    // names it, even when later views are also missing.
    missingId: {
      id = R.id.siq_location_sug_header;
      RelativeLayout siqLocationSugHeader = ViewBindings.findChildViewById(rootView, id);
      if (siqLocationSugHeader == null) {
        break missingId;
      }

      id = R.id.siq_location_sug_header_text;
      TextView siqLocationSugHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (siqLocationSugHeaderText == null) {
        break missingId;
      }

      id = R.id.siq_location_sug_image;
      ImageView siqLocationSugImage = ViewBindings.findChildViewById(rootView, id);
      if (siqLocationSugImage == null) {
        break missingId;
      }

      id = R.id.siq_location_sug_image_layout;
      RelativeLayout siqLocationSugImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqLocationSugImageLayout == null) {
        break missingId;
      }

      id = R.id.siq_location_sug_place_address;
      TextView siqLocationSugPlaceAddress = ViewBindings.findChildViewById(rootView, id);
      if (siqLocationSugPlaceAddress == null) {
        break missingId;
      }

      id = R.id.siq_location_sug_place_layout;
      LinearLayout siqLocationSugPlaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqLocationSugPlaceLayout == null) {
        break missingId;
      }

      id = R.id.siq_location_sug_place_title;
      TextView siqLocationSugPlaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (siqLocationSugPlaceTitle == null) {
        break missingId;
      }

      // The root is cast only at this point, so a non-LinearLayout root whose children are all
      // present throws ClassCastException here.
      return new SiqItemLocationSuggestionBinding((LinearLayout) rootView, siqLocationSugHeader,
          siqLocationSugHeaderText, siqLocationSugImage, siqLocationSugImageLayout,
          siqLocationSugPlaceAddress, siqLocationSugPlaceLayout, siqLocationSugPlaceTitle);
    }
    // Turns the numeric id held at the break into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
