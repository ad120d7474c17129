/*
 * Holds typed references to the shortcut_settings_view layout: a ConstraintLayout root, the
 * shortcut RecyclerView, a note text and a nested ToolBarBinding for the toolbar. inflate builds
 * the tree and passes it to bind, which checks each required child in turn and throws, naming the
 * first one not found.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class ShortcutSettingsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView; bind casts the root for both fields.
   */
  @NonNull
  public final ConstraintLayout shortcutContainer;

  @NonNull
  public final RecyclerView shortcutList;

  @NonNull
  public final CustomTextView shortcutNote;

  /**
   * A nested binding that ToolBarBinding.bind builds from the toolbar view found in bind.
   */
  @NonNull
  public final ToolBarBinding shortcutSettingsToolbar;

  private ShortcutSettingsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout shortcutContainer, @NonNull RecyclerView shortcutList,
      @NonNull CustomTextView shortcutNote, @NonNull ToolBarBinding shortcutSettingsToolbar) {
    this.rootView = rootView;
    this.shortcutContainer = shortcutContainer;
    this.shortcutList = shortcutList;
    this.shortcutNote = shortcutNote;
    this.shortcutSettingsToolbar = shortcutSettingsToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortcutSettingsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortcutSettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shortcut_settings_view, parent, false);
    // Adding the view after inflating it detached gives bind the standalone root. attachToParent
    // true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortcutSettingsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast first, so a root that is not a ConstraintLayout throws ClassCastException
      // before any child lookup.
      ConstraintLayout shortcutContainer = (ConstraintLayout) rootView;

      id = R.id.shortcutList;
      RecyclerView shortcutList = ViewBindings.findChildViewById(rootView, id);
      if (shortcutList == null) {
        break missingId;
      }

      id = R.id.shortcutNote;
      CustomTextView shortcutNote = ViewBindings.findChildViewById(rootView, id);
      if (shortcutNote == null) {
        break missingId;
      }

      // The toolbar is looked up as a plain View and only then wrapped, so if it is not found its
      // id is reported like the other children.
      id = R.id.shortcut_settings_toolbar;
      View shortcutSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (shortcutSettingsToolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_shortcutSettingsToolbar = ToolBarBinding.bind(shortcutSettingsToolbar);

      return new ShortcutSettingsViewBinding((ConstraintLayout) rootView, shortcutContainer,
          shortcutList, shortcutNote, binding_shortcutSettingsToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
