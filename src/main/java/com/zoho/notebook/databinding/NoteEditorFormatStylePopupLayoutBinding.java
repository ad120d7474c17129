/*
 * Binds the children of one inflated layout to typed public final fields, so callers reach each
 * button and toggle group without their own id lookups. Both inflate overloads create the root
 * from the layout resource and pass it to bind. bind looks up fourteen child ids in a fixed order
 * and calls the private constructor only after every one is found. A binding object therefore
 * never holds a null view, because a missing child ends in an exception instead. The root stays
 * private and is reached through getRoot, typed as HorizontalScrollView.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.zoho.notebook.R;

public final class NoteEditorFormatStylePopupLayoutBinding implements ViewBinding {
  /**
   * Kept private so getRoot is the only way to reach it; bind fills it by casting the view it was
   * given, so the layout's root must be a HorizontalScrollView.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * Like every public view here, this field is set once in the constructor and is non-null for the
   * binding's life, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final MaterialButtonToggleGroup formatOptions;

  @NonNull
  public final MaterialButton highlight;

  @NonNull
  public final MaterialButton indent;

  @NonNull
  public final MaterialButton outdent;

  @NonNull
  public final MaterialButton ruler;

  @NonNull
  public final MaterialButton stylePopupAlignCenter;

  /**
   * This and formatOptions are the two MaterialButtonToggleGroup fields; every other public view
   * is a MaterialButton.
   */
  @NonNull
  public final MaterialButtonToggleGroup stylePopupAlignGroup;

  @NonNull
  public final MaterialButton stylePopupAlignLeft;

  @NonNull
  public final MaterialButton stylePopupAlignRight;

  @NonNull
  public final MaterialButton stylePopupBold;

  @NonNull
  public final MaterialButton stylePopupItalic;

  @NonNull
  public final MaterialButton stylePopupJustify;

  @NonNull
  public final MaterialButton stylePopupStrikeThrough;

  @NonNull
  public final MaterialButton stylePopupUnderline;

  /**
   * Private so that bind is the only caller, which guarantees each argument was found and is
   * non-null.
   */
  private NoteEditorFormatStylePopupLayoutBinding(@NonNull HorizontalScrollView rootView,
      @NonNull MaterialButtonToggleGroup formatOptions, @NonNull MaterialButton highlight,
      @NonNull MaterialButton indent, @NonNull MaterialButton outdent, @NonNull MaterialButton ruler,
      @NonNull MaterialButton stylePopupAlignCenter,
      @NonNull MaterialButtonToggleGroup stylePopupAlignGroup,
      @NonNull MaterialButton stylePopupAlignLeft, @NonNull MaterialButton stylePopupAlignRight,
      @NonNull MaterialButton stylePopupBold, @NonNull MaterialButton stylePopupItalic,
      @NonNull MaterialButton stylePopupJustify, @NonNull MaterialButton stylePopupStrikeThrough,
      @NonNull MaterialButton stylePopupUnderline) {
    this.rootView = rootView;
    this.formatOptions = formatOptions;
    this.highlight = highlight;
    this.indent = indent;
    this.outdent = outdent;
    this.ruler = ruler;
    this.stylePopupAlignCenter = stylePopupAlignCenter;
    this.stylePopupAlignGroup = stylePopupAlignGroup;
    this.stylePopupAlignLeft = stylePopupAlignLeft;
    this.stylePopupAlignRight = stylePopupAlignRight;
    this.stylePopupBold = stylePopupBold;
    this.stylePopupItalic = stylePopupItalic;
    this.stylePopupJustify = stylePopupJustify;
    this.stylePopupStrikeThrough = stylePopupStrikeThrough;
    this.stylePopupUnderline = stylePopupUnderline;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root is returned detached and gets no
   * layout params from a parent.
   */
  @NonNull
  public static NoteEditorFormatStylePopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteEditorFormatStylePopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout params
    // from parent, and leaves adding the view to the explicit step below.
    View root = inflater.inflate(R.layout.note_editor_format_style_popup_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so if a child is missing the exception is thrown with the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static NoteEditorFormatStylePopupLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so only the earliest missing id is
      // reported. For example, if formatOptions through ruler are found but
      // style_popup_align_center is not, id is left at that value and the message names it.
      id = R.id.formatOptions;
      // findChildViewById is generic, so its result is cast to the declared local type; a view of
      // another class under this id fails with ClassCastException rather than returning null.
      MaterialButtonToggleGroup formatOptions = ViewBindings.findChildViewById(rootView, id);
      if (formatOptions == null) {
        break missingId;
      }

      id = R.id.highlight;
      MaterialButton highlight = ViewBindings.findChildViewById(rootView, id);
      if (highlight == null) {
        break missingId;
      }

      id = R.id.indent;
      MaterialButton indent = ViewBindings.findChildViewById(rootView, id);
      if (indent == null) {
        break missingId;
      }

      id = R.id.outdent;
      MaterialButton outdent = ViewBindings.findChildViewById(rootView, id);
      if (outdent == null) {
        break missingId;
      }

      id = R.id.ruler;
      MaterialButton ruler = ViewBindings.findChildViewById(rootView, id);
      if (ruler == null) {
        break missingId;
      }

      id = R.id.style_popup_align_center;
      MaterialButton stylePopupAlignCenter = ViewBindings.findChildViewById(rootView, id);
      if (stylePopupAlignCenter == null) {
        break missingId;
      }

      id = R.id.style_popup_align_group;
      MaterialButtonToggleGroup stylePopupAlignGroup = ViewBindings.findChildViewById(rootView, id);
      if (stylePopupAlignGroup == null) {
        break missingId;
      }

      id = R.id.style_popup_align_left;
      MaterialButton stylePopupAlignLeft = ViewBindings.findChildViewById(rootView, id);
      if (stylePopupAlignLeft == null) {
        break missingId;
      }

      id = R.id.style_popup_align_right;
      MaterialButton stylePopupAlignRight = ViewBindings.findChildViewById(rootView, id);
      if (stylePopupAlignRight == null) {
        break missingId;
      }

      id = R.id.style_popup_bold;
      MaterialButton stylePopupBold = ViewBindings.findChildViewById(rootView, id);
      if (stylePopupBold == null) {
        break missingId;
      }

      id = R.id.style_popup_italic;
      MaterialButton stylePopupItalic = ViewBindings.findChildViewById(rootView, id);
      if (stylePopupItalic == null) {
        break missingId;
      }

      id = R.id.style_popup_justify;
      MaterialButton stylePopupJustify = ViewBindings.findChildViewById(rootView, id);
      if (stylePopupJustify == null) {
        break missingId;
      }

      id = R.id.style_popup_strike_through;
      MaterialButton stylePopupStrikeThrough = ViewBindings.findChildViewById(rootView, id);
      if (stylePopupStrikeThrough == null) {
        break missingId;
      }

      id = R.id.style_popup_underline;
      MaterialButton stylePopupUnderline = ViewBindings.findChildViewById(rootView, id);
      if (stylePopupUnderline == null) {
        break missingId;
      }

      // The cast requires the given root to be a HorizontalScrollView; any other root type fails
      // here even when all children were found.
      return new NoteEditorFormatStylePopupLayoutBinding((HorizontalScrollView) rootView,
          formatOptions, highlight, indent, outdent, ruler, stylePopupAlignCenter,
          stylePopupAlignGroup, stylePopupAlignLeft, stylePopupAlignRight, stylePopupBold,
          stylePopupItalic, stylePopupJustify, stylePopupStrikeThrough, stylePopupUnderline);
    }
    // Reached only through a break, so id holds the lookup that failed; getResourceName turns it
    // into the package:type/entry text used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
