/*
 * Static helpers that bind chat message data to view holders. A card message gets a new
 * MessageCardAdapter whose image-preview callback is forwarded to the click listener. An input
 * card reads a two-entry list (card, then input), applies theme colours and sizes, and wires
 * submit and discard to a checkbox or radio adapter chosen by the input type. Text messages get
 * markdown-processed text and theme colours. Throughout, a non-null value from the ZiaTheme
 * singleton overrides the default styling.
 */
package com.zoho.zia.handlers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.zoho.zia.R;
import com.zoho.zia.ui.adapter.ChatMessageAdapter;
import com.zoho.zia.ui.adapter.CheckBoxAdapter;
import com.zoho.zia.ui.adapter.MessageCardAdapter;
import com.zoho.zia.ui.adapter.RadioButtonAdapter;
import com.zoho.zia.ui.listener.OnMessageItemClickListener;
import com.zoho.zia.ui.viewholder.InputCardViewHolder;
import com.zoho.zia.utils.CommonUtil;
import com.zoho.zia.utils.CustomLinkMovementMethod;
import com.zoho.zia.utils.MarkDownUtil;
import com.zoho.zia.utils.ZiaTheme;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public final class ChatAdapterMessagesHandler {

	/**
	 * A new adapter is set on every bind, which replaces any adapter and callback left on a
	 * recycled holder; with a null clickListener, image previews are ignored.
	 */
	public static void handleCardMessage(final ChatMessageAdapter.MessageCardViewHolder holder, HashMap msgParams, final OnMessageItemClickListener clickListener) {

		MessageCardAdapter messageCardAdapter = new MessageCardAdapter(msgParams);
		messageCardAdapter.setAdapterCallBacks(new MessageCardAdapter.CallBacks() {
			@Override
			public void onImagePreview(File file, Rect startBounds) {
				if (clickListener != null) {
					clickListener.onImagePreview(file,startBounds);
				}
			}
		});

		holder.message_card_recyclerview.setAdapter(messageCardAdapter);
	}

	@SuppressLint("ClickableViewAccessibility")
	public static void handleInputCardMessage(InputCardViewHolder inputCardViewHolder, ArrayList<Hashtable> inputCardMessage, final OnMessageItemClickListener clickListener, final int pkid, Activity mCurrentActivity) {
		// The list must have at least two entries, or get(1) throws IndexOutOfBoundsException.
		// Entry 0 supplies the title and may be null. Entry 1 must be non-null and supplies
		// "options" and "type".
		Hashtable card = inputCardMessage.get(0);
		Hashtable input = inputCardMessage.get(1);
		ArrayList options = (ArrayList) input.get("options");
		final String type = CommonUtil.getString(input.get("type"));

		if (card != null) {
			String cardTitle = CommonUtil.getString(card.get("content"));
			inputCardViewHolder.input_card_title.setText(MarkDownUtil.processText(cardTitle));
		}

		// When the theme sets it, the submit bar background uses the theme's disabled-submit
		// colour; otherwise it falls back to the white colour resource.
		if(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_PROMPT_SUBMIT_BUTTON_BG_DISABLE) != null) {
			inputCardViewHolder.input_card_bottom_parent.setBackgroundColor((ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_PROMPT_SUBMIT_BUTTON_BG_DISABLE)));
		} else{
			inputCardViewHolder.input_card_bottom_parent.setBackgroundColor(mCurrentActivity.getResources().getColor(R.color.ziasdk_white));
		}

		if(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_PROMPT_SUBMIT_BUTTON_TEXT) != null) {
			inputCardViewHolder.submit_button_text.setTextColor(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_PROMPT_SUBMIT_BUTTON_TEXT));
		}

		if(ZiaTheme.getInstance().get(ZiaTheme.textSize.ZIA_PROMPT_SUBMIT_BUTTON) != null) {
			inputCardViewHolder.submit_button_text.setTextSize(ZiaTheme.getInstance().get(ZiaTheme.textSize.ZIA_PROMPT_SUBMIT_BUTTON));
		}

		if(ZiaTheme.getInstance().get(ZiaTheme.textSize.ZIA_PROMPT_DISCARD_BUTTON) != null) {
			inputCardViewHolder.discard_button_text.setTextSize(ZiaTheme.getInstance().get(ZiaTheme.textSize.ZIA_PROMPT_DISCARD_BUTTON));
		}

		if(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_PROMPT_DISCARD_TEXT) != null) {
			inputCardViewHolder.discard_button_text.setTextColor(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_PROMPT_DISCARD_TEXT));
		}

		if(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_WINDOW_PROMPT_DISCARD_BUTTON_BG) != null) {
			// SRC_ATOP keeps the shape of the existing background drawable and replaces its
			// colour; the button must already have a background.
			inputCardViewHolder.input_card_bottom_discard.getBackground().setColorFilter((ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_WINDOW_PROMPT_DISCARD_BUTTON_BG)), PorterDuff.Mode.SRC_ATOP);
		}
		// With null options or an unrecognised type, no adapter or click listeners are set here,
		// so the holder keeps whatever an earlier bind gave it.
		if (options != null) {
			// The type match ignores case, so "array_checkbox" also selects the checkbox list.
			if ("ARRAY_CHECKBOX".equalsIgnoreCase(type)) {
				final CheckBoxAdapter checkBoxAdapter = new CheckBoxAdapter(options, inputCardViewHolder);
				inputCardViewHolder.optionsRecyclerView.setAdapter(checkBoxAdapter);
				inputCardViewHolder.input_card_bottom_parent.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (clickListener != null) {
							// Selections are read from the adapter when the button is clicked, not
							// when the card is bound, so they reflect the user's latest choices.
							clickListener.onCheckBoxSubmit(v, checkBoxAdapter.getSelectedItems(), type, pkid);
						}
					}
				});
				inputCardViewHolder.input_card_bottom_discard.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) { if (clickListener != null) {
						// Discard reports only the message pkid, with no selections.
						clickListener.onDiscardButtonClick(pkid);
					}
					}
				});
			} else if ("ARRAY_RADIO".equalsIgnoreCase(type)) {
				final RadioButtonAdapter radioButtonAdapter = new RadioButtonAdapter(options, inputCardViewHolder);
				inputCardViewHolder.optionsRecyclerView.setAdapter(radioButtonAdapter);
				inputCardViewHolder.input_card_bottom_parent.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (clickListener != null) {
							clickListener.onRadioButtonSubmit(v, radioButtonAdapter.getSelectedItem(), type, pkid);
						}
					}
				});
				inputCardViewHolder.input_card_bottom_discard.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) { if (clickListener != null) {
						clickListener.onDiscardButtonClick(pkid);
					}
					}
				});
			}

		}

	}

    /**
     * A textColor of 0 skips all colour and size styling: the theme overrides, the text size and
     * the link colour. Otherwise the theme's left or right bubble colour, chosen by isLeft,
     * replaces textColor when the theme sets one.
     */
    public static void handleTextMessage(TextView messageTextView, String message, int textColor, int linkTextColor, boolean isLeft) {
        if(textColor != 0) {
            messageTextView.setTextColor(textColor);
            if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_CHATBUBBLE_LEFT_TEXT)!= null && isLeft) {
                messageTextView.setTextColor((ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_CHATBUBBLE_LEFT_TEXT)));
            }

            if(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_CHATBUBBLE_RIGHT_TEXT)!= null && !isLeft) {
                messageTextView.setTextColor((ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_CHATBUBBLE_RIGHT_TEXT)));
            }

            if(ZiaTheme.getInstance().get(ZiaTheme.textSize.ZIA_CHAT_CHATBUBBLE_TEXT)!= null) {
                messageTextView.setTextSize((ZiaTheme.getInstance().get(ZiaTheme.textSize.ZIA_CHAT_CHATBUBBLE_TEXT)));
            }
            messageTextView.setLinkTextColor(linkTextColor);
        }
        messageTextView.setText(MarkDownUtil.processText(message));
        // On Android, setting a movement method makes the TextView focusable and clickable, so the
        // three calls below must follow it to undo that while links stay active.
        messageTextView.setMovementMethod(CustomLinkMovementMethod.getInstance());
        messageTextView.setFocusable(false);
        messageTextView.setClickable(false);
        messageTextView.setLongClickable(false);
    }

}
