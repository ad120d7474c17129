/*
 * Renders a bot message card: formatted text, an optional image, a list of links and a list of
 * action buttons. It also runs client actions through a shared action registry. Each render()
 * first hides both lists, then shows and rebinds a list only when the message's display card has
 * entries for it. Before binding, client actions whose name is not registered are removed from the
 * card's action list. LinksAdapter opens a link's URL on tap. ActionsAdapter opens URL actions or
 * passes client actions to the registered listener, recording each started action in the global
 * registry under the message id, so a later bind can resume its loader timer or show its success,
 * failure or timeout result.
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
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;
import com.zoho.salesiqembed.ktx.NumberExtensionsKt;
import com.zoho.salesiqembed.ktx.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * One card row. The lookups and background tints happen once in the constructor; render() rebinds
 * the content for each message and can run many times on the same holder as rows are recycled.
 */
public class MessagesWidgetLinksViewHolder extends MessagesBaseViewHolder {

    private ConstraintLayout linksParent;
    private ImageView messageImageView;
    private RecyclerView linksList;
    /**
     * Made once per holder and attached again on every bind, so each list keeps a single layout
     * manager of its own across rebinds.
     */
    private LinearLayoutManager linearLayoutManager;
    private LinearLayout actionsListParent;
    private LinearLayout actionsListLayout;
    private RecyclerView actionsList;
    private LinearLayoutManager actionsLayoutManager;
    /**
     * Adapter from the latest bind. The click, timer and result callbacks in ActionsAdapter call
     * notifyDataSetChanged on this field, so they refresh whichever adapter this holder shows at
     * that moment.
     */
    private ActionsAdapter actionsAdapter;

    /**
     * Receives taps on the card image together with the whole message.
     */
    private MessagesItemClickListener itemClickListener;

    /**
     * Finds the card views and tints their backgrounds once per holder. The parent backgrounds get
     * the operator message color and the two lists get the card button color, all with SRC_ATOP,
     * so each drawable keeps its own shape and transparency but takes the theme color.
     */
    public MessagesWidgetLinksViewHolder(View itemView, ConstraintLayout innerViewGroup, MessagesItemClickListener listener) {
        super(itemView);
        setInnerViewGroup(innerViewGroup);
        this.itemClickListener = listener;

        linksParent = itemView.findViewById(R.id.siq_chat_card_type_links);
        linksParent.setBackground(linksParent.getContext().getResources().getDrawable(R.drawable.salesiq_actions_card_bg));
        linksParent.getBackground().setColorFilter(ResourceUtil.getColorAttribute(linksParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), PorterDuff.Mode.SRC_ATOP);
        messageImageView = itemView.findViewById(R.id.siq_chat_card_image);
        linksList = itemView.findViewById(R.id.siq_chat_card_links_list);
        linksList.getBackground().setColorFilter(ResourceUtil.getColorAttribute(linksList.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        linearLayoutManager = new LinearLayoutManager(linksList.getContext());

        actionsListParent = itemView.findViewById(R.id.siq_chat_card_links_actionlist_parent);
        actionsListParent.setBackground(actionsListParent.getContext().getResources().getDrawable(R.drawable.salesiq_actions_card_bg));
        actionsListParent.getBackground().setColorFilter(ResourceUtil.getColorAttribute(actionsListParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), PorterDuff.Mode.SRC_ATOP);
        actionsListLayout = itemView.findViewById(R.id.siq_chat_card_links_actionlist_layout);
        actionsListLayout.getBackground().setColorFilter(ResourceUtil.getColorAttribute(actionsListLayout.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), PorterDuff.Mode.SRC_ATOP);
        actionsList = itemView.findViewById(R.id.siq_chat_card_links_actionlist);
        actionsList.getBackground().setColorFilter(ResourceUtil.getColorAttribute(actionsList.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        actionsLayoutManager = new LinearLayoutManager(actionsList.getContext());
    }

    @Override
    public void render(SalesIQChat salesIQChat, Message message) {
        // The base class binds first; this method then fills in the card-specific views.
        super.render(salesIQChat, message);

        // The text is formatted by the shared MessagesAdapter helper, which is told whether the
        // bubble sits on the left side.
        MessagesAdapter.setFormattedTextToTextView(getTextMessageView(), message.getContent(), message, isLeft());

        // Both lists start hidden on every bind, because a recycled holder may still show the
        // lists of an earlier message. A list becomes visible below only when this message has
        // entries for it.
        linksList.setVisibility(View.GONE);
        actionsListParent.setVisibility(View.GONE);
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null) {

            List<Message.Meta.DisplayCard.Link> links = message.getMeta().getDisplayCard().getLinks();
            if (links != null && !links.isEmpty()) {
                linksList.setVisibility(View.VISIBLE);
                linksList.setLayoutManager(linearLayoutManager);
                // A new adapter is made for each bind, so the rows always reflect this message's
                // link list.
                linksList.setAdapter(new LinksAdapter(links));
            }

            if (message.getMeta().getDisplayCard().getActions() != null) {
                // The loop below runs from the last index down. Removing the element at i shifts
                // only elements that have already been checked. Example: with three actions where
                // those at 2 and 0 are unregistered, removing index 2 first leaves indexes 0 and 1
                // where they were, then index 0 is removed.
                List<Message.Meta.DisplayCard.Action> actions = message.getMeta().getDisplayCard().getActions();
                // Drop client actions that have no registered handler
                for (int i = actions.size() - 1; i >= 0; i--) {
                    Message.Meta.DisplayCard.Action action = actions.get(i);
                    if (action != null) {
                        String type = action.getType();
                        if (type != null && type.equalsIgnoreCase("client_action")) {
                            // A client action is kept only when its client action name is in the
                            // registered name list. Null entries and actions of any other type are
                            // kept as they are.
                            if (!ZohoLiveChat.ChatActions.getActionNameList().contains(action.getClientActionName())) {
                                actions.remove(i);
                            }
                        }
                    }
                }

                // When the filter leaves no actions, the whole action section is hidden. If
                // getActions() is null, this block is skipped and the section keeps the
                // hidden state set at the start of this bind.
                if (!actions.isEmpty()) {
                    // The adapter gets the message as well as the actions, because its registry
                    // entries are keyed by the message id.
                    actionsListParent.setVisibility(View.VISIBLE);
                    actionsList.setLayoutManager(actionsLayoutManager);
                    actionsAdapter = new ActionsAdapter(actions, message);
                    actionsList.setAdapter(actionsAdapter);
                } else {
                    actionsListParent.setVisibility(View.GONE);
                }
            }
        }

        // The image shows only when the display card has one. Otherwise it is hidden, so a
        // recycled holder does not keep an earlier message's picture.
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && message.getMeta().getDisplayCard().getImage() != null) {
            messageImageView.setVisibility(View.VISIBLE);
            MobilistenImageUtil.loadImage(messageImageView, message.getMeta().getDisplayCard().getImage(), 10f);
        } else {
            messageImageView.setVisibility(View.GONE);
        }

        // The listener is set even when the image is hidden. A hidden view gets no taps, so this
        // only matters when an image is shown.
        messageImageView.setOnClickListener(v -> onBotCardImageClick(message, v));
    }

    private void onBotCardImageClick(Message message, View view) {
        itemClickListener.onBotCardImageClick(message);
    }

    /**
     * Binds each link as a row with an icon, text and divider. The list passed in is kept as the
     * same reference.
     */
    public class LinksAdapter extends RecyclerView.Adapter<LinksAdapter.LinksViewHolder> {

        private final List<Message.Meta.DisplayCard.Link> links;

        public LinksAdapter(List<Message.Meta.DisplayCard.Link> links) {
            this.links = links;
        }

        @NonNull
        @Override
        public LinksAdapter.LinksViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LinksViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_widget_links_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LinksAdapter.LinksViewHolder holder, int position) {
            // The last position is getItemCount() - 1. With three links, position 2 takes the
            // rounded-corner branch and positions 0 and 1 get a plain ripple. The same test hides
            // the divider further down, so the final row has no line under it.
            if (position == getItemCount() - 1) {
                // Round only the bottom corners of the last item
                float cornerRadius[] = new float[]{0.0f, 0.0f, 0.0f, 0.0f, get_10DpInPixelsFloat(), get_10DpInPixelsFloat(), get_10DpInPixelsFloat(), get_10DpInPixelsFloat()};
                ViewExtensionsKt.setRippleDrawable(holder.parentView, ResourceUtil.getColorAttribute(getContext(), R.attr.siq_chat_card_button_backgroundcolor), cornerRadius);
            } else {
                ViewExtensionsKt.setRippleDrawable(holder.parentView, ResourceUtil.getColorAttribute(getContext(), R.attr.siq_chat_card_button_backgroundcolor));
            }

            Message.Meta.DisplayCard.Link linkObject = links.get(position);
            String name = linkObject.getText();
            String uri = linkObject.getUrl();
            String icon = linkObject.getIcon();

            // The text is used only when it has at least one non-space character. A null or blank
            // text falls back to the URL; TextView shows empty text when that URL is null too.
            if (name != null && name.trim().length() > 0) {
                holder.textView.setText(name);
            } else {
                holder.textView.setText(uri);
            }

            // An icon URL is loaded with the color filter cleared, because a recycled row may
            // still carry the tint from the default-icon branch. Without an icon, the default link
            // drawable is shown, tinted with the theme's link icon color.
            if (icon != null) {
                holder.imageView.clearColorFilter();
                MobilistenImageUtil.loadImage(holder.imageView, icon);
            } else {
                holder.imageView.setImageDrawable(holder.imageView.getContext().getResources().getDrawable(R.drawable.salesiq_linkicon_default));
                holder.imageView.setColorFilter(ResourceUtil.getColorAttribute(holder.imageView.getContext(), R.attr.siq_chat_card_links_iconcolor));
            }

            // The click listener is cleared when the URL is null, so a recycled holder does not
            // carry the listener from an earlier bind.
            if (uri != null) {
                holder.parentView.setOnClickListener(v -> openLinkUri(holder, uri, v));
            } else {
                holder.parentView.setOnClickListener(null);
            }
            if (position == getItemCount() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // A null link list counts as zero rows, so nothing is bound.
            if (links == null) {
                return 0;
            } else {
                return links.size();
            }
        }

        private void openLinkUri(LinksViewHolder holder, String uri, View view) {
            // Opening is delegated to LiveChatUtil.handleUri with the row's own context.
            LiveChatUtil.handleUri(holder.itemView.getContext(), uri);
        }

        /**
         * Caches the row views. The medium font is applied once when a holder is created, not on
         * each bind.
         */
        public class LinksViewHolder extends RecyclerView.ViewHolder {

            LinearLayout parentView;
            private ImageView imageView;
            private TextView textView;
            private View divider;

            public LinksViewHolder(@NonNull View itemView) {
                super(itemView);
                parentView = itemView.findViewById(R.id.siq_chat_card_link_parent);
                imageView = itemView.findViewById(R.id.siq_chat_card_link_image);
                textView = itemView.findViewById(R.id.siq_chat_card_link_text);
                textView.setTypeface(DeviceConfig.getMediumFont());
                divider = itemView.findViewById(R.id.siq_chat_card_link_divider);
            }
        }

    }

    /**
     * Binds action buttons and runs client actions. The registry is a list of Hashtables, each
     * mapping a message id to a CustomAction. An entry belongs to a row only when its client
     * action name, label and name all equal the row's. The adapter also listens to the LoaderTimer
     * objects it starts, so onFinish can mark a waiting action as timed out.
     */
    public class ActionsAdapter extends RecyclerView.Adapter<ActionsAdapter.ActionsViewHolder> implements LoaderTimerListener {

        private final List<Message.Meta.DisplayCard.Action> actions;
        /**
         * Shared by all rows of this adapter, so it holds only the timer most recently found or
         * started during binding.
         */
        private LoaderTimer loaderTimer;
        private Message message;

        public ActionsAdapter(List<Message.Meta.DisplayCard.Action> actions, Message message) {
            this.actions = actions;
            this.message = message;
        }

        @NonNull
        @Override
        public ActionsAdapter.ActionsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            return new ActionsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_widget_actions_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ActionsAdapter.ActionsViewHolder holder, int position) {
            try {
                // Each bind starts with the label visible in the accent color and the progress bar
                // hidden. This resets what a recycled holder showed before, and the client action
                // checks below may then change it.
                Message.Meta.DisplayCard.Action actionObject = actions.get(position);
                String label = actionObject.getLabel();
                String clientActionName = null;
                String actionName = actionObject.getName();
                String actionType = actionObject.getType();
                holder.labelView.setText(label);
                holder.labelView.setVisibility(View.VISIBLE);
                holder.labelView.setTextColor(ResourceUtil.getColorAttribute(holder.labelView.getContext(), com.zoho.scanner.R.attr.colorAccent));
                holder.progressBar.setVisibility(View.GONE);

                if ("url".equalsIgnoreCase(actionType)) {
                    // URL actions compare with the constant first and open the action's link
                    // through LiveChatUtil.openUrl on tap.
                    holder.parentView.setOnClickListener(v -> LiveChatUtil.openUrl(actionObject.getLink()));
                } else if (actionType.equalsIgnoreCase("client_action")) {
                    clientActionName = actionObject.getClientActionName();
                    // Scans the registry for an entry of this message that matches this row. The
                    // first match decides how the row looks, and the loop stops there.
                    ArrayList<Hashtable> list = SIQChatActionRegistry.getActionsList();
                    if (list != null && list.size() > 0) {
                        boolean isTaskStarted = false;
                        for (int i = 0; i < list.size(); i++) {
                            Hashtable ht = list.get(i);
                            if (ht != null) {
                                CustomAction customAction = (CustomAction) ht.get(message.getId());
                                if (customAction != null) {
                                    String name = customAction.name;
                                    String cname = customAction.clientActionName;
                                    String labelTitle = customAction.label;
                                    if (cname.equals(clientActionName) && labelTitle.equals(label) && name.equals(actionName)) {
                                        loaderTimer = customAction.loaderTimer;
                                        long timerStartTime = customAction.timerStartTime;
                                        // Resume the loader for an action that is still pending
                                        if (timerStartTime != 0) {
                                            // The remaining time is in whole seconds. For example,
                                            // 18 seconds left gives a timer of 18000 ms ticking
                                            // every 1000 ms.
                                            int timeLeft = getRemainingTime(timerStartTime);
                                            if (timeLeft != 0) {
                                                if (loaderTimer != null) {
                                                    // Any timer left on the entry is cancelled before a
                                                    // new one is made, so only one timer runs to finish
                                                    // this action.
                                                    loaderTimer.cancel();
                                                    loaderTimer = null;
                                                }
                                                loaderTimer = new LoaderTimer(timeLeft * 1000, 1000, customAction);
                                                // The new timer is stored back on the registry
                                                // entry, so a later bind of this row finds and
                                                // replaces it.
                                                customAction.loaderTimer = loaderTimer;
                                                // This adapter is the timer's listener, so when the
                                                // time runs out, onFinish here writes the timeout
                                                // result into the registry.
                                                loaderTimer.addListener(ActionsAdapter.this);
                                                loaderTimer.start();
                                                isTaskStarted = true;
                                            }
                                        }

                                        // A non-null state means the action has a result. The
                                        // label shows the result message, with the text Timeout
                                        // swapped for the localized timed-out string. It is
                                        // colored green for success and red for failure or
                                        // timeout; any other state keeps the accent color.
                                        String customActionState = customAction.state;
                                        if (customActionState != null) {
                                            holder.labelView.setVisibility(View.VISIBLE);
                                            if (customAction.message != null) {
                                                if (customAction.message.equalsIgnoreCase("Timeout")) {
                                                    holder.labelView.setText(holder.labelView.getContext().getResources().getString(R.string.livechat_message_timedout));
                                                } else {
                                                    holder.labelView.setText(customAction.message);
                                                }
                                                if (customActionState.equalsIgnoreCase("success")) {
                                                    holder.labelView.setTextColor(Color.GREEN);
                                                } else if (customActionState.equalsIgnoreCase("failure") || customActionState.equalsIgnoreCase("timeout")) {
                                                    holder.labelView.setTextColor(Color.RED);
                                                }
                                            }

                                            // Once the result is shown, handleTriggeredActionList
                                            // is called with ignoreAdd true, so it only removes
                                            // the matching registry entry. The result therefore
                                            // appears on this bind only, and a later tap finds no
                                            // match and can start the action again.
                                            customAction = new CustomAction(message.getId(), message.getId(), actionName, label, clientActionName, false, null, null, 0, isTaskStarted ? loaderTimer : null);
                                            Hashtable hashtable = new Hashtable();
                                            hashtable.put(String.valueOf(message.getId()), customAction);
                                            handleTriggeredActionList(hashtable, message, actionName, label, clientActionName, true);
                                            break;
                                        } else {
                                            // With no state the action is still waiting, so the
                                            // row shows the progress bar instead of the label.
                                            holder.progressBar.setVisibility(View.VISIBLE);
                                            holder.labelView.setVisibility(View.GONE);
                                            break;
                                        }
                                    }
                                }
                                holder.progressBar.setVisibility(View.GONE);
                            }
                        }
                    }

                    // Effectively final copies, because the click lambda below captures these
                    // values and clientActionName is reassigned above.
                    String finalClientActionName = clientActionName;
                    String finalLabel = label;
                    String finalActionName = actionName;
                    // Each tap scans the registry again. A matching entry means the action is
                    // still waiting or its result is stored but not yet shown, and then the tap
                    // does nothing.
                    holder.parentView.setOnClickListener(v -> {
                        ArrayList<Hashtable> actionsList = SIQChatActionRegistry.getActionsList();
                        boolean isActionTriggered = true;
                        if (actionsList != null && actionsList.size() > 0) {
                            for (int i = 0; i < actionsList.size(); i++) {
                                Hashtable ht = actionsList.get(i);
                                if (ht != null) {
                                    CustomAction customAction = (CustomAction) ht.get(message.getId());
                                    if (customAction != null) {
                                        String name = customAction.name;
                                        String cname = customAction.clientActionName;
                                        String labelTitle = customAction.label;
                                        if (cname.equals(finalClientActionName) && labelTitle.equals(finalLabel) && name.equals(finalActionName)) {
                                            isActionTriggered = false;
                                        }
                                    }
                                }
                            }
                        }

                        // The action starts only when nothing matches, a listener is set, and the
                        // client action name is registered.
                        if (isActionTriggered && ZohoLiveChat.ChatActions.getListener() != null && ZohoLiveChat.ChatActions.getActionNameList().contains(finalClientActionName)) {
                            CustomAction actionObj = new CustomAction(message.getId(), message.getId(), finalActionName, finalLabel, finalClientActionName, true, null, null, LDChatConfig.getServerTime(), null);
                            // When the registry has no list yet, a new one is created and stored
                            // through setActionsList.
                            ArrayList<Hashtable> list1 = actionsList != null ? actionsList : new ArrayList<>();
                            Hashtable hashtable = new Hashtable();
                            hashtable.put(message.getId(), actionObj);
                            // The entry is added before the listener is called, so a repeat tap
                            // during or after the call finds the match and is ignored.
                            list1.add(hashtable);
                            SIQChatActionRegistry.setActionsList(list1);
                            SalesIQCustomAction salesIQCustomAction = new SalesIQCustomAction(null, finalActionName, finalLabel, finalClientActionName);
                            try {
                                // Each of the four callbacks forwards to handleCallback with state
                                // success or failure and the optional message. handleCallback
                                // posts to the main looper, so the registry update and refresh run
                                // on the UI thread whichever thread calls back.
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
                                    public void onFailure(String errorMessage) {
                                        handleCallback(message, salesIQCustomAction, "failure", errorMessage);
                                    }

                                    @Override
                                    public void onSuccess(String successMessage) {
                                        handleCallback(message, salesIQCustomAction, "success", successMessage);
                                    }
                                });
                                // Refreshes right after starting, so the tapped row rebinds
                                // against its new registry entry.
                                if (actionsAdapter != null) actionsAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                // An exception from the listener is logged; the entry added above
                                // stays in the registry.
                                LiveChatUtil.log(e);
                            }
                        }
                    });
                }
                // The last row hides its divider, like the link rows.
                if (position == getItemCount() - 1) {
                    holder.divider.setVisibility(View.GONE);
                } else {
                    holder.divider.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                LiveChatUtil.log(e);
            }
        }

        @Override
        public int getItemCount() {
            // A null action list counts as zero rows.
            return actions == null ? 0 : actions.size();
        }

        // Seconds left before the action times out, or 0 if it was never started
        public int getRemainingTime(long startTime) {
            long timeDiff;
            // The timeout preference is in milliseconds, with a default of 30000. The cast applies
            // before the division, so the long is narrowed to int and then divided by 1000, giving
            // 30 seconds by default.
            int timeout = (int) DeviceConfig.getPreferences().getLong("timeout", Long.valueOf(30000)) / 1000;
            if (startTime > 0) {
                // Elapsed seconds use server time, matching the server-time stamp stored when the
                // action started. Example: with a 30 second timeout and a start 12000 ms ago,
                // timeDiff is 12 and the method returns 18.
                timeDiff = (LDChatConfig.getServerTime() - startTime) / 1000;
                timeout = timeout - (int) timeDiff;
            } else timeout = 0;

            return timeout;
        }

        @Override
        public void onTick(int timer) {

        }

        @Override
        public void onFinish(CustomAction customAction) {
            customAction.loader = false;
            customAction.state = "timeout";
            customAction.message = "Timeout";
            customAction.timerStartTime = 0;
            Hashtable customActionHashtable = new Hashtable();
            // The replacement table is keyed by the entry's own id.
            customActionHashtable.put(customAction.id, customAction);
            clearTimer(customActionHashtable, customAction);
            if (actionsAdapter != null) actionsAdapter.notifyDataSetChanged();
        }

        /**
         * Finds the first registry entry that matches by client action name, label and name,
         * removes it, and appends the given table at the end. The break stops after this one swap,
         * so the index shift caused by remove never comes into play.
         */
        private void clearTimer(Hashtable customActionHashtable, CustomAction customAction) {
            ArrayList<Hashtable> actionsList = SIQChatActionRegistry.getActionsList();
            if (actionsList != null) {
                for (int i = 0; i < actionsList.size(); i++) {
                    Hashtable ht = actionsList.get(i);
                    if (ht != null) {
                        CustomAction actionCustom = (CustomAction) ht.get(customAction.id);
                        if (actionCustom != null) {
                            String cname = actionCustom.clientActionName;
                            String labelTitle = actionCustom.label;
                            String name = actionCustom.name;
                            if (cname.equals(customAction.clientActionName) && labelTitle.equals(customAction.label) && name.equals(customAction.name)) {
                                actionsList.remove(i);
                                actionsList.add(customActionHashtable);
                                SIQChatActionRegistry.setActionsList(actionsList);
                                break;
                            }
                        }
                    }
                }
            }
        }

        /**
         * Runs on the main looper. It builds an entry that carries the result state and message
         * and passes it with ignoreAdd false, so the waiting entry is replaced by this result
         * entry. The refresh then renders that result.
         */
        private void handleCallback(Message message, SalesIQCustomAction salesIQCustomAction, String state, String stateMessage) {
            new Handler(Looper.getMainLooper()).post(() -> {
                CustomAction customAction = new CustomAction(LiveChatUtil.getString(message.getId()), salesIQCustomAction.elementID, salesIQCustomAction.name, salesIQCustomAction.label, salesIQCustomAction.clientActionName, false, state, stateMessage, 0, null);
                Hashtable hashtable = new Hashtable();
                hashtable.put(LiveChatUtil.getString(message.getId()), customAction);
                handleTriggeredActionList(hashtable, message, salesIQCustomAction.name, salesIQCustomAction.label, salesIQCustomAction.clientActionName, false);
                if (actionsAdapter != null) actionsAdapter.notifyDataSetChanged();
            });
        }

        /**
         * Removes the first entry of this message that matches by client action name, label and
         * name. Unless ignoreAdd is true, it appends the given table at the end of the list. When
         * nothing matches, the list is left as it was and the given table is not added.
         */
        private void handleTriggeredActionList(Hashtable customActionHashtable, Message message, String actionName, String label, String clientActionName, boolean ignoreAdd) {
            ArrayList<Hashtable> actionsList = SIQChatActionRegistry.getActionsList();
            for (int i = 0; i < actionsList.size(); i++) {
                Hashtable ht = actionsList.get(i);
                if (ht != null) {
                    CustomAction action = (CustomAction) ht.get(message.getId());
                    if (action != null) {
                        String cname = action.clientActionName;
                        String labelTitle = action.label;
                        String name = action.name;
                        if (cname.equals(clientActionName) && labelTitle.equals(label) && name.equals(actionName)) {
                            actionsList.remove(i);
                            if (!ignoreAdd) actionsList.add(customActionHashtable);
                            SIQChatActionRegistry.setActionsList(actionsList);
                            break;
                        }
                    }
                }
            }
        }

        /**
         * Caches the row views. The ripple background with 10dp corners and the medium font are
         * set once when a holder is created, not on each bind.
         */
        public class ActionsViewHolder extends RecyclerView.ViewHolder {

            private ProgressBar progressBar;
            private LinearLayout parentView;
            private TextView labelView;
            private View divider;

            public ActionsViewHolder(@NonNull View itemView) {
                super(itemView);
                parentView = itemView.findViewById(R.id.siq_chat_card_actions_parent);
                ViewExtensionsKt.setRippleDrawable(parentView, ResourceUtil.getColorAttribute(parentView.getContext(), R.attr.siq_chat_card_button_backgroundcolor), null, NumberExtensionsKt.dpToPx(10));
                labelView = itemView.findViewById(R.id.siq_chat_card_action_label);
                labelView.setTypeface(DeviceConfig.getMediumFont());
                divider = itemView.findViewById(R.id.siq_chat_card_actions_divider);
                progressBar = itemView.findViewById(R.id.siq_chat_card_action_progressbar);
            }
        }

    }

}
