/*
 * Wraps the chat screen layout R.layout.siq_fragment_chat in an object that keeps one typed,
 * non-null reference per view the screen code uses. Callers either call inflate, which builds the
 * view tree from the layout and hands its root to bind, or call bind directly on a tree they
 * already have. bind looks up each required child by resource id in a fixed order and stops at the
 * first one missing, throwing a NullPointerException that carries that id's resource name. Only
 * when every lookup succeeds does it call the private constructor. The resulting object holds
 * nothing but these final references, and getRoot returns the top ConstraintLayout, which is the
 * same object as the chatParentLayout field.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

/**
 * Implements ViewBinding so code written against any binding can reach the root through getRoot.
 * Instances come only from inflate or bind, because the constructor is private.
 */
public final class SiqFragmentChatBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; it is private and reached only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root view itself into this field instead of searching
   * for a child, so any change made through one is seen through the other.
   */
  @NonNull
  public final ConstraintLayout chatParentLayout;

  /**
   * Resolved from R.id.fab_scroll_to_end among the root's descendants. Like every public field
   * here it is final and never null, since bind throws before construction if the id is absent.
   */
  @NonNull
  public final FloatingActionButton fabScrollToEnd;

  @NonNull
  public final AppCompatImageView imageReply;

  /**
   * Declared as plain View, so the layout may use any view class under R.id.reopen_layout_divider
   * without a cast failure in bind. The same holds for siqBottomLayoutSeparator,
   * siqBottomNavigationDivider and siqRecordingIcon.
   */
  @NonNull
  public final View reopenLayoutDivider;

  @NonNull
  public final ImageView siqActionButton;

  @NonNull
  public final RelativeLayout siqActionLayout;

  @NonNull
  public final TextView siqAdvertiseBadgeContent;

  @NonNull
  public final ImageView siqAdvertiseBadgeImage;

  @NonNull
  public final LinearLayout siqAdvertiseBadgeLayout;

  @NonNull
  public final LinearLayout siqAdvertiseBadgeParent;

  @NonNull
  public final FrameLayout siqAudioInput;

  @NonNull
  public final LinearLayout siqBottomLayout;

  @NonNull
  public final View siqBottomLayoutSeparator;

  @NonNull
  public final View siqBottomNavigationDivider;

  /**
   * Typed as RecyclerView, so the element with R.id.siq_chatmessagesrecylerview must be a
   * RecyclerView or a subclass; any other class makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final RecyclerView siqChatmessagesrecylerview;

  @NonNull
  public final ConstraintLayout siqConnectedToBanner;

  @NonNull
  public final MobilistenTextView siqConnectedToBannerText;

  @NonNull
  public final RelativeLayout siqInfoviewParent;

  /**
   * CircularProgressIndicator comes from the Material Components library. bind assigns it without
   * checking the class first, so the layout must declare that class or a subclass under
   * R.id.siq_messages_progress.
   */
  @NonNull
  public final CircularProgressIndicator siqMessagesProgress;

  /**
   * Bound from R.id.siq_msg_input; it is the one EditText subclass among these fields.
   */
  @NonNull
  public final AppCompatEditText siqMsgInput;

  @NonNull
  public final LinearLayout siqNoInternetLayout;

  @NonNull
  public final ProgressBar siqNoInternetProgressBar;

  @NonNull
  public final MobilistenTextView siqNoInternetTextView;

  @NonNull
  public final TextView siqOfflineMessage;

  @NonNull
  public final LinearLayout siqQueueLayout;

  @NonNull
  public final ConstraintLayout siqQueueParent;

  @NonNull
  public final TextView siqQueuePosition;

  @NonNull
  public final LinearLayout siqQueuePositionLayout;

  @NonNull
  public final ConstraintLayout siqQueuePositionParent;

  @NonNull
  public final TextView siqQueuePositionSubtitle;

  @NonNull
  public final TextView siqQueueSubtitle;

  @NonNull
  public final TextView siqQueueTitle;

  @NonNull
  public final RelativeLayout siqRecordAudioAnimView;

  @NonNull
  public final ImageView siqRecordButton;

  @NonNull
  public final RelativeLayout siqRecordButtonLayout;

  @NonNull
  public final ImageView siqRecordCancelSwipeIcon;

  @NonNull
  public final TextView siqRecordCancelText;

  @NonNull
  public final RelativeLayout siqRecordTimeLayout;

  @NonNull
  public final View siqRecordingIcon;

  @NonNull
  public final TextView siqRecordingTime;

  @NonNull
  public final TextView siqReopenButtonText;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility applies to every view id
   * it references, so callers can show or hide those views together through this one field.
   */
  @NonNull
  public final Group siqReopenGroup;

  @NonNull
  public final ImageView siqSendButton;

  @NonNull
  public final RelativeLayout siqSendLayout;

  @NonNull
  public final LinearLayout siqSlidecancelView;

  @NonNull
  public final RelativeLayout siqTextFileInput;

  @NonNull
  public final LinearLayout siqTimerLayout;

  @NonNull
  public final TextView siqTimerclocktext;

  @NonNull
  public final TextView siqTransferContent;

  @NonNull
  public final LinearLayout siqTransferOperatorLayout;

  @NonNull
  public final LinearLayout siqTransferYes;

  @NonNull
  public final LinearLayout siqTransferYesParent;

  @NonNull
  public final TextView siqTransferYesText;

  /**
   * Only stores the references and runs no lookups or checks of its own. That is why it is private
   * and reached only from bind, after every view has been found.
   */
  private SiqFragmentChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chatParentLayout, @NonNull FloatingActionButton fabScrollToEnd,
      @NonNull AppCompatImageView imageReply, @NonNull View reopenLayoutDivider,
      @NonNull ImageView siqActionButton, @NonNull RelativeLayout siqActionLayout,
      @NonNull TextView siqAdvertiseBadgeContent, @NonNull ImageView siqAdvertiseBadgeImage,
      @NonNull LinearLayout siqAdvertiseBadgeLayout, @NonNull LinearLayout siqAdvertiseBadgeParent,
      @NonNull FrameLayout siqAudioInput, @NonNull LinearLayout siqBottomLayout,
      @NonNull View siqBottomLayoutSeparator, @NonNull View siqBottomNavigationDivider,
      @NonNull RecyclerView siqChatmessagesrecylerview,
      @NonNull ConstraintLayout siqConnectedToBanner,
      @NonNull MobilistenTextView siqConnectedToBannerText,
      @NonNull RelativeLayout siqInfoviewParent,
      @NonNull CircularProgressIndicator siqMessagesProgress,
      @NonNull AppCompatEditText siqMsgInput, @NonNull LinearLayout siqNoInternetLayout,
      @NonNull ProgressBar siqNoInternetProgressBar,
      @NonNull MobilistenTextView siqNoInternetTextView, @NonNull TextView siqOfflineMessage,
      @NonNull LinearLayout siqQueueLayout, @NonNull ConstraintLayout siqQueueParent,
      @NonNull TextView siqQueuePosition, @NonNull LinearLayout siqQueuePositionLayout,
      @NonNull ConstraintLayout siqQueuePositionParent,
      @NonNull TextView siqQueuePositionSubtitle, @NonNull TextView siqQueueSubtitle,
      @NonNull TextView siqQueueTitle, @NonNull RelativeLayout siqRecordAudioAnimView,
      @NonNull ImageView siqRecordButton, @NonNull RelativeLayout siqRecordButtonLayout,
      @NonNull ImageView siqRecordCancelSwipeIcon, @NonNull TextView siqRecordCancelText,
      @NonNull RelativeLayout siqRecordTimeLayout, @NonNull View siqRecordingIcon,
      @NonNull TextView siqRecordingTime, @NonNull TextView siqReopenButtonText,
      @NonNull Group siqReopenGroup, @NonNull ImageView siqSendButton,
      @NonNull RelativeLayout siqSendLayout, @NonNull LinearLayout siqSlidecancelView,
      @NonNull RelativeLayout siqTextFileInput, @NonNull LinearLayout siqTimerLayout,
      @NonNull TextView siqTimerclocktext, @NonNull TextView siqTransferContent,
      @NonNull LinearLayout siqTransferOperatorLayout, @NonNull LinearLayout siqTransferYes,
      @NonNull LinearLayout siqTransferYesParent, @NonNull TextView siqTransferYesText) {
    // rootView and chatParentLayout receive the same object from bind, two names for one root.
    this.rootView = rootView;
    this.chatParentLayout = chatParentLayout;
    this.fabScrollToEnd = fabScrollToEnd;
    this.imageReply = imageReply;
    this.reopenLayoutDivider = reopenLayoutDivider;
    this.siqActionButton = siqActionButton;
    this.siqActionLayout = siqActionLayout;
    this.siqAdvertiseBadgeContent = siqAdvertiseBadgeContent;
    this.siqAdvertiseBadgeImage = siqAdvertiseBadgeImage;
    this.siqAdvertiseBadgeLayout = siqAdvertiseBadgeLayout;
    this.siqAdvertiseBadgeParent = siqAdvertiseBadgeParent;
    this.siqAudioInput = siqAudioInput;
    this.siqBottomLayout = siqBottomLayout;
    this.siqBottomLayoutSeparator = siqBottomLayoutSeparator;
    this.siqBottomNavigationDivider = siqBottomNavigationDivider;
    this.siqChatmessagesrecylerview = siqChatmessagesrecylerview;
    this.siqConnectedToBanner = siqConnectedToBanner;
    this.siqConnectedToBannerText = siqConnectedToBannerText;
    this.siqInfoviewParent = siqInfoviewParent;
    this.siqMessagesProgress = siqMessagesProgress;
    this.siqMsgInput = siqMsgInput;
    this.siqNoInternetLayout = siqNoInternetLayout;
    this.siqNoInternetProgressBar = siqNoInternetProgressBar;
    this.siqNoInternetTextView = siqNoInternetTextView;
    this.siqOfflineMessage = siqOfflineMessage;
    this.siqQueueLayout = siqQueueLayout;
    this.siqQueueParent = siqQueueParent;
    this.siqQueuePosition = siqQueuePosition;
    this.siqQueuePositionLayout = siqQueuePositionLayout;
    this.siqQueuePositionParent = siqQueuePositionParent;
    this.siqQueuePositionSubtitle = siqQueuePositionSubtitle;
    this.siqQueueSubtitle = siqQueueSubtitle;
    this.siqQueueTitle = siqQueueTitle;
    this.siqRecordAudioAnimView = siqRecordAudioAnimView;
    this.siqRecordButton = siqRecordButton;
    this.siqRecordButtonLayout = siqRecordButtonLayout;
    this.siqRecordCancelSwipeIcon = siqRecordCancelSwipeIcon;
    this.siqRecordCancelText = siqRecordCancelText;
    this.siqRecordTimeLayout = siqRecordTimeLayout;
    this.siqRecordingIcon = siqRecordingIcon;
    this.siqRecordingTime = siqRecordingTime;
    this.siqReopenButtonText = siqReopenButtonText;
    this.siqReopenGroup = siqReopenGroup;
    this.siqSendButton = siqSendButton;
    this.siqSendLayout = siqSendLayout;
    this.siqSlidecancelView = siqSlidecancelView;
    this.siqTextFileInput = siqTextFileInput;
    this.siqTimerLayout = siqTimerLayout;
    this.siqTimerclocktext = siqTimerclocktext;
    this.siqTransferContent = siqTransferContent;
    this.siqTransferOperatorLayout = siqTransferOperatorLayout;
    this.siqTransferYes = siqTransferYes;
    this.siqTransferYesParent = siqTransferYesParent;
    this.siqTransferYesText = siqTransferYesText;
  }

  /**
   * Returns the stored root without any lookup; this is the view to add to a parent or hand back
   * as a screen's content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attach. With no parent,
   * LayoutInflater does not turn the XML root's layout attributes into layout params, so the root
   * has none until a caller adds it somewhere.
   */
  @NonNull
  public static SiqFragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the addView
   * call below dereferences it.
   */
  @NonNull
  public static SiqFragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, even when attachToParent is true, so LayoutInflater returns
    // the layout's own root rather than parent, which bind could not cast. A non-null parent is
    // still used to build matching layout params for that root.
    View root = inflater.inflate(R.layout.siq_fragment_chat, parent, false);
    // Attaching by hand after inflation keeps root as the returned view, so bind below receives
    // the layout's ConstraintLayout in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id surfaces here as the NullPointerException from bind. If attachToParent was
    // true, the root has already been added to parent by the time that happens.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that holds every required id among its descendants.
   * Otherwise the cast throws ClassCastException, or a missing id throws NullPointerException
   * naming it. Example: if a layout lacked siq_send_button, the lookups would pass through
   * siq_reopen_group and the error would name siq_send_button.
   */
  @NonNull
  public static SiqFragmentChatBinding bind(@NonNull View rootView) {
    // Set to each id right before its lookup, so after a break it still names the view that was
    // not found. It goes unused when every lookup succeeds.
    int id;
    // Labeled block: any failed lookup jumps out with break to the code after the block, skipping
    // the constructor call. The return inside is reached only when all checks pass.
    missingId: {
      // No lookup here, because the root itself fills this role. A root of another class makes
      // this cast throw ClassCastException before any id is checked.
      ConstraintLayout chatParentLayout = (ConstraintLayout) rootView;

      // Lookups search the children of rootView and their descendants, not rootView itself, and
      // they run in this fixed order. When several ids are missing, only the first in this order
      // is reported.
      id = R.id.fab_scroll_to_end;
      // The result type is inferred from the variable, so a view of the wrong class under this id
      // throws ClassCastException on assignment instead of yielding null.
      FloatingActionButton fabScrollToEnd = ViewBindings.findChildViewById(rootView, id);
      if (fabScrollToEnd == null) {
        break missingId;
      }

      id = R.id.image_reply;
      AppCompatImageView imageReply = ViewBindings.findChildViewById(rootView, id);
      if (imageReply == null) {
        break missingId;
      }

      id = R.id.reopen_layout_divider;
      View reopenLayoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (reopenLayoutDivider == null) {
        break missingId;
      }

      id = R.id.siq_action_button;
      ImageView siqActionButton = ViewBindings.findChildViewById(rootView, id);
      if (siqActionButton == null) {
        break missingId;
      }

      id = R.id.siq_action_layout;
      RelativeLayout siqActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqActionLayout == null) {
        break missingId;
      }

      id = R.id.siq_advertise_badge_content;
      TextView siqAdvertiseBadgeContent = ViewBindings.findChildViewById(rootView, id);
      if (siqAdvertiseBadgeContent == null) {
        break missingId;
      }

      id = R.id.siq_advertise_badge_image;
      ImageView siqAdvertiseBadgeImage = ViewBindings.findChildViewById(rootView, id);
      if (siqAdvertiseBadgeImage == null) {
        break missingId;
      }

      id = R.id.siq_advertise_badge_layout;
      LinearLayout siqAdvertiseBadgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqAdvertiseBadgeLayout == null) {
        break missingId;
      }

      id = R.id.siq_advertise_badge_parent;
      LinearLayout siqAdvertiseBadgeParent = ViewBindings.findChildViewById(rootView, id);
      if (siqAdvertiseBadgeParent == null) {
        break missingId;
      }

      id = R.id.siq_audio_input;
      FrameLayout siqAudioInput = ViewBindings.findChildViewById(rootView, id);
      if (siqAudioInput == null) {
        break missingId;
      }

      id = R.id.siq_bottom_layout;
      LinearLayout siqBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqBottomLayout == null) {
        break missingId;
      }

      id = R.id.siq_bottom_layout_separator;
      View siqBottomLayoutSeparator = ViewBindings.findChildViewById(rootView, id);
      if (siqBottomLayoutSeparator == null) {
        break missingId;
      }

      id = R.id.siq_bottom_navigation_divider;
      View siqBottomNavigationDivider = ViewBindings.findChildViewById(rootView, id);
      if (siqBottomNavigationDivider == null) {
        break missingId;
      }

      id = R.id.siq_chatmessagesrecylerview;
      RecyclerView siqChatmessagesrecylerview = ViewBindings.findChildViewById(rootView, id);
      if (siqChatmessagesrecylerview == null) {
        break missingId;
      }

      id = R.id.siq_connected_to_banner;
      ConstraintLayout siqConnectedToBanner = ViewBindings.findChildViewById(rootView, id);
      if (siqConnectedToBanner == null) {
        break missingId;
      }

      id = R.id.siq_connected_to_banner_text;
      // The layout must declare exactly this text view class or a subclass under
      // R.id.siq_connected_to_banner_text; a plain TextView there fails the assignment. The same
      // applies to siqNoInternetTextView below.
      MobilistenTextView siqConnectedToBannerText = ViewBindings.findChildViewById(rootView, id);
      if (siqConnectedToBannerText == null) {
        break missingId;
      }

      id = R.id.siq_infoview_parent;
      RelativeLayout siqInfoviewParent = ViewBindings.findChildViewById(rootView, id);
      if (siqInfoviewParent == null) {
        break missingId;
      }

      id = R.id.siq_messages_progress;
      CircularProgressIndicator siqMessagesProgress = ViewBindings.findChildViewById(rootView, id);
      if (siqMessagesProgress == null) {
        break missingId;
      }

      id = R.id.siq_msg_input;
      AppCompatEditText siqMsgInput = ViewBindings.findChildViewById(rootView, id);
      if (siqMsgInput == null) {
        break missingId;
      }

      id = R.id.siq_noInternet_layout;
      LinearLayout siqNoInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqNoInternetLayout == null) {
        break missingId;
      }

      id = R.id.siq_noInternet_progressBar;
      ProgressBar siqNoInternetProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (siqNoInternetProgressBar == null) {
        break missingId;
      }

      id = R.id.siq_no_internet_text_view;
      MobilistenTextView siqNoInternetTextView = ViewBindings.findChildViewById(rootView, id);
      if (siqNoInternetTextView == null) {
        break missingId;
      }

      id = R.id.siq_offline_message;
      TextView siqOfflineMessage = ViewBindings.findChildViewById(rootView, id);
      if (siqOfflineMessage == null) {
        break missingId;
      }

      id = R.id.siq_queue_layout;
      LinearLayout siqQueueLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqQueueLayout == null) {
        break missingId;
      }

      id = R.id.siq_queue_parent;
      ConstraintLayout siqQueueParent = ViewBindings.findChildViewById(rootView, id);
      if (siqQueueParent == null) {
        break missingId;
      }

      id = R.id.siq_queue_position;
      TextView siqQueuePosition = ViewBindings.findChildViewById(rootView, id);
      if (siqQueuePosition == null) {
        break missingId;
      }

      id = R.id.siq_queue_position_layout;
      LinearLayout siqQueuePositionLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqQueuePositionLayout == null) {
        break missingId;
      }

      id = R.id.siq_queue_position_parent;
      ConstraintLayout siqQueuePositionParent = ViewBindings.findChildViewById(rootView, id);
      if (siqQueuePositionParent == null) {
        break missingId;
      }

      id = R.id.siq_queue_position_subtitle;
      TextView siqQueuePositionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (siqQueuePositionSubtitle == null) {
        break missingId;
      }

      id = R.id.siq_queue_subtitle;
      TextView siqQueueSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (siqQueueSubtitle == null) {
        break missingId;
      }

      id = R.id.siq_queue_title;
      TextView siqQueueTitle = ViewBindings.findChildViewById(rootView, id);
      if (siqQueueTitle == null) {
        break missingId;
      }

      id = R.id.siq_record_audio_anim_view;
      RelativeLayout siqRecordAudioAnimView = ViewBindings.findChildViewById(rootView, id);
      if (siqRecordAudioAnimView == null) {
        break missingId;
      }

      id = R.id.siq_record_button;
      ImageView siqRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (siqRecordButton == null) {
        break missingId;
      }

      id = R.id.siq_record_button_layout;
      RelativeLayout siqRecordButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqRecordButtonLayout == null) {
        break missingId;
      }

      id = R.id.siq_record_cancel_swipe_icon;
      ImageView siqRecordCancelSwipeIcon = ViewBindings.findChildViewById(rootView, id);
      if (siqRecordCancelSwipeIcon == null) {
        break missingId;
      }

      id = R.id.siq_record_cancel_text;
      TextView siqRecordCancelText = ViewBindings.findChildViewById(rootView, id);
      if (siqRecordCancelText == null) {
        break missingId;
      }

      id = R.id.siq_record_time_layout;
      RelativeLayout siqRecordTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqRecordTimeLayout == null) {
        break missingId;
      }

      id = R.id.siq_recording_icon;
      View siqRecordingIcon = ViewBindings.findChildViewById(rootView, id);
      if (siqRecordingIcon == null) {
        break missingId;
      }

      id = R.id.siq_recording_time;
      TextView siqRecordingTime = ViewBindings.findChildViewById(rootView, id);
      if (siqRecordingTime == null) {
        break missingId;
      }

      id = R.id.siq_reopen_button_text;
      TextView siqReopenButtonText = ViewBindings.findChildViewById(rootView, id);
      if (siqReopenButtonText == null) {
        break missingId;
      }

      // Group is itself a View subclass that ConstraintLayout keeps in its tree, so it is found
      // and null-checked the same way as the visible widgets.
      id = R.id.siq_reopen_group;
      Group siqReopenGroup = ViewBindings.findChildViewById(rootView, id);
      if (siqReopenGroup == null) {
        break missingId;
      }

      id = R.id.siq_send_button;
      ImageView siqSendButton = ViewBindings.findChildViewById(rootView, id);
      if (siqSendButton == null) {
        break missingId;
      }

      id = R.id.siq_send_layout;
      RelativeLayout siqSendLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqSendLayout == null) {
        break missingId;
      }

      id = R.id.siq_slidecancel_view;
      LinearLayout siqSlidecancelView = ViewBindings.findChildViewById(rootView, id);
      if (siqSlidecancelView == null) {
        break missingId;
      }

      id = R.id.siq_text_file_input;
      RelativeLayout siqTextFileInput = ViewBindings.findChildViewById(rootView, id);
      if (siqTextFileInput == null) {
        break missingId;
      }

      id = R.id.siq_timer_layout;
      LinearLayout siqTimerLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqTimerLayout == null) {
        break missingId;
      }

      id = R.id.siq_timerclocktext;
      TextView siqTimerclocktext = ViewBindings.findChildViewById(rootView, id);
      if (siqTimerclocktext == null) {
        break missingId;
      }

      id = R.id.siq_transfer_content;
      TextView siqTransferContent = ViewBindings.findChildViewById(rootView, id);
      if (siqTransferContent == null) {
        break missingId;
      }

      id = R.id.siq_transfer_operator_layout;
      LinearLayout siqTransferOperatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (siqTransferOperatorLayout == null) {
        break missingId;
      }

      id = R.id.siq_transfer_yes;
      LinearLayout siqTransferYes = ViewBindings.findChildViewById(rootView, id);
      if (siqTransferYes == null) {
        break missingId;
      }

      id = R.id.siq_transfer_yes_parent;
      LinearLayout siqTransferYesParent = ViewBindings.findChildViewById(rootView, id);
      if (siqTransferYesParent == null) {
        break missingId;
      }

      // Last required lookup. Reaching the return below means every id from fab_scroll_to_end
      // through siq_transfer_yes_text was found.
      id = R.id.siq_transfer_yes_text;
      TextView siqTransferYesText = ViewBindings.findChildViewById(rootView, id);
      if (siqTransferYesText == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as chatParentLayout from the earlier
      // cast. The argument order must match the constructor's parameter list exactly, since many
      // parameters share a type and a swap would still compile.
      return new SiqFragmentChatBinding((ConstraintLayout) rootView, chatParentLayout,
          fabScrollToEnd, imageReply, reopenLayoutDivider, siqActionButton, siqActionLayout,
          siqAdvertiseBadgeContent, siqAdvertiseBadgeImage, siqAdvertiseBadgeLayout,
          siqAdvertiseBadgeParent, siqAudioInput, siqBottomLayout, siqBottomLayoutSeparator,
          siqBottomNavigationDivider, siqChatmessagesrecylerview, siqConnectedToBanner,
          siqConnectedToBannerText, siqInfoviewParent, siqMessagesProgress, siqMsgInput,
          siqNoInternetLayout, siqNoInternetProgressBar, siqNoInternetTextView, siqOfflineMessage,
          siqQueueLayout, siqQueueParent, siqQueuePosition, siqQueuePositionLayout,
          siqQueuePositionParent, siqQueuePositionSubtitle, siqQueueSubtitle, siqQueueTitle,
          siqRecordAudioAnimView, siqRecordButton, siqRecordButtonLayout, siqRecordCancelSwipeIcon,
          siqRecordCancelText, siqRecordTimeLayout, siqRecordingIcon, siqRecordingTime,
          siqReopenButtonText, siqReopenGroup, siqSendButton, siqSendLayout, siqSlidecancelView,
          siqTextFileInput, siqTimerLayout, siqTimerclocktext, siqTransferContent,
          siqTransferOperatorLayout, siqTransferYes, siqTransferYesParent, siqTransferYesText);
    }
    // Reached only through a break. getResourceName turns the failing id into its full resource
    // name in the form package:type/entry, and itself throws Resources.NotFoundException if the id
    // has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind or inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
