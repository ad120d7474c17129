/*
 * Binds the private-share tip layout: a RelativeLayout root holding an icon and two text views.
 * bind requires all three, reports the first one missing by resource name, and otherwise builds
 * the instance; the inflate overloads reach it only through bind.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class LayoutPrivateShareTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView publicIcon;

  @NonNull
  public final CustomTextView tipCaption;

  @NonNull
  public final CustomTextView tipDescription;

  /**
   * Private; bind is the only caller and has already checked each argument for null.
   */
  private LayoutPrivateShareTipBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView publicIcon, @NonNull CustomTextView tipCaption,
      @NonNull CustomTextView tipDescription) {
    this.rootView = rootView;
    this.publicIcon = publicIcon;
    this.tipCaption = tipCaption;
    this.tipDescription = tipDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivateShareTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrivateShareTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned View the tip root, which bind expects;
    // attaching to a non-null parent happens below when requested.
    View root = inflater.inflate(R.layout.layout_private_share_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrivateShareTipBinding bind(@NonNull View rootView) {
    int id;
    // Checks run publicIcon, tipCaption, tipDescription, so if both captions are missing the
    // message names tipCaption.
    missingId: {
      id = R.id.publicIcon;
      ImageView publicIcon = ViewBindings.findChildViewById(rootView, id);
      if (publicIcon == null) {
        break missingId;
      }

      id = R.id.tipCaption;
      CustomTextView tipCaption = ViewBindings.findChildViewById(rootView, id);
      if (tipCaption == null) {
        break missingId;
      }

      id = R.id.tipDescription;
      CustomTextView tipDescription = ViewBindings.findChildViewById(rootView, id);
      if (tipDescription == null) {
        break missingId;
      }

      return new LayoutPrivateShareTipBinding((RelativeLayout) rootView, publicIcon, tipCaption,
          tipDescription);
    }
    // Reached only through a break, when id holds the first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
