package com.zoho.zia.ui.viewholder;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.zia.R;
import com.zoho.zia.ui.ChatActivity;
import com.zoho.zia_sdk.ui.views.ChatEditText;
import com.zoho.zia_sdk.ui.views.FontTextView;
import com.zoho.zia.utils.ZiaTheme;

/**
 * View holder for {@link ChatActivity} holding the chat screen views.
 * Also responsible to provide set theme for chat views.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ChatViewHolder {

    /**
     * ToolBar CardView reference
     */
    public FrameLayout toolBarParent;

    /**
     * Chat Toolbar holding the title and profile pic of zia
     */
    public Toolbar toolBar;

    /**
     * TextView shown when the chat is blocked
     */
    public FontTextView chatBlockedTextView;

    /**
     * EditText used to hold message value
     */
    public ChatEditText msgEditText;

    /**
     * ImageView used as help button
     */
    public ImageView helpButton;

    /**
     * ImageView used to send message value
     */
    public ImageView sendButton;

    /**
     * RelativeLayout holding the send button
     */
    public RelativeLayout sendButtonParent;

    /**
     * RelativeLayout used to hold send button and invocaion button parent
     */
    public RelativeLayout chatBottomRightLayout;

    /**
     * RelativeLayout holding the help button
     */
    public RelativeLayout chatBottomHelpParent;

    /**
     * Layout holding the msgEditText with background
     */
    public FrameLayout chatInputCardView;

    /**
     * parent layout
     */
    public ConstraintLayout parentView;

    /**
     * Used for chat loading
     */
    public ProgressBar chatProgressBar;
    /**
     * Used for invocation Progress Data Loading
     */
    public ProgressBar invocationProgressBar;

    /**
     * Used for invocation Empty
     */
    public TextView invocEmpty;

    /**
     * Used for displaying Tip
     */
    public LinearLayout tipParent;
    /**
     * Layout holding the invocations
     */
    public RelativeLayout chatInvocationLayout;
    /**
     * Chat Layout Tip TextView
     */
    private final TextView invocationTipTextView;
    /**
     * Chat Layout Tip Container
     */
    private final LinearLayout invocationLayoutTipContainer;
    /**
     * Chat Layout Title Container
     */
    private final RelativeLayout invocationTitleParent;
    /**
     * Chat Layout Close Button
     */
    private final ImageView invocationCloseButton;
    /**
     * RecyclerView used to hold all message items
     */
    public RecyclerView chatRecyclerView;

    /**
     * Parent layout of the chat bottom view
     */
    public RelativeLayout chatBottomViewParent;

    /**
     * Recycler view used to hold all invocations
     */
    public RecyclerView chatInvocationsRecyclerView;

    /**
     * Layout which is visible if no messages are present
     */
    public RelativeLayout chatEmptyLayout;

    /**
     * RelativeLayout used to show loading
     */
    public RelativeLayout chatLoadingParent;


    /**
     * RelativeLayout used to show empty layout
     */
    public RelativeLayout chatEmptyParent;

    /**
     * RelativeLayout holding the invocation close view
     */
    public RelativeLayout invocationCloseParent;

    /**
     * RelativeLayout used to show scroll to bottom
     */
    public RelativeLayout scrollToBottomParent;

    /**
     * FloatingActionButton used to show scroll to bottom
     */
    public FloatingActionButton scrollToBottomButton;

    public RelativeLayout previewImageHolder;


    /**
     * Container holding the chat suggestions
     **/
    private final ConstraintLayout suggestionsContainer;

    private ValueAnimator suggestionsAnimator;

    /**
     * Initialize a newly created view holder.
     *
     * @param cActivity The new activity which is going to hold and receive messages
     */
    public ChatViewHolder(ChatActivity cActivity) {
        // The toolbar parent must be a CardView in the layout, or this cast throws.
        toolBarParent = (CardView) cActivity.findViewById(R.id.toolbarparent);
        toolBar = (Toolbar) cActivity.findViewById(R.id.tool_bar);
        this.chatBlockedTextView = (FontTextView) cActivity.findViewById(R.id.chatblockedtextview);
        msgEditText = (ChatEditText) cActivity.findViewById(R.id.msgeditText);
        msgEditText.setVisibility(View.VISIBLE);
        // Software layer rendering is forced on the input field; that layer choice stays for the
        // activity's life.
        msgEditText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        sendButton =  cActivity.findViewById(R.id.chatbottom_send);
        helpButton =  cActivity.findViewById(R.id.chatbottom_help);
        sendButtonParent =  cActivity.findViewById(R.id.chatbottom_send_parent);
        chatBottomRightLayout =  cActivity.findViewById(R.id.chatbottom_right);
        chatBottomViewParent =  cActivity.findViewById(R.id.chatbottomviewparent);
        chatInputCardView =  cActivity.findViewById(R.id.chatbottom_input_card);
        parentView =  cActivity.findViewById(R.id.parentview);
        chatBottomHelpParent =  cActivity.findViewById(R.id.chatbottom_help_parent);
        this.chatRecyclerView = (RecyclerView) cActivity.findViewById(R.id.chatmessagesrecylerview);
        // Messages, scroll to bottom and image preview start hidden; the activity shows them once
        // content is ready.
        chatRecyclerView.setVisibility(View.GONE);
        chatEmptyParent =  cActivity.findViewById(R.id.chatemptyparent);
        chatLoadingParent =  cActivity.findViewById(R.id.chatloadinglayout);
        chatProgressBar =  cActivity.findViewById(R.id.chatprogressbar);
        invocationProgressBar = cActivity.findViewById(R.id.invocationLoader);
        this.chatEmptyLayout = (RelativeLayout) cActivity.findViewById(R.id.chatemptylayout);
        scrollToBottomParent =  cActivity.findViewById(R.id.scrollbottomparent);
        scrollToBottomParent.setVisibility(View.GONE);
        scrollToBottomButton = cActivity.findViewById(R.id.scrollbottom_button);
        previewImageHolder = cActivity.findViewById(R.id.image_preview_parent);
        previewImageHolder.setVisibility(View.GONE);
        tipParent = cActivity.findViewById(R.id.tip_parent);
        this.invocEmpty = cActivity.findViewById(R.id.invocationEmpty);
        this.invocationLayoutTipContainer = cActivity.findViewById(R.id.chat_invocation_tip_container);
        this.invocationTitleParent = cActivity.findViewById(R.id.invocationClosee);
        this.suggestionsContainer = cActivity.findViewById(R.id.zia_chat_suggestions_container);
        this.chatInvocationLayout = (RelativeLayout) cActivity.findViewById(R.id.invocationLayout);
        this.invocationTipTextView = (TextView) cActivity.findViewById(R.id.invocations_tip_text_view);
        this.invocationCloseButton = (ImageView) cActivity.findViewById(R.id.chat_invocation_close_button);

        this.chatInvocationsRecyclerView = cActivity.findViewById(R.id.chatInvocationsRecyclerView);
        invocationCloseParent = cActivity.findViewById(R.id.invocationcloseparent);
    }

    /**
     * Set height for suggestions container menu
     *
     * @param menuDrawerPopSize which is a dynamic size of the suggestions container
     */
    public final void setSuggestionContainerHeight(int menuDrawerPopSize) {
        if (suggestionsAnimator != null) {
            suggestionsAnimator.cancel();
            suggestionsAnimator = null;
        }
        // Zero collapses and hides the container immediately, without animation.
        if (menuDrawerPopSize == 0) {
            ConstraintLayout.LayoutParams layoutparams = (ConstraintLayout.LayoutParams) suggestionsContainer.getLayoutParams();
            layoutparams.height = menuDrawerPopSize;
            suggestionsContainer.setLayoutParams(layoutparams);
            suggestionsContainer.setVisibility(View.GONE);
        } else {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) suggestionsContainer.getLayoutParams();
            int prevHeight = params.height;
            // Other sizes animate from the current height to the new one over 500 ms, so repeated
            // calls start from wherever the last animation left off. A running animation is
            // cancelled by the next call, so a call with zero keeps the container hidden.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(prevHeight, menuDrawerPopSize);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    ConstraintLayout.LayoutParams layoutparams = (ConstraintLayout.LayoutParams) suggestionsContainer.getLayoutParams();
                    layoutparams.height = value;
                    suggestionsContainer.setLayoutParams(layoutparams);
                    // Visibility is set on each frame so a container hidden by a previous zero
                    // call reappears as soon as it grows.
                    suggestionsContainer.setVisibility(View.VISIBLE);
                }
            });
            valueAnimator.setDuration(500);
            suggestionsAnimator = valueAnimator;
            valueAnimator.start();
        }
    }

    @RequiresApi
    public final void setTheme() {
        ZiaTheme ziaTheme = ZiaTheme.getInstance();
        if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_INVOCATIONS_TITLE_BACKGROUND) != null) {
            // Title and tip backgrounds must be GradientDrawables; they are recoloured only when
            // the theme sets a colour.
            GradientDrawable background = (GradientDrawable) invocationTitleParent.getBackground();
            background.setColor(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_INVOCATIONS_TITLE_BACKGROUND));
        }
        if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_INVOCATIONS_TIP_BACKGROUND) != null) {
            GradientDrawable background = (GradientDrawable) invocationLayoutTipContainer.getBackground();
            background.setColor(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_INVOCATIONS_TIP_BACKGROUND));
        }
        // The invocation panel always gets a background colour, white when the theme has none, and
        // its background must be a GradientDrawable.
        int invocationBackground = ziaTheme.get(ZiaTheme.color.ZIA_CHAT_INVOCATIONS_BACKGROUND, Color.WHITE);
        GradientDrawable layoutBackground = ((GradientDrawable) chatInvocationLayout.getBackground());
        layoutBackground.setColor(invocationBackground);
        // Tip text and close icon fall back to black when the theme sets no colour.
        invocationTipTextView.setTextColor(ziaTheme.get(ZiaTheme.color.ZIA_CHAT_INVOCATIONS_TIP, Color.BLACK));
        invocationCloseButton.setImageTintList(ColorStateList.valueOf(ziaTheme.get(ZiaTheme.color.ZIA_CHAT_INVOCATION_CLOSE, Color.BLACK)));
        if (ZiaTheme.getInstance().get(ZiaTheme.font.ZIA_CHAT_INVOCATIONS_TIP) != null) {
            invocationTipTextView.setTypeface(ziaTheme.get(ZiaTheme.font.ZIA_CHAT_INVOCATIONS_TIP));
        }

        if (ZiaTheme.getInstance().get(ZiaTheme.uiConfig.ZIA_CHAT_TOOLBAR_ELEVATION) != null) {
            toolBarParent.setElevation(ZiaTheme.getInstance().get(ZiaTheme.uiConfig.ZIA_CHAT_TOOLBAR_ELEVATION));
        }
        if (ZiaTheme.getInstance().get(ZiaTheme.imageDrawable.ZIA_CHAT_HELP_ICON) != null) {
            helpButton.setImageDrawable(ZiaTheme.getInstance().get(ZiaTheme.imageDrawable.ZIA_CHAT_HELP_ICON));
        }
        if (ZiaTheme.getInstance().get(ZiaTheme.bitmap.ZIA_CHAT_SEND_BUTTON_ICON) != null)
            sendButton.setImageBitmap(ZiaTheme.getInstance().get(ZiaTheme.bitmap.ZIA_CHAT_SEND_BUTTON_ICON));

        // A drawable send icon is applied after the bitmap one, so when both are set the drawable
        // wins.
        if (ZiaTheme.getInstance().get(ZiaTheme.imageDrawable.ZIA_CHAT_SEND_BUTTON_ICON) != null)
            sendButton.setImageDrawable(ZiaTheme.getInstance().get(ZiaTheme.imageDrawable.ZIA_CHAT_SEND_BUTTON_ICON));

        //setting background for help icon
        if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_HELP_ICON) != null && helpButton.getBackground() != null) {
            Drawable helpIconBackground = helpButton.getBackground();
            // The help icon background is recoloured only when it is a GradientDrawable; other
            // drawable types keep their colour.
            if (helpIconBackground instanceof GradientDrawable) {
                ((GradientDrawable) helpIconBackground).setColor(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_HELP_ICON));
                helpButton.setBackground(helpIconBackground);
            }
        }
        if (ZiaTheme.getInstance().get(ZiaTheme.imageDrawable.ZIA_CHAT_SCROLL_TO_BOTTOM) != null) {
            scrollToBottomButton.setImageDrawable(ZiaTheme.getInstance().get(ZiaTheme.imageDrawable.ZIA_CHAT_SCROLL_TO_BOTTOM));
        }
        if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_SCROLL_TO_BOTTOM) != null) {
            scrollToBottomButton.setBackgroundTintList(ColorStateList.valueOf(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_SCROLL_TO_BOTTOM)));
        }
    }
}
