/*
 * Gives typed access to the views of the note_board_more_options layout, whose root must be a
 * FrameLayout. The inflate overloads build that tree and pass its root to bind. bind looks up
 * fifteen children by ID (six LinearLayouts, five CustomTextViews and four ImageButtons) and
 * builds the binding only when every one is found. The first ID that cannot be found stops the
 * lookup and is named in a NullPointerException. The root is stored twice, as rootView and as
 * moreOptionsLayout, so getRoot and that field return the same view.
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

/**
 * Built only by bind through the private constructor; every view field is final and non-null once
 * the binding exists.
 */
public final class NoteBoardMoreOptionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton boardInfoImage;

  @NonNull
  public final CustomTextView boardInfoText;

  @NonNull
  public final CustomTextView boardTitle;

  @NonNull
  public final LinearLayout favoriteNoteBoardBtn;

  @NonNull
  public final CustomTextView favoriteTitle;

  @NonNull
  public final LinearLayout infoBoardBtn;

  /**
   * Not found by ID: bind fills it with the root, so it is the same view that getRoot returns.
   */
  @NonNull
  public final FrameLayout moreOptionsLayout;

  /**
   * Separate from noteBoardMoreOptions: each comes from its own ID (more_options_view versus
   * note_board_more_options), so the two are resolved independently and can be different views.
   */
  @NonNull
  public final LinearLayout moreOptionsView;

  @NonNull
  public final LinearLayout noteBoardDeleteBtn;

  @NonNull
  public final ImageButton noteBoardDeleteImage;

  @NonNull
  public final CustomTextView noteBoardDeleteText;

  @NonNull
  public final ImageButton noteBoardFavoriteImage;

  @NonNull
  public final LinearLayout noteBoardMoreOptions;

  @NonNull
  public final ImageButton noteBoardShareImage;

  @NonNull
  public final CustomTextView noteBoardShareTitle;

  @NonNull
  public final LinearLayout shareNoteBoardBtn;

  /**
   * Parameter order must match the call in bind exactly; several neighbours share a type, so
   * swapping two LinearLayouts or two CustomTextViews would still compile.
   */
  private NoteBoardMoreOptionsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton boardInfoImage, @NonNull CustomTextView boardInfoText,
      @NonNull CustomTextView boardTitle, @NonNull LinearLayout favoriteNoteBoardBtn,
      @NonNull CustomTextView favoriteTitle, @NonNull LinearLayout infoBoardBtn,
      @NonNull FrameLayout moreOptionsLayout, @NonNull LinearLayout moreOptionsView,
      @NonNull LinearLayout noteBoardDeleteBtn, @NonNull ImageButton noteBoardDeleteImage,
      @NonNull CustomTextView noteBoardDeleteText, @NonNull ImageButton noteBoardFavoriteImage,
      @NonNull LinearLayout noteBoardMoreOptions, @NonNull ImageButton noteBoardShareImage,
      @NonNull CustomTextView noteBoardShareTitle, @NonNull LinearLayout shareNoteBoardBtn) {
    this.rootView = rootView;
    this.boardInfoImage = boardInfoImage;
    this.boardInfoText = boardInfoText;
    this.boardTitle = boardTitle;
    this.favoriteNoteBoardBtn = favoriteNoteBoardBtn;
    this.favoriteTitle = favoriteTitle;
    this.infoBoardBtn = infoBoardBtn;
    this.moreOptionsLayout = moreOptionsLayout;
    this.moreOptionsView = moreOptionsView;
    this.noteBoardDeleteBtn = noteBoardDeleteBtn;
    this.noteBoardDeleteImage = noteBoardDeleteImage;
    this.noteBoardDeleteText = noteBoardDeleteText;
    this.noteBoardFavoriteImage = noteBoardFavoriteImage;
    this.noteBoardMoreOptions = noteBoardMoreOptions;
    this.noteBoardShareImage = noteBoardShareImage;
    this.noteBoardShareTitle = noteBoardShareTitle;
    this.shareNoteBoardBtn = shareNoteBoardBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteBoardMoreOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteBoardMoreOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachToParent is applied below, so a true value with a
    // null parent throws.
    View root = inflater.inflate(R.layout.note_board_more_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteBoardMoreOptionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID ends the lookup
    // and is reported below.
    int id;
    missingId: {
      id = R.id.board_info_image;
      // Lookups follow the order in this method, so if several views are absent, the first one
      // listed is reported; for example, with both board_title and share_note_board_btn missing,
      // the message names board_title.
      ImageButton boardInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (boardInfoImage == null) {
        break missingId;
      }

      id = R.id.board_info_text;
      CustomTextView boardInfoText = ViewBindings.findChildViewById(rootView, id);
      if (boardInfoText == null) {
        break missingId;
      }

      id = R.id.board_title;
      CustomTextView boardTitle = ViewBindings.findChildViewById(rootView, id);
      if (boardTitle == null) {
        break missingId;
      }

      id = R.id.favorite_note_board_btn;
      LinearLayout favoriteNoteBoardBtn = ViewBindings.findChildViewById(rootView, id);
      if (favoriteNoteBoardBtn == null) {
        break missingId;
      }

      id = R.id.favorite_title;
      CustomTextView favoriteTitle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTitle == null) {
        break missingId;
      }

      id = R.id.info_board_btn;
      LinearLayout infoBoardBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoBoardBtn == null) {
        break missingId;
      }

      // This cast sits between lookups, so a missing ID earlier in the list is reported first. A
      // root of the wrong type throws ClassCastException before later IDs such as
      // more_options_view are checked.
      FrameLayout moreOptionsLayout = (FrameLayout) rootView;

      id = R.id.more_options_view;
      LinearLayout moreOptionsView = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsView == null) {
        break missingId;
      }

      id = R.id.note_board_delete_btn;
      LinearLayout noteBoardDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (noteBoardDeleteBtn == null) {
        break missingId;
      }

      id = R.id.note_board_delete_image;
      ImageButton noteBoardDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (noteBoardDeleteImage == null) {
        break missingId;
      }

      id = R.id.note_board_delete_text;
      CustomTextView noteBoardDeleteText = ViewBindings.findChildViewById(rootView, id);
      if (noteBoardDeleteText == null) {
        break missingId;
      }

      id = R.id.note_board_favorite_image;
      ImageButton noteBoardFavoriteImage = ViewBindings.findChildViewById(rootView, id);
      if (noteBoardFavoriteImage == null) {
        break missingId;
      }

      id = R.id.note_board_more_options;
      LinearLayout noteBoardMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (noteBoardMoreOptions == null) {
        break missingId;
      }

      id = R.id.note_board_share_image;
      ImageButton noteBoardShareImage = ViewBindings.findChildViewById(rootView, id);
      if (noteBoardShareImage == null) {
        break missingId;
      }

      id = R.id.note_board_share_title;
      CustomTextView noteBoardShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteBoardShareTitle == null) {
        break missingId;
      }

      id = R.id.share_note_board_btn;
      LinearLayout shareNoteBoardBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareNoteBoardBtn == null) {
        break missingId;
      }

      // Arguments line up with the constructor's order, with moreOptionsLayout (the root again) in
      // the eighth slot.
      return new NoteBoardMoreOptionsBinding((FrameLayout) rootView, boardInfoImage, boardInfoText,
          boardTitle, favoriteNoteBoardBtn, favoriteTitle, infoBoardBtn, moreOptionsLayout,
          moreOptionsView, noteBoardDeleteBtn, noteBoardDeleteImage, noteBoardDeleteText,
          noteBoardFavoriteImage, noteBoardMoreOptions, noteBoardShareImage, noteBoardShareTitle,
          shareNoteBoardBtn);
    }
    // id holds the ID that failed, since each step sets it before its lookup; getResourceName
    // turns it into the readable package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
