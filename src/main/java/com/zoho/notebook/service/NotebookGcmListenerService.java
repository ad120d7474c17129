/*
 * Receives push messages and token updates. Each message is first tested as a live-support
 * notification. Those messages go to the live-support handler in NoteBookApplication, and all
 * others pass their addInfo value to a new MessageServiceHelper. A new token is stored in app
 * preferences and then used to enable live-support push.
 */
package com.zoho.notebook.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.common.livechat.LiveSupportHelper;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;

import java.util.Map;

public class NotebookGcmListenerService extends FirebaseMessagingService {

        /**
         * Called when message is received.
         *
         * @param message    - object representing the received message.
         */

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Starts false so that a failed check falls through to the ordinary path instead of
        // dropping the message.
        Boolean isSalesIQNotification = Boolean.FALSE;
        try {
            isSalesIQNotification = LiveSupportHelper.INSTANCE.isZohoSalesIQNotification(message.getData());
        } catch (Exception e) {
            Log.e("NotebookGcmListenerService", "Error in checking ZohoSalesIQNotification", e);
        }
        // Boolean.TRUE.equals treats a null result the same as false.
        if (Boolean.TRUE.equals(isSalesIQNotification)) {
            NoteBookApplication.handleSalesIQNotifications(getApplicationContext(), message.getData());
        } else {

            Map<String, String> data = message.getData();
            // When the key is absent, null is passed on as the title.
            String title = data.get("addInfo");
            MessageServiceHelper messageServiceHelper = new MessageServiceHelper(getApplicationContext());
            messageServiceHelper.onMessageReceived(title, "NotebookGcmListenerService");
        }

    }

    @Override
    public void onNewToken(String token) {
        // The token is saved before live-support push is enabled with it, so the stored id is
        // current even if that later step fails.
        NoteBookBaseApplication.getInstance().getAppPreferences().setGcmRegistrationId(token);
        NoteBookApplication.enableSalesIQPush(token);
    }

    private void printBundle(Map<String, String> bundle) {
        for (String key : bundle.keySet()) {
            Log.d("Notification", key + " = \"" + bundle.get(key) + "\"");
        }
    }
}
