/*
 * Holds typed references to every view in the file card fragment layout, so callers reach widgets
 * through fields instead of repeated id lookups. Both inflate overloads end in bind, which looks
 * up each required id under the root, wraps the included toolbar in its own binding, and passes
 * everything to the private constructor in one call. All fields are final and set once, so an
 * instance stays tied to the view tree it was built from. A layout that lacks any required id
 * never yields an instance, because bind throws instead.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.imagecard.GifImageView;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.AudioPlayerWaveView;

import uk.co.senab.photoview.PhotoView;

/**
 * Instances exist only through bind, because the constructor is private, so every public field is
 * a non-null view from the same tree whose root getRoot returns.
 */
public final class FileCardFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot so the ViewBinding contract returns the concrete
   * RelativeLayout type rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView audioDuration;

  @NonNull
  public final LinearLayout audioLinearLayout;

  @NonNull
  public final ImageView audioPlayerButton;

  @NonNull
  public final CustomTextView audioTotalDuration;

  @NonNull
  public final AudioPlayerWaveView editorAudioPlayerWaveView;

  /**
   * Unlike the other fields this holds a binding, not a view; the toolbar's own widgets are
   * reached through its fields.
   */
  @NonNull
  public final ToolBarBinding fileCardToolbar;

  @NonNull
  public final CustomTextView fileName;

  @NonNull
  public final CustomTextView fileSize;

  @NonNull
  public final ImageView fileTypeIcon;

  @NonNull
  public final FrameLayout fileVersionsContainer;

  @NonNull
  public final GifImageView gifView;

  @NonNull
  public final CustomTextView idTapToUnlockView;

  @NonNull
  public final PhotoView imageFile;

  @NonNull
  public final ImageView lockedView;

  @NonNull
  public final RelativeLayout lockedViewContainer;

  @NonNull
  public final RelativeLayout noteRootContainer;

  @NonNull
  public final LinearLayout othersLinearLayout;

  @NonNull
  public final CustomTextView pageNumber;

  @NonNull
  public final WebView pdfView;

  @NonNull
  public final CustomTextView pipTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final CustomTextView tapToView;

  @NonNull
  public final RelativeLayout waveContainer;

  /**
   * Stores the references as given, with no checks, because bind has already proved each one
   * non-null; a new field needs a matching lookup in bind.
   */
  private FileCardFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView audioDuration, @NonNull LinearLayout audioLinearLayout,
      @NonNull ImageView audioPlayerButton, @NonNull CustomTextView audioTotalDuration,
      @NonNull AudioPlayerWaveView editorAudioPlayerWaveView, @NonNull ToolBarBinding fileCardToolbar,
      @NonNull CustomTextView fileName, @NonNull CustomTextView fileSize,
      @NonNull ImageView fileTypeIcon, @NonNull FrameLayout fileVersionsContainer,
      @NonNull GifImageView gifView, @NonNull CustomTextView idTapToUnlockView,
      @NonNull PhotoView imageFile, @NonNull ImageView lockedView,
      @NonNull RelativeLayout lockedViewContainer, @NonNull RelativeLayout noteRootContainer,
      @NonNull LinearLayout othersLinearLayout, @NonNull CustomTextView pageNumber,
      @NonNull WebView pdfView, @NonNull CustomTextView pipTitle, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout progressContainer, @NonNull CustomTextView tapToView,
      @NonNull RelativeLayout waveContainer) {
    this.rootView = rootView;
    this.audioDuration = audioDuration;
    this.audioLinearLayout = audioLinearLayout;
    this.audioPlayerButton = audioPlayerButton;
    this.audioTotalDuration = audioTotalDuration;
    this.editorAudioPlayerWaveView = editorAudioPlayerWaveView;
    this.fileCardToolbar = fileCardToolbar;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.fileTypeIcon = fileTypeIcon;
    this.fileVersionsContainer = fileVersionsContainer;
    this.gifView = gifView;
    this.idTapToUnlockView = idTapToUnlockView;
    this.imageFile = imageFile;
    this.lockedView = lockedView;
    this.lockedViewContainer = lockedViewContainer;
    this.noteRootContainer = noteRootContainer;
    this.othersLinearLayout = othersLinearLayout;
    this.pageNumber = pageNumber;
    this.pdfView = pdfView;
    this.pipTitle = pipTitle;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.tapToView = tapToView;
    this.waveContainer = waveContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not resolved against
   * any container; use the three-argument form when a parent is known.
   */
  @NonNull
  public static FileCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only borrows parent for layout parameters
    // and returns the inflated root rather than the parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.file_card_fragment, parent, false);
    // A true flag needs a non-null parent, since with null the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a view already inflated from this layout without inflating again, and succeeds only if
   * every id below is found under rootView and rootView is a RelativeLayout.
   */
  @NonNull
  public static FileCardFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // The labeled block lets any failed lookup break straight to the error path with id still
    // holding the id that was not found; only a full pass reaches the return inside the block.
    missingId: {
      // Setting id before each lookup keeps the error message accurate: on break, id names the
      // absent view, not the last one found.
      id = R.id.audio_duration;
      // findChildViewById returns null when nothing under rootView carries the id; its generic
      // result is cast to the declared type on assignment, so a view of another class under this
      // id throws ClassCastException instead.
      CustomTextView audioDuration = ViewBindings.findChildViewById(rootView, id);
      if (audioDuration == null) {
        break missingId;
      }

      id = R.id.audio_linear_layout;
      LinearLayout audioLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioLinearLayout == null) {
        break missingId;
      }

      id = R.id.audio_player_button;
      ImageView audioPlayerButton = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerButton == null) {
        break missingId;
      }

      id = R.id.audio_total_duration;
      CustomTextView audioTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (audioTotalDuration == null) {
        break missingId;
      }

      id = R.id.editor_audio_player_wave_view;
      AudioPlayerWaveView editorAudioPlayerWaveView = ViewBindings.findChildViewById(rootView, id);
      if (editorAudioPlayerWaveView == null) {
        break missingId;
      }

      id = R.id.fileCardToolbar;
      // The included toolbar is fetched as a plain View because only its sub-binding needs its
      // concrete type.
      View fileCardToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fileCardToolbar == null) {
        break missingId;
      }
      // Built only after the include is known to exist, and before the remaining views of this
      // layout are checked.
      ToolBarBinding binding_fileCardToolbar = ToolBarBinding.bind(fileCardToolbar);

      id = R.id.file_name;
      CustomTextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.file_size;
      CustomTextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.file_type_icon;
      ImageView fileTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileTypeIcon == null) {
        break missingId;
      }

      id = R.id.file_versions_container;
      FrameLayout fileVersionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fileVersionsContainer == null) {
        break missingId;
      }

      id = R.id.gif_view;
      GifImageView gifView = ViewBindings.findChildViewById(rootView, id);
      if (gifView == null) {
        break missingId;
      }

      id = R.id.id_tap_to_unlock_view;
      CustomTextView idTapToUnlockView = ViewBindings.findChildViewById(rootView, id);
      if (idTapToUnlockView == null) {
        break missingId;
      }

      id = R.id.image_file;
      PhotoView imageFile = ViewBindings.findChildViewById(rootView, id);
      if (imageFile == null) {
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

      id = R.id.others_linear_layout;
      LinearLayout othersLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (othersLinearLayout == null) {
        break missingId;
      }

      id = R.id.pageNumber;
      CustomTextView pageNumber = ViewBindings.findChildViewById(rootView, id);
      if (pageNumber == null) {
        break missingId;
      }

      id = R.id.pdfView;
      WebView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.pip_title;
      CustomTextView pipTitle = ViewBindings.findChildViewById(rootView, id);
      if (pipTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_container;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.tap_to_view;
      CustomTextView tapToView = ViewBindings.findChildViewById(rootView, id);
      if (tapToView == null) {
        break missingId;
      }

      id = R.id.wave_container;
      RelativeLayout waveContainer = ViewBindings.findChildViewById(rootView, id);
      if (waveContainer == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so with a wrong root type every lookup still runs
      // and the failure is a ClassCastException here rather than a missing-id error.
      return new FileCardFragmentBinding((RelativeLayout) rootView, audioDuration,
          audioLinearLayout, audioPlayerButton, audioTotalDuration, editorAudioPlayerWaveView,
          binding_fileCardToolbar, fileName, fileSize, fileTypeIcon, fileVersionsContainer, gifView,
          idTapToUnlockView, imageFile, lockedView, lockedViewContainer, noteRootContainer,
          othersLinearLayout, pageNumber, pdfView, pipTitle, progressBar, progressContainer,
          tapToView, waveContainer);
    }
    // getResourceName turns the int id into a name of the form package:id/entry; for example, if
    // audio_linear_layout were absent while audio_duration was present, id would hold
    // R.id.audio_linear_layout and the message would end in id/audio_linear_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
