/*
 * Binds the four required views of the second audio recorder layout into final fields. inflate
 * inflates the layout with an optional parent and passes its root to bind. bind looks each child
 * up by id and throws with the id's resource name on the first one missing, so a returned instance
 * never holds null.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class EditorAudioRecordView2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView editorAudioRecordButton;

  @NonNull
  public final CustomTextView editorAudioRecordDuration2;

  /**
   * A ComposeView is a classic view that hosts Compose content. Only the view is bound here; what
   * it renders is set elsewhere.
   */
  @NonNull
  public final ComposeView editorAudioRecorderWaveView2;

  @NonNull
  public final ImageView pauseBtn;

  private EditorAudioRecordView2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView editorAudioRecordButton,
      @NonNull CustomTextView editorAudioRecordDuration2,
      @NonNull ComposeView editorAudioRecorderWaveView2, @NonNull ImageView pauseBtn) {
    this.rootView = rootView;
    this.editorAudioRecordButton = editorAudioRecordButton;
    this.editorAudioRecordDuration2 = editorAudioRecordDuration2;
    this.editorAudioRecorderWaveView2 = editorAudioRecorderWaveView2;
    this.pauseBtn = pauseBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorAudioRecordView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorAudioRecordView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below, so bind always receives
    // the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.editor_audio_record_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorAudioRecordView2Binding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block to the shared exception, and id still holds the id
    // that failed. The order is record button, duration, wave view, pause button, so only the
    // first missing one in that order is reported.
    missingId: {
      id = R.id.editor_audio_record_button;
      ImageView editorAudioRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (editorAudioRecordButton == null) {
        break missingId;
      }

      id = R.id.editor_audio_record_duration2;
      CustomTextView editorAudioRecordDuration2 = ViewBindings.findChildViewById(rootView, id);
      if (editorAudioRecordDuration2 == null) {
        break missingId;
      }

      id = R.id.editor_audio_recorder_wave_view2;
      ComposeView editorAudioRecorderWaveView2 = ViewBindings.findChildViewById(rootView, id);
      if (editorAudioRecorderWaveView2 == null) {
        break missingId;
      }

      id = R.id.pause_btn;
      ImageView pauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (pauseBtn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be a LinearLayout;
      // otherwise this throws ClassCastException even though all four children were found.
      return new EditorAudioRecordView2Binding((LinearLayout) rootView, editorAudioRecordButton,
          editorAudioRecordDuration2, editorAudioRecorderWaveView2, pauseBtn);
    }
    // Resolves the failed numeric id to its resource name so the exception message identifies the
    // view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
