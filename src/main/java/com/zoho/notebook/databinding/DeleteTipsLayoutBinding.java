/*
 * Binds the delete_tips_layout layout. The inflate overloads inflate it and hand the root to bind,
 * which finds five children by ID and returns a binding, or throws naming the first ID not found.
 * noteBookTipLayout is never looked up: it is the root itself, so that field and getRoot return
 * the same LinearLayout.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class DeleteTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout noteBookContainer;

  @NonNull
  public final LinearLayout noteBookTipLayout;

  @NonNull
  public final LinearLayout noteCardControls;

  @NonNull
  public final ImageButton noteCardDeleteBtn;

  @NonNull
  public final ImageButton noteCardInfoBtn;

  @NonNull
  public final ImageView tipCloseBtn;

  private DeleteTipsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout noteBookContainer, @NonNull LinearLayout noteBookTipLayout,
      @NonNull LinearLayout noteCardControls, @NonNull ImageButton noteCardDeleteBtn,
      @NonNull ImageButton noteCardInfoBtn, @NonNull ImageView tipCloseBtn) {
    this.rootView = rootView;
    this.noteBookContainer = noteBookContainer;
    this.noteBookTipLayout = noteBookTipLayout;
    this.noteCardControls = noteCardControls;
    this.noteCardDeleteBtn = noteCardDeleteBtn;
    this.noteCardInfoBtn = noteCardInfoBtn;
    this.tipCloseBtn = tipCloseBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's layout_* attributes are dropped, because there
    // is no parent to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView below does the attaching, so bind always
    // gets the inflated root. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.delete_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteTipsLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of lookups decides which ID gets reported. If note_card_delete_btn and
    // tip_close_btn are both absent, the break happens at note_card_delete_btn, and only that name
    // reaches the message.
    missingId: {
      id = R.id.note_book_container;
      FrameLayout noteBookContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteBookContainer == null) {
        break missingId;
      }

      // There is no lookup here, so id keeps note_book_container's value. The cast throws
      // ClassCastException, not the missing-view exception, when the root is not a LinearLayout.
      LinearLayout noteBookTipLayout = (LinearLayout) rootView;

      id = R.id.note_card_controls;
      LinearLayout noteCardControls = ViewBindings.findChildViewById(rootView, id);
      if (noteCardControls == null) {
        break missingId;
      }

      id = R.id.note_card_delete_btn;
      ImageButton noteCardDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (noteCardDeleteBtn == null) {
        break missingId;
      }

      id = R.id.note_card_info_btn;
      ImageButton noteCardInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (noteCardInfoBtn == null) {
        break missingId;
      }

      id = R.id.tip_close_btn;
      ImageView tipCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (tipCloseBtn == null) {
        break missingId;
      }

      return new DeleteTipsLayoutBinding((LinearLayout) rootView, noteBookContainer,
          noteBookTipLayout, noteCardControls, noteCardDeleteBtn, noteCardInfoBtn, tipCloseBtn);
    }
    // Resolves the int left in id to its resource name, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
