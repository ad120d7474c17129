/*
 * Wraps the bottomsheet_ocr_edit layout, exposing its RelativeLayout root and six children: cancel
 * and done text views, an editable text field, its container, a progress bar and a nested scroll
 * view. inflate builds the tree and passes it to bind. bind resolves each child by ID in a fixed
 * order and either returns a fully filled holder or throws, so no holder is ever created with a
 * null view.
 */
package com.zoho.notebook.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.nb_core.widgets.CustomEditText;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.scanner.R;

public final class BottomsheetOcrEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView cancel;

  @NonNull
  public final CustomTextView done;

  @NonNull
  public final CustomEditText ocrText;

  @NonNull
  public final RelativeLayout ocrTextContainer;

  /**
   * Despite the name, this is a ProgressBar inside the layout, not a dialog window.
   */
  @NonNull
  public final ProgressBar progressDialog;

  @NonNull
  public final NestedScrollView scrollView;

  private BottomsheetOcrEditBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView cancel, @NonNull CustomTextView done,
      @NonNull CustomEditText ocrText, @NonNull RelativeLayout ocrTextContainer,
      @NonNull ProgressBar progressDialog, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.done = done;
    this.ocrText = ocrText;
    this.ocrTextContainer = ocrTextContainer;
    this.progressDialog = progressDialog;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetOcrEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching; the root then gets
    // no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetOcrEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the returned view stays the layout root, which bind casts to
    // RelativeLayout. With a parent, addView follows only when attachToParent is true.
    View root = inflater.inflate(R.layout.bottomsheet_ocr_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetOcrEditBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing ID is reported.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it holds the ID of the view that was
      // not found.
      id = R.id.cancel;
      CustomTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.done;
      CustomTextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.ocrText;
      CustomEditText ocrText = ViewBindings.findChildViewById(rootView, id);
      if (ocrText == null) {
        break missingId;
      }

      id = R.id.ocrTextContainer;
      RelativeLayout ocrTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (ocrTextContainer == null) {
        break missingId;
      }

      id = R.id.progressDialog;
      ProgressBar progressDialog = ViewBindings.findChildViewById(rootView, id);
      if (progressDialog == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new BottomsheetOcrEditBinding((RelativeLayout) rootView, cancel, done, ocrText,
          ocrTextContainer, progressDialog, scrollView);
    }
    // getResourceName gives the full name in the form package:id/done when, for example, done was
    // absent. An ID unknown to the resources would make this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
