/*
 * Holds typed references to a progress dialog layout: a loading container, a text label and a
 * horizontal progress bar under a LinearLayout root. Callers get an instance only through inflate
 * or bind. bind resolves the three children in order and constructs the object only when all three
 * are present, so the public fields are never null. getRoot gives the view to place into a dialog
 * or container.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class ProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout loadingContainer;

  @NonNull
  public final CustomTextView loadingText;

  @NonNull
  public final ProgressBar progressBarHorizontal;

  private ProgressDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout loadingContainer, @NonNull CustomTextView loadingText,
      @NonNull ProgressBar progressBarHorizontal) {
    this.rootView = rootView;
    this.loadingContainer = loadingContainer;
    this.loadingText = loadingText;
    this.progressBarHorizontal = progressBarHorizontal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller decides later where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params, but attaching is left to addView below so
    // that the layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Lookups run in the order container, text, bar, and that order decides which ID the
      // exception names when more than one is absent.
      id = R.id.loading_container;
      RelativeLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.loadingText;
      CustomTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.progress_bar_horizontal;
      ProgressBar progressBarHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (progressBarHorizontal == null) {
        break missingId;
      }

      // Reached only after all three checks pass; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ProgressDialogBinding((LinearLayout) rootView, loadingContainer, loadingText,
          progressBarHorizontal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if loading_container is present but loadingText is not, the break leaves id at
    // R.id.loadingText, which getResourceName turns into its package:id/loadingText form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
