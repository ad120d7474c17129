/*
 * Feeds a RecyclerView with chat rows in one of two modes chosen by adapterType. When it is 101,
 * rows come from messageData, a newest-first list of HashMaps keyed by MSGID, MESSAGE, CARD, DATA,
 * SENDER, TIME and similar; otherwise they come from sessionData, a list of CurrentSessionMessage
 * objects. getItemViewType turns each row into an integer, onCreateViewHolder inflates a matching
 * layout for that integer, and onBindViewHolder fills the holder, applying ZiaTheme overrides
 * wherever the theme maps hold a value. Rows are added through addReplyMessage or addItem and
 * edited in place through updateLastInputMessage and updateLastMessage, each of which notifies the
 * adapter itself. Card and input clicks go to itemClickListener and long presses go to
 * mItemClickListener, while custom views must already sit in mCustomViewCache under the row's
 * message id before that row is bound.
 */
package com.zoho.zia_sdk.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.zoho.zia_sdk.InternalAccess;
import com.zoho.zia_sdk.R;
import com.zoho.zia_sdk.constants.ZiaSdkConstants;
import com.zoho.zia_sdk.model.CurrentSessionMessage;
import com.zoho.zia_sdk.networking.authentication.Credential;
import com.zoho.zia_sdk.provider.ZiaSdkContract;
import com.zoho.zia_sdk.ui.listener.OnMessageItemClickListener;
import com.zoho.zia_sdk.ui.viewholder.BaseViewHolder;
import com.zoho.zia_sdk.ui.viewholder.CardViewHolder;
import com.zoho.zia_sdk.ui.viewholder.InfoViewHolder;
import com.zoho.zia_sdk.ui.viewholder.InputCardViewHolder;
import com.zoho.zia_sdk.ui.viewholder.MsgViewHolder;
import com.zoho.zia_sdk.ui.viewholder.ZiaThinkingViewHolder;
import com.zoho.zia_sdk.ui.views.CallEditText;
import com.zoho.zia_sdk.ui.views.FontTextView;
import com.zoho.zia_sdk.utils.AbstractTouchListener;
import com.zoho.zia_sdk.utils.ChatMessageAdapterUtil;
import com.zoho.zia_sdk.utils.CustomLinkMovementMethod;
import com.zoho.zia_sdk.utils.FontUtil;
import com.zoho.zia_sdk.utils.ZiaTheme;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;

/**
 *  Adapter to display messages in the ZiaSDK UI</br>
 */
public class ChatMessageAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {
    /**
     * Rows for mode 101, each a HashMap with string keys. addReplyMessage inserts at index 0, so
     * index 0 is the newest row and higher positions are older. Binding reads MESSAGE, CARD, DATA,
     * SENDER, REPLY_STATUS, TIME, MSG_STATUS, MSG_TYPE, _id and isziathinking, and treats a
     * missing key as its default.
     */
    public ArrayList<HashMap> messageData;
    /**
     * Rows for every mode other than 101, in display order, with addItem appending to the end.
     * getItemCount also falls back to this list in mode 101 when messageData is null.
     */
    public ArrayList<CurrentSessionMessage> sessionData;

    /**
     * Mode switch read by every adapter callback: 101 selects the messageData path, and any other
     * value, including the default 0, selects the sessionData path. View type numbers mean
     * different layouts in the two modes; for example, 3 is an info row in mode 101 but a message
     * card otherwise.
     */
    public int adapterType = 0;

    /**
     * Appends a session message and notifies the insertion at its new last index. When the list
     * already has rows, the last one's replyStatus must be non-null, because it is compared with
     * equals.
     */
    public final void addItem(CurrentSessionMessage msg) {
        // An absent or empty list has no placeholder to replace, so nothing is removed.
        if (this.sessionData == null || this.sessionData.size() == 0)
            ;
        else {
            CurrentSessionMessage lastMessage = this.sessionData.get(this.sessionData.size() - 1);
            // a pending listening/held placeholder is replaced by the new message
            if (lastMessage.replyStatus.equals("action_listening") || lastMessage.replyStatus.equals("action_held")) {
                int pos = this.sessionData.size() - 1;
                this.sessionData.remove(pos);
                // After the removal, size() equals the removed index: with five rows, index 4 is
                // removed and size() then returns 4, the position reported as removed.
                notifyItemRemoved(this.sessionData.size());
            }
        }
        // When sessionData is null the message is not stored and no notification is sent.
        if (sessionData != null) {
            sessionData.add(msg);
            // The new row sits at size() - 1. After a placeholder has been removed, that is the
            // same index that was just vacated, so the new row takes the placeholder's slot.
            notifyItemInserted(this.sessionData.size() - 1);
        }
    }

    public ChatMessageAdapter() {
        Hashtable<Integer, HashMap> dateslistarray = new Hashtable<Integer, HashMap>();
        HashMap<Integer, ArrayList<HashMap>> sections = new HashMap<Integer, ArrayList<HashMap>>();


    }


    /**
     * Scratch reference that getItemViewType sets to the row it is classifying in mode 101; it
     * holds whichever row was classified last.
     */
    public HashMap itemViewTypeHashMap = new HashMap();

    /**
     * Builds one history row from the given parts, inserts it at index 0 (the newest position) and
     * notifies the insertion there. Only non-null, non-blank strings are stored, so binding sees a
     * missing key and uses its default. status must be non-null because its value is read
     * unconditionally.
     */
    public final void addReplyMessage(String msgID, String msg, String custom, String dataa, String sender, String user, String replystatus, String mode, String msgcontenttyp, long time, ZiaSdkContract.MSG_STATUS status, boolean last) {
        // With last set, the current row at index 0 is dropped and its removal notified before the
        // new row takes index 0, so the newest row is replaced instead of pushed down. messageData
        // must then hold at least one row.
        if (last) {
            messageData.remove(0);
            notifyItemRemoved(0);
        }
        HashMap datarow = new HashMap();
        if (msgID != null)
            datarow.put("MSGID", msgID);
        if (msg != null && !msg.trim().isEmpty())
            datarow.put("MESSAGE", msg);
        if (custom != null) {

            // The custom string is parsed by CameraUpdateFactory.getObject1, and the result must
            // be an ArrayList or the cast throws. Binding later reads its entries as Hashtables
            // when it builds cards.
            ArrayList cardath1 = (ArrayList) CameraUpdateFactory.getObject1(custom);
            datarow.put("CARD", cardath1);


        }
        if (dataa != null) {

            // The data string is parsed the same way but must yield a Hashtable. A non-empty one
            // makes getItemViewType classify the row as left-side, and binding looks up its data
            // and function keys.
            Hashtable cardath1 = (Hashtable) CameraUpdateFactory.getObject1(dataa);
            datarow.put("DATA", cardath1);


        }
        if (sender != null && !sender.trim().isEmpty())
            datarow.put("SENDER", sender);
        if (user != null && !user.trim().isEmpty())
            datarow.put("USER", user);
        if (replystatus != null && !replystatus.trim().isEmpty())
            datarow.put("REPLY_STATUS", replystatus);
        if (mode != null && !mode.trim().isEmpty())
            datarow.put("MODE", mode);

        if (msgcontenttyp != null && !msgcontenttyp.trim().isEmpty()) {
            datarow.put("MSG_CONTENT_TYPE", msgcontenttyp);
            // Stores the ordinal of the type that ChatMessageAdapterUtil derives from the content
            // type string. getItemViewType and binding compare it with fixed values such as 5 for
            // info rows and 0 for the bubble branch.
            datarow.put("MSG_TYPE", ChatMessageAdapterUtil.getMsgType(msgcontenttyp).ordinal());
        }
        // A time of 0 is left out, and binding then uses the current clock time for this row.
        if (time != 0)
            datarow.put("TIME", time);
        // The status is stored as its int value, which binding compares with
        // MSG_STATUS.FAILED.value to decide the failed-row layout.
        datarow.put("MSG_STATUS", status.value);
        messageData.add(0, datarow);
        notifyItemInserted(0);
    }

    /**
     * In mode 101 the count comes from messageData when that list exists. Otherwise, in either
     * mode, it comes from sessionData, and it is 0 when that is null too.
     */
    @Override
    public int getItemCount() {
        int count;
        if (messageData != null && adapterType == 101) {
            count = messageData.size();
        } else {
            if (sessionData != null) {
                count = this.sessionData.size();
            } else {
                count = 0;
            }
        }

        return count;
    }

    /**
     * In mode 101 the result is 4 for a thinking row, 3 for an info row, or a value from
     * ChatMessageAdapterUtil.appendMsgType that onCreateViewHolder splits into a side and a
     * message type. In any other mode it is the ordinal of the message's msg_type.
     */
    @Override
    public int getItemViewType(int position) {
        if (adapterType == 101) {
            // An empty or missing list yields 0, which onCreateViewHolder treats as a right-side
            // text row, since 0 is neither 3 nor 4 and its side digit is not 1.
            if (messageData == null || messageData.size() <= 0) {
                return 0;
            }

            itemViewTypeHashMap = messageData.get(position);

            // A row flagged isziathinking with value 1 short-circuits every other key; the value
            // must be an Integer for the cast.
            if (itemViewTypeHashMap.containsKey("isziathinking") && (int) itemViewTypeHashMap.get("isziathinking") == 1) {
                return 4;
            }
            int itemViewType;

            String sender = "";
            if (itemViewTypeHashMap.get("SENDER") != null) {
                sender = (String) itemViewTypeHashMap.get("SENDER");
            }
            String replystatus = null;
            if (itemViewTypeHashMap.get("REPLY_STATUS") != null) {
                replystatus = (String) itemViewTypeHashMap.get("REPLY_STATUS");


            }
            boolean iscard = false;

            // iscard is true only when CARD is a non-empty ArrayList; a CARD of any other class
            // leaves it false.
            if (itemViewTypeHashMap.get("CARD") instanceof ArrayList)
                if ((ArrayList<Hashtable<String, Object>>) itemViewTypeHashMap.get("CARD") != null
                        &&
                        ((ArrayList<Hashtable<String, Object>>) itemViewTypeHashMap.get("CARD")).size() > 0) {
                    iscard = true;
                }
            int msgtype = -1;
            if (itemViewTypeHashMap.get("MSG_TYPE") != null) {
                msgtype = (int) itemViewTypeHashMap.get("MSG_TYPE");
            }
            Hashtable custmHandling1 = null;
            Object custmHandlingobj;
            // DATA counts only when it is a Hashtable; the assignment inside the condition keeps
            // the raw value for the instanceof check.
            if ((custmHandlingobj = itemViewTypeHashMap.get("DATA")) instanceof Hashtable<?, ?>) {

                custmHandling1 = (Hashtable) custmHandlingobj;
            }

            // Rows with non-empty custom data are placed on the left side (1) whatever their
            // sender. This check runs before the info test, so a row with both custom data and
            // type 5 gets a left-side type instead of 3.
            if (custmHandling1 != null && !custmHandling1.isEmpty()) {
                InternalAccess.getCustomDataHandler();
                itemViewType = ChatMessageAdapterUtil.appendMsgType(1, msgtype, iscard, replystatus);
            } else if (msgtype == 5) {

                // Info message

                itemViewType = 3;
            } else if (sender.equals("user")) {
                // Right side: user messages without custom data

                itemViewType = ChatMessageAdapterUtil.appendMsgType(2, msgtype, iscard, replystatus);
            } else {
                // Left side: other messages without custom data
                itemViewType = ChatMessageAdapterUtil.appendMsgType(1, msgtype, iscard, replystatus);
            }
            return itemViewType;
        } else {
            // Session rows map straight to their msg_type ordinal. onCreateViewHolder gives
            // ordinals 1 to 4 and 23 their own layouts and shows every other value as plain text.
            CurrentSessionMessage message = sessionData.get(position);

            if (message.customHandlingData != null) {
                new Hashtable<>(message.customHandlingData);
                InternalAccess.getCustomDataHandler();

            }
            return message.msg_type.ordinal();

        }

    }


    /**
     * Ids equal positions, so an id follows the slot and not the message. Inserting at index 0
     * shifts the id of every existing row.
     */
    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * Fills a holder from the row at position. In mode 101 it reads each key with a default, then
     * decides the date header, loading indicator, name grouping, bubble style and failed-state
     * layout, and wires touch listeners. Otherwise it dispatches on the holder class created for
     * the session view type. Most visible properties are set in both branches of their condition
     * because holders are recycled and would keep values from the row they showed before.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (adapterType == 101) {

            androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder = holder;
            boolean endofmessages;

            Boolean ZIASDK_END_OF_MESSAGES;

            String message, sender, replystatus;
            ArrayList<Hashtable<String, Object>> card;

            long time;

            int msgstatus;
            int msgtype;
            int showdate;

            // An empty list has nothing to bind; getItemViewType returned 0 for this case.
            if (messageData == null || messageData.size() <= 0) return;


            HashMap rowItemHashmap = messageData.get(position);
            HashMap nextrowItemHashmap = null;


            // nextrowItemHashmap is the row after this one in the list. That row is older, since
            // new rows enter at index 0, and the last position has none.
            if (position != getItemCount() - 1) {
                nextrowItemHashmap = messageData.get(position + 1);
            }


            // A thinking row only starts its loader animation; onViewRecycled cancels the
            // animation again when the holder is reused.
            if (rowItemHashmap.containsKey("isziathinking") && (int) rowItemHashmap.get("isziathinking") == 1) {

                ((ZiaThinkingViewHolder) viewHolder).loaderanimation();
                return;
            }
            // local_id comes from the row's _id, or is 0 when absent, and is passed to the input
            // card submit and discard callbacks below.
            int local_id = rowItemHashmap.get("_id") != null ? (int) rowItemHashmap.get("_id") : 0;

            String msg_id = "";
            if (rowItemHashmap.get("MSGID") != null) {
                msg_id = (String) rowItemHashmap.get("MSGID");
            }
            if (rowItemHashmap.containsKey("MESSAGE") && rowItemHashmap.get("MESSAGE") != null) {
                message = (String) rowItemHashmap.get("MESSAGE");

            } else {
                message = "";
            }


            // CARD counts only when it is an ArrayList; anything else binds as no card.
            if (rowItemHashmap.get("CARD") != null && (rowItemHashmap.get("CARD") instanceof ArrayList)) {
                card = (ArrayList<Hashtable<String, Object>>) rowItemHashmap.get("CARD");
            } else {
                card = null;
            }

            if (rowItemHashmap.get("SENDER") != null) {
                sender = (String) rowItemHashmap.get("SENDER");
            } else {
                sender = "";
            }
            if (rowItemHashmap.get("REPLY_STATUS") != null) {
                replystatus = (String) rowItemHashmap.get("REPLY_STATUS");
            } else {
                replystatus = null;
            }

            // Without TIME the row is dated now, so its date header and time label show the
            // current clock.
            if (rowItemHashmap.get("TIME") != null) {
                time = (long) rowItemHashmap.get("TIME");
            } else {
                time = System.currentTimeMillis();
            }


            if (rowItemHashmap.get("MSG_STATUS") != null) {
                msgstatus = (int) rowItemHashmap.get("MSG_STATUS");
            } else {
                msgstatus = 0;
            }


            // A missing MSG_STATUS reads as 0, and a missing MSG_TYPE also reads as 0, which sends
            // the row into the bubble branch below.
            if (rowItemHashmap.get("MSG_TYPE") != null) {

                msgtype = (int) rowItemHashmap.get("MSG_TYPE");
            } else {
                msgtype = 0;
            }


            // The end-of-messages flag is read from ChatMessageAdapterUtil on every bind, and an
            // unset flag counts as false.
            ZIASDK_END_OF_MESSAGES = ChatMessageAdapterUtil.getBoolean("ziasdk_end_of_messages");
            if (ZIASDK_END_OF_MESSAGES != null) {
                endofmessages = ZIASDK_END_OF_MESSAGES;
            } else {
                endofmessages = false;
            }

            boolean showloading = false;
            // Only the last position, which holds the oldest row, can show the loading indicator,
            // and only while the end-of-messages flag is false.
            if (position == getItemCount() - 1 && endofmessages == false) {
                showloading = true;
            }

            // the date header is shown unless the next message is within 15 minutes
            if (nextrowItemHashmap != null && position != getItemCount() - 1) {
                // An older row without TIME counts as time 0 and gets a header. A header is shown
                // when the gap exceeds 15 minutes. For example, 10:20 against 10:00 is a 20-minute
                // gap, so the header appears.
                long nexttime = nextrowItemHashmap.get("TIME") != null ? (long) nextrowItemHashmap.get("TIME") : 0;
                if (nexttime == 0) {
                    showdate = 1;
                } else if ((time - nexttime) > 15 * 60 * 1000) {
                    showdate = 1;
                } else {
                    showdate = 0;
                }
            } else {
                // The oldest row always gets a date header, since no older row follows it.
                showdate = 1;
            }

            // Padding is reset first because a recycled holder may still carry the extra bottom
            // padding given to position 0.
            viewHolder.itemView.setPadding(0, 0, 0, 0);
            if (position == 0) {
                // The newest row, at position 0, gets 10dp of bottom padding.
                viewHolder.itemView.setPadding(0, 0, 0, ChatMessageAdapterUtil.dpToPx(10));

            }

            // Info rows are bound through InfoViewHolder, the holder created for view type 3.
            // LinkMovementMethod makes links in the info text respond to taps.
            if (msgtype == 5) {
                InfoViewHolder holder1 = ((InfoViewHolder) viewHolder);

                holder1.infomsgview.setVisibility(View.VISIBLE);
                holder1.infomsgview.setText(message);


                holder1.infomsgview.setMovementMethod(LinkMovementMethod.getInstance());

                if (showdate != 0) {
                    holder1.datelayout.setVisibility(View.VISIBLE);
                    String datetext = ChatMessageAdapterUtil.getDateText(time);
                    holder1.datetextview.setText(datetext);
                } else {
                    holder1.datelayout.setVisibility(View.GONE);
                }
                // The loading layout changes only when a Zia handler exists; without one it keeps
                // whatever visibility it had. With a handler, it also stays hidden when the
                // credential type is NONE.
                if (InternalAccess.getZiaHandler() != null) {
                    if ((showloading && InternalAccess.getZiaHandler().getCredentialType() != Credential.Type.NONE)) {
                        holder1.loadinglayout.setVisibility(View.VISIBLE);
                    } else {

                        holder1.loadinglayout.setVisibility(View.GONE);

                    }
                }
            } else {

                // Any other holder class stops here, before bubble binding.
                if (!(viewHolder instanceof BaseViewHolder)) return;
                BaseViewHolder holder1 = (BaseViewHolder) viewHolder;
                if (InternalAccess.getZiaHandler() != null) {
                    if ((showloading && InternalAccess.getZiaHandler().getCredentialType() != Credential.Type.NONE)) {
                        holder1.loadinglayout.setVisibility(View.VISIBLE);
                    } else {
                        holder1.loadinglayout.setVisibility(View.GONE);
                    }
                }
                // Bubble rows show the date header by the same rule as info rows, and
                // ChatMessageAdapterUtil.getDateText produces the label.
                if (showdate != 0) {
                    holder1.datelayout.setVisibility(View.VISIBLE);
                    String datetext = ChatMessageAdapterUtil.getDateText(time);
                    holder1.datetextview.setText(datetext);
                } else {
                    holder1.datelayout.setVisibility(View.GONE);
                }

                // The time label is shown on every bubble row, unlike the date header.
                holder1.timeparent.setVisibility(View.VISIBLE);
                // The shared dateFormat renders the time on the 12-hour clock, so 14:05 becomes
                // 02:05 followed by the locale's AM/PM marker.
                SimpleDateFormat theSDF = this.dateFormat;
                Date resultdate = new Date(time);
                String timeinstr = theSDF.format(resultdate);
                holder1.timetextview.setText(timeinstr);


                String newconversationmsgid = ZiaSdkConstants.newConversationMsgId;

                // Only right-side holders have the new-conversation marker toggled. It shows when
                // this row's MSGID equals ZiaSdkConstants.newConversationMsgId.
                if (!holder1.isleft) {
                    if (msg_id.equals(newconversationmsgid)) {
                        holder1.chat_new_conversation.setVisibility(View.VISIBLE);


                    } else {
                        holder1.chat_new_conversation.setVisibility(View.GONE);

                    }
                }

                holder1.mainmsgview.setBackgroundColor(Color.TRANSPARENT);

                // hidename groups this row with the older one. It is never set while a date header
                // is shown; otherwise it is set when the older row is not an info row, has the
                // same sender and lies within 15 minutes. For example, two zia rows at 10:07 and
                // 10:00 differ by 7 minutes and are grouped.
                boolean hidename = false;
                if (showdate != 0) {
                    hidename = false;
                } else if (nextrowItemHashmap != null && position != getItemCount() - 1) {
                    // Grouping with the older row requires SENDER and TIME in that row; an absent
                    // MSG_TYPE counts as 0. The name and avatar are
                    // hidden when the same sender follows within 15 minutes.
                    int nextobjmesgType = nextrowItemHashmap.get("MSG_TYPE") != null ? (int) nextrowItemHashmap.get("MSG_TYPE") : 0;
                    String nextobjsender = (String) nextrowItemHashmap.get("SENDER");
                    long nexttime = (long) nextrowItemHashmap.get("TIME");
                    if (nextobjmesgType != 5) {
                        if (nextobjsender.equals(sender) && time - nexttime <= 15 * 60 * 1000) {
                            hidename = true;
                        }
                    }
                } else {
                    hidename = false;
                }
                // Grouped rows set their avatar slot to INVISIBLE rather than GONE, so the slot
                // still takes space and the bubble keeps its horizontal position. Left rows get
                // 5dp of top padding. Right rows get 5dp when the older row's sender matches and
                // 16dp otherwise.
                if (hidename) {
                    int topmargin = 0;
                    if (holder1.isleft) {

                        holder1.senderdpparent.setVisibility(View.INVISIBLE);
                        topmargin = ChatMessageAdapterUtil.dpToPx(5);
                    } else {
                        holder1.senderdpparent.setVisibility(View.INVISIBLE);

                        String nextsendername = null;
                        if (position != getItemCount() - 1)
                            nextsendername = (String) nextrowItemHashmap.get("SENDER");

                        if (sender.equals(nextsendername)) {
                            topmargin = ChatMessageAdapterUtil.dpToPx(5);
                        } else {
                            topmargin = ChatMessageAdapterUtil.dpToPx(16);

                        }


                    }
                    holder1.sendernameheader.setVisibility(View.GONE);
                    holder1.chatitemparent.setPadding(0, topmargin, 0, 0);
                } else {
                    if (holder1.isleft) {
                        holder1.senderdpparent.setVisibility(View.VISIBLE);
                    } else {
                        holder1.senderdpparent.setVisibility(View.INVISIBLE);
                    }
                    holder1.sendernameheader.setVisibility(View.VISIBLE);
                    // Only a sender of exactly zia is shown by name. Every other sender, including
                    // an empty one, is labelled with the zia_sdk_sender_you string.
                    if (sender.equals("zia")) {
                        holder1.sendernameview.setText(sender);
                    } else {
                        holder1.sendernameview.setText(holder.itemView.getContext().getString(R.string.zia_sdk_sender_you));
                    }

                    // Ungrouped rows get 12dp of top padding, more than the 5dp of a grouped row.
                    holder1.chatitemparent.setPadding(0, ChatMessageAdapterUtil.dpToPx(12), 0, 0);

                }
                // This runs after the branch above, so the sender header ends up hidden on every
                // bubble row. Only the avatar visibility and the top padding chosen there remain
                // in effect.
                holder1.sendernameheader.setVisibility(View.GONE);
                int alignment = 0;
                int msgcolor;
                int msgthemecolor;
                // Type 0 rows are the bubble rows. Every other type that reaches this point only
                // has its bubble background cleared, in the else branch at the end.
                if (msgtype == 0) {
                    // alignment picks the card layout. ChatMessageAdapterUtil.getMetaMsgType sets
                    // it only for a non-empty card with a reply status, and the values 22 and 21
                    // then select the message card and input card paths below. Otherwise it stays
                    // 0 and the row is bound as text or custom content.
                    if (card != null && replystatus != null && !card.isEmpty()) {
                        alignment = ChatMessageAdapterUtil.getMetaMsgType(replystatus, msgtype);

                    }
                    // Left bubbles use the left background, with fixed dark text and the primary
                    // color for links.
                    if (holder1.isleft) {
                        holder1.msgtypesholder.setBackgroundResource(R.drawable.ziasdk_chat_left_bg);
                        msgcolor = Color.parseColor("#1f1f1f");
                        msgthemecolor = ChatMessageAdapterUtil.getPrimaryColor();
                        if (alignment == 22) {
                            msgthemecolor = ChatMessageAdapterUtil.getPrimaryColor();

                        } else {
                            msgthemecolor = ChatMessageAdapterUtil.getPrimaryColor();

                        }


                    } else {
                        // Right bubbles use the right background, which is recolored from
                        // ZIA_CHAT_CHATBUBBLE_RIGHT_BG when the theme sets it and tinted with the
                        // primary color otherwise. Their text and links are white.
                        holder1.msgtypesholder.setBackgroundResource(R.drawable.ziasdk_chat_right_bg);
                        boolean iscolor = ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CHAT_CHATBUBBLE_RIGHT_BG) != null;

                        if (iscolor) {
                            // The cast requires the right background resource to be a
                            // GradientDrawable.
                            GradientDrawable shape = (GradientDrawable) holder1.msgtypesholder.getBackground();
                            boolean iscolor1 = ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CHAT_CHATBUBBLE_RIGHT_BG) != null;
                            if (iscolor1) {

                                shape.setColor(ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CHAT_CHATBUBBLE_RIGHT_BG));
                            }
                        } else {
                            Drawable msgdrawable = holder1.msgtypesholder.getBackground();
                            msgdrawable.setColorFilter(ChatMessageAdapterUtil.getPrimaryColor(), PorterDuff.Mode.SRC_IN);

                        }
                        msgcolor = Color.parseColor("#ffffff");
                        msgthemecolor = Color.parseColor("#ffffff");


                    }

                    // A message card needs both the card alignment and a MessageCardViewHolder.
                    // The bubble background is cleared, and a fresh MessageCardAdapter is built
                    // from the whole row on each bind; it forwards item and expand clicks to
                    // itemClickListener when that is set.
                    if (alignment == 22 && viewHolder instanceof MessageCardViewHolder) {
                        holder1.msgtypesholder.setBackgroundResource(0);
                        MessageCardViewHolder messageCardViewHolder = (MessageCardViewHolder) viewHolder;
                        // The listener is copied into a local at bind time, so a listener assigned
                        // later reaches this row only after the row is bound again.
                        OnMessageItemClickListener cardClickListener = itemClickListener;
                        MessageCardAdapter messageCardAdapter = new MessageCardAdapter(rowItemHashmap);
                        messageCardAdapter.callBack = new MessageCardAdapter.ListItemClickListener() {

                            @Override
                            public void onCardItemClickListener(String title, String id, String type, int position) {
                                if (cardClickListener != null) {
                                    cardClickListener.onCardItemClickListener(title, id, type, position);

                                }
                            }

                            @Override
                            public void onCardExpandButtonClickListener(String title, int position) {
                                if (cardClickListener != null) {
                                    cardClickListener.onCardExpandButtonClickListener(title, position);
                                }
                            }
                        };
                        messageCardViewHolder.message_card_recyclerview.setAdapter(messageCardAdapter);
                    } else if (alignment == 21 && viewHolder instanceof InputCardViewHolder) {
                        holder1.msgtypesholder.setBackgroundResource(0);
                        // An input card reads its title from card entry 0 and its type and options
                        // from entry 1, so card must hold at least two entries.
                        InputCardViewHolder inputCardViewHolder = (InputCardViewHolder) viewHolder;
                        OnMessageItemClickListener inputClickListener = itemClickListener;
                        // The holder's context must be an Activity for this cast.
                        Activity context = (Activity) holder.itemView.getContext();
                        Hashtable<String, Object> inputcardtypetitle = card.get(0);
                        Hashtable<String, Object> inputcardtype = card.get(1);

                        ArrayList optionList = (ArrayList) inputcardtype.get("options");
                        String inputcardtypestr = ChatMessageAdapterUtil.getString(inputcardtype.get("type"));
                        if (inputcardtypetitle != null) {
                            String inputcardtitle = ChatMessageAdapterUtil.getString(inputcardtypetitle.get("content"));
                            inputCardViewHolder.input_card_title.setText(ChatMessageAdapterUtil.parseText(inputcardtitle));

                        }
                        // Each theme value below is applied only when the theme map has it.
                        // Without a value, the submit area falls back to the white color resource,
                        // and text colors and sizes keep what the layout or an earlier bind set.
                        if (ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_PROMPT_SUBMIT_BUTTON_BG_DISABLE) != null)
                            inputCardViewHolder.input_card_bottom_parent.setBackgroundColor(ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_PROMPT_SUBMIT_BUTTON_BG_DISABLE));
                        else
                            inputCardViewHolder.input_card_bottom_parent.setBackgroundColor(context.getResources().getColor(R.color.ziasdk_white));

                        if (ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_PROMPT_SUBMIT_BUTTON_TEXT) != null)
                            inputCardViewHolder.submit_button_text.setTextColor(ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_PROMPT_SUBMIT_BUTTON_TEXT));
                        if (ZiaTheme.getInstance().textSizeDataSet.get(ZiaTheme.textSize.ZIA_PROMPT_SUBMIT_BUTTON) != null)
                            inputCardViewHolder.submit_button_text.setTextSize(ZiaTheme.getInstance().textSizeDataSet.get(ZiaTheme.textSize.ZIA_PROMPT_SUBMIT_BUTTON));
                        if (ZiaTheme.getInstance().textSizeDataSet.get(ZiaTheme.textSize.ZIA_PROMPT_DISCARD_BUTTON) != null)
                            inputCardViewHolder.discard_button_text.setTextSize(ZiaTheme.getInstance().textSizeDataSet.get(ZiaTheme.textSize.ZIA_PROMPT_DISCARD_BUTTON));

                        if (ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_PROMPT_DISCARD_TEXT) != null)
                            inputCardViewHolder.discard_button_text.setTextColor(ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_PROMPT_DISCARD_TEXT));


                        if (ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_WINDOW_PROMPT_DISCARD_BUTTON_BG) != null)
                            inputCardViewHolder.input_card_bottom_discard.getBackground().setColorFilter(ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_WINDOW_PROMPT_DISCARD_BUTTON_BG), PorterDuff.Mode.SRC_ATOP);

                        // Only ARRAY_CHECKBOX and ARRAY_RADIO, compared without regard to case,
                        // get an options adapter and button handlers. Any other type, or a missing
                        // options list, leaves the options list and buttons unchanged.
                        if (optionList != null) {
                            if ("ARRAY_CHECKBOX".equalsIgnoreCase(inputcardtypestr)) {
                                CheckBoxAdapter checkBoxAdapter = new CheckBoxAdapter(optionList, inputCardViewHolder);
                                inputCardViewHolder.optionsRecyclerView.setAdapter(checkBoxAdapter);
                                // Submit passes the checked items, the type string and the row's
                                // local_id; discard passes only local_id.
                                inputCardViewHolder.input_card_bottom_parent.setOnClickListener(view -> {
                                    if (inputClickListener != null) {
                                        inputClickListener.onCheckBoxSubmit(view, checkBoxAdapter.getSelectedItems(), inputcardtypestr, local_id);
                                    }
                                });
                                inputCardViewHolder.input_card_bottom_discard.setOnClickListener(view -> {
                                    if (inputClickListener != null) {
                                        inputClickListener.onDiscardButtonClick(local_id);
                                    }
                                });
                            } else if ("ARRAY_RADIO".equalsIgnoreCase(inputcardtypestr)) {

                                // Radio cards submit the single selected item instead of a list.
                                RadioButtonAdapter radioButtonAdapter = new RadioButtonAdapter(optionList, inputCardViewHolder);
                                inputCardViewHolder.optionsRecyclerView.setAdapter(radioButtonAdapter);
                                inputCardViewHolder.input_card_bottom_parent.setOnClickListener(view -> {
                                    if (inputClickListener != null) {
                                        inputClickListener.onRadioButtonSubmit(view, radioButtonAdapter.getSelectedItem(), inputcardtypestr, local_id);
                                    }
                                });
                                inputCardViewHolder.input_card_bottom_discard.setOnClickListener(view -> {
                                    if (inputClickListener != null) {
                                        inputClickListener.onDiscardButtonClick(local_id);
                                    }
                                });
                            }
                        }


                    } else if (viewHolder instanceof MsgViewHolder) {


                        if (message == null) {
                            message = " ";
                        }
                        MsgViewHolder viewHolder1 = (MsgViewHolder) viewHolder;
                        viewHolder1.msg_text.setVisibility(View.VISIBLE);
                        viewHolder1.mSeparator.setVisibility(View.GONE);

                        // Left text bubbles fill the width from the start with a 7dp start margin.
                        // Right text bubbles wrap their content and align to the parent's right
                        // edge.
                        if (holder1.isleft) {
                            LinearLayout.LayoutParams imageparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            imageparam.setMargins(ChatMessageAdapterUtil.dpToPx(7), 0, 0, 0);
                            imageparam.gravity = Gravity.START;
                            holder1.msgtypesholder.setLayoutParams(imageparam);

                        } else {
                            RelativeLayout.LayoutParams imageparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            imageparam.setMargins(0, 0, 0, 0);
                            imageparam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                            holder1.msgtypesholder.setLayoutParams(imageparam);
                        }


                        // data and action are cleared before every bind so that a recycled view
                        // does not keep the previous row's custom payload. They are set again only
                        // when DATA holds a non-null data entry.
                        viewHolder1.msg_text.data = null;
                        viewHolder1.msg_text.action = null;
                        if (rowItemHashmap.get("DATA") instanceof Hashtable<?, ?>) {
                            Hashtable<String, Object> custmHandlingobj = (Hashtable<String, Object>) rowItemHashmap.get("DATA");

                            if (custmHandlingobj.get("data") != null) {

                                viewHolder1.msg_text.data = (Hashtable<String, Object>) custmHandlingobj.get("data");
                                viewHolder1.msg_text.action = (String) custmHandlingobj.get("function");
                            }
                        }

                        FontTextView mainmsgview = viewHolder1.msg_text;
                        mainmsgview.actualText = message;
                        boolean isleft = holder1.isleft;
                        ZiaTheme.textSize colorType1 = ZiaTheme.textSize.ZIA_CHAT_CHATBUBBLE_TEXT;
                        ZiaTheme.color inputcardtypestr1 = ZiaTheme.color.ZIA_CHAT_CHATBUBBLE_RIGHT_TEXT;
                        ZiaTheme.color inputcardtypestr11 = ZiaTheme.color.ZIA_CHAT_CHATBUBBLE_LEFT_TEXT;
                        // The side branches above always assign a nonzero msgcolor, so the default
                        // color is applied first. Theme colors for the matching side replace it
                        // when present.
                        if (msgcolor != 0) {
                            mainmsgview.setTextColor(msgcolor);
                            boolean iscolor2 = ZiaTheme.getInstance().colorDataSet.get(inputcardtypestr11) != null;
                            if (iscolor2 && isleft) {
                                mainmsgview.setTextColor(ZiaTheme.getInstance().colorDataSet.get(inputcardtypestr11));
                            }
                            boolean iscolor3 = ZiaTheme.getInstance().colorDataSet.get(inputcardtypestr1) != null;
                            if (iscolor3 && !isleft) {
                                mainmsgview.setTextColor(ZiaTheme.getInstance().colorDataSet.get(inputcardtypestr1));
                            }
                            boolean istextSize = ZiaTheme.getInstance().textSizeDataSet.get(colorType1) != null;
                            if (istextSize) {
                                mainmsgview.setTextSize(ZiaTheme.getInstance().textSizeDataSet.get(colorType1));
                            }
                            mainmsgview.setLinkTextColor(msgthemecolor);
                        }
                        // ChatMessageAdapterUtil.parseText turns the raw message into the
                        // displayed text, while actualText keeps the raw string.
                        mainmsgview.setText(ChatMessageAdapterUtil.parseText(message));

                        // The three calls that follow come after setMovementMethod, which itself
                        // turns focus and clicking on for a TextView. In the other order, they
                        // would be undone.
                        mainmsgview.setMovementMethod(CustomLinkMovementMethod.getInstance());
                        mainmsgview.setFocusable(false);
                        mainmsgview.setClickable(false);
                        mainmsgview.setLongClickable(false);

                    } else if (viewHolder instanceof CustomViewHolder) {
                        // Custom rows use a view already cached under this row's MSGID. A row
                        // whose DATA lacks data or function adds nothing and leaves the container
                        // as it was.
                        Hashtable<String, Object> option = (Hashtable<String, Object>) rowItemHashmap.get("DATA");

                        String function = null;
                        Hashtable<String, Object> data = null;
                        if (option != null) {
                            data = (Hashtable<String, Object>) option.get("data");
                            function = (String) option.get("function");

                        }
                        if (data != null && function != null) {
                            View view = (View) mCustomViewCache.get(msg_id);
                            if (view == null) {
                                // the custom view has to be cached before it is bound
                                InternalAccess.getCustomDataHandler();
                                throw new NullPointerException();
                            }
                            // The cached view is detached from any previous parent before it is
                            // added, because a View that has a parent cannot be added to another
                            // ViewGroup. This lets one cached view move between holders.
                            holder1.msgtypesholder.removeAllViews();
                            ViewParent parentViewGroup = view.getParent();
                            if (parentViewGroup instanceof ViewGroup) {
                                ((ViewGroup) parentViewGroup).removeView(view);
                            }
                            holder1.msgtypesholder.addView(view);
                        }
                    }


                } else {
                    // Rows whose type is neither 0 nor 5 get no bubble background and no content
                    // beyond the shared header, time and status parts.
                    holder1.msgtypesholder.setBackgroundResource(0);
                }

                // Long presses on the whole item and on the bubble both report the row, its item
                // view, its side and the touch point in screen coordinates to mItemClickListener.
                // The point is the event position plus the view's visible left and top; for
                // example, x 30 on a view whose visible rect starts at 100 gives 130.
                holder1.itemView.setOnTouchListener(new AbstractTouchListener() {
                    @Override
                    public void onLongClick(View tv, MotionEvent event) {
                        if (mItemClickListener != null) {
                            Rect rc = new Rect();
                            tv.getGlobalVisibleRect(rc);
                            int eventX = (int) (event.getX() + rc.left);
                            int eventY = (int) (event.getY() + rc.top);
                            mItemClickListener.onContentLongClick(rowItemHashmap, holder1.itemView, holder1.isleft, eventX, eventY);
                        }
                    }

                    @Override
                    public boolean onClick(View tv, MotionEvent event) {
                        return false;
                    }
                });

                holder1.msgtypesholder.setOnTouchListener(new AbstractTouchListener() {
                    @Override
                    public void onLongClick(View tv, MotionEvent event) {
                        if (mItemClickListener != null) {
                            Rect rc = new Rect();
                            tv.getGlobalVisibleRect(rc);
                            int eventX = (int) (event.getX() + rc.left);
                            int eventY = (int) (event.getY() + rc.top);
                            mItemClickListener.onContentLongClick(rowItemHashmap, holder1.itemView, holder1.isleft, eventX, eventY);
                        }
                    }

                    @Override
                    public boolean onClick(View tv, MotionEvent event) {
                        return false;
                    }
                });

                // Failed rows show the selection overlay, whose own long-press handler reports the
                // same data, and make the item view non-clickable. Other rows hide the overlay and
                // restore clickability.
                if (msgstatus == ZiaSdkContract.MSG_STATUS.FAILED.value) {
                    holder1.selectionlayout.setVisibility(View.VISIBLE);
                    holder1.itemView.setClickable(false);

                    holder1.selectionlayout.setOnTouchListener(new AbstractTouchListener() {
                        @Override
                        public void onLongClick(View tv, MotionEvent event) {
                            if (mItemClickListener != null) {
                                Rect rc = new Rect();
                                tv.getGlobalVisibleRect(rc);
                                int eventX = (int) (event.getX() + rc.left);
                                int eventY = (int) (event.getY() + rc.top);
                                mItemClickListener.onContentLongClick(rowItemHashmap, holder1.itemView, holder1.isleft, eventX, eventY);
                            }
                        }

                        @Override
                        public boolean onClick(View tv, MotionEvent event) {
                            return false;
                        }
                    });


                } else {

                    holder1.selectionlayout.setVisibility(View.GONE);
                    holder1.selectionlayout.setOnClickListener(null);
                    holder1.itemView.setClickable(true);

                }
                // Failed rows show the resend view and give the header and time a 32dp end margin,
                // aligned to the row's side. Non-failed right-side rows set those margins back to
                // 0, keeping the 5dp top gap on the time.
                if (msgstatus == ZiaSdkContract.MSG_STATUS.FAILED.value) {
                    holder1.resendview.setVisibility(View.VISIBLE);

                    LinearLayout.LayoutParams nameparam = (LinearLayout.LayoutParams) holder1.sendernameheader.getLayoutParams();
                    nameparam.setMargins(0, 0, ChatMessageAdapterUtil.dpToPx(32), 0);
                    nameparam.gravity = (holder1.isleft ? Gravity.START : Gravity.END);

                    holder1.sendernameheader.setLayoutParams(nameparam);

                    LinearLayout.LayoutParams timeparam = (LinearLayout.LayoutParams) holder1.timeparent.getLayoutParams();
                    timeparam.setMargins(0, ChatMessageAdapterUtil.dpToPx(5), ChatMessageAdapterUtil.dpToPx(32), 0);
                    timeparam.gravity = (holder1.isleft ? Gravity.START : Gravity.END);

                    holder1.timeparent.setLayoutParams(timeparam);
                } else {
                    holder1.resendview.setVisibility(View.GONE);
                    if (!holder1.isleft) {

                        LinearLayout.LayoutParams nameparam = (LinearLayout.LayoutParams) holder1.sendernameheader.getLayoutParams();
                        nameparam.setMargins(0, 0, 0, 0);
                        nameparam.gravity = Gravity.END;

                        holder1.sendernameheader.setLayoutParams(nameparam);

                        LinearLayout.LayoutParams timeparam = (LinearLayout.LayoutParams) holder1.timeparent.getLayoutParams();
                        timeparam.setMargins(0, ChatMessageAdapterUtil.dpToPx(5), 0, 0);
                        timeparam.gravity = Gravity.END;

                        holder1.timeparent.setLayoutParams(timeparam);
                    }
                }
            }
        } else {

            // Session rows are bound by holder class, which onCreateViewHolder chose from the
            // msg_type ordinal.
            androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder = holder;
            CurrentSessionMessage msg;
            msg = this.sessionData.get(position);

            if (viewHolder instanceof InputCardViewHolder) {
                // The session input card uses the same card layout as history rows: the title at
                // entry 0, and the type and options at entry 1.
                ArrayList<Hashtable> card = msg.card;
                Hashtable inputcardtypetitle = card.get(0);
                Hashtable inputcardtype = card.get(1);

                ArrayList optionList = (ArrayList) inputcardtype.get("options");
                String inputcardtypestr = ChatMessageAdapterUtil.getString(inputcardtype.get("type"));
                InputCardViewHolder inputCardViewHolder = (InputCardViewHolder) viewHolder;
                if (inputcardtypetitle != null) {
                    String inputcardtitle = ChatMessageAdapterUtil.getString(inputcardtypetitle.get("content"));
                    inputCardViewHolder.input_card_title.setText(ChatMessageAdapterUtil.parseText(inputcardtitle));

                }

                if (optionList != null) {
                    if ("ARRAY_CHECKBOX".equalsIgnoreCase(inputcardtypestr)) {
                        CheckBoxAdapter checkBoxAdapter = new CheckBoxAdapter(optionList, inputCardViewHolder);
                        // Read-only messages switch the options adapter to read-only. For radio
                        // cards, the submit and discard handlers are also cleared, while checkbox
                        // cards keep theirs.
                        if (msg.isReadOnly) {
                            checkBoxAdapter.isReadOnly = true;
                        }
                        inputCardViewHolder.optionsRecyclerView.setAdapter(checkBoxAdapter);
                        inputCardViewHolder.input_card_bottom_parent.setOnClickListener(v -> {
                            if (itemClickListener != null) {
                                // Session callbacks pass the adapter position where the history
                                // path passes local_id. They read itemClickListener when the click
                                // happens.
                                itemClickListener.onCheckBoxSubmit(v, checkBoxAdapter.getSelectedItems(), inputcardtypestr, position);
                            }
                        });
                        inputCardViewHolder.input_card_bottom_discard.setOnClickListener(v -> {
                            if (itemClickListener != null) {
                                itemClickListener.onDiscardButtonClick(position);
                            }
                        });
                    } else if ("ARRAY_RADIO".equalsIgnoreCase(inputcardtypestr)) {

                        RadioButtonAdapter radioButtonAdapter = new RadioButtonAdapter(optionList, inputCardViewHolder);
                        if (msg.isReadOnly) {
                            radioButtonAdapter.isReadOnly = true;
                        }
                        inputCardViewHolder.optionsRecyclerView.setAdapter(radioButtonAdapter);


                        if (msg.isReadOnly) {
                            inputCardViewHolder.input_card_bottom_parent.setOnClickListener(null);
                            inputCardViewHolder.input_card_bottom_discard.setOnClickListener(null);
                        } else {
                            inputCardViewHolder.input_card_bottom_parent.setOnClickListener(v -> {
                                if (itemClickListener != null) {
                                    itemClickListener.onRadioButtonSubmit(v, radioButtonAdapter.getSelectedItem(), inputcardtypestr, position);
                                }
                            });
                            inputCardViewHolder.input_card_bottom_discard.setOnClickListener(v -> {
                                if (itemClickListener != null) {
                                    itemClickListener.onDiscardButtonClick(position);
                                }
                            });
                        }

                    }
                }


            } else if (viewHolder instanceof MessageCardViewHolder) {
                MessageCardViewHolder messageCardViewHolder = (MessageCardViewHolder) viewHolder;
                // MessageCardAdapter takes a HashMap row, so the session message is wrapped in one
                // with the same MSGID, CARD and DATA keys a history row uses.
                HashMap hashMap = new HashMap<>();
                hashMap.put("MSGID", msg.messageId);
                hashMap.put("CARD", msg.card);
                hashMap.put("DATA", msg.customHandlingData);
                OnMessageItemClickListener cardClickListener = itemClickListener;
                MessageCardAdapter messageCardAdapter = new MessageCardAdapter(hashMap);
                messageCardAdapter.callBack = new MessageCardAdapter.ListItemClickListener() {
                    @Override
                    public void onCardItemClickListener(String title, String id, String type, int position) {
                        if (cardClickListener != null) {
                            cardClickListener.onCardItemClickListener(title, id, type, position);

                        }
                    }

                    @Override
                    public void onCardExpandButtonClickListener(String title, int pos) {
                        if (cardClickListener != null) {
                            cardClickListener.onCardExpandButtonClickListener(title, pos);
                        }
                    }
                };
                messageCardViewHolder.message_card_recyclerview.setAdapter(messageCardAdapter);
            } else if (viewHolder instanceof CustomViewHolder) {
                ConstraintLayout call_custom_ui_container = viewHolder.itemView.findViewById(R.id.call_custom_ui_container);
                // The custom container is emptied on every bind, before the cache lookup, so a
                // message without a function or data table shows nothing.
                call_custom_ui_container.removeAllViews();
                Hashtable<String, Object> data;
                String function = null;
                Hashtable<String, Object> hashtable;
                Hashtable<String, Object> option = msg.customHandlingData;
                hashtable = null;
                if (option != null) {
                    hashtable = (Hashtable<String, Object>) option.get("data");
                    function = (String) option.get("function");
                    data = hashtable;
                } else {
                    data = null;
                }
                // Only messages whose custom data holds both a function and a data table get a
                // view. It is looked up by messageId and moved out of any old parent before it is
                // added.
                if (function != null && data != null) {
                    String messageId = msg.messageId;
                    View view1 = (View) mCustomViewCache.get(messageId);
                    if (view1 == null) {
                        // the custom view has to be cached before it is bound
                        InternalAccess.getCustomDataHandler();
                        throw new NullPointerException();
                    }
                    ViewParent parentViewGroup = view1.getParent();
                    if (parentViewGroup instanceof ViewGroup) {
                        ((ViewGroup) parentViewGroup).removeView(view1);
                    }
                    call_custom_ui_container.addView(view1);
                }
            } else {

                // Any other holder here is a MessageTextViewHolder, which covers both the welcome
                // layout and plain text.
                MessageTextViewHolder MessageViewHolder = null;
                MessageViewHolder = (MessageTextViewHolder) viewHolder;
                // The first row gets 16dp of padding above and below. Later rows get 16dp below
                // and, for user messages, 25dp of left padding.
                if (position == 0) {
                    viewHolder.itemView.setPadding(0, ChatMessageAdapterUtil.dpToPx(16), 0, ChatMessageAdapterUtil.dpToPx(16));
                } else {
                    int leftpadding = 0;
                    if (msg.sender == CurrentSessionMessage.Sender.USER) {
                        leftpadding = ChatMessageAdapterUtil.dpToPx(25);
                    }
                    viewHolder.itemView.setPadding(leftpadding, 0, 0, ChatMessageAdapterUtil.dpToPx(16));
                }
                // Zia messages use 19sp Roboto-Medium text. The theme's zia text color applies
                // only under the STANDARD call theme, and white is used otherwise. User messages
                // use 16sp and ZIA_CALL_USER_TEXT_COLOR under the same condition, and other
                // senders keep their previous size and color.
                if (msg.sender == CurrentSessionMessage.Sender.ZIA) {
                    MessageViewHolder.mMessageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                    MessageViewHolder.mMessageTextView.setTypeface(FontUtil.getTypeface("Roboto-Medium"));
                    boolean iszia = ZiaTheme.getInstance().callTheme == ZiaTheme.CallTheme.STANDARD && ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CALL_ZIA_TEXT_COLOR) != null;

                    if (iszia) {
                        MessageViewHolder.mMessageTextView.setTextColor(ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CALL_ZIA_TEXT_COLOR));
                    } else {
                        MessageViewHolder.mMessageTextView.setTextColor(Color.WHITE);

                    }
                } else if (msg.sender == CurrentSessionMessage.Sender.USER) {
                    MessageViewHolder.mMessageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    boolean isuser = ZiaTheme.getInstance().callTheme == ZiaTheme.CallTheme.STANDARD && ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CALL_USER_TEXT_COLOR) != null;
                    if (isuser) {
                        MessageViewHolder.mMessageTextView.setTextColor(ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CALL_USER_TEXT_COLOR));
                    } else {
                        MessageViewHolder.mMessageTextView.setTextColor(Color.parseColor("#bbffffff"));

                    }
                }
                // msg.message must be non-null. Its string form is parsed for display and also
                // kept raw in actualText.
                MessageViewHolder.mMessageTextView.setText(ChatMessageAdapterUtil.parseText(msg.message.toString()));
                MessageViewHolder.mMessageTextView.setMovementMethod(CustomLinkMovementMethod.getInstance());
                MessageViewHolder.mMessageTextView.actualText = msg.message.toString();

                Hashtable<String, Object> customHandlingData = msg.customHandlingData;
                // Custom data fills the text view's data and action from its data and function
                // keys.
                if (customHandlingData != null) {
                    MessageViewHolder.mMessageTextView.data = (Hashtable<String, Object>) customHandlingData.get("data");
                    MessageViewHolder.mMessageTextView.action = (String) customHandlingData.get("function");
                }

            }

            // Every session row, whatever its holder, takes the call window background from the
            // theme when the STANDARD call theme is active and that color is set.
            boolean isColor = ZiaTheme.getInstance().callTheme == ZiaTheme.CallTheme.STANDARD && ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CALL_WINDOW_BACKGROUND) != null;
            if (isColor) {

                viewHolder.itemView.setBackgroundColor(ZiaTheme.getInstance().colorDataSet.get(ZiaTheme.color.ZIA_CALL_WINDOW_BACKGROUND));

            }

        }
    }

    /**
     * Custom views keyed by message id. Both bind paths read from this map and add the stored View
     * to a holder after detaching it from its old parent; no method of this class adds entries.
     */
    public HashMap<String, Object> mCustomViewCache = new HashMap<>();
    /**
     * Time-of-day pattern for the row time label: 12-hour hours and minutes followed by an AM/PM
     * marker.
     */
    public String pattern = "hh:mm a";
    /**
     * Built once from pattern with the default locale, so assigning pattern afterwards does not
     * change this formatter.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);


    /**
     * Inflates the layout for a view type. In mode 101 it builds the info (3), thinking (4) and
     * side-specific bubble holders. In any other mode it maps session ordinals 1 to 4 and 23 to
     * card, welcome and custom layouts, and everything else to plain text.
     */
    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (adapterType == 101) {

            androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder;
            View itemview;
            ZiaTheme.color colorType = ZiaTheme.color.ZIA_CHAT_CHATBUBBLE_LEFT_BG;
            if (i == 3) {
                // Inflating with a null parent drops the layout params declared in the XML, so
                // full-width, wrap-height params are set by hand.
                itemview = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ziasdk_item_chatinfo, null);
                itemview.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                viewHolder = new InfoViewHolder(itemview);
            } else if (i == 4) {


                // The thinking row is inflated the same way; ZiaThinkingViewHolder animates it
                // from onBindViewHolder.
                itemview = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ziasdk_item_chat_zia_thinking, null);
                itemview.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

                viewHolder = new ZiaThinkingViewHolder(itemview);
            } else {

                boolean isleft = true;
                // the view type carries the message type in the last two digits and the side in the hundreds
                int msgtype = i % 100;

                // For example, 122 splits into side 1 (left layout) and type 22 (message card),
                // and 221 splits into side 2 (right layout) and type 21 (input card). Any side
                // other than 1 gets the right layout.
                int cardtype = i / 100;
                if (cardtype == 1) {
                    itemview = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ziasdk_item_chatleft, null);
                    isleft = true;

                } else {
                    itemview = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ziasdk_item_chatright, null);
                    isleft = false;
                }
                LinearLayout msgtypesholder = (LinearLayout) itemview.findViewById(R.id.msgtypes_holder);

                // Both sides start with their bubble colored from the left-bubble theme color when
                // it is set, stroke included, and the right bubble is recolored during binding.
                // The cast requires both layouts to use a GradientDrawable background.
                GradientDrawable bgShape = (GradientDrawable) msgtypesholder.getBackground();
                boolean iscolor = ZiaTheme.getInstance().colorDataSet.get(colorType) != null;
                if (iscolor == true) {
                    bgShape.setColor(ZiaTheme.getInstance().colorDataSet.get(colorType));
                    bgShape.setStroke(1, ZiaTheme.getInstance().colorDataSet.get(colorType));
                }
                LayoutInflater taskInflator = (LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                Activity activity = (Activity) viewGroup.getContext();

                BaseViewHolder baseViewHolder;
                switch (msgtype) {
                    case 21:
                        View cardview = taskInflator.inflate(R.layout.ziasdk_item_session_global_cardview, null);
                        LinearLayout cardlayout = (LinearLayout) cardview.findViewById(R.id.card_container);
                        View input_cardview = taskInflator.inflate(R.layout.ziasdk_item_session_input_cardview, null);
                        // The width comes from the application's default display, so it does not
                        // depend on the size of the window or parent that holds the list.
                        WindowManager wm = (WindowManager) InternalAccess.getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                        Display display = wm.getDefaultDisplay();

                        // the input card takes 80% of the full display width
                        Point fullScreenSize = new Point();
                        display.getRealSize(fullScreenSize);
                        // For a real display width of 1080 px, the card is 864 px wide, and its
                        // height wraps its content.
                        ViewGroup.LayoutParams paramater = new ViewGroup.LayoutParams((int) (fullScreenSize.x * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
                        input_cardview.setLayoutParams(paramater);
                        cardlayout.addView(input_cardview);
                        msgtypesholder.addView(cardview);
                        // The input card holder is built with false as its flag, whereas the
                        // session path passes true for view type 2.
                        baseViewHolder = new InputCardViewHolder(itemview, false);
                        break;
                    case 22:
                        View messageCardview = taskInflator.inflate(R.layout.ziasdk_item_session_global_cardview, null);
                        ((LinearLayout) messageCardview.findViewById(R.id.card_container)).addView(taskInflator.inflate(R.layout.ziasdk_item_session_message_card, null));
                        msgtypesholder.addView(messageCardview);
                        baseViewHolder = new MessageCardViewHolder(itemview, false);

                        break;
                    // Type 23 adds no content view at creation; binding later fills msgtypesholder
                    // with the cached custom view.
                    case 23:

                        baseViewHolder = new CustomViewHolder(itemview);
                        break;
                    // Every other type gets the text layout, pushed to the start for left rows and
                    // to the end for right rows.
                    default:
                        View taskLaout = taskInflator.inflate(R.layout.ziasdk_msgtype_text, null);
                        LinearLayout.LayoutParams paramater_text = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        if (cardtype == 1) {
                            paramater_text.gravity = Gravity.START;
                        } else {
                            paramater_text.gravity = Gravity.END;
                        }
                        taskLaout.setLayoutParams(paramater_text);
                        msgtypesholder.addView(taskLaout);
                        baseViewHolder = new MsgViewHolder(itemview);
                        break;
                }
                viewHolder = baseViewHolder;
                // isleft is set after construction and read throughout binding to choose the
                // avatar, colors, alignment and margins for each side.
                baseViewHolder.isleft = isleft;
            }
            return viewHolder;
        } else {

            androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder;
            View view;
            // Session layouts are inflated against the parent without being attached, so their XML
            // layout params stay in effect.
            if (i == 1) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ziasdk_item_session_global_cardview, viewGroup, false);
                LinearLayout cardlayout = (LinearLayout) view.findViewById(R.id.card_container);
                cardlayout.addView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ziasdk_item_session_input_cardview, viewGroup, false));
                // Types 1 and 2 build the same input card and differ only in the flag passed to
                // InputCardViewHolder. Types 1 to 3 all get the same setMargin values.
                viewHolder = new InputCardViewHolder(view, false);
                ((InputCardViewHolder) viewHolder).setMargin(ChatMessageAdapterUtil.dpToPx(24), 0, ChatMessageAdapterUtil.dpToPx(44), ChatMessageAdapterUtil.dpToPx(35));
            } else if (i == 2) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ziasdk_item_session_global_cardview, viewGroup, false);
                LinearLayout cardlayout = (LinearLayout) view.findViewById(R.id.card_container);
                cardlayout.addView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ziasdk_item_session_input_cardview, viewGroup, false));
                viewHolder = new InputCardViewHolder(view, true);

                ((InputCardViewHolder) viewHolder).setMargin(ChatMessageAdapterUtil.dpToPx(24), 0, ChatMessageAdapterUtil.dpToPx(44), ChatMessageAdapterUtil.dpToPx(35));
            } else if (i == 3) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ziasdk_item_session_global_cardview, viewGroup, false);
                LinearLayout cardlayout = (LinearLayout) view.findViewById(R.id.card_container);
                cardlayout.addView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ziasdk_item_session_message_card, viewGroup, false));
                viewHolder = new MessageCardViewHolder(view, true);

                ((MessageCardViewHolder) viewHolder).setMargin(ChatMessageAdapterUtil.dpToPx(24), 0, ChatMessageAdapterUtil.dpToPx(44), ChatMessageAdapterUtil.dpToPx(35));
            } else if (i == 4) {

                // Type 4 uses the welcome layout but the same text holder as plain messages.
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ziasdk_item_session_welcome, viewGroup, false);
                viewHolder = new MessageTextViewHolder(view);
            } else if (i == 23) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ziasdk_call_custom_ui, viewGroup, false);
                viewHolder = new CustomViewHolder(view);
            } else {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ziasdk_item_session_message_text, viewGroup, false);
                viewHolder = new MessageTextViewHolder(view);
            }
            return viewHolder;
        }
    }


    /**
     * Stops the thinking animation when its holder is recycled in mode 101. The animator set is
     * cancelled, its listeners are removed and the three balls are scaled back to 1, so the next
     * loaderanimation call starts from rest; other holders are left as they are.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (adapterType == 101) {
            if (holder instanceof ZiaThinkingViewHolder) {
                ((ZiaThinkingViewHolder) holder).superAnimatorSet.cancel();
                ((ZiaThinkingViewHolder) holder).superAnimatorSet.removeAllListeners();
                ((ZiaThinkingViewHolder) holder).animBall1.setScaleX(1.0f);
                ((ZiaThinkingViewHolder) holder).animBall1.setScaleY(1.0f);
                ((ZiaThinkingViewHolder) holder).animBall2.setScaleX(1.0f);
                ((ZiaThinkingViewHolder) holder).animBall2.setScaleY(1.0f);
                ((ZiaThinkingViewHolder) holder).animBall3.setScaleX(1.0f);
                ((ZiaThinkingViewHolder) holder).animBall3.setScaleY(1.0f);
                return;
            }
        }
    }


    /**
     * Drops the CARD key from the newest row and rebinds it, so getItemViewType sees no card and
     * binding no longer takes the card paths. messageData must hold at least one row.
     */
    public final void updateLastInputMessage() {
        HashMap rowObjectHashMap = messageData.get(0);
        rowObjectHashMap.remove("CARD");
        notifyItemChanged(0);
    }

    /**
     * Stores the given string as the newest row's MSGID and the status value as its MSG_STATUS,
     * then rebinds row 0. A FAILED status brings up the resend view and the selection overlay on
     * that row.
     */
    public final void updateLastMessage(String message, ZiaSdkContract.MSG_STATUS status) {
        HashMap rowObjectHashMap = messageData.get(0);
        rowObjectHashMap.put("MSGID", message);
        rowObjectHashMap.put("MSG_STATUS", status.value);
        notifyItemChanged(0);
    }

    /**
     * Holder for session text and welcome rows, backed by a CallEditText set to a Done action and
     * a plain text input type. As a non-static inner class, it keeps a reference to the adapter.
     */
    public final class MessageTextViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public CallEditText mMessageTextView;

        public MessageTextViewHolder(View itemView) {
            super(itemView);
            mMessageTextView = (CallEditText) itemView.findViewById(R.id.message_textview);

            mMessageTextView.setImeOptions(EditorInfo.IME_ACTION_DONE);
            mMessageTextView.setRawInputType(InputType.TYPE_CLASS_TEXT);

        }
    }

    /**
     * Card holder whose nested RecyclerView gets a vertical LinearLayoutManager once at creation;
     * each bind only swaps in a new MessageCardAdapter.
     */
    public static final class MessageCardViewHolder extends CardViewHolder {
        public RecyclerView message_card_recyclerview;
        public LinearLayoutManager layoutManager;

        public MessageCardViewHolder(View itemView, boolean isSenderView) {
            super(itemView, isSenderView);
            this.message_card_recyclerview = (RecyclerView) itemView.findViewById(R.id.message_card_recyclerview);
            layoutManager = new LinearLayoutManager(itemView.getContext());
            message_card_recyclerview.setLayoutManager(layoutManager);
        }

    }

    /**
     * Holder with no views beyond those of BaseViewHolder. In mode 101, binding places the cached
     * custom view into its msgtypesholder.
     */
    public static final class CustomViewHolder extends BaseViewHolder {

        public CustomViewHolder(View itemView) {


            super(itemView);
        }


    }

    /**
     * Receives long presses on the item, the bubble and the failed-row overlay, together with the
     * row data and the touch point in screen coordinates.
     */
    public OnMessageItemClickListener mItemClickListener;
    /**
     * Receives card item and expand clicks and input card submit and discard clicks. The history
     * path copies it into a local at bind time, while the session path reads the field when the
     * click happens.
     */
    public OnMessageItemClickListener itemClickListener;


}
