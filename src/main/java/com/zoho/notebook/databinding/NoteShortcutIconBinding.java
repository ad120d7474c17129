/*
 * Holds the inflated note shortcut icon layout: a RelativeLayout root with one FrameLayout and two
 * ImageViews beneath it. Each inflate overload hands its root to bind, which finds the three
 * children in order and throws, naming the first id it cannot find.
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

public final class NoteShortcutIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView noteShortcutFullImg;

  @NonNull
  public final ImageView noteShortcutImg;

  /**
   * Reachable only through bind, which has already checked all three children against null.
   */
  private NoteShortcutIconBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView noteShortcutFullImg, @NonNull ImageView noteShortcutImg) {
    this.rootView = rootView;
    this.container = container;
    this.noteShortcutFullImg = noteShortcutFullImg;
    this.noteShortcutImg = noteShortcutImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteShortcutIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteShortcutIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, even with a parent. The parent only shapes the root's layout
    // params, and addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.note_shortcut_icon, parent, false);
    // attachToParent set with a null parent fails at parent.addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteShortcutIconBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // The break exits with id holding the first missing view. For example, a missing
    // note_shortcut_img leaves id at R.id.note_shortcut_img after the other two lookups succeed.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.note_shortcut_full_img;
      ImageView noteShortcutFullImg = ViewBindings.findChildViewById(rootView, id);
      if (noteShortcutFullImg == null) {
        break missingId;
      }

      id = R.id.note_shortcut_img;
      ImageView noteShortcutImg = ViewBindings.findChildViewById(rootView, id);
      if (noteShortcutImg == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new NoteShortcutIconBinding((RelativeLayout) rootView, container, noteShortcutFullImg,
          noteShortcutImg);
    }
    // The full resource name replaces the bare int id in the message. An id unknown to these
    // resources raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
