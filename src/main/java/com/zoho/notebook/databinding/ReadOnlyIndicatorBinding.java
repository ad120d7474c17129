/*
 * Wraps the inflated read_only_indicator layout so callers get typed references to its root
 * RelativeLayout and the CustomTextView inside it. Both inflate overloads end in bind, which
 * checks for the one required child and fails with that child's resource name when it is absent.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class ReadOnlyIndicatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView readOnlyContent;

  @NonNull
  public final RelativeLayout readOnlyIndicator;

  /**
   * readOnlyIndicator is the same object as rootView, because bind passes the root for both.
   */
  private ReadOnlyIndicatorBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView readOnlyContent, @NonNull RelativeLayout readOnlyIndicator) {
    this.rootView = rootView;
    this.readOnlyContent = readOnlyContent;
    this.readOnlyIndicator = readOnlyIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadOnlyIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadOnlyIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params and the view is
    // attached by hand below; parent must be non-null when attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.read_only_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadOnlyIndicatorBinding bind(@NonNull View rootView) {
    // Breaks out to the error below when a required child view is missing.
    int id;
    missingId: {
      id = R.id.read_only_content;
      CustomTextView readOnlyContent = ViewBindings.findChildViewById(rootView, id);
      if (readOnlyContent == null) {
        break missingId;
      }

      // The root itself is the indicator container, so this cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      RelativeLayout readOnlyIndicator = (RelativeLayout) rootView;

      return new ReadOnlyIndicatorBinding((RelativeLayout) rootView, readOnlyContent,
          readOnlyIndicator);
    }
    // Reached only through the break above, so id still holds read_only_content, and its resource
    // name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
