/*
 * Binds a RelativeLayout holding an included toolbar layout and a RecyclerView named shortcutList.
 * Both inflate overloads end in bind, which resolves the toolbar first, wraps it in its own
 * binding, then finds the list. A missing id produces a NullPointerException that names it, and
 * the resulting references are final.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class ViewKeyboardShortcutsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a plain view, so the toolbar's own children are reached through
   * this object.
   */
  @NonNull
  public final ToolBarBinding keyboardShortcutsToolbar;

  @NonNull
  public final RecyclerView shortcutList;

  private ViewKeyboardShortcutsBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolBarBinding keyboardShortcutsToolbar, @NonNull RecyclerView shortcutList) {
    this.rootView = rootView;
    this.keyboardShortcutsToolbar = keyboardShortcutsToolbar;
    this.shortcutList = shortcutList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKeyboardShortcutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKeyboardShortcutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root itself when asked; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_keyboard_shortcuts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKeyboardShortcutsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.keyboard_shortcuts_toolbar;
      View keyboardShortcutsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (keyboardShortcutsToolbar == null) {
        break missingId;
      }
      // The raw toolbar view goes to ToolBarBinding.bind. Nothing here catches what that call
      // throws, so such a failure leaves this method before shortcutList is looked up.
      ToolBarBinding binding_keyboardShortcutsToolbar = ToolBarBinding.bind(keyboardShortcutsToolbar);

      id = R.id.shortcutList;
      RecyclerView shortcutList = ViewBindings.findChildViewById(rootView, id);
      if (shortcutList == null) {
        break missingId;
      }

      return new ViewKeyboardShortcutsBinding((RelativeLayout) rootView,
          binding_keyboardShortcutsToolbar, shortcutList);
    }
    // id still holds whichever of the two ids caused the break, and the message reports it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
