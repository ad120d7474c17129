/*
 * Binds the migration activity layout to typed references: inflate builds the tree, and bind finds
 * the web view child by ID while the root itself fills snackbarPosition. If the web view is
 * missing, bind throws a NullPointerException carrying its resource name.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class ActivityEvernoteMigrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView migrationWebview;

  /**
   * Holds the same object as rootView, so the two fields are interchangeable.
   */
  @NonNull
  public final LinearLayout snackbarPosition;

  private ActivityEvernoteMigrationBinding(@NonNull LinearLayout rootView,
      @NonNull WebView migrationWebview, @NonNull LinearLayout snackbarPosition) {
    this.rootView = rootView;
    this.migrationWebview = migrationWebview;
    this.snackbarPosition = snackbarPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvernoteMigrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvernoteMigrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_evernote_migration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvernoteMigrationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.migrationWebview;
      WebView migrationWebview = ViewBindings.findChildViewById(rootView, id);
      if (migrationWebview == null) {
        break missingId;
      }

      // No lookup here: the root is reused as snackbarPosition, so this field cannot cause the
      // missing-ID error, and a root that is not a LinearLayout fails with ClassCastException
      // instead.
      LinearLayout snackbarPosition = (LinearLayout) rootView;

      return new ActivityEvernoteMigrationBinding((LinearLayout) rootView, migrationWebview,
          snackbarPosition);
    }
    // Reached only by a break; getResourceName turns the integer id into its package-qualified
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
