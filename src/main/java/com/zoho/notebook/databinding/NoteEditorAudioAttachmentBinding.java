/*
 * Binds the note_editor_audio_attachment layout to typed fields: a RelativeLayout root holding a
 * play button image, an inner RelativeLayout container, a total-duration text view and an
 * AudioPlayerResourceWaveView. inflate creates the tree and forwards its root to bind. bind finds
 * the four children by id and builds the holder, or throws a NullPointerException naming the first
 * id it could not find.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.editor.AudioPlayerResourceWaveView;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class NoteEditorAudioAttachmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView audioPlayerBtn;

  @NonNull
  public final RelativeLayout editorAudioAttachmentContainer;

  @NonNull
  public final CustomTextView editorAudioAttachmentTotalDuration;

  @NonNull
  public final AudioPlayerResourceWaveView editorAudioAttachmentWaveView;

  private NoteEditorAudioAttachmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView audioPlayerBtn,
      @NonNull RelativeLayout editorAudioAttachmentContainer,
      @NonNull CustomTextView editorAudioAttachmentTotalDuration,
      @NonNull AudioPlayerResourceWaveView editorAudioAttachmentWaveView) {
    this.rootView = rootView;
    this.audioPlayerBtn = audioPlayerBtn;
    this.editorAudioAttachmentContainer = editorAudioAttachmentContainer;
    this.editorAudioAttachmentTotalDuration = editorAudioAttachmentTotalDuration;
    this.editorAudioAttachmentWaveView = editorAudioAttachmentWaveView;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteEditorAudioAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params, and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteEditorAudioAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the attachment's root rather than parent; bind
    // requires that root.
    View root = inflater.inflate(R.layout.note_editor_audio_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteEditorAudioAttachmentBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.audio_player_btn;
      ImageView audioPlayerBtn = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerBtn == null) {
        break missingId;
      }

      // The id is spelled with a capital C as it stands in resources; the lookup searches the
      // root's children, so this container is a separate view from the root itself.
      id = R.id.editor_audio_attachment_Container;
      RelativeLayout editorAudioAttachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (editorAudioAttachmentContainer == null) {
        break missingId;
      }

      id = R.id.editor_audio_attachment_total_duration;
      CustomTextView editorAudioAttachmentTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (editorAudioAttachmentTotalDuration == null) {
        break missingId;
      }

      id = R.id.editor_audio_attachment_wave_view;
      // The wave view is cast to AudioPlayerResourceWaveView on assignment, so a view of another
      // class under this id throws ClassCastException here.
      AudioPlayerResourceWaveView editorAudioAttachmentWaveView = ViewBindings.findChildViewById(rootView, id);
      if (editorAudioAttachmentWaveView == null) {
        break missingId;
      }

      // All four found; the cast requires the inflated root to be a RelativeLayout.
      return new NoteEditorAudioAttachmentBinding((RelativeLayout) rootView, audioPlayerBtn,
          editorAudioAttachmentContainer, editorAudioAttachmentTotalDuration,
          editorAudioAttachmentWaveView);
    }
    // Reached only via a break; id holds the id of the first view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
