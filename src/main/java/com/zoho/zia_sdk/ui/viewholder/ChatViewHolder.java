/*
 * Looks up the chat screen's views from the ChatActivity itself; this is a plain holder of views,
 * not a RecyclerView holder. The constructor shows the message input and hides the message list,
 * the scroll-to-bottom button and the image preview. setSuggestionContainerHeight then either
 * collapses the suggestions container at once or animates it to a new height. Only one animation
 * is kept in mSuggestionsAnimator, and each call cancels the one before. The activity's layout
 * must already be set before construction, or the lookups return null and the first setVisibility
 * throws.
 */
package com.zoho.zia_sdk.ui.viewholder;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zia_sdk.R;
import com.zoho.zia_sdk.ui.ChatActivity;
import com.zoho.zia_sdk.ui.views.ChatEditText;
import com.zoho.zia_sdk.ui.views.FontTextView;

public class ChatViewHolder {

    public Toolbar mToolbar;
    public FrameLayout toolBarParent;
    public FontTextView chatBlockedTextView;

    public FrameLayout chatInputCardView;

    public ChatEditText msgEditText;
    public ImageView sendButton;
    public RelativeLayout sendButtonParent;
    public RelativeLayout chatBottomRightLayout;
    public RelativeLayout chatbottom_help_parent;


    public ConstraintLayout parentView;

    public RecyclerView chatRecyclerView;
    public RelativeLayout chatemptyparent;
    public RelativeLayout chatloadingparent;

    public RelativeLayout chatemptylayout;
    public RelativeLayout scrollbottomparent;
    public RelativeLayout previewimageholder;

    public ProgressBar chatprogressbar;


    public LinearLayout mInvocationLayoutTipContainer;
    public ProgressBar invocationProgressBar;
    public RelativeLayout mInvocationTitleParent;

    public ConstraintLayout mSuggestionsContainer;

    /**
     * Holds the running height animation, or null when there is none, so that the next call can
     * cancel it before it starts another.
     */
    private ValueAnimator mSuggestionsAnimator;





    public ChatViewHolder(ChatActivity chatActivity){
        // CardView is a FrameLayout, so it fits this field. The cast throws if the view with this
        // id is any other type.
        toolBarParent = (CardView) chatActivity.findViewById(R.id.toolbarparent);
        mToolbar = chatActivity.findViewById(R.id.tool_bar);
        chatBlockedTextView = chatActivity.findViewById(R.id.chatblockedtextview);
        msgEditText = chatActivity.findViewById(R.id.msgeditText);
        msgEditText.setVisibility(View.VISIBLE);
        // Draws the input field in a software layer instead of with hardware acceleration.
        msgEditText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        sendButton = chatActivity.findViewById(R.id.chatbottom_send);
        sendButtonParent = chatActivity.findViewById(R.id.chatbottom_send_parent);
        chatBottomRightLayout = chatActivity.findViewById(R.id.chatbottom_right);


        LinearLayout chatbottomview = chatActivity.findViewById(R.id.chatbottomview);
        RelativeLayout chatbottomviewparent = chatActivity.findViewById(R.id.chatbottomviewparent);
        LinearLayout chatbottomInputView = chatActivity.findViewById(R.id.chatbottom_input_block_view);
        FontTextView chatbottomInputText = chatActivity.findViewById(R.id.chatbottom_input_block);

        chatInputCardView = chatActivity.findViewById(R.id.chatbottom_input_card);

        parentView = chatActivity.findViewById(R.id.parentview);

        RelativeLayout chatbottom_input_parent = chatActivity.findViewById(R.id.chatbottom_input_parent);

        FrameLayout chatmainview = chatActivity.findViewById(R.id.chatmainview);

        chatbottom_help_parent = chatActivity.findViewById(R.id.chatbottom_help_parent);

        chatRecyclerView = chatActivity.findViewById(R.id.chatmessagesrecylerview);
        // The message list starts hidden; nothing in this class makes it visible again.
        chatRecyclerView.setVisibility(View.GONE);
        chatemptyparent = chatActivity.findViewById(R.id.chatemptyparent);
        chatloadingparent = chatActivity.findViewById(R.id.chatloadinglayout);
        chatprogressbar = chatActivity.findViewById(R.id.chatprogressbar);

        TextView invocationEmptyView = chatActivity.findViewById(R.id.invocationEmpty);

        invocationProgressBar = chatActivity.findViewById(R.id.invocationLoader);

        chatemptylayout = chatActivity.findViewById(R.id.chatemptylayout);

        ImageView empty_dp_1 = chatActivity.findViewById(R.id.empty_dp_1);
        ImageView empty_dp_2 = chatActivity.findViewById(R.id.empty_dp_2);
        ImageView empty_dp_3 = chatActivity.findViewById(R.id.empty_dp_3);
        FontTextView empty_text_title = chatActivity.findViewById(R.id.empty_text_title);
        FontTextView empty_text_subtitle = chatActivity.findViewById(R.id.empty_text_subtitle);

        scrollbottomparent = chatActivity.findViewById(R.id.scrollbottomparent);
        scrollbottomparent.setVisibility(View.GONE);

        previewimageholder = chatActivity.findViewById(R.id.image_preview_parent);
        previewimageholder.setVisibility(View.GONE);

        mInvocationLayoutTipContainer = chatActivity.findViewById(R.id.chat_invocation_tip_container);

        mInvocationTitleParent = chatActivity.findViewById(R.id.invocationClosee);

        mSuggestionsContainer = chatActivity.findViewById(R.id.zia_chat_suggestions_container);

    }

    public final void setSuggestionContainerHeight(int height){
        // Cancelling first stops an older animation from still writing heights into the same
        // layout params while the new change is applied.
        if(mSuggestionsAnimator != null){
            mSuggestionsAnimator.cancel();
            mSuggestionsAnimator = null;
        }
        // A height of 0 is applied at once, with no animation, and the container is marked GONE so
        // it takes no space.
        if(height == 0){
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)mSuggestionsContainer.getLayoutParams();
            params.height = height;
            mSuggestionsContainer.setLayoutParams(params);
            mSuggestionsContainer.setVisibility(View.GONE);
        }else{
            // The animation starts from the height in the current layout params. If that is
            // WRAP_CONTENT or MATCH_PARENT rather than a pixel size, the start value is that
            // negative constant.
            int startHeight = ((ConstraintLayout.LayoutParams)mSuggestionsContainer.getLayoutParams()).height;
            int endHeight = height;

            // For example, going from 0 to 300 with the default accelerate-decelerate interpolator
            // gives about 150 at 250 ms and reaches 300 at 500 ms.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(startHeight, endHeight);

            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    int animatedValue = (int) animator.getAnimatedValue();

                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mSuggestionsContainer.getLayoutParams();

                    // Update the height
                    params.height = animatedValue;

                    // Set the updated layout params
                    mSuggestionsContainer.setLayoutParams(params);
                    // Setting the container visible on every frame brings it back after an earlier
                    // collapse to 0 had set it GONE.
                    mSuggestionsContainer.setVisibility(View.VISIBLE);
                }
            });

            valueAnimator.setDuration(500);

            // The animator is stored before it starts, so a call made while it runs can cancel it.
            mSuggestionsAnimator = valueAnimator;
            valueAnimator.start();
        }
    }
}
