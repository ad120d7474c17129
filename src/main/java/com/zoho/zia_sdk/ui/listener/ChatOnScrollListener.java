/*
 * Reacts to each scroll of the chat list in two independent steps. First, when a listener is set
 * it is treated as the ChatActivity, whose layout manager gives an estimate of how many items fit
 * on the first screen and decides whether the bring-to-bottom control shows. Second, when the
 * cache is not already loading and the last loaded item is visible, a background GetMessagesTask
 * is started for messages older than that item. The cache flag is set first, so later scrolls skip
 * fetching while it stays set.
 */
package com.zoho.zia_sdk.ui.listener;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zia_sdk.Zia;
import com.zoho.zia_sdk.handlers.GetMessagesHandler;
import com.zoho.zia_sdk.networking.GetMessagesTask;
import com.zoho.zia_sdk.networking.ZiaTask;
import com.zoho.zia_sdk.ui.ChatActivity;
import com.zoho.zia_sdk.ui.adapter.ChatMessageAdapter;
import com.zoho.zia_sdk.utils.ChatCache;
import com.zoho.zia_sdk.utils.ChatMessageAdapterUtil;

public class ChatOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Its istranscpritloadingonscroll flag gates fetching; a null cache turns paging off.
     */
    public ChatCache cache;

    /**
     * Must be a ChatActivity when non-null, because onScrolled casts it.
     */
    public ChatCommonListener listener;

    public ChatOnScrollListener(ChatCache cache, ChatCommonListener listener) {
        this.cache = cache;
        this.listener = listener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (listener != null) {
            ChatActivity chatActivity = (ChatActivity) listener;
            int firstVisibleItemPosition = chatActivity.chatLayoutManager.findFirstVisibleItemPosition();

            // If no item is fully visible but items exist, for example one message taller than the
            // screen, the first screen counts as one item. When row 0 is fully visible the count
            // is last visible minus first visible, so rows 0 to 7 give 7; otherwise the previous
            // count is kept.
            if (chatActivity.chatLayoutManager.findFirstCompletelyVisibleItemPosition() == -1
                    && chatActivity.chatMessageAdapter.getItemCount() > 0) {
                chatActivity.totalVisibleItemOnHome = 1;
            } else if (chatActivity.chatLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                chatActivity.totalVisibleItemOnHome =
                        chatActivity.chatLayoutManager.findLastVisibleItemPosition() - firstVisibleItemPosition;
            }
            // With a count of 7, the control appears once the first visible row index reaches 7,
            // that is once a screenful has scrolled away from row 0.
            if (chatActivity.totalVisibleItemOnHome > 0
                    && firstVisibleItemPosition >= chatActivity.totalVisibleItemOnHome) {
                chatActivity.showBringToBottom(true);
            } else {
                chatActivity.showBringToBottom(false);
            }

        }


        if (cache != null && !cache.istranscpritloadingonscroll) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            final int totalItemCount = layoutManager.getItemCount();
            layoutManager.getChildCount();
            final int latstVisibleItemIndex = layoutManager.findLastVisibleItemPosition();
            // Reached the end of the loaded list: fetch messages older than the last one shown
            if (latstVisibleItemIndex == totalItemCount - 1) {
                try {
                    ChatMessageAdapter messageAdapter = (ChatMessageAdapter) recyclerView.getAdapter();
                    long time = 0;
                    // TIME is read only when adapterType is 101; for any other type, or when TIME
                    // is missing or not a long, time stays 0 and no fetch starts.
                    if (messageAdapter.adapterType == 101) {
                        try {
                            time = (long) messageAdapter.messageData.get(latstVisibleItemIndex).get("TIME");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (time > 0 && latstVisibleItemIndex >= 0) {

                        Boolean isEndOfMessagesLoading = ChatMessageAdapterUtil.getBoolean("ziasdk_end_of_messages");
                        // isMessagesAvailable is false only when getBoolean returns a non-null
                        // true.
                        boolean isMessagesAvailable = !(isEndOfMessagesLoading != null && isEndOfMessagesLoading);

                        boolean isConnectedNetwork = false;

                        try {
                            ConnectivityManager connectivityManager = (ConnectivityManager) Zia.appContext.
                                    getSystemService(Context.CONNECTIVITY_SERVICE);
                            NetworkInfo activeNetworkInfo = null;
                            if (connectivityManager != null) {
                                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                            }

                            isConnectedNetwork = activeNetworkInfo != null && activeNetworkInfo.isConnected();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (isConnectedNetwork && isMessagesAvailable) {
                            // Set before submitting so that later scroll events skip this block
                            // while the flag stays true.
                            cache.istranscpritloadingonscroll = true;
                            GetMessagesHandler messagesHandler = new GetMessagesHandler(true, "refresh_list_on_scroll");
                            messagesHandler.isTopScroll = true;
                            // The bound is one less than the last item's TIME, so the request
                            // starts strictly before that message.
                            ZiaTask task = new GetMessagesTask(-1, (time - 1), -1, Zia.skillName);
                            task.listener = messagesHandler;
                            ZiaTask.threadPoolExecutor.submit(task);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
