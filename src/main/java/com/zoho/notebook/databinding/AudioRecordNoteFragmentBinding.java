/*
 * Gives typed access to the views of the audio recording layout so callers avoid repeated id
 * lookups. inflate builds the view tree from the layout resource, optionally adds it to a parent,
 * then passes the root to bind; callers that already hold an inflated root call bind directly.
 * bind finds each required child by id, wraps the included title bar in a ToolBarBinding, and
 * throws if any child is absent, so an instance exists only when every field can be filled.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

/**
 * The constructor is private, so bind is the only way to get an instance, and each field is set
 * once from a view bind has already found.
 */
public final class AudioRecordNoteFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a nested binding rather than a raw view, so the title bar's own children are reached
   * through it.
   */
  @NonNull
  public final ToolBarBinding addNoteTitlebar;

  @NonNull
  public final RelativeLayout audioNoteBottomContainer;

  @NonNull
  public final ComposeView audioRecorderWaveView;

  @NonNull
  public final ImageView doneBtn;

  @NonNull
  public final CustomTextView duration;

  @NonNull
  public final ImageView recordBtn;

  @NonNull
  public final LinearLayout recordingContentContainer;

  private AudioRecordNoteFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolBarBinding addNoteTitlebar, @NonNull RelativeLayout audioNoteBottomContainer,
      @NonNull ComposeView audioRecorderWaveView, @NonNull ImageView doneBtn,
      @NonNull CustomTextView duration, @NonNull ImageView recordBtn,
      @NonNull LinearLayout recordingContentContainer) {
    this.rootView = rootView;
    this.addNoteTitlebar = addNoteTitlebar;
    this.audioNoteBottomContainer = audioNoteBottomContainer;
    this.audioRecorderWaveView = audioRecorderWaveView;
    this.doneBtn = doneBtn;
    this.duration = duration;
    this.recordBtn = recordBtn;
    this.recordingContentContainer = recordingContentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioRecordNoteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioRecordNoteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching is requested, because inflate with true
    // returns the parent instead of the layout's root; passing the parent still lets it supply
    // layout parameters.
    View root = inflater.inflate(R.layout.audio_record_note_fragment, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent or this
      // call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioRecordNoteFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the missing view's
    // id; reaching the return inside means all seven lookups succeeded.
    missingId: {
      id = R.id.add_note_titlebar;
      View addNoteTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (addNoteTitlebar == null) {
        break missingId;
      }
      ToolBarBinding binding_addNoteTitlebar = ToolBarBinding.bind(addNoteTitlebar);

      id = R.id.audio_note_bottom_container;
      RelativeLayout audioNoteBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioNoteBottomContainer == null) {
        break missingId;
      }

      id = R.id.audio_recorder_wave_view;
      ComposeView audioRecorderWaveView = ViewBindings.findChildViewById(rootView, id);
      if (audioRecorderWaveView == null) {
        break missingId;
      }

      id = R.id.done_btn;
      ImageView doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.duration;
      CustomTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.record_btn;
      ImageView recordBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordBtn == null) {
        break missingId;
      }

      id = R.id.recording_content_container;
      LinearLayout recordingContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordingContentContainer == null) {
        break missingId;
      }

      // The root is cast without a check, so bind on a view that is not a RelativeLayout throws
      // ClassCastException here even after every child was found.
      return new AudioRecordNoteFragmentBinding((RelativeLayout) rootView, binding_addNoteTitlebar,
          audioNoteBottomContainer, audioRecorderWaveView, doneBtn, duration, recordBtn,
          recordingContentContainer);
    }
    // Lookups run in alphabetical order of id, so when several views are missing only the first is
    // named: with both done_btn and record_btn absent, the message names done_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
