/*
 * Holds the refresh animation dialog's LinearLayout root and its single refresh icon image. The
 * inflate overloads create the tree from R.layout.dialog_refresh_animation before binding. bind
 * looks up that one child and throws a NullPointerException carrying the resource name if it is
 * absent.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class DialogRefreshAnimationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView refreshIcon;

  private DialogRefreshAnimationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView refreshIcon) {
    this.rootView = rootView;
    this.refreshIcon = refreshIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRefreshAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRefreshAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_refresh_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRefreshAnimationBinding bind(@NonNull View rootView) {
    // Left unset until the first lookup, which Java's definite-assignment rule allows because
    // every break comes after an assignment. With only one lookup, id is always R.id.refreshIcon
    // when the throw runs.
    int id;
    missingId: {
      id = R.id.refreshIcon;
      ImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException, even though
      // the icon was found.
      return new DialogRefreshAnimationBinding((LinearLayout) rootView, refreshIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
