/*
 * Gives typed, direct access to the views of the editor's audio player layout, so callers do not
 * repeat view lookups. An instance is built either by inflate, which inflates the layout and hands
 * the root to bind, or by bind on a view that is already inflated. bind checks nine required child
 * views in a fixed order and throws at the first one that is absent. Every instance therefore has
 * all fields non-null, and all fields are final after construction.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.editor.AudioPlayerResourceWaveView;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class EditorAudioPlayerViewBinding implements ViewBinding {
  /**
   * Held as RelativeLayout because bind casts the root to that type; a layout whose top element is
   * another class makes bind throw ClassCastException instead of the missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView editorAudioPlayerBtn;

  @NonNull
  public final ImageView editorAudioPlayerCancelBtn;

  @NonNull
  public final CustomTextView editorAudioPlayerDuration;

  @NonNull
  public final ProgressBar editorAudioPlayerProgressBar;

  @NonNull
  public final CustomTextView editorAudioPlayerTotalDuration;

  /**
   * Declared with the custom wave view class. If the layout declares another view class at this
   * id, bind fails with ClassCastException when it assigns the looked-up view.
   */
  @NonNull
  public final AudioPlayerResourceWaveView editorAudioPlayerWaveView;

  @NonNull
  public final ImageView editorTranscriptBtn;

  @NonNull
  public final LinearLayout editorTranscriptBtnContainer;

  @NonNull
  public final CustomTextView editorTranscriptBtnText;

  /**
   * Private, so instances come only from bind, which has already found every argument. The
   * constructor itself only stores references and checks nothing.
   */
  private EditorAudioPlayerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView editorAudioPlayerBtn, @NonNull ImageView editorAudioPlayerCancelBtn,
      @NonNull CustomTextView editorAudioPlayerDuration,
      @NonNull ProgressBar editorAudioPlayerProgressBar,
      @NonNull CustomTextView editorAudioPlayerTotalDuration,
      @NonNull AudioPlayerResourceWaveView editorAudioPlayerWaveView,
      @NonNull ImageView editorTranscriptBtn,
      @NonNull LinearLayout editorTranscriptBtnContainer,
      @NonNull CustomTextView editorTranscriptBtnText) {
    this.rootView = rootView;
    this.editorAudioPlayerBtn = editorAudioPlayerBtn;
    this.editorAudioPlayerCancelBtn = editorAudioPlayerCancelBtn;
    this.editorAudioPlayerDuration = editorAudioPlayerDuration;
    this.editorAudioPlayerProgressBar = editorAudioPlayerProgressBar;
    this.editorAudioPlayerTotalDuration = editorAudioPlayerTotalDuration;
    this.editorAudioPlayerWaveView = editorAudioPlayerWaveView;
    this.editorTranscriptBtn = editorTranscriptBtn;
    this.editorTranscriptBtnContainer = editorTranscriptBtnContainer;
    this.editorTranscriptBtnText = editorTranscriptBtnText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was given to bind, narrowed to RelativeLayout so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static EditorAudioPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorAudioPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true. The parent still supplies
    // layout params for the root, but attaching here would make inflate return the parent instead
    // of the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.editor_audio_player_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorAudioPlayerViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the view
    // that was not found.
    int id;
    // The labeled block is the single failure exit: a null lookup breaks out, skips the
    // constructor, and falls through to the exception. Lookups run in this fixed order, so when
    // several views are missing only the first in the sequence is reported.
    missingId: {
      // id is set before each lookup so the error names the view that failed. Swapping an
      // assignment and its lookup would report the previous id.
      id = R.id.editor_audio_player_btn;
      ImageView editorAudioPlayerBtn = ViewBindings.findChildViewById(rootView, id);
      if (editorAudioPlayerBtn == null) {
        break missingId;
      }

      id = R.id.editor_audio_player_cancel_btn;
      ImageView editorAudioPlayerCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (editorAudioPlayerCancelBtn == null) {
        break missingId;
      }

      id = R.id.editor_audio_player_duration;
      CustomTextView editorAudioPlayerDuration = ViewBindings.findChildViewById(rootView, id);
      if (editorAudioPlayerDuration == null) {
        break missingId;
      }

      id = R.id.editor_audio_player_progress_bar;
      ProgressBar editorAudioPlayerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (editorAudioPlayerProgressBar == null) {
        break missingId;
      }

      id = R.id.editor_audio_player_total_duration;
      CustomTextView editorAudioPlayerTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (editorAudioPlayerTotalDuration == null) {
        break missingId;
      }

      id = R.id.editor_audio_player_wave_view;
      AudioPlayerResourceWaveView editorAudioPlayerWaveView = ViewBindings.findChildViewById(rootView, id);
      if (editorAudioPlayerWaveView == null) {
        break missingId;
      }

      id = R.id.editor_transcript_btn;
      ImageView editorTranscriptBtn = ViewBindings.findChildViewById(rootView, id);
      if (editorTranscriptBtn == null) {
        break missingId;
      }

      id = R.id.editor_transcript_btn_container;
      LinearLayout editorTranscriptBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (editorTranscriptBtnContainer == null) {
        break missingId;
      }

      id = R.id.editor_transcript_btn_text;
      CustomTextView editorTranscriptBtnText = ViewBindings.findChildViewById(rootView, id);
      if (editorTranscriptBtnText == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view.
      return new EditorAudioPlayerViewBinding((RelativeLayout) rootView, editorAudioPlayerBtn,
          editorAudioPlayerCancelBtn, editorAudioPlayerDuration, editorAudioPlayerProgressBar,
          editorAudioPlayerTotalDuration, editorAudioPlayerWaveView, editorTranscriptBtn,
          editorTranscriptBtnContainer, editorTranscriptBtnText);
    }
    // getResourceName turns the numeric id into its resource name for a readable message. It
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
