/*
 * Binds the note_editor_audio_dummy_attachment layout to typed fields: a RelativeLayout root with
 * an audio icon, a CustomTextView and a LinearLayout placeholder container. Both inflate overloads
 * end in bind. bind finds the three children by id in a fixed order and either builds the holder
 * or throws a NullPointerException naming the first id absent from the tree.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class NoteEditorAudioDummyAttachmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView audioIcon;

  @NonNull
  public final CustomTextView editorAudioAttachmentDummyTxt;

  @NonNull
  public final LinearLayout placeholderContainer;

  private NoteEditorAudioDummyAttachmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView audioIcon, @NonNull CustomTextView editorAudioAttachmentDummyTxt,
      @NonNull LinearLayout placeholderContainer) {
    this.rootView = rootView;
    this.audioIcon = audioIcon;
    this.editorAudioAttachmentDummyTxt = editorAudioAttachmentDummyTxt;
    this.placeholderContainer = placeholderContainer;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteEditorAudioDummyAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned detached, without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteEditorAudioDummyAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the root of this layout, which bind needs;
    // attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.note_editor_audio_dummy_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteEditorAudioDummyAttachmentBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id for the error message.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if audioIcon is absent,
    // the message names it even if placeholderContainer is absent too.
    missingId: {
      id = R.id.audioIcon;
      ImageView audioIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioIcon == null) {
        break missingId;
      }

      id = R.id.editor_audio_attachment_dummy_txt;
      CustomTextView editorAudioAttachmentDummyTxt = ViewBindings.findChildViewById(rootView, id);
      if (editorAudioAttachmentDummyTxt == null) {
        break missingId;
      }

      id = R.id.placeholderContainer;
      LinearLayout placeholderContainer = ViewBindings.findChildViewById(rootView, id);
      if (placeholderContainer == null) {
        break missingId;
      }

      // Reached only with all three views found; the cast requires the inflated root to be a
      // RelativeLayout.
      return new NoteEditorAudioDummyAttachmentBinding((RelativeLayout) rootView, audioIcon,
          editorAudioAttachmentDummyTxt, placeholderContainer);
    }
    // Only reached via a break; id still holds the failed lookup's id, and getResourceName gives
    // its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
