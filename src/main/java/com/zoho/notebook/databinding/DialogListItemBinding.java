/*
 * Gives typed access to a list row laid out in a ConstraintLayout, holding its description text
 * and premium badge image. inflate builds the row from R.layout.dialog_list_item and passes it to
 * bind. bind requires both children and throws, naming the first one missing.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class DialogListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView itemDesc;

  @NonNull
  public final ImageView premiumBadge;

  private DialogListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView itemDesc, @NonNull ImageView premiumBadge) {
    this.rootView = rootView;
    this.itemDesc = itemDesc;
    this.premiumBadge = premiumBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, so this fits when the row is added to a parent later by other
    // code.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater compute layout params for the root, while false stops it
    // from attaching the root. The attach, if wanted, is done by addView next, and it throws if
    // parent is null.
    View root = inflater.inflate(R.layout.dialog_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.itemDesc;
      CustomTextView itemDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemDesc == null) {
        break missingId;
      }

      id = R.id.premiumBadge;
      ImageView premiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (premiumBadge == null) {
        break missingId;
      }

      // itemDesc is checked before premiumBadge, so if both are absent the error names itemDesc.
      // The root cast throws ClassCastException if the top element is not a ConstraintLayout.
      return new DialogListItemBinding((ConstraintLayout) rootView, itemDesc, premiumBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
