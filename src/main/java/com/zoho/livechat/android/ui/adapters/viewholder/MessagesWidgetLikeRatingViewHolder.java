/*
 * Renders a bot message asking for a like or dislike: an optional card image, the message text,
 * two choice buttons and a timestamp. Only the last message gets click handlers and a visible
 * choice row. A tap sends ":thumbsup:" with value "true" or ":thumbsdown:" with value "false"
 * through the widget listener. The card's width also depends on the image, the last-message flag
 * and the screen orientation.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.image.MobilistenImageUtil;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;

public class MessagesWidgetLikeRatingViewHolder extends MessagesBaseViewHolder implements View.OnClickListener {
    private ConstraintLayout widgetRatingParent;
    private LinearLayout ratingParentView ;
    private LinearLayout likeParentView;
    private LinearLayout dislikeParentView;
    private ImageView likeImageView;
    private ImageView dislikeImageView;
    private TextView likeTextView;
    private TextView dislikeTextView;
    private ImageView messageImageView;
    private TextView widgetLikeTimeView;
    private MessagesWidgetListener widgetListener;
    private MessagesItemClickListener itemClickListener;

    /**
     * The base class gets no click listener here; this holder keeps its own copy for image clicks.
     */
    public MessagesWidgetLikeRatingViewHolder(View itemView, ConstraintLayout innerViewGroup,MessagesWidgetListener widgetListener,MessagesItemClickListener itemClickListener) {
        super(itemView);
        setInnerViewGroup(innerViewGroup);
        setWidgetListener(widgetListener);
        this.widgetListener = widgetListener;
        this.itemClickListener = itemClickListener;
        widgetRatingParent = itemView.findViewById(R.id.siq_chat_card_type_rating_like);
        messageImageView = itemView.findViewById(R.id.siq_chat_card_image);
        ratingParentView = itemView.findViewById(R.id.siq_chat_card_like_rating_parent);
        likeParentView = itemView.findViewById(R.id.siq_chat_card_like_parent);
        dislikeParentView = itemView.findViewById(R.id.siq_chat_card_dislike_parent);
        likeImageView = itemView.findViewById(R.id.siq_chat_card_like_icon);
        dislikeImageView = itemView.findViewById(R.id.siq_chat_card_dislike_icon);
        // Both icons start tinted with the theme's unselected colour.
        likeImageView.setImageDrawable(LiveChatUtil.changeDrawableColor(likeImageView.getContext(), R.drawable.salesiq_vector_like_flat, ResourceUtil.getColorAttribute(likeImageView.getContext(), R.attr.siq_chat_card_rating_like_unselected_icon_color)));
        dislikeImageView.setImageDrawable(LiveChatUtil.changeDrawableColor(dislikeImageView.getContext(), R.drawable.salesiq_vector_dislike_flat, ResourceUtil.getColorAttribute(dislikeImageView.getContext(), R.attr.siq_chat_card_rating_like_unselected_icon_color)));
        likeTextView = itemView.findViewById(R.id.siq_chat_card_like_text);
        likeTextView.setTypeface(DeviceConfig.getRegularFont());
        dislikeTextView = itemView.findViewById(R.id.siq_chat_card_dislike_text);
        dislikeTextView.setTypeface(DeviceConfig.getRegularFont());
        widgetLikeTimeView = itemView.findViewById(R.id.siq_widget_like_timeView);
        widgetLikeTimeView.setTextColor(ResourceUtil.getColorAttribute(widgetLikeTimeView.getContext(), R.attr.siq_chat_message_time_textcolor_operator));
        widgetLikeTimeView.setTypeface(DeviceConfig.getRegularFont());
    }
    /**
     * Reads the orientation from the application's resources, not from this view's context.
     */
    private static int getCurrentOrientation() {
        return MobilistenInitProvider.application().getResources().getConfiguration().orientation;
    }

    @Override
    public void onClick(View v) {
        String text=null;
        String value=null;
        // Without a widget listener, taps on the choices send nothing.
        if(this.widgetListener != null) {
            if (v.getId() == likeParentView.getId()) {
                value="true";
                text=":thumbsup:";
            } else if (v.getId() == dislikeParentView.getId()) {
                value="false";
                text=":thumbsdown:";
            }
            this.widgetListener.doSendMessage(text, Message.Type.WidgetLikeRating, value, null);
        }
    }
    @Override
    public void render(SalesIQChat salesIQChat,final Message message) {
        super.render(salesIQChat,message);
        applyRounderCorners(widgetRatingParent, R.attr.siq_chat_message_backgroundcolor_operator);
        MessagesAdapter.setFormattedTextToTextView(getTextMessageView(), message.getContent(), message, isLeft(), !message.isLastMessage());
        // Ends true only when there is no image and the message is not the last one, because the
        // last-message branch resets it to false.
        boolean showTime = false;
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && (message.getMeta().getDisplayCard().getImage()) != null) {
            messageImageView.setVisibility(View.VISIBLE);
            MobilistenImageUtil.loadImage(messageImageView,message.getMeta().getDisplayCard().getImage(), 10f);
        } else {
            messageImageView.setVisibility(View.GONE);
            showTime = true;
        }

        String time = message.getFormattedClientTime();
        // On the last message the time moves into the rating row's own label and the base time
        // view is hidden. Older messages hide the row and use the base time view instead.
        if(message.isLastMessage()) {
            likeParentView.setOnClickListener(this);
            dislikeParentView.setOnClickListener(this);
            ratingParentView.setVisibility(View.VISIBLE);
            getTimeTextView().setVisibility(View.GONE);
            widgetLikeTimeView.setVisibility(View.VISIBLE);
            widgetLikeTimeView.setText(time);
            showTime = false;
        }
        else {
            widgetLikeTimeView.setVisibility(View.GONE);
            ratingParentView.setVisibility(View.GONE);
            getTimeTextView().setVisibility(View.VISIBLE);
            getTimeTextView().setText(time);
        }

        // The cast requires the card's parent to be a ConstraintLayout; any other parent throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) widgetRatingParent.getLayoutParams();
        // With no image and no rating row, the card wraps its content.
        if(showTime ) {
            layoutParams.width =ViewGroup.LayoutParams.WRAP_CONTENT;
        }else if(getCurrentOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the display height is the shorter side, so the card takes 80% of it.
            // For example, 1080 px gives (int)(1080 * 0.8) = 864 px. The metrics come from
            // Resources.getSystem(), that is, the whole display rather than the app window.
            int screenWidth = (int) (Resources.getSystem().getDisplayMetrics().heightPixels * 0.8);
            layoutParams.width = screenWidth;
        }
        else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        widgetRatingParent.setLayoutParams(layoutParams);

        // Image taps are forwarded only when an item click listener was supplied.
        messageImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener != null) {
                    itemClickListener.onBotCardImageClick(message);
                }
            }
        });
    }
}
