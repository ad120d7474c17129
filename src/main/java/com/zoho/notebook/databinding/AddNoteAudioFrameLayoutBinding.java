/*
 * Wraps the audio recorder layout, whose root is an AudioFrameLayout that is also exposed as
 * addNoteAudioRecorderContainer2. Because the root is the only view involved, bind does no id
 * lookups and cannot report a missing view.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.notebook.R;
import com.zoho.notebook.layouts.AudioFrameLayout;

public final class AddNoteAudioFrameLayoutBinding implements ViewBinding {
  @NonNull
  private final AudioFrameLayout rootView;

  @NonNull
  public final AudioFrameLayout addNoteAudioRecorderContainer2;

  private AddNoteAudioFrameLayoutBinding(@NonNull AudioFrameLayout rootView,
      @NonNull AudioFrameLayout addNoteAudioRecorderContainer2) {
    this.rootView = rootView;
    this.addNoteAudioRecorderContainer2 = addNoteAudioRecorderContainer2;
  }

  @Override
  @NonNull
  public AudioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNoteAudioFrameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNoteAudioFrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only shapes the layout params; addView below
    // attaches it when asked.
    View root = inflater.inflate(R.layout.add_note_audio_frame_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNoteAudioFrameLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only failure path before the cast, and it
    // names the parameter rather than a resource.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root; the cast throws ClassCastException if the layout's top
    // view is another type.
    AudioFrameLayout addNoteAudioRecorderContainer2 = (AudioFrameLayout) rootView;

    return new AddNoteAudioFrameLayoutBinding((AudioFrameLayout) rootView,
        addNoteAudioRecorderContainer2);
  }
}
