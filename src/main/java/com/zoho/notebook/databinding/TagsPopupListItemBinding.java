/*
 * Binds the tags popup list item, a RelativeLayout root with an add icon, an error caption and a
 * tag chip. inflate builds the tree, attaches it to the parent only on request, and passes the
 * root to bind. bind looks up the three children in a fixed order and builds the binding only when
 * all are found; otherwise it throws with the resource name of the first missing view.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.CustomChip;

public final class TagsPopupListItemBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final CustomTextView errorCaption;

  @NonNull
  public final CustomChip tagCaption;

  private TagsPopupListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addIcon,
      @NonNull CustomTextView errorCaption, @NonNull CustomChip tagCaption) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.errorCaption = errorCaption;
    this.tagCaption = tagCaption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagsPopupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagsPopupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tags_popup_list_item, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagsPopupListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it names exactly the view not
      // found; for example, a missing errorCaption leaves id at R.id.errorCaption even though
      // addIcon was found.
      id = R.id.addIcon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.errorCaption;
      CustomTextView errorCaption = ViewBindings.findChildViewById(rootView, id);
      if (errorCaption == null) {
        break missingId;
      }

      id = R.id.tagCaption;
      CustomChip tagCaption = ViewBindings.findChildViewById(rootView, id);
      if (tagCaption == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a layout with another root type throws
      // ClassCastException here.
      return new TagsPopupListItemBinding((RelativeLayout) rootView, addIcon, errorCaption,
          tagCaption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This NullPointerException signals a layout that does not match these fields, not a null
    // argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
