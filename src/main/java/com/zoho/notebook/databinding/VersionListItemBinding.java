/*
 * Holds typed references to the version_list_item layout, whose LinearLayout root is also exposed
 * as noteCardItemContainer, alongside a plain View and a CustomTextView. bind takes the container
 * from the root itself and looks up only the other two children by ID. As a result,
 * noteCardItemContainer and getRoot() return the same object.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class VersionListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind fills both from the passed root view.
   */
  @NonNull
  public final LinearLayout noteCardItemContainer;

  @NonNull
  public final View selectedIndicator;

  @NonNull
  public final CustomTextView versionNumber;

  private VersionListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noteCardItemContainer, @NonNull View selectedIndicator,
      @NonNull CustomTextView versionNumber) {
    this.rootView = rootView;
    this.noteCardItemContainer = noteCardItemContainer;
    this.selectedIndicator = selectedIndicator;
    this.versionNumber = versionNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VersionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VersionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds by hand so that bind gets the layout root; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.version_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VersionListItemBinding bind(@NonNull View rootView) {
    // Leaves the labeled block at the first missing view so its ID can be reported.
    LinearLayout noteCardItemContainer = (LinearLayout) rootView;

    // The root cast above runs before these lookups, so a root that is not a LinearLayout fails
    // with ClassCastException before any missing-view check.
    int id;
    missingId: {
      // selected_indicator is checked before version_number, so if both are absent the exception
      // names selected_indicator.
      id = R.id.selected_indicator;
      View selectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedIndicator == null) {
        break missingId;
      }

      id = R.id.version_number;
      CustomTextView versionNumber = ViewBindings.findChildViewById(rootView, id);
      if (versionNumber == null) {
        break missingId;
      }

      return new VersionListItemBinding((LinearLayout) rootView, noteCardItemContainer,
          selectedIndicator, versionNumber);
    }
    // Turns the failed integer ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
