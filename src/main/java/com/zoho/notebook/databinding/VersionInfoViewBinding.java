/*
 * Holds typed references to the version_info_view layout: a ConstraintLayout root with an
 * ImageView, two CustomTextView children and a LinearLayout. Both inflate overloads build the tree
 * and pass it to bind. bind finds the four children by ID in turn and either builds the holder
 * with all of them or throws, naming the first one it could not find.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class VersionInfoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final CustomTextView appName;

  @NonNull
  public final CustomTextView appVersion;

  @NonNull
  public final LinearLayout versionInfoContainer;

  private VersionInfoViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appIcon,
      @NonNull CustomTextView appName, @NonNull CustomTextView appVersion,
      @NonNull LinearLayout versionInfoContainer) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.appVersion = appVersion;
    this.versionInfoContainer = versionInfoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VersionInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VersionInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; when attaching is requested, addView does it
    // afterwards so that bind still receives the layout root. A null parent with attachToParent
    // true throws NullPointerException.
    View root = inflater.inflate(R.layout.version_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VersionInfoViewBinding bind(@NonNull View rootView) {
    // Leaves the labeled block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // appIcon is checked first, so a layout lacking both appIcon and appVersion reports only
      // appIcon.
      id = R.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.appName;
      CustomTextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.appVersion;
      CustomTextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.versionInfoContainer;
      LinearLayout versionInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (versionInfoContainer == null) {
        break missingId;
      }

      // The cast comes after all four lookups, so a root that is not a ConstraintLayout passes
      // every check and then fails with ClassCastException.
      return new VersionInfoViewBinding((ConstraintLayout) rootView, appIcon, appName, appVersion,
          versionInfoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
