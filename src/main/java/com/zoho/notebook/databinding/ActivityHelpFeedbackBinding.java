/*
 * Binds the help and feedback screen layout to typed references: inflate builds the tree, and bind
 * resolves twenty child views by ID, in constructor-parameter order, before wrapping them with the
 * root. One of those children is an included toolbar, which is stored as its own nested binding
 * instead of a raw view. Lookups stop at the first missing view, and bind then throws a
 * NullPointerException naming that resource. So either every field is set or no binding is
 * returned.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public final class ActivityHelpFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Space views act as layout spacers and draw nothing, but they still must exist for bind to
   * succeed.
   */
  @NonNull
  public final Space chatSeparation;

  @NonNull
  public final Space checkForUpdateSeparation;

  @NonNull
  public final CustomTextView checkForUpdatesBtn;

  /**
   * Typed as ImageView; bind checks only the ID, not the class, so the assignment from
   * findChildViewById's generic result fails with ClassCastException if the layout holds another
   * type.
   */
  @NonNull
  public final ImageView checkingForUpdateProgress;

  /**
   * The four dividers are typed as plain View, so without a cast callers can use only View methods
   * on them, such as visibility.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View dividerChat;

  @NonNull
  public final View dividerFeedback;

  @NonNull
  public final Space feedbackSeparation;

  /**
   * Holds a nested binding for the included toolbar rather than a View, built by bind from the
   * view found under R.id.helpFeedbackToolbar.
   */
  @NonNull
  public final ToolBarBinding helpFeedbackToolbar;

  @NonNull
  public final CustomTextView knowledgeBase;

  @NonNull
  public final LinearLayout knowledgeBaseBtn;

  @NonNull
  public final CustomTextView liveChat;

  /**
   * Required like every other field: bind throws if this badge is absent from the layout, whatever
   * its visibility.
   */
  @NonNull
  public final ImageView liveChatPremiumBadge;

  @NonNull
  public final CustomTextView rateAppBtn;

  @NonNull
  public final CustomTextView sendFeedbackBtn;

  /**
   * Host for Compose content inside this view-based screen; bind only locates it and sets no
   * content.
   */
  @NonNull
  public final ComposeView socialComposeView;

  @NonNull
  public final Space space1;

  @NonNull
  public final CustomTextView userCommunity;

  @NonNull
  public final LinearLayout userCommunityBtn;

  /**
   * Private, so an instance comes only from bind, after every argument has been found.
   */
  private ActivityHelpFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space chatSeparation, @NonNull Space checkForUpdateSeparation,
      @NonNull CustomTextView checkForUpdatesBtn, @NonNull ImageView checkingForUpdateProgress,
      @NonNull View divider, @NonNull View divider1, @NonNull View dividerChat,
      @NonNull View dividerFeedback, @NonNull Space feedbackSeparation,
      @NonNull ToolBarBinding helpFeedbackToolbar, @NonNull CustomTextView knowledgeBase,
      @NonNull LinearLayout knowledgeBaseBtn, @NonNull CustomTextView liveChat,
      @NonNull ImageView liveChatPremiumBadge, @NonNull CustomTextView rateAppBtn,
      @NonNull CustomTextView sendFeedbackBtn, @NonNull ComposeView socialComposeView,
      @NonNull Space space1, @NonNull CustomTextView userCommunity,
      @NonNull LinearLayout userCommunityBtn) {
    this.rootView = rootView;
    this.chatSeparation = chatSeparation;
    this.checkForUpdateSeparation = checkForUpdateSeparation;
    this.checkForUpdatesBtn = checkForUpdatesBtn;
    this.checkingForUpdateProgress = checkingForUpdateProgress;
    this.divider = divider;
    this.divider1 = divider1;
    this.dividerChat = dividerChat;
    this.dividerFeedback = dividerFeedback;
    this.feedbackSeparation = feedbackSeparation;
    this.helpFeedbackToolbar = helpFeedbackToolbar;
    this.knowledgeBase = knowledgeBase;
    this.knowledgeBaseBtn = knowledgeBaseBtn;
    this.liveChat = liveChat;
    this.liveChatPremiumBadge = liveChatPremiumBadge;
    this.rateAppBtn = rateAppBtn;
    this.sendFeedbackBtn = sendFeedbackBtn;
    this.socialComposeView = socialComposeView;
    this.space1 = space1;
    this.userCommunity = userCommunity;
    this.userCommunityBtn = userCommunityBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_help_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpFeedbackBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the error after the block names the view being searched for
    // when the break happened.
    int id;
    missingId: {
      id = R.id.chatSeparation;
      Space chatSeparation = ViewBindings.findChildViewById(rootView, id);
      if (chatSeparation == null) {
        break missingId;
      }

      id = R.id.checkForUpdateSeparation;
      Space checkForUpdateSeparation = ViewBindings.findChildViewById(rootView, id);
      if (checkForUpdateSeparation == null) {
        break missingId;
      }

      id = R.id.checkForUpdatesBtn;
      CustomTextView checkForUpdatesBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkForUpdatesBtn == null) {
        break missingId;
      }

      id = R.id.checkingForUpdateProgress;
      ImageView checkingForUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (checkingForUpdateProgress == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.dividerChat;
      View dividerChat = ViewBindings.findChildViewById(rootView, id);
      if (dividerChat == null) {
        break missingId;
      }

      id = R.id.dividerFeedback;
      View dividerFeedback = ViewBindings.findChildViewById(rootView, id);
      if (dividerFeedback == null) {
        break missingId;
      }

      id = R.id.feedbackSeparation;
      Space feedbackSeparation = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSeparation == null) {
        break missingId;
      }

      id = R.id.helpFeedbackToolbar;
      // Kept as a plain View so that the null check and missing-ID message happen here, before the
      // view is handed to ToolBarBinding.bind.
      View helpFeedbackToolbar = ViewBindings.findChildViewById(rootView, id);
      if (helpFeedbackToolbar == null) {
        break missingId;
      }
      // Anything ToolBarBinding.bind throws leaves this method unchanged, since nothing here
      // catches it, and the id variable plays no part in that case.
      ToolBarBinding binding_helpFeedbackToolbar = ToolBarBinding.bind(helpFeedbackToolbar);

      id = R.id.knowledgeBase;
      CustomTextView knowledgeBase = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeBase == null) {
        break missingId;
      }

      id = R.id.knowledgeBaseBtn;
      LinearLayout knowledgeBaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeBaseBtn == null) {
        break missingId;
      }

      id = R.id.liveChat;
      CustomTextView liveChat = ViewBindings.findChildViewById(rootView, id);
      if (liveChat == null) {
        break missingId;
      }

      id = R.id.liveChatPremiumBadge;
      ImageView liveChatPremiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (liveChatPremiumBadge == null) {
        break missingId;
      }

      id = R.id.rateAppBtn;
      CustomTextView rateAppBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateAppBtn == null) {
        break missingId;
      }

      id = R.id.sendFeedbackBtn;
      CustomTextView sendFeedbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedbackBtn == null) {
        break missingId;
      }

      id = R.id.socialComposeView;
      ComposeView socialComposeView = ViewBindings.findChildViewById(rootView, id);
      if (socialComposeView == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.userCommunity;
      CustomTextView userCommunity = ViewBindings.findChildViewById(rootView, id);
      if (userCommunity == null) {
        break missingId;
      }

      id = R.id.userCommunityBtn;
      LinearLayout userCommunityBtn = ViewBindings.findChildViewById(rootView, id);
      if (userCommunityBtn == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly; several neighbours
      // share a type, such as the six CustomTextViews, four Views or four Spaces, so a swap would
      // still compile but put the wrong view in a field.
      return new ActivityHelpFeedbackBinding((ConstraintLayout) rootView, chatSeparation,
          checkForUpdateSeparation, checkForUpdatesBtn, checkingForUpdateProgress, divider, divider1,
          dividerChat, dividerFeedback, feedbackSeparation, binding_helpFeedbackToolbar,
          knowledgeBase, knowledgeBaseBtn, liveChat, liveChatPremiumBadge, rateAppBtn,
          sendFeedbackBtn, socialComposeView, space1, userCommunity, userCommunityBtn);
    }
    // Worked case: if every lookup through knowledgeBaseBtn succeeds but liveChat is absent, id is
    // R.id.liveChat here and the exception message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
