/*
 * Binds the shortcut-options layout, rooted in a ConstraintLayout, to its addShortcut, pinNote and
 * premiumBadge views. Both inflate overloads go through bind, which looks up the three children in
 * turn and only then calls the private constructor, so a returned binding never has a null field.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class LayoutShortcutOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView addShortcut;

  @NonNull
  public final CustomTextView pinNote;

  @NonNull
  public final ImageView premiumBadge;

  private LayoutShortcutOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView addShortcut, @NonNull CustomTextView pinNote,
      @NonNull ImageView premiumBadge) {
    this.rootView = rootView;
    this.addShortcut = addShortcut;
    this.pinNote = pinNote;
    this.premiumBadge = premiumBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShortcutOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShortcutOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching happens below so that the result is the
    // inflated root rather than parent.
    View root = inflater.inflate(R.layout.layout_shortcut_options, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails at this addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShortcutOptionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Any null lookup breaks to the throw after this block; passing all three checks reaches the
    // return.
    missingId: {
      id = R.id.addShortcut;
      CustomTextView addShortcut = ViewBindings.findChildViewById(rootView, id);
      if (addShortcut == null) {
        break missingId;
      }

      id = R.id.pinNote;
      CustomTextView pinNote = ViewBindings.findChildViewById(rootView, id);
      if (pinNote == null) {
        break missingId;
      }

      id = R.id.premiumBadge;
      ImageView premiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (premiumBadge == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new LayoutShortcutOptionsBinding((ConstraintLayout) rootView, addShortcut, pinNote,
          premiumBadge);
    }
    // id is the last value assigned, which is the one whose lookup failed; for example, it names
    // premiumBadge if addShortcut and pinNote were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
