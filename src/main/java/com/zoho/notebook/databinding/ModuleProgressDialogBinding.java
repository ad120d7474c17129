/*
 * Binds R.layout.module_progress_dialog, exposing its RelativeLayout root, a
 * ContentLoadingProgressBar and two AppCompatTextView children. The inflate overloads create the
 * tree and hand it to bind, which resolves the three children by id in a fixed order and throws
 * NullPointerException naming the first one it cannot find.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class ModuleProgressDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar contentProgress;

  @NonNull
  public final AppCompatTextView percentageView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Stores the views that bind resolved; the fields never change afterwards, so a new binding is
   * needed for each inflated tree.
   */
  private ModuleProgressDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentLoadingProgressBar contentProgress,
      @NonNull AppCompatTextView percentageView, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.contentProgress = contentProgress;
    this.percentageView = percentageView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachToRoot false keeps the returned view equal
    // to the layout root that bind expects.
    View root = inflater.inflate(R.layout.module_progress_dialog, parent, false);
    // Calling with attachToParent true and a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleProgressDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks straight to the throw below, carrying the id that was just assigned,
    // so the three lookups act as ordered preconditions.
    missingId: {
      // Underscore ids such as content_progress, percentage_view and title_text map to the
      // camelCase fields.
      id = R.id.content_progress;
      ContentLoadingProgressBar contentProgress = ViewBindings.findChildViewById(rootView, id);
      if (contentProgress == null) {
        break missingId;
      }

      id = R.id.percentage_view;
      AppCompatTextView percentageView = ViewBindings.findChildViewById(rootView, id);
      if (percentageView == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast comes after all the lookups, so a root of the wrong type raises
      // ClassCastException only once every child has been found.
      return new ModuleProgressDialogBinding((RelativeLayout) rootView, contentProgress,
          percentageView, titleText);
    }
    // For example, a missing title_text yields a message ending in a name of the form
    // package:id/title_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
