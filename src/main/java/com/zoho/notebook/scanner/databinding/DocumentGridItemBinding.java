/*
 * Wraps the document_grid_item layout: a RelativeLayout root holding an image, a page-number text
 * and a progress bar. inflate builds the tree and passes it to bind, which finds the three
 * children or throws naming the first absent one. The root is stored twice, in the private field
 * root returned by getRoot and in the public field rootView.
 */
package com.zoho.notebook.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.scanner.R;

public final class DocumentGridItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView documentImage;

  @NonNull
  public final CustomTextView pageNumber;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Not looked up by ID: bind sets it to the root itself, so code holding the binding can reach
   * the root either through this field or through getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  private DocumentGridItemBinding(@NonNull RelativeLayout root, @NonNull ImageView documentImage,
      @NonNull CustomTextView pageNumber, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rootView) {
    this.root = root;
    this.documentImage = documentImage;
    this.pageNumber = pageNumber;
    this.progressBar = progressBar;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DocumentGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view the layout root; the addView below then needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.document_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentGridItemBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing ID is reported.
    int id;
    missingId: {
      id = R.id.documentImage;
      ImageView documentImage = ViewBindings.findChildViewById(rootView, id);
      if (documentImage == null) {
        break missingId;
      }

      id = R.id.pageNumber;
      CustomTextView pageNumber = ViewBindings.findChildViewById(rootView, id);
      if (pageNumber == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Given a trailing underscore because the parameter already uses the name rootView. The cast
      // throws ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      return new DocumentGridItemBinding(rootView_, documentImage, pageNumber, progressBar,
          rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
