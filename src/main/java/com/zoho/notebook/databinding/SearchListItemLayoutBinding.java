/*
 * Binds search_list_item_layout, a FrameLayout item with a header text and two included layouts,
 * one bound as a note card and one as a notebook list entry. bind first finds the header, then
 * each include container. It passes each container to that layout's own bind, so a missing view
 * inside an include is reported by that class. The root is also exposed as notebookLayoutBtn, so
 * both fields point to the same FrameLayout.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class SearchListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView header;

  /**
   * Nested binding for the included note card; its inner views are reached through this object,
   * not through fields of this class.
   */
  @NonNull
  public final NoteCardListItemNewBinding noteCardContainer;

  @NonNull
  public final NotebookListItemsBinding notebookContainer;

  @NonNull
  public final FrameLayout notebookLayoutBtn;

  private SearchListItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView header, @NonNull NoteCardListItemNewBinding noteCardContainer,
      @NonNull NotebookListItemsBinding notebookContainer,
      @NonNull FrameLayout notebookLayoutBtn) {
    this.rootView = rootView;
    this.header = header;
    this.noteCardContainer = noteCardContainer;
    this.notebookContainer = notebookContainer;
    this.notebookLayoutBtn = notebookLayoutBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListItemLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.header;
      CustomTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.noteCardContainer;
      // Found as a plain View because the included layout's binding class does the typed lookups
      // of its own children.
      View noteCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteCardContainer == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a non-null container.
      NoteCardListItemNewBinding binding_noteCardContainer = NoteCardListItemNewBinding.bind(noteCardContainer);

      id = R.id.notebookContainer;
      View notebookContainer = ViewBindings.findChildViewById(rootView, id);
      if (notebookContainer == null) {
        break missingId;
      }
      NotebookListItemsBinding binding_notebookContainer = NotebookListItemsBinding.bind(notebookContainer);

      // Taken from the root by cast rather than by child search, so it is the same object as
      // getRoot() and never goes through the missing-id path.
      FrameLayout notebookLayoutBtn = (FrameLayout) rootView;

      return new SearchListItemLayoutBinding((FrameLayout) rootView, header,
          binding_noteCardContainer, binding_notebookContainer, notebookLayoutBtn);
    }
    // For example, if noteCardContainer is absent, the header has already been found, id still
    // holds R.id.noteCardContainer, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
