package com.zoho.zia.store;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.zoho.zia.Zia;
import com.zoho.zia.constants.ZiaSdkConstants;
import com.zoho.zia.networking.GetMessagesTask;
import com.zoho.zia.networking.ZiaExecutor;
import com.zoho.zia.networking.ZiaResponse;
import com.zoho.zia.networking.ZiaTask;
import com.zoho.zia.networking.utils.HttpDataWrapper;
import com.zoho.zia.utils.ChatMessageAdapterUtil;
import com.zoho.zia.utils.CommonUtil;
import com.zoho.zia.utils.ZiaLog;
import com.zoho.zia.utils.ZiaPreferenceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Objects;

/**
 * This class represents the in-memory data store for Zia SDK's messages.
 * It preserves the chat messages and loads past messages from the server.
 * This class primarily utilizes a {@link List} to store and retrieve messages.
 */

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class DataStore {

    private static final boolean DEBUG = true;

    private static final String TAG = "DataStore";

    // Number of messages requested per transcript call. A smaller response marks the end of messages.

    private static final int LIMIT = 50;

    /**
     * Loaded messages, newest first. Each {@link Hashtable} holds keys such as
     * "time", "message", "sender" and "id".
     * */
    private static List<Hashtable<String, Object>> messages = new ArrayList<>();

    private static String action = null;

    //Disable Instantiation

    private DataStore() {
    }

    /**
     * Only one welcome message is kept at index 0; any earlier one is removed first so repeated
     * calls do not stack entries.
     */
    public static void addWelcomeMessage(@NonNull String welcomeMsg) {

        removeWelcomeMessage();

        Hashtable<String, Object> hashtable = new Hashtable<>();

        hashtable.put("time", String.valueOf(System.currentTimeMillis()));
        hashtable.put("message", welcomeMsg);
        hashtable.put("sender", "zia");
        hashtable.put("id", "welcome");

        // The welcome entry's id is mirrored here and cleared again in removeWelcomeMessage, so
        // both must change together.
        ZiaSdkConstants.newConversationMsgId = "welcome";

        messages.add(0, hashtable);
    }

    /**
     * Clears all messages from the DataStore.
     */
    public static void clear() {
        // A new list replaces the old one, so a list reference returned earlier by getMessages no
        // longer reflects the store.
        messages = new ArrayList<>();
    }

    /**
     * This function gets the messages present in datastore
     *
     * @return {@link List} of {@link Hashtable} contains all loaded messages.
     */
    public static List<Hashtable<String, Object>> getMessages() {
        // Returns the live list, not a copy; callers that change it change the store.
        return messages;
    }

    /**
     * This function is used to loads the messages from server.
     *
     * @param act - if some action to be performed once messages are loaded, else null.
     */
    public static void loadMessages(@Nullable String act) {

        action = act;
        ZiaLog.d(TAG, "loadMessages called with action " + action);
        loadTranscript(null);
    }

    @SuppressLint("NewApi")
    public static void loadMessagesForScroll(@Nullable String act) {

        action = act;
        ZiaLog.d(TAG, "loadMessagesForScroll called with action " + action);
        // Paging cursor is the time of the oldest stored message (the last element). With no
        // messages, or a last entry without a usable time, null is sent and the newest page is
        // requested, e.g. last time "1700" gives a request for messages before 1700.
        Long time = messages.isEmpty() ||
                (
                        messages.get(messages.size() - 1).get("time") == null ||
                                Objects.equals(messages.get(messages.size() - 1).get("time"), "welcome")

                ) ? null :
                Long.parseLong((String) Objects.requireNonNull(messages.get(messages.size() - 1).get("time")));
        loadTranscript(time);
    }

    @SuppressLint("NewApi")
    private static synchronized void loadTranscript(@Nullable Long time) {

        ZiaLog.d(TAG, "loadTranscript called with time " + time);

        // With history disabled no request is made; the end flag is set so callers stop paging,
        // and the pending action still runs.
        if(!Zia.isIsHistoryEnabled()) {
            ZiaPreferenceUtil.putBoolean("ziasdk_end_of_messages", true);
            executeAction();
            return;
        }

        // The start bound -1 and a -1 end bound when time is null ask for the newest LIMIT
        // messages.
        ZiaExecutor.execute(new GetMessagesTask(-1L, time == null ? -1L : time, LIMIT, CommonUtil.getSkillName()), new ZiaTask.Listener() {

            @Override
            public void completed(ZiaResponse result) {

                super.completed(result);

                Object responseObj = HttpDataWrapper.getObject((String) result.getData());

                if (responseObj instanceof Hashtable)  {
                    ArrayList<Hashtable<String, Object>> list = (ArrayList<Hashtable<String, Object>>) ((Hashtable<?, ?>)responseObj).get("transcript");

                    // Fewer than LIMIT items, e.g. 37 of 50, means no older page exists.
                    if (list != null && list.size() < LIMIT) {
                        ZiaPreferenceUtil.putBoolean("ziasdk_end_of_messages", true);
                    }

                    // The boundary message matching the cursor time is already stored, so it is
                    // dropped to avoid a duplicate. An empty list is skipped.
                    if(list != null && !list.isEmpty() && time != null && time == Long.parseLong((String) Objects.requireNonNull(((Hashtable<?, ?>) list.get(list.size() - 1)).get("time")))) {
                        // The last message has the requested time and is already stored locally, so drop it to avoid a duplicate.
                        list.remove(list.size() - 1);
                    }

                    if(list != null) {

                        // The server order is reversed so the page matches the store's
                        // newest-first order before it is appended as older messages.
                        Collections.reverse(list);

                        messages.addAll(messages.size(), list);
                    }

                    ZiaLog.d(TAG, "Transcript loaded successfully with list of ");
                } else {
                    // Only HTTP 204 marks the end; other non-map replies leave paging open for a
                    // retry.
                    if(result.getHttpStatus() == 204)
                        ZiaPreferenceUtil.putBoolean("ziasdk_end_of_messages", true);
                    ZiaLog.i(TAG, "No transcript history available");
                }
                executeAction();
            }

            // On error or failure the action is not run and stays pending until the next load.
            @Override
            public void error(ZiaResponse result) {

                super.error(result);
                ZiaLog.w(TAG, "Transcript request failed with code " + result.getCode());

            }

            @Override
            public void failed(ZiaResponse result) {

                super.failed(result);
                ZiaLog.w(TAG, "Transcript request failed ");
            }
        });
    }

    /**
     * The action runs once and is then cleared, so a later load without an action does not repeat
     * it.
     */
    private static void executeAction() {

        if (action != null) {
            ChatMessageAdapterUtil.refreshMessageList(action);
            action = null;
        }
    }

    @SuppressLint("NewApi")
    public static void removeWelcomeMessage() {

        // The welcome message is only looked for at index 0, where addWelcomeMessage puts it.
        if (!messages.isEmpty()) {

            Hashtable<String, Object> firstMsg = messages.get(0);

            if (Objects.equals(firstMsg.get("id"), "welcome")) {
                ZiaSdkConstants.newConversationMsgId = null;
                messages.remove(firstMsg);
            }

        }
    }
}
