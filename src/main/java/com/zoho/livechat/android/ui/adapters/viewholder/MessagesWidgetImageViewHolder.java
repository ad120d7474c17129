/*
 * Renders a chat card that shows an image or a video preview, with a list of action buttons below
 * it. Each bind hides the video-only views, then shows the card image if there is one, or
 * otherwise, for a video card, a thumbnail with provider name, title and favicon. Client actions
 * whose names are not registered with ZohoLiveChat.ChatActions are dropped before the rest go to
 * an inner adapter. That adapter keeps each action's progress in the shared SIQChatActionRegistry
 * list: a tap stores an entry, the listener callback or a LoaderTimer timeout replaces it, and the
 * next bind shows it and then removes it.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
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
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * View holder for display-card messages; the click listener built in render reads the type and url
 * fields when the user clicks, so it always sees what the latest bind of this holder stored.
 */
public class MessagesWidgetImageViewHolder extends MessagesBaseViewHolder {
    final private CardView cardView;
    final private ImageView messageImageView;
    final private RecyclerView actionsList;
    final private LinearLayout actionsListParent;
    final private LinearLayoutManager actionsLayoutManager;
    final private RelativeLayout actionView;
    final private ImageView fileProviderIcon;
    final private TextView fileProviderTextView;
    final private TextView fileProviderTitleView;
    final private LinearLayout fileProviderTextParent;
    final private LinearLayout fileProviderParent;
    final private RelativeLayout fileProviderTitleParent;
    private final MessagesItemClickListener itemClickListener;
    /**
     * linkInfo and url are written only in the video branch of render; url is later opened by the
     * image click listener when type is Video.
     */
    private Message.Meta.DisplayCard.LinkInfo linkInfo;
    private Message.Type type = null;
    /**
     * Replaced with a new adapter on every bind; the adapter's click handler and callbacks call
     * notifyDataSetChanged on this field, so they refresh whatever adapter is currently attached.
     */
    private ActionsAdapter actionsAdapter;
    private String url = null;

    /**
     * Looks up every child view once and applies theme colours and fonts here rather than in
     * render, since these never change between binds.
     */
    public MessagesWidgetImageViewHolder(View itemView, ConstraintLayout innerLayout, MessagesItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
        setInnerViewGroup(innerLayout);
        this.itemClickListener = itemClickListener;
        cardView = itemView.findViewById(R.id.siq_cardview_background);
        cardView.setCardBackgroundColor(ResourceUtil.getColorAttribute(cardView.getContext(), R.attr.siq_chat_image_bordercolor_operator));
        messageImageView = itemView.findViewById(R.id.siq_chat_card_image);
        actionsListParent = itemView.findViewById(R.id.siq_chat_card_links_actionlist_parent);
        // SRC_ATOP tints only the drawable's painted pixels with the theme colour, so the
        // background keeps its shape while taking the button colour.
        actionsListParent.getBackground().setColorFilter(ResourceUtil.getColorAttribute(actionsListParent.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);

        actionsList = itemView.findViewById(R.id.siq_chat_card_links_actionlist);
        actionsList.getBackground().setColorFilter(ResourceUtil.getColorAttribute(actionsList.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        // Created once per holder and set again on the RecyclerView in each render that shows
        // actions.
        actionsLayoutManager = new LinearLayoutManager(actionsList.getContext());

        actionView = itemView.findViewById(R.id.siq_image_action_parent);

        fileProviderParent = itemView.findViewById(R.id.siq_chat_fileprovider_parent);
        fileProviderParent.setBackgroundColor(ResourceUtil.getColorAttribute(fileProviderParent.getContext(), R.attr.siq_backgroundcolor));
        fileProviderTextParent = itemView.findViewById(R.id.siq_chat_fileprovider_text_parent);

        fileProviderTextView = itemView.findViewById(R.id.siq_chat_fileprovider_text);
        fileProviderTextView.setTypeface(DeviceConfig.getRegularFont());
        fileProviderTextView.setTextColor(ResourceUtil.getColorAttribute(fileProviderTextView.getContext(), R.attr.siq_chat_card_video_fileprovider_textcolor));

        fileProviderTitleParent = itemView.findViewById(R.id.siq_chat_fileprovider_title_parent);

        fileProviderTitleView = itemView.findViewById(R.id.siq_chat_fileprovider_title);
        fileProviderTitleView.setTypeface(DeviceConfig.getRegularFont(), Typeface.BOLD);
        fileProviderTitleView.setTextColor(ResourceUtil.getColorAttribute(fileProviderTitleView.getContext(), R.attr.siq_chat_card_video_fileprovider_title_textcolor));

        fileProviderIcon = itemView.findViewById(R.id.siq_chat_fileprovider_icon);
    }

    /**
     * Clears the loaded image so a reused holder does not flash the previous card's picture before
     * the next load finishes.
     */
    public void recycle() {
        messageImageView.setImageDrawable(null);
    }

    @Override
    public void render(SalesIQChat chat, Message message) {
        super.render(chat, message);

        // The holder is reused, so views left visible by an earlier video card are hidden first;
        // the video branch turns each one back on only when its data is present.
        actionView.setVisibility(View.GONE);
        fileProviderTitleParent.setVisibility(View.GONE);
        fileProviderIcon.setVisibility(View.GONE);
        fileProviderParent.setVisibility(View.GONE);
        MessagesAdapter.setFormattedTextToTextView(getTextMessageView(), message.getContent(), message, true);
        type = null;
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null) {
            // type is reset on every bind and set only when the card has a type. That type drives
            // both the video branch and the click handler.
            if (message.getMeta().getDisplayCard().getType() != null) {
                type = Message.Type.Companion.getType(message.getMeta().getDisplayCard().getType());
            }
        }

        // The image check comes first, so a video card that also carries an image is shown as a
        // plain image with no play overlay or provider row.
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null) {
            if (getMessageImage(message) != null) {
                messageImageView.setVisibility(View.VISIBLE);
                // Fit maps to FIT_CENTER (the whole image letterboxed) and Fill to CENTER_CROP
                // (the frame is filled and edges are cut); a null position leaves the scale type
                // from the previous bind.
                Message.Meta.DisplayCard.ImagePosition imagePosition = message.getMeta().getDisplayCard().getImagePosition();
                if (imagePosition != null) {
                    if (imagePosition == Message.Meta.DisplayCard.ImagePosition.Fit) {
                        messageImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    } else if (imagePosition == Message.Meta.DisplayCard.ImagePosition.Fill) {
                        messageImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }
                MobilistenImageUtil.loadImage(messageImageView, message.getMeta().getDisplayCard().getImage());
            } else if (type == Message.Type.Video) {
                messageImageView.setVisibility(View.VISIBLE);
                actionView.setVisibility(View.VISIBLE);
                Message.Meta.DisplayCard displayCard = message.getMeta().getDisplayCard();
                url = displayCard.getUrl();
                linkInfo = displayCard.getLinkInfo();
                if (linkInfo != null) {
                    String thumbnailUrl = linkInfo.getThumbnailUrl();
                    // The thumbnail is loaded only when the URL is non-empty.
                    if (thumbnailUrl != null && thumbnailUrl.length() > 0) {
                        MobilistenImageUtil.loadImage(messageImageView, thumbnailUrl);
                    }

                    String providerName = linkInfo.getProviderName();
                    if (providerName == null || providerName.isEmpty()) {
                        try {
                            URL uri = new URL(url);
                            providerName = uri.getHost();
                        } catch (MalformedURLException ignored) {
                        }
                    }

                    String providerUrl = linkInfo.getProviderUrl();
                    if (providerName != null && !providerName.isEmpty()) {
                        fileProviderParent.setVisibility(View.VISIBLE);
                        fileProviderTextView.setText(providerName);
                        // The listener is cleared when there is no provider URL, so a recycled row
                        // does not keep opening the previous card's link.
                        if (providerUrl != null && providerUrl.length() > 0) {
                            fileProviderTextParent.setOnClickListener(v -> openRenderedUrl(providerUrl, v));
                        } else {
                            fileProviderTextParent.setOnClickListener(null);
                        }
                    }

                    if(linkInfo.getTitle() != null && !linkInfo.getTitle().isEmpty()) {
                        // The title goes through LiveChatUtil.getString and is shown only if the
                        // result is still non-empty.
                        String title = LiveChatUtil.getString(linkInfo.getTitle());
                        if (title.length() > 0) {
                            fileProviderTitleParent.setVisibility(View.VISIBLE);
                            fileProviderTitleView.setText(title);
                        }
                    }

                    if (linkInfo.getFavIconLink() != null && !linkInfo.getFavIconLink().isEmpty()) {
                        String favIconLink = linkInfo.getFavIconLink();
                        if (favIconLink.length() > 0) {
                            // The favicon view is shown only when a non-empty link exists;
                            // otherwise it stays hidden from the reset at the top of render.
                            fileProviderIcon.setVisibility(View.VISIBLE);
                            MobilistenImageUtil.loadImage(fileProviderIcon, favIconLink);
                        }
                    }
                }
            }
        } else {
            messageImageView.setVisibility(View.GONE);
        }

        // The loop runs from the end so remove(i) never shifts an entry it has not yet checked.
        // For example, with [url, unregistered client_action, registered client_action], index 2
        // is kept, index 1 is removed, and index 0 is unaffected. The removal acts on the list
        // that getActions returns.
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && message.getMeta().getDisplayCard().getActions() != null) {
            List<Message.Meta.DisplayCard.Action> actions = message.getMeta().getDisplayCard().getActions();
            for (int i = actions.size() - 1; i >= 0; i--) {
                Message.Meta.DisplayCard.Action action = actions.get(i);
                if (action != null && "client_action".equalsIgnoreCase(action.getType())) {
                    if (!ZohoLiveChat.ChatActions.getActionNameList().contains(action.getClientActionName())) {
                        actions.remove(i);
                    }
                }
            }

            // If filtering removed every action, the whole action block is hidden instead of
            // showing an empty list.
            if (actions.size() > 0) {
                actionsListParent.setVisibility(View.VISIBLE);
                actionsList.setLayoutManager(actionsLayoutManager);
                actionsAdapter = new ActionsAdapter(actions, message);
                actionsList.setAdapter(actionsAdapter);
            } else {
                actionsListParent.setVisibility(View.GONE);
            }
        } else {
            actionsListParent.setVisibility(View.GONE);
        }
        // Rebuilt on each bind; WidgetImage cards and any card with an image open the bot image
        // viewer, while video cards open the stored url in LiveChatUtil.
        messageImageView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                if (type == Message.Type.WidgetImage || getMessageImage(message) != null) {
                    itemClickListener.onBotCardImageClick(message);
                } else if (type == Message.Type.Video) {
                    LiveChatUtil.openUrl(url);
                }
            }
        });
    }

    // Image of the message's display card
    private static String getMessageImage(Message message) {
        // Reads meta and display card without null checks, so callers must make sure both exist.
        return message.getMeta().getDisplayCard().getImage();
    }

    /**
     * Takes the view so it can serve as a click-listener body; only the url is used.
     */
    private static void openRenderedUrl(String url, View v) {
        LiveChatUtil.openUrl(url);
    }

    /**
     * Inner adapter listing the card's actions. An action is identified by the message id plus its
     * clientActionName, label and name, and each registry entry is a Hashtable holding one message
     * id to CustomAction mapping. It listens for LoaderTimer finishes so a timed-out action can be
     * marked and redrawn.
     */
    public class ActionsAdapter extends RecyclerView.Adapter<ActionsAdapter.ActionsViewHolder> implements LoaderTimerListener {

        private List<Message.Meta.DisplayCard.Action> actions;
        public Message message;
        /**
         * Holds the timer most recently restored by onBindViewHolder; it is shared by all rows of
         * this adapter.
         */
        private LoaderTimer loaderTimer;

        public ActionsAdapter(List<Message.Meta.DisplayCard.Action> actions, Message message) {
            this.actions = actions;
            this.message = message;
        }

        @Override
        public ActionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.siq_widget_actions_item, parent, false);
            return new ActionsViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ActionsViewHolder holder, int position) {
            try {
                // Each row is reset to a plain clickable-less label first because rows are
                // recycled; the branches below then add a listener or a progress state.
                Message.Meta.DisplayCard.Action actionObject = actions.get(position);
                String label = actionObject.getLabel();
                String name = actionObject.getName();
                String type = actionObject.getType();
                holder.labelView.setText(label);
                holder.labelView.setVisibility(View.VISIBLE);
                holder.labelView.setTextColor(ResourceUtil.getColorAttribute(holder.labelView.getContext(), R.attr.colorAccent));
                holder.progressBar.setVisibility(View.GONE);
                holder.parentView.setOnClickListener(null);
                // An action with a null type matches neither branch, and the row is left without
                // a click listener.
                if ("url".equalsIgnoreCase(type)) {

                    // A url action opens its link when tapped; nothing is tracked in the registry.
                    holder.parentView.setOnClickListener(v -> LiveChatUtil.openUrl(actionObject.getLink()));
                } else if ("client_action".equalsIgnoreCase(type)) {
                    // Records whether this bind restarted a timer, so the replacement CustomAction
                    // built below keeps that timer instead of null.
                    boolean timerStarted = false;
                    String clientActionName = actionObject.getClientActionName();
                    ArrayList<Hashtable> actionsList = SIQChatActionRegistry.getActionsList();
                    if (actionsList != null && actionsList.size() > 0) {
                        for (int i = 0; i < actionsList.size(); i++) {
                            Hashtable actionItem = actionsList.get(i);
                            if (actionItem != null) {
                                CustomAction action = (CustomAction) actionItem.get(message.getId());
                                if (action != null) {
                                    // A registry entry counts for this row only if it is stored
                                    // under this message id and all three of clientActionName,
                                    // label and name match.
                                    if (action.clientActionName.equals(clientActionName) && action.label.equals(label) && action.name.equals(name)) {
                                        this.loaderTimer = action.loaderTimer;
                                        // Restart the loader timer for an action whose timer is still running
                                        if (action.timerStartTime != 0) {
                                            // Remaining seconds of the timeout, e.g. a 30000 ms
                                            // preference gives 30 s, and a start 12 s ago leaves
                                            // 18, so the new timer runs 18000 ms with a tick each
                                            // 1000 ms; exactly zero starts no timer.
                                            int remaining = getRemainingTime(action.timerStartTime);
                                            if (remaining != 0) {
                                                if (loaderTimer != null) {
                                                    // The earlier timer is cancelled before a new one is
                                                    // stored on the action, so the entry does not carry
                                                    // two running timers.
                                                    loaderTimer.cancel();
                                                }
                                                loaderTimer = new LoaderTimer(remaining * 1000, 1000, action);
                                                loaderTimer.addListener(this);
                                                loaderTimer.start();
                                                action.loaderTimer = loaderTimer;
                                                timerStarted = true;
                                            }
                                        }
                                        // A null state means the listener has not answered yet, so
                                        // a spinner replaces the label.
                                        if (action.state == null) {
                                            holder.progressBar.setVisibility(View.VISIBLE);
                                            holder.labelView.setVisibility(View.GONE);
                                        } else {
                                            // A finished action shows its result once: the text
                                            // "Timeout" becomes the localized timed-out string,
                                            // success turns green, and failure or timeout turn
                                            // red. The entry is then removed (skipAdd is true), so
                                            // on the next bind the row is plain again and can be
                                            // tapped again.
                                            holder.labelView.setVisibility(View.VISIBLE);
                                            if (action.message != null) {
                                                if (action.message.equalsIgnoreCase("Timeout")) {
                                                    holder.labelView.setText(holder.labelView.getContext().getResources().getString(R.string.livechat_message_timedout));
                                                } else {
                                                    holder.labelView.setText(action.message);
                                                }
                                                if (action.state.equalsIgnoreCase("success")) {
                                                    holder.labelView.setTextColor(Color.GREEN);
                                                } else if (action.state.equalsIgnoreCase("failure") || action.state.equalsIgnoreCase("timeout")) {
                                                    holder.labelView.setTextColor(Color.RED);
                                                }
                                            }
                                            action = new CustomAction(message.getId(), message.getId(),name, label, clientActionName, false, null, null, 0, timerStarted ? loaderTimer : null);
                                            Hashtable newAction = new Hashtable<>();
                                            newAction.put(message.getId(), action);
                                            handleTriggeredActionList(newAction, message, name, label, clientActionName, true);
                                        }
                                        // Stops the scan straight after the registry may have been
                                        // changed, so the loop never runs on with shifted indices.
                                        break;
                                    }
                                }
                                // Runs for each non-null entry that did not match, keeping the
                                // spinner hidden.
                                holder.progressBar.setVisibility(View.GONE);
                            }
                        }
                    }
                    // The registry is read again at tap time; any matching entry, whether still
                    // loading or holding an unshown result, blocks a second trigger of the same
                    // action.
                    holder.parentView.setOnClickListener(v -> {
                        boolean triggerable1 = true;
                        ArrayList<Hashtable> actionsList1 = SIQChatActionRegistry.getActionsList();
                        if (actionsList1 != null && actionsList1.size() > 0) {
                            for (int i = 0; i < actionsList1.size(); i++) {
                                Hashtable actionItem = actionsList1.get(i);
                                if (actionItem != null) {
                                    CustomAction action = (CustomAction) actionItem.get(message.getId());
                                    if (action != null) {
                                        if (action.clientActionName.equals(clientActionName) && action.label.equals(label) && action.name.equals(name)) {
                                            triggerable1 = false;
                                        }
                                    }
                                }
                            }
                        }

                        // Fires only when a listener is set and the action name is registered. The
                        // stored entry has loader true, a null state and the current server time
                        // as its start, which later binds use to show the spinner and restart the
                        // timer.
                        if (triggerable1 && ZohoLiveChat.ChatActions.getListener() != null) {
                            if (ZohoLiveChat.ChatActions.getActionNameList().contains(clientActionName)) {
                                CustomAction action = new CustomAction(message.getId(), message.getId(),name, label, clientActionName, true, null, null, LDChatConfig.getServerTime(), null);
                                if (actionsList1 == null) {
                                    actionsList1 = new ArrayList<>();
                                }
                                Hashtable newAction = new Hashtable<>();
                                newAction.put(message.getId(), action);
                                actionsList1.add(newAction);
                                // The entry is stored before the listener is called, so the
                                // replacement made by any callback finds it to swap.
                                SIQChatActionRegistry.setActionsList(actionsList1);
                                SalesIQCustomAction salesIQCustomAction = new SalesIQCustomAction(null, name, label, clientActionName);
                                try {
                                    ZohoLiveChat.ChatActions.getListener().handleCustomAction(salesIQCustomAction, new SalesIQCustomActionListener() {
                                        @Override
                                        public void onFailure() {
                                            handleCallback(message, salesIQCustomAction, "failure", null);
                                        }

                                        @Override
                                        public void onSuccess() {
                                            handleCallback(message, salesIQCustomAction, "success", null);
                                        }

                                        @Override
                                        public void onFailure(String responseMessage) {
                                            handleCallback(message, salesIQCustomAction, "failure", responseMessage);
                                        }

                                        @Override
                                        public void onSuccess(String responseMessage) {
                                            handleCallback(message, salesIQCustomAction, "success", responseMessage);
                                        }
                                    });
                                    // Rebinding the rows makes the tapped row see its new entry.
                                    // The null state shows the spinner, and the non-zero start
                                    // time makes getRemainingTime start the timeout timer.
                                    if (actionsAdapter != null) {
                                        actionsAdapter.notifyDataSetChanged();
                                    }
                                } catch (Exception ex) {
                                    LiveChatUtil.log(ex);
                                }
                            }
                        }
                    });
                }

                // The last row has no divider below it; with three actions only position 2 hides
                // it.
                if (position == getItemCount() - 1) {
                    holder.divider.setVisibility(View.GONE);
                } else {
                    holder.divider.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // Any failure while binding a row is logged and the row stays as far as it was
                // bound, so one bad action does not break the list.
                LiveChatUtil.log(e);
            }
        }

        /**
         * Returns seconds left. The "timeout" preference is in milliseconds with a default of
         * 30000, so the total is 30 s. A start time of zero or less returns 0, which callers treat
         * as no timer to restart.
         */
        public int getRemainingTime(long timerStartTime) {
            int totalTime = 0;
            int remaining = 0;
            totalTime = (int) (DeviceConfig.getPreferences().getLong("timeout", 30000) / 1000);
            if (timerStartTime > 0) {
                int elapsed = (int) ((LDChatConfig.getServerTime() - timerStartTime) / 1000);
                remaining = totalTime - elapsed;
            }
            return remaining;
        }

        private void handleCallback(Message message, SalesIQCustomAction salesIQCustomAction, String state, String responseMessage) {
            // Posting to the main looper makes the registry swap and notifyDataSetChanged run on
            // the UI thread whatever thread the listener answers from.
            new Handler(Looper.getMainLooper()).post(() -> {
                // The replacement has loader false, the given state and response message, and
                // start time 0, so the next bind shows the result and starts no timer.
                CustomAction action = new CustomAction(LiveChatUtil.getString(message.getId()), salesIQCustomAction.elementID, salesIQCustomAction.name, salesIQCustomAction.label, salesIQCustomAction.clientActionName, false, state, responseMessage, 0, null);
                Hashtable newAction = new Hashtable<>();
                newAction.put(LiveChatUtil.getString(message.getId()), action);
                handleTriggeredActionList(newAction, message, salesIQCustomAction.name, salesIQCustomAction.label, salesIQCustomAction.clientActionName, false);
                actionsAdapter.notifyDataSetChanged();
            });
        }

        /**
         * Finds the first entry under the message id that matches the triplet, removes it, and
         * appends newAction at the end unless skipAdd is true, then writes the list back; nothing
         * changes when no entry matches. The registry list is used without a null check.
         */
        private void handleTriggeredActionList(Hashtable newAction, Message message, String name, String label, String clientActionName, boolean skipAdd) {
            ArrayList<Hashtable> actionsList = SIQChatActionRegistry.getActionsList();
            for (int i = 0; i < actionsList.size(); i++) {
                Hashtable actionItem = actionsList.get(i);
                if (actionItem != null) {
                    CustomAction action = (CustomAction) actionItem.get(message.getId());
                    if (action != null) {
                        if (action.clientActionName.equals(clientActionName) && action.label.equals(label) && action.name.equals(name)) {
                            actionsList.remove(i);
                            if (!skipAdd) {
                                actionsList.add(newAction);
                            }
                            SIQChatActionRegistry.setActionsList(actionsList);
                            break;
                        }
                    }
                }
            }
        }

        @Override
        public void onFinish(CustomAction action) {
            action.loader = false;
            action.state = "timeout";
            action.message = "Timeout";
            action.timerStartTime = 0;
            Hashtable newAction = new Hashtable<>();
            newAction.put(action.id, action);

            clearTimer(newAction, action);

            if (actionsAdapter != null) {
                actionsAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Like handleTriggeredActionList but keyed by the action's own id, always re-adding the
         * updated entry at the end, and doing nothing when the registry list is null.
         */
        private void clearTimer(Hashtable newAction, CustomAction action) {
            ArrayList<Hashtable> actionsList = SIQChatActionRegistry.getActionsList();
            if (actionsList != null) {
                for (int i = 0; i < actionsList.size(); i++) {
                    Hashtable actionItem = actionsList.get(i);
                    if (actionItem != null) {
                        CustomAction action1 = (CustomAction) actionItem.get(action.id);
                        if (action1 != null) {
                            if (action1.clientActionName.equals(action.clientActionName) && action1.label.equals(action.label) && action1.name.equals(action.name)) {
                                actionsList.remove(i);
                                actionsList.add(newAction);
                                SIQChatActionRegistry.setActionsList(actionsList);
                                break;
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onTick(int millisUntilFinished) {

        }

        @Override
        public int getItemCount() {
            // A null action list is treated as having no rows.
            if (actions == null) {
                return 0;
            } else {
                return actions.size();
            }
        }

        /**
         * Holds one action row's views; the label font is set once here, while colours and
         * visibility are reset on every bind.
         */
        public class ActionsViewHolder extends RecyclerView.ViewHolder {

            private TextView labelView;
            private LinearLayout parentView;
            private View divider;
            private ProgressBar progressBar;

            public ActionsViewHolder(View itemView) {
                super(itemView);
                this.parentView = itemView.findViewById(R.id.siq_chat_card_actions_parent);
                labelView = itemView.findViewById(R.id.siq_chat_card_action_label);
                labelView.setTypeface(DeviceConfig.getMediumFont());
                divider = itemView.findViewById(R.id.siq_chat_card_actions_divider);
                progressBar = itemView.findViewById(R.id.siq_chat_card_action_progressbar);
            }
        }
    }
}
