/*
 * Wraps a member chip layout whose FrameLayout root holds one editable label, giving callers typed
 * access to both. inflate builds the view from the layout resource and forwards it to bind. bind
 * finds the label by id and throws if it is absent, so a returned binding always has a usable
 * memberLabel.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomEditText;

public final class AddMemberChipViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomEditText memberLabel;

  private AddMemberChipViewBinding(@NonNull FrameLayout rootView,
      @NonNull CustomEditText memberLabel) {
    this.rootView = rootView;
    this.memberLabel = memberLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddMemberChipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddMemberChipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens next and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.add_member_chip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddMemberChipViewBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to the error below.
    int id;
    missingId: {
      id = R.id.memberLabel;
      CustomEditText memberLabel = ViewBindings.findChildViewById(rootView, id);
      if (memberLabel == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new AddMemberChipViewBinding((FrameLayout) rootView, memberLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
