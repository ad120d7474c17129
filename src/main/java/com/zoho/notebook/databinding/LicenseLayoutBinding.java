/*
 * Binds the license screen layout: a LinearLayout holding a content text view, a placeHolder
 * LinearLayout and a scrollView. inflate hands the new root to bind, which resolves each child by
 * id and throws before construction if any one is absent, so a returned binding has all three
 * fields set.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class LicenseLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView content;

  @NonNull
  public final LinearLayout placeHolder;

  @NonNull
  public final ScrollView scrollView;

  private LicenseLayoutBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView content,
      @NonNull LinearLayout placeHolder, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.content = content;
    this.placeHolder = placeHolder;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LicenseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LicenseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false supplies LayoutParams while keeping the inflated
    // LinearLayout as the return value.
    View root = inflater.inflate(R.layout.license_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LicenseLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null from any lookup breaks to the shared throw below.
    missingId: {
      id = R.id.content;
      CustomTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The XML ids use underscores (place_holder, scroll_view) while the fields are camelCase;
      // the lookup goes by the R.id constant, so renaming the field does not change which view is
      // found.
      id = R.id.place_holder;
      LinearLayout placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new LicenseLayoutBinding((LinearLayout) rootView, content, placeHolder, scrollView);
    }
    // id is the lookup that failed, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
