/*
 * Renders a bot message whose display card holds several products: the message text, then a
 * horizontal list of cards, each with an image, title, subtitle and a vertical list of action
 * buttons. render keeps the largest per-card count of shown actions, and each ActionsAdapter
 * reports that count as its size, so shorter lists get blank rows on top and buttons line up
 * across cards. Client action progress lives in the shared SIQChatActionRegistry list: a tap adds
 * a pending entry, listener callbacks or a LoaderTimer replace it with a success, failure or
 * timeout entry, and a refresh lets the next bind show it.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.commons.LoaderTimer;
import com.zoho.commons.SIQChatActionRegistry;
import com.zoho.livechat.android.CustomAction;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.SalesIQCustomAction;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.config.LDChatConfig;
import com.zoho.livechat.android.listeners.LoaderTimerListener;
import com.zoho.livechat.android.listeners.SalesIQCustomActionListener;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.models.SalesIQMessageMeta;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.MarkDownUtil;
import com.zoho.livechat.android.utils.ResourceUtil;
import com.zoho.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Hashtable;

public class MessagesWidgetMutipleProductViewHolder extends MessagesBaseViewHolder {
    /**
     * The largest number of visible actions on any element of the card. render resets this value
     * for each message, so it does not carry over when the view holder is reused.
     */
    private int maxActionSize = 0;
    private LinearLayout multipleProductParent;
    private LinearLayout multipleProductLayout;
    private LinearLayout cardTextParent;
    private TextView messageTextView;
    private LinearLayout imagesListParent;
    private LinearLayoutManager elementsLayoutManager;
    private RecyclerView elementsList;
    private MessagesItemClickListener itemClickListener;
    /**
     * Shared by every element bind that has actions; each such bind replaces it with a fresh
     * vertical manager for that card's action list.
     */
    private LinearLayoutManager actionsLayoutManager;
    /**
     * Replaced on every render; the action callbacks, the click handler and onFinish refresh
     * whichever adapter is stored here at the moment they run.
     */
    private MultipleProductElementsAdapter elementsAdapter;
    /**
     * Holds the ActionsAdapter created by the most recent element bind that had actions; the
     * listener callbacks and handleCallback refresh this one.
     */
    private ActionsAdapter actionsAdapter;

    /**
     * Looks up the card views once and sets their layout parameters and backgrounds in code, so
     * the text block and card widths follow getMessageContainerWidth.
     */
    public MessagesWidgetMutipleProductViewHolder(View itemView, boolean self, MessagesItemClickListener clickListener) {
        super(itemView, self);
        itemClickListener = clickListener;
        multipleProductParent = itemView.findViewById(R.id.siq_chat_card_type_multiple_product_parent);
        RelativeLayout.LayoutParams multipleProductParentParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        multipleProductParent.setLayoutParams(multipleProductParentParams);
        // The background comes from ResourceUtil.getBackgroundShape with the theme's operator
        // message color and a 12 dp value; the text block and each product card get the same
        // shape.
        multipleProductParent.setBackground(ResourceUtil.getBackgroundShape(GradientDrawable.RECTANGLE, ResourceUtil.getColorAttribute(multipleProductParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), DeviceConfig.dpToPx(12), 0, 0));

        multipleProductLayout = itemView.findViewById(R.id.siq_chat_card_type_multiple_product_layout);
        FrameLayout.LayoutParams multipleProductLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        multipleProductLayout.setLayoutParams(multipleProductLayoutParams);

        cardTextParent = itemView.findViewById(R.id.siq_chat_card_text_parent);
        // The text block is as wide as the message container, while each product card is 30 dp
        // wider, as set in MultipleProductElementsViewHolder.
        LinearLayout.LayoutParams cardTextParentParams = new LinearLayout.LayoutParams(
                getMessageContainerWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        cardTextParent.setLayoutParams(cardTextParentParams);
        cardTextParent.setBackground(ResourceUtil.getBackgroundShape(GradientDrawable.RECTANGLE, ResourceUtil.getColorAttribute(cardTextParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), DeviceConfig.dpToPx(12), 0, 0));

        messageTextView = itemView.findViewById(R.id.siq_chat_card_text);
        messageTextView.setTypeface(DeviceConfig.getRegularFont());

        imagesListParent = itemView.findViewById(R.id.siq_chat_card_images_recyclerview_parent);
        LinearLayout.LayoutParams imagesListParentParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 4 dp above and 16 dp below separate the row of cards from the message text and from what
        // follows it.
        imagesListParentParams.setMargins(0, DeviceConfig.dpToPx(4), 0, DeviceConfig.dpToPx(16));
        imagesListParent.setLayoutParams(imagesListParentParams);

        elementsList = itemView.findViewById(R.id.siq_chat_card_images_list);
        // Horizontal and not reversed, so the cards scroll sideways in the order the elements are
        // listed.
        elementsLayoutManager = new LinearLayoutManager(elementsList.getContext(), RecyclerView.HORIZONTAL, false);
        elementsList.setLayoutManager(elementsLayoutManager);
    }

    /**
     * Applies markdown to the text with link, quote and bullet colors read from the current theme,
     * then passes the result through MarkDownUtil.matchAndReplaceLine with a run of ten
     * underscores before it is shown.
     */
    private SpannableStringBuilder formatText(Context context, String str) {
        int linkColor = ResourceUtil.getColorAttribute(context, R.attr.siq_chat_message_linkcolor);
        int quoteColor = ResourceUtil.getColorAttribute(context, R.attr.siq_chat_message_quotecolor);
        int bulletColor = ResourceUtil.getColorAttribute(context, R.attr.siq_chat_message_bulletcolor);

        SpannableStringBuilder spannableStringBuilder = MarkDownUtil.applyMarkDown(context, new SpannableStringBuilder(str), linkColor, quoteColor, bulletColor, false);

        String searchChars = "__________";
        spannableStringBuilder = MarkDownUtil.matchAndReplaceLine(spannableStringBuilder, searchChars);
        return spannableStringBuilder;
    }

    @Override
    public void render(SalesIQChat chat, SalesIQMessage item, boolean isLastMessage) {
        super.render(chat, item, isLastMessage);
        maxActionSize = 0;
        // HTML entities are unescaped before markdown is applied, so the formatter works on the
        // literal characters.
        messageTextView.setText(formatText(itemView.getContext(), LiveChatUtil.unescapeHtml(item.getText())));
        SalesIQMessageMeta meta = item.getMetaInfo();
        // Without meta info or a display card only the message text is set.
        if (meta != null && meta.getDisplayCard() != null) {
            ArrayList arrList = meta.getDisplayCard().getElements();
            if (arrList != null && arrList.size() > 0) {
                // First pass: for each element, counts the actions that will be shown, meaning
                // every non-client action plus client actions whose clientaction_name is in the
                // registered action name list. Example: url, client_action a (registered) and
                // client_action b (not registered) count as 2.
                for (int i = 0; i < arrList.size(); i++) {
                    Hashtable element = (Hashtable) arrList.get(i);
                    ArrayList actions = (ArrayList) element.get("actions");
                    if (actions != null) {
                        int count = 0;
                        for (int j = 0; j < actions.size(); j++) {
                            Hashtable action = (Hashtable) actions.get(j);
                            String actionType = LiveChatUtil.getString(action.get("type"));
                            if ("client_action".equalsIgnoreCase(actionType)) {
                                String key = LiveChatUtil.getString(action.get("clientaction_name"));
                                if(ZohoLiveChat.ChatActions.getActionNameList().contains(key)) {
                                    count++;
                                }
                            } else {
                                count++;
                            }

                        }
                        // An element without an actions key adds nothing; the field ends as the
                        // largest count over all elements, or 0 when none has actions.
                        if (maxActionSize < count) {
                            maxActionSize = count;
                        }
                    }
                }

                for (int k = 0; k < arrList.size(); k++) {
                    ArrayList arr = meta.getDisplayCard().getElements();
                    // The adapter gets the whole element list plus the message, whose id the
                    // action rows use as the key into the action registry.
                    elementsAdapter = new MultipleProductElementsAdapter(arr, item);
                    elementsList.setAdapter(elementsAdapter);
                    elementsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Binds one product card per element Hashtable of the display card, reading the keys image,
     * title, subtitle, actions and id.
     */
    public class MultipleProductElementsAdapter extends RecyclerView.Adapter<MultipleProductElementsAdapter.MultipleProductElementsViewHolder> {

        private final SalesIQMessage message;
        private ArrayList elements;

        public MultipleProductElementsAdapter(ArrayList elements, SalesIQMessage message) {
            this.elements = elements;
            this.message = message;
        }

        @Override
        public MultipleProductElementsAdapter.MultipleProductElementsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MultipleProductElementsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_item_innerview_mutiple_product, parent, false));
        }

        @Override
        public void onBindViewHolder(MultipleProductElementsViewHolder holder, int position) {
            // Only the card at adapter position 0 shows the padding layer; every other card hides
            // it, which matters because holders are recycled.
            int j = holder.getAdapterPosition();
            if (j == 0) {
                holder.paddingLayer.setVisibility(View.VISIBLE);
            } else {
                holder.paddingLayer.setVisibility(View.GONE);
            }
            Hashtable element = (Hashtable) elements.get(position);
            String imageURL = (String) element.get("image");
            // Without an image key nothing is loaded into the image view for this bind.
            if (imageURL != null) {
                ImageLoader.getInstance().displayImage(imageURL, holder.imageView);
            }
            String title = LiveChatUtil.getString(element.get("title"));
            holder.titleTextView.setText(title);
            String subTitle = LiveChatUtil.getString(element.get("subtitle"));
            holder.subTitleTextView.setText(subTitle);

            ArrayList actions = (ArrayList) element.get("actions");
            // Clears the adapter a recycled holder may still carry, so a card without actions
            // shows no rows from an earlier card.
            holder.actionsList.setAdapter(null);
            if (actions != null) {
                // Drops client actions whose name is not registered, using the same rule render
                // used to count, and steps i back after each removal so the item that slid into
                // index i is still checked. The removal is made on the element's own list, so the
                // filtered list stays in the message data.
                for (int i = 0; i < actions.size(); i++) {
                    Hashtable action = (Hashtable) actions.get(i);
                    if(action != null) {
                        String actionType = LiveChatUtil.getString(action.get("type"));
                        if ("client_action".equalsIgnoreCase(actionType)) {
                            String key = LiveChatUtil.getString(action.get("clientaction_name"));
                            if(!ZohoLiveChat.ChatActions.getActionNameList().contains(key)) {
                                actions.remove(action);
                                i--;
                            }
                        }
                    }
                }
                // Only a non-empty list gets a layout manager and an ActionsAdapter; the element
                // id passed here becomes part of every registry match for these buttons.
                if(actions != null && actions.size() > 0) {
                    actionsLayoutManager = new LinearLayoutManager(holder.actionsList.getContext());
                    holder.actionsList.setLayoutManager(actionsLayoutManager);
                    actionsAdapter = new ActionsAdapter(LiveChatUtil.getString(element.get("id")), actions, message);
                    holder.actionsList.setAdapter(actionsAdapter);
                }
            }
            // The position is read when the image is tapped rather than at bind time, so it
            // reflects the card's current place in the list.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onCarouselBotCardImageClick(message, holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            if (elements == null) {
                return 0;
            }
            return elements.size();
        }

        public class MultipleProductElementsViewHolder extends RecyclerView.ViewHolder {

            private ImageView imageView;
            private TextView titleTextView;
            private TextView subTitleTextView;
            private RecyclerView actionsList;
            private LinearLayout parentView;
            private LinearLayout paddingLayer;

            public MultipleProductElementsViewHolder(View itemView) {
                super(itemView);

                parentView = itemView.findViewById(R.id.siq_chat_card_images_parent);
                // Each card is the message container width plus 30 dp, and the 8 dp right margin
                // spaces it from the next card.
                int parentWidth = getMessageContainerWidth() + DeviceConfig.dpToPx(30);
                LinearLayout.LayoutParams parentViewParams = new LinearLayout.LayoutParams(
                        parentWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                parentViewParams.setMargins(0, 0, DeviceConfig.dpToPx(8), 0);
                parentView.setLayoutParams(parentViewParams);
                parentView.setBackground(ResourceUtil.getBackgroundShape(GradientDrawable.RECTANGLE, ResourceUtil.getColorAttribute(parentView.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), DeviceConfig.dpToPx(12), 0, 0));

                paddingLayer = itemView.findViewById(R.id.paddingLayer);

                imageView = itemView.findViewById(R.id.siq_chat_card_image);

                titleTextView = itemView.findViewById(R.id.siq_chat_card_title_text);
                titleTextView.setTypeface(DeviceConfig.getMediumFont());

                subTitleTextView = itemView.findViewById(R.id.siq_chat_card_subtitle_text);
                subTitleTextView.setTypeface(DeviceConfig.getRegularFont());

                actionsList = itemView.findViewById(R.id.siq_chat_card_actions_list);
                // Tints the action list's existing background with the card button color; SRC_ATOP
                // keeps the drawable's shape and paints the color over it.
                actionsList.getBackground().setColorFilter(ResourceUtil.getColorAttribute(actionsList.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    /**
     * Shows one element's actions as rows padded to maxActionSize and listens to the LoaderTimers
     * it starts, so onFinish can turn an expired request into a timeout entry.
     */
    public class ActionsAdapter extends RecyclerView.Adapter<ActionsAdapter.ActionsViewHolder> implements LoaderTimerListener {
        private ArrayList actions;
        private String elementID;

        /**
         * The timer taken from, or started for, the last matched registry entry; the entry stores
         * the same timer so a later bind can find and cancel it.
         */
        private LoaderTimer loaderTimer;

        private SalesIQMessage message;

        public ActionsAdapter(String elementID, ArrayList actions, SalesIQMessage message) {
            this.elementID = elementID;
            this.actions = actions;
            this.message = message;
        }

        @Override
        public ActionsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ActionsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_widget_actions_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ActionsViewHolder holder, int position) {

            try {
                // Rows before maxActionSize - actions.size() are blank fillers. Example:
                // maxActionSize 3 and two actions give an offset of 1, so position 0 is a filler
                // and positions 1 and 2 show actions 0 and 1.
                if(holder.getAdapterPosition() >= maxActionSize - actions.size()) {
                    int j = position - (maxActionSize - actions.size());
                    Hashtable action = (Hashtable) actions.get(j);
                    String label = (String) action.get("label");
                    String name = (String) action.get("name");
                    String type = (String) action.get("type");
                    SalesIQMessage message = this.message;
                    String elementID = this.elementID;
                    holder.labelView.setText(label);
                    holder.labelView.setVisibility(View.VISIBLE);
                    // Label color, label visibility and the progress bar are reset on every bind,
                    // because a recycled row may have shown a status color or a spinner.
                    holder.labelView.setTextColor(ResourceUtil.getColorAttribute(holder.labelView.getContext(), R.attr.colorAccent));
                    holder.progressBar.setVisibility(View.GONE);
                    if (type.equalsIgnoreCase("url")) {
                        // The link is captured at bind time; a tap only opens it through
                        // LiveChatUtil.openUrl.
                        String link = (String) action.get("link");
                        holder.parentView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LiveChatUtil.openUrl(link);
                            }
                        });
                    } else if (type.equalsIgnoreCase("client_action")) {
                        // Records whether this bind started a timer, so the status reset below can
                        // carry that timer on the entry it builds.
                        boolean isTimerStarted = false;
                        String clientActionName = (String) action.get("clientaction_name");
                        // Looks for this button's registry entry: each entry is a one-key
                        // Hashtable keyed by message id, and a match needs element id, client
                        // action name, label and name all equal.
                        ArrayList arrList = SIQChatActionRegistry.getActionsList();
                        if (arrList != null && arrList.size() > 0) {
                            for (int i = 0; i < arrList.size(); i++) {
                                Hashtable hashValue = (Hashtable) arrList.get(i);
                                if (hashValue != null) {
                                    CustomAction customAction = (CustomAction) hashValue.get(message.getMsgid());
                                    if (customAction != null) {
                                        if (customAction.elementID.equals(elementID) && customAction.clientActionName.equals(clientActionName) && customAction.label.equals(label) && customAction.name.equals(name)) {
                                            // Taking the stored timer lets a rebind cancel it
                                            // before starting a new one, so repeated binds of the
                                            // same button keep a single countdown.
                                            loaderTimer = customAction.loaderTimer;
                                            if (customAction.timerStartTime != 0) {
                                                // Example with the default 30 s timeout: an entry
                                                // started 12 s ago gives 18, so a fresh 18 s
                                                // countdown replaces the old one.
                                                int remainingTime = getRemainingTime(customAction.timerStartTime);
                                                // Only a result of exactly 0 starts no timer. A
                                                // negative result starts one that finishes at once,
                                                // so an expired request is marked timed out.
                                                if (remainingTime != 0) {
                                                    isTimerStarted = true;
                                                    if (loaderTimer != null) {
                                                        loaderTimer.cancel();
                                                    }
                                                    // Counts down remainingTime seconds with a tick
                                                    // every 1000 ms and hands the entry to the timer,
                                                    // which passes it back to onFinish.
                                                    loaderTimer = new LoaderTimer(remainingTime * 1000, 1000, customAction);
                                                    loaderTimer.addListener(this);
                                                    loaderTimer.start();
                                                    customAction.loaderTimer = loaderTimer;
                                                }
                                            }

                                            // A state means the request has ended: the label shows
                                            // the entry's message, with Timeout replaced by the
                                            // localized timed-out string, in green for success and
                                            // red for failure or timeout; with no message the
                                            // action label stays in the accent color.
                                            if (customAction.state != null) {
                                                holder.labelView.setVisibility(View.VISIBLE);
                                                if (customAction.message != null) {
                                                    if (customAction.message.equalsIgnoreCase("Timeout")) {
                                                        holder.labelView.setText(holder.labelView.getContext().getResources().getString(R.string.livechat_message_timedout));
                                                    } else {
                                                        holder.labelView.setText(customAction.message);
                                                    }

                                                    if (customAction.state.equalsIgnoreCase("success")) {
                                                        holder.labelView.setTextColor(Color.GREEN);
                                                    } else if (customAction.state.equalsIgnoreCase("failure")) {
                                                        holder.labelView.setTextColor(Color.RED);
                                                    } else if (customAction.state.equalsIgnoreCase("timeout")) {
                                                        holder.labelView.setTextColor(Color.RED);
                                                    }
                                                }
                                                // With true, handleTriggeredActionList removes the
                                                // matched entry without storing the one built here,
                                                // so the result shows for this bind and a later bind
                                                // shows the plain label and accepts a new tap.
                                                CustomAction customAction2 = null;
                                                customAction2 = new CustomAction(message.getMsgid(), elementID, name, label, clientActionName, false, null, null, 0, isTimerStarted ? loaderTimer : null);
                                                Hashtable newHashtable = new Hashtable();
                                                newHashtable.put(message.getMsgid(), customAction2);
                                                handleTriggeredActionList(newHashtable, message, elementID, name, label, clientActionName, true);
                                                break;
                                            }
                                            // A matched entry with no state is still pending: the
                                            // spinner replaces the label until a callback or the
                                            // timer gives it a state.
                                            holder.progressBar.setVisibility(View.VISIBLE);
                                            holder.labelView.setVisibility(View.GONE);
                                            break;
                                        }
                                    }
                                    // Runs for every non-null registry entry that does not match
                                    // this button; a match leaves the loop through break before
                                    // reaching it.
                                    holder.progressBar.setVisibility(View.GONE);
                                }
                            }
                        }

                        SalesIQMessage salesIQMessage = message;
                        String tempElementId = elementID;
                        String tempClientActionName = clientActionName;
                        String tempLabel = label;
                        String tempName = name;
                        // A tap triggers the action only when no registry entry matches this
                        // button, so a pending request or an unseen result blocks repeat taps
                        // until that entry is removed.
                        holder.parentView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                boolean isTriggered = true;
                                ArrayList arrList = SIQChatActionRegistry.getActionsList();
                                if (arrList != null && arrList.size() > 0) {
                                    for (int i = 0; i < arrList.size(); i++) {
                                        Hashtable hashValue = (Hashtable) arrList.get(i);
                                        if (hashValue != null) {
                                            CustomAction customAction = (CustomAction) hashValue.get(salesIQMessage.getMsgid());
                                            if (customAction != null) {
                                                if (customAction.elementID.equals(tempElementId) && customAction.clientActionName.equals(tempClientActionName) && customAction.label.equals(tempLabel) && customAction.name.equals(tempName)) {
                                                    isTriggered = false;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }

                                // With no listener registered a tap does nothing and no entry is
                                // added.
                                if (isTriggered && ZohoLiveChat.ChatActions.getListener() != null) {

                                    CustomAction customAction = null;
                                    // The new entry has its loader flag set and the current server
                                    // time as start, which later binds turn into a countdown
                                    // through getRemainingTime.
                                    customAction = new CustomAction(message.getMsgid(), tempElementId, tempName, tempLabel, tempClientActionName, true, null, null, LDChatConfig.getServerTime(), null);
                                    // Creates the list when the registry has none, then writes it
                                    // back so other binds find the pending entry.
                                    if (arrList == null) {
                                        arrList = new ArrayList();
                                    }
                                    Hashtable newHashtable = new Hashtable();
                                    newHashtable.put(message.getMsgid(), customAction);
                                    arrList.add(newHashtable);
                                    SIQChatActionRegistry.setActionsList(arrList);

                                    // The listener gets only element id, name, label and client
                                    // action name; the same object comes back to handleCallback so
                                    // it can find the pending entry.
                                    SalesIQCustomAction salesIQCustomAction = new SalesIQCustomAction(tempElementId, tempName, tempLabel, tempClientActionName);
                                    try {
                                        ZohoLiveChat.ChatActions.getListener().handleCustomAction(salesIQCustomAction, new SalesIQCustomActionListener() {
                                            @Override
                                            public void onSuccess(String message) {
                                                handleCallback(salesIQMessage, salesIQCustomAction, "success", message);
                                                actionsAdapter.notifyDataSetChanged();
                                                elementsAdapter.notifyDataSetChanged();
                                            }

                                            @Override
                                            public void onFailure(String message) {
                                                handleCallback(salesIQMessage, salesIQCustomAction, "failure", message);
                                                actionsAdapter.notifyDataSetChanged();
                                                elementsAdapter.notifyDataSetChanged();
                                            }

                                            @Override
                                            public void onSuccess() {
                                                handleCallback(salesIQMessage, salesIQCustomAction, "success", null);
                                                actionsAdapter.notifyDataSetChanged();
                                                elementsAdapter.notifyDataSetChanged();
                                            }

                                            @Override
                                            public void onFailure() {
                                                handleCallback(salesIQMessage, salesIQCustomAction, "failure", null);
                                                actionsAdapter.notifyDataSetChanged();
                                                elementsAdapter.notifyDataSetChanged();
                                            }
                                        });
                                        // Refreshes the cards so the rebind finds the pending
                                        // entry and shows the spinner in place of the label.
                                        elementsAdapter.notifyDataSetChanged();
                                    }
                                    catch (Exception e)
                                    {
                                        // An exception from the listener is only logged, and the
                                        // pending entry added above stays in the registry.
                                        LiveChatUtil.log(e);
                                    }
                                }

                            }
                        });
                    }
                    // The last row, counting filler rows, hides its divider; every other shown row
                    // keeps one.
                    if (position == getItemCount() - 1) {
                        holder.divider.setVisibility(View.GONE);
                    } else {
                        holder.divider.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Filler rows have no divider and take the operator message color, so they
                    // blend into the card above the real buttons.
                    holder.divider.setVisibility(View.GONE);
                    holder.parentView.setBackgroundColor(ResourceUtil.getColorAttribute(holder.parentView.getContext(), R.attr.siq_chat_message_backgroundcolor_operator));
                }
            }
            catch (Exception e)
            {
                // Any exception while binding is logged, and the row keeps whatever content it had
                // before this bind.
                LiveChatUtil.log(e);
            }
        }

        /**
         * Posts to the main looper so the registry change and refresh run on the UI thread
         * whichever thread the listener calls back on. The new entry carries the status and
         * message with no start time or timer, and with false handleTriggeredActionList swaps it
         * in for the pending one.
         */
        private void handleCallback(SalesIQMessage salesIQMessage, SalesIQCustomAction salesIQCustomAction, String status, String message) {
            new Handler(Looper.getMainLooper()).post(() -> {
                CustomAction customAction2 = null;
                customAction2 = new CustomAction(salesIQMessage.getMsgid(), salesIQCustomAction.elementID, salesIQCustomAction.name, salesIQCustomAction.label, salesIQCustomAction.clientActionName, false, status, message, 0, null);
                Hashtable newHashtable = new Hashtable();
                newHashtable.put(salesIQMessage.getMsgid(), customAction2);
                handleTriggeredActionList(newHashtable, salesIQMessage, salesIQCustomAction.elementID, salesIQCustomAction.name, salesIQCustomAction.label, salesIQCustomAction.clientActionName, false);
                actionsAdapter.notifyDataSetChanged();
            });
        }

        /**
         * Finds the first registry entry matching the message id, element id, client action name,
         * label and name and removes it; with isStartTimer false newHashtable is appended in its
         * place, with true nothing is added. The list is written back only when a match is found.
         */
        private void handleTriggeredActionList(Hashtable newHashtable, SalesIQMessage salesIQMessage, String elementId, String name, String label, String clientActionName, boolean isStartTimer) {
            ArrayList arrList = SIQChatActionRegistry.getActionsList();
            // Stops at the first match, so removing at index i never shifts an entry the loop
            // still has to visit.
            for (int i = 0; i < arrList.size(); i++) {
                Hashtable hashValue = (Hashtable) arrList.get(i);
                if (hashValue != null) {
                    CustomAction customAction1 = (CustomAction) hashValue.get(salesIQMessage.getMsgid());
                    if (customAction1 != null) {
                        if (customAction1.elementID.equals(elementId) && customAction1.clientActionName.equals(clientActionName) && customAction1.label.equals(label) && customAction1.name.equals(name)) {
                            arrList.remove(i);
                            if (!isStartTimer) {
                                arrList.add(newHashtable);
                            }
                            SIQChatActionRegistry.setActionsList(arrList);
                            break;
                        }
                    }
                }
            }
        }

        /**
         * Returns seconds left before a request started at triggeredTime times out: the timeout
         * preference in seconds minus whole seconds elapsed by server time. Example: 30000 ms and
         * a start 45 s ago give -15; a start time of 0 or less gives 0.
         */
        public int getRemainingTime(long triggeredTime) {
            int remainingTime = 0;
            // The cast applies to the stored long before the division, so the default 30000
            // becomes 30 seconds.
            int timeoutduration = (int) DeviceConfig.getPreferences().getLong("timeout", 30000) / 1000;
            long startTime = triggeredTime;

            if (startTime > 0) {
                remainingTime = timeoutduration - (int) ((LDChatConfig.getServerTime() - startTime) / 1000);
            }
            return remainingTime;

        }

        /**
         * Ticks need no work; only the finish changes the entry.
         */
        @Override
        public void onTick(int tick) {

        }

        /**
         * Turns the expired entry into a timeout result with loader off and start time 0, so the
         * next bind shows the red timed-out text instead of restarting a countdown.
         */
        @Override
        public void onFinish(CustomAction customAction) {
            customAction.loader = false;
            customAction.state = "timeout";
            customAction.message = "Timeout";
            customAction.timerStartTime = 0;
            Hashtable hashValue = new Hashtable();
            // Keyed by the action's id, the same key clearTimer uses to look up the entry being
            // replaced.
            hashValue.put((customAction.id), customAction);
            clearTimer(hashValue, customAction);
            elementsAdapter.notifyDataSetChanged();
        }

        /**
         * Replaces the first registry entry matching the action's id, element id, client action
         * name, label and name with currentHashtable; if none matches, or the registry is null,
         * nothing is written.
         */
        private void clearTimer(Hashtable currentHashtable, CustomAction customAction) {
            ArrayList arr = SIQChatActionRegistry.getActionsList();
            if (arr != null) {
                for (int i = 0; i < arr.size(); i++) {
                    Hashtable hashValue = (Hashtable) arr.get(i);
                    if (hashValue != null) {
                        CustomAction customAction1 = (CustomAction) hashValue.get(customAction.id);
                        if (customAction1 != null) {
                            if (customAction1.elementID.equals(customAction.elementID) && customAction1.clientActionName.equals(customAction.clientActionName) && customAction1.label.equals(customAction.label) && customAction1.name.equals(customAction.name)) {
                                arr.remove(i);
                                arr.add(currentHashtable);
                                SIQChatActionRegistry.setActionsList(arr);
                                return;
                            }
                        }
                    }
                }
            }
        }

        /**
         * Uses the shared maximum rather than this list's size, so every card has the same number
         * of rows; a null list gives no rows.
         */
        @Override
        public int getItemCount() {
            if (actions == null) {
                return 0;
            }
            return maxActionSize;
        }

        public class ActionsViewHolder extends RecyclerView.ViewHolder {

            private TextView labelView;
            private View divider;
            private LinearLayout parentView;
            private ProgressBar progressBar;

            /**
             * Each row holds a label, a divider and a progress bar that is shown in place of the
             * label while a client action is pending.
             */
            public ActionsViewHolder(View itemView) {
                super(itemView);
                parentView = itemView.findViewById(R.id.siq_chat_card_actions_parent);
                labelView = itemView.findViewById(R.id.siq_chat_card_action_label);
                labelView.setTypeface(DeviceConfig.getMediumFont());
                divider = itemView.findViewById(R.id.siq_chat_card_actions_divider);
                progressBar = itemView.findViewById(R.id.siq_chat_card_action_progressbar);
            }
        }
    }
}
