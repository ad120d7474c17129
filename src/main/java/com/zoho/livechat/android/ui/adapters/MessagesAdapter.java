package com.zoho.livechat.android.ui.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.messaging.wms.common.HttpDataWraper;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesAttachmentViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesAudioViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesBaseViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesFeedbackViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesImageViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesInfoViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesInlineFormViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesLocationViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesRequestLogViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesResourceSharingViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesTextViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesTypingViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetArticlesViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetCalendarViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetDropDownViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetHappinessRatingViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetImageViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetInputEmailViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetInputNameViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetInputPasswordViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetInputPhoneViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetInputUrlViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetLikeRatingViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetLinksViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetLocationViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetMutipleProductViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetPhrasesViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetSelectionViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetSingleProductViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetSliderViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetStarRatingViewHolder;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetTimeslotViewHolder;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.MarkDownUtil;
import com.zoho.livechat.android.utils.ResourceUtil;
import com.zoho.universalimageloader.core.DisplayImageOptions;

import java.util.Hashtable;

/**
 * Binds a message cursor to chat rows. View types pack side and message type together, so
 * onCreateViewHolder and getItemViewType must stay in step.
 */
public class MessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * CHAT_LEFT and CHAT_RIGHT equal the hundreds digit that getItemViewType adds. INFO is 3,
     * which can never clash with the 1xx and 2xx values.
     */
    public static class ViewTypes {
        private ViewTypes() {

        }

        static final int INFO = 3;
        static final int CHAT_LEFT = 1;
        static final int CHAT_RIGHT = 2;
    }

    private MessagesItemClickListener itemClickListener;
    private Cursor messagescursor;
    private SalesIQChat chat;
    private DisplayImageOptions displayImageOptions;
    private boolean reverselayout;
    /**
     * Position whose time row was opened by a tap, or -1 when none is open.
     */
    private int currenttimeposition = -1;
    /**
     * Shared with the input widget holders, which receive this adapter so they can read and write
     * it.
     */
    private Hashtable<String, String> inputWidgetData = null;
    private MessagesWidgetListener widgetListener;

    public MessagesAdapter(Cursor messagescursor, SalesIQChat chat, boolean reverseLayout, MessagesItemClickListener listener) {
        this.messagescursor = messagescursor;
        this.chat = chat;
        this.itemClickListener = listener;
        this.reverselayout = reverseLayout;
        // RGB_565 uses 2 bytes per pixel instead of 4, so cached images take half the memory but
        // lose alpha.
        displayImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * Tapping a row opens its time; tapping the same row again closes it. Example: with 4 open,
     * tapping 4 sets -1 and rebinds row 4. Tapping 7 instead rebinds both 7 and 4, so only one
     * time row stays open.
     */
    private void showTime(int position) {
        int prev = currenttimeposition;
        this.currenttimeposition = position;
        if (prev == position) {
            currenttimeposition = -1;
        }
        // -1 here means no adapter position, for example a holder already removed, so nothing is
        // rebound.
        if (position != -1) {
            notifyItemChanged(position);
            if (prev != -1) {
                notifyItemChanged(prev);
            }
        }
    }

    /**
     * Replaces the data and the layout direction together, then rebinds every row, because
     * neighbour-based grouping may change anywhere.
     */
    public void changeCursor(Cursor messagescursor, SalesIQChat chat, boolean reverseLayout) {
        this.messagescursor = messagescursor;
        this.chat = chat;
        this.reverselayout = reverseLayout;
        notifyDataSetChanged();
    }

    /**
     * Holders read this value when they are created, so holders built before this call keep the
     * listener they were given.
     */
    public void setWidgetListener(MessagesWidgetListener widgetListener) {
        this.widgetListener = widgetListener;
    }

    public Hashtable<String, String> getInputWidgetData() {
        return inputWidgetData;
    }

    @Override
    public int getItemCount() {
        // A null cursor shows an empty list instead of failing.
        return messagescursor == null ? 0 : messagescursor.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Moves the shared cursor, so any caller that relies on the cursor's position must move it
        // again afterwards.
        Cursor currentCursor = messagescursor;
        currentCursor.moveToPosition(position);
        int mType = currentCursor.getInt(currentCursor.getColumnIndex("TYPE"));
        int viewType = 0;

        // Type 5 rows are info lines with no side, so they skip the sender and meta checks.
        if (mType == 5) {
            viewType = ViewTypes.INFO;
        } else {
            String sender = currentCursor.getString(currentCursor.getColumnIndex("SENDER"));
            String msgMetaString = currentCursor.getString(currentCursor.getColumnIndex("MSGMETA"));
            Hashtable<String, Object> msgmeta = null;
            try {
                if (!TextUtils.isEmpty(msgMetaString)) {
                    // Bad or empty meta leaves msgmeta null, and the row then falls through to the
                    // sender-based rule.
                    msgmeta = (Hashtable<String, Object>) HttpDataWraper.getObject(msgMetaString);
                }
            } catch (Exception e) {
                LiveChatUtil.log(e);
            }
            // hundreds digit: 2 = right side, 1 = left side; remainder is the message type
            if (mType == 1 || (sender != null && sender.startsWith("$") && (msgmeta == null || !msgmeta.containsKey("operation_user")))) {
                viewType = mType + 200;
            } else {
                viewType = mType + 100;
            }
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RecyclerView.ViewHolder viewHolder = null;
        // Any other value comes from getItemViewType as side*100 + message type. This assumes
        // message types stay below 100.
        if (type == ViewTypes.INFO) {
            View holderView = inflater.inflate(R.layout.siq_item_msg_info, parent, false);
            viewHolder = new MessagesInfoViewHolder(holderView);
        } else {
            int chatType = type / 100;
            int msgType = type % 100;
            View msgBaseLayout = null;
            if (chatType == 1) {
                msgBaseLayout = inflater.inflate(R.layout.siq_item_msg_base_left, parent, false);
                RelativeLayout relativeLayout = msgBaseLayout.findViewById(R.id.siq_msg_container);
                // Both sides share the 12dp rounded shape and differ only in the themed colour
                // attribute.
                relativeLayout.setBackground(ResourceUtil.getBackgroundShape(Color.TRANSPARENT, ResourceUtil.getColorAttribute(msgBaseLayout.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), DeviceConfig.dpToPx(12.0F), Color.TRANSPARENT, 0));
            } else {
                msgBaseLayout = inflater.inflate(R.layout.siq_item_msg_base_right, parent, false);
                RelativeLayout relativeLayout = msgBaseLayout.findViewById(R.id.siq_msg_container);
                relativeLayout.setBackground(ResourceUtil.getBackgroundShape(Color.TRANSPARENT, ResourceUtil.getColorAttribute(msgBaseLayout.getContext(), R.attr.siq_chat_message_backgroundcolor_visitor), DeviceConfig.dpToPx(12.0F), Color.TRANSPARENT, 0));
            }
            // The content layout for each type is added into this container inside the
            // side-specific base layout.
            RelativeLayout container = msgBaseLayout.findViewById(R.id.siq_msg_container);
            switch (msgType) {
                case 3:
                case 38:
                    // Types 3 and 38 share one layout and holder. The binding chain below must
                    // route both of them to MessagesImageViewHolder.
                    View imgLayout = inflater.inflate(R.layout.siq_item_msg_img, parent, false);
                    container.addView(imgLayout);
                    viewHolder = new MessagesImageViewHolder(msgBaseLayout, chatType == 1, displayImageOptions, itemClickListener);
                    break;
                case 4:
                    View attLayout = inflater.inflate(R.layout.siq_item_msg_att, parent, false);
                    container.addView(attLayout);
                    viewHolder = new MessagesAttachmentViewHolder(msgBaseLayout, chatType == 1, itemClickListener);
                    break;
                case 7:
                    View audLayout = inflater.inflate(R.layout.siq_item_msg_audio, parent, false);
                    container.addView(audLayout);
                    viewHolder = new MessagesAudioViewHolder(msgBaseLayout, chatType == 1, itemClickListener);
                    break;
                case 10:
                    View linksLayout = inflater.inflate(R.layout.siq_item_msg_widget_links, parent, false);
                    container.addView(linksLayout);
                    viewHolder = new MessagesWidgetLinksViewHolder(msgBaseLayout, chatType == 1, itemClickListener);
                    break;
                case 8:
                case 39:
                    View imageLayout = inflater.inflate(R.layout.siq_item_msg_widget_image, parent, false);
                    container.addView(imageLayout);
                    viewHolder = new MessagesWidgetImageViewHolder(msgBaseLayout, chatType == 1, itemClickListener);
                    break;
                case 22:
                    View articlesLayout = inflater.inflate(R.layout.siq_item_msg_widget_articles, parent, false);
                    container.addView(articlesLayout);
                    viewHolder = new MessagesWidgetArticlesViewHolder(msgBaseLayout, chatType == 1, itemClickListener);
                    break;
                case 31:
                    // Uses the same layout as type 26 but a different holder class.
                    View inlineFormLayout = inflater.inflate(R.layout.siq_item_msg_requestlog, parent, false);
                    container.addView(inlineFormLayout);
                    viewHolder = new MessagesInlineFormViewHolder(msgBaseLayout, chatType == 1, itemClickListener);
                    break;
                case 24:
                    View locationLayout = inflater.inflate(R.layout.siq_item_msg_location, parent, false);
                    container.addView(locationLayout);
                    viewHolder = new MessagesLocationViewHolder(msgBaseLayout, chatType == 1);
                    break;
                case 23:
                    int typingIndicatorStyle = ResourceUtil.getTypingIndicatorStyle(container.getContext());
                    int typingLayout;
                    // 0 picks the first typing style. Every other value falls back to the second.
                    if (typingIndicatorStyle == 0) {
                        typingLayout = R.layout.siq_item_typing_style0;
                    } else {
                        typingLayout = R.layout.siq_item_typing_style1;
                    }
                    View typingView = inflater.inflate(typingLayout, parent, false);
                    container.addView(typingView);
                    viewHolder = new MessagesTypingViewHolder(msgBaseLayout, chatType == 1);
                    break;
                case 25:
                    View ratingLayout = inflater.inflate(R.layout.siq_item_msg_feedback, parent, false);
                    container.addView(ratingLayout);
                    viewHolder = new MessagesFeedbackViewHolder(msgBaseLayout, chatType == 1);
                    break;
                case 26:
                    View logLayout = inflater.inflate(R.layout.siq_item_msg_requestlog, parent, false);
                    container.addView(logLayout);
                    viewHolder = new MessagesRequestLogViewHolder(msgBaseLayout, chatType == 1, itemClickListener);
                    break;
                case 9:
                case 13:
                    View optionLayout = inflater.inflate(R.layout.siq_item_msg_widget_selection, parent, false);
                    container.addView(optionLayout);
                    // Types sharing a layout pass msgType so the holder can tell them apart. The
                    // same applies to the calendar, slider, timeslot and location cases.
                    viewHolder = new MessagesWidgetSelectionViewHolder(msgBaseLayout, chatType == 1, widgetListener, msgType, itemClickListener);
                    break;
                case 15:
                    View ratingstarLayout = inflater.inflate(R.layout.siq_item_msg_widget_star_rating, parent, false);
                    container.addView(ratingstarLayout);
                    viewHolder = new MessagesWidgetStarRatingViewHolder(msgBaseLayout, chatType == 1, widgetListener, itemClickListener);
                    break;
                case 12:
                    View ratinglikeLayout = inflater.inflate(R.layout.siq_item_msg_widget_like_rating, parent, false);
                    container.addView(ratinglikeLayout);
                    viewHolder = new MessagesWidgetLikeRatingViewHolder(msgBaseLayout, chatType == 1, widgetListener, itemClickListener);
                    break;
                case 11:
                    View ratinghappyLayout = inflater.inflate(R.layout.siq_item_msg_widget_happiness_rating, parent, false);
                    container.addView(ratinghappyLayout);
                    viewHolder = new MessagesWidgetHappinessRatingViewHolder(msgBaseLayout, chatType == 1, widgetListener, itemClickListener);
                    break;
                case 14:
                case 16:
                    View calendarLayout = inflater.inflate(R.layout.siq_item_msg_widget_calendar, parent, false);
                    container.addView(calendarLayout);
                    viewHolder = new MessagesWidgetCalendarViewHolder(msgBaseLayout, chatType == 1, widgetListener, msgType, itemClickListener);
                    break;
                case 20:
                case 21:
                    View sliderLayout = inflater.inflate(R.layout.siq_item_msg_widget_slider, parent, false);
                    container.addView(sliderLayout);
                    viewHolder = new MessagesWidgetSliderViewHolder(msgBaseLayout, chatType == 1, widgetListener, msgType, itemClickListener);
                    break;
                case 17:
                case 18:
                    View timeSlotLayout = inflater.inflate(R.layout.siq_item_msg_widget_timeslot, parent, false);
                    container.addView(timeSlotLayout);
                    viewHolder = new MessagesWidgetTimeslotViewHolder(msgBaseLayout, chatType == 1, widgetListener, msgType, itemClickListener);
                    break;
                case 19:
                    View msgWidgetLocationLayout = inflater.inflate(R.layout.siq_item_msg_widget_location, parent, false);
                    container.addView(msgWidgetLocationLayout);
                    viewHolder = new MessagesWidgetLocationViewHolder(msgBaseLayout, chatType == 1, widgetListener, msgType, itemClickListener);
                    break;
                case 27:
                    View inputName = inflater.inflate(R.layout.siq_item_msg_widget_input_name, parent, false);
                    container.addView(inputName);
                    // Input holders receive this adapter so they can reach inputWidgetData.
                    viewHolder = new MessagesWidgetInputNameViewHolder(msgBaseLayout, chatType == 1, widgetListener, this, itemClickListener);
                    break;
                case 28:
                    View inputEmail = inflater.inflate(R.layout.siq_item_msg_widget_input_email, parent, false);
                    container.addView(inputEmail);
                    viewHolder = new MessagesWidgetInputEmailViewHolder(msgBaseLayout, chatType == 1, widgetListener, this, itemClickListener);
                    break;
                case 30:
                    View inputUrl = inflater.inflate(R.layout.siq_item_msg_widget_input_url, parent, false);
                    container.addView(inputUrl);
                    viewHolder = new MessagesWidgetInputUrlViewHolder(msgBaseLayout, chatType == 1, widgetListener, this, itemClickListener);
                    break;
                case 29:
                    View inputPhone = inflater.inflate(R.layout.siq_item_msg_widget_input_phone, parent, false);
                    container.addView(inputPhone);
                    viewHolder = new MessagesWidgetInputPhoneViewHolder(msgBaseLayout, chatType == 1, widgetListener, this, itemClickListener);
                    break;
                case 33:
                    View inputMultipleProduct = inflater.inflate(R.layout.siq_item_msg_widget_multiple_product, parent, false);
                    container.addView(inputMultipleProduct);
                    viewHolder = new MessagesWidgetMutipleProductViewHolder(msgBaseLayout, chatType == 1, itemClickListener);
                    break;
                case 32:
                    View inputSingleProduct = inflater.inflate(R.layout.siq_item_msg_widget_single_product, parent, false);
                    container.addView(inputSingleProduct);
                    viewHolder = new MessagesWidgetSingleProductViewHolder(msgBaseLayout, chatType == 1, itemClickListener);
                    break;
                case 34:
                    View dropDownLayout = inflater.inflate(R.layout.siq_item_msg_widget_dropdown, parent, false);
                    container.addView(dropDownLayout);
                    viewHolder = new MessagesWidgetDropDownViewHolder(msgBaseLayout, chatType == 1, widgetListener, this, itemClickListener);
                    break;
                case 35:
                    View botPhrasesLayout = inflater.inflate(R.layout.siq_item_msg_widget_phrases, parent, false);
                    container.addView(botPhrasesLayout);
                    viewHolder = new MessagesWidgetPhrasesViewHolder(msgBaseLayout, chatType == 1, widgetListener, itemClickListener);
                    break;
                case 36:
                    View passwordLayout = inflater.inflate(R.layout.siq_item_msg_widget_input_password, parent, false);
                    container.addView(passwordLayout);
                    viewHolder = new MessagesWidgetInputPasswordViewHolder(msgBaseLayout, chatType == 1, widgetListener, this, itemClickListener);
                    break;
                case 37:
                    View resourceLayout = inflater.inflate(R.layout.siq_item_msg_resource_sharing, parent, false);
                    container.addView(resourceLayout);
                    viewHolder = new MessagesResourceSharingViewHolder(msgBaseLayout, chatType == 1, widgetListener, itemClickListener);
                    break;
                // Unknown types render as text. The binding chain has no branch for them, so only
                // the shared row setup is applied.
                default:
                    View textLayout = inflater.inflate(R.layout.siq_item_msg_text, parent, false);
                    container.addView(textLayout);
                    viewHolder = new MessagesTextViewHolder(msgBaseLayout, chatType == 1, itemClickListener);
                    break;
            }
            ((MessagesBaseViewHolder) viewHolder).setWidgetListener(widgetListener);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SalesIQMessage prevMsg = null, nextMsg = null;

        // With a reversed layout, position+1 is the message shown above, so prev and next swap
        // their cursor offsets.
        if (reverselayout) {
            if (position != getItemCount() - 1) {
                messagescursor.moveToPosition(position + 1);
                prevMsg = new SalesIQMessage(messagescursor);
            }
            if (position != 0) {
                messagescursor.moveToPosition(position - 1);
                nextMsg = new SalesIQMessage(messagescursor);
            }
        } else {
            if (position != 0) {
                messagescursor.moveToPosition(position - 1);
                prevMsg = new SalesIQMessage(messagescursor);
            }
            if (position != getItemCount() - 1) {
                messagescursor.moveToPosition(position + 1);
                nextMsg = new SalesIQMessage(messagescursor);
            }
        }
        // The neighbour reads moved the cursor, so it must return to this row before msg is built
        // and before isFirst() is checked below.
        messagescursor.moveToPosition(position);
        SalesIQMessage msg = new SalesIQMessage(messagescursor);
        if (holder instanceof MessagesInfoViewHolder) {
            ((MessagesInfoViewHolder) holder).render(msg);
        } else {
            MessagesBaseViewHolder msgBaseholder = (MessagesBaseViewHolder) holder;
            // The avatar is reset on every bind because holders are reused. Only left-side rows
            // can show it again.
            msgBaseholder.setAvatarVisibility(View.GONE);
            if (LiveChatUtil.canShowOperatorImageInChat() && msgBaseholder.isLeft()) {
                // The avatar shows at the start of a run: no previous message, a different sender,
                // a previous "$" sender, or an info row. Within a run, INVISIBLE keeps the indent
                // so bubbles stay aligned.
                if (prevMsg == null || !LiveChatUtil.getString(prevMsg.getSender()).equals(msg.getSender()) || prevMsg.getSender().startsWith("$") || prevMsg.getMtype() == 5) {
                    msgBaseholder.setAvatarVisibility(View.VISIBLE);
                } else {
                    if (prevMsg.getMetaInfo() != null) {
                        if (prevMsg.getMetaInfo().getOperationUser() == null) {
                            msgBaseholder.setAvatarVisibility(View.INVISIBLE);
                        } else {
                            msgBaseholder.setAvatarVisibility(View.VISIBLE);
                        }
                    } else {
                        msgBaseholder.setAvatarVisibility(View.INVISIBLE);
                    }
                }
            }

            msgBaseholder.setStatusContainerVisibility(View.GONE);
            // Typing rows never show time. An open tap always wins over grouping.
            if (holder instanceof MessagesTypingViewHolder) {
                msgBaseholder.setTimeContainerVisibility(View.GONE);
            } else if (currenttimeposition == position) {
                msgBaseholder.setTimeContainerVisibility(View.VISIBLE);
            } else {
                // Time is hidden when the next message is from the same sender, so only the last
                // message of a run shows it.
                if (nextMsg != null && LiveChatUtil.getString(nextMsg.getSender()).equals(msg.getSender()) && nextMsg.getMtype() != 5) {
                    msgBaseholder.setTimeContainerVisibility(View.GONE);
                } else {
                    // The final right-side row shows the status area in place of the time.
                    if (nextMsg == null && getItemViewType(position) / 100 == 2) {
                        msgBaseholder.setStatusContainerVisibility(View.VISIBLE);
                        msgBaseholder.setTimeContainerVisibility(View.GONE);
                    } else {
                        msgBaseholder.setTimeContainerVisibility(View.VISIBLE);
                    }
                }
            }
            // The name shows at the start of a run, or when the previous message carries an
            // operation user.
            if (prevMsg == null || !LiveChatUtil.getString(prevMsg.getSender()).equals(msg.getSender()) || prevMsg.getMtype() == 5) {
                msgBaseholder.setNameContainerVisibility(View.VISIBLE);
            } else {
                if (prevMsg.getMetaInfo() != null) {
                    if (prevMsg.getMetaInfo().getOperationUser() == null) {
                        msgBaseholder.setNameContainerVisibility(View.GONE);
                    } else {
                        msgBaseholder.setNameContainerVisibility(View.VISIBLE);
                    }
                } else {
                    msgBaseholder.setNameContainerVisibility(View.GONE);
                }
            }

            // A message with its own operation user always shows the name, overriding the grouping
            // above.
            if (msg.getMetaInfo() != null && msg.getMetaInfo().getOperationUser() != null) {
                msgBaseholder.setNameContainerVisibility(View.VISIBLE);
            }
            msgBaseholder.getMsgParentView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Reads the holder's current position at tap time, because the bound
                        // position can shift after inserts.
                        showTime(holder.getAdapterPosition());
                    }
                }
            });

            if (msgBaseholder.getStatusFailedIcon() != null) {
                msgBaseholder.getStatusFailedIcon().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the position captured at bind time.
                        itemClickListener.onMessageFailedIconClick(msg, position);
                    }
                });
            }
            // 16dp separates runs, and 4dp packs consecutive messages from the same sender.
            int bottomMargin = DeviceConfig.dpToPx(16);
            if (nextMsg != null && LiveChatUtil.getString(nextMsg.getSender()).equals(msg.getSender()) && nextMsg.getMtype() != 5) {
                bottomMargin = DeviceConfig.dpToPx(4);
            }
            // Product types 32 and 33 always use the tight 4dp margin, whatever the next message
            // is.
            if (msg.getMtype() == 32 || msg.getMtype() == 33)
                bottomMargin = DeviceConfig.dpToPx(4);

            msgBaseholder.setMarginBottom(bottomMargin);

            msgBaseholder.getMsgParentView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemClickListener.onMessageLongClick(msg);
                    return true;
                }
            });
            // Types 1 and 2 map to the default text holder, since onCreateViewHolder has no case
            // for them.
            if (msg.getMtype() == 1 || msg.getMtype() == 2) {
                MessagesTextViewHolder textHolder = (MessagesTextViewHolder) holder;
                // The bubble background is dropped for line-break text unless the sender starts
                // with "$".
                textHolder.setHideBackground(MarkDownUtil.isLineBreak(msg.getText()) && !msg.getSender().startsWith("$"));
                textHolder.render(chat, msg, messagescursor.isFirst());
            } else if (msg.getMtype() == 3 || msg.getMtype() == 38) {
                ((MessagesImageViewHolder) holder).render(chat, msg, messagescursor.isFirst());
            } else if (msg.getMtype() == 4) {
                ((MessagesAttachmentViewHolder) holder).render(chat, msg, messagescursor.isFirst());
            } else if (msg.getMtype() == 7) {
                ((MessagesAudioViewHolder) holder).render(chat, msg, messagescursor.isFirst());
            } else if (msg.getMtype() == 24) {
                ((MessagesLocationViewHolder) holder).render(chat, msg, messagescursor.isFirst());
            } else if (msg.getMtype() == 23) {
                ((MessagesTypingViewHolder) holder).render(chat, msg, messagescursor.isFirst());
            } else if (msg.getMtype() == 25) {
                ((MessagesFeedbackViewHolder) holder).render(chat, msg, messagescursor.isFirst());
            } else if (msg.getMtype() == 26) {
                ((MessagesRequestLogViewHolder) holder).render(chat, msg, messagescursor.isFirst());
            } else if (msg.getMtype() == 31) {
                ((MessagesInlineFormViewHolder) holder).render(chat, msg, messagescursor.isFirst());
            } else if (msg.getMtype() == 9 || msg.getMtype() == 13) {
                ((MessagesWidgetSelectionViewHolder) holder).render(chat, msg, messagescursor.isFirst());
            } else if (msg.getMtype() == 15) {
                ((MessagesWidgetStarRatingViewHolder) holder).render(chat, msg, messagescursor.isFirst());
            } else if (msg.getMtype() == 11) {
                ((MessagesWidgetHappinessRatingViewHolder) holder).render(chat, msg, messagescursor.isFirst());
            } else if (msg.getMtype() == 12) {
                ((MessagesWidgetLikeRatingViewHolder) holder).render(chat, msg, messagescursor.isFirst());
            } else if (msg.getMtype() == 19) {
                ((MessagesWidgetLocationViewHolder) holder).render(chat, msg, messagescursor.isFirst());
            } else if (msg.getMtype() == 10) {
                ((MessagesWidgetLinksViewHolder) holder).render(chat, msg, messagescursor.isFirst());
            } else if (msg.getMtype() == 8 || msg.getMtype() == 39) {
                ((MessagesWidgetImageViewHolder) holder).render(chat, msg, messagescursor.isFirst());
            } else if (msg.getMtype() == 22) {
                ((MessagesWidgetArticlesViewHolder) holder).render(chat, msg, messagescursor.isFirst());
            } else if (msg.getMtype() == 27) {
                ((MessagesWidgetInputNameViewHolder) holder).render(chat, msg, messagescursor.isFirst());
            } else if (msg.getMtype() == 28) {
                ((MessagesWidgetInputEmailViewHolder) holder).render(chat, msg, messagescursor.isFirst());
            } else if (msg.getMtype() == 30) {
                ((MessagesWidgetInputUrlViewHolder) holder).render(chat, msg, messagescursor.isFirst());
            } else if (msg.getMtype() == 29) {
                ((MessagesWidgetInputPhoneViewHolder) holder).render(chat, msg, messagescursor.isFirst());
            } else if (msg.getMtype() == 32) {
                ((MessagesWidgetSingleProductViewHolder) holder).render(chat, msg, messagescursor.isFirst());
            } else if (msg.getMtype() == 33) {
                ((MessagesWidgetMutipleProductViewHolder) holder).render(chat, msg, messagescursor.isFirst());
            } else if (msg.getMtype() == 34) {
                ((MessagesWidgetDropDownViewHolder) holder).render(chat, msg, messagescursor.isFirst(), true);
            } else if (msg.getMtype() == 35) {
                ((MessagesWidgetPhrasesViewHolder) holder).render(chat, msg, messagescursor.isFirst());
            } else if (msg.getMtype() == 36) {
                ((MessagesWidgetInputPasswordViewHolder) holder).render(chat, msg, messagescursor.isFirst());
            } else if (msg.getMtype() == 37) {
                ((MessagesResourceSharingViewHolder) holder).render(chat, msg, messagescursor.isFirst());
            } else if (msg.getMtype() == 17 || msg.getMtype() == 18) {
                ((MessagesWidgetTimeslotViewHolder) holder).render(chat, msg, messagescursor.isFirst());
            } else if (msg.getMtype() == 20 || msg.getMtype() == 21) {
                ((MessagesWidgetSliderViewHolder) holder).render(chat, msg, messagescursor.isFirst());
            } else if (msg.getMtype() == 14) {
                ((MessagesWidgetCalendarViewHolder) holder).render(chat, msg, messagescursor.isFirst());
            } else if (msg.getMtype() == 16) {
                ((MessagesWidgetCalendarViewHolder) holder).render(chat, msg, messagescursor.isFirst());
            }
        }
    }

    /**
     * Input text watchers run only while the row is attached, so off-screen or recycled holders do
     * not feed input.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof MessagesWidgetInputNameViewHolder) {
            ((MessagesWidgetInputNameViewHolder) holder).enableTextWatcher();
        } else if (holder instanceof MessagesWidgetInputEmailViewHolder) {
            ((MessagesWidgetInputEmailViewHolder) holder).enableTextWatcher();
        } else if (holder instanceof MessagesWidgetInputUrlViewHolder) {
            ((MessagesWidgetInputUrlViewHolder) holder).enableTextWatcher();
        } else if (holder instanceof MessagesWidgetInputPhoneViewHolder) {
            ((MessagesWidgetInputPhoneViewHolder) holder).enableTextWatcher();
        } else  if (holder instanceof MessagesWidgetInputPasswordViewHolder) {
            ((MessagesWidgetInputPasswordViewHolder) holder).enableTextWatcher();
        }
    }

    /**
     * Mirrors onViewAttachedToWindow. Each enable must have a matching disable.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof MessagesWidgetInputNameViewHolder) {
            ((MessagesWidgetInputNameViewHolder) holder).disableTextWatcher();
        } else if (holder instanceof MessagesWidgetInputEmailViewHolder) {
            ((MessagesWidgetInputEmailViewHolder) holder).disableTextWatcher();
        } else if (holder instanceof MessagesWidgetInputUrlViewHolder) {
            ((MessagesWidgetInputUrlViewHolder) holder).disableTextWatcher();
        } else if (holder instanceof MessagesWidgetInputPhoneViewHolder) {
            ((MessagesWidgetInputPhoneViewHolder) holder).disableTextWatcher();
        } else  if (holder instanceof MessagesWidgetInputPasswordViewHolder) {
            ((MessagesWidgetInputPasswordViewHolder) holder).disableTextWatcher();
        }
    }

    /**
     * Stops the typing animation and releases widget image state before the holder is reused for
     * another row.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof MessagesTypingViewHolder) {
            ((MessagesTypingViewHolder) holder).clearAnimation();
        } else if (holder instanceof MessagesWidgetImageViewHolder) {
            ((MessagesWidgetImageViewHolder) holder).recycle();
        }
    }

    public void setInputWidgetData(Hashtable<String, String> inputWidgetData) {
        this.inputWidgetData = inputWidgetData;
    }
}
