/*
 * Renders a chat message that carries a display card: formatted text, an optional description,
 * image, list of related articles and list of action buttons, plus the message time. render fills
 * these views from the message meta and builds two nested adapters. RelatedArticlesAdapter opens
 * ArticlesActivity for the tapped article. ActionsAdapter either opens a link or hands a client
 * action to the listener registered with ZohoLiveChat.ChatActions. Progress of client actions
 * lives in the shared list from SIQChatActionRegistry: binding reads it to show a spinner, a
 * result text or a resumed countdown, while clicks, listener callbacks and timer expiry write to
 * it and then refresh the action rows.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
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
import com.zoho.livechat.android.ui.activities.ArticlesActivity;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;
import com.zoho.salesiqembed.ktx.JsonElementExtensionsKt;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * View holder for a display-card bubble; the constructor looks up and styles every child view
 * once, and render rebinds them for each message the holder is reused for.
 */
public class MessagesWidgetArticlesViewHolder extends MessagesBaseViewHolder {

    /**
     * Receives card image taps; supplied by whoever creates the holder and used by
     * onMessageImageClick.
     */
    private MessagesItemClickListener itemClickListener;
    private TextView messageTextView;
    private ImageView messageImageView;
    private TextView articleDescriptionView;
    private LinearLayout articlesListParent;
    private RecyclerView articlesList;
    private TextView articlesTitle;
    /**
     * Created once in the constructor and reattached to the articles list on every render that
     * shows articles.
     */
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView actionsList;
    private LinearLayout actionsListParent;
    /**
     * Same reuse as the articles layout manager, for the action rows.
     */
    private LinearLayoutManager actionsLayoutManager;
    private TextView articleWidgetTimeView;
    /**
     * Latest actions adapter built by render; the inner adapter's callbacks refresh through this
     * field, so refreshes reach the adapter currently bound to this holder.
     */
    private ActionsAdapter actionsAdapter;

    /**
     * Forwards a card image tap to the click listener with the message whose image was shown.
     */
    private void onMessageImageClick(Message item, View view) {
        itemClickListener.onBotCardImageClick(item);
    }

    /**
     * Binds the child views, applies the medium or regular font to the text views, and enables
     * link handling on the message and description text.
     */
    public MessagesWidgetArticlesViewHolder(View itemView, ConstraintLayout bubbleLayout, MessagesItemClickListener itemClickListener) {
        super(itemView);
        setInnerViewGroup(bubbleLayout);
        this.itemClickListener = itemClickListener;
        messageImageView = itemView.findViewById(R.id.siq_chat_card_image);
        messageTextView = itemView.findViewById(R.id.siq_chat_card_text);
        messageTextView.setTypeface(DeviceConfig.getMediumFont());
        setTextLinkMovementMethod(messageTextView);
        articleDescriptionView = itemView.findViewById(R.id.siq_chat_card_description);
        articleDescriptionView.setTypeface(DeviceConfig.getRegularFont());
        articlesListParent = itemView.findViewById(R.id.siq_chat_card_articles_list_parent);
        articlesTitle = itemView.findViewById(R.id.siq_chat_card_articles_title);
        articlesTitle.setTypeface(DeviceConfig.getMediumFont());
        articlesList = itemView.findViewById(R.id.siq_chat_card_articles_list);
        linearLayoutManager = new LinearLayoutManager(articlesList.getContext());
        actionsListParent = itemView.findViewById(R.id.siq_chat_card_links_actionlist_parent);
        // Tints the existing background drawables of the action list and its parent with the
        // theme's card button colour; SRC_ATOP keeps the drawable's shape and only recolours its
        // opaque pixels.
        actionsListParent.getBackground().setColorFilter(ResourceUtil.getColorAttribute(actionsListParent.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        actionsList = itemView.findViewById(R.id.siq_chat_card_links_actionlist);
        actionsList.getBackground().setColorFilter(ResourceUtil.getColorAttribute(actionsList.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        actionsLayoutManager = new LinearLayoutManager(actionsList.getContext());
        setTextLinkMovementMethod(articleDescriptionView);
        articleWidgetTimeView = itemView.findViewById(R.id.siq_article_widget_timetextview);
        articlesTitle.setTypeface(DeviceConfig.getRegularFont());
    }

    @Override
    public void render(SalesIQChat chat, Message item) {
        // The base class renders its shared parts first; everything below only fills this card's
        // own views.
        super.render(chat, item);
        MessagesAdapter.setFormattedTextToTextView(messageTextView, item.getContent(), item, isLeft());
        // When the message has no meta or no display card, none of the card views below are
        // changed by this call.
        if (item.getMeta() != null && item.getMeta().getDisplayCard() != null) {
            String description = item.getMeta().getDisplayCard().getDescription();
            // Only a null description hides the view; any non-null text, after HTML unescaping, is
            // shown as formatted text.
            if (description != null) {
                articleDescriptionView.setVisibility(View.VISIBLE);
                MessagesAdapter.setFormattedTextToTextView(articleDescriptionView, LiveChatUtil.unescapeHtml(description), item, true, false, true);
            } else {
                articleDescriptionView.setVisibility(View.GONE);
            }

            Message.Meta.DisplayCard.Articles articles = item.getMeta().getDisplayCard().getArticles();
            // Articles come in two shapes: NewObject holds typed Article entries and OldObject
            // holds JsonObjects. Both go to the same RelatedArticlesAdapter, which branches on the
            // shape itself; a null or any other shape hides the whole section.
            if (articles != null) {
                if (articles instanceof Message.Meta.DisplayCard.Articles.NewObject) {
                    List<Message.Meta.DisplayCard.Articles.NewObject.Article> articleList = ((Message.Meta.DisplayCard.Articles.NewObject) articles).getList();
                    articlesListParent.setVisibility(View.VISIBLE);
                    // isHideLabel may be null; comparing against Boolean.TRUE treats null as
                    // false, so the title is shown unless the flag is explicitly true.
                    if (Boolean.TRUE.equals(item.getMeta().getDisplayCard().isHideLabel())) {
                        articlesTitle.setVisibility(View.GONE);
                    } else {
                        articlesTitle.setVisibility(View.VISIBLE);
                    }
                    articlesList.setLayoutManager(linearLayoutManager);
                    articlesList.setAdapter(new RelatedArticlesAdapter(articles));
                } else if (articles instanceof Message.Meta.DisplayCard.Articles.OldObject) {
                    List<JsonObject> articleList = ((Message.Meta.DisplayCard.Articles.OldObject) articles).getList();
                    articlesListParent.setVisibility(View.VISIBLE);
                    if (Boolean.TRUE.equals(item.getMeta().getDisplayCard().isHideLabel())) {
                        articlesTitle.setVisibility(View.GONE);
                    } else {
                        articlesTitle.setVisibility(View.VISIBLE);
                    }
                    articlesList.setLayoutManager(linearLayoutManager);
                    articlesList.setAdapter(new RelatedArticlesAdapter(articles));
                } else {
                    articlesListParent.setVisibility(View.GONE);
                }
            } else {
                articlesListParent.setVisibility(View.GONE);
            }

            // The image is shown only when the adapter finds an image for this message; 10f is
            // passed to the loader together with the view.
            if (MessagesAdapter.Companion.getMessageImage(item) != null) {
                messageImageView.setVisibility(View.VISIBLE);
                MobilistenImageUtil.loadImage(messageImageView, MessagesAdapter.Companion.getMessageImage(item), 10f);
            } else {
                messageImageView.setVisibility(View.GONE);
            }

            if (item.getMeta().getDisplayCard().getActions() != null) {
                List<Message.Meta.DisplayCard.Action> actions = item.getMeta().getDisplayCard().getActions();
                // Walks backwards so removing index i never shifts an element that is still to be
                // visited. Client actions whose name is not in ZohoLiveChat's registered action
                // names are dropped; other types stay. Example: [url, client "a" registered,
                // client "b" not registered] gives i=2 removed, i=1 kept, i=0 kept (not a client
                // action), leaving two rows.
                for (int i = actions.size() - 1; i >= 0; i--) {
                    Message.Meta.DisplayCard.Action action = actions.get(i);
                    if (action != null && "client_action".equalsIgnoreCase(LiveChatUtil.getString(action.getType()))) {
                        String clientActionName = LiveChatUtil.getString(action.getClientActionName());
                        if (!ZohoLiveChat.ChatActions.getActionNameList().contains(clientActionName)) {
                            actions.remove(i);
                        }
                    }
                }
                // A fresh ActionsAdapter is created on each render over the filtered list and
                // stored so its callbacks can refresh it.
                if (actions.size() > 0) {
                    actionsListParent.setVisibility(View.VISIBLE);
                    actionsList.setLayoutManager(actionsLayoutManager);
                    actionsAdapter = new ActionsAdapter(actions, item);
                    actionsList.setAdapter(actionsAdapter);
                } else {
                    actionsListParent.setVisibility(View.GONE);
                }
            } else {
                actionsListParent.setVisibility(View.GONE);
            }

            articleWidgetTimeView.setText(item.getFormattedClientTime());

            // The listener is reattached on every render so a tap reports the message currently
            // bound, not an earlier one.
            messageImageView.setOnClickListener(view -> {
                onMessageImageClick(item, view);
            });
        }
    }

    /**
     * Adapter for the action buttons of one card. It also listens to LoaderTimer so that a client
     * action still waiting for a result when its countdown ends is marked as timed out.
     */
    public class ActionsAdapter extends RecyclerView.Adapter<ActionsAdapter.ActionsViewHolder> implements LoaderTimerListener {
        private List<Message.Meta.DisplayCard.Action> actions;
        private Message message;
        /**
         * Timer most recently picked up or started while binding; one field shared by all rows of
         * this adapter.
         */
        private LoaderTimer loaderTimer;

        public ActionsAdapter(List<Message.Meta.DisplayCard.Action> actions, Message message) {
            this.actions = actions;
            this.message = message;
        }

        public class ActionsViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout parentView;
            private TextView labelView;
            private ProgressBar progressBar;
            private View divider;

            /**
             * Looks up the row's views; only the label gets the medium font here.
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

        @NonNull
        @Override
        public ActionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false so the RecyclerView itself adds the row.
            View vh = LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_widget_actions_item, parent, false);
            return new ActionsViewHolder(vh);
        }

        @Override
        public void onBindViewHolder(@NonNull final ActionsViewHolder holder, @SuppressLint("RecyclerView") int position) {
            try {
                Message.Meta.DisplayCard.Action action = actions.get(position);
                final String label = action.getLabel();
                final String name = action.getName();
                holder.labelView.setText(label);
                holder.labelView.setVisibility(View.VISIBLE);
                holder.labelView.setTextColor(ResourceUtil.getColorAttribute(holder.labelView.getContext(), R.attr.colorAccent));
                holder.progressBar.setVisibility(View.GONE);
                // Url actions only open their link; they never touch the action registry.
                if ("url".equalsIgnoreCase(action.getType())) {
                    holder.parentView.setOnClickListener((View.OnClickListener) view -> {
                        openActionUrl(action, null);
                    });
                } else if (action.getType().equalsIgnoreCase("client_action")) {
                    final String clientActionName = action.getClientActionName();

                    // Restores this row's state from the registry: each table is looked up under
                    // this message's id, and an entry belongs to the row only when client action
                    // name, label and name all match.
                    ArrayList<Hashtable> customActionList = SIQChatActionRegistry.getActionsList();
                    if (customActionList != null && customActionList.size() > 0) {
                        for (int i = 0; i < customActionList.size(); i++) {
                            Hashtable<String, CustomAction> customActionHashtable = customActionList.get(i);
                            if (customActionHashtable != null) {
                                CustomAction customAction = customActionHashtable.get(message.getId());
                                if (customAction != null && customAction.clientActionName.equals(clientActionName) && customAction.label.equals(label) && customAction.name.equals(name)) {
                                    boolean runningTimer = false;
                                    this.loaderTimer = customAction.loaderTimer;
                                    // A nonzero timerStartTime means a click started the action.
                                    // When getRemainingTime gives a nonzero number of seconds, any
                                    // previous timer is cancelled and a new one counts down from
                                    // that many seconds in one-second ticks, for example 18
                                    // seconds left gives 18000 ms. It is stored back on the entry
                                    // so the next bind can cancel it.
                                    if (customAction.timerStartTime != 0) {//timer started
                                        int duration = getRemainingTime(customAction.timerStartTime);
                                        if (duration != 0) {
                                            runningTimer = true;
                                            if (loaderTimer != null) {
                                                loaderTimer.cancel();
                                            }
                                            this.loaderTimer = new LoaderTimer((duration) * 1000, 1000, customAction);
                                            this.loaderTimer.addListener(this);
                                            loaderTimer.start();
                                            customAction.loaderTimer = loaderTimer;
                                        }
                                    }
                                    // A non-null state means a result arrived, from the listener
                                    // or from the timeout. A "Timeout" message is swapped for the
                                    // localised timed-out string; the colour is green for success
                                    // and red for failure or timeout, and is only changed when a
                                    // message is present.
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
                                            } else if (customAction.state.equalsIgnoreCase("failure") || customAction.state.equalsIgnoreCase("timeout")) {
                                                holder.labelView.setTextColor(Color.RED);
                                            }
                                        }
                                        // handleTriggeredActionList is called with isOldState
                                        // true, so it removes the matching registry entry and adds
                                        // nothing. The result is therefore shown on this bind
                                        // only, and a later rebind finds no entry and shows the
                                        // plain label again.
                                        CustomAction localAction = new CustomAction(message.getId(), message.getId(), name, label, clientActionName, false, null, null, 0, runningTimer ? loaderTimer : null);
                                        Hashtable<String, CustomAction> actionHashtable = new Hashtable<String, CustomAction>();
                                        actionHashtable.put(message.getId(), localAction);
                                        handleTriggeredActionList(actionHashtable, message, name, label, clientActionName, true);
                                        break;
                                    } else {
                                        holder.progressBar.setVisibility(View.VISIBLE);
                                        holder.labelView.setVisibility(View.GONE);
                                        break;
                                    }
                                } else {
                                    // A table without a match only hides the spinner; the search
                                    // goes on to the next table.
                                    holder.progressBar.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    // The registry is read again at click time, because a result or timeout may
                    // have changed it since the row was bound.
                    holder.parentView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ArrayList<Hashtable> customActionList = SIQChatActionRegistry.getActionsList();
                            boolean isNotHandled = true;
                            if (customActionList != null && customActionList.size() > 0) {
                                for (int i = 0; i < customActionList.size(); i++) {
                                    Hashtable<String, CustomAction> customActionHashtable = customActionList.get(i);
                                    if (customActionHashtable != null) {
                                        CustomAction customAction = customActionHashtable.get(message.getId());
                                        // A matching entry means this action is already running or
                                        // has a result not yet shown, so the tap starts nothing
                                        // new.
                                        if (customAction != null && customAction.clientActionName.equals(clientActionName) && customAction.label.equals(label) && customAction.name.equals(name)) {
                                            isNotHandled = false;
                                        }
                                    }
                                }
                            }
                            // A new action starts only when no entry matches, a listener is set
                            // and the action name is registered. Its entry has the loader flag on,
                            // no state or message, and the current server time as timer start,
                            // which the next bind turns into a countdown.
                            if (isNotHandled && ZohoLiveChat.ChatActions.getListener() != null && ZohoLiveChat.ChatActions.getActionNameList().contains(clientActionName)) {
                                CustomAction customAction = new CustomAction(message.getId(), message.getId(), name, label, clientActionName, true, null, null, LDChatConfig.getServerTime(), null);
                                // When the registry has no list yet, a new one is created and
                                // saved, so later lookups find this entry.
                                ArrayList<Hashtable> actionsList = customActionList;
                                if (actionsList == null) {
                                    actionsList = new ArrayList<Hashtable>();
                                }
                                Hashtable<String, CustomAction> customActionHashtable = new Hashtable<String, CustomAction>();
                                customActionHashtable.put(message.getId(), customAction);
                                actionsList.add(customActionHashtable);
                                SIQChatActionRegistry.setActionsList(actionsList);

                                // The element id passed to the listener is null; handleCallback
                                // copies it into the registry entry it writes.
                                final SalesIQCustomAction salesIQCustomAction = new SalesIQCustomAction(null, name, label, clientActionName);

                                try {
                                    // All four listener results lead to handleCallback; the
                                    // variants without a text pass a null message, so the row
                                    // shows no result text for them.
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
                                        public void onFailure(String errorMessaage) {
                                            handleCallback(message, salesIQCustomAction, "failure", errorMessaage);
                                        }

                                        @Override
                                        public void onSuccess(String successMessage) {
                                            handleCallback(message, salesIQCustomAction, "success", successMessage);
                                        }

                                    });
                                    // Rebinding right after the entry is added makes the row
                                    // switch to the spinner and start the countdown.
                                    if (actionsAdapter != null) {
                                        actionsAdapter.notifyDataSetChanged();
                                    }
                                } catch (Exception e) {
                                    LiveChatUtil.log(e);
                                }
                            }
                        }
                    });
                }
                // Only the last row hides its divider, so dividers appear only between buttons.
                if (position == getItemCount() - 1) {
                    holder.divider.setVisibility(View.GONE);
                } else {
                    holder.divider.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                LiveChatUtil.log(e);
            }
        }

        /**
         * Hands the action's link to LiveChatUtil to open.
         */
        private void openActionUrl(Message.Meta.DisplayCard.Action action, View view) {
            LiveChatUtil.openUrl(action.getLink());
        }

        /**
         * Seconds left before a started action times out. The timeout is read in milliseconds from
         * the "timeout" preference (default 30000), cast to int and divided by 1000, then the
         * whole seconds elapsed on the server clock since actionTime are subtracted. Example:
         * 30000 gives 30; started 12.5 s ago, 12 whole seconds have passed, so 18 is returned. An
         * actionTime of zero or less returns 0.
         */
        public int getRemainingTime(long actionTime) {
            int duration;
            duration = (int) (DeviceConfig.getPreferences().getLong("timeout", 30000L)) / 1000;
            if (actionTime > 0) {
                duration -= (int) ((LDChatConfig.getServerTime() - actionTime) / 1000);
            } else {
                duration = 0;
            }
            return duration;
        }

        @Override
        public int getItemCount() {
            // A null action list counts as empty.
            return actions == null ? 0 : actions.size();
        }

        @Override
        public void onTick(int duration) {

        }

        @Override
        public void onFinish(CustomAction customAction) {
            customAction.loader = false;
            customAction.state = "timeout";
            customAction.message = "Timeout";
            customAction.timerStartTime = 0;
            Hashtable<String, CustomAction> customActionHashtable = new Hashtable<String, CustomAction>();
            customActionHashtable.put(customAction.id, customAction);
            clearTimer(customActionHashtable, customAction);
            if (actionsAdapter != null) {
                actionsAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Replaces the first registry entry stored under the action's id whose client action name,
         * label and name match, moving the new table to the end of the list. Without a match the
         * list is saved back unchanged.
         */
        private void clearTimer(Hashtable<String, CustomAction> customAction, CustomAction object) {
            ArrayList<Hashtable> customActionList = SIQChatActionRegistry.getActionsList();
            if (customActionList != null) {
                for (int i = 0; i < customActionList.size(); i++) {
                    Hashtable<String, CustomAction> customActionHashtable = customActionList.get(i);
                    if (customActionHashtable != null) {
                        CustomAction action = customActionHashtable.get(LiveChatUtil.getString(object.id));
                        if (action != null && action.clientActionName.equals(object.clientActionName) && action.label.equals(object.label) && action.name.equals(object.name)) {
                            customActionList.remove(i);
                            customActionList.add(customAction);
                            break;
                        }
                    }
                }
            }
            SIQChatActionRegistry.setActionsList(customActionList);
        }

        /**
         * Turns a listener result into a registry entry carrying the state and an optional
         * message, then rebinds so the row shows it. It may be called on whatever thread the host
         * app uses for its callback; the work itself is posted to the main thread.
         */
        private void handleCallback(Message message, SalesIQCustomAction object, String state, String successMessaage) {
            new Handler(Looper.getMainLooper()).post(() -> {
                // The new entry has the loader flag off, a zero timer start and no timer, carrying
                // only the state and optional message; the message id serves as both its id and
                // its key.
                CustomAction customAction = new CustomAction(LiveChatUtil.getString(message.getId()), object.elementID, object.name, object.label, object.clientActionName, false, state, successMessaage, 0, null);
                Hashtable<String, CustomAction> customActionHashtable = new Hashtable<String, CustomAction>();
                customActionHashtable.put(LiveChatUtil.getString(message.getId()), customAction);
                handleTriggeredActionList(customActionHashtable, message, object.name, object.label, object.clientActionName, false);
                // Refreshes through the holder's actionsAdapter field rather than this adapter
                // instance.
                actionsAdapter.notifyDataSetChanged();
            });
        }

        /**
         * Removes the first registry entry under this message id that matches name, label and
         * client action name. With isOldState false the given table is appended in its place; with
         * true nothing is added. Without a match nothing is removed or added. The registry list is
         * expected to exist, as it does once a click has stored an entry.
         */
        private void handleTriggeredActionList(Hashtable<String, CustomAction> customAction, Message message, String name, String label, String clientActionName, boolean isOldState) {
            ArrayList<Hashtable> customActionList = SIQChatActionRegistry.getActionsList();
            for (int i = 0; i < customActionList.size(); i++) {
                Hashtable<String, CustomAction> customActionHashtable = customActionList.get(i);
                if (customActionHashtable != null) {
                    CustomAction object = customActionHashtable.get(message.getId());
                    if (object != null && object.clientActionName.equals(clientActionName) && object.label.equals(label) && object.name.equals(name)) {
                        customActionList.remove(i);
                        if (!isOldState) {
                            customActionList.add(customAction);
                        }
                        break;
                    }
                }
            }
            SIQChatActionRegistry.setActionsList(customActionList);
        }

    }

    /**
     * Static adapter listing a card's related articles; each row shows a title and opens
     * ArticlesActivity for that article's id.
     */
    public static class RelatedArticlesAdapter extends RecyclerView.Adapter<RelatedArticlesAdapter.ArticlesViewHolder> {

        public class ArticlesViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout parentView;
            TextView textView;

            public ArticlesViewHolder(View itemView) {
                super(itemView);
                parentView = itemView.findViewById(R.id.siq_chat_card_article_item_parent);
                textView = itemView.findViewById(R.id.siq_chat_card_article_name);
                textView.setTypeface(DeviceConfig.getRegularFont());
                // Titles use the theme accent colour so rows read as links.
                textView.setTextColor(ResourceUtil.getColorAttribute(textView.getContext(), R.attr.colorAccent));
            }
        }

        /**
         * Either of the two article shapes; getItemCount and onBindViewHolder branch on it the
         * same way.
         */
        private Message.Meta.DisplayCard.Articles articles;

        public RelatedArticlesAdapter(Message.Meta.DisplayCard.Articles articles) {
            this.articles = articles;
        }

        @NonNull
        @Override
        public ArticlesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View vh = LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_widget_articles_item, parent, false);
            return new ArticlesViewHolder(vh);
        }

        @Override
        public void onBindViewHolder(@NonNull final ArticlesViewHolder holder, int position) {
            if (articles == null) {
                return;
            }
            if (articles instanceof Message.Meta.DisplayCard.Articles.OldObject) {
                List<JsonObject> articleList = ((Message.Meta.DisplayCard.Articles.OldObject) articles).getList();
                if (articleList == null || articleList.isEmpty()) {
                    return;
                }
                JsonObject article = articleList.get(position);
                // Each old-style JsonObject maps an article id to its title. Every key overwrites
                // the text and click target, so with several keys the last one iterated wins.
                // Example: {"123": "Reset password"} shows "Reset password" and opens id "123".
                for (String articleId : article.keySet()) {
                    holder.textView.setText(JsonElementExtensionsKt.asStringSafe(article.get(articleId)));
                    holder.parentView.setOnClickListener(
                            (View.OnClickListener) view -> {
                                openArticleById(holder, articleId, null);
                            }
                    );
                }
            } else if (articles instanceof Message.Meta.DisplayCard.Articles.NewObject) {
                // New-style articles carry the title and id as fields, so one row maps to exactly
                // one Article.
                List<Message.Meta.DisplayCard.Articles.NewObject.Article> articleList = ((Message.Meta.DisplayCard.Articles.NewObject) articles).getList();
                if (articleList == null || articleList.isEmpty()) {
                    return;
                }
                Message.Meta.DisplayCard.Articles.NewObject.Article article = articleList.get(position);
                holder.textView.setText(article.getText());
                holder.parentView.setOnClickListener(
                        (View.OnClickListener) view -> {
                            openArticle(holder, article, null);
                        }
                );
            }
        }

        /**
         * Starts ArticlesActivity from the row's context with the article id in the "article_id"
         * extra.
         */
        private static void openArticleById(ArticlesViewHolder holder, String articleId, View view) {
            Intent articlesIntent = new Intent(holder.itemView.getContext(), ArticlesActivity.class);
            articlesIntent.putExtra("article_id", articleId);
            ((Context) holder.itemView.getContext()).startActivity(articlesIntent);
        }

        /**
         * Same launch as openArticleById, taking the id from a new-style Article.
         */
        private static void openArticle(ArticlesViewHolder holder, Message.Meta.DisplayCard.Articles.NewObject.Article article, View view) {
            Intent articlesIntent = new Intent(holder.itemView.getContext(), ArticlesActivity.class);
            articlesIntent.putExtra("article_id", article.getId());
            ((Context) holder.itemView.getContext()).startActivity(articlesIntent);
        }

        /**
         * Returns 0 for a null or unknown shape, or a null list, matching the cases where
         * onBindViewHolder binds nothing.
         */
        @Override
        public int getItemCount() {
            int count = 0;
            if (articles instanceof Message.Meta.DisplayCard.Articles.OldObject) {
                if (((Message.Meta.DisplayCard.Articles.OldObject) articles).getList() != null) {
                    count = ((Message.Meta.DisplayCard.Articles.OldObject) articles).getList().size();
                }
            } else if (articles instanceof Message.Meta.DisplayCard.Articles.NewObject) {
                if (((Message.Meta.DisplayCard.Articles.NewObject) articles).getList() != null) {
                    count = ((Message.Meta.DisplayCard.Articles.NewObject) articles).getList().size();
                }
            }
            return count;
        }
    }

}
