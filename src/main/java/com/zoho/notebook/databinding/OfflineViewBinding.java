/*
 * View-binding holder for the offline_view layout: a RelativeLayout root with one required
 * ImageView child, offlineIcon. inflate builds the tree unattached, adds it to the parent when
 * asked, and passes it to bind. bind throws a NullPointerException naming the id if the icon is
 * absent.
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

public final class OfflineViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView offlineIcon;

  private OfflineViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView offlineIcon) {
    this.rootView = rootView;
    this.offlineIcon = offlineIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the new root is returned. If attachToParent is true,
    // parent must not be null, or addView fails.
    View root = inflater.inflate(R.layout.offline_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineViewBinding bind(@NonNull View rootView) {
    // Looks up the required child view; a missing id is reported.
    int id;
    missingId: {
      id = R.id.offlineIcon;
      ImageView offlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (offlineIcon == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new OfflineViewBinding((RelativeLayout) rootView, offlineIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
