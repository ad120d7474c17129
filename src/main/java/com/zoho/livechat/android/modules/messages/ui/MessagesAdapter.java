/*
 * Shows a chat conversation's messages as RecyclerView rows, one view type per message type.
 * getItemViewType turns each message's type into its enum ordinal, and onCreateViewHolder turns
 * that ordinal back into the type to pick a holder. The load-more row gets its own standalone
 * layout; every other type gets the base message layout, with the type's content placed inside by
 * addContent. Binding, attaching, detaching and recycling each pass the holder to the matching
 * holder method. The adapter's chat, widget listener and input widget data are shared with the
 * holders, and the static helpers handle link taps and message text.
 */
package com.zoho.livechat.android.modules.messages.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.ui.adapters.viewholder.MessageLoadMoreViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessageWidgetBotFileUploadViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesAudioViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesBaseViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesResourceSharingViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesTextViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesTypingViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetDropDownViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetImageViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetInputEmailViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetInputNameViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetInputPasswordViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetInputUrlViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetLikeRatingViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetLinksViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetMultipleProductViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetPhrasesViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetSelectionViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetSingleProductViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetSliderViewHolder;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Binds a conversation's messages to chat rows: each row is the base message layout with the
 * layout of its message type inside, drawn by the holder of that type. Types without a holder of
 * their own are drawn as text.
 */
public class MessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private MessagesItemClickListener itemClickListener;
    /**
     * Kept by reference, not copied: getMessages hands back this same list, and changing it from
     * outside changes the rows without any notify call.
     */
    private List<Message> messages;
    private SalesIQChat chat;
    /**
     * Stays null until setInputWidgetData is called, so getInputWidgetData can return null.
     */
    private Hashtable<String, String> inputWidgetData = null;
    /**
     * Read when each holder is created, so it must be set before the rows are created for those
     * holders to receive it.
     */
    private MessagesWidgetListener widgetListener;

    public MessagesAdapter(List<Message> messages, SalesIQChat chat, MessagesItemClickListener listener) {
        // A null list becomes an empty one, so getItemCount and the position lookups never
        // dereference null.
        this.messages = messages != null ? messages : new ArrayList<>();
        this.chat = chat;
        this.itemClickListener = listener;
    }

    /**
     * Replaces the messages, then rebinds every row, because chaining and the last message may
     * change anywhere.
     */
    public void setMessages(List<Message> messages) {
        this.messages = messages != null ? messages : new ArrayList<>();
        // Without this call, the RecyclerView would go on showing rows bound to the old list.
        notifyDataSetChanged();
    }

    public List<Message> getMessages() {
        return messages;
    }

    public void setSalesIQChat(SalesIQChat chat) {
        // Does not rebind; the new chat reaches each row only on its next bind.
        this.chat = chat;
    }

    public void setWidgetListener(MessagesWidgetListener widgetListener) {
        // Holders that already exist keep the listener they were given, because onCreateViewHolder
        // passes the value it holds at that moment.
        this.widgetListener = widgetListener;
    }

    public Hashtable<String, String> getInputWidgetData() {
        // The input widget holders receive the adapter itself, so this getter and
        // setInputWidgetData are reachable from them.
        return inputWidgetData;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each message must have a non-null type. The ordinal is only a view-type key, and
        // onCreateViewHolder undoes it with values(); both use the same enum, so reordering its
        // constants keeps them in step.
        return messages.get(position).getMessageType().ordinal();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // Taken from the parent's context, so inflated rows use that context's theme.
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inverse of getItemViewType: for example, ordinal 3 maps back to values()[3].
        Message.Type messageType = Message.Type.values()[type];
        if (messageType == Message.Type.LoadMore) {
            // The load-more row is created without the base layout, so it is never a
            // MessagesBaseViewHolder.
            return new MessageLoadMoreViewHolder(inflater.inflate(R.layout.siq_message_load_more_view_holder, parent, false), itemClickListener);
        }
        // The content layout for each type is added into the base layout, whose holder draws the
        // sender, the time and the status around it.
        View msgBaseLayout = inflater.inflate(R.layout.siq_item_base_message, parent, false);
        MessagesBaseViewHolder viewHolder;
        switch (messageType) {
            case Audio:
                viewHolder = new MessagesAudioViewHolder(msgBaseLayout, addContent(inflater, msgBaseLayout, R.layout.siq_item_msg_audio), itemClickListener, null);
                break;
            case Typing:
                int typingLayout;
                // Only a style value of exactly 0 selects the style-0 layout; any other value
                // selects style 1.
                if (ResourceUtil.getTypingIndicatorStyle(parent.getContext()) == 0) {
                    typingLayout = R.layout.siq_item_typing_style0;
                } else {
                    typingLayout = R.layout.siq_item_typing_style1;
                }
                viewHolder = new MessagesTypingViewHolder(msgBaseLayout, addContent(inflater, msgBaseLayout, typingLayout));
                break;
            case Article:
                viewHolder = new MessagesResourceSharingViewHolder(msgBaseLayout, addContent(inflater, msgBaseLayout, R.layout.siq_item_msg_resource_sharing), widgetListener, itemClickListener);
                break;
            case WidgetLinks:
                viewHolder = new MessagesWidgetLinksViewHolder(msgBaseLayout, addContent(inflater, msgBaseLayout, R.layout.siq_item_msg_widget_links), itemClickListener);
                break;
            case WidgetImage:
                viewHolder = new MessagesWidgetImageViewHolder(msgBaseLayout, addContent(inflater, msgBaseLayout, R.layout.siq_item_msg_widget_image), itemClickListener);
                break;
            case WidgetSingleSelection:
            case WidgetMultipleSelection:
                // Types sharing a layout pass the type so the holder can tell them apart. The
                // same applies to the slider.
                viewHolder = new MessagesWidgetSelectionViewHolder(msgBaseLayout, addContent(inflater, msgBaseLayout, R.layout.siq_item_msg_widget_selection), widgetListener, messageType, itemClickListener);
                break;
            case WidgetSlider:
            case WidgetRangeSlider:
                viewHolder = new MessagesWidgetSliderViewHolder(msgBaseLayout, addContent(inflater, msgBaseLayout, R.layout.siq_item_msg_widget_slider), widgetListener, messageType, itemClickListener);
                break;
            case WidgetLikeRating:
                viewHolder = new MessagesWidgetLikeRatingViewHolder(msgBaseLayout, addContent(inflater, msgBaseLayout, R.layout.siq_item_msg_widget_like_rating), widgetListener, itemClickListener);
                break;
            case WidgetInputName:
                // The four text-input widgets also receive this adapter, and they are the only
                // holders whose text watchers onViewAttachedToWindow and onViewDetachedFromWindow
                // switch.
                viewHolder = new MessagesWidgetInputNameViewHolder(msgBaseLayout, addContent(inflater, msgBaseLayout, R.layout.siq_item_msg_widget_input_name), widgetListener, this, itemClickListener);
                break;
            case WidgetInputEmail:
                viewHolder = new MessagesWidgetInputEmailViewHolder(msgBaseLayout, addContent(inflater, msgBaseLayout, R.layout.siq_item_msg_widget_input_email), widgetListener, this, itemClickListener);
                break;
            case WidgetInputUrl:
                viewHolder = new MessagesWidgetInputUrlViewHolder(msgBaseLayout, addContent(inflater, msgBaseLayout, R.layout.siq_item_msg_widget_input_url), widgetListener, this, itemClickListener);
                break;
            case WidgetInputPassword:
                viewHolder = new MessagesWidgetInputPasswordViewHolder(msgBaseLayout, addContent(inflater, msgBaseLayout, R.layout.siq_item_msg_widget_input_password), widgetListener, this, itemClickListener);
                break;
            case WidgetInputDropdown:
                viewHolder = new MessagesWidgetDropDownViewHolder(msgBaseLayout, addContent(inflater, msgBaseLayout, R.layout.siq_item_msg_widget_dropdown), widgetListener, itemClickListener);
                break;
            case WidgetSingleProduct:
                viewHolder = new MessagesWidgetSingleProductViewHolder(msgBaseLayout, addContent(inflater, msgBaseLayout, R.layout.siq_item_msg_widget_single_product), itemClickListener);
                break;
            case WidgetMultipleProduct:
                viewHolder = new MessagesWidgetMultipleProductViewHolder(msgBaseLayout, addContent(inflater, msgBaseLayout, R.layout.siq_item_msg_widget_multiple_product), itemClickListener);
                break;
            case WidgetPhrases:
                viewHolder = new MessagesWidgetPhrasesViewHolder(msgBaseLayout, addContent(inflater, msgBaseLayout, R.layout.siq_item_msg_widget_phrases), widgetListener, itemClickListener);
                break;
            case WidgetBotFileUpload:
                viewHolder = new MessageWidgetBotFileUploadViewHolder(msgBaseLayout, addContent(inflater, msgBaseLayout, R.layout.siq_item_message_bot_file_upload), itemClickListener);
                break;
            // Other types render as text.
            default:
                viewHolder = new MessagesTextViewHolder(msgBaseLayout, addContent(inflater, msgBaseLayout, R.layout.siq_item_message_text), itemClickListener);
                break;
        }
        // Applied to every holder created here, including those whose constructor already took the
        // listener, so each base holder ends up with the current one.
        viewHolder.setWidgetListener(widgetListener);
        return viewHolder;
    }

    /**
     * Inflates a type's layout into the base layout and answers its root, the holder's inner view
     * group.
     */
    private static ConstraintLayout addContent(LayoutInflater inflater, View msgBaseLayout, int layout) {
        // Assumes the root of the base layout is a ConstraintLayout; any other root throws
        // ClassCastException here.
        ConstraintLayout bubble = (ConstraintLayout) msgBaseLayout;
        // Passing the bubble with attachToRoot false builds layout params for the bubble and
        // returns the content root itself. The root of each type's layout must also be a
        // ConstraintLayout.
        ConstraintLayout content = (ConstraintLayout) inflater.inflate(layout, bubble, false);
        // Below the sender's name, between the avatar and the failed icon; the holder puts it at
        // the row's start or end.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topToBottom = R.id.top_spacer_view;
        params.startToEnd = R.id.siq_sender_avatar;
        params.endToStart = R.id.siq_message_status_failed;
        // With WRAP_CONTENT width, this holds the content inside the space between the avatar and
        // the failed icon instead of letting long content overflow it.
        params.constrainedWidth = true;
        // Added last, so the content is the newest child of the bubble.
        bubble.addView(content, params);
        return content;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Message msg = messages.get(position);
        // Every holder other than load-more is created as a MessagesBaseViewHolder, so the final
        // cast always succeeds. Text rows are checked earlier so they go through bind instead of
        // render.
        if (holder instanceof MessageLoadMoreViewHolder) {
            ((MessageLoadMoreViewHolder) holder).bind(msg);
        } else if (holder instanceof MessagesTextViewHolder) {
            ((MessagesTextViewHolder) holder).bind(chat, msg);
        } else {
            ((MessagesBaseViewHolder) holder).render(chat, msg);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Watchers run only while a row is on screen: this method turns them on and
        // onViewDetachedFromWindow turns them off, and the two branch lists must stay the same.
        // Other holders are ignored, and the else-if chain sends each holder to at most one
        // branch.
        if (holder instanceof MessagesWidgetInputNameViewHolder) {
            ((MessagesWidgetInputNameViewHolder) holder).enableTextWatcher();
        } else if (holder instanceof MessagesWidgetInputEmailViewHolder) {
            ((MessagesWidgetInputEmailViewHolder) holder).enableTextWatcher();
        } else if (holder instanceof MessagesWidgetInputUrlViewHolder) {
            ((MessagesWidgetInputUrlViewHolder) holder).enableTextWatcher();
        } else  if (holder instanceof MessagesWidgetInputPasswordViewHolder) {
            ((MessagesWidgetInputPasswordViewHolder) holder).enableTextWatcher();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Mirrors onViewAttachedToWindow, so a recycled input row does not keep reacting to text
        // changes while it is off screen.
        if (holder instanceof MessagesWidgetInputNameViewHolder) {
            ((MessagesWidgetInputNameViewHolder) holder).disableTextWatcher();
        } else if (holder instanceof MessagesWidgetInputEmailViewHolder) {
            ((MessagesWidgetInputEmailViewHolder) holder).disableTextWatcher();
        } else if (holder instanceof MessagesWidgetInputUrlViewHolder) {
            ((MessagesWidgetInputUrlViewHolder) holder).disableTextWatcher();
        } else  if (holder instanceof MessagesWidgetInputPasswordViewHolder) {
            ((MessagesWidgetInputPasswordViewHolder) holder).disableTextWatcher();
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // The superclass cleanup runs first, then holder-specific cleanup: the typing animation is
        // stopped and the image holder is recycled before the holder is reused for another
        // position.
        super.onViewRecycled(holder);
        if (holder instanceof MessagesTypingViewHolder) {
            ((MessagesTypingViewHolder) holder).clearAnimation();
        } else if (holder instanceof MessagesWidgetImageViewHolder) {
            ((MessagesWidgetImageViewHolder) holder).recycle();
        }
    }

    public void setInputWidgetData(Hashtable<String, String> inputWidgetData) {
        // Stores the reference only; it neither copies the table nor rebinds the rows.
        this.inputWidgetData = inputWidgetData;
    }

    /**
     * The width of the chat window, the device's, in which message rows are laid out.
     */
    public static int getChatWindowWidth() {
        // Delegates to DeviceConfig; callers size rows from this value.
        return DeviceConfig.getDeviceWidth();
    }

    /**
     * A link tapped in a message opens in the browser; answers whether the tap was taken.
     */
    public static boolean handleLinkClick(TextView view, String url) {
        // A null view or a null or empty URL returns false without starting anything, so the
        // caller can handle the tap some other way.
        if (view == null || TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Needed because the view's context need not be an Activity, and starting an activity
            // from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
            return true;
        } catch (Exception e) {
            LiveChatUtil.log(e);
            return false;
        }
    }

    public static void setFormattedTextToTextView(TextView textView, String text, Message message, boolean isLeft) {
        // Both flags default to false, so the colour depends on the side alone.
        setFormattedTextToTextView(textView, text, message, isLeft, false, false);
    }

    public static void setFormattedTextToTextView(TextView textView, String text, Message message, boolean isLeft, boolean isSecondaryText) {
        // isCardText defaults to false.
        setFormattedTextToTextView(textView, text, message, isLeft, isSecondaryText, false);
    }

    /**
     * Shows a message's text with its links: the operator's or the visitor's text colour by side,
     * the secondary colour for a card's sub-text, the primary one for a card's own text. An
     * empty text hides the view.
     */
    public static void setFormattedTextToTextView(TextView textView, String text, Message message, boolean isLeft, boolean isSecondaryText, boolean isCardText) {
        // A null view is ignored, with no change and no error.
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
            return;
        }
        // Set explicitly, because a recycled view may have been hidden by an earlier empty text.
        textView.setVisibility(View.VISIBLE);
        int colorAttribute;
        // Precedence is secondary, then card, then side. For example, secondary=true with
        // card=true gives textColorSecondary, and left=false with neither flag gives the visitor
        // colour attribute.
        if (isSecondaryText) {
            colorAttribute = android.R.attr.textColorSecondary;
        } else if (isCardText) {
            colorAttribute = android.R.attr.textColorPrimary;
        } else {
            colorAttribute = isLeft ? android.R.attr.textColorPrimary : R.attr.siq_chat_message_textcolor_visitor;
        }
        // The attribute is resolved against the view's own context, so the colours follow the
        // theme the row was inflated with.
        textView.setTextColor(ResourceUtil.getColorAttribute(textView.getContext(), colorAttribute));
        // Entities are unescaped before link detection, so links are found in the text as it is
        // shown, not in its escaped form.
        SpannableString spannable = new SpannableString(LiveChatUtil.unescapeHtml(text));
        // Only web URLs, email addresses and phone numbers are turned into link spans; any other
        // text is left as it is.
        Linkify.addLinks(spannable, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        textView.setText(spannable);
    }
}
