/*
 * Holds typed references to the root RelativeLayout and fifteen child views of the audio note list
 * item layout. Both inflate overloads inflate R.layout.note_list_item_audio_note and pass the
 * result to bind. bind looks up each child by id in a fixed order. It either builds the binding
 * from all of them or throws a NullPointerException naming the first id it could not find.
 * Instances come only from bind, and every field is final and set once in the private constructor.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.editor.ZNoteThumpTextView;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.AudioPlayerWaveView;

/**
 * Implementing ViewBinding lets callers reach the row's top view through getRoot, as with any
 * other binding.
 */
public final class NoteListItemAudioNoteBinding implements ViewBinding {
  /**
   * bind casts the view it is given to RelativeLayout, so a layout with another root type fails
   * there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This and every public field below is non-null once bind returns, because bind builds the
   * object only after all lookups succeed.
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
  public final RelativeLayout titleContainer;

  /**
   * The layout must declare an AudioPlayerWaveView at wave_view; the lookup's inferred type is
   * checked only when the result is assigned.
   */
  @NonNull
  public final AudioPlayerWaveView waveView;

  @NonNull
  public final ImageView waveViewImg;

  /**
   * Private, so the only way in is through bind and its null checks.
   */
  private NoteListItemAudioNoteBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView audioNoteDuration, @NonNull RelativeLayout descriptionContainer,
      @NonNull ImageView lockStatus, @NonNull ImageView lockedImage,
      @NonNull ZNoteThumpTextView noteCardModifiedTime,
      @NonNull ImageView noteCardTextNoteTranscriptIndicator, @NonNull ImageView playBtn,
      @NonNull ImageView reminderStatus, @NonNull ImageView shareStatus,
      @NonNull FrameLayout statusContainer, @NonNull CustomTextView statusInfo,
      @NonNull CustomTextView title, @NonNull RelativeLayout titleContainer,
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
    // Returns the same view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static NoteListItemAudioNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteListItemAudioNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false lets the parent supply layout params while leaving the add to the next
    // step. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.note_list_item_audio_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so they share the same lookups and failure message.
    return bind(root);
  }

  @NonNull
  public static NoteListItemAudioNoteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break leaves this labelled block, skipping the return and reaching the error code with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.audio_note_duration;
      // findChildViewById searches the root's descendants, not the root itself.
      CustomTextView audioNoteDuration = ViewBindings.findChildViewById(rootView, id);
      if (audioNoteDuration == null) {
        // The first missing view stops the search, so only one id is ever reported even if several
        // are absent.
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
      // Lookup order only decides which id is reported first; the constructor receives the views
      // by position.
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
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all fifteen lookups succeeded. The arguments must follow the
      // constructor's parameter order, because many neighbours share the same type and a swap
      // would still compile.
      return new NoteListItemAudioNoteBinding((RelativeLayout) rootView, audioNoteDuration,
          descriptionContainer, lockStatus, lockedImage, noteCardModifiedTime,
          noteCardTextNoteTranscriptIndicator, playBtn, reminderStatus, shareStatus, statusContainer,
          statusInfo, title, titleContainer, waveView, waveViewImg);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, rather than returning null, makes a layout that is out of step with this class
    // fail at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
