/*
 * Inflates or wraps the default_color_view_layout_new layout and exposes ten typed final fields:
 * three ImageViews, three RelativeLayout rows, a NoteColorView, a LinearLayout and a container,
 * with the root doubling as colorPreview. bind looks up nine children by id in field order, fills
 * colorPreview from the root itself, and throws naming the first child it cannot find. Both
 * inflate overloads end in bind.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.views.NoteColorView;

public final class DefaultColorViewLayoutNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkChooseColor;

  @NonNull
  public final ImageView checkRandomColor;

  @NonNull
  public final ImageView checkThemeBasedColor;

  /**
   * The same object as the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout colorPreview;

  @NonNull
  public final NoteColorView noteColorView1;

  /**
   * A LinearLayout here but a RelativeLayout in DefaultColorViewLayoutBinding for the same id.
   * Code shared between the two bindings must not assume one type.
   */
  @NonNull
  public final LinearLayout rlRandomColors;

  @NonNull
  public final RelativeLayout rowChooseColor;

  @NonNull
  public final RelativeLayout rowRandomColor;

  @NonNull
  public final RelativeLayout rowThemeBasedColor;

  /**
   * A RelativeLayout here but a FrameLayout in DefaultColorViewLayoutBinding for the same id.
   */
  @NonNull
  public final RelativeLayout setColorViewContainer;

  /**
   * Private. Only bind calls it, after all nine lookups succeed, so every public field is
   * non-null.
   */
  private DefaultColorViewLayoutNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkChooseColor, @NonNull ImageView checkRandomColor,
      @NonNull ImageView checkThemeBasedColor, @NonNull RelativeLayout colorPreview,
      @NonNull NoteColorView noteColorView1, @NonNull LinearLayout rlRandomColors,
      @NonNull RelativeLayout rowChooseColor, @NonNull RelativeLayout rowRandomColor,
      @NonNull RelativeLayout rowThemeBasedColor, @NonNull RelativeLayout setColorViewContainer) {
    this.rootView = rootView;
    this.checkChooseColor = checkChooseColor;
    this.checkRandomColor = checkRandomColor;
    this.checkThemeBasedColor = checkThemeBasedColor;
    this.colorPreview = colorPreview;
    this.noteColorView1 = noteColorView1;
    this.rlRandomColors = rlRandomColors;
    this.rowChooseColor = rowChooseColor;
    this.rowRandomColor = rowRandomColor;
    this.rowThemeBasedColor = rowThemeBasedColor;
    this.setColorViewContainer = setColorViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultColorViewLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultColorViewLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the inflater returns the layout root for bind. Attaching is
    // done here instead, and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.default_color_view_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultColorViewLayoutNewBinding bind(@NonNull View rootView) {
    // Any missing required view jumps out of the block to the error below.
    int id;
    // Example: if the three check images are found but noteColorView1 is not, id still holds
    // R.id.noteColorView1 at the break. The colorPreview step in between does not touch id.
    missingId: {
      id = R.id.check_choose_color;
      ImageView checkChooseColor = ViewBindings.findChildViewById(rootView, id);
      if (checkChooseColor == null) {
        break missingId;
      }

      id = R.id.check_random_color;
      ImageView checkRandomColor = ViewBindings.findChildViewById(rootView, id);
      if (checkRandomColor == null) {
        break missingId;
      }

      id = R.id.check_theme_based_color;
      ImageView checkThemeBasedColor = ViewBindings.findChildViewById(rootView, id);
      if (checkThemeBasedColor == null) {
        break missingId;
      }

      // Taken straight from the root with no lookup or null check. A root that is not a
      // RelativeLayout fails here with ClassCastException before the remaining lookups run.
      RelativeLayout colorPreview = (RelativeLayout) rootView;

      id = R.id.noteColorView1;
      NoteColorView noteColorView1 = ViewBindings.findChildViewById(rootView, id);
      if (noteColorView1 == null) {
        break missingId;
      }

      id = R.id.rlRandomColors;
      LinearLayout rlRandomColors = ViewBindings.findChildViewById(rootView, id);
      if (rlRandomColors == null) {
        break missingId;
      }

      id = R.id.row_choose_color;
      RelativeLayout rowChooseColor = ViewBindings.findChildViewById(rootView, id);
      if (rowChooseColor == null) {
        break missingId;
      }

      id = R.id.row_random_color;
      RelativeLayout rowRandomColor = ViewBindings.findChildViewById(rootView, id);
      if (rowRandomColor == null) {
        break missingId;
      }

      id = R.id.row_theme_based_color;
      RelativeLayout rowThemeBasedColor = ViewBindings.findChildViewById(rootView, id);
      if (rowThemeBasedColor == null) {
        break missingId;
      }

      id = R.id.set_color_view_container;
      RelativeLayout setColorViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (setColorViewContainer == null) {
        break missingId;
      }

      return new DefaultColorViewLayoutNewBinding((RelativeLayout) rootView, checkChooseColor,
          checkRandomColor, checkThemeBasedColor, colorPreview, noteColorView1, rlRandomColors,
          rowChooseColor, rowRandomColor, rowThemeBasedColor, setColorViewContainer);
    }
    // Resolves the first missing id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
