/*
 * Binds the pre-chat form layout to typed, non-null fields: a RecyclerView, two
 * CircularProgressIndicator views, a MobilistenButton and the root ConstraintLayout. The root is
 * exposed both by getRoot and as siqPreChatFormContainer. inflate builds the layout and passes its
 * root to bind, which looks up the four children in order and throws a NullPointerException naming
 * the first missing ID.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenButton;

public final class SiqFragmentPrechatFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView siqFormRecyclerView;

  @NonNull
  public final CircularProgressIndicator siqFormSubmitProgress;

  /**
   * Same object as rootView, because bind assigns the root to it instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout siqPreChatFormContainer;

  @NonNull
  public final CircularProgressIndicator siqPreChatFormProgress;

  @NonNull
  public final MobilistenButton siqSubmitButton;

  /**
   * Only reached from bind after all four child lookups have succeeded.
   */
  private SiqFragmentPrechatFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView siqFormRecyclerView,
      @NonNull CircularProgressIndicator siqFormSubmitProgress,
      @NonNull ConstraintLayout siqPreChatFormContainer,
      @NonNull CircularProgressIndicator siqPreChatFormProgress,
      @NonNull MobilistenButton siqSubmitButton) {
    this.rootView = rootView;
    this.siqFormRecyclerView = siqFormRecyclerView;
    this.siqFormSubmitProgress = siqFormSubmitProgress;
    this.siqPreChatFormContainer = siqPreChatFormContainer;
    this.siqPreChatFormProgress = siqPreChatFormProgress;
    this.siqSubmitButton = siqSubmitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqFragmentPrechatFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqFragmentPrechatFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind gets the layout's own root. attachToParent true needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.siq_fragment_prechat_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqFragmentPrechatFormBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here, with id holding the ID just searched for.
    missingId: {
      id = R.id.siq_form_recycler_view;
      RecyclerView siqFormRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (siqFormRecyclerView == null) {
        break missingId;
      }

      id = R.id.siq_form_submit_progress;
      CircularProgressIndicator siqFormSubmitProgress = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (siqFormSubmitProgress == null) {
        break missingId;
      }

      // The root itself, so there is no lookup and no break. id is left unchanged, which is
      // harmless because only the code after a failed lookup reads it.
      ConstraintLayout siqPreChatFormContainer = (ConstraintLayout) rootView;

      id = R.id.siq_pre_chat_form_progress;
      CircularProgressIndicator siqPreChatFormProgress = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (siqPreChatFormProgress == null) {
        break missingId;
      }

      id = R.id.siq_submit_button;
      MobilistenButton siqSubmitButton = (MobilistenButton) ViewBindings.findChildViewById(rootView, id);
      if (siqSubmitButton == null) {
        break missingId;
      }

      return new SiqFragmentPrechatFormBinding((ConstraintLayout) rootView, siqFormRecyclerView,
          siqFormSubmitProgress, siqPreChatFormContainer, siqPreChatFormProgress, siqSubmitButton);
    }
    // Runs only after a break, turning the failed ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
