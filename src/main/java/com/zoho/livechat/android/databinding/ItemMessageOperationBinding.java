/*
 * Binds the item_message_operation layout, an image and a text view inside a ConstraintLayout
 * root, to typed fields. inflate creates the tree, optionally adds it to a parent and hands it to
 * bind. bind checks image_operation and then text_operation and throws, naming the first one
 * missing. The root is exposed twice, through getRoot and messageOperationParent.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

public final class ItemMessageOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageOperation;

  /**
   * Always the same instance as rootView; bind stores the cast root in both.
   */
  @NonNull
  public final ConstraintLayout messageOperationParent;

  @NonNull
  public final MobilistenTextView textOperation;

  private ItemMessageOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageOperation, @NonNull ConstraintLayout messageOperationParent,
      @NonNull MobilistenTextView textOperation) {
    this.rootView = rootView;
    this.imageOperation = imageOperation;
    this.messageOperationParent = messageOperationParent;
    this.textOperation = textOperation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's root is returned. Adding it to the parent
    // by hand requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_message_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageOperationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.image_operation;
      ImageView imageOperation = ViewBindings.findChildViewById(rootView, id);
      if (imageOperation == null) {
        break missingId;
      }

      // The root cast sits between the two lookups. A missing image_operation is reported before a
      // wrong root type is noticed, while a non-ConstraintLayout root with the image present
      // throws ClassCastException before text_operation is checked.
      ConstraintLayout messageOperationParent = (ConstraintLayout) rootView;

      id = R.id.text_operation;
      MobilistenTextView textOperation = ViewBindings.findChildViewById(rootView, id);
      if (textOperation == null) {
        break missingId;
      }

      return new ItemMessageOperationBinding((ConstraintLayout) rootView, imageOperation,
          messageOperationParent, textOperation);
    }
    // Reached only through break; id is image_operation or text_operation, whichever lookup
    // returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
