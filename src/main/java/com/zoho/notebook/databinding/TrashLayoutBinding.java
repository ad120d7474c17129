/*
 * Inflates the trash_layout layout and keeps typed references to its FrameLayout root, the no-info
 * text, the trash container and the ZNGridView. inflate calls bind, which looks up the three child
 * views in order and throws naming the first one missing, so every field of a built instance is
 * non-null.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.gridview.ZNGridView;

public final class TrashLayoutBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView noInfoTextView;

  @NonNull
  public final RelativeLayout trashContainer;

  @NonNull
  public final ZNGridView trashGridView;

  @NonNull
  public final FrameLayout trashViewMainLayout;

  private TrashLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView noInfoTextView, @NonNull RelativeLayout trashContainer,
      @NonNull ZNGridView trashGridView, @NonNull FrameLayout trashViewMainLayout) {
    this.rootView = rootView;
    this.noInfoTextView = noInfoTextView;
    this.trashContainer = trashContainer;
    this.trashGridView = trashGridView;
    this.trashViewMainLayout = trashViewMainLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrashLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrashLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params. The manual addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.trash_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrashLayoutBinding bind(@NonNull View rootView) {
    int id;
    // On any missing view, break leaves this block with id set to that view, and the code below
    // reports it by resource name. For example, a layout lacking trash_grid_view passes the first
    // two checks and fails on the third.
    missingId: {
      id = R.id.no_info_text_view;
      CustomTextView noInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (noInfoTextView == null) {
        break missingId;
      }

      id = R.id.trash_container;
      RelativeLayout trashContainer = ViewBindings.findChildViewById(rootView, id);
      if (trashContainer == null) {
        break missingId;
      }

      id = R.id.trash_grid_view;
      ZNGridView trashGridView = ViewBindings.findChildViewById(rootView, id);
      if (trashGridView == null) {
        break missingId;
      }

      // The root is itself the main layout, so it is cast rather than looked up, and this field
      // refers to the same object as rootView.
      FrameLayout trashViewMainLayout = (FrameLayout) rootView;

      return new TrashLayoutBinding((FrameLayout) rootView, noInfoTextView, trashContainer,
          trashGridView, trashViewMainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
