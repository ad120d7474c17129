/*
 * Binds the linked-notes layout: a text view for the empty case, a list view and an included
 * toolbar. inflate builds the tree and calls bind, which finds each view by id, stops at the first
 * missing one and throws with its resource name. The toolbar is found as a plain View and wrapped
 * in its own ToolBarBinding, so callers reach its children through that nested binding.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class ActivityLinkedNotesLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView noLinkedNotesView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding for the included toolbar, built from the view found under id toolBar rather
   * than storing the raw view.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  private ActivityLinkedNotesLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView noLinkedNotesView, @NonNull RecyclerView recyclerView,
      @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.noLinkedNotesView = noLinkedNotesView;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinkedNotesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinkedNotesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value the layout root; the explicit addView below does the
    // attaching when asked.
    View root = inflater.inflate(R.layout.activity_linked_notes_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinkedNotesLayoutBinding bind(@NonNull View rootView) {
    // A missing child view records its id and breaks out to the exception below.
    int id;
    missingId: {
      CustomTextView noLinkedNotesView = ViewBindings.findChildViewById(rootView, R.id.noLinkedNotesView);
      if (noLinkedNotesView == null) {
        id = R.id.noLinkedNotesView;
        break missingId;
      }

      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        id = R.id.recyclerView;
        break missingId;
      }

      // Typed only as View since it is handed on to ToolBarBinding.bind rather than stored
      // directly.
      View toolBar = ViewBindings.findChildViewById(rootView, R.id.toolBar);
      if (toolBar == null) {
        id = R.id.toolBar;
        break missingId;
      }
      // Runs only after the null check, so ToolBarBinding.bind never receives null from this
      // method.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      return new ActivityLinkedNotesLayoutBinding((LinearLayout) rootView, noLinkedNotesView,
          recyclerView, binding_toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
