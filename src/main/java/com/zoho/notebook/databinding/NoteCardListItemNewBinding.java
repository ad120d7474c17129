/*
 * Gives typed access to the root and eight named children of the note_card_list_item_new row,
 * where the root RelativeLayout doubles as noteListItem. inflate builds the layout, and bind
 * resolves the children by id in a fixed order. If a child cannot be found, bind throws a
 * NullPointerException naming the first missing one, so a layout change that drops or renames one
 * of these ids fails at bind time rather than on later use.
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
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class NoteCardListItemNewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view as noteListItem.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView noteCardBookIcon;

  @NonNull
  public final CustomTextView noteCardBookTitle;

  @NonNull
  public final CustomTextView noteCardCaption;

  @NonNull
  public final RelativeLayout noteCardContainer;

  @NonNull
  public final CustomTextView noteCardDateTime;

  @NonNull
  public final CustomTextView noteCardSeperator;

  @NonNull
  public final RelativeLayout noteListItem;

  @NonNull
  public final ImageView noteTypeImg;

  @NonNull
  public final FrameLayout noteTypeImgContainer;

  /**
   * Private, so instances come only from bind, which has already checked that each child is
   * non-null.
   */
  private NoteCardListItemNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView noteCardBookIcon, @NonNull CustomTextView noteCardBookTitle,
      @NonNull CustomTextView noteCardCaption, @NonNull RelativeLayout noteCardContainer,
      @NonNull CustomTextView noteCardDateTime, @NonNull CustomTextView noteCardSeperator,
      @NonNull RelativeLayout noteListItem, @NonNull ImageView noteTypeImg,
      @NonNull FrameLayout noteTypeImgContainer) {
    this.rootView = rootView;
    this.noteCardBookIcon = noteCardBookIcon;
    this.noteCardBookTitle = noteCardBookTitle;
    this.noteCardCaption = noteCardCaption;
    this.noteCardContainer = noteCardContainer;
    this.noteCardDateTime = noteCardDateTime;
    this.noteCardSeperator = noteCardSeperator;
    this.noteListItem = noteListItem;
    this.noteTypeImg = noteTypeImg;
    this.noteTypeImgContainer = noteTypeImgContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteCardListItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root's own layout attributes get no parent to resolve
    // against until the caller adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteCardListItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets it supply layout params; the view is added
    // separately. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.note_card_list_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteCardListItemNewBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Each lookup sets id before searching, so after any break id names the view that was missing.
    // Because lookups run in the order below, the first absent child is reported even when later
    // ones are absent too.
    missingId: {
      id = R.id.note_card_book_icon;
      // A null from any lookup breaks out to the error at the end of the method.
      ImageView noteCardBookIcon = ViewBindings.findChildViewById(rootView, id);
      if (noteCardBookIcon == null) {
        break missingId;
      }

      id = R.id.note_card_book_title;
      CustomTextView noteCardBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteCardBookTitle == null) {
        break missingId;
      }

      id = R.id.note_card_caption;
      CustomTextView noteCardCaption = ViewBindings.findChildViewById(rootView, id);
      if (noteCardCaption == null) {
        break missingId;
      }

      id = R.id.note_card_container;
      RelativeLayout noteCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteCardContainer == null) {
        break missingId;
      }

      id = R.id.note_card_date_time;
      CustomTextView noteCardDateTime = ViewBindings.findChildViewById(rootView, id);
      if (noteCardDateTime == null) {
        break missingId;
      }

      id = R.id.note_card_seperator;
      CustomTextView noteCardSeperator = ViewBindings.findChildViewById(rootView, id);
      if (noteCardSeperator == null) {
        break missingId;
      }

      // The root itself is the noteListItem view, so it is cast rather than looked up. A root that
      // is not a RelativeLayout throws ClassCastException here, after six children have already
      // been found.
      RelativeLayout noteListItem = (RelativeLayout) rootView;

      id = R.id.note_type_img;
      ImageView noteTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (noteTypeImg == null) {
        break missingId;
      }

      id = R.id.note_type_img_container;
      FrameLayout noteTypeImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteTypeImgContainer == null) {
        break missingId;
      }

      // rootView and noteListItem are the same view, passed as two arguments.
      return new NoteCardListItemNewBinding((RelativeLayout) rootView, noteCardBookIcon,
          noteCardBookTitle, noteCardCaption, noteCardContainer, noteCardDateTime,
          noteCardSeperator, noteListItem, noteTypeImg, noteTypeImgContainer);
    }
    // getResourceName turns the numeric id into its resource name for the message; it throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
