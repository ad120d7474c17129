/*
 * Wraps the encrypted_note layout: a RelativeLayout root that holds a note text view, a
 * FrameLayout status container and a status text view. Callers either call inflate, which builds
 * the view tree and hands it to bind, or call bind directly on a tree that is already inflated.
 * bind looks up each child by ID and throws as soon as one is absent. Because the constructor is
 * private and only bind calls it, every binding that gets built holds all three views.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class EncryptedNoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView encryptedNoteText;

  @NonNull
  public final FrameLayout statusContainer;

  @NonNull
  public final CustomTextView statusInfo;

  private EncryptedNoteBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView encryptedNoteText, @NonNull FrameLayout statusContainer,
      @NonNull CustomTextView statusInfo) {
    this.rootView = rootView;
    this.encryptedNoteText = encryptedNoteText;
    this.statusContainer = statusContainer;
    this.statusInfo = statusInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EncryptedNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EncryptedNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching. The parent therefore
    // only supplies layout params, and addView below does the attaching. Passing attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.encrypted_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EncryptedNoteBinding bind(@NonNull View rootView) {
    // id is set before each lookup. After a break out of the labelled block, it still names the
    // view that was not found, and the message below reports that view.
    int id;
    missingId: {
      id = R.id.encrypted_note_text;
      CustomTextView encryptedNoteText = ViewBindings.findChildViewById(rootView, id);
      if (encryptedNoteText == null) {
        break missingId;
      }

      id = R.id.status_container;
      FrameLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.status_info;
      CustomTextView statusInfo = ViewBindings.findChildViewById(rootView, id);
      if (statusInfo == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new EncryptedNoteBinding((RelativeLayout) rootView, encryptedNoteText,
          statusContainer, statusInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
