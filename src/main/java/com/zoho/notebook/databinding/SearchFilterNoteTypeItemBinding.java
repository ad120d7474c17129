/*
 * Wraps the inflated search_filter_note_type_item layout, a RelativeLayout root holding a
 * SwitchCompat and a CustomTextView, in typed fields. Both inflate overloads build the view tree
 * and pass it to bind, which finds each required child by id and only then constructs the binding.
 * Code that already holds the view can call bind directly. The fields are final and set once in
 * the private constructor, so a binding always refers to the tree it was built from.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class SearchFilterNoteTypeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchCompat idNoteTypeToggle;

  @NonNull
  public final CustomTextView idTypeText;

  private SearchFilterNoteTypeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat idNoteTypeToggle, @NonNull CustomTextView idTypeText) {
    this.rootView = rootView;
    this.idNoteTypeToggle = idNoteTypeToggle;
    this.idTypeText = idTypeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFilterNoteTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFilterNoteTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done by hand below. If attachToParent is true and parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.search_filter_note_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFilterNoteTypeItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.id_note_type_toggle;
      SwitchCompat idNoteTypeToggle = ViewBindings.findChildViewById(rootView, id);
      if (idNoteTypeToggle == null) {
        break missingId;
      }

      id = R.id.id_type_text;
      CustomTextView idTypeText = ViewBindings.findChildViewById(rootView, id);
      if (idTypeText == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a RelativeLayout fails
      // here with ClassCastException.
      return new SearchFilterNoteTypeItemBinding((RelativeLayout) rootView, idNoteTypeToggle,
          idTypeText);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, so the
    // message names the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
