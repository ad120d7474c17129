/*
 * Wraps the inflated language-only selection layout and holds a typed reference to its single list
 * view. Either inflate method builds the view tree and hands it to bind. bind looks the list up by
 * id and fails fast with a NullPointerException naming that id if it is absent, so a returned
 * binding always has a non-null list.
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

public final class ActivityLanguageOnlySelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView idLangRecyclerview;

  private ActivityLanguageOnlySelectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView idLangRecyclerview) {
    this.rootView = rootView;
    this.idLangRecyclerview = idLangRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageOnlySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's own layout_ attributes are not turned into layout
    // parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageOnlySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater always returns the layout root itself; a non-null parent
    // still supplies layout parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_language_only_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageOnlySelectionBinding bind(@NonNull View rootView) {
    // A missing child view records its id and breaks out to the exception below.
    int id;
    missingId: {
      RecyclerView idLangRecyclerview = ViewBindings.findChildViewById(rootView, R.id.id_lang_recyclerview);
      if (idLangRecyclerview == null) {
        id = R.id.id_lang_recyclerview;
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityLanguageOnlySelectionBinding((LinearLayout) rootView, idLangRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
