/*
 * Holds typed references to the views of the siq_item_msg_audio layout, so callers do not repeat
 * id lookups. A caller either inflates the layout through one of the inflate overloads, which both
 * end in bind, or passes an already inflated view straight to bind. bind looks up each required
 * child by id in a fixed order. If a child is missing, it throws a NullPointerException naming the
 * first id it cannot find. Otherwise it hands every found view to the private constructor, and the
 * resulting instance never changes because every field is final.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

/**
 * An instance is tied to the single view hierarchy passed to bind. Its fields point into that
 * hierarchy and are never reassigned, so rebinding another row needs a new instance.
 */
public final class SiqItemMsgAudioBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is what the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View connectorView;

  @NonNull
  public final RelativeLayout siqActionParent;

  @NonNull
  public final ImageView siqAudioActionIcon;

  @NonNull
  public final ImageView siqAudioCancelIcon;

  @NonNull
  public final RelativeLayout siqAudioDownloadParent;

  @NonNull
  public final RelativeLayout siqAudioDownloadProgressParent;

  @NonNull
  public final TextView siqAudioDuration;

  @NonNull
  public final RelativeLayout siqAudioDurationParent;

  @NonNull
  public final LinearLayout siqAudioLayout;

  @NonNull
  public final MobilistenTextView siqAudioMessageEdited;

  @NonNull
  public final CircularProgressIndicator siqAudioProgressbar;

  /**
   * Bound to siq_audio_seekbar. Like every public field, it is guaranteed non-null because bind
   * refuses to construct the object when any lookup fails.
   */
  @NonNull
  public final SeekBar siqAudioSeekbar;

  @NonNull
  public final RelativeLayout siqAudioSeekbarParent;

  @NonNull
  public final AppCompatImageView siqAudioStatusIcon;

  @NonNull
  public final ConstraintLayout siqAudioStatusLayout;

  @NonNull
  public final MobilistenTextView siqAudioTimeView;

  @NonNull
  public final ConstraintLayout siqAudioparent;

  /**
   * Holds the same object as rootView, because bind assigns it from the cast root rather than from
   * an id lookup.
   */
  @NonNull
  public final ConstraintLayout siqMsgAudioView;

  @NonNull
  public final View topSpacerViewCard;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private SiqItemMsgAudioBinding(@NonNull ConstraintLayout rootView, @NonNull View connectorView,
      @NonNull RelativeLayout siqActionParent, @NonNull ImageView siqAudioActionIcon,
      @NonNull ImageView siqAudioCancelIcon, @NonNull RelativeLayout siqAudioDownloadParent,
      @NonNull RelativeLayout siqAudioDownloadProgressParent, @NonNull TextView siqAudioDuration,
      @NonNull RelativeLayout siqAudioDurationParent, @NonNull LinearLayout siqAudioLayout,
      @NonNull MobilistenTextView siqAudioMessageEdited,
      @NonNull CircularProgressIndicator siqAudioProgressbar, @NonNull SeekBar siqAudioSeekbar,
      @NonNull RelativeLayout siqAudioSeekbarParent,
      @NonNull AppCompatImageView siqAudioStatusIcon,
      @NonNull ConstraintLayout siqAudioStatusLayout, @NonNull MobilistenTextView siqAudioTimeView,
      @NonNull ConstraintLayout siqAudioparent, @NonNull ConstraintLayout siqMsgAudioView,
      @NonNull View topSpacerViewCard) {
    this.rootView = rootView;
    this.connectorView = connectorView;
    this.siqActionParent = siqActionParent;
    this.siqAudioActionIcon = siqAudioActionIcon;
    this.siqAudioCancelIcon = siqAudioCancelIcon;
    this.siqAudioDownloadParent = siqAudioDownloadParent;
    this.siqAudioDownloadProgressParent = siqAudioDownloadProgressParent;
    this.siqAudioDuration = siqAudioDuration;
    this.siqAudioDurationParent = siqAudioDurationParent;
    this.siqAudioLayout = siqAudioLayout;
    this.siqAudioMessageEdited = siqAudioMessageEdited;
    this.siqAudioProgressbar = siqAudioProgressbar;
    this.siqAudioSeekbar = siqAudioSeekbar;
    this.siqAudioSeekbarParent = siqAudioSeekbarParent;
    this.siqAudioStatusIcon = siqAudioStatusIcon;
    this.siqAudioStatusLayout = siqAudioStatusLayout;
    this.siqAudioTimeView = siqAudioTimeView;
    this.siqAudioparent = siqAudioparent;
    this.siqMsgAudioView = siqMsgAudioView;
    this.topSpacerViewCard = topSpacerViewCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemMsgAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment. The returned root then has no parent ViewGroup,
    // and the layout's root layout attributes are not turned into LayoutParams until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so the inflater returns the layout
    // root itself rather than the parent. Passing parent still lets the inflater build
    // LayoutParams for that root.
    View root = inflater.inflate(R.layout.siq_item_msg_audio, parent, false);
    if (attachToParent) {
      // Adding the view after inflation gives the same end state as attaching during inflation,
      // while root keeps pointing at the inflated layout.
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id is reported only after the view is already in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static SiqItemMsgAudioBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when the block is left early it still holds the id of the
    // view that was not found.
    int id;
    // Any break in this labeled block skips the constructor call and falls through to the error
    // path below. Success is possible only through the return at the end of the block.
    missingId: {
      id = R.id.connector_view;
      // A null result means no view with this id exists inside rootView, which ends binding at
      // once.
      View connectorView = ViewBindings.findChildViewById(rootView, id);
      if (connectorView == null) {
        break missingId;
      }

      id = R.id.siq_action_parent;
      RelativeLayout siqActionParent = ViewBindings.findChildViewById(rootView, id);
      if (siqActionParent == null) {
        break missingId;
      }

      id = R.id.siq_audio_action_icon;
      ImageView siqAudioActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (siqAudioActionIcon == null) {
        break missingId;
      }

      id = R.id.siq_audio_cancel_icon;
      ImageView siqAudioCancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (siqAudioCancelIcon == null) {
        break missingId;
      }

      id = R.id.siq_audio_download_parent;
      RelativeLayout siqAudioDownloadParent = ViewBindings.findChildViewById(rootView, id);
      if (siqAudioDownloadParent == null) {
        break missingId;
      }

      id = R.id.siq_audio_download_progress_parent;
      RelativeLayout siqAudioDownloadProgressParent = ViewBindings.findChildViewById(rootView, id);
      if (siqAudioDownloadProgressParent == null) {
        break missingId;
      }

      id = R.id.siq_audio_duration;
      TextView siqAudioDuration = ViewBindings.findChildViewById(rootView, id);
      if (siqAudioDuration == null) {
        break missingId;
      }

      id = R.id.siq_audio_duration_parent;
      RelativeLayout siqAudioDurationParent = ViewBindings.findChildViewById(rootView, id);
      if (siqAudioDurationParent == null) {
        break missingId;
      }

      id = R.id.siq_audio_layout;
      LinearLayout siqAudioLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqAudioLayout == null) {
        break missingId;
      }

      id = R.id.siq_audio_message_edited;
      MobilistenTextView siqAudioMessageEdited = ViewBindings.findChildViewById(rootView, id);
      if (siqAudioMessageEdited == null) {
        break missingId;
      }

      id = R.id.siq_audio_progressbar;
      CircularProgressIndicator siqAudioProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (siqAudioProgressbar == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so if several ids are missing only the earliest is
      // reported. For example, with both siq_audio_seekbar and siq_audioparent absent, the message
      // names siq_audio_seekbar.
      id = R.id.siq_audio_seekbar;
      SeekBar siqAudioSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (siqAudioSeekbar == null) {
        break missingId;
      }

      id = R.id.siq_audio_seekbar_parent;
      RelativeLayout siqAudioSeekbarParent = ViewBindings.findChildViewById(rootView, id);
      if (siqAudioSeekbarParent == null) {
        break missingId;
      }

      id = R.id.siq_audio_status_icon;
      AppCompatImageView siqAudioStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (siqAudioStatusIcon == null) {
        break missingId;
      }

      id = R.id.siq_audio_status_layout;
      ConstraintLayout siqAudioStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqAudioStatusLayout == null) {
        break missingId;
      }

      id = R.id.siq_audio_timeView;
      MobilistenTextView siqAudioTimeView = ViewBindings.findChildViewById(rootView, id);
      if (siqAudioTimeView == null) {
        break missingId;
      }

      id = R.id.siq_audioparent;
      ConstraintLayout siqAudioparent = ViewBindings.findChildViewById(rootView, id);
      if (siqAudioparent == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is some other ViewGroup type fails here
      // with ClassCastException instead of the missing-view message.
      ConstraintLayout siqMsgAudioView = (ConstraintLayout) rootView;

      // Checked after the root cast, so a wrong root type surfaces before a missing
      // top_spacer_view_card would.
      id = R.id.top_spacer_view_card;
      View topSpacerViewCard = ViewBindings.findChildViewById(rootView, id);
      if (topSpacerViewCard == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views.
      return new SiqItemMsgAudioBinding((ConstraintLayout) rootView, connectorView,
          siqActionParent, siqAudioActionIcon, siqAudioCancelIcon, siqAudioDownloadParent,
          siqAudioDownloadProgressParent, siqAudioDuration, siqAudioDurationParent, siqAudioLayout,
          siqAudioMessageEdited, siqAudioProgressbar, siqAudioSeekbar, siqAudioSeekbarParent,
          siqAudioStatusIcon, siqAudioStatusLayout, siqAudioTimeView, siqAudioparent,
          siqMsgAudioView, topSpacerViewCard);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example
    // package:id/siq_audio_seekbar when the seekbar is absent, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on failure, and the views already found are discarded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
