/*
 * Wraps the inflated language selection layout, exposing its full language list, the container for
 * selected languages and the list inside that container. inflate creates the view tree and
 * delegates to bind, which resolves the three views by id in a fixed order. bind constructs the
 * binding only when all three are found; the first absent view ends the search and is reported by
 * resource name in a NullPointerException.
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

public final class ActivityLanguageSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView idLangRecyclerview;

  @NonNull
  public final LinearLayout idSelectedLangContainer;

  @NonNull
  public final RecyclerView idSelectedLangRecyclerview;

  private ActivityLanguageSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView idLangRecyclerview, @NonNull LinearLayout idSelectedLangContainer,
      @NonNull RecyclerView idSelectedLangRecyclerview) {
    this.rootView = rootView;
    this.idLangRecyclerview = idLangRecyclerview;
    this.idSelectedLangContainer = idSelectedLangContainer;
    this.idSelectedLangRecyclerview = idSelectedLangRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root itself; the parent, when
    // given, still sets layout parameters.
    View root = inflater.inflate(R.layout.activity_language_selection, parent, false);
    if (attachToParent) {
      // This branch dereferences parent even though it is marked nullable, so passing
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageSelectionBinding bind(@NonNull View rootView) {
    // A missing child view records its id and breaks out to the exception below.
    int id;
    missingId: {
      // Each lookup searches the root's descendants; the order of these checks decides which id is
      // reported when several are missing, e.g. if both lists are absent only id_lang_recyclerview
      // is named.
      RecyclerView idLangRecyclerview = ViewBindings.findChildViewById(rootView, R.id.id_lang_recyclerview);
      if (idLangRecyclerview == null) {
        id = R.id.id_lang_recyclerview;
        break missingId;
      }

      LinearLayout idSelectedLangContainer = ViewBindings.findChildViewById(rootView, R.id.id_selected_lang_container);
      if (idSelectedLangContainer == null) {
        id = R.id.id_selected_lang_container;
        break missingId;
      }

      RecyclerView idSelectedLangRecyclerview = ViewBindings.findChildViewById(rootView, R.id.id_selected_lang_recyclerview);
      if (idSelectedLangRecyclerview == null) {
        id = R.id.id_selected_lang_recyclerview;
        break missingId;
      }

      return new ActivityLanguageSelectionBinding((LinearLayout) rootView, idLangRecyclerview,
          idSelectedLangContainer, idSelectedLangRecyclerview);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
