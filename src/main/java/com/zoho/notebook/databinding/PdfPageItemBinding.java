/*
 * Binds the PDF page item layout, whose root is itself a GestureImageView, so no child lookup is
 * needed. inflate builds the layout and bind casts its root. As a result, rootView and imageView
 * refer to the same view.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.zoho.notebook.R;

public final class PdfPageItemBinding implements ViewBinding {
  @NonNull
  private final GestureImageView rootView;

  @NonNull
  public final GestureImageView imageView;

  private PdfPageItemBinding(@NonNull GestureImageView rootView,
      @NonNull GestureImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public GestureImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdf_page_item, parent, false);
    // Passing true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfPageItemBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would pass the casts below and
    // produce a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with a ClassCastException.
    GestureImageView imageView = (GestureImageView) rootView;

    return new PdfPageItemBinding((GestureImageView) rootView, imageView);
  }
}
