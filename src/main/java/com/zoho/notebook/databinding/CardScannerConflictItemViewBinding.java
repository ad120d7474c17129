/*
 * Inflates or wraps the card_scanner_conflict_item_view tree and holds its LinearLayout root and
 * ten children as typed final fields. These are front and back text and title views, two
 * RelativeLayouts, a RadioButton for each side and two further text views. Both inflate overloads
 * end in bind, which tries the ten ids in a fixed order and calls the private constructor only
 * when none is missing. Callers that already hold an inflated row can call bind directly.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class CardScannerConflictItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView backSideText;

  @NonNull
  public final CustomTextView backSideTitle;

  @NonNull
  public final CustomTextView frontSideText;

  @NonNull
  public final CustomTextView frontSideTitle;

  @NonNull
  public final RelativeLayout llBackSide;

  @NonNull
  public final RelativeLayout llFrontSide;

  @NonNull
  public final RadioButton rbBackSide;

  @NonNull
  public final RadioButton rbFrontSide;

  @NonNull
  public final CustomTextView tvConflictTitle;

  @NonNull
  public final CustomTextView tvHeading;

  /**
   * Only bind calls this, after all ten lookups succeeded, so every argument is non-null.
   */
  private CardScannerConflictItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView backSideText, @NonNull CustomTextView backSideTitle,
      @NonNull CustomTextView frontSideText, @NonNull CustomTextView frontSideTitle,
      @NonNull RelativeLayout llBackSide, @NonNull RelativeLayout llFrontSide,
      @NonNull RadioButton rbBackSide, @NonNull RadioButton rbFrontSide,
      @NonNull CustomTextView tvConflictTitle, @NonNull CustomTextView tvHeading) {
    this.rootView = rootView;
    this.backSideText = backSideText;
    this.backSideTitle = backSideTitle;
    this.frontSideText = frontSideText;
    this.frontSideTitle = frontSideTitle;
    this.llBackSide = llBackSide;
    this.llFrontSide = llFrontSide;
    this.rbBackSide = rbBackSide;
    this.rbFrontSide = rbFrontSide;
    this.tvConflictTitle = tvConflictTitle;
    this.tvHeading = tvHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardScannerConflictItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a detached root with no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardScannerConflictItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, so true with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.card_scanner_conflict_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardScannerConflictItemViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.back_side_text;
      // A view with this id that is not a CustomTextView fails the cast with ClassCastException
      // before the null check is reached.
      CustomTextView backSideText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (backSideText == null) {
        break missingId;
      }

      id = R.id.back_side_title;
      CustomTextView backSideTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (backSideTitle == null) {
        break missingId;
      }

      id = R.id.front_side_text;
      CustomTextView frontSideText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (frontSideText == null) {
        break missingId;
      }

      id = R.id.front_side_title;
      CustomTextView frontSideTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (frontSideTitle == null) {
        break missingId;
      }

      id = R.id.ll_back_side;
      // The layout must hold a RelativeLayout under ll_back_side, or this cast throws.
      RelativeLayout llBackSide = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBackSide == null) {
        break missingId;
      }

      id = R.id.ll_front_side;
      RelativeLayout llFrontSide = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFrontSide == null) {
        break missingId;
      }

      id = R.id.rb_back_side;
      // Back-side ids are checked before front-side ones here as well, so if both radio buttons
      // are absent, the error names rb_back_side.
      RadioButton rbBackSide = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbBackSide == null) {
        break missingId;
      }

      id = R.id.rb_front_side;
      RadioButton rbFrontSide = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbFrontSide == null) {
        break missingId;
      }

      id = R.id.tv_conflict_title;
      CustomTextView tvConflictTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConflictTitle == null) {
        break missingId;
      }

      id = R.id.tv_heading;
      CustomTextView tvHeading = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout is reported by
      // ClassCastException, not by the missing-view message.
      return new CardScannerConflictItemViewBinding((LinearLayout) rootView, backSideText,
          backSideTitle, frontSideText, frontSideTitle, llBackSide, llFrontSide, rbBackSide,
          rbFrontSide, tvConflictTitle, tvHeading);
    }
    // id still holds the last id assigned, the one whose lookup returned null; getResourceName
    // renders it as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
