/*
 * Binds the siq_item_conversation layout to final fields. Its ConstraintLayout root holds image
 * views, text views, a progress bar, a divider View and a ConstraintLayout Barrier. inflate
 * inflates the resource and passes the root to bind. bind checks twelve children by id in a fixed
 * order and leaves the labelled block at the first absent one, turning its id into a resource name
 * for the exception. Only when all twelve are found does bind cast the root, store it both as
 * rootView and as siqConversationlistParent, and call the private constructor.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

public final class SiqItemConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sessionclock;

  @NonNull
  public final ImageView siqChatStatusImageView;

  @NonNull
  public final TextView siqConversationBadge;

  /**
   * Held as a plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View siqConversationDivider;

  @NonNull
  public final ImageView siqConversationImageview;

  @NonNull
  public final ProgressBar siqConversationProgressbar;

  @NonNull
  public final TextView siqConversationStatus;

  @NonNull
  public final ImageView siqConversationStatusIcon;

  @NonNull
  public final MobilistenTextView siqConversationSubtext;

  /**
   * A Barrier positions itself from the edges of the views it references and draws nothing. It is
   * held so code can read or change those references and their layout effect.
   */
  @NonNull
  public final Barrier siqConversationSubtitleEndBarrier;

  @NonNull
  public final TextView siqConversationTime;

  @NonNull
  public final MobilistenTextView siqConversationTitle;

  /**
   * Same object as rootView. It is set from the root rather than by a child lookup, because the
   * lookup helper searches only below the root.
   */
  @NonNull
  public final ConstraintLayout siqConversationlistParent;

  private SiqItemConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sessionclock, @NonNull ImageView siqChatStatusImageView,
      @NonNull TextView siqConversationBadge, @NonNull View siqConversationDivider,
      @NonNull ImageView siqConversationImageview, @NonNull ProgressBar siqConversationProgressbar,
      @NonNull TextView siqConversationStatus, @NonNull ImageView siqConversationStatusIcon,
      @NonNull MobilistenTextView siqConversationSubtext,
      @NonNull Barrier siqConversationSubtitleEndBarrier, @NonNull TextView siqConversationTime,
      @NonNull MobilistenTextView siqConversationTitle,
      @NonNull ConstraintLayout siqConversationlistParent) {
    this.rootView = rootView;
    this.sessionclock = sessionclock;
    this.siqChatStatusImageView = siqChatStatusImageView;
    this.siqConversationBadge = siqConversationBadge;
    this.siqConversationDivider = siqConversationDivider;
    this.siqConversationImageview = siqConversationImageview;
    this.siqConversationProgressbar = siqConversationProgressbar;
    this.siqConversationStatus = siqConversationStatus;
    this.siqConversationStatusIcon = siqConversationStatusIcon;
    this.siqConversationSubtext = siqConversationSubtext;
    this.siqConversationSubtitleEndBarrier = siqConversationSubtitleEndBarrier;
    this.siqConversationTime = siqConversationTime;
    this.siqConversationTitle = siqConversationTitle;
    this.siqConversationlistParent = siqConversationlistParent;
  }

  /**
   * Returns the ConstraintLayout type rather than a plain View, so callers get layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the add under this method's control. attachToParent true with a
    // null parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.siq_item_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemConversationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      // Checks run top to bottom. For example, if sessionclock and siq_conversation_badge were
      // both absent, the break at this first check ends the search, so only sessionclock is
      // reported.
      id = R.id.sessionclock;
      ImageView sessionclock = ViewBindings.findChildViewById(rootView, id);
      if (sessionclock == null) {
        break missingId;
      }

      id = R.id.siq_chat_status_image_view;
      ImageView siqChatStatusImageView = ViewBindings.findChildViewById(rootView, id);
      if (siqChatStatusImageView == null) {
        break missingId;
      }

      id = R.id.siq_conversation_badge;
      TextView siqConversationBadge = ViewBindings.findChildViewById(rootView, id);
      if (siqConversationBadge == null) {
        break missingId;
      }

      id = R.id.siq_conversation_divider;
      View siqConversationDivider = ViewBindings.findChildViewById(rootView, id);
      if (siqConversationDivider == null) {
        break missingId;
      }

      id = R.id.siq_conversation_imageview;
      ImageView siqConversationImageview = ViewBindings.findChildViewById(rootView, id);
      if (siqConversationImageview == null) {
        break missingId;
      }

      id = R.id.siq_conversation_progressbar;
      ProgressBar siqConversationProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (siqConversationProgressbar == null) {
        break missingId;
      }

      id = R.id.siq_conversation_status;
      TextView siqConversationStatus = ViewBindings.findChildViewById(rootView, id);
      if (siqConversationStatus == null) {
        break missingId;
      }

      // This id keeps the mixed-case resource name siq_conversation_statusIcon, so the layout must
      // declare exactly that name or the lookup fails here.
      id = R.id.siq_conversation_statusIcon;
      ImageView siqConversationStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (siqConversationStatusIcon == null) {
        break missingId;
      }

      id = R.id.siq_conversation_subtext;
      MobilistenTextView siqConversationSubtext = ViewBindings.findChildViewById(rootView, id);
      if (siqConversationSubtext == null) {
        break missingId;
      }

      id = R.id.siq_conversation_subtitle_end_barrier;
      Barrier siqConversationSubtitleEndBarrier = ViewBindings.findChildViewById(rootView, id);
      if (siqConversationSubtitleEndBarrier == null) {
        break missingId;
      }

      id = R.id.siq_conversation_time;
      TextView siqConversationTime = ViewBindings.findChildViewById(rootView, id);
      if (siqConversationTime == null) {
        break missingId;
      }

      id = R.id.siq_conversation_title;
      MobilistenTextView siqConversationTitle = ViewBindings.findChildViewById(rootView, id);
      if (siqConversationTitle == null) {
        break missingId;
      }

      // The cast sits after all lookups, so a missing child is reported before a root of the wrong
      // type raises ClassCastException.
      ConstraintLayout siqConversationlistParent = (ConstraintLayout) rootView;

      return new SiqItemConversationBinding((ConstraintLayout) rootView, sessionclock,
          siqChatStatusImageView, siqConversationBadge, siqConversationDivider,
          siqConversationImageview, siqConversationProgressbar, siqConversationStatus,
          siqConversationStatusIcon, siqConversationSubtext, siqConversationSubtitleEndBarrier,
          siqConversationTime, siqConversationTitle, siqConversationlistParent);
    }
    // id is assigned on every path that reaches here because each break follows an assignment.
    // getResourceName turns that id into package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
