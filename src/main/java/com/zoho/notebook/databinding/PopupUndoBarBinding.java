/*
 * Exposes the undo bar popup: a LinearLayout root holding a bar, its button and its message. bind
 * finds the three by id in order and throws naming the first one missing; inflate builds the
 * layout and delegates to bind.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class PopupUndoBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id beneath the root rather than taken from it; getRoot returns the root, not this
   * view.
   */
  @NonNull
  public final LinearLayout undoBar;

  @NonNull
  public final Button undoBarButton;

  @NonNull
  public final TextView undoBarMessage;

  private PopupUndoBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout undoBar,
      @NonNull Button undoBarButton, @NonNull TextView undoBarMessage) {
    this.rootView = rootView;
    this.undoBar = undoBar;
    this.undoBarButton = undoBarButton;
    this.undoBarMessage = undoBarMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUndoBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Example: if undo_bar is found but undo_bar_button is not, id holds the button's id at the
    // break and the error names it; undo_bar_message is then never checked.
    missingId: {
      id = R.id.undo_bar;
      LinearLayout undoBar = ViewBindings.findChildViewById(rootView, id);
      if (undoBar == null) {
        break missingId;
      }

      id = R.id.undo_bar_button;
      Button undoBarButton = ViewBindings.findChildViewById(rootView, id);
      if (undoBarButton == null) {
        break missingId;
      }

      id = R.id.undo_bar_message;
      TextView undoBarMessage = ViewBindings.findChildViewById(rootView, id);
      if (undoBarMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new PopupUndoBarBinding((LinearLayout) rootView, undoBar, undoBarButton,
          undoBarMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopupUndoBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUndoBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies LayoutParams while attach stays false; addView then attaches, so
    // attachToParent true needs a parent.
    View root = inflater.inflate(R.layout.popup_undo_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
