/*
 * Binds the note_card_move_copy layout to typed fields: a LinearLayout root holding one caption
 * and three CustomTextView buttons for cancel, copy and move. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up all four children by id and then builds the
 * holder, and getRoot returns that same root. If a child is absent, binding stops with a
 * NullPointerException that names it, so a caller gets either a fully filled binding or none.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class NoteCardMoveCopyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView notebookInfoCaption;

  @NonNull
  public final CustomTextView notecardInfoCancelBtn;

  @NonNull
  public final CustomTextView notecardInfoCopyBtn;

  @NonNull
  public final CustomTextView notecardInfoMoveBtn;

  private NoteCardMoveCopyBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView notebookInfoCaption, @NonNull CustomTextView notecardInfoCancelBtn,
      @NonNull CustomTextView notecardInfoCopyBtn, @NonNull CustomTextView notecardInfoMoveBtn) {
    this.rootView = rootView;
    this.notebookInfoCaption = notebookInfoCaption;
    this.notecardInfoCancelBtn = notecardInfoCancelBtn;
    this.notecardInfoCopyBtn = notecardInfoCopyBtn;
    this.notecardInfoMoveBtn = notecardInfoMoveBtn;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteCardMoveCopyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no layout params from a parent and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteCardMoveCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, not the parent; bind
    // therefore always receives the root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.note_card_move_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteCardMoveCopyBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.notebook_info_caption;
      CustomTextView notebookInfoCaption = ViewBindings.findChildViewById(rootView, id);
      if (notebookInfoCaption == null) {
        break missingId;
      }

      id = R.id.notecard_info_cancel_btn;
      CustomTextView notecardInfoCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (notecardInfoCancelBtn == null) {
        break missingId;
      }

      id = R.id.notecard_info_copy_btn;
      CustomTextView notecardInfoCopyBtn = ViewBindings.findChildViewById(rootView, id);
      if (notecardInfoCopyBtn == null) {
        break missingId;
      }

      id = R.id.notecard_info_move_btn;
      CustomTextView notecardInfoMoveBtn = ViewBindings.findChildViewById(rootView, id);
      if (notecardInfoMoveBtn == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires the inflated root to be a
      // LinearLayout, otherwise it throws ClassCastException.
      return new NoteCardMoveCopyBinding((LinearLayout) rootView, notebookInfoCaption,
          notecardInfoCancelBtn, notecardInfoCopyBtn, notecardInfoMoveBtn);
    }
    // Reached only through a break, so id still holds the id that failed; getResourceName turns it
    // into a package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
