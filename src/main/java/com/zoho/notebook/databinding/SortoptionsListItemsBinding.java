/*
 * Holds typed references to the four children of a sortoptions_list_items row: two
 * CustomTextViews, a TextView and an ImageView, under a LinearLayout root. Callers either inflate
 * a new row or pass an existing one to bind. bind looks the children up by id in a fixed order and
 * fails with the resource name of the first one it cannot find. The fields are final and point at
 * the live views, so later changes to those views can be seen through the binding.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class SortoptionsListItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final TextView fadeView;

  @NonNull
  public final ImageView icnTick;

  @NonNull
  public final CustomTextView sortoptionsListTitle;

  /**
   * Private, so instances come only from bind, which guarantees that all four child fields are
   * non-null.
   */
  private SortoptionsListItemsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView description, @NonNull TextView fadeView, @NonNull ImageView icnTick,
      @NonNull CustomTextView sortoptionsListTitle) {
    this.rootView = rootView;
    this.description = description;
    this.fadeView = fadeView;
    this.icnTick = icnTick;
    this.sortoptionsListTitle = sortoptionsListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortoptionsListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortoptionsListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.sortoptions_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortoptionsListItemsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    // The order of the checks decides which id the message names: if both description and icn_tick
    // are absent, description is reported because its check runs first.
    missingId: {
      id = R.id.description;
      CustomTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.fadeView;
      TextView fadeView = ViewBindings.findChildViewById(rootView, id);
      if (fadeView == null) {
        break missingId;
      }

      id = R.id.icn_tick;
      ImageView icnTick = ViewBindings.findChildViewById(rootView, id);
      if (icnTick == null) {
        break missingId;
      }

      id = R.id.sortoptions_list_title;
      CustomTextView sortoptionsListTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortoptionsListTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of any other type throws ClassCastException
      // here instead of the missing-view error.
      return new SortoptionsListItemsBinding((LinearLayout) rootView, description, fadeView,
          icnTick, sortoptionsListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
