/*
 * Binds the text-preview layout: a RelativeLayout holding cancel and next text views, an editable
 * textContent, and a title of type NonAdapterTitleTextView. Creation runs from inflate to bind to
 * the private constructor. bind checks the four children in order and throws for the first one it
 * cannot find, so every field of a returned binding is set.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomEditText;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.NonAdapterTitleTextView;

public final class LayoutTextPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView cancel;

  @NonNull
  public final CustomTextView next;

  @NonNull
  public final CustomEditText textContent;

  @NonNull
  public final NonAdapterTitleTextView title;

  /**
   * Only reachable from bind, after every lookup has succeeded.
   */
  private LayoutTextPreviewBinding(@NonNull RelativeLayout rootView, @NonNull CustomTextView cancel,
      @NonNull CustomTextView next, @NonNull CustomEditText textContent,
      @NonNull NonAdapterTitleTextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.next = next;
    this.textContent = textContent;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams generated by parent
    // while keeping the new root as the return value.
    View root = inflater.inflate(R.layout.layout_text_preview, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextPreviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The labelled break lets all four null checks share the single error path below.
    missingId: {
      id = R.id.cancel;
      CustomTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.next;
      CustomTextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.textContent;
      CustomEditText textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.title;
      // The lookup is generic, so the found view is cast to NonAdapterTitleTextView on assignment;
      // a view of another class under this id throws ClassCastException instead of being reported
      // missing.
      NonAdapterTitleTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutTextPreviewBinding((RelativeLayout) rootView, cancel, next, textContent,
          title);
    }
    // Reports the failing id by its resource name rather than its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
