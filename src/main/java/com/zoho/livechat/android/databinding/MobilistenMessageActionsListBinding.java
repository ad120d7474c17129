/*
 * Binds the mobilisten_message_actions_list layout, a RecyclerView inside a ConstraintLayout root,
 * to typed fields. inflate builds the tree, attaches it only on request and passes it to bind.
 * bind requires mobilisten_message_actions_recycler_view and throws naming it if absent. The root
 * is exposed through both getRoot and siqMessageActionsList.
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

public final class MobilistenMessageActionsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mobilistenMessageActionsRecyclerView;

  /**
   * Always the same instance as rootView.
   */
  @NonNull
  public final ConstraintLayout siqMessageActionsList;

  private MobilistenMessageActionsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mobilistenMessageActionsRecyclerView,
      @NonNull ConstraintLayout siqMessageActionsList) {
    this.rootView = rootView;
    this.mobilistenMessageActionsRecyclerView = mobilistenMessageActionsRecyclerView;
    this.siqMessageActionsList = siqMessageActionsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobilistenMessageActionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobilistenMessageActionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout's own root. A true attachToParent therefore
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.mobilisten_message_actions_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobilistenMessageActionsListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.mobilisten_message_actions_recycler_view;
      RecyclerView mobilistenMessageActionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mobilistenMessageActionsRecyclerView == null) {
        break missingId;
      }

      // The cast runs after the RecyclerView lookup, so a missing list is reported first. A root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout siqMessageActionsList = (ConstraintLayout) rootView;

      return new MobilistenMessageActionsListBinding((ConstraintLayout) rootView,
          mobilistenMessageActionsRecyclerView, siqMessageActionsList);
    }
    // With a single required child, the name built here is always
    // mobilisten_message_actions_recycler_view's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
