/*
 * Binds the audio_note_fragment layout: a RelativeLayout root holding a toolbar, image buttons,
 * text labels and a speed frame for the player, two Compose hosts, a download progress bar and a
 * locked-state overlay. inflate builds the tree, and bind walks twenty lookups in a fixed order.
 * It stops at the first missing id and throws with that id's resource name. The toolbar is an
 * included layout, so it is stored as a nested ToolBarBinding rather than a plain view, and
 * callers reach its children through that object.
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
 * Every public field is final and set once in the constructor, so the holder never changes after
 * bind returns it.
 */
public final class AudioNoteFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This holds a binding, not a view. The included toolbar's root is found by id and then bound
   * separately in bind.
   */
  @NonNull
  public final ToolBarBinding addNoteTitlebar;

  @NonNull
  public final ProgressBar audioDownloadProgressBar;

  @NonNull
  public final RelativeLayout audioNoteContainer;

  @NonNull
  public final ImageView editorAudioPlayerBtn;

  @NonNull
  public final CustomTextView editorAudioPlayerDuration;

  @NonNull
  public final CustomTextView editorAudioPlayerTotalDuration;

  /**
   * ComposeView hosts Compose content. This binding only exposes the view and sets no content on
   * it; that is left to the caller.
   */
  @NonNull
  public final ComposeView editorAudioPlayerWaveView;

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

  /**
   * The tap-to-unlock label, the lock image and its container are bound unconditionally. Nothing
   * here sets their visibility, so showing or hiding them is up to the caller.
   */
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

  @NonNull
  public final ComposeView transcript;

  @NonNull
  public final RelativeLayout waveContainer;

  /**
   * Its id is the camelCase waveContainerTopView, while the other ids here are snake_case, so the
   * lookup below must use that exact spelling.
   */
  @NonNull
  public final RelativeLayout waveContainerTopView;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind passes it
   * only views it has already found non-null.
   */
  private AudioNoteFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolBarBinding addNoteTitlebar, @NonNull ProgressBar audioDownloadProgressBar,
      @NonNull RelativeLayout audioNoteContainer, @NonNull ImageView editorAudioPlayerBtn,
      @NonNull CustomTextView editorAudioPlayerDuration,
      @NonNull CustomTextView editorAudioPlayerTotalDuration,
      @NonNull ComposeView editorAudioPlayerWaveView, @NonNull FrameLayout editorPlaybackSpeedBtn,
      @NonNull CustomTextView editorPlaybackSpeedBtnTxt,
      @NonNull ImageView editorSkipBackwardBtn, @NonNull ImageView editorSkipForwardBtn,
      @NonNull ImageView editorTranscriptBtn, @NonNull CustomTextView idTapToUnlockView,
      @NonNull ImageView lockedView, @NonNull RelativeLayout lockedViewContainer,
      @NonNull RelativeLayout noteRootContainer, @NonNull CustomTextView pipTitle,
      @NonNull ComposeView transcript, @NonNull RelativeLayout waveContainer,
      @NonNull RelativeLayout waveContainerTopView) {
    this.rootView = rootView;
    this.addNoteTitlebar = addNoteTitlebar;
    this.audioDownloadProgressBar = audioDownloadProgressBar;
    this.audioNoteContainer = audioNoteContainer;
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
    return rootView;
  }

  @NonNull
  public static AudioNoteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioNoteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns the layout root, which bind needs as its
    // RelativeLayout. Attaching, when asked, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.audio_note_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioNoteFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups follow the order of the fields, so the first missing id in that order is the one
    // reported. For example, if both pip_title and transcript are absent, pip_title is named.
    missingId: {
      id = R.id.add_note_titlebar;
      // This is typed as View because it is handed to ToolBarBinding.bind rather than cast to a
      // widget class.
      View addNoteTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (addNoteTitlebar == null) {
        break missingId;
      }
      // The toolbar is bound before the remaining lookups. Any error raised inside
      // ToolBarBinding.bind therefore surfaces ahead of a missing id further down.
      ToolBarBinding binding_addNoteTitlebar = ToolBarBinding.bind(addNoteTitlebar);

      id = R.id.audio_download_progress_bar;
      ProgressBar audioDownloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (audioDownloadProgressBar == null) {
        break missingId;
      }

      id = R.id.audio_note_container;
      RelativeLayout audioNoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioNoteContainer == null) {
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

      // There are two ComposeView fields, this one and editorAudioPlayerWaveView. Because both
      // share a type, mixing up their ids would bind content to the wrong host without any error.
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

      // R.id.wave_container above is a different view from this one, even though the names are
      // close.
      id = R.id.waveContainerTopView;
      RelativeLayout waveContainerTopView = ViewBindings.findChildViewById(rootView, id);
      if (waveContainerTopView == null) {
        break missingId;
      }

      // Arguments are positional, and several share a type: six RelativeLayouts counting the root,
      // five CustomTextViews and five ImageViews. Reordering the constructor parameters would
      // silently swap views.
      return new AudioNoteFragmentBinding((RelativeLayout) rootView, binding_addNoteTitlebar,
          audioDownloadProgressBar, audioNoteContainer, editorAudioPlayerBtn,
          editorAudioPlayerDuration, editorAudioPlayerTotalDuration, editorAudioPlayerWaveView,
          editorPlaybackSpeedBtn, editorPlaybackSpeedBtnTxt, editorSkipBackwardBtn,
          editorSkipForwardBtn, editorTranscriptBtn, idTapToUnlockView, lockedView,
          lockedViewContainer, noteRootContainer, pipTitle, transcript, waveContainer,
          waveContainerTopView);
    }
    // The message names the id in package:type/entry form, taken from whichever lookup left id set
    // before breaking.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
