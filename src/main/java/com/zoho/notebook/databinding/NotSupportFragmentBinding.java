/*
 * Wraps the not_support_fragment layout, whose root must be a LinearLayout containing a
 * CustomTextView with ID empty_text. The inflate overloads build the tree and pass it to bind,
 * which resolves that single child or throws a NullPointerException naming the missing ID.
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

public final class NotSupportFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Text view that bind finds under the root; it is non-null whenever a binding exists.
   */
  @NonNull
  public final CustomTextView emptyText;

  private NotSupportFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView emptyText) {
    this.rootView = rootView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotSupportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotSupportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Built detached and added to parent afterwards only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.not_support_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotSupportFragmentBinding bind(@NonNull View rootView) {
    // A missing required child ends the lookup and its ID is reported below.
    int id;
    missingId: {
      id = R.id.empty_text;
      CustomTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root cast comes after the child lookup, so a missing empty_text is reported before a
      // wrong root type would be.
      return new NotSupportFragmentBinding((LinearLayout) rootView, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
