/*
 * Binds the note card action bar layout: inflate builds the hierarchy and bind resolves four title
 * and text widgets, returning them with the root in an immutable holder. The root is stored twice,
 * as rootView and as idTbCustomContainer, so both fields refer to the same RelativeLayout. Lookups
 * run in a fixed order and stop at the first missing view.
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

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomEditText;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.NonAdapterTitleTextView;

public final class ActionbarNoteCardAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout idTbCustomContainer;

  @NonNull
  public final NonAdapterTitleTextView noteBookActionBarTitle;

  @NonNull
  public final NonAdapterTitleTextView noteCardActionBarTitleEdittext;

  @NonNull
  public final CustomEditText searchTxt;

  @NonNull
  public final CustomTextView selectInfoText;

  private ActionbarNoteCardAddBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout idTbCustomContainer,
      @NonNull NonAdapterTitleTextView noteBookActionBarTitle,
      @NonNull NonAdapterTitleTextView noteCardActionBarTitleEdittext,
      @NonNull CustomEditText searchTxt, @NonNull CustomTextView selectInfoText) {
    this.rootView = rootView;
    this.idTbCustomContainer = idTbCustomContainer;
    this.noteBookActionBarTitle = noteBookActionBarTitle;
    this.noteCardActionBarTitleEdittext = noteCardActionBarTitleEdittext;
    this.searchTxt = searchTxt;
    this.selectInfoText = selectInfoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarNoteCardAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarNoteCardAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but attaching waits until the hierarchy
    // exists. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.actionbar_note_card_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarNoteCardAddBinding bind(@NonNull View rootView) {
    // Each required view's ID is recorded before its lookup so a missing one can be named.
    int id;
    missingId: {
      // The container field is the root itself, so it is cast rather than looked up. A root that
      // is not a RelativeLayout fails here with ClassCastException before any ID is checked.
      RelativeLayout idTbCustomContainer = (RelativeLayout) rootView;

      // Order matters for the error: if both title views are absent, only
      // note_book_action_bar_title is reported, since the block exits at the first null.
      id = R.id.note_book_action_bar_title;
      NonAdapterTitleTextView noteBookActionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteBookActionBarTitle == null) {
        break missingId;
      }

      id = R.id.note_card_action_bar_title_edittext;
      NonAdapterTitleTextView noteCardActionBarTitleEdittext = ViewBindings.findChildViewById(rootView, id);
      if (noteCardActionBarTitleEdittext == null) {
        break missingId;
      }

      id = R.id.search_txt;
      CustomEditText searchTxt = ViewBindings.findChildViewById(rootView, id);
      if (searchTxt == null) {
        break missingId;
      }

      id = R.id.select_info_text;
      CustomTextView selectInfoText = ViewBindings.findChildViewById(rootView, id);
      if (selectInfoText == null) {
        break missingId;
      }

      return new ActionbarNoteCardAddBinding((RelativeLayout) rootView, idTbCustomContainer,
          noteBookActionBarTitle, noteCardActionBarTitleEdittext, searchTxt, selectInfoText);
    }
    // Reached only through a break, so id holds the resource ID of the first lookup that returned
    // null; its full resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
