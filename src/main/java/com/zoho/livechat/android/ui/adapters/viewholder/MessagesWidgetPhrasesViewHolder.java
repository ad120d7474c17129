/*
 * Renders a bot chat card made of formatted text, an optional image and a wrap of tappable phrase
 * chips. Tapping a chip sends that phrase as a `WidgetInputDropdown` message through the widget
 * listener. When an image is present the card stretches to full width; otherwise it shrinks to its
 * content. Chips are rebuilt from the display card's phrases on each render, but only while the
 * chat status is 2, 5 or 6. In any other state the chip area stays hidden.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.image.MobilistenImageUtil;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener;
import com.zoho.livechat.android.utils.ResourceUtil;
import com.zoho.salesiqembed.ktx.ContextExtensionsKt;
import com.zoho.salesiqembed.ktx.NumberExtensionsKt;
import com.zoho.salesiqembed.ktx.ViewExtensionsKt;

import java.util.List;

public class MessagesWidgetPhrasesViewHolder extends MessagesBaseViewHolder implements View.OnClickListener {

    private ImageView messageImageView;
    private ConstraintLayout phrasesParent;
    private ConstraintLayout phrasesContentLayout;
    private FlexboxLayout suggestionView;
    private MessagesWidgetListener listener;
    private MessagesItemClickListener itemClickListener;

    public MessagesWidgetPhrasesViewHolder(View itemView, ConstraintLayout innerViewParent, MessagesWidgetListener widgetListener, MessagesItemClickListener messagesItemClickListener) {
        super(itemView);
        setInnerViewGroup(innerViewParent);
        setWidgetListener(widgetListener);
        this.listener = widgetListener;
        this.itemClickListener = messagesItemClickListener;

        messageImageView = itemView.findViewById(R.id.siq_chat_card_image);
        phrasesParent = itemView.findViewById(R.id.siq_chat_card_type_phrases);
        phrasesContentLayout = itemView.findViewById(R.id.siq_phrases_card_content_layout);
        // Gives the content area a 12dp rounded background in the operator message color taken
        // from the theme.
        ViewExtensionsKt.applyRoundedCorners(phrasesContentLayout, null, NumberExtensionsKt.dpToPx(12), ContextExtensionsKt.getColorAttribute(getContext(), R.attr.siq_chat_message_backgroundcolor_operator));
        suggestionView = itemView.findViewById(R.id.siq_phrases_flowlayout);
    }

    private View getChipView(String phrase) {
        // Inflated with no parent, so the wrap-content params are set in code just below instead
        // of coming from the layout root.
        View chipView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.siq_item_bot_suggestions, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout suggestionParent = chipView.findViewById(R.id.siq_suggestion_parent);
        suggestionParent.setLayoutParams(params);
        // Builds the chip background in code, filled with the suggestion background color and
        // outlined with the stroke color, using the 20dp and 1.5dp sizes, all converted to pixels.
        suggestionParent.setBackground(ResourceUtil.getBackgroundShape(GradientDrawable.RECTANGLE, ResourceUtil.getColorAttribute(suggestionParent.getContext(), R.attr.siq_chat_card_suggestionview_backgroundcolor), DeviceConfig.dpToPx(20), DeviceConfig.dpToPx((float) 1.5), ResourceUtil.getColorAttribute(suggestionParent.getContext(), R.attr.siq_chat_card_suggestionview_strokecolor)));

        RelativeLayout suggestionView = chipView.findViewById(R.id.siq_suggestion_view);
        TextView textView = chipView.findViewById(R.id.siq_suggestion_text);
        textView.setTypeface(DeviceConfig.getRegularFont());
        textView.setText(phrase);
        // The click is on the inner `RelativeLayout`, and the lambda captures this chip's phrase.
        suggestionView.setOnClickListener(view -> {
            onChipClicked(phrase, view);
        });
        return chipView;
    }

    private void onChipClicked(String phrase, View view) {
        // The phrase serves as both the message text and the input value; no label is passed.
        listener.doSendMessage(phrase, Message.Type.WidgetInputDropdown, phrase, null);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void render(SalesIQChat salesIqChat, Message message) {
        super.render(salesIqChat, message);
        MessagesAdapter.setFormattedTextToTextView(getTextMessageView(), message.getContent(), message,isLeft());
        // These params objects are changed in place and set back at the end, which makes the views
        // re-measure with the new widths.
        ViewGroup.LayoutParams params = phrasesParent.getLayoutParams();
        ViewGroup.LayoutParams contentParams = phrasesContentLayout.getLayoutParams();
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null) {
            String imgURL = message.getMeta().getDisplayCard().getImage();
            if (imgURL != null) {
                messageImageView.setVisibility(View.VISIBLE);
                // With an image the card and its content fill the parent width; without one both
                // wrap to their text.
                params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
                contentParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
                MobilistenImageUtil.loadImage(messageImageView, imgURL, 10f);
            } else {
                params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                contentParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                messageImageView.setVisibility(View.GONE);
            }
        } else {
            params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            contentParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            messageImageView.setVisibility(View.GONE);
        }
        phrasesParent.setLayoutParams(params);
        phrasesContentLayout.setLayoutParams(contentParams);
        messageImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onBotCardImageClick(message);
            }
        });
        // Hidden up front so chips appear only when the checks below pass, and a recycled holder
        // never shows stale chips.
        suggestionView.setVisibility(View.GONE);
        // statuses in which the card still accepts input
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && salesIqChat != null && (salesIqChat.getStatus() == 2 || salesIqChat.getStatus() == 6 || salesIqChat.getStatus() == 5)) {
            // Old chips are cleared before new ones are added, so rendering the same holder again
            // does not duplicate them.
            suggestionView.removeAllViews();
            List<Message.Meta.DisplayCard.Phrase> phrases = message.getMeta().getDisplayCard().getPhrases();
            // A null or empty phrase list leaves the chip area hidden.
            if (phrases != null && phrases.size() > 0) {
                suggestionView.setVisibility(View.VISIBLE);
                for (int i = 0; i < phrases.size(); i++) {
                    Message.Meta.DisplayCard.Phrase phrase = phrases.get(i);
                    // Phrases with null or empty text are skipped; for phrases "Yes", "" and "No",
                    // only two chips are added, "Yes" and "No".
                    if (phrase.getText() != null && !phrase.getText().isEmpty()) {
                        View chipView = getChipView(phrase.getText());
                        suggestionView.addView(chipView);
                    }
                }
            }
        }
    }
}
