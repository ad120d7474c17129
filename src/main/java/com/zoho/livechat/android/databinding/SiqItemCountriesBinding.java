/*
 * Wraps the siq_item_countries layout so callers reach its views through typed fields instead of
 * repeated id lookups. Both inflate overloads build the view tree and pass it to bind. bind finds
 * the one required child, throws if it is absent, and returns a holder whose root is also exposed
 * as siqCountriesParent.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class SiqItemCountriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView siqCountriesName;

  @NonNull
  public final LinearLayout siqCountriesParent;

  private SiqItemCountriesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView siqCountriesName, @NonNull LinearLayout siqCountriesParent) {
    this.rootView = rootView;
    this.siqCountriesName = siqCountriesName;
    this.siqCountriesParent = siqCountriesParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemCountriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemCountriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater give the root the parent's layout params.
    // Attaching happens next, and only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.siq_item_countries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemCountriesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.siq_countries_name;
      TextView siqCountriesName = ViewBindings.findChildViewById(rootView, id);
      if (siqCountriesName == null) {
        break missingId;
      }

      // This is not looked up: the root itself is this view. A root that is not a LinearLayout
      // fails here with a ClassCastException, not with the missing-view error.
      LinearLayout siqCountriesParent = (LinearLayout) rootView;

      return new SiqItemCountriesBinding((LinearLayout) rootView, siqCountriesName,
          siqCountriesParent);
    }
    // id still holds the value set just before the break, so the message names the exact view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
