/*
 * Binds the addnote_group_fragment_container layout, giving typed access to its FrameLayout slots,
 * the parent containers around them and the group preview bar with its button, caption and
 * horizontal list. Either inflate overload builds the tree and hands it to bind. bind casts the
 * root, then looks up each required child by id in a fixed order. The first lookup that returns
 * null stops the sequence and throws a NullPointerException naming that id. On success, all
 * references go to the private constructor and stay fixed for the life of the binding.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.HorizontalListView;

/**
 * Holds only final view references; a new tree needs a new binding from bind or inflate.
 */
public final class AddnoteGroupFragmentContainerBinding implements ViewBinding {
  /**
   * Returned by getRoot and getRoot_2, and the same object as activityRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a separate child: bind sets it from the root view itself, so it and rootView always refer
   * to the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout activityRoot;

  @NonNull
  public final FrameLayout addAudioNoteFragContainer;

  @NonNull
  public final FrameLayout addCheckNoteFragContainer;

  @NonNull
  public final FrameLayout addImgNoteFragContainer;

  @NonNull
  public final FrameLayout addNoteFragContainer;

  @NonNull
  public final FrameLayout addNoteFragParentContainer;

  /**
   * The one field typed as CoordinatorLayout, so its cast fails if the layout declares this id on
   * another view class.
   */
  @NonNull
  public final CoordinatorLayout addNoteFragmentParent;

  @NonNull
  public final RelativeLayout addNoteFragmentParentView;

  @NonNull
  public final RelativeLayout noteEditorGroupNotesPreviewBar;

  @NonNull
  public final LinearLayout noteEditorGroupNotesPreviewContainer;

  @NonNull
  public final CustomTextView noteEditorGroupPreviewButton;

  @NonNull
  public final CustomTextView noteEditorGroupPreviewCaption;

  /**
   * Typed as the app's own HorizontalListView; the cast in bind requires the layout to declare
   * that class for this id.
   */
  @NonNull
  public final HorizontalListView noteEditorGroupPreviewList;

  private AddnoteGroupFragmentContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityRoot, @NonNull FrameLayout addAudioNoteFragContainer,
      @NonNull FrameLayout addCheckNoteFragContainer, @NonNull FrameLayout addImgNoteFragContainer,
      @NonNull FrameLayout addNoteFragContainer, @NonNull FrameLayout addNoteFragParentContainer,
      @NonNull CoordinatorLayout addNoteFragmentParent,
      @NonNull RelativeLayout addNoteFragmentParentView,
      @NonNull RelativeLayout noteEditorGroupNotesPreviewBar,
      @NonNull LinearLayout noteEditorGroupNotesPreviewContainer,
      @NonNull CustomTextView noteEditorGroupPreviewButton,
      @NonNull CustomTextView noteEditorGroupPreviewCaption,
      @NonNull HorizontalListView noteEditorGroupPreviewList) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.addAudioNoteFragContainer = addAudioNoteFragContainer;
    this.addCheckNoteFragContainer = addCheckNoteFragContainer;
    this.addImgNoteFragContainer = addImgNoteFragContainer;
    this.addNoteFragContainer = addNoteFragContainer;
    this.addNoteFragParentContainer = addNoteFragParentContainer;
    this.addNoteFragmentParent = addNoteFragmentParent;
    this.addNoteFragmentParentView = addNoteFragmentParentView;
    this.noteEditorGroupNotesPreviewBar = noteEditorGroupNotesPreviewBar;
    this.noteEditorGroupNotesPreviewContainer = noteEditorGroupNotesPreviewContainer;
    this.noteEditorGroupPreviewButton = noteEditorGroupPreviewButton;
    this.noteEditorGroupPreviewCaption = noteEditorGroupPreviewCaption;
    this.noteEditorGroupPreviewList = noteEditorGroupPreviewList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public RelativeLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static AddnoteGroupFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddnoteGroupFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here means bind always receives the layout root, not the parent, even when the caller
    // asks to attach.
    View root = inflater.inflate(R.layout.addnote_group_fragment_container, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddnoteGroupFragmentContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break out of this block leaves id naming the failed lookup. For example, if only
    // note_editor_group_preview_button is missing, nine lookups succeed, and the tenth sets id and
    // breaks to the throw.
    missingId: {
      // Cast before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any missing-id error can be reported.
      RelativeLayout activityRoot = (RelativeLayout) rootView;

      id = R.id.add_audio_note_frag_container;
      FrameLayout addAudioNoteFragContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (addAudioNoteFragContainer == null) {
        break missingId;
      }

      id = R.id.add_check_note_frag_container;
      FrameLayout addCheckNoteFragContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (addCheckNoteFragContainer == null) {
        break missingId;
      }

      id = R.id.add_img_note_frag_container;
      FrameLayout addImgNoteFragContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (addImgNoteFragContainer == null) {
        break missingId;
      }

      id = R.id.add_note_frag_container;
      FrameLayout addNoteFragContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (addNoteFragContainer == null) {
        break missingId;
      }

      id = R.id.add_note_frag_parent_container;
      FrameLayout addNoteFragParentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (addNoteFragParentContainer == null) {
        break missingId;
      }

      id = R.id.add_note_fragment_parent;
      CoordinatorLayout addNoteFragmentParent = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (addNoteFragmentParent == null) {
        break missingId;
      }

      id = R.id.add_note_fragment_parent_view;
      RelativeLayout addNoteFragmentParentView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (addNoteFragmentParentView == null) {
        break missingId;
      }

      id = R.id.note_editor_group_notes_preview_bar;
      RelativeLayout noteEditorGroupNotesPreviewBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (noteEditorGroupNotesPreviewBar == null) {
        break missingId;
      }

      id = R.id.note_editor_group_notes_preview_container;
      LinearLayout noteEditorGroupNotesPreviewContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noteEditorGroupNotesPreviewContainer == null) {
        break missingId;
      }

      id = R.id.note_editor_group_preview_button;
      CustomTextView noteEditorGroupPreviewButton = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (noteEditorGroupPreviewButton == null) {
        break missingId;
      }

      id = R.id.note_editor_group_preview_caption;
      CustomTextView noteEditorGroupPreviewCaption = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (noteEditorGroupPreviewCaption == null) {
        break missingId;
      }

      id = R.id.note_editor_group_preview_list;
      HorizontalListView noteEditorGroupPreviewList = (HorizontalListView) ViewBindings.findChildViewById(rootView, id);
      if (noteEditorGroupPreviewList == null) {
        break missingId;
      }

      // The root is cast again here for the private rootView field; this is the same object
      // already held in activityRoot.
      return new AddnoteGroupFragmentContainerBinding((RelativeLayout) rootView, activityRoot,
          addAudioNoteFragContainer, addCheckNoteFragContainer, addImgNoteFragContainer,
          addNoteFragContainer, addNoteFragParentContainer, addNoteFragmentParent,
          addNoteFragmentParentView, noteEditorGroupNotesPreviewBar,
          noteEditorGroupNotesPreviewContainer, noteEditorGroupPreviewButton,
          noteEditorGroupPreviewCaption, noteEditorGroupPreviewList);
    }
    // Converts the numeric id into its package:type/entry name for the message; an id unknown to
    // these resources makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
