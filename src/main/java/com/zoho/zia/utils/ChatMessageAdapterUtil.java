package com.zoho.zia.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zia.R;
import com.zoho.zia.ui.adapter.ChatMessageAdapter;
import com.zoho.zia.ui.viewholder.InputCardViewHolder;
import com.zoho.zia.ui.viewholder.MsgViewHolder;

/**
 * The chat list's view types and the broadcast that reloads it. A chat row's view type is its side
 * (1 for the assistant's rows, on the left, 2 for the user's) times 100 plus its message type: the
 * message type's ordinal, 21 for an input card, 22 for a card and 23 for a custom view.
 */
public final class ChatMessageAdapterUtil {

    private static final int INPUT_CARD = 21;
    private static final int CARD = 22;
    private static final int CUSTOM = 23;

    private ChatMessageAdapterUtil() {
    }

    /** Asks the open chat to load its messages again ("refresh_list") or the page before them ("refresh_list_on_scroll"). */
    public static void refreshMessageList(String action) {
        Intent intent = new Intent("message_receiver");
        intent.putExtra("action", action);
        LocalBroadcastManager.getInstance(CommonUtil.getContext()).sendBroadcast(intent);
    }

    /** The day of a message, as the date header shows it: today, yesterday, or its date. */
    public static String getDateText(long time) {
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString();
    }

    /** A reply with cards asks for input (an input card) or completes an action (a card); others keep their type. */
    public static int getMetaMsgType(String replyStatus, int msgType) {
        if ("param_prompt".equalsIgnoreCase(replyStatus) || "param_reprompt".equalsIgnoreCase(replyStatus)
                || "action_resolution".equalsIgnoreCase(replyStatus)) {
            return INPUT_CARD;
        } else if ("action_completion".equalsIgnoreCase(replyStatus)) {
            return CARD;
        }
        return msgType;
    }

    /** The view type of a row on the given side; a row without a message type is text. */
    public static int appendMsgType(int side, int msgType, boolean isCard, String replyStatus) {
        int type = isCard ? getMetaMsgType(replyStatus, msgType) : msgType;
        return side * 100 + Math.max(type, 0);
    }

    public static int appendCutomMsgType(int side) {
        return side * 100 + CUSTOM;
    }

    /**
     * Fills the row's message holder for its message type and makes its view holder: a card's or an
     * input card's frame holds the card, a custom row's view is added when bound, and text goes in a
     * text view.
     */
    public static RecyclerView.ViewHolder getMetaMessageViewHolder(Activity activity, View view, LinearLayout msgHolder, LayoutInflater inflater, int side, int msgType) {
        if (msgType == CARD || msgType == INPUT_CARD) {
            View cardView = inflater.inflate(R.layout.ziasdk_item_session_global_cardview, msgHolder, false);
            LinearLayout cardBlock = cardView.findViewById(R.id.card_container);
            cardBlock.addView(inflater.inflate(msgType == CARD ? R.layout.ziasdk_item_session_message_card : R.layout.ziasdk_item_session_input_cardview, cardBlock, false));
            msgHolder.addView(cardView);
            return msgType == CARD ? new ChatMessageAdapter.MessageCardViewHolder(view, side == 1) : new InputCardViewHolder(view, false);
        } else if (msgType == CUSTOM) {
            return new ChatMessageAdapter.CustomViewHolder(view);
        }
        msgHolder.addView(inflater.inflate(R.layout.ziasdk_msgtype_text, msgHolder, false));
        return new MsgViewHolder(view);
    }
}
