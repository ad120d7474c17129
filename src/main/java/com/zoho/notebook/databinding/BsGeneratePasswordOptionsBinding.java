/*
 * Inflates or wraps the bs_generate_password_options tree and holds its LinearLayout root, two
 * CustomTextView children and a FrameLayout as typed final fields. Both inflate overloads feed
 * into bind, which builds the binding only when all three children are present.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class BsGeneratePasswordOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView caption;

  @NonNull
  public final CustomTextView done;

  @NonNull
  public final FrameLayout frameContainer;

  private BsGeneratePasswordOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView caption, @NonNull CustomTextView done,
      @NonNull FrameLayout frameContainer) {
    this.rootView = rootView;
    this.caption = caption;
    this.done = done;
    this.frameContainer = frameContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsGeneratePasswordOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsGeneratePasswordOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, so passing true with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.bs_generate_password_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsGeneratePasswordOptionsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.caption;
      CustomTextView caption = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.done;
      CustomTextView done = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.frame_container;
      // A view found under this id but of another class fails the cast with ClassCastException,
      // not the missing-view message.
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      return new BsGeneratePasswordOptionsBinding((LinearLayout) rootView, caption, done,
          frameContainer);
    }
    // id still holds the last id tried, which is the one that came back null. For example, it is
    // done when caption exists but done does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
