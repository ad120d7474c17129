package com.zoho.zia.ui.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zia.store.DataStore;
import com.zoho.zia.ui.adapter.ChatMessageAdapter;
import com.zoho.zia.utils.ChatCache;
import com.zoho.zia.utils.CommonUtil;
import com.zoho.zia.utils.ZiaLog;
import com.zoho.zia.utils.ZiaPreferenceUtil;

/**
 * This class responsible to handle scroll
 */
public final class ChatOnScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Represents string constant TAG which is refer the current class name
     */
    private static final String TAG = "ChatOnScrollListener";
    /**
     * Reference to the ChatCache instance
     */
    private ChatCache cache;
    /**
     * Reference to the ChatScrollListener instance
     */
    private ChatScrollListener listener;

    /**
     * Initialize new instance for the given cache
     *
     * @param cache    Reference to the ChatCache instance
     * @param listener Reference to the ChatScrollListener instance
     */
    public ChatOnScrollListener(ChatCache cache,
                                ChatScrollListener listener) {
        this.cache = cache;
        this.listener = listener;
    }

    /**
     * Callback method to be invoked when the RecyclerView has been scrolled. This will be
     * called after the scroll has completed.
     *
     * @param recyclerView The RecyclerView which scrolled.
     * @param dx           The amount of horizontal scroll.
     * @param dy           The amount of vertical scroll.
     */
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // The listener is told on every scroll event, before and regardless of any paging check,
        // so it sees each dy even while a page request is in flight.
        super.onScrolled(recyclerView, dx, dy);

        if (listener != null) {
            listener.onChatScrolled(dy);
        }

        // The request flag keeps a second page load from starting while one is pending; it is set
        // here and must be cleared elsewhere or paging stops for good.
        if (cache != null && !cache.isRequestOnProcess()) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int totalChildCount = layoutManager.getItemCount();
            int currentLastPosition = layoutManager.findLastVisibleItemPosition();

            // Paging triggers only when the last adapter item is visible. With 20 items that means
            // findLastVisibleItemPosition returns 19; an empty list gives -1 against -1 and passes
            // this check.
            if (currentLastPosition == (totalChildCount - 1)) {
                try {
                    // The casts assume a LinearLayoutManager and a ChatMessageAdapter; any other
                    // type, or an invalid position, throws and is swallowed by the catch below.
                    long messageTime = ((ChatMessageAdapter) recyclerView.getAdapter()).getMessageTime(currentLastPosition);
                    // A zero or negative time means the last item carries no message time, so no
                    // older page is requested for it.
                    if (messageTime > 0 && currentLastPosition >= 0) {
                        Boolean haveMore = ZiaPreferenceUtil.getBoolean("ziasdk_end_of_messages");
                        // An unset preference counts as more messages to load; only a stored true
                        // stops paging.
                        haveMore = (haveMore == null || !haveMore);
                        if (CommonUtil.isNetworkAvailable() && haveMore) {
                            // The flag is raised before the load call so further scroll events
                            // during the request skip this block.
                            cache.setRequestOnProcess(true);

                            DataStore.loadMessagesForScroll("refresh_list_on_scroll");
                        }
                    }
                } catch (Exception e) {
                    // Failures are only logged; the request flag was not set unless the failure
                    // came after it, in which case it stays raised.
                    ZiaLog.e(TAG, e.getMessage());
                }
            }
        }
    }
}
