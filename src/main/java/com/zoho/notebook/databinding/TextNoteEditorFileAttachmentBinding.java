/*
 * Binds the file attachment row of the text note editor: a RelativeLayout root, an inner
 * container, a file icon and text views for the file name and size. Every creation path ends in
 * bind, which resolves the four children by id one after another and constructs the binding only
 * when all are present. The first absent id is reported through a NullPointerException carrying
 * its resource name.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class TextNoteEditorFileAttachmentBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  /**
   * A child found by id and distinct from the root returned by getRoot, so the outer and inner
   * layouts can be addressed separately.
   */
  @NonNull
  public final RelativeLayout editorFileAttachmentContainer;

  @NonNull
  public final AppCompatImageView fileIcon;

  @NonNull
  public final CustomTextView fileName;

  @NonNull
  public final CustomTextView fileSize;

  private TextNoteEditorFileAttachmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout editorFileAttachmentContainer,
      @NonNull AppCompatImageView fileIcon, @NonNull CustomTextView fileName,
      @NonNull CustomTextView fileSize) {
    this.rootView = rootView;
    this.editorFileAttachmentContainer = editorFileAttachmentContainer;
    this.fileIcon = fileIcon;
    this.fileName = fileName;
    this.fileSize = fileSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextNoteEditorFileAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextNoteEditorFileAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but never attaches here; attachment, when
    // requested, is the explicit addView below.
    View root = inflater.inflate(R.layout.text_note_editor_file_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextNoteEditorFileAttachmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order container, icon, name, size decides which id is reported when several are
      // missing.
      id = R.id.editor_file_attachment_Container;
      // findChildViewById searches only below the root, so the root's own id never satisfies this
      // lookup.
      RelativeLayout editorFileAttachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (editorFileAttachmentContainer == null) {
        break missingId;
      }

      id = R.id.file_icon;
      AppCompatImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.fileName;
      CustomTextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.fileSize;
      CustomTextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type throws ClassCastException.
      return new TextNoteEditorFileAttachmentBinding((RelativeLayout) rootView,
          editorFileAttachmentContainer, fileIcon, fileName, fileSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
