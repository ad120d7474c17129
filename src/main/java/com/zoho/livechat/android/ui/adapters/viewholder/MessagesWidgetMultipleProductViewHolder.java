/*
 * Renders a chat message whose display card holds several product elements as a horizontally
 * scrolling row of cards, each with a vertical list of action buttons. render counts the visible
 * actions of every element, keeps the largest count in maxActionSize and hands the elements to a
 * new MultipleProductElementsAdapter. That adapter binds image, title and subtitle per card and
 * builds an ActionsAdapter per card, which pads every card to maxActionSize rows so the buttons of
 * all cards line up. Client-action state (loading, result, timeout) lives in the shared registry
 * list of one-entry Hashtables keyed by message id. Binding reads that list, clicks append to it,
 * and callbacks and timers replace or remove entries, after which the most recently created
 * adapters held in the holder fields are refreshed.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.zoho.livechat.android.image.MobilistenImageUtil;
import com.zoho.livechat.android.listeners.LoaderTimerListener;
import com.zoho.livechat.android.listeners.SalesIQCustomActionListener;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.utils.ChatLinkMovementMethod;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;
import com.zoho.salesiqembed.ktx.NumberExtensionsKt;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class MessagesWidgetMultipleProductViewHolder extends MessagesBaseViewHolder {

    private MultipleProductElementsAdapter elementsAdapter;
    private ActionsAdapter actionsAdapter;
    /**
     * Largest number of visible actions over all elements of the current message, shared by every
     * ActionsAdapter of this holder as its row count; for elements with 2, 3 and 1 visible actions
     * it is 3.
     */
    private int maxActionSize = 0;

    private LinearLayoutManager elementsLayoutManager;
    /**
     * Overwritten on every card bind, so it only refers to the layout manager of the last bound
     * card.
     */
    private LinearLayoutManager actionsLayoutManager;

    private MessagesItemClickListener itemClickListener;
    private ConstraintLayout multipleProductParent;
    private ConstraintLayout multipleProductFlexParent;

    /**
     * Both card containers get the same rounded 12dp background in the operator bubble colour; the
     * horizontal layout manager is attached once here, so later renders only swap the adapter.
     */
    public MessagesWidgetMultipleProductViewHolder(View parent, ConstraintLayout innerView, MessagesItemClickListener itemClickListener) {
        super(parent);
        setInnerViewGroup(innerView);
        this.itemClickListener = itemClickListener;

        multipleProductParent = parent.findViewById(R.id.siq_chat_card_type_multiple_product_parent);
        multipleProductParent.setBackground(ResourceUtil.getBackgroundShape(Color.TRANSPARENT, ResourceUtil.getColorAttribute(multipleProductParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), get_12DpInPixels(), 0, 0));

        elementsLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        getMultipleProductViewHolderElementsList().setLayoutManager(elementsLayoutManager);
        multipleProductFlexParent = parent.findViewById(R.id.siq_widget_multipleProduct_flex_parent);
        multipleProductFlexParent.setBackground(ResourceUtil.getBackgroundShape(Color.TRANSPARENT, ResourceUtil.getColorAttribute(multipleProductFlexParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), get_12DpInPixels(), 0, 0));
    }

    @Override
    public void render(SalesIQChat salesIQChat, Message visitorMessage) {
        super.render(salesIQChat, visitorMessage);

        // The message text above the carousel is formatted for the side the bubble sits on, as
        // given by isLeft().
        MessagesAdapter.setFormattedTextToTextView(getTextMessageView(), visitorMessage.getContent(), visitorMessage, isLeft());

        // When the message has no meta or no display card, nothing below runs and the list keeps
        // whatever visibility it had before.
        if(visitorMessage.getMeta() != null && visitorMessage.getMeta().getDisplayCard() != null) {
            List<Message.Meta.DisplayCard.Element> elements = visitorMessage.getMeta().getDisplayCard().getElements();
            if (elements != null && elements.size() > 0) {
                // Reset before counting because the holder is recycled between messages; without
                // it a larger count from an earlier message would stay in effect.
                maxActionSize = 0;
                for (int i = 0; i < elements.size(); i++) {
                    // The cast requires the element's action list to be an ArrayList.
                    ArrayList<Message.Meta.DisplayCard.Action> actions = (ArrayList<Message.Meta.DisplayCard.Action>) elements.get(i).getActions();
                    if(actions != null) {
                        int initialActionSize = 0;
                        for(int j = 0; j < actions.size(); j++) {
                            Message.Meta.DisplayCard.Action action = actions.get(j);
                            // An action counts unless it is a client action whose name is not
                            // registered; url, registered "addToCart" client action and
                            // unregistered client action gives a count of 2.
                            if (!"client_action".equalsIgnoreCase(LiveChatUtil.getString(action.getType())) || ZohoLiveChat.ChatActions.getActionNameList().contains(action.getClientActionName())) {
                                initialActionSize++;
                            }
                        }
                        if (maxActionSize < initialActionSize)
                            maxActionSize = initialActionSize;
                    }
                }

                getMultipleProductViewHolderElementsList().setVisibility(View.VISIBLE);

                // A new adapter is created on every render and stored in the field, so callbacks
                // refresh the carousel of the message most recently rendered by this holder.
                elementsAdapter = new MultipleProductElementsAdapter(elements, visitorMessage);
                getMultipleProductViewHolderElementsList().setAdapter(elementsAdapter);
                elementsAdapter.notifyDataSetChanged();
            }
            else {
                // An empty or missing element list hides the carousel instead of showing an empty
                // strip.
                getMultipleProductViewHolderElementsList().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds one card per display-card element and creates each card's action list; action
     * filtering happens here at bind time.
     */
    public class MultipleProductElementsAdapter extends RecyclerView.Adapter<MultipleProductElementsAdapter.MultipleProductElementsViewHolder> {

        private final List<Message.Meta.DisplayCard.Element> elements;
        private final Message message;

        public MultipleProductElementsAdapter(List<Message.Meta.DisplayCard.Element> elements, Message message) {
            this.message = message;
            this.elements = elements;
        }

        public class MultipleProductElementsViewHolder extends RecyclerView.ViewHolder {

            private TextView titleTextView;
            private TextView subTitleTextView;
            private ImageView imageView;
            private RecyclerView actionsList;
            private LinearLayout parentView;
            private LinearLayout paddingLayer;

            public MultipleProductElementsViewHolder(View view) {
                super(view);

                parentView = view.findViewById(R.id.siq_chat_card_images_parent);

                // Space reserved on the left for the operator avatar when it is shown in chat,
                // otherwise a 16dp inset.
                int operatorImageSpace = getCanShowOperatorImageInChat() ? NumberExtensionsKt.dpToPx(52) : NumberExtensionsKt.dpToPx(16);

                // Each card is narrower than the available width so the next card can show at the
                // edge; with an overall width of 1080px, a side margin of 100px and 52dp at
                // density 3 (156px), the card is 824px wide.
                LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(getOverallWidth() - (getShortViewSideMargin() + operatorImageSpace), ViewGroup.LayoutParams.WRAP_CONTENT);
                // The 8dp right margin is the gap between neighbouring cards.
                parentParams.setMargins(0, 0, DeviceConfig.dpToPx(8), 0);
                parentView.setLayoutParams(parentParams);

                parentView.setBackground(ResourceUtil.getBackgroundShape(Color.TRANSPARENT, ResourceUtil.getColorAttribute(parentView.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), get_12DpInPixels(), 0, 0));
                paddingLayer = view.findViewById(R.id.paddingLayer);
                imageView = view.findViewById(R.id.siq_chat_card_image);
                titleTextView = view.findViewById(R.id.siq_chat_card_title_text);
                titleTextView.setTypeface(DeviceConfig.getMediumFont());
                subTitleTextView = view.findViewById(R.id.siq_chat_card_subtitle_text);
                subTitleTextView.setTypeface(DeviceConfig.getRegularFont());
                actionsList = view.findViewById(R.id.siq_chat_card_actions_list);
                // The button colour is laid over the existing background shape with SRC_ATOP, so
                // the shape keeps its outline while taking the themed colour.
                actionsList.getBackground().setColorFilter(ResourceUtil.getColorAttribute(actionsList.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
            }
        }

        @Override
        public int getItemCount() {
            // A null element list is shown as an empty carousel.
            return elements == null ? 0 : elements.size();
        }

        @NonNull
        @Override
        public MultipleProductElementsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            MultipleProductElementsViewHolder multipleProductElementsViewHolder = new MultipleProductElementsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.siq_item_innerview_mutiple_product, viewGroup, false));
            // Links in the subtitle become clickable; this is set once per created holder rather
            // than on every bind.
            multipleProductElementsViewHolder.subTitleTextView.setMovementMethod(ChatLinkMovementMethod.getInstance());
            return multipleProductElementsViewHolder;
        }

        @Override
        public void onBindViewHolder(MultipleProductElementsViewHolder holder, int i) {

            // Only the first card shows the padding layer, sized to the avatar space or 16dp, so
            // the carousel starts in line with the message bubble; recycled holders at other
            // positions must hide it again.
            if (holder.getBindingAdapterPosition() == 0) {
                ViewGroup.LayoutParams paddingLayerParams = holder.paddingLayer.getLayoutParams();
                if (getCanShowOperatorImageInChat()) {
                    paddingLayerParams.width = DeviceConfig.dpToPx(52);
                } else {
                    paddingLayerParams.width = get_16DpInPixels();
                }
                holder.paddingLayer.setLayoutParams(paddingLayerParams);
                holder.paddingLayer.setVisibility(View.VISIBLE);
            } else {
                holder.paddingLayer.setVisibility(View.GONE);
            }

            Message.Meta.DisplayCard.Element element = elements.get(i);

            // The image is requested only when the element has one.
            if (element.getImage() != null) {
                MobilistenImageUtil.loadImage(holder.imageView, element.getImage());
            }

            holder.titleTextView.setText(element.getTitle());

            MessagesAdapter.setFormattedTextToTextView(holder.subTitleTextView, element.getSubTitle(), this.message, true, false, true);

            List<Message.Meta.DisplayCard.Action> actions = element.getActions();
            // The old adapter is detached first so a recycled card never shows the actions of the
            // element it displayed before.
            holder.actionsList.setAdapter(null);
            if(actions != null) {
                // Runs backwards so removing an entry does not shift the entries still to be
                // checked; unregistered client actions are removed from the element's own list, so
                // the message model itself is filtered and later binds see the shorter list.
                for (int j = actions.size() - 1; j >= 0; j--) {
                    Message.Meta.DisplayCard.Action action = actions.get(j);
                    if (action != null && "client_action".equalsIgnoreCase(LiveChatUtil.getString(actions.get(j).getType()))) {
                        if (!ZohoLiveChat.ChatActions.getActionNameList().contains(action.getClientActionName()))
                            actions.remove(action);
                    }
                }
                // When every action is filtered out, no new adapter is set here, and the row is
                // left without one.
                if (actions.size() > 0) {
                    // Each RecyclerView needs its own layout manager instance, so a new one is
                    // made per bind.
                    actionsLayoutManager = new LinearLayoutManager(holder.actionsList.getContext());
                    holder.actionsList.setLayoutManager(actionsLayoutManager);
                    // The holder-level actionsAdapter field now points to this card's adapter,
                    // which the custom-action callbacks later refresh.
                    actionsAdapter = new ActionsAdapter(element.getId(), actions, this.message);
                    holder.actionsList.setAdapter(actionsAdapter);
                }
            }

            // The image click reports the card's current adapter position together with the
            // message.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onCarouselBotCardImageClick(message, holder.getAdapterPosition());
                }
            });
        }
    }

    /**
     * Lists one card's actions, padded to maxActionSize rows, and also listens to the loader
     * timers it starts so an expired client action can be marked as timed out.
     */
    public class ActionsAdapter extends RecyclerView.Adapter<ActionsAdapter.ActionsViewHolder> implements LoaderTimerListener {

        private List<Message.Meta.DisplayCard.Action> actions;
        private String elementID;
        private Message message;
        private LoaderTimer loaderTimer;

        public ActionsAdapter(String elementID, List<Message.Meta.DisplayCard.Action> actions, Message message) {
            this.elementID = elementID;
            this.actions = actions;
            this.message = message;
        }

        @Override
        public int getItemCount() {
            // Returns the shared maximum rather than this card's own count; with maxActionSize 3
            // and one action, three rows are bound and the first two are fillers.
            return actions == null ? 0 : maxActionSize;
        }

        @NonNull
        @Override
        public ActionsAdapter.ActionsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ActionsAdapter.ActionsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.siq_widget_actions_item, viewGroup, false));
        }
        @Override
        public void onTick(int i) { }

        /**
         * Seconds left of the configured timeout, read in milliseconds from preferences with 30000
         * as default; with 30 seconds total and a start 12 seconds ago by server time, it returns
         * 18, and it returns 0 when no start time is set.
         */
        public int getRemainingTime(long timerStartTime) {
            int totalSeconds = (int) DeviceConfig.getPreferences().getLong("timeout", 30000) / 1000;
            return timerStartTime > 0 ? (totalSeconds - ((int) ((LDChatConfig.getServerTime() - timerStartTime) / 1000))) : 0;
        }

        /**
         * Called when a loader timer runs out: the action is marked as a finished timeout, its
         * registry entry is replaced by this updated copy, and every card is rebound so the row
         * shows the timed-out text in red.
         */
        @Override
        public void onFinish(CustomAction customAction) {
            customAction.loader = false;
            customAction.state = "timeout";
            customAction.message = "Timeout";
            customAction.timerStartTime = 0;
            Hashtable ht = new Hashtable();
            ht.put(customAction.id, customAction);
            clearTimer(ht, customAction);
            elementsAdapter.notifyDataSetChanged();
        }

        public class ActionsViewHolder extends RecyclerView.ViewHolder {

            private TextView labelView;
            private LinearLayout parentView;
            private ProgressBar progressBar;
            private View divider;

            public ActionsViewHolder(View view) {
                super(view);

                parentView = view.findViewById(R.id.siq_chat_card_actions_parent);
                labelView = view.findViewById(R.id.siq_chat_card_action_label);
                labelView.setTypeface(DeviceConfig.getMediumFont());
                divider = view.findViewById(R.id.siq_chat_card_actions_divider);
                progressBar = view.findViewById(R.id.siq_chat_card_action_progressbar);
            }
        }

        @Override
        public void onBindViewHolder(ActionsViewHolder actionsViewHolder, int i) {
            try {
                // Leading rows are blank fillers so that cards with fewer actions line up with the largest one
                if(actionsViewHolder.getAdapterPosition() >= (maxActionSize - actions.size())) {
                    // Maps the row to the action after the leading fillers; with maxActionSize 3
                    // and one action, row 2 gives index 0.
                    int actionIndex = i - (maxActionSize - actions.size());
                    Message.Meta.DisplayCard.Action action = actions.get(actionIndex);
                    String label = action.getLabel();
                    String name = action.getName();
                    String elementID = this.elementID;

                    actionsViewHolder.labelView.setText(label);
                    actionsViewHolder.labelView.setVisibility(View.VISIBLE);
                    // Colour and visibility are reset on every bind because recycled rows may
                    // still carry the green or red of an earlier result or a hidden label.
                    actionsViewHolder.labelView.setTextColor(ResourceUtil.getColorAttribute(actionsViewHolder.labelView.getContext(), com.zoho.scanner.R.attr.colorAccent));
                    actionsViewHolder.progressBar.setVisibility(View.GONE);

                    // URL actions open their link directly and never touch the action registry.
                    if ("url".equalsIgnoreCase(action.getType())) {
                        actionsViewHolder.parentView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LiveChatUtil.handleUri(v.getContext(), action.getLink());
                            }
                        });
                    } else if ("client_action".equalsIgnoreCase(action.getType())) {
                        String clientActionName = action.getClientActionName();

                        // Looks for a registry entry for this message whose element id, client
                        // action name, label and name all match this row.
                        ArrayList<Hashtable> actionsList = SIQChatActionRegistry.getActionsList();
                        if (actionsList != null && actionsList.size() > 0) {
                            for (int j = 0; j < actionsList.size(); j++) {
                                Hashtable ht = actionsList.get(j);
                                if (ht != null) {
                                    CustomAction customAction = (CustomAction) ht.get(message.getId());
                                    if (customAction != null && customAction.elementID.equals(elementID)
                                            && customAction.clientActionName.equals(clientActionName)
                                            && customAction.label.equals(label)
                                            && customAction.name.equals(name)) {
                                        boolean enableTimer = false;
                                        loaderTimer = customAction.loaderTimer;

                                        // A running action keeps its countdown across rebinds: the
                                        // remaining time is recomputed from the stored start time,
                                        // the old timer is cancelled so two timers never fire for
                                        // one action, and a new one is started.
                                        if (customAction.timerStartTime != 0) {
                                            int remainingTimerSecond = getRemainingTime(customAction.timerStartTime);
                                            if (remainingTimerSecond != 0) {
                                                enableTimer = true;
                                                if (loaderTimer != null) {
                                                    loaderTimer.cancel();
                                                }
                                                loaderTimer = new LoaderTimer(remainingTimerSecond * 1000, 1000, customAction);
                                                loaderTimer.addListener(this);
                                                loaderTimer.start();
                                                customAction.loaderTimer = loaderTimer;
                                            }
                                        }

                                        // A non-null state means a result or timeout has arrived:
                                        // the label shows the result text, the localised timed-out
                                        // string, or the text from the callback, coloured green
                                        // for success and red for failure or timeout.
                                        if (customAction.state != null) {
                                            actionsViewHolder.labelView.setVisibility(View.VISIBLE);
                                            if (customAction.message != null) {
                                                if (customAction.message.equalsIgnoreCase("Timeout")) {
                                                    actionsViewHolder.labelView.setText(actionsViewHolder.labelView.getContext().getResources().getString(R.string.livechat_message_timedout));
                                                } else {
                                                    actionsViewHolder.labelView.setText(customAction.message);
                                                }
                                                if (customAction.state.equalsIgnoreCase("success"))
                                                    actionsViewHolder.labelView.setTextColor(Color.GREEN);
                                                else if (customAction.state.equalsIgnoreCase("failure") || customAction.state.equalsIgnoreCase("timeout")) {
                                                    actionsViewHolder.labelView.setTextColor(Color.RED);
                                                }
                                            }
                                            // Passing true as the last argument makes
                                            // handleTriggeredActionList only remove the matching
                                            // entry; the freshly built one is not stored, so the
                                            // result is shown on this bind and the registry entry
                                            // is dropped afterwards.
                                            customAction = new CustomAction(message.getId(), elementID, name, label, clientActionName, false, null, null, 0, enableTimer ? loaderTimer : null);
                                            ht = new Hashtable();
                                            ht.put(message.getId(), customAction);
                                            handleTriggeredActionList(ht, message, elementID, name, label, clientActionName, true);
                                        } else {
                                            // A matching entry without state is still loading, so
                                            // the spinner replaces the label.
                                            actionsViewHolder.progressBar.setVisibility(View.VISIBLE);
                                            actionsViewHolder.labelView.setVisibility(View.GONE);
                                        }
                                        break;
                                    } else {
                                        // Rows whose entries do not match hide the spinner, so a
                                        // recycled row does not keep spinning.
                                        actionsViewHolder.progressBar.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }

                        // Copies captured by the click listener below.
                        String finalClientActionName = clientActionName;
                        String finalLabel = label;
                        String finalName = name;
                        actionsViewHolder.parentView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A click is ignored while any matching entry exists, whether
                                // still loading or holding an unshown result, which keeps one
                                // action from being triggered twice at once.
                                boolean startTimer = true;
                                ArrayList<Hashtable> actionsList = SIQChatActionRegistry.getActionsList();
                                if (actionsList != null && actionsList.size() > 0) {
                                    for (int i = 0; i < actionsList.size(); i++) {
                                        Hashtable ht = actionsList.get(i);
                                        if (ht != null) {
                                            CustomAction customAction = (CustomAction) ht.get(message.getId());
                                            if (customAction != null && customAction.elementID.equals(elementID)
                                                    && customAction.clientActionName.equals(finalClientActionName) && customAction.label.equals(finalLabel) && customAction.name.equals(finalName)) {
                                                startTimer = false;
                                                break;
                                            }
                                        }
                                    }
                                }

                                if (startTimer) {
                                    // Without a registered custom-action listener the click does
                                    // nothing.
                                    if (ZohoLiveChat.ChatActions.getListener() != null) {

                                        // The new entry starts loading with the current server
                                        // time as its start, which later binds turn into a
                                        // countdown through getRemainingTime.
                                        CustomAction customAction = new CustomAction(message.getId(), elementID, name, label, clientActionName, true, null, null, LDChatConfig.getServerTime(), null);

                                        if (actionsList == null) {
                                            actionsList = new ArrayList<Hashtable>();
                                        }
                                        Hashtable ht = new Hashtable();
                                        ht.put(message.getId(), customAction);
                                        actionsList.add(ht);
                                        // The entry is stored before the listener is called, so a
                                        // callback that answers at once still finds a matching
                                        // entry to replace.
                                        SIQChatActionRegistry.setActionsList(actionsList);
                                        SalesIQCustomAction salesIQCustomAction = new SalesIQCustomAction(elementID, name, label, clientActionName);

                                        try {
                                            // Each outcome is recorded through handleCallback and
                                            // both adapters are refreshed; handleCallback posts
                                            // the registry update to the main thread and refreshes
                                            // actionsAdapter once that update has run.
                                            ZohoLiveChat.ChatActions.getListener().handleCustomAction(salesIQCustomAction, new SalesIQCustomActionListener() {
                                                @Override
                                                public void onSuccess() {
                                                    handleCallback(message, salesIQCustomAction, "success", null);
                                                    actionsAdapter.notifyDataSetChanged();
                                                    elementsAdapter.notifyDataSetChanged();
                                                }

                                                @Override
                                                public void onFailure() {
                                                    handleCallback(message, salesIQCustomAction, "failure", null);
                                                    actionsAdapter.notifyDataSetChanged();
                                                    elementsAdapter.notifyDataSetChanged();
                                                }

                                                @Override
                                                public void onSuccess(String arg) {
                                                    handleCallback(message, salesIQCustomAction, "success", arg);
                                                    actionsAdapter.notifyDataSetChanged();
                                                    elementsAdapter.notifyDataSetChanged();
                                                }

                                                @Override
                                                public void onFailure(String arg) {
                                                    handleCallback(message, salesIQCustomAction, "failure", arg);
                                                    actionsAdapter.notifyDataSetChanged();
                                                    elementsAdapter.notifyDataSetChanged();
                                                }
                                            });

                                            // Rebinding right after dispatch makes the row find
                                            // its new loading entry and show the spinner and start
                                            // the timer.
                                            elementsAdapter.notifyDataSetChanged();

                                        } catch (Exception e) {
                                            // An exception from the listener is only logged; the
                                            // loading entry added above stays in the registry.
                                            LiveChatUtil.log(e);
                                        }
                                    }
                                }
                            }
                        });
                    }

                    // The last row hides its divider so the list ends without a trailing line.
                    if (i == getItemCount() - 1) {
                        actionsViewHolder.divider.setVisibility(View.GONE);
                    } else {
                        actionsViewHolder.divider.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    // Filler rows get no divider and the operator bubble colour as background, so
                    // they read as blank space above the real actions.
                    actionsViewHolder.divider.setVisibility(View.GONE);
                    actionsViewHolder.parentView.setBackgroundColor(ResourceUtil.getColorAttribute(actionsViewHolder.parentView.getContext(), R.attr.siq_chat_message_backgroundcolor_operator));
                }
            } catch(Exception e) { LiveChatUtil.log(e); }
        }

        /**
         * Replaces the first registry entry that matches the action's message id, element id,
         * client action name, label and name with the given table, appending it at the end of the
         * list; when nothing matches, the list is left unchanged.
         */
        private void clearTimer(Hashtable ht, CustomAction customAction) {
            ArrayList<Hashtable> actionsList = SIQChatActionRegistry.getActionsList();
            if (actionsList != null) {
                for (int i = 0; i < actionsList.size(); i++) {
                    Hashtable h = actionsList.get(i);
                    if (h != null) {
                        CustomAction customActionItem = (CustomAction) h.get(customAction.id);
                        if (customActionItem != null && customActionItem.elementID.equals(customAction.elementID)
                                && customActionItem.clientActionName.equals(customAction.clientActionName)
                                && customActionItem.label.equals(customAction.label)
                                && customActionItem.name.equals(customAction.name)) {
                            actionsList.remove(i);
                            actionsList.add(ht);
                            SIQChatActionRegistry.setActionsList(actionsList);
                            break;
                        }
                    }
                }
            }
        }

        /**
         * Runs on the main thread: stores a finished entry with the given state and optional
         * result text, no loader, start time 0 and no timer, which the next bind shows as the
         * coloured result.
         */
        private void handleCallback(Message message, SalesIQCustomAction salesIQCustomAction, String state, String result) {
            new Handler(Looper.getMainLooper()).post(() -> {
                CustomAction customAction = new CustomAction(LiveChatUtil.getString(message.getId()), salesIQCustomAction.elementID, salesIQCustomAction.name, salesIQCustomAction.label, salesIQCustomAction.clientActionName, false, state, result, 0, null);
                Hashtable ht = new Hashtable();
                ht.put(LiveChatUtil.getString(message.getId()), customAction);
                handleTriggeredActionList(ht, message, salesIQCustomAction.elementID, salesIQCustomAction.name, salesIQCustomAction.label, salesIQCustomAction.clientActionName, false);
                actionsAdapter.notifyDataSetChanged();
            });
        }

        /**
         * Removes the first registry entry for this message that matches element id, client action
         * name, label and name, and appends the given table in its place unless isDelete is true;
         * later matches are left alone.
         */
        private void handleTriggeredActionList(Hashtable ht, Message message, String elementID, String name, String label, String clientActionName, boolean isDelete) {
            ArrayList<Hashtable> actionsList = SIQChatActionRegistry.getActionsList();
            for (int i = 0; i < actionsList.size(); i++) {
                Hashtable h = actionsList.get(i);
                if (h != null) {
                    CustomAction customActionItem = (CustomAction) h.get(message.getId());
                    if (customActionItem != null && customActionItem.elementID.equals(elementID)
                            && customActionItem.clientActionName.equals(clientActionName)
                            && customActionItem.label.equals(label)
                            && customActionItem.name.equals(name)) {
                        actionsList.remove(i);
                        if (!isDelete)
                            actionsList.add(ht);
                        SIQChatActionRegistry.setActionsList(actionsList);
                        break;
                    }
                }
            }
        }
    }
}
