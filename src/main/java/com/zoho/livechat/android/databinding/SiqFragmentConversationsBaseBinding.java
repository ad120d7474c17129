/*
 * Binds the base conversations layout, a ConstraintLayout holding one FragmentContainerView, so
 * callers can reach that container as a typed field. inflate builds the layout and passes its root
 * to bind. bind throws a NullPointerException naming the container's ID if it is missing.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class SiqFragmentConversationsBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView siqConversationBaseFrame;

  private SiqFragmentConversationsBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView siqConversationBaseFrame) {
    this.rootView = rootView;
    this.siqConversationBaseFrame = siqConversationBaseFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqFragmentConversationsBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqFragmentConversationsBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here. Attaching is done below so bind receives the
    // layout root, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.siq_fragment_conversations_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqFragmentConversationsBaseBinding bind(@NonNull View rootView) {
    // With a single required view no labelled block is needed, since the missing case throws right
    // here.
    int id = R.id.siq_conversation_base_frame;
    FragmentContainerView siqConversationBaseFrame = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
    if (siqConversationBaseFrame == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView must be a ConstraintLayout or this cast throws ClassCastException.
    return new SiqFragmentConversationsBaseBinding((ConstraintLayout) rootView,
        siqConversationBaseFrame);
  }
}
