/*
 * Inflates the trash_bottom_sheet layout and keeps typed references to its LinearLayout root and
 * the two RelativeLayout containers for delete and recover. inflate defers to bind, which looks
 * the containers up in a fixed order and fails on the first one missing, so a built instance never
 * holds a null view.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class TrashBottomSheetBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout trashDeleteContainer;

  @NonNull
  public final RelativeLayout trashRecoverContainer;

  private TrashBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout trashDeleteContainer,
      @NonNull RelativeLayout trashRecoverContainer) {
    this.rootView = rootView;
    this.trashDeleteContainer = trashDeleteContainer;
    this.trashRecoverContainer = trashRecoverContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrashBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrashBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trash_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrashBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the view just
    // sought, so the message below names that view. If both are missing, it names
    // trash_delete_container because that one is checked first.
    missingId: {
      id = R.id.trash_delete_container;
      RelativeLayout trashDeleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (trashDeleteContainer == null) {
        break missingId;
      }

      id = R.id.trash_recover_container;
      RelativeLayout trashRecoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (trashRecoverContainer == null) {
        break missingId;
      }

      return new TrashBottomSheetBinding((LinearLayout) rootView, trashDeleteContainer,
          trashRecoverContainer);
    }
    // getResourceName turns the int id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
