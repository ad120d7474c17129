/*
 * Binds the floating action button container's views to typed fields. inflate builds the
 * item_fab_container tree and hands its root to bind. bind looks up eight required descendants, in
 * order, and only then treats the root as the ConstraintLayout container. The holder exposes the
 * three buttons, their two Groups and two titles, plus a centre view. Any absent id stops binding
 * with a NullPointerException that names it.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;
import com.zoho.livechat.android.ui.customviews.SalesIQFloatingActionButton;

public final class ItemFabContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View primaryFabCenterView;

  @NonNull
  public final SalesIQFloatingActionButton siqFabAddChat;

  @NonNull
  public final SalesIQFloatingActionButton siqFabCall;

  /**
   * A ConstraintLayout Group that sets the visibility of the views it references. It is looked up
   * by id, like the buttons.
   */
  @NonNull
  public final Group siqFabCallGroup;

  @NonNull
  public final MobilistenTextView siqFabCallTitle;

  @NonNull
  public final SalesIQFloatingActionButton siqFabChat;

  @NonNull
  public final Group siqFabChatGroup;

  @NonNull
  public final MobilistenTextView siqFabChatTitle;

  /**
   * Same object as getRoot(), filled from the cast root rather than a child lookup.
   */
  @NonNull
  public final ConstraintLayout siqFabContainer;

  private ItemFabContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View primaryFabCenterView,
      @NonNull SalesIQFloatingActionButton siqFabAddChat,
      @NonNull SalesIQFloatingActionButton siqFabCall, @NonNull Group siqFabCallGroup,
      @NonNull MobilistenTextView siqFabCallTitle,
      @NonNull SalesIQFloatingActionButton siqFabChat, @NonNull Group siqFabChatGroup,
      @NonNull MobilistenTextView siqFabChatTitle, @NonNull ConstraintLayout siqFabContainer) {
    this.rootView = rootView;
    this.primaryFabCenterView = primaryFabCenterView;
    this.siqFabAddChat = siqFabAddChat;
    this.siqFabCall = siqFabCall;
    this.siqFabCallGroup = siqFabCallGroup;
    this.siqFabCallTitle = siqFabCallTitle;
    this.siqFabChat = siqFabChat;
    this.siqFabChatGroup = siqFabChatGroup;
    this.siqFabChatTitle = siqFabChatTitle;
    this.siqFabContainer = siqFabContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFabContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFabContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params while inflating. Attachment, if asked for, happens on the
    // next lines.
    View root = inflater.inflate(R.layout.item_fab_container, parent, false);
    // attachToParent true calls addView on parent, so parent must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFabContainerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    // The eight lookups run from primary_fab_center_view to siq_fab_chat_title. If the first two
    // are found and siq_fab_call is absent, id holds siq_fab_call and the message names it, while
    // the five later views are never searched.
    missingId: {
      id = R.id.primary_fab_center_view;
      View primaryFabCenterView = ViewBindings.findChildViewById(rootView, id);
      if (primaryFabCenterView == null) {
        break missingId;
      }

      id = R.id.siq_fab_add_chat;
      SalesIQFloatingActionButton siqFabAddChat = ViewBindings.findChildViewById(rootView, id);
      if (siqFabAddChat == null) {
        break missingId;
      }

      id = R.id.siq_fab_call;
      SalesIQFloatingActionButton siqFabCall = ViewBindings.findChildViewById(rootView, id);
      if (siqFabCall == null) {
        break missingId;
      }

      id = R.id.siq_fab_call_group;
      Group siqFabCallGroup = ViewBindings.findChildViewById(rootView, id);
      if (siqFabCallGroup == null) {
        break missingId;
      }

      id = R.id.siq_fab_call_title;
      MobilistenTextView siqFabCallTitle = ViewBindings.findChildViewById(rootView, id);
      if (siqFabCallTitle == null) {
        break missingId;
      }

      id = R.id.siq_fab_chat;
      SalesIQFloatingActionButton siqFabChat = ViewBindings.findChildViewById(rootView, id);
      if (siqFabChat == null) {
        break missingId;
      }

      id = R.id.siq_fab_chat_group;
      Group siqFabChatGroup = ViewBindings.findChildViewById(rootView, id);
      if (siqFabChatGroup == null) {
        break missingId;
      }

      id = R.id.siq_fab_chat_title;
      MobilistenTextView siqFabChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (siqFabChatTitle == null) {
        break missingId;
      }

      // Here the cast comes only after every lookup has succeeded. So a missing id is always
      // reported first, and a root of the wrong type fails only when all eight views exist.
      ConstraintLayout siqFabContainer = (ConstraintLayout) rootView;

      return new ItemFabContainerBinding((ConstraintLayout) rootView, primaryFabCenterView,
          siqFabAddChat, siqFabCall, siqFabCallGroup, siqFabCallTitle, siqFabChat, siqFabChatGroup,
          siqFabChatTitle, siqFabContainer);
    }
    // getResourceName maps the integer id to its full package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
