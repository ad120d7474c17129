/*
 * Binds fifteen children of one inflated layout, whose root is a RelativeLayout, to typed public
 * final fields. inflate reads the layout resource, optionally attaches the root to a parent, and
 * hands it to bind. bind resolves each child id in turn and builds the binding through the private
 * constructor only when none is missing. The fields mix platform views with project widget types,
 * and each one is set once and is never null afterwards. getRoot returns the root with its
 * RelativeLayout type.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.editor.ZNoteThumpTextView;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.AudioPlayerWaveView;

public final class NoteGridItemAudioNoteBinding implements ViewBinding {
  /**
   * Cast from bind's argument, so this binding only accepts a root view that is a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as CustomTextView, like statusInfo and title; bind's generic lookup casts to this
   * type, so the view under audio_note_duration must be one or a subclass.
   */
  @NonNull
  public final CustomTextView audioNoteDuration;

  @NonNull
  public final RelativeLayout descriptionContainer;

  @NonNull
  public final ImageView lockStatus;

  @NonNull
  public final ImageView lockedImage;

  @NonNull
  public final ZNoteThumpTextView noteCardModifiedTime;

  @NonNull
  public final ImageView noteCardTextNoteTranscriptIndicator;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final ImageView reminderStatus;

  @NonNull
  public final ImageView shareStatus;

  @NonNull
  public final FrameLayout statusContainer;

  @NonNull
  public final CustomTextView statusInfo;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final AudioPlayerWaveView waveView;

  @NonNull
  public final ImageView waveViewImg;

  /**
   * Private: only bind constructs an instance, after every lookup has returned a non-null view.
   */
  private NoteGridItemAudioNoteBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView audioNoteDuration, @NonNull RelativeLayout descriptionContainer,
      @NonNull ImageView lockStatus, @NonNull ImageView lockedImage,
      @NonNull ZNoteThumpTextView noteCardModifiedTime,
      @NonNull ImageView noteCardTextNoteTranscriptIndicator, @NonNull ImageView playBtn,
      @NonNull ImageView reminderStatus, @NonNull ImageView shareStatus,
      @NonNull FrameLayout statusContainer, @NonNull CustomTextView statusInfo,
      @NonNull CustomTextView title, @NonNull LinearLayout titleContainer,
      @NonNull AudioPlayerWaveView waveView, @NonNull ImageView waveViewImg) {
    this.rootView = rootView;
    this.audioNoteDuration = audioNoteDuration;
    this.descriptionContainer = descriptionContainer;
    this.lockStatus = lockStatus;
    this.lockedImage = lockedImage;
    this.noteCardModifiedTime = noteCardModifiedTime;
    this.noteCardTextNoteTranscriptIndicator = noteCardTextNoteTranscriptIndicator;
    this.playBtn = playBtn;
    this.reminderStatus = reminderStatus;
    this.shareStatus = shareStatus;
    this.statusContainer = statusContainer;
    this.statusInfo = statusInfo;
    this.title = title;
    this.titleContainer = titleContainer;
    this.waveView = waveView;
    this.waveViewImg = waveViewImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and attachToParent false, so the returned root
   * is detached.
   */
  @NonNull
  public static NoteGridItemAudioNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteGridItemAudioNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because addView below does the attaching;
    // parent is still passed so the root's layout params come from it.
    View root = inflater.inflate(R.layout.note_grid_item_audio_note, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView before any
    // lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a failed lookup leaves the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static NoteGridItemAudioNoteBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Order decides which id a failure reports: only the first missing one in this sequence,
      // starting with audio_note_duration, is named.
      id = R.id.audio_note_duration;
      CustomTextView audioNoteDuration = ViewBindings.findChildViewById(rootView, id);
      if (audioNoteDuration == null) {
        break missingId;
      }

      id = R.id.description_container;
      RelativeLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.lock_status;
      ImageView lockStatus = ViewBindings.findChildViewById(rootView, id);
      if (lockStatus == null) {
        break missingId;
      }

      id = R.id.locked_image;
      ImageView lockedImage = ViewBindings.findChildViewById(rootView, id);
      if (lockedImage == null) {
        break missingId;
      }

      id = R.id.note_card_modified_time;
      ZNoteThumpTextView noteCardModifiedTime = ViewBindings.findChildViewById(rootView, id);
      if (noteCardModifiedTime == null) {
        break missingId;
      }

      id = R.id.note_card_text_note_transcript_indicator;
      // For example, if the first five lookups succeed and this one returns null, the break keeps
      // id at note_card_text_note_transcript_indicator and no later lookup runs.
      ImageView noteCardTextNoteTranscriptIndicator = ViewBindings.findChildViewById(rootView, id);
      if (noteCardTextNoteTranscriptIndicator == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.reminder_status;
      ImageView reminderStatus = ViewBindings.findChildViewById(rootView, id);
      if (reminderStatus == null) {
        break missingId;
      }

      id = R.id.share_status;
      ImageView shareStatus = ViewBindings.findChildViewById(rootView, id);
      if (shareStatus == null) {
        break missingId;
      }

      id = R.id.status_container;
      FrameLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.status_info;
      CustomTextView statusInfo = ViewBindings.findChildViewById(rootView, id);
      if (statusInfo == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.wave_view;
      AudioPlayerWaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      id = R.id.wave_view_img;
      ImageView waveViewImg = ViewBindings.findChildViewById(rootView, id);
      if (waveViewImg == null) {
        break missingId;
      }

      // The root plus fifteen children fill the constructor's sixteen parameters, passed in the
      // same order as the fields are declared.
      return new NoteGridItemAudioNoteBinding((RelativeLayout) rootView, audioNoteDuration,
          descriptionContainer, lockStatus, lockedImage, noteCardModifiedTime,
          noteCardTextNoteTranscriptIndicator, playBtn, reminderStatus, shareStatus, statusContainer,
          statusInfo, title, titleContainer, waveView, waveViewImg);
    }
    // id is whichever lookup broke out; getResourceName yields its package:type/entry text, which
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, an unchecked type, so callers of inflate or bind need no
    // throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
