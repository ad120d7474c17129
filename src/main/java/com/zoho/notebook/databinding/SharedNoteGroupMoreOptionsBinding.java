/*
 * Binds the shared_note_group_more_options layout: a FrameLayout root wrapping a more-options
 * panel with rows for editing the note group title, sharing and deleting, and an add-note image
 * button. bind resolves the child views one by one in a fixed order and stores them in final
 * fields; the inflate overloads only build the tree first and then call bind. The root itself
 * doubles as moreOptionsLayout. Any child missing from the tree aborts binding with a
 * NullPointerException whose message names the first missing resource.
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

public final class SharedNoteGroupMoreOptionsBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout editNoteGroupTitleBtn;

  /**
   * Same object as rootView and getRoot, since bind fills both from the single view it receives.
   */
  @NonNull
  public final FrameLayout moreOptionsLayout;

  @NonNull
  public final LinearLayout moreOptionsView;

  @NonNull
  public final ImageButton noteGroupAddNoteImage;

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
  public final LinearLayout shareNoteGroupBtn;

  @NonNull
  public final CustomTextView shareTitle;

  /**
   * Private, so instances come only from inflate or bind, which pass it views that were all found.
   */
  private SharedNoteGroupMoreOptionsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout editNoteGroupTitleBtn, @NonNull FrameLayout moreOptionsLayout,
      @NonNull LinearLayout moreOptionsView, @NonNull ImageButton noteGroupAddNoteImage,
      @NonNull LinearLayout noteGroupDeleteBtn, @NonNull ImageButton noteGroupDeleteImage,
      @NonNull CustomTextView noteGroupDeleteText, @NonNull CustomTextView noteGroupEditTitle,
      @NonNull LinearLayout noteGroupMoreOptions, @NonNull LinearLayout shareNoteGroupBtn,
      @NonNull CustomTextView shareTitle) {
    this.rootView = rootView;
    this.editNoteGroupTitleBtn = editNoteGroupTitleBtn;
    this.moreOptionsLayout = moreOptionsLayout;
    this.moreOptionsView = moreOptionsView;
    this.noteGroupAddNoteImage = noteGroupAddNoteImage;
    this.noteGroupDeleteBtn = noteGroupDeleteBtn;
    this.noteGroupDeleteImage = noteGroupDeleteImage;
    this.noteGroupDeleteText = noteGroupDeleteText;
    this.noteGroupEditTitle = noteGroupEditTitle;
    this.noteGroupMoreOptions = noteGroupMoreOptions;
    this.shareNoteGroupBtn = shareNoteGroupBtn;
    this.shareTitle = shareTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedNoteGroupMoreOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and attachToParent false, so the root is
    // created detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedNoteGroupMoreOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The result is the layout's own root, not parent, because attaching is left to the explicit
    // addView below. With attachToParent true and parent null, that addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.shared_note_group_more_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedNoteGroupMoreOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so a break leaves it on the missing view. For example, if
    // note_group_delete_text is absent, id still equals R.id.note_group_delete_text when the block
    // is left, and the message reports that name.
    missingId: {
      id = R.id.edit_note_group_title_btn;
      LinearLayout editNoteGroupTitleBtn = ViewBindings.findChildViewById(rootView, id);
      if (editNoteGroupTitleBtn == null) {
        break missingId;
      }

      // Taken from rootView by cast rather than by lookup, and placed between lookups. If the root
      // is not a FrameLayout, the cast throws ClassCastException before any later child is
      // searched.
      FrameLayout moreOptionsLayout = (FrameLayout) rootView;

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
      LinearLayout noteGroupMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (noteGroupMoreOptions == null) {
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

      return new SharedNoteGroupMoreOptionsBinding((FrameLayout) rootView, editNoteGroupTitleBtn,
          moreOptionsLayout, moreOptionsView, noteGroupAddNoteImage, noteGroupDeleteBtn,
          noteGroupDeleteImage, noteGroupDeleteText, noteGroupEditTitle, noteGroupMoreOptions,
          shareNoteGroupBtn, shareTitle);
    }
    // Converts the numeric id into its full resource name so the exception text identifies the
    // missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
