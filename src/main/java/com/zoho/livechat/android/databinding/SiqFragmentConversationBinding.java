/*
 * Binds the views of the conversation layout, rooted in a FrameLayout, to typed, non-null fields,
 * one of them a MobilistenTextView. inflate builds the layout and passes the root to bind, which
 * looks up eight children by ID in order. bind stops at the first absent child with a
 * NullPointerException naming it, and otherwise builds the binding. The ninth field,
 * siqParentLayout, is never looked up: it is the root view itself, so it and getRoot return the
 * same object.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

public final class SiqFragmentConversationBinding implements ViewBinding {
  /**
   * Same object as siqParentLayout. getRoot exposes it with its concrete FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutConversation;

  @NonNull
  public final ScrollView siqConversationEmptystate;

  @NonNull
  public final RecyclerView siqConversationView;

  @NonNull
  public final ImageView siqEmptyStateIcon;

  @NonNull
  public final TextView siqEmptyStateText;

  @NonNull
  public final LinearLayout siqNoInternetLayout;

  @NonNull
  public final ProgressBar siqNoInternetProgressBar;

  @NonNull
  public final MobilistenTextView siqNoInternetTextView;

  /**
   * Refers to the root, not a child, so anything done to it also affects what getRoot returns.
   */
  @NonNull
  public final FrameLayout siqParentLayout;

  /**
   * Only bind invokes this, after all eight child lookups have returned non-null views.
   */
  private SiqFragmentConversationBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutConversation, @NonNull ScrollView siqConversationEmptystate,
      @NonNull RecyclerView siqConversationView, @NonNull ImageView siqEmptyStateIcon,
      @NonNull TextView siqEmptyStateText, @NonNull LinearLayout siqNoInternetLayout,
      @NonNull ProgressBar siqNoInternetProgressBar,
      @NonNull MobilistenTextView siqNoInternetTextView, @NonNull FrameLayout siqParentLayout) {
    this.rootView = rootView;
    this.layoutConversation = layoutConversation;
    this.siqConversationEmptystate = siqConversationEmptystate;
    this.siqConversationView = siqConversationView;
    this.siqEmptyStateIcon = siqEmptyStateIcon;
    this.siqEmptyStateText = siqEmptyStateText;
    this.siqNoInternetLayout = siqNoInternetLayout;
    this.siqNoInternetProgressBar = siqNoInternetProgressBar;
    this.siqNoInternetTextView = siqNoInternetTextView;
    this.siqParentLayout = siqParentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqFragmentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that uses no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqFragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that root is the layout's own FrameLayout; with true, inflate
    // would return the parent. When attachToParent is true, parent must not be null or addView
    // throws.
    View root = inflater.inflate(R.layout.siq_fragment_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqFragmentConversationBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block means a lookup failed. id was set just before that lookup, so it
    // names the missing view.
    missingId: {
      id = R.id.layout_conversation;
      // The cast throws ClassCastException if a view with this ID exists but is not a
      // LinearLayout. A missing view instead gives null and takes the break below.
      LinearLayout layoutConversation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutConversation == null) {
        break missingId;
      }

      id = R.id.siq_conversation_emptystate;
      ScrollView siqConversationEmptystate = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (siqConversationEmptystate == null) {
        break missingId;
      }

      id = R.id.siq_conversation_view;
      RecyclerView siqConversationView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (siqConversationView == null) {
        break missingId;
      }

      id = R.id.siq_empty_state_icon;
      ImageView siqEmptyStateIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (siqEmptyStateIcon == null) {
        break missingId;
      }

      id = R.id.siq_empty_state_text;
      TextView siqEmptyStateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (siqEmptyStateText == null) {
        break missingId;
      }

      id = R.id.siq_noInternet_layout;
      LinearLayout siqNoInternetLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (siqNoInternetLayout == null) {
        break missingId;
      }

      id = R.id.siq_noInternet_progressBar;
      ProgressBar siqNoInternetProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (siqNoInternetProgressBar == null) {
        break missingId;
      }

      id = R.id.siq_no_internet_text_view;
      MobilistenTextView siqNoInternetTextView = (MobilistenTextView) ViewBindings.findChildViewById(rootView, id);
      if (siqNoInternetTextView == null) {
        break missingId;
      }

      // No lookup happens here because the root doubles as siqParentLayout, so this step cannot
      // break. The cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout siqParentLayout = (FrameLayout) rootView;

      return new SiqFragmentConversationBinding((FrameLayout) rootView, layoutConversation,
          siqConversationEmptystate, siqConversationView, siqEmptyStateIcon, siqEmptyStateText,
          siqNoInternetLayout, siqNoInternetProgressBar, siqNoInternetTextView, siqParentLayout);
    }
    // Runs only after a break. getResourceName converts the stored ID into its name, so a layout
    // lacking siq_no_internet_text_view yields a message ending in id/siq_no_internet_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
