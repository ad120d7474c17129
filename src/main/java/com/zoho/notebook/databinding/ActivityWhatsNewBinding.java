/*
 * Wraps the activity_whats_new layout: a ConstraintLayout root holding a close icon, a guideline,
 * a RecyclerView and a title. inflate builds and optionally attaches the tree, then hands it to
 * bind. bind checks the four children in field order and returns a binding only when every one is
 * found.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class ActivityWhatsNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An AppCompatImageView, so the cast in bind fails if the layout declares a plain ImageView for
   * this id.
   */
  @NonNull
  public final AppCompatImageView closeIcon;

  /**
   * A Guideline is a ConstraintLayout helper view and, like the others, must exist under the root
   * or bind throws.
   */
  @NonNull
  public final Guideline rightMargin;

  /**
   * A RecyclerView, so the caller must attach an adapter and layout manager before it shows any
   * items.
   */
  @NonNull
  public final RecyclerView whatsNewData;

  @NonNull
  public final CustomTextView whatsNewTitle;

  private ActivityWhatsNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIcon, @NonNull Guideline rightMargin,
      @NonNull RecyclerView whatsNewData, @NonNull CustomTextView whatsNewTitle) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.rightMargin = rightMargin;
    this.whatsNewData = whatsNewData;
    this.whatsNewTitle = whatsNewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is left to the next lines. A true flag
    // with a null parent throws.
    View root = inflater.inflate(R.layout.activity_whats_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhatsNewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The close icon is checked first, so the error names it whenever it is missing, whatever
      // else is absent.
      id = R.id.closeIcon;
      AppCompatImageView closeIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.rightMargin;
      // The guideline is looked up like any other view, so a layout without it fails here even
      // though it is only a layout helper.
      Guideline rightMargin = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (rightMargin == null) {
        break missingId;
      }

      id = R.id.whatsNewData;
      RecyclerView whatsNewData = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (whatsNewData == null) {
        break missingId;
      }

      id = R.id.whatsNewTitle;
      // whatsNewTitle is the last check, so passing it means all four views were found.
      CustomTextView whatsNewTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (whatsNewTitle == null) {
        break missingId;
      }

      return new ActivityWhatsNewBinding((ConstraintLayout) rootView, closeIcon, rightMargin,
          whatsNewData, whatsNewTitle);
    }
    // getResourceName turns the last id that was tried into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
