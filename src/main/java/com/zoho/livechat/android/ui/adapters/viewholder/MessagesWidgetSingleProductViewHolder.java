/*
 * Renders a chat message that carries a single-product display card. The card has a horizontally
 * paging strip of element images with a page indicator, a title, a subtitle, a timestamp and a
 * vertical list of action buttons. render fills the views and builds fresh ImagesAdapter and
 * ActionsAdapter instances. The image list's scroll listener keeps elementPosition on the page in
 * view, and the action rows read it to pick the element whose id goes with a triggered action.
 * Client actions go through a shared list in SIQChatActionRegistry: a tap adds a pending entry and
 * calls the host's custom action listener, then its callbacks or a LoaderTimer timeout replace
 * that entry with a final state, which a later bind shows and then removes.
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

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.commons.LoaderTimer;
import com.zoho.commons.PagerScrollingIndicator;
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
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.MobilistenUtil;
import com.zoho.livechat.android.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Holds view references and the current page index across binds; the holder is recycled between
 * messages, so render resets what it shows inside the display card branch.
 */
public class MessagesWidgetSingleProductViewHolder extends MessagesBaseViewHolder {
    private RecyclerView elementsList, actionsList;
    private LinearLayoutManager elementsLayoutManager, actionsLayoutManager;
    private ImagesAdapter imagesAdapter;
    private ActionsAdapter actionsAdapter;
    private TextView titleTextView, subTitleTextView, descriptionTimeView;
    private LinearLayout imagesListParent, scrollingIndicatorParent;
    private ConstraintLayout cardTextParent;
    /**
     * Index of the card element whose page is showing. render resets it to 0 and
     * elementsScrollListener updates it; action rows read it both when binding and when tapped, so
     * an action applies to the element in view.
     */
    private int elementPosition = 0;
    /**
     * Acts only once a drag or fling has settled (SCROLL_STATE_IDLE), so positions passed through
     * mid-swipe never reach elementPosition; after snapping, the first visible item is the page
     * shown, e.g. 2 after two swipes from the start.
     */
    private final RecyclerView.OnScrollListener elementsScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) elementsList.getLayoutManager();
                elementPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
            }
        }
    };
    /**
     * Receives image taps together with the message and the tapped page index.
     */
    private MessagesItemClickListener itemClickListener;

    /**
     * Looks up and styles the views once per holder; per-message content comes later in render.
     * Both layout managers are created here but attached only in render, when there is something
     * to show.
     */
    public MessagesWidgetSingleProductViewHolder(View itemView, ConstraintLayout innerViewGroup, MessagesItemClickListener messagesItemClickListener) {
        super(itemView);
        itemClickListener = messagesItemClickListener;
        setInnerViewGroup(innerViewGroup);

        cardTextParent = itemView.findViewById(R.id.siq_chat_card_text_parent);
        // Background shape built from the operator bubble color attribute and the 12dp value; the
        // next two views get the same treatment with their own theme colors.
        cardTextParent.setBackground(ResourceUtil.getBackgroundShape(0, ResourceUtil.getColorAttribute(cardTextParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), get_12DpInPixels(), 0, 0));

        imagesListParent = itemView.findViewById(R.id.siq_chat_card_images_list_parent);
        imagesListParent.setBackground(ResourceUtil.getBackgroundShape(0, ResourceUtil.getColorAttribute(imagesListParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), get_12DpInPixels(), 0, 0));

        scrollingIndicatorParent = itemView.findViewById(R.id.scrollingIndicatorParent);
        scrollingIndicatorParent.setBackground(ResourceUtil.getBackgroundShape(0, ResourceUtil.getColorAttribute(scrollingIndicatorParent.getContext(), R.attr.siq_scrollingindicator_backgroundcolor), get_12DpInPixels(), 0, 0));

        elementsList = imagesListParent.findViewById(R.id.siq_chat_card_images_list);
        elementsLayoutManager = new LinearLayoutManager(elementsList.getContext(), LinearLayoutManager.HORIZONTAL, false);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        // Snaps each swipe to a single page, which is what lets the first visible position serve
        // as the page index.
        snapHelper.attachToRecyclerView(elementsList);

        titleTextView = itemView.findViewById(R.id.siq_chat_card_title_text);
        titleTextView.setTypeface(DeviceConfig.getMediumFont());
        subTitleTextView = itemView.findViewById(R.id.siq_message_alternative_text);

        actionsList = itemView.findViewById(R.id.siq_chat_card_actions_list);
        // Tints the actions list background with the theme's card button color; SRC_ATOP keeps the
        // drawable's own shape.
        actionsList.getBackground().setColorFilter(ResourceUtil.getColorAttribute(actionsList.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        actionsLayoutManager = new LinearLayoutManager(actionsList.getContext(), LinearLayoutManager.VERTICAL, false);

        // Lets links inside the formatted subtitle respond to taps.
        setTextLinkMovementMethod(subTitleTextView);
        descriptionTimeView = itemView.findViewById(R.id.siq_message_alternative_time_text_view);
    }

    @Override
    public void render(SalesIQChat salesIQChat, final Message message) {
        super.render(salesIQChat, message);

        // The message body is formatted with this bubble's side, taken from isLeft.
        MessagesAdapter.setFormattedTextToTextView(getTextMessageView(), message.getContent(), message, isLeft(), false);

        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null) {

            List<Message.Meta.DisplayCard.Element> options = message.getMeta().getDisplayCard().getElements();
            // With no elements, no new image adapter is set and the indicator is not attached.
            if (options != null && !options.isEmpty()) {

                elementsList.setLayoutManager(elementsLayoutManager);
                imagesAdapter = new ImagesAdapter(message.getMeta().getDisplayCard(), message);
                elementsList.setAdapter(imagesAdapter);
                // Starts at the first image even if the recycled list was scrolled, keeping it in
                // step with elementPosition, which is set to 0 next.
                elementsList.scrollToPosition(0);
                elementPosition = 0;

                PagerScrollingIndicator scrollingIndicator = itemView.findViewById(R.id.scrollingIndicator);
                // Mirrored in right-to-left layouts so the indicator moves in the same direction
                // as the pages.
                if (MobilistenUtil.isRtl()) {
                    scrollingIndicator.setRotationY(180f);
                } else {
                    scrollingIndicator.setRotationY(0f);
                }
                scrollingIndicator.attachToRecyclerView(elementsList);
            }

            String titleText = message.getMeta().getDisplayCard().getTitle();
            if (titleText != null) {
                MessagesAdapter.setFormattedTextToTextView(titleTextView, titleText, message, true, false, true);
            } else {
                titleTextView.setText(null);
            }

            String subTitleText = message.getMeta().getDisplayCard().getSubTitle();
            if (subTitleText != null) {
                subTitleTextView.setVisibility(View.VISIBLE);
                MessagesAdapter.setFormattedTextToTextView(subTitleTextView, subTitleText, message, true, true, true);
            } else {
                subTitleTextView.setVisibility(View.GONE);
            }
            // Only one timestamp is shown: the bubble's own time when the card has neither title
            // nor subtitle, otherwise the time under the text. For example, a card with only a
            // subtitle hides the bubble time and shows descriptionTimeView.
            if (titleText == null && subTitleText == null) {
                getTimeTextView().setVisibility(View.VISIBLE);
                descriptionTimeView.setVisibility(View.GONE);
            } else {
                getTimeTextView().setVisibility(View.GONE);
                descriptionTimeView.setVisibility(View.VISIBLE);
            }

            // Cleared first so a recycled row never keeps the previous message's buttons when this
            // card has no actions or all of them are filtered out.
            actionsList.setAdapter(null);
            List<Message.Meta.DisplayCard.Action> actions = message.getMeta().getDisplayCard().getActions();
            if (actions != null) {
                // Works on a copy so the message's own list is left as is. Going from the last
                // index down keeps remove(i) on the copy aligned with actions: if both entries 1
                // and 2 are unregistered client actions, i=2 removes index 2 first and index 1 has
                // not shifted when it is removed.
                ArrayList<Message.Meta.DisplayCard.Action> filteredActions = new ArrayList<Message.Meta.DisplayCard.Action>(actions);
                // Drop client actions whose name is not registered with the chat actions
                for (int i = actions.size() - 1; i >= 0; i--) {
                    Message.Meta.DisplayCard.Action action = actions.get(i);
                    if ("client_action".equalsIgnoreCase(LiveChatUtil.getString(action.getType()))) {
                        // A client action with no name is kept; only named ones missing from the
                        // registered action names are dropped.
                        if (action.getClientActionName() != null && !ZohoLiveChat.ChatActions.getActionNameList().contains(action.getClientActionName())) {
                            filteredActions.remove(i);
                        }
                    }
                }
                if (filteredActions.size() > 0) {
                    actionsList.setLayoutManager(actionsLayoutManager);
                    actionsAdapter = new ActionsAdapter(filteredActions, message.getMeta().getDisplayCard(), message);
                    actionsList.setAdapter(actionsAdapter);
                }
            }
        }

        // Set outside the card branch, so every message gets its time text.
        descriptionTimeView.setText(message.getFormattedClientTime());
    }

    /**
     * Pages of the element strip, one per card element; a tap reports the page index to
     * itemClickListener.
     */
    public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ImagesViewHolder> {

        private List<Message.Meta.DisplayCard.Element> elements;
        private Message.Meta.DisplayCard displayCard;
        private Message message;

        /**
         * Elements are taken from the card here; getItemCount treats a null list as 0 pages.
         */
        public ImagesAdapter(Message.Meta.DisplayCard displayCard, Message message) {
            this.displayCard = displayCard;
            this.elements = displayCard.getElements();
            this.message = message;
        }

        public ImagesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImagesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_widget_images_item, parent, false));
        }


        public void onBindViewHolder(final ImagesViewHolder holder, int position) {
            try {
                // Reads the element by the holder's adapter position rather than the position
                // argument. An exception in this block is only logged, and the click listener
                // below is still set.
                Message.Meta.DisplayCard.Element element = elements.get(holder.getAdapterPosition());

                holder.imageView.setVisibility(View.VISIBLE);
                if (element.getImage() != null) {
                    MobilistenImageUtil.loadImage(holder.imageView, element.getImage());
                }
                // The single scroll listener is removed and re-added on every bind, so only one is
                // attached to the shared list. It records the first visible page as
                // elementPosition once scrolling stops, and the action rows use that index to pick
                // their element.
                elementsList.removeOnScrollListener(elementsScrollListener);
                elementsList.addOnScrollListener(elementsScrollListener);
            } catch (Exception e) {
                LiveChatUtil.log(e);
            }

            // The position is read at tap time, so the index reported is the holder's current one
            // rather than the one from binding.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onCarouselBotCardImageClick(message, holder.getAdapterPosition());
                }
            });
        }

        public int getItemCount() {
            return elements == null ? 0 : elements.size();
        }

        /**
         * One image page; theme background colors are applied once, when the page is inflated.
         */
        public class ImagesViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout parentView;
            private CardView cardView;
            ImageView imageView;

            public ImagesViewHolder(View itemView) {
                super(itemView);
                parentView = itemView.findViewById(R.id.siq_chat_card_type_image);
                parentView.setBackgroundColor(ResourceUtil.getColorAttribute(parentView.getContext(), R.attr.siq_backgroundcolor));
                cardView = itemView.findViewById(R.id.siq_chat_card_type_image_layout);
                cardView.getBackground().setColorFilter(ResourceUtil.getColorAttribute(cardView.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), PorterDuff.Mode.SRC_ATOP);
                imageView = itemView.findViewById(R.id.siq_chat_card_image);
            }
        }
    }

    /**
     * Action buttons for the card. url actions open their link; client_action buttons show the
     * state of the matching CustomAction in the registry (a pending spinner, or success or failure
     * text) and start the host callback when tapped. The adapter is also the LoaderTimerListener
     * for timers it starts, so a timeout comes back to onFinish.
     */
    public class ActionsAdapter extends RecyclerView.Adapter<ActionsAdapter.ActionsViewHolder> implements LoaderTimerListener {
        private List<Message.Meta.DisplayCard.Action> actions;
        private Message message;
        private Message.Meta.DisplayCard displayCard;
        /**
         * Last timer found or started while binding a client action row.
         */
        private LoaderTimer loaderTimer;

        public ActionsAdapter(List<Message.Meta.DisplayCard.Action> actions, Message.Meta.DisplayCard displayCard, Message message) {
            this.actions = actions;
            this.displayCard = displayCard;
            this.message = message;
        }

        public ActionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ActionsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_widget_actions_item, parent, false));
        }

        /**
         * Resets the label, its color and the spinner first, because holders are reused across
         * actions, and then wires the tap by action type. An exception anywhere in the bind is
         * only logged.
         */
        public void onBindViewHolder(final ActionsViewHolder holder, int position) {
            try {
                Message.Meta.DisplayCard.Action action = actions.get(position);
                String label = action.getLabel();
                final String name = action.getName();
                Message.Meta.DisplayCard.Element element = null;
                // The element follows the page in view: with elementPosition 1 and two elements
                // this picks the second element.
                if (displayCard.getElements() != null) {
                    element = displayCard.getElements().get(elementPosition);
                }
                holder.labelView.setText(label);
                holder.labelView.setVisibility(View.VISIBLE);
                holder.labelView.setTextColor(ResourceUtil.getColorAttribute(holder.labelView.getContext(), com.zoho.scanner.R.attr.colorAccent));
                holder.progressBar.setVisibility(View.GONE);
                if (action.getType().equalsIgnoreCase("url")) {
                    final String link = action.getLink();
                    holder.parentView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LiveChatUtil.handleUri(view.getContext(), link);
                        }
                    });
                } else if (action.getType().equalsIgnoreCase("client_action")) {
                    final String clientActionName = action.getClientActionName();
                    // The registry is a list of tables keyed by message id, one CustomAction in
                    // each; an entry matches this button only when its client action name, label
                    // and name all equal the bound ones.
                    ArrayList<Hashtable> triggeredActions = SIQChatActionRegistry.getActionsList();
                    if (triggeredActions != null && triggeredActions.size() > 0) {
                        for (int i = 0; i < triggeredActions.size(); i++) {
                            Hashtable<String, CustomAction> actions = triggeredActions.get(i);
                            if (actions != null) {
                                CustomAction customAction = actions.get(message.getId());
                                if (customAction != null) {
                                    if (customAction.clientActionName.equals(clientActionName) && customAction.label.equals(label) && customAction.name.equals(name)) {
                                        boolean isTimerAttached = false;
                                        loaderTimer = customAction.loaderTimer;
                                        // Resume the pending timer with whatever time is left
                                        if (customAction.timerStartTime != 0) {
                                            int remainingTime = getRemainingTime(customAction.timerStartTime);
                                            if (remainingTime != 0) {
                                                if (loaderTimer != null) {
                                                    loaderTimer.cancel();
                                                }
                                                loaderTimer = new LoaderTimer(remainingTime * 1000, 1000, customAction);
                                                loaderTimer.addListener(this);
                                                loaderTimer.start();
                                                customAction.loaderTimer = loaderTimer;
                                                isTimerAttached = true;
                                            }
                                        }
                                        // No state yet means the host has not answered, so the
                                        // spinner takes the label's place.
                                        if (customAction.state == null) {
                                            holder.progressBar.setVisibility(View.VISIBLE);
                                            holder.labelView.setVisibility(View.GONE);
                                        } else {
                                            holder.labelView.setVisibility(View.VISIBLE);
                                            if (customAction.message != null) {
                                                // A message of "Timeout", set by onFinish, is
                                                // swapped for the localized timed-out text; any
                                                // other message is shown as given. Success turns the
                                                // text green, and failure or timeout turns it red.
                                                if (customAction.message.equalsIgnoreCase("Timeout")) {
                                                    holder.labelView.setText(holder.labelView.getContext().getResources().getString(R.string.livechat_message_timedout));
                                                } else {
                                                    holder.labelView.setText(customAction.message);
                                                }
                                                if (customAction.state.equalsIgnoreCase("success")) {
                                                    holder.labelView.setTextColor(Color.GREEN);
                                                } else if (customAction.state.equalsIgnoreCase("failure") || customAction.state.equalsIgnoreCase("timeout")) {
                                                    holder.labelView.setTextColor(Color.RED);
                                                }
                                            }
                                            // Once a final state has been shown, the matching
                                            // registry entry is removed (with isClearTimer true
                                            // nothing is added back), so onActionClick no longer
                                            // ignores a later tap on this button. This needs a
                                            // current element; with no elements the entry stays.
                                            if (element != null) {
                                                CustomAction customActionObj = new CustomAction(message.getId(), element.getId(), name, label, clientActionName, false, null, null, 0, isTimerAttached ? loaderTimer : null);
                                                Hashtable<String, CustomAction> actionObj = new Hashtable<>();
                                                actionObj.put(message.getId(), customActionObj);
                                                handleTriggeredActionList(actionObj, message, name, label, clientActionName, true);
                                            }
                                        }
                                        // Stops at the first matching entry; an entry for the same
                                        // message that matches a different button only hides the
                                        // spinner.
                                        break;
                                    } else {
                                        holder.progressBar.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                    holder.parentView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onActionClick(clientActionName, label, name, view);
                        }
                    });
                }
                // Hides the divider under the last row only: with three actions, position 2 has
                // none and positions 0 and 1 show it.
                if (position == getItemCount() - 1) {
                    holder.divider.setVisibility(View.GONE);
                } else {
                    holder.divider.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                LiveChatUtil.log(e);
            }
        }

        public int getItemCount() {
            return actions == null ? 0 : actions.size();
        }

        /**
         * Starts a client action for the element in view. It returns early while an entry for the
         * same message, client action name, label and name is in the registry, so repeated taps
         * during a pending action do nothing. It also needs a host listener and card elements;
         * without them the tap registers nothing.
         */
        private void onActionClick(final String clientActionName, final String label, final String name, View view) {
            ArrayList<Hashtable> triggeredActions = SIQChatActionRegistry.getActionsList();
            // Ignore the click while the same action is still registered as triggered
            if (triggeredActions != null && triggeredActions.size() > 0) {
                for (int i = 0; i < triggeredActions.size(); i++) {
                    Hashtable<String, CustomAction> actions = triggeredActions.get(i);
                    if (actions != null) {
                        CustomAction customAction = actions.get(message.getId());
                        if (customAction != null) {
                            if (customAction.clientActionName.equals(clientActionName) && customAction.label.equals(label) && customAction.name.equals(name)) {
                                return;
                            }
                        }
                    }
                }
            }
            if (ZohoLiveChat.ChatActions.getListener() != null && displayCard.getElements() != null) {
                Message.Meta.DisplayCard.Element element = displayCard.getElements().get(elementPosition);
                // Registered before the host is called, with no state and the current server time
                // as its start stamp, so a rebind shows the spinner and can work out the remaining
                // timeout.
                CustomAction customAction = new CustomAction(message.getId(), element.getId(), name, label, clientActionName, true, null, null, LDChatConfig.getServerTime(), null);
                if (triggeredActions == null) {
                    triggeredActions = new ArrayList<>();
                }
                Hashtable<String, CustomAction> actionObj = new Hashtable<>();
                actionObj.put(message.getId(), customAction);
                triggeredActions.add(actionObj);
                // Written back because the list may be the new one created above.
                SIQChatActionRegistry.setActionsList(triggeredActions);
                final SalesIQCustomAction salesIQCustomAction = new SalesIQCustomAction(element.getId(), name, label, clientActionName);
                try {
                    // Each callback records its outcome through handleCallback and refreshes the
                    // list. The registry change itself is posted to the main thread, so the state
                    // changes on screen once that posted refresh runs.
                    ZohoLiveChat.ChatActions.getListener().handleCustomAction(salesIQCustomAction, new SalesIQCustomActionListener() {
                        @Override
                        public void onFailure() {
                            handleCallback(message, salesIQCustomAction, "failure", null);
                            actionsAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onSuccess() {
                            handleCallback(message, salesIQCustomAction, "success", null);
                            actionsAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(String reason) {
                            handleCallback(message, salesIQCustomAction, "failure", reason);
                            actionsAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onSuccess(String reason) {
                            handleCallback(message, salesIQCustomAction, "success", reason);
                            actionsAdapter.notifyDataSetChanged();
                        }
                    });
                    // Refreshes right after the call so the new pending entry turns this button
                    // into a spinner.
                    actionsAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    LiveChatUtil.log(e);
                }
            }
        }

        /**
         * Posts to the main looper so the registry update and refresh run on the UI thread,
         * whichever thread the host calls back on. The new entry carries the outcome state and
         * message, has no timer, and replaces the pending one because isClearTimer is false.
         */
        private void handleCallback(Message message, SalesIQCustomAction salesIQCustomAction, String state, String messages) {
            new Handler(Looper.getMainLooper()).post(() -> {
                CustomAction customAction = new CustomAction(LiveChatUtil.getString(message.getId()), salesIQCustomAction.elementID, salesIQCustomAction.name, salesIQCustomAction.label, salesIQCustomAction.clientActionName, false, state, messages, 0, null);
                Hashtable<String, CustomAction> actionObj = new Hashtable<>();
                actionObj.put(LiveChatUtil.getString(message.getId()), customAction);
                handleTriggeredActionList(actionObj, message, salesIQCustomAction.name, salesIQCustomAction.label, salesIQCustomAction.clientActionName, false);
                actionsAdapter.notifyDataSetChanged();
            });
        }

        /**
         * Finds the first registry entry matching the message id, client action name, label and
         * name and removes it. Unless isClearTimer is set, it appends the given table at the end
         * of the list in its place. If nothing matches, the registry is not written.
         */
        private void handleTriggeredActionList(Hashtable<String, CustomAction> actions, Message message, String name, String label, String clientActionName, boolean isClearTimer) {
            ArrayList<Hashtable> triggeredActions = SIQChatActionRegistry.getActionsList();
            for (int i = 0; i < triggeredActions.size(); i++) {
                Hashtable<String, CustomAction> action = triggeredActions.get(i);
                if (action != null) {
                    CustomAction customAction = action.get(message.getId());
                    if (customAction != null) {
                        if (customAction.clientActionName.equals(clientActionName) && customAction.label.equals(label) && customAction.name.equals(name)) {
                            triggeredActions.remove(i);
                            if (!isClearTimer) {
                                triggeredActions.add(actions);
                            }
                            SIQChatActionRegistry.setActionsList(triggeredActions);
                            return;
                        }
                    }
                }
            }
        }

        /**
         * Called when a timer finishes: replaces the entry matching the finished action's message
         * id, client action name, label and name with the given table, which holds that action now
         * marked as timed out. The list is written back even when nothing matched.
         */
        private void clearTimer(Hashtable<String, CustomAction> actions, CustomAction customAction) {
            ArrayList<Hashtable> triggeredActions = SIQChatActionRegistry.getActionsList();
            if (triggeredActions != null) {
                for (int i = 0; i < triggeredActions.size(); i++) {
                    Hashtable<String, CustomAction> action = triggeredActions.get(i);
                    if (action != null) {
                        CustomAction triggeredCustomAction = action.get(customAction.id);
                        if (triggeredCustomAction != null) {
                            if (triggeredCustomAction.clientActionName.equals(customAction.clientActionName) && triggeredCustomAction.label.equals(customAction.label) && triggeredCustomAction.name.equals(customAction.name)) {
                                triggeredActions.remove(i);
                                triggeredActions.add(actions);
                                break;
                            }
                        }
                    }
                }
            }
            SIQChatActionRegistry.setActionsList(triggeredActions);
        }

        /**
         * One action row: the label, a spinner shown instead of the label while pending, and a
         * divider.
         */
        public class ActionsViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout parentView;
            private TextView labelView;
            private ProgressBar progressBar;
            private View divider;

            public ActionsViewHolder(View itemView) {
                super(itemView);
                parentView = itemView.findViewById(R.id.siq_chat_card_actions_parent);
                labelView = itemView.findViewById(R.id.siq_chat_card_action_label);
                labelView.setTypeface(DeviceConfig.getMediumFont());
                divider = itemView.findViewById(R.id.siq_chat_card_actions_divider);
                progressBar = itemView.findViewById(R.id.siq_chat_card_action_progressbar);
            }
        }

        /**
         * Seconds left of the client action timeout, read from the "timeout" preference in
         * milliseconds (default 30000, so 30 seconds). With a start stamp 12 seconds before the
         * current server time this returns 30 - 12 = 18; a start of 0 or less returns 0, which
         * bind treats as no timer to resume.
         */
        public int getRemainingTime(long time) {
            // The cast applies before the division, so the millisecond value is narrowed to int
            // and then divided by 1000.
            int timerTotalSeconds = (int) DeviceConfig.getPreferences().getLong("timeout", 30000) / 1000;
            int remainingSeconds = 0;
            if (time > 0) {
                int totalSeconds = (int) ((LDChatConfig.getServerTime() - time) / 1000);
                remainingSeconds = timerTotalSeconds - totalSeconds;
            }
            return remainingSeconds;
        }

        @Override
        public void onTick(int time) {
        }

        @Override
        public void onFinish(CustomAction action) {
            action.loader = false;
            action.state = "timeout";
            action.message = "Timeout";
            action.timerStartTime = 0;
            Hashtable<String, CustomAction> actionObj = new Hashtable<>();
            actionObj.put(action.id, action);
            clearTimer(actionObj, action);
            actionsAdapter.notifyDataSetChanged();
        }
    }
}
