/*
 * Binds the collaborator_popup_list_item layout. bind finds three child views by id under a
 * RelativeLayout root (emailId, name and profilePicture) and stores them with the root in final
 * fields. The inflate overloads build the tree and pass its root to bind. A missing id stops bind
 * with a NullPointerException naming that id, so no binding is made with a null field.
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

import com.mikhaellopez.circularimageview.CircularImageView;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class CollaboratorPopupListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView emailId;

  @NonNull
  public final CustomTextView name;

  @NonNull
  public final CircularImageView profilePicture;

  /**
   * Only bind calls this, after each of the three views has been found.
   */
  private CollaboratorPopupListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView emailId, @NonNull CustomTextView name,
      @NonNull CircularImageView profilePicture) {
    this.rootView = rootView;
    this.emailId = emailId;
    this.name = name;
    this.profilePicture = profilePicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollaboratorPopupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollaboratorPopupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, not parent, while parent still
    // supplies layout params; the attach is done by hand on the next lines.
    View root = inflater.inflate(R.layout.collaborator_popup_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollaboratorPopupListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order decides which id is reported: if name and profilePicture were both missing, the
    // break at name ends the block first.
    missingId: {
      id = R.id.emailId;
      CustomTextView emailId = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (emailId == null) {
        break missingId;
      }

      id = R.id.name;
      CustomTextView name = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profilePicture;
      CircularImageView profilePicture = (CircularImageView) ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a RelativeLayout throws ClassCastException
      // only after all three children were found.
      return new CollaboratorPopupListItemBinding((RelativeLayout) rootView, emailId, name,
          profilePicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
