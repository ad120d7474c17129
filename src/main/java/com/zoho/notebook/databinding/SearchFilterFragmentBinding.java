/*
 * Binds the search filter screen: fourteen named views, including two switches, a note-type list,
 * a scroll container, several text views and the containers that hold them. Either inflate passes
 * the inflated root to bind. bind looks up the views one by one in a fixed order and builds the
 * binding only when every one is found. The first absent view ends the lookup, and bind throws
 * with that view's resource name, so a layout lacking any of these IDs cannot be bound. Fields are
 * final and set once, so a binding always refers to the hierarchy it was built from.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class SearchFilterFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView caption;

  @NonNull
  public final CustomTextView enableDarkThemeCaption;

  /**
   * Typed as CustomTextView, so despite its name it offers text-view methods rather than a button
   * API.
   */
  @NonNull
  public final CustomTextView idApplyBtn;

  @NonNull
  public final RelativeLayout idBottomContainer;

  @NonNull
  public final CustomTextView idCancelBtn;

  /**
   * bind sets nothing on this list; any adapter or further setup is left to whoever holds the
   * binding.
   */
  @NonNull
  public final RecyclerView idFilterNoteTypeRv;

  /**
   * bind reads the state of neither switch, so their checked values come from the layout or from
   * the code holding the binding.
   */
  @NonNull
  public final SwitchCompat idFilterSearchNb;

  @NonNull
  public final SwitchCompat idFilterSearchTrashedNote;

  @NonNull
  public final CustomTextView idNbCaption;

  @NonNull
  public final NestedScrollView idScrollviewContainer;

  @NonNull
  public final RelativeLayout idSearchNotebookContainer;

  @NonNull
  public final CustomTextView idSearchTrashItem;

  @NonNull
  public final RelativeLayout idSelectBookContainer;

  @NonNull
  public final RelativeLayout idShowTrashedContainer;

  /**
   * Several parameters share a type (six CustomTextView, five RelativeLayout, two SwitchCompat),
   * so arguments passed in the wrong order would still compile but bind views to the wrong fields.
   */
  private SearchFilterFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView caption, @NonNull CustomTextView enableDarkThemeCaption,
      @NonNull CustomTextView idApplyBtn, @NonNull RelativeLayout idBottomContainer,
      @NonNull CustomTextView idCancelBtn, @NonNull RecyclerView idFilterNoteTypeRv,
      @NonNull SwitchCompat idFilterSearchNb, @NonNull SwitchCompat idFilterSearchTrashedNote,
      @NonNull CustomTextView idNbCaption, @NonNull NestedScrollView idScrollviewContainer,
      @NonNull RelativeLayout idSearchNotebookContainer, @NonNull CustomTextView idSearchTrashItem,
      @NonNull RelativeLayout idSelectBookContainer,
      @NonNull RelativeLayout idShowTrashedContainer) {
    this.rootView = rootView;
    this.caption = caption;
    this.enableDarkThemeCaption = enableDarkThemeCaption;
    this.idApplyBtn = idApplyBtn;
    this.idBottomContainer = idBottomContainer;
    this.idCancelBtn = idCancelBtn;
    this.idFilterNoteTypeRv = idFilterNoteTypeRv;
    this.idFilterSearchNb = idFilterSearchNb;
    this.idFilterSearchTrashedNote = idFilterSearchTrashedNote;
    this.idNbCaption = idNbCaption;
    this.idScrollviewContainer = idScrollviewContainer;
    this.idSearchNotebookContainer = idSearchNotebookContainer;
    this.idSearchTrashItem = idSearchTrashItem;
    this.idSelectBookContainer = idSelectBookContainer;
    this.idShowTrashedContainer = idShowTrashedContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the root is added to it afterwards,
    // and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.search_filter_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFilterFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Checks run from top to bottom. If id_cancel_btn and id_nb_caption were both absent, the
    // first four lookups would succeed, and the fifth would set id to R.id.id_cancel_btn and find
    // null. The break would then report id_cancel_btn, and id_nb_caption would never be checked.
    missingId: {
      id = R.id.caption;
      // findChildViewById searches below the root and returns null rather than throwing when
      // nothing matches, which is what each null check here relies on.
      CustomTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.enable_dark_theme_caption;
      CustomTextView enableDarkThemeCaption = ViewBindings.findChildViewById(rootView, id);
      if (enableDarkThemeCaption == null) {
        break missingId;
      }

      id = R.id.id_apply_btn;
      CustomTextView idApplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (idApplyBtn == null) {
        break missingId;
      }

      id = R.id.id_bottom_container;
      RelativeLayout idBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (idBottomContainer == null) {
        break missingId;
      }

      id = R.id.id_cancel_btn;
      CustomTextView idCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (idCancelBtn == null) {
        break missingId;
      }

      id = R.id.id_filter_note_type_rv;
      RecyclerView idFilterNoteTypeRv = ViewBindings.findChildViewById(rootView, id);
      if (idFilterNoteTypeRv == null) {
        break missingId;
      }

      id = R.id.id_filter_search_nb;
      SwitchCompat idFilterSearchNb = ViewBindings.findChildViewById(rootView, id);
      if (idFilterSearchNb == null) {
        break missingId;
      }

      id = R.id.id_filter_search_trashed_note;
      SwitchCompat idFilterSearchTrashedNote = ViewBindings.findChildViewById(rootView, id);
      if (idFilterSearchTrashedNote == null) {
        break missingId;
      }

      id = R.id.id_nb_caption;
      CustomTextView idNbCaption = ViewBindings.findChildViewById(rootView, id);
      if (idNbCaption == null) {
        break missingId;
      }

      id = R.id.id_scrollview_container;
      NestedScrollView idScrollviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (idScrollviewContainer == null) {
        break missingId;
      }

      id = R.id.id_search_notebook_container;
      RelativeLayout idSearchNotebookContainer = ViewBindings.findChildViewById(rootView, id);
      if (idSearchNotebookContainer == null) {
        break missingId;
      }

      id = R.id.id_search_trash_item;
      CustomTextView idSearchTrashItem = ViewBindings.findChildViewById(rootView, id);
      if (idSearchTrashItem == null) {
        break missingId;
      }

      id = R.id.id_select_book_container;
      RelativeLayout idSelectBookContainer = ViewBindings.findChildViewById(rootView, id);
      if (idSelectBookContainer == null) {
        break missingId;
      }

      id = R.id.id_show_trashed_container;
      RelativeLayout idShowTrashedContainer = ViewBindings.findChildViewById(rootView, id);
      if (idShowTrashedContainer == null) {
        break missingId;
      }

      // This cast is the only check on the root's type; a root that is not a RelativeLayout throws
      // ClassCastException even after all fourteen lookups succeed.
      return new SearchFilterFragmentBinding((RelativeLayout) rootView, caption,
          enableDarkThemeCaption, idApplyBtn, idBottomContainer, idCancelBtn, idFilterNoteTypeRv,
          idFilterSearchNb, idFilterSearchTrashedNote, idNbCaption, idScrollviewContainer,
          idSearchNotebookContainer, idSearchTrashItem, idSelectBookContainer, idShowTrashedContainer);
    }
    // For example, a missing id_show_trashed_container yields a message ending in
    // id/id_show_trashed_container, since id was set to that view's ID just before its lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
