/*
 * Holds typed references to the buttons, icons and captions of the share bottom sheet layout, so
 * callers can reach them without repeated id lookups. A caller either inflates the layout through
 * inflate, which always ends in bind, or passes an already inflated root straight to bind. bind
 * resolves the nine child views by id in a fixed order and builds the holder only when all of them
 * are present; otherwise it throws, naming the first missing id.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class ShareBottomSheetLayoutBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed only through getRoot with its CoordinatorLayout
   * type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CustomTextView bookmarkNoteCaption;

  @NonNull
  public final ImageButton bookmarkNoteIcon;

  @NonNull
  public final LinearLayout createBookmarkNoteBtn;

  @NonNull
  public final LinearLayout createTextNoteBtn;

  @NonNull
  public final LinearLayout readerViewBtn;

  @NonNull
  public final CustomTextView readerViewCaption;

  @NonNull
  public final ImageButton readerViewIcon;

  @NonNull
  public final CustomTextView textNoteCaption;

  @NonNull
  public final ImageButton textNoteIcon;

  /**
   * Only bind calls this constructor, and only after every reference has passed its null check, so
   * no field is ever null.
   */
  private ShareBottomSheetLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomTextView bookmarkNoteCaption, @NonNull ImageButton bookmarkNoteIcon,
      @NonNull LinearLayout createBookmarkNoteBtn, @NonNull LinearLayout createTextNoteBtn,
      @NonNull LinearLayout readerViewBtn, @NonNull CustomTextView readerViewCaption,
      @NonNull ImageButton readerViewIcon, @NonNull CustomTextView textNoteCaption,
      @NonNull ImageButton textNoteIcon) {
    this.rootView = rootView;
    this.bookmarkNoteCaption = bookmarkNoteCaption;
    this.bookmarkNoteIcon = bookmarkNoteIcon;
    this.createBookmarkNoteBtn = createBookmarkNoteBtn;
    this.createTextNoteBtn = createTextNoteBtn;
    this.readerViewBtn = readerViewBtn;
    this.readerViewCaption = readerViewCaption;
    this.readerViewIcon = readerViewIcon;
    this.textNoteCaption = textNoteCaption;
    this.textNoteIcon = textNoteIcon;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes are not turned into layout params, and the
    // view is returned detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater builds layout params for the root, but attaching is
    // left to the next step; passing attachToParent true needs a non-null parent, since addView is
    // then called on it.
    View root = inflater.inflate(R.layout.share_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing a required view fails the same way as a
    // direct bind call.
    return bind(root);
  }

  @NonNull
  public static ShareBottomSheetLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labelled block past the return, so the code after the
    // block runs only on a failure.
    missingId: {
      id = R.id.bookmarkNoteCaption;
      CustomTextView bookmarkNoteCaption = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkNoteCaption == null) {
        break missingId;
      }

      id = R.id.bookmarkNoteIcon;
      ImageButton bookmarkNoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkNoteIcon == null) {
        break missingId;
      }

      id = R.id.createBookmarkNoteBtn;
      LinearLayout createBookmarkNoteBtn = ViewBindings.findChildViewById(rootView, id);
      if (createBookmarkNoteBtn == null) {
        break missingId;
      }

      id = R.id.createTextNoteBtn;
      LinearLayout createTextNoteBtn = ViewBindings.findChildViewById(rootView, id);
      if (createTextNoteBtn == null) {
        break missingId;
      }

      // Example: if this lookup returns null, id still holds R.id.readerViewBtn, the break skips
      // the last three lookups and the constructor, and the exception names readerViewBtn.
      id = R.id.readerViewBtn;
      LinearLayout readerViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (readerViewBtn == null) {
        break missingId;
      }

      id = R.id.readerViewCaption;
      CustomTextView readerViewCaption = ViewBindings.findChildViewById(rootView, id);
      if (readerViewCaption == null) {
        break missingId;
      }

      id = R.id.readerViewIcon;
      ImageButton readerViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (readerViewIcon == null) {
        break missingId;
      }

      id = R.id.textNoteCaption;
      CustomTextView textNoteCaption = ViewBindings.findChildViewById(rootView, id);
      if (textNoteCaption == null) {
        break missingId;
      }

      id = R.id.textNoteIcon;
      ImageButton textNoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (textNoteIcon == null) {
        break missingId;
      }

      // The cast expects a CoordinatorLayout root; any other root type throws ClassCastException
      // here, even when all nine children were found.
      return new ShareBottomSheetLayoutBinding((CoordinatorLayout) rootView, bookmarkNoteCaption,
          bookmarkNoteIcon, createBookmarkNoteBtn, createTextNoteBtn, readerViewBtn,
          readerViewCaption, readerViewIcon, textNoteCaption, textNoteIcon);
    }
    // The numeric id is turned into its full resource name so the message points at the exact view
    // that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
