/*
 * Binds the collaborators_list layout: a RelativeLayout root holding a RecyclerView and a
 * RelativeLayout named progress. inflate builds the tree and hands its root to bind. bind looks up
 * both children by id in that order and fails with a NullPointerException naming the first id it
 * cannot find.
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

public final class CollaboratorsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both views are found beneath the root in bind, never the root itself, and neither is null once
   * the binding exists.
   */
  @NonNull
  public final RecyclerView collaboratorList;

  @NonNull
  public final RelativeLayout progress;

  private CollaboratorsListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView collaboratorList, @NonNull RelativeLayout progress) {
    this.rootView = rootView;
    this.collaboratorList = collaboratorList;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollaboratorsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollaboratorsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; false makes inflate return this layout's root, so
    // bind receives it.
    View root = inflater.inflate(R.layout.collaborators_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollaboratorsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.collaboratorList;
      RecyclerView collaboratorList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (collaboratorList == null) {
        break missingId;
      }

      id = R.id.progress;
      RelativeLayout progress = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new CollaboratorsListBinding((RelativeLayout) rootView, collaboratorList, progress);
    }
    // id still holds the lookup that broke out, for example the progress id when the list was
    // found but progress was not; the resource name in the message identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
