/*
 * Binds the note_book_list_layout hierarchy: a RelativeLayout root holding a FrameLayout, a
 * ListView and a caption text view. inflate always routes through bind, which finds the three
 * children in order and fails with a NullPointerException naming the first absent ID. The root is
 * stored both as the getRoot value and as notebookListContainer.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class NoteBookListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout alphaView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final CustomTextView noResultFoundCaption;

  /**
   * Same object as rootView; bind takes it from the root rather than finding it by ID.
   */
  @NonNull
  public final RelativeLayout notebookListContainer;

  private NoteBookListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout alphaView, @NonNull ListView listView,
      @NonNull CustomTextView noResultFoundCaption,
      @NonNull RelativeLayout notebookListContainer) {
    this.rootView = rootView;
    this.alphaView = alphaView;
    this.listView = listView;
    this.noResultFoundCaption = noResultFoundCaption;
    this.notebookListContainer = notebookListContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteBookListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteBookListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params; the manual attach
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.note_book_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteBookListLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // Lookups run in the order alpha_view, list_view, no_result_found_caption. id always names
      // the one being tried, and that is the ID the error path reports.
      id = R.id.alpha_view;
      FrameLayout alphaView = ViewBindings.findChildViewById(rootView, id);
      if (alphaView == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.no_result_found_caption;
      CustomTextView noResultFoundCaption = ViewBindings.findChildViewById(rootView, id);
      if (noResultFoundCaption == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout notebookListContainer = (RelativeLayout) rootView;

      return new NoteBookListLayoutBinding((RelativeLayout) rootView, alphaView, listView,
          noResultFoundCaption, notebookListContainer);
    }
    // Converts the failed ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
