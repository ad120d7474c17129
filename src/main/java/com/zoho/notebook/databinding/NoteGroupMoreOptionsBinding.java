/*
 * Binds the note_group_more_options layout, whose root is a FrameLayout, to 27 typed fields as an
 * androidx ViewBinding. Twenty-six of those fields are descendants that bind finds by id.
 * moreOptionsLayout is the root itself, so it and getRoot return the same object. Both inflate
 * overloads feed bind, which fills the fields in constructor order and throws on the first id it
 * cannot find. Instances hold only final view references and share no other state.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class NoteGroupMoreOptionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Ten fields are LinearLayouts, seven are ImageButtons and nine are CustomTextViews, each looked
   * up once in bind. Nothing in this class reads or changes them after construction.
   */
  @NonNull
  public final LinearLayout addToCalendarBtn;

  @NonNull
  public final ImageButton addToCalendarImage;

  @NonNull
  public final CustomTextView addToCalendarTitle;

  @NonNull
  public final LinearLayout editNoteGroupTitleBtn;

  @NonNull
  public final CustomTextView groupTitle;

  /**
   * Not a separate child: bind assigns the root view to it, so detaching or restyling one means
   * doing so to the other.
   */
  @NonNull
  public final FrameLayout moreOptionsLayout;

  /**
   * This and noteGroupMoreOptions are both LinearLayouts but come from different ids, and bind
   * requires both to be present.
   */
  @NonNull
  public final LinearLayout moreOptionsView;

  @NonNull
  public final ImageButton noteGroupAddNoteImage;

  @NonNull
  public final LinearLayout noteGroupCancelBtn;

  @NonNull
  public final CustomTextView noteGroupCancelText;

  @NonNull
  public final LinearLayout noteGroupCopyBtn;

  @NonNull
  public final ImageButton noteGroupCopyImage;

  @NonNull
  public final CustomTextView noteGroupCopyText;

  @NonNull
  public final LinearLayout noteGroupDeleteBtn;

  @NonNull
  public final ImageButton noteGroupDeleteImage;

  @NonNull
  public final CustomTextView noteGroupDeleteText;

  @NonNull
  public final CustomTextView noteGroupEditTitle;

  @NonNull
  public final LinearLayout noteGroupMoreOptions;

  @NonNull
  public final LinearLayout noteGroupMoveBtn;

  @NonNull
  public final ImageButton noteGroupMoveImage;

  @NonNull
  public final CustomTextView noteGroupMoveText;

  @NonNull
  public final ImageButton noteGroupShareImage;

  @NonNull
  public final LinearLayout noteGroupUngroupBtn;

  @NonNull
  public final ImageButton noteGroupUngroupImage;

  @NonNull
  public final CustomTextView noteGroupUngroupText;

  @NonNull
  public final LinearLayout shareNoteGroupBtn;

  @NonNull
  public final CustomTextView shareTitle;

  /**
   * Private and reached only from bind after all 26 lookups succeed, so no field is null.
   * moreOptionsLayout arrives as the same object as rootView.
   */
  private NoteGroupMoreOptionsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout addToCalendarBtn, @NonNull ImageButton addToCalendarImage,
      @NonNull CustomTextView addToCalendarTitle, @NonNull LinearLayout editNoteGroupTitleBtn,
      @NonNull CustomTextView groupTitle, @NonNull FrameLayout moreOptionsLayout,
      @NonNull LinearLayout moreOptionsView, @NonNull ImageButton noteGroupAddNoteImage,
      @NonNull LinearLayout noteGroupCancelBtn, @NonNull CustomTextView noteGroupCancelText,
      @NonNull LinearLayout noteGroupCopyBtn, @NonNull ImageButton noteGroupCopyImage,
      @NonNull CustomTextView noteGroupCopyText, @NonNull LinearLayout noteGroupDeleteBtn,
      @NonNull ImageButton noteGroupDeleteImage, @NonNull CustomTextView noteGroupDeleteText,
      @NonNull CustomTextView noteGroupEditTitle, @NonNull LinearLayout noteGroupMoreOptions,
      @NonNull LinearLayout noteGroupMoveBtn, @NonNull ImageButton noteGroupMoveImage,
      @NonNull CustomTextView noteGroupMoveText, @NonNull ImageButton noteGroupShareImage,
      @NonNull LinearLayout noteGroupUngroupBtn, @NonNull ImageButton noteGroupUngroupImage,
      @NonNull CustomTextView noteGroupUngroupText, @NonNull LinearLayout shareNoteGroupBtn,
      @NonNull CustomTextView shareTitle) {
    this.rootView = rootView;
    this.addToCalendarBtn = addToCalendarBtn;
    this.addToCalendarImage = addToCalendarImage;
    this.addToCalendarTitle = addToCalendarTitle;
    this.editNoteGroupTitleBtn = editNoteGroupTitleBtn;
    this.groupTitle = groupTitle;
    this.moreOptionsLayout = moreOptionsLayout;
    this.moreOptionsView = moreOptionsView;
    this.noteGroupAddNoteImage = noteGroupAddNoteImage;
    this.noteGroupCancelBtn = noteGroupCancelBtn;
    this.noteGroupCancelText = noteGroupCancelText;
    this.noteGroupCopyBtn = noteGroupCopyBtn;
    this.noteGroupCopyImage = noteGroupCopyImage;
    this.noteGroupCopyText = noteGroupCopyText;
    this.noteGroupDeleteBtn = noteGroupDeleteBtn;
    this.noteGroupDeleteImage = noteGroupDeleteImage;
    this.noteGroupDeleteText = noteGroupDeleteText;
    this.noteGroupEditTitle = noteGroupEditTitle;
    this.noteGroupMoreOptions = noteGroupMoreOptions;
    this.noteGroupMoveBtn = noteGroupMoveBtn;
    this.noteGroupMoveImage = noteGroupMoveImage;
    this.noteGroupMoveText = noteGroupMoveText;
    this.noteGroupShareImage = noteGroupShareImage;
    this.noteGroupUngroupBtn = noteGroupUngroupBtn;
    this.noteGroupUngroupImage = noteGroupUngroupImage;
    this.noteGroupUngroupText = noteGroupUngroupText;
    this.shareNoteGroupBtn = shareNoteGroupBtn;
    this.shareTitle = shareTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root, which callers attach or use directly when they inflated with
    // no parent.
    return rootView;
  }

  @NonNull
  public static NoteGroupMoreOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteGroupMoreOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attachment happens below
    // through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.note_group_more_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a freshly inflated layout is checked the same way as one
    // passed straight to bind.
    return bind(root);
  }

  @NonNull
  public static NoteGroupMoreOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: any miss jumps to the throw after it with id naming the failed lookup. Only a
    // full run reaches the constructor call.
    missingId: {
      // Lookups follow constructor order, so the first missing id in that order is the one
      // reported, and later ids are not checked at all.
      id = R.id.add_to_calendar_btn;
      LinearLayout addToCalendarBtn = ViewBindings.findChildViewById(rootView, id);
      if (addToCalendarBtn == null) {
        break missingId;
      }

      id = R.id.add_to_calendar_image;
      ImageButton addToCalendarImage = ViewBindings.findChildViewById(rootView, id);
      if (addToCalendarImage == null) {
        break missingId;
      }

      id = R.id.add_to_calendar_title;
      CustomTextView addToCalendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (addToCalendarTitle == null) {
        break missingId;
      }

      id = R.id.edit_note_group_title_btn;
      LinearLayout editNoteGroupTitleBtn = ViewBindings.findChildViewById(rootView, id);
      if (editNoteGroupTitleBtn == null) {
        break missingId;
      }

      id = R.id.group_title;
      CustomTextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      // Taken directly from the root with no lookup, because findChildViewById skips the view it
      // is given and could not return the root. id is not updated here, so a root that is not a
      // FrameLayout fails with ClassCastException instead of a missing-view message.
      FrameLayout moreOptionsLayout = (FrameLayout) rootView;

      // id is reassigned before this lookup, so a miss here reports more_options_view, not the
      // previous group_title.
      id = R.id.more_options_view;
      LinearLayout moreOptionsView = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsView == null) {
        break missingId;
      }

      id = R.id.note_group_add_note_image;
      ImageButton noteGroupAddNoteImage = ViewBindings.findChildViewById(rootView, id);
      if (noteGroupAddNoteImage == null) {
        break missingId;
      }

      id = R.id.note_group_cancel_btn;
      LinearLayout noteGroupCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (noteGroupCancelBtn == null) {
        break missingId;
      }

      id = R.id.note_group_cancel_text;
      CustomTextView noteGroupCancelText = ViewBindings.findChildViewById(rootView, id);
      if (noteGroupCancelText == null) {
        break missingId;
      }

      id = R.id.note_group_copy_btn;
      LinearLayout noteGroupCopyBtn = ViewBindings.findChildViewById(rootView, id);
      if (noteGroupCopyBtn == null) {
        break missingId;
      }

      id = R.id.note_group_copy_image;
      ImageButton noteGroupCopyImage = ViewBindings.findChildViewById(rootView, id);
      if (noteGroupCopyImage == null) {
        break missingId;
      }

      id = R.id.note_group_copy_text;
      CustomTextView noteGroupCopyText = ViewBindings.findChildViewById(rootView, id);
      if (noteGroupCopyText == null) {
        break missingId;
      }

      id = R.id.note_group_delete_btn;
      LinearLayout noteGroupDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (noteGroupDeleteBtn == null) {
        break missingId;
      }

      id = R.id.note_group_delete_image;
      ImageButton noteGroupDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (noteGroupDeleteImage == null) {
        break missingId;
      }

      id = R.id.note_group_delete_text;
      CustomTextView noteGroupDeleteText = ViewBindings.findChildViewById(rootView, id);
      if (noteGroupDeleteText == null) {
        break missingId;
      }

      id = R.id.note_group_edit_title;
      CustomTextView noteGroupEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteGroupEditTitle == null) {
        break missingId;
      }

      id = R.id.note_group_more_options;
      // If an id occurs more than once under the root, findChildViewById returns the first match
      // in child order and the rest are not bound.
      LinearLayout noteGroupMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (noteGroupMoreOptions == null) {
        break missingId;
      }

      id = R.id.note_group_move_btn;
      LinearLayout noteGroupMoveBtn = ViewBindings.findChildViewById(rootView, id);
      if (noteGroupMoveBtn == null) {
        break missingId;
      }

      id = R.id.note_group_move_image;
      ImageButton noteGroupMoveImage = ViewBindings.findChildViewById(rootView, id);
      if (noteGroupMoveImage == null) {
        break missingId;
      }

      id = R.id.note_group_move_text;
      CustomTextView noteGroupMoveText = ViewBindings.findChildViewById(rootView, id);
      if (noteGroupMoveText == null) {
        break missingId;
      }

      id = R.id.note_group_share_image;
      ImageButton noteGroupShareImage = ViewBindings.findChildViewById(rootView, id);
      if (noteGroupShareImage == null) {
        break missingId;
      }

      id = R.id.note_group_ungroup_btn;
      LinearLayout noteGroupUngroupBtn = ViewBindings.findChildViewById(rootView, id);
      if (noteGroupUngroupBtn == null) {
        break missingId;
      }

      id = R.id.note_group_ungroup_image;
      ImageButton noteGroupUngroupImage = ViewBindings.findChildViewById(rootView, id);
      if (noteGroupUngroupImage == null) {
        break missingId;
      }

      id = R.id.note_group_ungroup_text;
      CustomTextView noteGroupUngroupText = ViewBindings.findChildViewById(rootView, id);
      if (noteGroupUngroupText == null) {
        break missingId;
      }

      id = R.id.share_note_group_btn;
      LinearLayout shareNoteGroupBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareNoteGroupBtn == null) {
        break missingId;
      }

      id = R.id.share_title;
      CustomTextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      // Arguments must stay in the same order as the constructor parameters, since many share a
      // type. Swapping two LinearLayouts or two CustomTextViews would compile but bind the wrong
      // views.
      return new NoteGroupMoreOptionsBinding((FrameLayout) rootView, addToCalendarBtn,
          addToCalendarImage, addToCalendarTitle, editNoteGroupTitleBtn, groupTitle,
          moreOptionsLayout, moreOptionsView, noteGroupAddNoteImage, noteGroupCancelBtn,
          noteGroupCancelText, noteGroupCopyBtn, noteGroupCopyImage, noteGroupCopyText,
          noteGroupDeleteBtn, noteGroupDeleteImage, noteGroupDeleteText, noteGroupEditTitle,
          noteGroupMoreOptions, noteGroupMoveBtn, noteGroupMoveImage, noteGroupMoveText,
          noteGroupShareImage, noteGroupUngroupBtn, noteGroupUngroupImage, noteGroupUngroupText,
          shareNoteGroupBtn, shareTitle);
    }
    // Example: if note_group_copy_btn is missing, the nine lookups before it succeed and the tenth
    // breaks out. The message then names id/note_group_copy_btn, and later ids such as share_title
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is not caught here and reaches the caller of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
