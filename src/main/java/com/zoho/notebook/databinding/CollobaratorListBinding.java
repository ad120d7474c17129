/*
 * Binds the collobarator_list layout, whose root is a LinearLayout, to a RecyclerView and a
 * CustomTextView found by id beneath it. Callers either inflate or bind an existing root. bind
 * checks collaboratorsList first, then noListCaption, and throws a NullPointerException naming the
 * first id it cannot find, so a returned binding never has a null field.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class CollobaratorListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView collaboratorsList;

  @NonNull
  public final CustomTextView noListCaption;

  private CollobaratorListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView collaboratorsList, @NonNull CustomTextView noListCaption) {
    this.rootView = rootView;
    this.collaboratorsList = collaboratorsList;
    this.noListCaption = noListCaption;
  }

  /**
   * Typed as LinearLayout because bind casts the root to that type; the same instance is returned
   * on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollobaratorListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes have nothing to build layout params from and
    // nothing is attached; the caller adds getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollobaratorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collobarator_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollobaratorListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.collaboratorsList;
      RecyclerView collaboratorsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (collaboratorsList == null) {
        break missingId;
      }

      id = R.id.noListCaption;
      CustomTextView noListCaption = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (noListCaption == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if rootView is another kind of view, but
      // only after both children were found.
      return new CollobaratorListBinding((LinearLayout) rootView, collaboratorsList,
          noListCaption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
