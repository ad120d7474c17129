/*
 * Gives typed access to the checklist_note_widget layout: a LinearLayout root and eleven child
 * views found by ID, among them a ListView, several TextViews and ImageViews, a ProgressBar and
 * layout containers. The inflate overloads inflate the layout unattached, attach it to the parent
 * only when asked, and pass the root to bind. bind resolves each child by ID in a fixed order and
 * throws a NullPointerException naming the first ID it cannot find. The rootContainer field is the
 * root itself, not a child, so it needs no lookup.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

public final class ChecklistNoteWidgetBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also exposed as rootContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addTodo;

  @NonNull
  public final ListView checklistItems;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RelativeLayout noteContainer;

  @NonNull
  public final TextView noteStatus;

  @NonNull
  public final TextView noteTitle;

  @NonNull
  public final ImageView premiumBadge;

  @NonNull
  public final FrameLayout refreshContainer;

  @NonNull
  public final ProgressBar refreshProgress;

  @NonNull
  public final ImageView refreshTodo;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Private, so a binding exists only after bind has found every view. It takes twelve view
   * arguments after the root, in field order.
   */
  private ChecklistNoteWidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView addTodo,
      @NonNull ListView checklistItems, @NonNull TextView emptyView,
      @NonNull RelativeLayout noteContainer, @NonNull TextView noteStatus,
      @NonNull TextView noteTitle, @NonNull ImageView premiumBadge,
      @NonNull FrameLayout refreshContainer, @NonNull ProgressBar refreshProgress,
      @NonNull ImageView refreshTodo, @NonNull LinearLayout rootContainer,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.addTodo = addTodo;
    this.checklistItems = checklistItems;
    this.emptyView = emptyView;
    this.noteContainer = noteContainer;
    this.noteStatus = noteStatus;
    this.noteTitle = noteTitle;
    this.premiumBadge = premiumBadge;
    this.refreshContainer = refreshContainer;
    this.refreshProgress = refreshProgress;
    this.refreshTodo = refreshTodo;
    this.rootContainer = rootContainer;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChecklistNoteWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChecklistNoteWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, and the addView below gives the
    // same attachment. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.checklist_note_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChecklistNoteWidgetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any missing view the block is exited with id holding the failed ID, so only the first
    // missing view is reported. For example, if noteTitle and topBar are both absent, the message
    // names only noteTitle, because it is checked first.
    missingId: {
      id = R.id.addTodo;
      ImageView addTodo = ViewBindings.findChildViewById(rootView, id);
      if (addTodo == null) {
        break missingId;
      }

      id = R.id.checklistItems;
      ListView checklistItems = ViewBindings.findChildViewById(rootView, id);
      if (checklistItems == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.noteContainer;
      RelativeLayout noteContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteContainer == null) {
        break missingId;
      }

      id = R.id.noteStatus;
      TextView noteStatus = ViewBindings.findChildViewById(rootView, id);
      if (noteStatus == null) {
        break missingId;
      }

      id = R.id.noteTitle;
      TextView noteTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteTitle == null) {
        break missingId;
      }

      id = R.id.premiumBadge;
      ImageView premiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (premiumBadge == null) {
        break missingId;
      }

      id = R.id.refreshContainer;
      FrameLayout refreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (refreshContainer == null) {
        break missingId;
      }

      id = R.id.refreshProgress;
      ProgressBar refreshProgress = ViewBindings.findChildViewById(rootView, id);
      if (refreshProgress == null) {
        break missingId;
      }

      id = R.id.refreshTodo;
      ImageView refreshTodo = ViewBindings.findChildViewById(rootView, id);
      if (refreshTodo == null) {
        break missingId;
      }

      // rootContainer is the root view itself cast to LinearLayout, so it cannot be missing; if
      // the root is not a LinearLayout, this cast throws ClassCastException before topBar is
      // checked.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new ChecklistNoteWidgetBinding((LinearLayout) rootView, addTodo, checklistItems,
          emptyView, noteContainer, noteStatus, noteTitle, premiumBadge, refreshContainer,
          refreshProgress, refreshTodo, rootContainer, topBar);
    }
    // getResourceName converts the stored ID into its full resource name for the message; it
    // throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
