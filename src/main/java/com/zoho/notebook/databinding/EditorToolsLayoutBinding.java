/*
 * Binds the editor tools layout: a close button and two RecyclerViews placed inside a root that
 * also serves as the options toolbar. inflate inflates the layout and passes the root to bind.
 * bind looks up the three child views in order and throws naming the first one missing. A returned
 * instance has all fields set.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class EditorToolsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeStyleOptionsBtn;

  /**
   * The same object as rootView, not a separate child. Code that changes the toolbar's visibility
   * or layout affects the whole bound layout.
   */
  @NonNull
  public final RelativeLayout noteEditorOptionsToolbar;

  @NonNull
  public final RecyclerView styleOptionsList;

  @NonNull
  public final RecyclerView toolList;

  private EditorToolsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeStyleOptionsBtn,
      @NonNull RelativeLayout noteEditorOptionsToolbar, @NonNull RecyclerView styleOptionsList,
      @NonNull RecyclerView toolList) {
    this.rootView = rootView;
    this.closeStyleOptionsBtn = closeStyleOptionsBtn;
    this.noteEditorOptionsToolbar = noteEditorOptionsToolbar;
    this.styleOptionsList = styleOptionsList;
    this.toolList = toolList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorToolsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorToolsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.editor_tools_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorToolsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The close button is checked first. If it is missing, the root cast and the list lookups
      // never run.
      id = R.id.closeStyleOptionsBtn;
      ImageView closeStyleOptionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeStyleOptionsBtn == null) {
        break missingId;
      }

      // The root view itself is the options toolbar
      RelativeLayout noteEditorOptionsToolbar = (RelativeLayout) rootView;

      // The two lists are bound only as RecyclerView. Adapters and layout managers are not set
      // here and must be attached by the caller.
      id = R.id.styleOptionsList;
      RecyclerView styleOptionsList = ViewBindings.findChildViewById(rootView, id);
      if (styleOptionsList == null) {
        break missingId;
      }

      id = R.id.toolList;
      RecyclerView toolList = ViewBindings.findChildViewById(rootView, id);
      if (toolList == null) {
        break missingId;
      }

      // rootView is cast again for the root field. Both casts target the same object, so a type
      // mismatch would already have failed at the toolbar cast.
      return new EditorToolsLayoutBinding((RelativeLayout) rootView, closeStyleOptionsBtn,
          noteEditorOptionsToolbar, styleOptionsList, toolList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
