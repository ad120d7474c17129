/*
 * Gives typed access to the views of the recording participants bottom sheet: the close button,
 * title, participant list and its container, progress bar, empty view, and error area with its
 * retry control. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * every required child by id and hands them all to the private constructor. getRoot returns the
 * outer ConstraintLayout. bind can also be called directly on a tree inflated elsewhere, as long
 * as its root is a ConstraintLayout and every listed id exists below it.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class RecordingParticipantsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final CustomTextView emptyView;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final CustomTextView errorMessage;

  @NonNull
  public final RecyclerView participantsList;

  @NonNull
  public final RelativeLayout participantsListContainer;

  @NonNull
  public final CustomTextView retryBtn;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final ProgressBar userListProgressView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; all fields are final and never reassigned afterwards.
   */
  private RecordingParticipantsBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeBtn, @NonNull CustomTextView emptyView,
      @NonNull LinearLayout errorContainer, @NonNull CustomTextView errorMessage,
      @NonNull RecyclerView participantsList, @NonNull RelativeLayout participantsListContainer,
      @NonNull CustomTextView retryBtn, @NonNull CustomTextView title,
      @NonNull ProgressBar userListProgressView) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.emptyView = emptyView;
    this.errorContainer = errorContainer;
    this.errorMessage = errorMessage;
    this.participantsList = participantsList;
    this.participantsListContainer = participantsListContainer;
    this.retryBtn = retryBtn;
    this.title = title;
    this.userListProgressView = userListProgressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordingParticipantsBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the returned root is detached and the caller must
    // add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordingParticipantsBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand only when
    // requested; the parent is still passed so the root's layout params can be built for it. A
    // true attachToParent therefore needs a non-null parent, because parent.addView is called on
    // it.
    View root = inflater.inflate(R.layout.recording_participants_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordingParticipantsBottomSheetBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after any break, it still holds the id of the
    // lookup that just failed, which the throw below reports.
    int id;
    // Lookups run in a fixed order and the first null jumps straight to the throw; if closeBtn and
    // title were both absent, only closeBtn would be named in the message.
    missingId: {
      id = R.id.closeBtn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.emptyView;
      CustomTextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      CustomTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.participantsList;
      RecyclerView participantsList = ViewBindings.findChildViewById(rootView, id);
      if (participantsList == null) {
        break missingId;
      }

      id = R.id.participantsListContainer;
      RelativeLayout participantsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (participantsListContainer == null) {
        break missingId;
      }

      id = R.id.retryBtn;
      CustomTextView retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.userListProgressView;
      ProgressBar userListProgressView = ViewBindings.findChildViewById(rootView, id);
      if (userListProgressView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails here with
      // ClassCastException even after every child was found.
      return new RecordingParticipantsBottomSheetBinding((ConstraintLayout) rootView, closeBtn,
          emptyView, errorContainer, errorMessage, participantsList, participantsListContainer,
          retryBtn, title, userListProgressView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message, and the failure is raised as NullPointerException instead of returning
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
