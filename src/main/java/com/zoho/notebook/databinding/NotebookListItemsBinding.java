/*
 * Wraps one notebook list row, whose root is a LinearLayout, and hands out its ten views as typed
 * final fields so callers avoid repeated findViewById calls. A caller either inflates
 * R.layout.notebook_list_items through one of the inflate overloads or passes an existing root to
 * bind. Both paths end in bind, which resolves every child by id and only then calls the private
 * constructor. Once built, the binding just holds references and does no further lookups.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.ShadowImageView;

/**
 * Every public field is non-null once an instance exists, because bind throws before construction
 * if any lookup fails.
 */
public final class NotebookListItemsBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot; notebookListItem refers to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout groupListContainer;

  @NonNull
  public final ShadowImageView groupListImage;

  @NonNull
  public final CustomTextView groupListTitle;

  @NonNull
  public final CustomTextView groupParent;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final ImageView itemTick;

  @NonNull
  public final ImageView lockedImage;

  @NonNull
  public final ShadowImageView notebookListImage;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the same
   * LinearLayout as the private root.
   */
  @NonNull
  public final LinearLayout notebookListItem;

  @NonNull
  public final CustomTextView notebookListTitle;

  /**
   * Only bind calls this, after all nine child lookups have succeeded, so no argument reaching it
   * is null.
   */
  private NotebookListItemsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout groupListContainer, @NonNull ShadowImageView groupListImage,
      @NonNull CustomTextView groupListTitle, @NonNull CustomTextView groupParent,
      @NonNull RelativeLayout itemContainer, @NonNull ImageView itemTick,
      @NonNull ImageView lockedImage, @NonNull ShadowImageView notebookListImage,
      @NonNull LinearLayout notebookListItem, @NonNull CustomTextView notebookListTitle) {
    this.rootView = rootView;
    this.groupListContainer = groupListContainer;
    this.groupListImage = groupListImage;
    this.groupListTitle = groupListTitle;
    this.groupParent = groupParent;
    this.itemContainer = itemContainer;
    this.itemTick = itemTick;
    this.lockedImage = lockedImage;
    this.notebookListImage = notebookListImage;
    this.notebookListItem = notebookListItem;
    this.notebookListTitle = notebookListTitle;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout so callers can use layout methods without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until it is added
   * somewhere.
   */
  @NonNull
  public static NotebookListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater so it can build layout params for that container type,
   * while false keeps it from attaching. Attaching then happens only through addView below, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static NotebookListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notebook_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Two failure kinds: a missing child throws NullPointerException naming its id, and a root that
   * is not a LinearLayout throws ClassCastException.
   */
  @NonNull
  public static NotebookListItemsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.group_list_container;
      LinearLayout groupListContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupListContainer == null) {
        break missingId;
      }

      id = R.id.group_list_image;
      ShadowImageView groupListImage = ViewBindings.findChildViewById(rootView, id);
      if (groupListImage == null) {
        break missingId;
      }

      id = R.id.group_list_title;
      CustomTextView groupListTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupListTitle == null) {
        break missingId;
      }

      id = R.id.group_parent;
      CustomTextView groupParent = ViewBindings.findChildViewById(rootView, id);
      if (groupParent == null) {
        break missingId;
      }

      id = R.id.item_container;
      RelativeLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.item_tick;
      ImageView itemTick = ViewBindings.findChildViewById(rootView, id);
      if (itemTick == null) {
        break missingId;
      }

      id = R.id.locked_image;
      ImageView lockedImage = ViewBindings.findChildViewById(rootView, id);
      if (lockedImage == null) {
        break missingId;
      }

      id = R.id.notebook_list_image;
      ShadowImageView notebookListImage = ViewBindings.findChildViewById(rootView, id);
      if (notebookListImage == null) {
        break missingId;
      }

      // Placed between lookups, this cast runs only after the first eight children were found, so
      // with a wrong root type the earlier missing-view checks still win.
      LinearLayout notebookListItem = (LinearLayout) rootView;

      id = R.id.notebook_list_title;
      CustomTextView notebookListTitle = ViewBindings.findChildViewById(rootView, id);
      if (notebookListTitle == null) {
        break missingId;
      }

      return new NotebookListItemsBinding((LinearLayout) rootView, groupListContainer,
          groupListImage, groupListTitle, groupParent, itemContainer, itemTick, lockedImage,
          notebookListImage, notebookListItem, notebookListTitle);
    }
    // id still holds the value set just before the failing lookup. For example, with item_tick
    // absent, the break leaves id = R.id.item_tick and the message ends with its name in
    // package:id/item_tick form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
