/*
 * Binds the views of the bottom_sheet_bookmark_notes layout: a LinearLayout root with a Toolbar,
 * an EditText, a ScrollView and a TextView under it. inflate creates the tree and passes it to
 * bind. bind looks up the four children in a fixed order and throws a NullPointerException naming
 * the first absent one. The root also serves as bookmarkNotesRoot.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class BottomSheetBookmarkNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout bookmarkNotesRoot;

  @NonNull
  public final EditText editBookmarkNotes;

  @NonNull
  public final ScrollView previewContainer;

  @NonNull
  public final TextView textPreview;

  @NonNull
  public final Toolbar toolbarBookmarkNotes;

  private BottomSheetBookmarkNotesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bookmarkNotesRoot, @NonNull EditText editBookmarkNotes,
      @NonNull ScrollView previewContainer, @NonNull TextView textPreview,
      @NonNull Toolbar toolbarBookmarkNotes) {
    this.rootView = rootView;
    this.bookmarkNotesRoot = bookmarkNotesRoot;
    this.editBookmarkNotes = editBookmarkNotes;
    this.previewContainer = previewContainer;
    this.textPreview = textPreview;
    this.toolbarBookmarkNotes = toolbarBookmarkNotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBookmarkNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBookmarkNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attachment happens below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_bookmark_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBookmarkNotesBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the message after a break names the missing view.
    int id;
    // Breaks out with the id of the first missing required view.
    missingId: {
      // Casting before any lookup means a root that is not a LinearLayout throws
      // ClassCastException even when all children exist.
      LinearLayout bookmarkNotesRoot = (LinearLayout) rootView;

      id = R.id.edit_bookmark_notes;
      EditText editBookmarkNotes = ViewBindings.findChildViewById(rootView, id);
      if (editBookmarkNotes == null) {
        break missingId;
      }

      id = R.id.preview_container;
      ScrollView previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.text_preview;
      TextView textPreview = ViewBindings.findChildViewById(rootView, id);
      if (textPreview == null) {
        break missingId;
      }

      id = R.id.toolbar_bookmark_notes;
      Toolbar toolbarBookmarkNotes = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBookmarkNotes == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as bookmarkNotesRoot.
      return new BottomSheetBookmarkNotesBinding((LinearLayout) rootView, bookmarkNotesRoot,
          editBookmarkNotes, previewContainer, textPreview, toolbarBookmarkNotes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
