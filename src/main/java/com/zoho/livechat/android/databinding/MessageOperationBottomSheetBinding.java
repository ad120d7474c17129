/*
 * Binds the message_operation_bottom_sheet layout, a drag handle view and a RecyclerView inside a
 * ConstraintLayout root, to typed fields. inflate builds the tree without attaching it, adds it to
 * the parent only when asked, then calls bind. bind checks dragger before
 * recycler_view_message_operations and throws on the first one absent.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class MessageOperationBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dragger;

  @NonNull
  public final RecyclerView recyclerViewMessageOperations;

  private MessageOperationBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dragger, @NonNull RecyclerView recyclerViewMessageOperations) {
    this.rootView = rootView;
    this.dragger = dragger;
    this.recyclerViewMessageOperations = recyclerViewMessageOperations;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageOperationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageOperationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. When attachToParent is true
    // the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.message_operation_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageOperationBottomSheetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.dragger;
      View dragger = ViewBindings.findChildViewById(rootView, id);
      if (dragger == null) {
        break missingId;
      }

      id = R.id.recycler_view_message_operations;
      RecyclerView recyclerViewMessageOperations = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMessageOperations == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported ahead of
      // a wrong root type.
      return new MessageOperationBottomSheetBinding((ConstraintLayout) rootView, dragger,
          recyclerViewMessageOperations);
    }
    // id names whichever lookup failed. For example, it is recycler_view_message_operations when
    // dragger was found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
