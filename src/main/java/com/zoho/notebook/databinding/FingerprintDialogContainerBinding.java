/*
 * Binds the fingerprint_dialog_container layout, a RelativeLayout root holding a fingerprint icon,
 * a status text, a second button text view and a Space. inflate creates the view, adds it to the
 * parent only when asked and hands it to bind. bind finds the four children in order and either
 * builds the binding or throws, naming the first ID that could not be found.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class FingerprintDialogContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fingerprintIcon;

  @NonNull
  public final CustomTextView fingerprintStatus;

  /**
   * Typed CustomTextView, so the second_dialog_button view has to be that class or a subclass, or
   * the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final CustomTextView secondDialogButton;

  /**
   * A Space draws nothing. It is still a required lookup, and bind throws if the space ID is
   * missing.
   */
  @NonNull
  public final Space space;

  /**
   * Private; bind calls it only once all four lookups have returned views.
   */
  private FingerprintDialogContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fingerprintIcon, @NonNull CustomTextView fingerprintStatus,
      @NonNull CustomTextView secondDialogButton, @NonNull Space space) {
    this.rootView = rootView;
    this.fingerprintIcon = fingerprintIcon;
    this.fingerprintStatus = fingerprintStatus;
    this.secondDialogButton = secondDialogButton;
    this.space = space;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FingerprintDialogContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FingerprintDialogContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater shape layout params while attachToRoot stays false. Attaching,
    // if requested, happens next.
    View root = inflater.inflate(R.layout.fingerprint_dialog_container, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent reaches this call, so callers that attach must
      // supply one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FingerprintDialogContainerBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup leaves through this label to the throw, with id naming the view that was
    // missing.
    missingId: {
      id = R.id.fingerprint_icon;
      ImageView fingerprintIcon = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintIcon == null) {
        break missingId;
      }

      id = R.id.fingerprint_status;
      CustomTextView fingerprintStatus = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintStatus == null) {
        break missingId;
      }

      id = R.id.second_dialog_button;
      CustomTextView secondDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (secondDialogButton == null) {
        break missingId;
      }

      // Checked last, so a missing space is reported only when the icon, status and button views
      // were all found.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root. Any other root class raises a ClassCastException.
      return new FingerprintDialogContainerBinding((RelativeLayout) rootView, fingerprintIcon,
          fingerprintStatus, secondDialogButton, space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
