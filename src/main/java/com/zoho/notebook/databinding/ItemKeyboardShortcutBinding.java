/*
 * Binds one keyboard shortcut row: a RelativeLayout root with two text views for the key
 * combination and the action. inflate passes the inflated root to bind, which requires both text
 * views and otherwise throws, naming the missing id.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class ItemKeyboardShortcutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView keyBinding;

  @NonNull
  public final CustomTextView shortcutAction;

  /**
   * Same object as the root returned by getRoot, because bind assigns the root to it.
   */
  @NonNull
  public final RelativeLayout shortcutContainer;

  private ItemKeyboardShortcutBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView keyBinding, @NonNull CustomTextView shortcutAction,
      @NonNull RelativeLayout shortcutContainer) {
    this.rootView = rootView;
    this.keyBinding = keyBinding;
    this.shortcutAction = shortcutAction;
    this.shortcutContainer = shortcutContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeyboardShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeyboardShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching is done explicitly below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_keyboard_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeyboardShortcutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.keyBinding;
      CustomTextView keyBinding = ViewBindings.findChildViewById(rootView, id);
      if (keyBinding == null) {
        break missingId;
      }

      id = R.id.shortcutAction;
      CustomTextView shortcutAction = ViewBindings.findChildViewById(rootView, id);
      if (shortcutAction == null) {
        break missingId;
      }

      // No lookup for this field: the root itself is used, so its cast to RelativeLayout must
      // hold, and no missing-view error can come from it.
      RelativeLayout shortcutContainer = (RelativeLayout) rootView;

      return new ItemKeyboardShortcutBinding((RelativeLayout) rootView, keyBinding, shortcutAction,
          shortcutContainer);
    }
    // For example, a row layout without shortcutAction breaks with that id, and the message
    // carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
