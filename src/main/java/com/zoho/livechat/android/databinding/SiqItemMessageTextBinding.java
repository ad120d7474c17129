/*
 * Binds the plain text message layout, whose root ConstraintLayout has one required child,
 * connector_view. bind looks that child up and throws a NullPointerException carrying its resource
 * name if it is absent. Otherwise it wraps the root, which also serves as siqMsgTextLayout.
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

public final class SiqItemMessageTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View connectorView;

  @NonNull
  public final ConstraintLayout siqMsgTextLayout;

  private SiqItemMessageTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull View connectorView, @NonNull ConstraintLayout siqMsgTextLayout) {
    this.rootView = rootView;
    this.connectorView = connectorView;
    this.siqMsgTextLayout = siqMsgTextLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemMessageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout width and height attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMessageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only when asked. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.siq_item_message_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemMessageTextBinding bind(@NonNull View rootView) {
    // With only one required view, the check and the throw sit inline instead of in a labelled
    // block.
    int id = R.id.connector_view;
    View connectorView = ViewBindings.findChildViewById(rootView, id);
    if (connectorView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This cast runs only after connector_view is found, so a root of the wrong type surfaces as
    // ClassCastException, not as a missing-view error.
    ConstraintLayout siqMsgTextLayout = (ConstraintLayout) rootView;

    return new SiqItemMessageTextBinding((ConstraintLayout) rootView, connectorView,
            siqMsgTextLayout);
  }
}
