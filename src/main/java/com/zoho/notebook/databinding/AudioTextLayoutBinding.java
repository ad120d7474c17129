/*
 * Gives typed access to the views of the audio transcript layout: the transcript text in its
 * scroll view, the generate button and in-progress views, the locked overlay, a premium snackbar
 * view and the title bar. inflate builds the tree from the layout resource, optionally attaches
 * it, and hands the root to bind; bind can also be called on an already inflated root. bind
 * resolves each child by id in a fixed order, binds the included title bar as a ToolBarBinding,
 * reuses the root itself as parentLayout, and throws at the first absent view.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomMaterialButton;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

/**
 * Instances come only from bind because the constructor is private, so every field is already
 * checked as non-null when an instance is seen.
 */
public final class AudioTextLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView audioContent;

  @NonNull
  public final RelativeLayout audioContentParentLayout;

  @NonNull
  public final CustomTextView detailsTxt;

  @NonNull
  public final CustomMaterialButton generateBtn;

  @NonNull
  public final CustomTextView generatingTxt;

  @NonNull
  public final CustomTextView idTapToUnlockView;

  @NonNull
  public final ImageView lockedView;

  @NonNull
  public final RelativeLayout lockedViewContainer;

  /**
   * This is the root view itself rather than a separate child, so parentLayout and getRoot return
   * the same object.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Kept as a plain View because that is the type the binding stores for this id, so callers
   * wanting a narrower type must cast it themselves.
   */
  @NonNull
  public final View snackbarAudioPremium;

  @NonNull
  public final ScrollView svAudioContent;

  /**
   * A nested binding for the included title bar; its child views are reached through it, not
   * through fields here.
   */
  @NonNull
  public final ToolBarBinding toolBarLayout;

  @NonNull
  public final RelativeLayout transcriptInprogressLayout;

  private AudioTextLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView audioContent, @NonNull RelativeLayout audioContentParentLayout,
      @NonNull CustomTextView detailsTxt, @NonNull CustomMaterialButton generateBtn,
      @NonNull CustomTextView generatingTxt, @NonNull CustomTextView idTapToUnlockView,
      @NonNull ImageView lockedView, @NonNull RelativeLayout lockedViewContainer,
      @NonNull RelativeLayout parentLayout, @NonNull ProgressBar progressBar,
      @NonNull View snackbarAudioPremium, @NonNull ScrollView svAudioContent,
      @NonNull ToolBarBinding toolBarLayout,
      @NonNull RelativeLayout transcriptInprogressLayout) {
    this.rootView = rootView;
    this.audioContent = audioContent;
    this.audioContentParentLayout = audioContentParentLayout;
    this.detailsTxt = detailsTxt;
    this.generateBtn = generateBtn;
    this.generatingTxt = generatingTxt;
    this.idTapToUnlockView = idTapToUnlockView;
    this.lockedView = lockedView;
    this.lockedViewContainer = lockedViewContainer;
    this.parentLayout = parentLayout;
    this.progressBar = progressBar;
    this.snackbarAudioPremium = snackbarAudioPremium;
    this.svAudioContent = svAudioContent;
    this.toolBarLayout = toolBarLayout;
    this.transcriptInprogressLayout = transcriptInprogressLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root that bind expects; with true it
    // would return the parent instead.
    View root = inflater.inflate(R.layout.audio_text_layout, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and then a null parent makes this call throw a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioTextLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id holding that lookup's id, so the
    // code after the block can name the missing view.
    missingId: {
      id = R.id.audio_content;
      CustomTextView audioContent = ViewBindings.findChildViewById(rootView, id);
      if (audioContent == null) {
        break missingId;
      }

      id = R.id.audio_content_parent_layout;
      RelativeLayout audioContentParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioContentParentLayout == null) {
        break missingId;
      }

      id = R.id.details_txt;
      CustomTextView detailsTxt = ViewBindings.findChildViewById(rootView, id);
      if (detailsTxt == null) {
        break missingId;
      }

      id = R.id.generate_btn;
      CustomMaterialButton generateBtn = ViewBindings.findChildViewById(rootView, id);
      if (generateBtn == null) {
        break missingId;
      }

      id = R.id.generating_txt;
      CustomTextView generatingTxt = ViewBindings.findChildViewById(rootView, id);
      if (generatingTxt == null) {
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

      // No lookup is needed because the root is the layout's parent view, so this step can never
      // fail; the cast still throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.snackbar_audio_premium;
      View snackbarAudioPremium = ViewBindings.findChildViewById(rootView, id);
      if (snackbarAudioPremium == null) {
        break missingId;
      }

      id = R.id.sv_audio_content;
      ScrollView svAudioContent = ViewBindings.findChildViewById(rootView, id);
      if (svAudioContent == null) {
        break missingId;
      }

      id = R.id.tool_bar_layout;
      // Found first as a plain View so a missing title bar is caught by the usual null check
      // before the nested binding is built from it.
      View toolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLayout == null) {
        break missingId;
      }
      // Built right after the title bar is found and before the remaining lookup, so it runs only
      // when the title bar view exists.
      ToolBarBinding binding_toolBarLayout = ToolBarBinding.bind(toolBarLayout);

      id = R.id.transcript_inprogress_layout;
      RelativeLayout transcriptInprogressLayout = ViewBindings.findChildViewById(rootView, id);
      if (transcriptInprogressLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; parentLayout and the cast root passed here are
      // the same view.
      return new AudioTextLayoutBinding((RelativeLayout) rootView, audioContent,
          audioContentParentLayout, detailsTxt, generateBtn, generatingTxt, idTapToUnlockView,
          lockedView, lockedViewContainer, parentLayout, progressBar, snackbarAudioPremium,
          svAudioContent, binding_toolBarLayout, transcriptInprogressLayout);
    }
    // With lookups in alphabetical id order, only the first missing view is reported: if
    // progress_bar and tool_bar_layout are both absent, the message names progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
