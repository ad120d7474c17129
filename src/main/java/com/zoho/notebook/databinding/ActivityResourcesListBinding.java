/*
 * Gives typed access to the views of the activity_resources_list layout, including a toolbar that
 * is exposed as its own ToolBarBinding. inflate builds the tree and hands its root to bind. bind
 * looks up six required children in a fixed order and stops at the first absent one, turning its
 * id into a resource name for the exception. Only when every lookup succeeds is the root cast to
 * ConstraintLayout and a binding returned.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class ActivityResourcesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView emptyView;

  @NonNull
  public final CustomTextView idTapToUnlockView;

  @NonNull
  public final RelativeLayout lockViewContainer;

  @NonNull
  public final ImageView lockedView;

  @NonNull
  public final RecyclerView resourceList;

  /**
   * Nested binding for the toolbar view; the toolbar's own children are reached through it rather
   * than through this class.
   */
  @NonNull
  public final ToolBarBinding resourceListToolbar;

  private ActivityResourcesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView emptyView, @NonNull CustomTextView idTapToUnlockView,
      @NonNull RelativeLayout lockViewContainer, @NonNull ImageView lockedView,
      @NonNull RecyclerView resourceList, @NonNull ToolBarBinding resourceListToolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.idTapToUnlockView = idTapToUnlockView;
    this.lockViewContainer = lockViewContainer;
    this.lockedView = lockedView;
    this.resourceList = resourceList;
    this.resourceListToolbar = resourceListToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResourcesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResourcesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the layout root is returned instead of parent, and parent only
    // provides layout params. Attaching is done manually, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_resources_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResourcesListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id holds the id of the lookup in progress, so after a break it names exactly the view that
    // was missing. For example, if emptyView and idTapToUnlockView are found but lockViewContainer
    // is not, the exception names lockViewContainer.
    missingId: {
      id = R.id.emptyView;
      CustomTextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.id_tap_to_unlock_view;
      CustomTextView idTapToUnlockView = ViewBindings.findChildViewById(rootView, id);
      if (idTapToUnlockView == null) {
        break missingId;
      }

      id = R.id.lockViewContainer;
      RelativeLayout lockViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (lockViewContainer == null) {
        break missingId;
      }

      id = R.id.locked_view;
      ImageView lockedView = ViewBindings.findChildViewById(rootView, id);
      if (lockedView == null) {
        break missingId;
      }

      id = R.id.resourceList;
      RecyclerView resourceList = ViewBindings.findChildViewById(rootView, id);
      if (resourceList == null) {
        break missingId;
      }

      id = R.id.resourceListToolbar;
      // Kept as a plain View because it is passed to ToolBarBinding.bind rather than stored
      // directly.
      View resourceListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (resourceListToolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_resourceListToolbar = ToolBarBinding.bind(resourceListToolbar);

      // The ConstraintLayout cast runs only after all six lookups succeed, so a missing child is
      // reported before a wrong root type would surface.
      return new ActivityResourcesListBinding((ConstraintLayout) rootView, emptyView,
          idTapToUnlockView, lockViewContainer, lockedView, resourceList, binding_resourceListToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
