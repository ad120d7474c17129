/*
 * Inflates or binds siq_item_msg_widget_multiple_product and keeps three final view fields. The
 * inflate overloads pass the new root to bind, the only caller of the private constructor. bind
 * finds two children by ID in order and, if either is absent, throws a NullPointerException naming
 * it. siqChatCardTypeMultipleProductParent is the root cast to ConstraintLayout, so it and
 * rootView are one object.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class SiqItemMsgWidgetMultipleProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View connectorView;

  @NonNull
  public final ConstraintLayout siqChatCardTypeMultipleProductParent;

  @NonNull
  public final ConstraintLayout siqWidgetMultipleProductFlexParent;

  /**
   * Only bind reaches this constructor, after both lookups succeed.
   */
  private SiqItemMsgWidgetMultipleProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull View connectorView,
      @NonNull ConstraintLayout siqChatCardTypeMultipleProductParent,
      @NonNull ConstraintLayout siqWidgetMultipleProductFlexParent) {
    this.rootView = rootView;
    this.connectorView = connectorView;
    this.siqChatCardTypeMultipleProductParent = siqChatCardTypeMultipleProductParent;
    this.siqWidgetMultipleProductFlexParent = siqWidgetMultipleProductFlexParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemMsgWidgetMultipleProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgWidgetMultipleProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value. Attaching, if requested, happens on the
    // next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.siq_item_msg_widget_multiple_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemMsgWidgetMultipleProductBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is set before each lookup so that a break leaves it on the failing ID.
    missingId: {
      id = R.id.connector_view;
      View connectorView = ViewBindings.findChildViewById(rootView, id);
      if (connectorView == null) {
        break missingId;
      }

      // No lookup is needed for the root. A root of another class throws ClassCastException here.
      ConstraintLayout siqChatCardTypeMultipleProductParent = (ConstraintLayout) rootView;

      id = R.id.siq_widget_multipleProduct_flex_parent;
      ConstraintLayout siqWidgetMultipleProductFlexParent = ViewBindings.findChildViewById(rootView, id);
      if (siqWidgetMultipleProductFlexParent == null) {
        break missingId;
      }

      return new SiqItemMsgWidgetMultipleProductBinding((ConstraintLayout) rootView, connectorView,
          siqChatCardTypeMultipleProductParent, siqWidgetMultipleProductFlexParent);
    }
    // Reached only after a break. It reports the missing child by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
