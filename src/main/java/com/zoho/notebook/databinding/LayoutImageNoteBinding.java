package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.IconPageIndicator;

public final class LayoutImageNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final IconPageIndicator iconIndicator;

  @NonNull
  public final ViewPager2 imagePager;

  @NonNull
  public final CustomTextView noteTitle;

  /**
   * Private, so instances come only from bind once every view has been found; container and
   * rootView receive the same object.
   */
  private LayoutImageNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull IconPageIndicator iconIndicator,
      @NonNull ViewPager2 imagePager, @NonNull CustomTextView noteTitle) {
    this.rootView = rootView;
    this.container = container;
    this.iconIndicator = iconIndicator;
    this.imagePager = imagePager;
    this.noteTitle = noteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps parent's layout params on the
    // root; attachToParent true with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.layout_image_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageNoteBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      // Runs before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // before missing children are even checked. The container id is on the root itself, and
      // findChildViewById searches only below the root, so a lookup would not find it.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The order is iconIndicator, imagePager, noteTitle; if both the pager and the title are
      // missing, the exception names only imagePager.
      id = R.id.iconIndicator;
      IconPageIndicator iconIndicator = ViewBindings.findChildViewById(rootView, id);
      if (iconIndicator == null) {
        break missingId;
      }

      id = R.id.imagePager;
      ViewPager2 imagePager = ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      id = R.id.noteTitle;
      CustomTextView noteTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteTitle == null) {
        break missingId;
      }

      return new LayoutImageNoteBinding((ConstraintLayout) rootView, container, iconIndicator,
          imagePager, noteTitle);
    }
    // Converts the failed numeric id to a name such as package:id/noteTitle for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
