/*
 * Wraps the reminder list screen: a RecyclerView for the list and a tool bar that is exposed as
 * its own nested binding. bind finds both children under the RelativeLayout root. It passes the
 * tool bar view on to ToolBarBinding.bind and stores the returned binding in place of the raw
 * view.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class RemainderListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView remainderRecylerView;

  /**
   * Holds a nested binding object, not a View; callers reach the tool bar's own views through it.
   */
  @NonNull
  public final ToolBarBinding toolBarContainer;

  private RemainderListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView remainderRecylerView, @NonNull ToolBarBinding toolBarContainer) {
    this.rootView = rootView;
    this.remainderRecylerView = remainderRecylerView;
    this.toolBarContainer = toolBarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemainderListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemainderListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.remainder_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemainderListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.remainder_recyler_view;
      RecyclerView remainderRecylerView = ViewBindings.findChildViewById(rootView, id);
      if (remainderRecylerView == null) {
        break missingId;
      }

      id = R.id.tool_bar_container;
      // Looked up as a plain View because only its presence is checked here; its typed children
      // are resolved by ToolBarBinding.bind on the next step.
      View toolBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolBarContainer == null) {
        break missingId;
      }
      // Runs only after the tool bar view was found, so a missing tool_bar_container is reported
      // by this method; any exception from the nested bind propagates unchanged.
      ToolBarBinding binding_toolBarContainer = ToolBarBinding.bind(toolBarContainer);

      return new RemainderListLayoutBinding((RelativeLayout) rootView, remainderRecylerView,
          binding_toolBarContainer);
    }
    // id is either remainder_recyler_view or tool_bar_container, whichever lookup returned null
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
