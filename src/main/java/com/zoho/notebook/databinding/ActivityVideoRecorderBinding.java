/*
 * Wraps the activity_video_recorder layout: a ConstraintLayout root with ten child views for the
 * camera preview, recording timer and recording controls. inflate builds the tree, attaches it
 * only on request, and passes it to bind. bind resolves the children one at a time in a fixed
 * order and stops at the first one missing, so no binding object is ever built with a null field.
 * Each lookup is also cast to its declared widget type.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class ActivityVideoRecorderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The camera preview and the flash, switch, start, pause, resume and stop controls are exposed
   * as plain fields, so callers set listeners and visibility on them directly.
   */
  @NonNull
  public final FrameLayout cameraContainer;

  /**
   * Typed as a RelativeLayout rather than a chronometer widget, so any timer text lives inside
   * this container.
   */
  @NonNull
  public final RelativeLayout chronometer;

  @NonNull
  public final ImageView flashBtn;

  @NonNull
  public final ImageView pauseRecording;

  @NonNull
  public final FrameLayout recorderBorder;

  @NonNull
  public final RelativeLayout recorderContainer;

  /**
   * Typed as a RelativeLayout, unlike pauseRecording, which is an ImageView, so the two controls
   * cannot be handled through one common type.
   */
  @NonNull
  public final RelativeLayout resumeRecording;

  @NonNull
  public final FrameLayout startRecordingBtn;

  @NonNull
  public final FrameLayout stopRecordingBtn;

  @NonNull
  public final ImageView switchCamera;

  /**
   * Private, so every instance comes from bind and holds all ten children non-null.
   */
  private ActivityVideoRecorderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cameraContainer, @NonNull RelativeLayout chronometer,
      @NonNull ImageView flashBtn, @NonNull ImageView pauseRecording,
      @NonNull FrameLayout recorderBorder, @NonNull RelativeLayout recorderContainer,
      @NonNull RelativeLayout resumeRecording, @NonNull FrameLayout startRecordingBtn,
      @NonNull FrameLayout stopRecordingBtn, @NonNull ImageView switchCamera) {
    this.rootView = rootView;
    this.cameraContainer = cameraContainer;
    this.chronometer = chronometer;
    this.flashBtn = flashBtn;
    this.pauseRecording = pauseRecording;
    this.recorderBorder = recorderBorder;
    this.recorderContainer = recorderContainer;
    this.resumeRecording = resumeRecording;
    this.startRecordingBtn = startRecordingBtn;
    this.stopRecordingBtn = stopRecordingBtn;
    this.switchCamera = switchCamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the parent's layout params. A true
    // flag with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_video_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoRecorderBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // The checks run in field order, so when several views are missing the error names the first
    // one, for example cameraContainer before chronometer.
    missingId: {
      id = R.id.cameraContainer;
      // A null result means no view with this id exists under the root. A view with the id but of
      // another class makes the cast throw ClassCastException.
      FrameLayout cameraContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = R.id.chronometer;
      RelativeLayout chronometer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.flashBtn;
      ImageView flashBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (flashBtn == null) {
        break missingId;
      }

      id = R.id.pauseRecording;
      ImageView pauseRecording = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pauseRecording == null) {
        break missingId;
      }

      id = R.id.recorderBorder;
      FrameLayout recorderBorder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (recorderBorder == null) {
        break missingId;
      }

      id = R.id.recorderContainer;
      // The cast is wrapped only because the line is long. The check works the same as for the
      // other views.
      RelativeLayout recorderContainer =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (recorderContainer == null) {
        break missingId;
      }

      id = R.id.resumeRecording;
      RelativeLayout resumeRecording =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (resumeRecording == null) {
        break missingId;
      }

      id = R.id.startRecordingBtn;
      FrameLayout startRecordingBtn = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (startRecordingBtn == null) {
        break missingId;
      }

      id = R.id.stopRecordingBtn;
      FrameLayout stopRecordingBtn = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (stopRecordingBtn == null) {
        break missingId;
      }

      // switchCamera is the last check, so reaching the return means all ten views were found.
      id = R.id.switchCamera;
      ImageView switchCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (switchCamera == null) {
        break missingId;
      }

      // The argument order must match the constructor, which assigns each view by position.
      return new ActivityVideoRecorderBinding((ConstraintLayout) rootView, cameraContainer,
          chronometer, flashBtn, pauseRecording, recorderBorder, recorderContainer, resumeRecording,
          startRecordingBtn, stopRecordingBtn, switchCamera);
    }
    // getResourceName converts the id that failed into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
