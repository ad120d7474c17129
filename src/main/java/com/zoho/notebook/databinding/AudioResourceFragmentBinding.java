/*
 * Gives typed access to the views of the audio playback layout, covering the player controls, wave
 * and transcript hosts, the locked overlay and the title bar. inflate builds the view tree from
 * the layout resource, optionally adds it to a parent, and always finishes in bind; callers
 * holding an inflated root can call bind directly. bind looks up every child by id in a fixed
 * order, turns the included title bar into its own ToolBarBinding, and throws at the first absent
 * view, so a constructed instance never carries a null field.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

/**
 * Only bind can create an instance, since the constructor is private; every field is final and
 * refers to a view inside the single tree returned by getRoot.
 */
public final class AudioResourceFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Kept as a nested binding because the title bar is an included layout, so its children are
   * reached through this object instead of through separate fields here.
   */
  @NonNull
  public final ToolBarBinding addNoteTitlebar;

  @NonNull
  public final ProgressBar audioDownloadProgressBar;

  @NonNull
  public final RelativeLayout audioResourceContainer;

  @NonNull
  public final ImageView editorAudioPlayerBtn;

  @NonNull
  public final CustomTextView editorAudioPlayerDuration;

  @NonNull
  public final CustomTextView editorAudioPlayerTotalDuration;

  /**
   * A ComposeView hosts Jetpack Compose content inside the classic view tree; this binding only
   * finds it and sets no content on it.
   */
  @NonNull
  public final ComposeView editorAudioPlayerWaveView;

  /**
   * Typed as a FrameLayout container, while its label is the separate editorPlaybackSpeedBtnTxt
   * view, so changing the shown text goes through that field, not this one.
   */
  @NonNull
  public final FrameLayout editorPlaybackSpeedBtn;

  @NonNull
  public final CustomTextView editorPlaybackSpeedBtnTxt;

  @NonNull
  public final ImageView editorSkipBackwardBtn;

  @NonNull
  public final ImageView editorSkipForwardBtn;

  @NonNull
  public final ImageView editorTranscriptBtn;

  @NonNull
  public final CustomTextView idTapToUnlockView;

  @NonNull
  public final ImageView lockedView;

  @NonNull
  public final RelativeLayout lockedViewContainer;

  @NonNull
  public final RelativeLayout noteRootContainer;

  @NonNull
  public final CustomTextView pipTitle;

  /**
   * Another ComposeView host, found the same way as the wave view; nothing in this binding puts
   * content into it.
   */
  @NonNull
  public final ComposeView transcript;

  @NonNull
  public final RelativeLayout waveContainer;

  @NonNull
  public final RelativeLayout waveContainerTopView;

  private AudioResourceFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolBarBinding addNoteTitlebar, @NonNull ProgressBar audioDownloadProgressBar,
      @NonNull RelativeLayout audioResourceContainer, @NonNull ImageView editorAudioPlayerBtn,
      @NonNull CustomTextView editorAudioPlayerDuration,
      @NonNull CustomTextView editorAudioPlayerTotalDuration,
      @NonNull ComposeView editorAudioPlayerWaveView,
      @NonNull FrameLayout editorPlaybackSpeedBtn,
      @NonNull CustomTextView editorPlaybackSpeedBtnTxt, @NonNull ImageView editorSkipBackwardBtn,
      @NonNull ImageView editorSkipForwardBtn, @NonNull ImageView editorTranscriptBtn,
      @NonNull CustomTextView idTapToUnlockView, @NonNull ImageView lockedView,
      @NonNull RelativeLayout lockedViewContainer, @NonNull RelativeLayout noteRootContainer,
      @NonNull CustomTextView pipTitle, @NonNull ComposeView transcript,
      @NonNull RelativeLayout waveContainer, @NonNull RelativeLayout waveContainerTopView) {
    this.rootView = rootView;
    this.addNoteTitlebar = addNoteTitlebar;
    this.audioDownloadProgressBar = audioDownloadProgressBar;
    this.audioResourceContainer = audioResourceContainer;
    this.editorAudioPlayerBtn = editorAudioPlayerBtn;
    this.editorAudioPlayerDuration = editorAudioPlayerDuration;
    this.editorAudioPlayerTotalDuration = editorAudioPlayerTotalDuration;
    this.editorAudioPlayerWaveView = editorAudioPlayerWaveView;
    this.editorPlaybackSpeedBtn = editorPlaybackSpeedBtn;
    this.editorPlaybackSpeedBtnTxt = editorPlaybackSpeedBtnTxt;
    this.editorSkipBackwardBtn = editorSkipBackwardBtn;
    this.editorSkipForwardBtn = editorSkipForwardBtn;
    this.editorTranscriptBtn = editorTranscriptBtn;
    this.idTapToUnlockView = idTapToUnlockView;
    this.lockedView = lockedView;
    this.lockedViewContainer = lockedViewContainer;
    this.noteRootContainer = noteRootContainer;
    this.pipTitle = pipTitle;
    this.transcript = transcript;
    this.waveContainer = waveContainer;
    this.waveContainerTopView = waveContainerTopView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind cast the root to, which is the view a fragment
    // would hand back as its content.
    return rootView;
  }

  @NonNull
  public static AudioResourceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the returned root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioResourceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflate with true would return the parent rather than the
    // layout root that bind needs; the parent is still passed so it can supply layout parameters.
    View root = inflater.inflate(R.layout.audio_resource_fragment, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; a null parent in that case makes this call throw
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioResourceFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup leaves this labeled block early with id still set to the missing view's
    // id, which the code after the block turns into the error message.
    missingId: {
      id = R.id.add_note_titlebar;
      View addNoteTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (addNoteTitlebar == null) {
        break missingId;
      }
      // The title bar is bound as soon as it is found, before any later lookup, so a failure
      // inside the nested binding surfaces before the remaining views are checked.
      ToolBarBinding binding_addNoteTitlebar = ToolBarBinding.bind(addNoteTitlebar);

      id = R.id.audio_download_progress_bar;
      ProgressBar audioDownloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (audioDownloadProgressBar == null) {
        break missingId;
      }

      id = R.id.audio_resource_container;
      RelativeLayout audioResourceContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioResourceContainer == null) {
        break missingId;
      }

      id = R.id.editor_audio_player_btn;
      ImageView editorAudioPlayerBtn = ViewBindings.findChildViewById(rootView, id);
      if (editorAudioPlayerBtn == null) {
        break missingId;
      }

      id = R.id.editor_audio_player_duration;
      CustomTextView editorAudioPlayerDuration = ViewBindings.findChildViewById(rootView, id);
      if (editorAudioPlayerDuration == null) {
        break missingId;
      }

      id = R.id.editor_audio_player_total_duration;
      CustomTextView editorAudioPlayerTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (editorAudioPlayerTotalDuration == null) {
        break missingId;
      }

      id = R.id.editor_audio_player_wave_view;
      ComposeView editorAudioPlayerWaveView = ViewBindings.findChildViewById(rootView, id);
      if (editorAudioPlayerWaveView == null) {
        break missingId;
      }

      id = R.id.editor_playback_speed_btn;
      FrameLayout editorPlaybackSpeedBtn = ViewBindings.findChildViewById(rootView, id);
      if (editorPlaybackSpeedBtn == null) {
        break missingId;
      }

      id = R.id.editor_playback_speed_btn_txt;
      CustomTextView editorPlaybackSpeedBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (editorPlaybackSpeedBtnTxt == null) {
        break missingId;
      }

      id = R.id.editor_skip_backward_btn;
      ImageView editorSkipBackwardBtn = ViewBindings.findChildViewById(rootView, id);
      if (editorSkipBackwardBtn == null) {
        break missingId;
      }

      id = R.id.editor_skip_forward_btn;
      ImageView editorSkipForwardBtn = ViewBindings.findChildViewById(rootView, id);
      if (editorSkipForwardBtn == null) {
        break missingId;
      }

      id = R.id.editor_transcript_btn;
      ImageView editorTranscriptBtn = ViewBindings.findChildViewById(rootView, id);
      if (editorTranscriptBtn == null) {
        break missingId;
      }

      id = R.id.id_tap_to_unlock_view;
      CustomTextView idTapToUnlockView = ViewBindings.findChildViewById(rootView, id);
      if (idTapToUnlockView == null) {
        break missingId;
      }

      id = R.id.locked_view;
      ImageView lockedView = ViewBindings.findChildViewById(rootView, id);
      if (lockedView == null) {
        break missingId;
      }

      id = R.id.locked_view_container;
      RelativeLayout lockedViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (lockedViewContainer == null) {
        break missingId;
      }

      id = R.id.note_root_container;
      RelativeLayout noteRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteRootContainer == null) {
        break missingId;
      }

      id = R.id.pip_title;
      CustomTextView pipTitle = ViewBindings.findChildViewById(rootView, id);
      if (pipTitle == null) {
        break missingId;
      }

      id = R.id.transcript;
      ComposeView transcript = ViewBindings.findChildViewById(rootView, id);
      if (transcript == null) {
        break missingId;
      }

      id = R.id.wave_container;
      RelativeLayout waveContainer = ViewBindings.findChildViewById(rootView, id);
      if (waveContainer == null) {
        break missingId;
      }

      // This id is written in camel case in the layout, unlike the snake-case ids above, so its
      // generated field name matches the id exactly.
      id = R.id.waveContainerTopView;
      RelativeLayout waveContainerTopView = ViewBindings.findChildViewById(rootView, id);
      if (waveContainerTopView == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the unchecked cast means a root that is not
      // a RelativeLayout throws ClassCastException here.
      return new AudioResourceFragmentBinding((RelativeLayout) rootView, binding_addNoteTitlebar,
          audioDownloadProgressBar, audioResourceContainer, editorAudioPlayerBtn,
          editorAudioPlayerDuration, editorAudioPlayerTotalDuration, editorAudioPlayerWaveView,
          editorPlaybackSpeedBtn, editorPlaybackSpeedBtnTxt, editorSkipBackwardBtn,
          editorSkipForwardBtn, editorTranscriptBtn, idTapToUnlockView, lockedView,
          lockedViewContainer, noteRootContainer, pipTitle, transcript, waveContainer,
          waveContainerTopView);
    }
    // Lookups follow alphabetical id order, so only the first missing view is reported: if both
    // locked_view and pip_title are absent, the message names locked_view, and pip_title is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
