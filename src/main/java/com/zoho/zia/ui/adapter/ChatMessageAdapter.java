/*
 * Feeds a RecyclerView in one of two modes chosen by adapterType. With 101 it shows chat rows from
 * messageData, a list of HashMaps with the newest entry at index 0. With any other value it shows
 * call rows from sessionData, a list of CurrentSessionMessage appended at the end. getItemViewType
 * packs sender side, message kind and custom handling into an int, onCreateViewHolder turns that
 * int into an inflated holder, and onBindViewHolder fills the holder from the same list entry.
 * Custom and error views come from the SDK's custom data handler and sit in a timed cache keyed by
 * message id, which typing and binding share. Mode and data must be set before the RecyclerView
 * asks for counts or types.
 */
package com.zoho.zia.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zia.R;
import com.zoho.zia.cache.TimedCache;
import com.zoho.zia.constants.ZiaSdkConstants;
import com.zoho.zia.handlers.ChatAdapterMessagesHandler;
import com.zoho.zia.model.CurrentSessionMessage;
import com.zoho.zia.networking.authentication.Credential;
import com.zoho.zia.networking.utils.HttpDataWrapper;
import com.zoho.zia.provider.ZiaSdkContract;
import com.zoho.zia.ui.listener.OnMessageItemClickListener;
import com.zoho.zia.ui.viewholder.BaseViewHolder;
import com.zoho.zia.ui.viewholder.CardViewHolder;
import com.zoho.zia.ui.viewholder.InfoViewHolder;
import com.zoho.zia.ui.viewholder.InputCardViewHolder;
import com.zoho.zia.ui.viewholder.MsgViewHolder;
import com.zoho.zia.ui.viewholder.ZiaThinkingViewHolder;
import com.zoho.zia_sdk.ui.views.CallEditText;
import com.zoho.zia.utils.AbstractTouchListener;
import com.zoho.zia.utils.ChatMessageAdapterUtil;
import com.zoho.zia.utils.CommonUtil;
import com.zoho.zia.utils.CustomLinkMovementMethod;
import com.zoho.zia.utils.FontUtil;
import com.zoho.zia.utils.MarkDownUtil;
import com.zoho.zia.utils.ZiaLog;
import com.zoho.zia.utils.ZiaPreferenceUtil;
import com.zoho.zia.utils.ZiaTheme;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;

/**
 * Adapter implementation for Chat and Call messages
 */
public final class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "ChatMessageAdapter";
    private static final boolean DEBUG = false;
    /**
     * Chat rows, newest first: addMessage, addReplyMessage and showZiaThinking insert at index 0,
     * so the binder treats position + 1 as the older neighbour. The keys read are MSGID, MESSAGE,
     * CARD, DATA, SENDER, REPLY_STATUS, TIME, MSG_STATUS, MSG_TYPE, FROM_LIVE_CHAT and
     * isziathinking.
     */
    private ArrayList<HashMap> messageData = new ArrayList<>();
    /**
     * Selects the mode: 101 means chat and any other value means call, while 102 also changes the
     * type passed to the custom data handler. It defaults to 0, so an adapter used without
     * setAdapterType behaves as a call adapter.
     */
    private int adapterType = 0;
    /**
     * Scratch slot that each chat getItemViewType call overwrites with the row being typed.
     */
    private HashMap itemViewTypeHashMap = new HashMap<>();
    /**
     * Call rows in arrival order, with the last element the newest; the add methods replace a
     * trailing listening or held placeholder. It stays null until setCallData is called.
     */
    private ArrayList<CurrentSessionMessage> sessionData;
    /**
     * Receives card actions: checkbox and radio submits, discards, and the listener handed to
     * ChatAdapterMessagesHandler for card and input-card rows. Set through setClickListener.
     */
    private OnMessageItemClickListener itemClickListener;
    /**
     * Separate listener used only for long presses on chat rows, set through
     * setOnItemClickListener; each long-press handler checks it for null before use.
     */
    private OnMessageItemClickListener mItemClickListener;
    /**
     * 12-hour clock with an AM/PM marker in the device locale, used for the time label on each
     * bubble; for example 14:05 formats as 02:05 PM.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
    /**
     * Keyed by message id, so a row's custom, error or missed-action view is built once and reused
     * across rebinds. getItemViewType may fill an entry through getView, and binding later reads
     * it back through getCustomView. Holds up to 20 views for 600000 ms, which is ten minutes.
     */
    private TimedCache<String, View> customViewCache = new TimedCache<>(20, 600000L);//(size,expiry-time in millis)

    /**
     * Binds a call row from sessionData. The holder class, picked earlier by getViewHolderForCall
     * from the view type, selects one of four paths: input card, message card, custom view or
     * plain text. After any of them, the call window background colour from the theme is applied.
     */
    private void bindViewHolderForCall(final RecyclerView.ViewHolder holder, final int position) {
        final CurrentSessionMessage message = sessionData.get(position);
        if (holder instanceof InputCardViewHolder) {
            // The card list must hold at least two entries. Index 0 is the header, whose content
            // becomes the title; index 1 is the bottom part, which carries the option list and its
            // type.
            ArrayList<Hashtable> listTable = message.getCard();
            Hashtable cardHeader = listTable.get(0);
            Hashtable cardBottom = listTable.get(1);
            final ArrayList checkBoxData = (ArrayList) cardBottom.get("options");
            final String type = CommonUtil.getString(cardBottom.get("type"));
            final InputCardViewHolder inputCardViewHolder = (InputCardViewHolder) holder;
            if (cardHeader != null) {
                String cardContent = CommonUtil.getString(cardHeader.get("content"));
                inputCardViewHolder.input_card_title.setText(MarkDownUtil.processText(cardContent));
            }
            // Only the two option types below attach an option adapter. The type is compared
            // ignoring case, so a lower-case array_radio also matches.
            if (checkBoxData != null) {
                if ("ARRAY_CHECKBOX".equalsIgnoreCase(type)) {
                    // A new option adapter is made on each bind. The submit listener reads its
                    // selection at click time, so the choice the user made is sent along with the
                    // bound position.
                    final CheckBoxAdapter checkBoxAdapter = new CheckBoxAdapter(checkBoxData, inputCardViewHolder);
                    if (message.isReadOnly())
                        checkBoxAdapter.setReadOnly(true);
                    inputCardViewHolder.optionsRecyclerView.setAdapter(checkBoxAdapter);
                    // In the checkbox path, submit and discard are wired even when the message is
                    // read-only; the read-only flag only reaches the option adapter.
                    inputCardViewHolder.input_card_bottom_parent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ChatMessageAdapter.this.itemClickListener != null)
                                ChatMessageAdapter.this.itemClickListener.onCheckBoxSubmit(v, checkBoxAdapter.getSelectedItems(), type, position);
                        }
                    });
                    inputCardViewHolder.input_card_bottom_discard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (ChatMessageAdapter.this.itemClickListener != null)
                                ChatMessageAdapter.this.itemClickListener.onDiscardButtonClick(position);
                        }
                    });
                } else if ("ARRAY_RADIO".equalsIgnoreCase(type)) {
                    final RadioButtonAdapter radioButtonAdapter = new RadioButtonAdapter(checkBoxData, inputCardViewHolder);
                    if (message.isReadOnly())
                        radioButtonAdapter.setReadOnly(true);
                    inputCardViewHolder.optionsRecyclerView.setAdapter(radioButtonAdapter);
                    // For a read-only radio card the submit listener is removed, so taps on the
                    // bottom bar do nothing, and no discard listener is set here.
                    if (message.isReadOnly()) {
                        inputCardViewHolder.input_card_bottom_parent.setOnClickListener(null);
                    } else {
                        inputCardViewHolder.input_card_bottom_parent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ChatMessageAdapter.this.itemClickListener != null)
                                    ChatMessageAdapter.this.itemClickListener.onRadioButtonSubmit(v, radioButtonAdapter.getSelectedItem(), type, position);
                            }
                        });
                        inputCardViewHolder.input_card_bottom_discard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (ChatMessageAdapter.this.itemClickListener != null)
                                    ChatMessageAdapter.this.itemClickListener.onDiscardButtonClick(position);
                            }
                        });
                    }
                }
            }
        } else if (holder instanceof MessageCardViewHolder) {
            // Packs the call message under the same MSGID, CARD and DATA keys a chat row uses, so
            // handleCardMessage serves both modes with one map shape.
            MessageCardViewHolder cardViewHolder = (MessageCardViewHolder) holder;
            HashMap map = new HashMap();
            map.put("MSGID", message.getMessageId());
            map.put("CARD", message.getCard());
            map.put("DATA", message.getCustomHandlingData());
            ChatAdapterMessagesHandler.handleCardMessage(cardViewHolder, map, itemClickListener);
        } else if (holder instanceof CustomViewHolder) {
            // The container is emptied first because holders are recycled, and the previous row's
            // custom view would otherwise stay next to the new one.
            ConstraintLayout customViewHolder = holder.itemView.findViewById(R.id.call_custom_ui_container);
            customViewHolder.removeAllViews();
            // When custom data is missing, function and data stay null; they are still passed on,
            // and the handler decides what to build from them.
            Hashtable customHandlingData = message.getCustomHandlingData();
            Hashtable data = null;
            String function = null;
            if (customHandlingData != null) {
                data = (Hashtable) customHandlingData.get("data");
                function = (String) customHandlingData.get("function");
            }
            // Call rows pass isOffline false, so the handler type is 1 under adapter type 102 and
            // 0 otherwise. A view already cached under this id is reused, including an error view
            // stored during typing.
            View customUi = getCustomView(message.getMessageId(), function, data, false);
            if (customUi != null) {
                customViewHolder.addView(customUi);
            }
        } else {
            // Any other holder must be a MessageTextViewHolder, which getViewHolderForCall creates
            // for WELCOME and for every type it does not list.
            MessageTextViewHolder textViewHolder = (MessageTextViewHolder) holder;
            // The first row gets 16dp above and below. Later rows get 16dp below, and user rows
            // also get a 25dp inset from the first setPadding argument, which is the left edge.
            if (position == 0) {
                textViewHolder.itemView.setPadding(0, CommonUtil.dpToPx(16), 0, CommonUtil.dpToPx(16));
            } else {
                int toppadding = 0;
                if (message.getSender() == CurrentSessionMessage.Sender.USER) {
                    toppadding = CommonUtil.dpToPx(25);
                }
                textViewHolder.itemView.setPadding(toppadding, 0, 0, CommonUtil.dpToPx(16));
            }
            // Zia lines are 19sp Roboto-Medium and user lines are 16sp. Each uses its theme colour
            // when one is set, and otherwise a built-in colour.
            if (message.getSender() == CurrentSessionMessage.Sender.ZIA) {
                textViewHolder.mMessageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                textViewHolder.mMessageTextView.setTypeface(FontUtil.getTypeface("Roboto-Medium"));
                if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CALL_ZIA_TEXT_COLOR) != null)
                    textViewHolder.mMessageTextView.setTextColor(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CALL_ZIA_TEXT_COLOR));
                else
                    textViewHolder.mMessageTextView.setTextColor(Color.WHITE);
            } else if (message.getSender() == CurrentSessionMessage.Sender.USER) {
                textViewHolder.mMessageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CALL_USER_TEXT_COLOR) != null)
                    textViewHolder.mMessageTextView.setTextColor(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CALL_USER_TEXT_COLOR));
                else
                    textViewHolder.mMessageTextView.setTextColor(Color.parseColor("#bbffffff"));
            }
            // The shown text goes through MarkDownUtil, while actualText keeps the raw string.
            // getMessage must not return null, because toString is called on it.
            textViewHolder.mMessageTextView.setText(MarkDownUtil.processText(message.getMessage()));
            textViewHolder.mMessageTextView.setMovementMethod(CustomLinkMovementMethod.getInstance());
            textViewHolder.mMessageTextView.actualText = message.getMessage().toString();
            // data and action are reset to null when missing, so a recycled text view does not
            // carry the previous message's custom action.
            Hashtable customHandlingData = message.getCustomHandlingData();
            if (customHandlingData != null) {
                textViewHolder.mMessageTextView.data = (Hashtable) customHandlingData.get("data");
                textViewHolder.mMessageTextView.action = (String) customHandlingData.get("function");
            } else {
                textViewHolder.mMessageTextView.data = null;
                textViewHolder.mMessageTextView.action = null;
            }
        }
        // Applied to every holder type after its own binding; without a theme colour, the layout's
        // own background stays.
        if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CALL_WINDOW_BACKGROUND) != null) {
            holder.itemView.setBackgroundColor(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CALL_WINDOW_BACKGROUND));
        }
    }

    /**
     * Binds a chat row from messageData. Each field is read with a default, and the row is then
     * styled by comparing it with its older neighbour at position + 1. That comparison sets the
     * date header, the grouping with the previous bubble and the padding, and the last row may
     * also get a loading indicator. The holder class decides which content path runs.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindViewHolderForChat(RecyclerView.ViewHolder holder, int Position) {
        // The same list and position drove getItemViewType, so the holder class matches the row
        // being read here.
        if (messageData != null && messageData.size() > 0) {
            final RecyclerView.ViewHolder holder_final = holder;
            final int Position_final = Position;
            HashMap message = messageData.get(Position);
            HashMap alternateMessage = null;
            // The last position has no older neighbour, so alternateMessage stays null there.
            if (Position_final != getItemCount() - 1)
                alternateMessage = messageData.get(Position_final + 1);
            // Rows flagged isziathinking got view type 4 and a ZiaThinkingViewHolder; nothing else
            // is bound on them.
            if (message.containsKey("isziathinking") && ((int) message.get("isziathinking")) == 1) {
                ((ZiaThinkingViewHolder) holder_final).startAnimation();
            } else {
                String msgId = "";
                if (message.get("MSGID") != null) {
                    msgId = (String) message.get("MSGID");
                }
                String messageToShow = "";
                if (message.get("MESSAGE") != null) {
                    messageToShow = (String) message.get("MESSAGE");
                }
                ArrayList cardData = null;
                if (message.get("CARD") != null && message.get("CARD") instanceof ArrayList) {
                    cardData = (ArrayList) message.get("CARD");
                }
                String senderType = "";
                if (message.get("SENDER") != null) {
                    senderType = (String) message.get("SENDER");
                }
                String replyStatus = null;
                if (message.get("REPLY_STATUS") != null) {
                    replyStatus = (String) message.get("REPLY_STATUS");
                }
                // Without TIME, the row is stamped with the current clock on each bind, so its
                // date and time labels follow the moment of rebinding.
                long msgtime;
                if (message.get("TIME") != null) {
                    msgtime = (long) message.get("TIME");
                } else {
                    msgtime = System.currentTimeMillis();
                }
                int msgStatus = 0;
                if (message.get("MSG_STATUS") != null) {
                    msgStatus = (int) message.get("MSG_STATUS");
                }
                int msgType = 0;
                if (message.get("MSG_TYPE") != null) {
                    msgType = (int) message.get("MSG_TYPE");
                }
                // Read on every bind. A missing preference counts as false, which leaves the
                // loading indicator enabled.
                Boolean isEnd = ZiaPreferenceUtil.getBoolean("ziasdk_end_of_messages");
                if (isEnd == null) {
                    isEnd = false;
                }
                // The loading indicator belongs only to the last position, the oldest row, and
                // only while the end-of-messages flag is false.
                boolean showloading = (Position_final == getItemCount() - 1) && !isEnd;
                boolean showdate = true;
                if (alternateMessage != null && Position_final != getItemCount() - 1) {
                    // A neighbouring row without TIME counts as 0, so the date header is shown.
                    long altuniquetime = alternateMessage.get("TIME") != null ? (long) alternateMessage.get("TIME") : 0;
                    if ((altuniquetime != 0)) {
                        // Example: a msgtime of 1000000 and an older neighbour at 400000 differ by
                        // 600000 ms, inside the 900000 ms window, so the date header is hidden. A
                        // gap of 900001 ms would show it.
                        if ((msgtime - altuniquetime <= 900000L)) {
                            showdate = false;
                        }
                    }
                }
                // Only position 0, the newest row, gets 10dp bottom padding. Every other row is
                // reset to 0 because its holder may have been position 0 before.
                if ((Position_final == 0)) {
                    holder_final.itemView.setPadding(0, 0, 0, CommonUtil.dpToPx(10));
                } else {
                    holder_final.itemView.setPadding(0, 0, 0, 0);
                }
                // Info rows got view type 3 and an InfoViewHolder, so the casts below hold. They
                // show linked text, the date header and the loading indicator, but no bubble.
                if ((msgType == ZiaSdkContract.MSG_TYPE.INFO_MESSAGE.ordinal())) {
                    ((InfoViewHolder) holder_final).infomsgview.setVisibility(View.VISIBLE);
                    ((InfoViewHolder) holder_final).infomsgview.setText(messageToShow);
                    ((InfoViewHolder) holder_final).infomsgview.setMovementMethod(LinkMovementMethod.getInstance());
                    if (showdate) {
                        ((InfoViewHolder) holder_final).datelayout.setVisibility(View.VISIBLE);
                        ((InfoViewHolder) holder_final).datetextview.setText(ChatMessageAdapterUtil.getDateText(msgtime));
                    } else {
                        ((InfoViewHolder) holder_final).datelayout.setVisibility(View.GONE);
                    }
                    // With no Zia handler registered, the visibility of the loading layout is left
                    // as it was.
                    if (CommonUtil.getZiaHandler() != null) {
                        if (showloading && CommonUtil.getZiaHandler().getCredentialType() != Credential.Type.NONE) {
                            ((InfoViewHolder) holder_final).loadinglayout.setVisibility(View.VISIBLE);
                        } else {
                            ((InfoViewHolder) holder_final).loadinglayout.setVisibility(View.GONE);
                        }
                    }
                } else if (holder_final instanceof BaseViewHolder) {
                    if (CommonUtil.getZiaHandler() != null) {
                        if (showloading && CommonUtil.getZiaHandler().getCredentialType() != Credential.Type.NONE) {
                            ((BaseViewHolder) holder_final).loadinglayout.setVisibility(View.VISIBLE);
                        } else {
                            ((BaseViewHolder) holder_final).loadinglayout.setVisibility(View.GONE);
                        }
                    }
                    if (showdate) {
                        ((BaseViewHolder) holder_final).datelayout.setVisibility(View.VISIBLE);
                        ((BaseViewHolder) holder_final).datetextview.setText(ChatMessageAdapterUtil.getDateText(msgtime));
                    } else {
                        ((BaseViewHolder) holder_final).datelayout.setVisibility(View.GONE);
                    }
                    ((BaseViewHolder) holder_final).timeparent.setVisibility(View.VISIBLE);
                    // The long is boxed into a Long, which SimpleDateFormat.format(Object) accepts
                    // as milliseconds since the epoch.
                    String time = dateFormat.format(msgtime);
                    ((BaseViewHolder) holder_final).timetextview.setText(time);
                    // Right-hand bubbles show the new-conversation marker only when the message id
                    // equals the SDK's new-conversation id; left bubbles do not touch it.
                    if (!((BaseViewHolder) holder_final).isLeft()) {
                        if (msgId.equals((ZiaSdkConstants.newConversationMsgId))) {
                            ((BaseViewHolder) holder_final).chat_new_conversation.setVisibility(View.VISIBLE);
                        } else {
                            ((BaseViewHolder) holder_final).chat_new_conversation.setVisibility(View.GONE);
                        }
                    }
                    ((BaseViewHolder) holder_final).mainmsgview.setBackgroundColor(Color.TRANSPARENT);
                    boolean lineintervalgap = false;
                    // Consecutive bubbles are grouped only when no date header separates them, the
                    // older message is not an info message, it comes from the same sender, and it
                    // falls within the same 15 minutes. A missing MSG_TYPE counts as 0 and a
                    // missing SENDER never matches.
                    if (!showdate && alternateMessage != null && Position_final != getItemCount() - 1) {
                        int altmsgtype = alternateMessage.get("MSG_TYPE") != null ? (int) alternateMessage.get("MSG_TYPE") : 0;
                        String altsendertype = (String) alternateMessage.get("SENDER");
                        long alttime = (long) alternateMessage.get("TIME");
                        if ((altmsgtype != ZiaSdkContract.MSG_TYPE.INFO_MESSAGE.ordinal())) {
                            if (((senderType.equals(altsendertype))) && (msgtime - alttime <= 900000L)) {
                                lineintervalgap = true;
                            }
                        }
                    }
                    // Grouped bubbles hide the sender avatar and sit close to the older bubble.
                    // Ungrouped left bubbles show the avatar, and every ungrouped bubble gets 12dp
                    // above it.
                    if (lineintervalgap) {
                        int gap;
                        if (((BaseViewHolder) holder_final).isLeft()) {
                            gap = CommonUtil.dpToPx(5);
                            ((BaseViewHolder) holder_final).senderdpparent.setVisibility(View.INVISIBLE);
                        } else {
                            ((BaseViewHolder) holder_final).senderdpparent.setVisibility(View.INVISIBLE);
                            // Reads the sender of the same older row that alternateMessage holds;
                            // a match gives a 5dp gap and anything else 16dp.
                            String nextusermsgtype = null;
                            if (Position_final != getItemCount() - 1) {
                                nextusermsgtype = (String) messageData.get(Position_final + 1).get("SENDER");
                            }
                            if (senderType.equals(nextusermsgtype)) {
                                gap = CommonUtil.dpToPx(5);
                            } else {
                                gap = CommonUtil.dpToPx(16);
                            }
                        }
                        ((BaseViewHolder) holder_final).sendernameheader.setVisibility(View.GONE);
                        ((BaseViewHolder) holder_final).chatitemparent.setPadding(0, gap, 0, 0);
                    } else {
                        if (((BaseViewHolder) holder_final).isLeft()) {
                            ((BaseViewHolder) holder_final).senderdpparent.setVisibility(View.VISIBLE);
                        } else {
                            ((BaseViewHolder) holder_final).senderdpparent.setVisibility(View.INVISIBLE);
                        }
                        ((BaseViewHolder) holder_final).sendernameheader.setVisibility(View.VISIBLE);
                        // Only the exact sender string zia is shown as it is. Any other sender,
                        // including a missing one, shows the localized string for the user.
                        if (senderType.equals("zia")) {
                            ((BaseViewHolder) holder_final).sendernameview.setText(senderType);
                        } else {
                            ((BaseViewHolder) holder_final).sendernameview.setText(holder_final.itemView.getContext().getString(R.string.zia_sdk_sender_you));
                        }
                        ((BaseViewHolder) holder_final).chatitemparent.setPadding(0, CommonUtil.dpToPx(12), 0, 0);
                    }
                    ((BaseViewHolder) holder_final).sendernameheader.setVisibility(View.GONE);
                    // Only text-type rows build a bubble; every other type just loses the bubble
                    // background. A text row with a non-empty card list and a reply status is
                    // remapped by getMetaMsgType, which can send it to the card paths below.
                    if (msgType == ZiaSdkContract.MSG_TYPE.TEXT_MESSAGE.ordinal()) {
                        if ((cardData != null) && (replyStatus != null) && !cardData.isEmpty()) {
                            msgType = ChatMessageAdapterUtil.getMetaMsgType(replyStatus, msgType);
                        }
                        int textColor;
                        int textLinkColor;
                        // Left bubbles get dark text with links in the primary colour. Right
                        // bubbles take the themed right-bubble colour, or else the primary colour
                        // applied as a colour filter, with white text and white links.
                        if (((BaseViewHolder) holder_final).isLeft()) {
                            ((BaseViewHolder) holder_final).msgtypesholder.setBackgroundResource(R.drawable.ziasdk_chat_left_bg);
                            textColor = Color.parseColor("#1f1f1f");
                            textLinkColor = CommonUtil.getPrimaryColor();
                            CommonUtil.getPrimaryColor();
                        } else {
                            ((BaseViewHolder) holder_final).msgtypesholder.setBackgroundResource(R.drawable.ziasdk_chat_right_bg);
                            if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_CHATBUBBLE_RIGHT_BG) != null) {
                                // The cast expects the right-bubble drawable resource to be a
                                // GradientDrawable.
                                final GradientDrawable shapeDrawable = (GradientDrawable) ((BaseViewHolder) holder_final).msgtypesholder.getBackground();
                                if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_CHATBUBBLE_RIGHT_BG) != null) {
                                    shapeDrawable.setColor(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_CHATBUBBLE_RIGHT_BG));
                                }
                            } else {
                                ((BaseViewHolder) holder_final).msgtypesholder.getBackground().setColorFilter(CommonUtil.getPrimaryColor(), PorterDuff.Mode.SRC_IN);
                            }
                            textColor = Color.parseColor("#ffffff");
                            Color.parseColor("#ffffff");
                            textLinkColor = textColor;
                        }
                        // Each card path needs both the remapped type and the matching holder
                        // class. The bubble background is removed so the card supplies its own
                        // look.
                        if (msgType == 22 && holder_final instanceof MessageCardViewHolder) {
                            ((BaseViewHolder) holder_final).msgtypesholder.setBackgroundResource(0);
                            ChatAdapterMessagesHandler.handleCardMessage((MessageCardViewHolder) holder_final, message, itemClickListener);
                        } else if (msgType == 21 && holder_final instanceof InputCardViewHolder) {
                            ((BaseViewHolder) holder_final).msgtypesholder.setBackgroundResource(0);
                            // The row's context must be an Activity for this cast to succeed.
                            ChatAdapterMessagesHandler.handleInputCardMessage((InputCardViewHolder) holder_final, cardData, itemClickListener, Position_final, (Activity) holder.itemView.getContext());
                        } else if (holder_final instanceof MsgViewHolder) {
                            if (messageToShow == null) {
                                messageToShow = " ";
                            }
                            MsgViewHolder msgViewHolder = (MsgViewHolder) holder_final;
                            msgViewHolder.msg_text.setVisibility(View.VISIBLE);
                            msgViewHolder.mSeparator.setVisibility(View.GONE);
                            // The message holder sits in a LinearLayout on the left and in a
                            // RelativeLayout on the right, so the class of the layout params must
                            // match the side. On the right it aligns to the parent's right edge,
                            // where -1 is the value of RelativeLayout.TRUE.
                            if (((BaseViewHolder) holder_final).isLeft()) {
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.setMargins(CommonUtil.dpToPx(7), 0, 0, 0);
                                layoutParams.gravity = Gravity.START;
                                ((BaseViewHolder) holder_final).msgtypesholder.setLayoutParams(layoutParams);
                            } else {
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.setMargins(0, 0, 0, 0);
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                                ((BaseViewHolder) holder_final).msgtypesholder.setLayoutParams(layoutParams);
                            }
                            // Cleared before the optional DATA lookup so a recycled text view does
                            // not keep another message's custom action. Both fields are set only
                            // when DATA holds a non-null data entry.
                            msgViewHolder.msg_text.data = null;
                            msgViewHolder.msg_text.action = null;
                            if (message.get("DATA") instanceof Hashtable) {
                                Hashtable customData = (Hashtable) message.get("DATA");
                                if (customData.get("data") != null) {
                                    msgViewHolder.msg_text.data = (Hashtable) customData.get("data");
                                    msgViewHolder.msg_text.action = (String) customData.get("function");
                                }
                            }
                            msgViewHolder.msg_text.actualText = messageToShow;
                            ChatAdapterMessagesHandler.handleTextMessage(((MsgViewHolder) holder_final).msg_text, messageToShow, textColor, textLinkColor, ((BaseViewHolder) holder_final).isLeft());
                        } else if (holder_final instanceof CustomViewHolder) {
                            // Rows from addReplyMessage carry FROM_LIVE_CHAT true and are
                            // requested with isOffline false, giving handler type 0 in chat mode.
                            // Rows without the flag count as offline and get type 2. addMessage
                            // and setChatDataArray store maps as given, so those rows carry the
                            // flag only if the caller set it.
                            Hashtable customData = (Hashtable) message.get("DATA");
                            Hashtable data = null;
                            String function = null;
                            if (customData != null) {
                                data = (Hashtable) customData.get("data");
                                function = (String) customData.get("function");
                            }
                            Boolean isFromLiveChat = (Boolean) message.get("FROM_LIVE_CHAT");
                            if (isFromLiveChat == null) isFromLiveChat = false;

                            View customUi = getCustomView(msgId, function, data, !isFromLiveChat);
                            if (customUi != null) {
                                ((BaseViewHolder) holder_final).msgtypesholder.removeAllViews();
                                // A cached view can still be attached to another holder's
                                // container, and ViewGroup.addView throws IllegalStateException
                                // for a child that already has a parent. So the view is detached
                                // first.
                                ViewParent parent = customUi.getParent();
                                if (parent instanceof ViewGroup) {
                                    ViewGroup viewGroup = ((ViewGroup) parent);
                                    viewGroup.removeView(customUi);
                                }
                                ((BaseViewHolder) holder_final).msgtypesholder.addView(customUi);
                            }
                        }
                    } else {
                        ((BaseViewHolder) holder_final).msgtypesholder.setBackgroundResource(0);
                    }
                    // Long presses go to mItemClickListener with the message, the row, its side
                    // and screen coordinates. Both the row and the bubble get this listener, so a
                    // long press on either reports the same message.
                    holder_final.itemView.setOnTouchListener(new AbstractTouchListener() {
                        @Override
                        public boolean onClick(View v, MotionEvent evtt) {
                            return false;
                        }

                        @Override
                        public void onLongClick(View v, MotionEvent evt) {
                            if (mItemClickListener != null) {
                                Rect rectf = new Rect();
                                v.getGlobalVisibleRect(rectf);
                                // Screen position is the view's global visible rect offset plus
                                // the touch point inside the view; for example, a rect left of 40
                                // and a touch at x 12.5 give x 52.
                                int x = (int) (rectf.left + evt.getX());
                                int y = (int) (rectf.top + evt.getY());
                                mItemClickListener.onContentLongClick(message, holder_final.itemView, ((BaseViewHolder) holder_final).isLeft(), x, y);
                            }
                        }
                    });
                    ((BaseViewHolder) holder_final).msgtypesholder.setOnTouchListener(new AbstractTouchListener() {
                        @Override
                        public boolean onClick(View v, MotionEvent evtt) {
                            return false;
                        }

                        @Override
                        public void onLongClick(View v, MotionEvent evtt) {
                            if (mItemClickListener != null) {
                                Rect rectf = new Rect();
                                v.getGlobalVisibleRect(rectf);
                                int x = (int) (rectf.left + evtt.getX());
                                int y = (int) (rectf.top + evtt.getY());
                                mItemClickListener.onContentLongClick(message, holder_final.itemView, ((BaseViewHolder) holder_final).isLeft(), x, y);
                            }
                        }
                    });
                    // Failed rows show the selection layout, which also reports long presses, and
                    // make the row unclickable. Other rows hide it and make the row clickable
                    // again.
                    if ((msgStatus == ZiaSdkContract.MSG_STATUS.FAILED.value())) {
                        ((BaseViewHolder) holder_final).selectionlayout.setVisibility(View.VISIBLE);
                        ((BaseViewHolder) holder_final).itemView.setClickable(false);
                        ((BaseViewHolder) holder_final).selectionlayout.setOnTouchListener(new AbstractTouchListener() {
                            @Override
                            public boolean onClick(View v, MotionEvent evtt) {
                                return false;
                            }

                            @Override
                            public void onLongClick(View v, MotionEvent evtt) {
                                if (mItemClickListener != null) {
                                    Rect rectf = new Rect();
                                    v.getGlobalVisibleRect(rectf);
                                    int x = (int) (rectf.left + evtt.getX());
                                    int y = (int) (rectf.top + evtt.getY());
                                    mItemClickListener.onContentLongClick(message, holder_final.itemView, ((BaseViewHolder) holder_final).isLeft(), x, y);
                                }
                            }
                        });
                    } else {
                        ((BaseViewHolder) holder_final).selectionlayout.setVisibility(View.GONE);
                        ((BaseViewHolder) holder_final).selectionlayout.setOnClickListener(null);
                        ((BaseViewHolder) holder_final).itemView.setClickable(true);
                    }
                    // Failed rows show the resend view and move the sender header and time 32dp in
                    // from the end. The else branch resets those margins on right bubbles, because
                    // the layout params are changed in place and would stay on a recycled holder.
                    if ((msgStatus == ZiaSdkContract.MSG_STATUS.FAILED.value())) {
                        ((BaseViewHolder) holder_final).resendview.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams resendParams = (LinearLayout.LayoutParams) ((BaseViewHolder) holder_final).sendernameheader.getLayoutParams();
                        resendParams.setMargins(0, 0, CommonUtil.dpToPx(32), 0);
                        resendParams.gravity = (((BaseViewHolder) holder_final).isLeft() ? Gravity.START : Gravity.END);
                        ((BaseViewHolder) holder_final).sendernameheader.setLayoutParams(resendParams);
                        LinearLayout.LayoutParams timeParams = (LinearLayout.LayoutParams) ((BaseViewHolder) holder_final).timeparent.getLayoutParams();
                        timeParams.setMargins(0, CommonUtil.dpToPx(5), CommonUtil.dpToPx(32), 0);
                        timeParams.gravity = ((BaseViewHolder) holder_final).isLeft() ? Gravity.START : Gravity.END;
                        ((BaseViewHolder) holder_final).timeparent.setLayoutParams(timeParams);
                    } else {
                        ((BaseViewHolder) holder_final).resendview.setVisibility(View.GONE);
                        if (!((BaseViewHolder) holder_final).isLeft()) {
                            LinearLayout.LayoutParams resendParams = (LinearLayout.LayoutParams) ((BaseViewHolder) holder_final).sendernameheader.getLayoutParams();
                            resendParams.setMargins(0, 0, 0, 0);
                            resendParams.gravity = Gravity.END;
                            ((BaseViewHolder) holder_final).sendernameheader.setLayoutParams(resendParams);
                            LinearLayout.LayoutParams timeParams = (LinearLayout.LayoutParams) ((BaseViewHolder) holder_final).timeparent.getLayoutParams();
                            timeParams.setMargins(0, CommonUtil.dpToPx(5), 0, 0);
                            timeParams.gravity = Gravity.END;
                            ((BaseViewHolder) holder_final).timeparent.setLayoutParams(timeParams);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the cached view for messageId, or builds one with the custom data handler and caches
     * it. A cache hit returns whatever was stored for that id, which may be an error view from
     * getView. The custom data handler must be registered whenever the cache misses, since it is
     * called without a null check.
     */
    private View getCustomView(String messageId, String function, Hashtable<String, Object> data, boolean isOffline) {
        View customUi = customViewCache.get(messageId);

        if (customUi == null) {
            // custom data type: 1 for the adapter type 102, 2 when offline, otherwise 0
            int type = 0;
            if (adapterType == 102) {
                type = 1;
            } else if (isOffline) {
                type = 2;
            }

            customUi = CommonUtil.getCustomDataHandler().getCustomView(function, data, type);
            customViewCache.put(messageId, customUi);
        }

        return customUi;
    }

    /**
     * Builds the error or missed-action view for a row and caches it under messageId, in the same
     * cache getCustomView reads. With isMissedHandling true it asks handleMissed, and otherwise
     * handleError. The type is 1 under adapter type 102 and 0 otherwise. Without a custom data
     * handler the result is null.
     */
    @Nullable
    private View getView(String messageId, @Nullable String function, @Nullable Hashtable<String, Object> data, boolean isMissedHandling) {
        View customUi = customViewCache.get(messageId);

        if (customUi == null) {
            int type = 0;
            if (adapterType == 102) {
                type = 1;
            }

            customUi = null;
            if (CommonUtil.getCustomDataHandler() != null) {
                if (isMissedHandling) {
                    customUi = CommonUtil.getCustomDataHandler().handleMissed(function, data, type);
                } else {
                    customUi = CommonUtil.getCustomDataHandler().handleError(function, data, type);
                }
            }
            customViewCache.put(messageId, customUi);
        }

        return customUi;
    }

    /**
     * Maps a call view type to a holder. The three card kinds share a wrapper layout whose
     * card_container gets the inner card layout, and all three get the same 24, 0, 44 and 35 dp
     * margins. Type 23, which getItemViewType returns for custom or error rows, gets a
     * CustomViewHolder. WELCOME and all remaining types get a text holder, each with its own
     * layout.
     */
    private RecyclerView.ViewHolder getViewHolderForCall(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == CurrentSessionMessage.MsgType.INPUT_CARD.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_global_cardview, parent, false);
            LinearLayout cardBlock = view.findViewById(R.id.card_container);
            cardBlock.addView(LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_input_cardview, parent, false));
            // The second argument is false here and true in the read-only branch; that flag is the
            // only difference between the two input-card branches.
            InputCardViewHolder inputCardView = new InputCardViewHolder(view, false);
            inputCardView.setMargin(CommonUtil.dpToPx(24), 0, CommonUtil.dpToPx(44), CommonUtil.dpToPx(35));
            viewHolder = inputCardView;
        } else if (viewType == CurrentSessionMessage.MsgType.INPUT_CARD_READ_ONLY.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_global_cardview, parent, false);
            LinearLayout cardBlock = view.findViewById(R.id.card_container);
            cardBlock.addView(LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_input_cardview, parent, false));
            InputCardViewHolder inputCardView = new InputCardViewHolder(view, true);
            inputCardView.setMargin(CommonUtil.dpToPx(24), 0, CommonUtil.dpToPx(44), CommonUtil.dpToPx(35));
            viewHolder = inputCardView;
        } else if (viewType == CurrentSessionMessage.MsgType.CARD.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_global_cardview, parent, false);
            LinearLayout cardBlock = view.findViewById(R.id.card_container);
            cardBlock.addView(LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_message_card, parent, false));
            MessageCardViewHolder cardView = new MessageCardViewHolder(view, true);
            cardView.setMargin(CommonUtil.dpToPx(24), 0, CommonUtil.dpToPx(44), CommonUtil.dpToPx(35));
            viewHolder = cardView;
        } else if (viewType == CurrentSessionMessage.MsgType.WELCOME.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_welcome, parent, false);
            viewHolder = new MessageTextViewHolder(view);
        } else if (viewType == 23) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_call_custom_ui, parent, false);
            viewHolder = new CustomViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_message_text, parent, false);
            viewHolder = new MessageTextViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Maps a chat view type to a holder. Types 3 and 4 are the info and thinking rows. For the
     * rest, a hundreds digit of 1 means a left bubble and any other digit a right bubble, and the
     * remainder is the message type; for example, 121 gives a left bubble of type 21.
     */
    private RecyclerView.ViewHolder getViewHolderForChat(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        int msgtype;
        boolean isLeftBubble = false;
        LinearLayout msgHolder;
        View view = null;
        if (viewType == 3) {// holder info
            // Inflated without a parent, so the view has no layout params, and full-width
            // FrameLayout params are attached by hand.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_chatinfo, null);
            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params2);
            viewHolder = new InfoViewHolder(view);
            return viewHolder;
        } else if (viewType == 4) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_chat_zia_thinking, null);
            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params2);
            viewHolder = new ZiaThinkingViewHolder(view);
            return viewHolder;
        } else if (viewType / 100 == 1) {
            isLeftBubble = true;
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_chatleft, null);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_chatright, null);
        }
        msgtype = viewType % 100;
        msgHolder = view.findViewById(R.id.msgtypes_holder);
        // When the left-bubble theme colour is set, it fills and outlines the holder background on
        // either side; binding a text row later replaces the background on the right side.
        GradientDrawable shapeDrawable = (GradientDrawable) msgHolder.getBackground();
        if (ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_CHATBUBBLE_LEFT_BG) != null) {
            shapeDrawable.setColor(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_CHATBUBBLE_LEFT_BG));
            shapeDrawable.setStroke(1, ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_CHATBUBBLE_LEFT_BG));
        }
        LayoutInflater finalinflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The parent's context must be an Activity. The util gets both the side digit and the
        // remainder, and putGravity then records the side that binding reads back through isLeft.
        viewHolder = ChatMessageAdapterUtil.getMetaMessageViewHolder((Activity) parent.getContext(), view, msgHolder, finalinflater, viewType / 100, msgtype);
        ((BaseViewHolder) viewHolder).putGravity(isLeftBubble);
        return viewHolder;
    }

    /**
     * Appends a hold alert. A trailing listening or held placeholder is removed first, so the new
     * alert replaces it instead of stacking on it. sessionData must already be set.
     */
    public final void addHoldAlert(CurrentSessionMessage message) {
        if (!sessionData.isEmpty()) {
            int lastPosition = sessionData.size() - 1;
            String status = sessionData.get(lastPosition).getReplyStatus();
            if (status != null && (status.equals("action_listening") || status.equals("action_held"))) {
                sessionData.remove(lastPosition);
                notifyItemRemoved(lastPosition);
            }
        }
        sessionData.add(message);
        notifyItemInserted(sessionData.size() - 1);
    }

    /**
     * Same replacement rule as addHoldAlert, but does nothing when sessionData is null. After the
     * removal, size() equals the removed index, which is why that value is passed to
     * notifyItemRemoved.
     */
    public final void addItem(CurrentSessionMessage currentSessionMessage) {
        if (sessionData != null && sessionData.size() != 0) {
            CurrentSessionMessage holdOrListen = sessionData.get(sessionData.size() - 1);
            // A last message with a null reply status is kept.
            if ("action_listening".equals(holdOrListen.getReplyStatus()) || "action_held".equals(holdOrListen.getReplyStatus())) {
                sessionData.remove(sessionData.size() - 1);
                notifyItemRemoved(sessionData.size());
            }
        }
        if (sessionData != null) {
            sessionData.add(currentSessionMessage);
            notifyItemInserted(sessionData.size() - 1);
        }
    }

    /**
     * Same steps as addHoldAlert, applied to a listening alert; sessionData must be set.
     */
    public final void addListenAlert(CurrentSessionMessage listenAlert) {
        if (!sessionData.isEmpty()) {
            int lastPosition = sessionData.size() - 1;
            String status = sessionData.get(lastPosition).getReplyStatus();
            if (status != null && (status.equals("action_listening") || status.equals("action_held"))) {
                sessionData.remove(lastPosition);
                notifyItemRemoved(lastPosition);
            }
        }
        sessionData.add(listenAlert);
        notifyItemInserted(sessionData.size() - 1);
    }

    /**
     * Inserts a chat map at index 0, the newest position. The map is stored as given, so its keys
     * must use the names bindViewHolderForChat reads.
     */
    public final void addMessage(HashMap chatData) {
        messageData.add(0, chatData);
        notifyItemInserted(0);
    }

    /**
     * Builds a chat map from a reply and inserts it as the newest row. With removeLoading, the
     * entry at index 0 is removed first, which expects the thinking row from showZiaThinking to be
     * there. Null or blank text fields leave their key out, so the binder falls back to its
     * defaults.
     */
    public final void addReplyMessage(String SessionId, String Message, String card, String data, String Sender, String user, String replyStatus, String mode, String msgContentType, long time, ZiaSdkContract.MSG_STATUS msgStatus, boolean removeLoading) {
        if (removeLoading) {
            messageData.remove(0);
            notifyItemRemoved(0);
        }
        HashMap chatData = new HashMap();
        if (SessionId != null) {
            chatData.put(("MSGID"), SessionId);
        }
        if (!(Message == null || Message.trim().isEmpty())) {
            chatData.put(("MESSAGE"), Message);
        }
        if (card != null) {
            // card and data are parsed by HttpDataWrapper.getObject; the casts expect a list for
            // card and a Hashtable for data.
            ArrayList<Hashtable> listofobjects = (ArrayList<Hashtable>) HttpDataWrapper.getObject(card);
            chatData.put("CARD", listofobjects);
        }
        if (data != null) {
            Hashtable customData = (Hashtable) HttpDataWrapper.getObject(data);
            chatData.put("DATA", customData);
        }
        if (!(Sender == null || Sender.trim().isEmpty())) {
            chatData.put(("SENDER"), Sender);
        }
        if (!(user == null || user.trim().isEmpty())) {
            chatData.put(("USER"), user);
        }
        if (!(replyStatus == null || replyStatus.trim().isEmpty())) {
            chatData.put(("REPLY_STATUS"), replyStatus);
        }
        if (!(mode == null || mode.trim().isEmpty())) {
            chatData.put(("MODE"), mode);
        }
        if (!(msgContentType == null || msgContentType.trim().isEmpty())) {
            chatData.put(("MSG_CONTENT_TYPE"), msgContentType);
            // MSG_TYPE is stored as the enum ordinal, so it compares directly with the ordinals
            // used in typing and binding.
            chatData.put(("MSG_TYPE"), CommonUtil.getMsgType(msgContentType).ordinal());
        }
        // A time of 0 leaves TIME unset. The newer neighbour then shows its date header, and
        // getMessageTime returns 0 for this row.
        if (time != 0) {
            chatData.put(("TIME"), time);
        }
        if (msgStatus != null) {
            chatData.put(("MSG_STATUS"), msgStatus.value());
        }
        // Marks the row as live chat, so its custom view is requested with isOffline false.
        chatData.put("FROM_LIVE_CHAT", true);
        messageData.add(0, chatData);
        notifyItemInserted(0);
    }

    /**
     * Drops every cached custom, error and missed-action view, so the next typing or bind asks the
     * handler again.
     */
    public final void clearCustomViewCache() {
        customViewCache.clear();
    }

    /**
     * Call mode only; reads sessionData with no bounds or null checks.
     */
    public CurrentSessionMessage getItem(int position) {
        return sessionData.get(position);
    }

    @Override
    public int getItemCount() {
        // Chat mode counts messageData. Call mode, or a null messageData, counts sessionData, and
        // gives 0 when that is unset.
        if ((messageData == null) || adapterType != 101) {// 101 Type for chat
            return sessionData == null ? 0 : sessionData.size();
        } else {
            return messageData.size();
        }
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id.
        return i;
    }

    @Override
    public int getItemViewType(final int position) {
        // Chat typing: thinking rows are 4 and info rows are 3. Other rows start from 2 for the
        // user sender or 1 for any other sender, and appendMsgType extends that with the message
        // type, card presence and reply status. A missing SENDER or REPLY_STATUS becomes an empty
        // string, so the equals calls below cannot fail; a missing MSG_TYPE becomes -1.
        if (adapterType == 101) {
            if ((messageData != null) && messageData.size() > 0) {
                itemViewTypeHashMap = messageData.get(position);
                if (itemViewTypeHashMap.containsKey("isziathinking") && ((int) itemViewTypeHashMap.get("isziathinking")) == 1) {
                    return 4;
                } else {
                    String SenderType = "";
                    if (itemViewTypeHashMap.get("SENDER") != null) {
                        SenderType = (String) itemViewTypeHashMap.get("SENDER");
                    }
                    String replyStatus = "";
                    if (itemViewTypeHashMap.get("REPLY_STATUS") != null) {
                        replyStatus = (String) itemViewTypeHashMap.get("REPLY_STATUS");
                    }
                    // A card counts only when CARD is a non-empty ArrayList; the instanceof test
                    // is already false for null.
                    boolean isCard = itemViewTypeHashMap.get("CARD") instanceof ArrayList && itemViewTypeHashMap.get("CARD") != null && ((ArrayList) itemViewTypeHashMap.get("CARD")).size() > 0;
                    int msgType = -1;
                    if (itemViewTypeHashMap.get("MSG_TYPE") != null) {
                        msgType = ((int) itemViewTypeHashMap.get("MSG_TYPE"));
                    }
                    Hashtable customData = null;
                    if (itemViewTypeHashMap.get("DATA") instanceof Hashtable) {
                        customData = (Hashtable) itemViewTypeHashMap.get("DATA");
                    }
                    String msgId = (String) itemViewTypeHashMap.get("MSGID");
                    int finaltype;
                    if ((msgType == ZiaSdkContract.MSG_TYPE.INFO_MESSAGE.ordinal())) {
                        finaltype = 3;
                    } else if ((SenderType.equals("user"))) {
                        finaltype = 2;
                        finaltype = ChatMessageAdapterUtil.appendMsgType(finaltype, msgType, isCard, replyStatus);
                    } else {
                        finaltype = 1;
                        finaltype = ChatMessageAdapterUtil.appendMsgType(finaltype, msgType, isCard, replyStatus);
                    }
                    //Custom Data Handling
                    if (CommonUtil.getCustomDataHandler() != null) {
                        // Custom handling applies to non-user senders only and replaces finaltype
                        // with appendCutomMsgType(1) in two cases. The first is a completed action
                        // the handler accepts with type 0, which needs both data and function. The
                        // second is an error or missing action for which the handler builds a
                        // view.
                        if (!SenderType.equals("user")) {
                            String function = null;
                            Hashtable data = null;
                            if (customData != null && !customData.isEmpty()) {
                                data = (Hashtable) customData.get("data");
                                function = (String) customData.get("function");
                            }
                            if (data != null && function != null && CommonUtil.getCustomDataHandler().shouldProcessCustomHandling(function, data, 0)) {
                                if (replyStatus.equals("action_completion")) {
                                    return ChatMessageAdapterUtil.appendCutomMsgType(1);
                                }
                            }
                            if (replyStatus.equals("action_error") || replyStatus.equals("no_action_found")) {
                                // Builds the view now and caches it under msgId, so the later bind
                                // finds it in the cache. no_action_found asks for the missed view,
                                // and action_error asks for the error view.
                                View errorView = getView(msgId, function, data, replyStatus.equals("no_action_found"));

                                if (errorView != null) {
                                    return ChatMessageAdapterUtil.appendCutomMsgType(1);
                                }
                            }
                        }
                    }
                    return finaltype;
                }
            }
            // Reached only when messageData is null or empty.
            return 0;
        }
        // Call typing returns 23, which getViewHolderForCall maps to CustomViewHolder, in two
        // cases. One is a completed action the handler accepts with type 1; the other is an error
        // or missing action that yields a view. Otherwise the ordinal of the message type is the
        // view type.
        CurrentSessionMessage currentSessionMessage = sessionData.get(position);
        Hashtable customData = currentSessionMessage.getCustomHandlingData();
        Hashtable data = null;
        String function = null;
        if (customData != null) {
            data = (Hashtable) customData.get("data");
            function = (String) customData.get("function");
        }
        if (CommonUtil.getCustomDataHandler() != null) {
            if (data != null && function != null && CommonUtil.getCustomDataHandler().shouldProcessCustomHandling(function, data, 1) && "action_completion".equals(currentSessionMessage.getReplyStatus())) {
                return 23;
            }

            if ("action_error".equals(currentSessionMessage.getReplyStatus()) || "no_action_found".equals(currentSessionMessage.getReplyStatus())) {
                View errorUi = getView(currentSessionMessage.getMessageId(), function, data, currentSessionMessage.getReplyStatus().equals("no_action_found"));

                if (errorUi != null) {
                    return 23;
                }
            }
        }

        return currentSessionMessage.getMessageType().ordinal();
    }

    /**
     * Returns time of the message if available, else returns 0
     * Currently applicable for only Chat
     *
     * @param position index of the message
     * @return time of the message if available, else returns 0
     */
    public final long getMessageTime(int position) {
        // A missing TIME unboxes null and throws, and so does a bad position; either case is
        // logged and 0 is returned.
        long time = 0;
        if (adapterType == 101) {
            try {
                time = (long) messageData.get(position).get("TIME");
            } catch (Exception e) {
                ZiaLog.e(TAG, e.getMessage());
            }
        }
        return time;
    }

    /**
     * Looks at the newest call message. For param_prompt, param_reprompt and action_resolution,
     * the result is whether it has a card; for any other status, it is true only for
     * action_listening. sessionData must be non-empty and the reply status non-null, since a
     * switch on a null String throws NullPointerException.
     */
    public final boolean isLastCardMessage() {
        CurrentSessionMessage currentSessionMessage = sessionData.get(sessionData.size() - 1);
        String currentCondition = currentSessionMessage.getReplyStatus();
        switch (currentCondition) {
            case "param_prompt":
            case "param_reprompt":
            case "action_resolution":
                return currentSessionMessage.getCard() != null || currentSessionMessage.getReplyStatus().equals("action_listening");
        }
        return currentSessionMessage.getReplyStatus().equals("action_listening");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder dispatches on the same adapterType, so changing the mode while rows
        // are on screen pairs holders from one mode with the other mode's binder.
        if (adapterType == 101) {// 101 Type for chat
            bindViewHolderForChat(holder, position);
        } else {
            bindViewHolderForCall(holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (adapterType == 101) {// 101 Type for chat
            viewHolder = getViewHolderForChat(parent, viewType);
        } else {
            viewHolder = getViewHolderForCall(parent, viewType);
        }
        return viewHolder;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Stops the thinking animation when its holder is recycled; other holders need no cleanup
        // here.
        super.onViewRecycled(holder);
        if (adapterType == 101) {
            if (holder instanceof ZiaThinkingViewHolder) {
                ((ZiaThinkingViewHolder) holder).clearAnimation();
            }
        }
    }

    /**
     * Removes only a trailing listening or held placeholder; any other last message stays.
     */
    public final void removeLastItem() {
        if (sessionData != null && !sessionData.isEmpty()) {
            CurrentSessionMessage holdOrListen = sessionData.get(sessionData.size() - 1);
            if ("action_listening".equals(holdOrListen.getReplyStatus()) || "action_held".equals(holdOrListen.getReplyStatus())) {
                sessionData.remove(sessionData.size() - 1);
                notifyItemRemoved(sessionData.size());
            }
        }
    }

    /**
     * Sets the adapter type {@link #adapterType}; 101 is used for chat.
     *
     * @param buildType Adapter Type
     */
    public final void setAdapterType(int buildType) {
        // Call this before the adapter is attached. Counts, view types and holders all follow this
        // value, and no refresh is triggered here.
        adapterType = buildType;
    }

    public final void setCallData(ArrayList<CurrentSessionMessage> sessionData) {
        // Keeps the caller's list itself and triggers no refresh. The add methods then change the
        // caller's list, and the caller must notify if rows are already shown.
        this.sessionData = sessionData;
    }

    /**
     * chat array setter
     *
     * @param data chat messages to show
     */
    public final void setChatDataArray(ArrayList<HashMap> data) {
        // The list is shared with the caller, and a full refresh follows. Passing null makes
        // getItemCount fall back to sessionData.
        messageData = data;
        notifyDataSetChanged();
    }

    public final void setClickListener(OnMessageItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    public final void setOnItemClickListener(final OnMessageItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Inserts the thinking placeholder as the newest row; addReplyMessage with removeLoading takes
     * it back off index 0.
     */
    public final void showZiaThinking(HashMap data) {
        messageData.add(0, data);
        notifyItemInserted(0);
    }

    public final void updateLastInputMessage() {
        // Dropping CARD from the newest row can change its view type on the rebind, since typing
        // checks for a non-empty card list.
        messageData.get(0).remove("CARD");
        notifyItemChanged(0);
    }

    public final void updateLastMessage(String messageId, long time, ZiaSdkContract.MSG_STATUS msgStatus) {
        // Fills in the id, status and time of the newest row after it is sent. msgStatus must not
        // be null, and a time of 0 keeps the existing TIME.
        HashMap lastData = messageData.get(0);
        lastData.put(("MSGID"), messageId);
        lastData.put(("MSG_STATUS"), msgStatus.value());
        if (time != 0) {
            lastData.put(("TIME"), time);
        }
        notifyItemChanged(0);
    }

    /**
     * Holder for custom views. It adds nothing to BaseViewHolder, and its content is swapped in
     * during binding.
     */
    public static final class CustomViewHolder extends BaseViewHolder {
        public CustomViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Card holder whose nested list gets a LinearLayoutManager at creation, which is vertical by
     * default, so adapters set later can lay out at once.
     */
    public static final class MessageCardViewHolder extends CardViewHolder {
        public RecyclerView message_card_recyclerview;
        LinearLayoutManager layoutManager;

        public MessageCardViewHolder(View v, boolean isLeft) {
            super(v, isLeft);
            message_card_recyclerview = v.findViewById(R.id.message_card_recyclerview);
            layoutManager = new LinearLayoutManager(v.getContext());
            message_card_recyclerview.setLayoutManager(layoutManager);
        }
    }

    /**
     * Holder for call text rows. It is an inner class, so it is created through an adapter
     * instance.
     */
    public final class MessageTextViewHolder extends RecyclerView.ViewHolder {
        CallEditText mMessageTextView;

        public MessageTextViewHolder(View v) {
            super(v);
            mMessageTextView = v.findViewById(R.id.message_textview);
            // The CallEditText is given the Done action key, and setRawInputType sets the plain
            // text input class.
            mMessageTextView.setImeOptions(EditorInfo.IME_ACTION_DONE);
            mMessageTextView.setRawInputType(InputType.TYPE_CLASS_TEXT);
        }
    }
}
