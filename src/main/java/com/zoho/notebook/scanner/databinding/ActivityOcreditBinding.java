/*
 * Wraps the activity_ocredit layout in a typed holder that exposes its ConstraintLayout root, a
 * toolbar view and a CustomEditText. inflate builds the tree and always ends in bind, which looks
 * up both children and fails on the first one that is absent.
 */
package com.zoho.notebook.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.nb_core.widgets.CustomEditText;
import com.zoho.notebook.scanner.R;

public final class ActivityOcreditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View OCREditToolbar;

  @NonNull
  public final CustomEditText ocrContents;

  private ActivityOcreditBinding(@NonNull ConstraintLayout rootView, @NonNull View OCREditToolbar,
      @NonNull CustomEditText ocrContents) {
    this.rootView = rootView;
    this.OCREditToolbar = OCREditToolbar;
    this.ocrContents = ocrContents;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOcreditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOcreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false still gives the root params suited to that parent.
    // It also makes inflate return the inflated root itself rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.activity_ocredit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOcreditBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing ID is reported.
    int id;
    missingId: {
      // Lookups run in field order, so if both views are absent the toolbar ID is the one
      // reported.
      id = R.id.OCREditToolbar;
      View OCREditToolbar = ViewBindings.findChildViewById(rootView, id);
      if (OCREditToolbar == null) {
        break missingId;
      }

      id = R.id.ocrContents;
      CustomEditText ocrContents = ViewBindings.findChildViewById(rootView, id);
      if (ocrContents == null) {
        break missingId;
      }

      return new ActivityOcreditBinding((ConstraintLayout) rootView, OCREditToolbar, ocrContents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
