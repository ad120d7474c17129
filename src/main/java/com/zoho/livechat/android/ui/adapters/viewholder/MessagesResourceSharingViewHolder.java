/*
 * Renders a chat message that shares a knowledge-base resource as a card showing a type label, a
 * title, a person's name and photo, and a sent time. The constructor looks up and styles the
 * card's views once. Each time the holder is bound, render fills those views from the message's
 * meta and routes taps on the inner view and on the card to onClick. onClick reads the current
 * message's resource id and asks the SDK's knowledge base to open it as an article.
 * loadOperatorImage shows a theme-matched placeholder first, then requests the person's photo from
 * the image loader.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.image.MobilistenImageUtil;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.OpenResourceListener;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.MobilistenUtil;
import com.zoho.livechat.android.utils.ResourceUtil;
import com.zoho.salesiqembed.ZohoSalesIQ;

/**
 * Bound by render for every message of this kind; the views found in the constructor are reused
 * across bindings.
 */
public class MessagesResourceSharingViewHolder extends MessagesBaseViewHolder  implements View.OnClickListener {

    private LinearLayout resourceLayout;
    private View topSpaceView;
    private TextView resource_type, resourceTitle, creatorName, resourceSharingTimeView;
    private ImageView creatorProfileIcon;

    public MessagesResourceSharingViewHolder(View itemView, ConstraintLayout innerView, MessagesWidgetListener widgetListener, MessagesItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
        setInnerViewGroup(innerView);
        setWidgetListener(widgetListener);
        innerView.setMinWidth(getShortMessageMinimumWidth());
        resourceLayout = (LinearLayout)  itemView.findViewById(R.id.resourceview_layout);
        // A long press on the card goes to the base holder's message long-click listener, the same
        // handling a long press on the message gets.
        resourceLayout.setOnLongClickListener(getOnMessageLongClickListener());
        topSpaceView = itemView.findViewById(R.id.top_spacer_view_card);
        // The card is a rectangle filled with the theme's siq_backgroundcolor, with corners of the
        // base class's 12dp pixel value.
        resourceLayout.setBackground(ResourceUtil.getBackgroundShape(GradientDrawable.RECTANGLE, ResourceUtil.getColorAttribute(resourceLayout.getContext(), R.attr.siq_backgroundcolor), get_12DpInPixels(), 0, -1));
        resource_type = (TextView) itemView.findViewById(R.id.resource_type);
        resource_type.setTextColor(ResourceUtil.getColorAttribute(resource_type.getContext(), R.attr.colorAccent));
        resource_type.setTypeface(DeviceConfig.getMediumFont());
        resourceTitle = (TextView) itemView.findViewById(R.id.resource_title);
        resourceTitle.setTextColor(ResourceUtil.getColorAttribute(resourceTitle.getContext(), android.R.attr.textColorPrimary));
        resourceTitle.setTypeface(DeviceConfig.getMediumFont());
        creatorProfileIcon = (ImageView) itemView.findViewById(R.id.creator_profile_icon);
        creatorName = (TextView) itemView.findViewById(R.id.creator_name);
        creatorName.setTextColor(ResourceUtil.getColorAttribute(creatorName.getContext(), android.R.attr.textColorSecondary));
        creatorName.setTypeface(DeviceConfig.getRegularFont());
        resourceSharingTimeView = itemView.findViewById(R.id.siq_resource_sharing_timetextview);
        resourceSharingTimeView.setTextColor(ResourceUtil.getColorAttribute(resourceSharingTimeView.getContext(), R.attr.siq_chat_message_time_textcolor_operator));
        resourceSharingTimeView.setTypeface(DeviceConfig.getRegularFont());

    }

    /**
     * Tints the round icon background with the theme background colour. Picks the dark default
     * avatar when the theme name equals "DARK" in any case, and the light one otherwise. The
     * placeholder is set before any network request, so the icon does not keep the photo from an
     * earlier binding while the new one loads.
     */
    private void loadOperatorImage(String operatorID) {
        creatorProfileIcon.getBackground().setColorFilter(ResourceUtil.getColorAttribute(creatorProfileIcon.getContext(), R.attr.siq_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        Drawable operatorImage = "DARK".equalsIgnoreCase(ResourceUtil.getThemeName(creatorProfileIcon.getContext())) ? AppCompatResources.getDrawable(creatorProfileIcon.getContext(), R.drawable.salesiq_operator_default_dark) : AppCompatResources.getDrawable(creatorProfileIcon.getContext(), R.drawable.salesiq_operator_default_light);
        creatorProfileIcon.setImageDrawable(operatorImage);
        // With a null id, only the placeholder is shown and no request is made.
        if (operatorID != null) {
            MobilistenImageUtil.loadImage(creatorProfileIcon, UrlUtil.getOperatorImageUrl(operatorID, false), null, true, true, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    creatorProfileIcon.setImageDrawable(operatorImage);
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }, null, operatorImage, operatorID);
        }
    }

    /**
     * Does nothing when the message has no meta or no resource id. Otherwise it always opens the
     * id as an article, whatever resource type the meta holds.
     */
    @Override
    public void onClick(View view) {
        if (getMessage().getMeta() != null && getMessage().getMeta().getResourceId() != null) {
            ZohoSalesIQ.KnowledgeBase.open(ZohoSalesIQ.ResourceType.Articles, getMessage().getMeta().getResourceId(), new OpenResourceListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    // The same "deleted or disabled" toast is shown for every error code.
                    MobilistenUtil.INSTANCE.showToast(itemView.getContext().getString(R.string.mobilisten_article_has_been_deleted_or_disabled));
                }
            });
        }
    }

    @Override
    public void render(SalesIQChat chat, Message message) {
        super.render(chat, message);
        // With a reply the top spacer gets a 2dp height; otherwise its height is set to 1dp.
        ConstraintLayout.LayoutParams space = (ConstraintLayout.LayoutParams) topSpaceView.getLayoutParams();
        if(message.getReplyTo() != null) {
            space.height = DeviceConfig.dpToPx(2);
        }else {
            space.height = DeviceConfig.dpToPx(1);
        }
        topSpaceView.setLayoutParams(space);
        // When meta or its resource type is null, none of the card's texts or the icon are changed
        // in this binding.
        if (message.getMeta() != null) {
            if (message.getMeta().getResourceType() != null) {
                // The last modifier is preferred over the creator. If neither is set, the name and
                // icon are not updated.
                if (message.getMeta().getLastModifier() != null) {
                    Message.User creator = message.getMeta().getLastModifier();
                    creatorName.setText(creator.getName());
                    loadOperatorImage(LiveChatUtil.getString(creator.getId()));
                } else {
                    if (message.getMeta().getCreator() != null) {
                        Message.User creator = message.getMeta().getCreator();
                        creatorName.setText(creator.getName());
                        loadOperatorImage(LiveChatUtil.getString(creator.getId()));
                    }
                }
                String resourcetype = message.getMeta().getResourceType();
                // Only a type equal to "article" in any case sets the label; other types leave the
                // label text unchanged.
                if (resourcetype != null && resourcetype.equalsIgnoreCase("article")) {
                    resource_type.setText(resource_type.getContext().getResources().getString(R.string.livechat_common_article));
                }
                resourceTitle.setText(message.getMeta().getResourceTitle());
                // Shows the message's client time already formatted by the message itself.
                String localtime = message.getFormattedClientTime();
                resourceSharingTimeView.setText(localtime);
            }
        }
        // Both listeners are reassigned on every render. They call onClick, which reads
        // getMessage() at tap time, so a tap acts on the message bound last.
        getInnerViewGroup().setOnClickListener(v -> onClick(v));
        resourceLayout.setOnClickListener(v -> onClick(v));
    }
}
