/*
 * Routes incoming push payloads either to a notification the user sees or to the sync service.
 * onMessageReceived shows the notification directly when the payload's type is one of the
 * notification types. Otherwise it creates and binds a SyncCommunicator and runs triggerSync,
 * which inspects the raw JSON text and chooses a sync command, a packet, an export or meeting
 * notification, or nothing. The communicator is kept in syncCommunicator, which both
 * sendSyncCommand overloads read, so commands sent before any communicator exists are dropped.
 */
package com.zoho.notebook.service

import android.content.Context
import android.os.Message
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.messenger.api.PEXLibrary
import com.zoho.notebook.helper.ShareEventProcessor
import com.zoho.notebook.helper.ZMeetingProcessor
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.ZPushNotification
import com.zoho.notebook.nb_core.utils.BaseMessageServiceHelper
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_reminder.reminder.utils.ZNotificationUtils
import com.zoho.notebook.nb_sync.sync.SyncCommunicator
import com.zoho.notebook.nb_sync.sync.converter.SyncItemPropertyDeserializer
import com.zoho.notebook.nb_sync.sync.converter.SyncItemsDeserializer
import com.zoho.notebook.nb_sync.sync.models.CloudSyncPacket
import com.zoho.notebook.nb_sync.sync.models.CloudSyncPacketProperty
import com.zoho.notebook.utils.BannerUtils

class MessageServiceHelper(val context: Context) : BaseMessageServiceHelper() {
    private var syncCommunicator: SyncCommunicator? = null
    /**
     * These payload types skip the sync path entirely: a match in onMessageReceived shows the
     * notification and returns.
     */
    private var pushNotificationTypes: kotlin.collections.Set<String> = kotlin.collections.setOf("notification", "offer", "announcement", "nb_announcement")


    /**
     * True only when the current user is connected and not on hold. A missing current user makes
     * the !! throw, which is logged and yields false.
     */
    private val isPexLive: Boolean
        get() {
            try {
                if (PEXLibrary.isConnected(IAMOAuth2SDK.getInstance(context).currentUser!!.zuid) && !PEXLibrary.isHold(IAMOAuth2SDK.getInstance(context).currentUser!!.zuid)) {
                    return true
                }
            } catch (e: Exception) {
                Log.logException(e)
            }
            return false
        }

    private fun sendNotification(pushNotification: ZPushNotification) {
        try {
            pushNotification.title
            pushNotification.message
            val notificationUtils = ZNotificationUtils(context)
            notificationUtils.showPushNotification(pushNotification)
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    override fun onMessageReceived(response: String?, screen: String?) {
        // Null, empty or unparsable payloads, and types outside pushNotificationTypes, fall
        // through to the sync path below.
        if (response != null && !response.isEmpty()) {
            try {
                val pushNotification = Gson().fromJson(response, ZPushNotification::class.java) as ZPushNotification
                if (isValidString(pushNotification.type) && pushNotificationTypes.contains(pushNotification.type)) {
                    sendNotification(pushNotification)
                    return
                }

            } catch (e: Exception) {
                Log.logException(e)
            }
        }
        if (response != null && !response.isEmpty()) {
            // Any parse exception here is logged and the sync path still runs.
            val pushNotification = try {
                Gson().fromJson(response, ZPushNotification::class.java) as ZPushNotification
            } catch (e: Exception) {
                Log.logException(e)
                null
            }
            // triggerSync runs twice per payload: at once with nonSyncFLow true right after
            // bindService, and again with false from onServiceBound, after which the communicator
            // is unbound.
            var communicator: SyncCommunicator? = null
            communicator = SyncCommunicator(context, object : SyncCommunicator.ComListener {
                override fun onServiceBound() {
                    syncCommunicator = communicator
                    triggerSync(response, false)
                    communicator?.unbindService(screen)
                }

                override fun onMessage(msg: Message) {

                }
            }, false)
            syncCommunicator = communicator
            syncCommunicator!!.bindService(screen)
            triggerSync(response, true)
        }
    }

    @Suppress("DEPRECATION")
    private fun triggerSync(response: String?, nonSyncFLow: Boolean) {
        // Backslashes are stripped so escaped JSON can be matched as text, e.g.
        // {\"type\":\"sync\"} becomes {"type":"sync"}. Matching below is on exact substrings, so a
        // payload written as "type": "sync" with a space does not take the sync branch.
        var jsonResponse = response?.replace("\\", "")
        if(jsonResponse != null && jsonResponse.isNotEmpty()) {

            if (jsonResponse.contains("\"type\":\"sync\"")) {
                // While the PEX connection is live, sync payloads are dropped here, and the
                // Migration branch does the same.
                if (isPexLive) {
                    return
                }
                // Invalid JSON cannot be decoded into a packet, so a general sync is requested
                // instead.
                if (!CommonUtils.isJSONValid(jsonResponse)) {
                    sendSyncCommand(901, -1, -1, true, 40, "")
                    Log.d("Notification", "Invalid JSON, so just starting sync..")
                    return
                }

                // The custom deserializers fill CloudSyncPacket and its properties, and the
                // conference branch builds the same Gson setup.
                val builder = GsonBuilder()
                builder.registerTypeAdapter(CloudSyncPacket::class.java, SyncItemsDeserializer())
                builder.registerTypeAdapter(CloudSyncPacketProperty::class.java, SyncItemPropertyDeserializer())
                val gson = builder.create()
                val cloudSyncPacket = gson.fromJson(jsonResponse, CloudSyncPacket::class.java)

                // Events raised by this device's own registration are handled here and not synced again
                if (!TextUtils.isEmpty(cloudSyncPacket.registration_id) && !(!TextUtils.isEmpty(cloudSyncPacket.registration_id) && !cloudSyncPacket.registration_id.contains("" + NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId))) {

                    // Only the listed operation and resource pairs act on self events. For
                    // example, WRITE_LOCK_REMOVED on NOTE or an UPLOAD_UDS result on FILE requests
                    // a general sync, and COMPLETED on EXPORT shows the export notification.
                    if (cloudSyncPacket.operationName.equals("WRITE_LOCK_REMOVED") && cloudSyncPacket.resourceType.equals("NOTE")) {
                        sendSyncCommand(901, -1, -1, true, 40, "")
                    } else if (cloudSyncPacket.operationName.equals("COMPLETED") && cloudSyncPacket.resourceType.equals("EXPORT")) {
                        val notificationUtils = ZNotificationUtils(context)
                        notificationUtils.showExportNotification(context, -1, true, isExportCompleted = true, className = NoteBookBaseApplication.getExportLaunchActivity() as Class<Any>)
                    } else if ((cloudSyncPacket.operationName.equals("UPLOAD_UDS") || cloudSyncPacket.operationName.equals("UPLOAD_UDS_ERROR")) && cloudSyncPacket.resourceType.equals("FILE")) {
                        sendSyncCommand(901, -1, -1, true, 40, "")
                    } else if (cloudSyncPacket.operationName.equals("SHOW_NOTIFICATION")) {
                        if (cloudSyncPacket.resourceType.equals("IN_APP_NOTIFICATION")) {
                            BannerUtils.sendLocalBroadcastForInAppNotification(context)
                        }
                    } else if (cloudSyncPacket.operationName.equals("RECORDING_AUTO_SAVE") && cloudSyncPacket.resourceType.equals("NOTE")) {
                        ShareEventProcessor().process(cloudSyncPacket)
                        sendSyncCommand(901, -1, -1, true, 40, "")
                    } else {
                        Log.d("Notification", "Event create on Self,... Ignoring.")
                    }
                    return
                }

                // A NOTIFY_COMMIT on NOTE is passed to the sync service as the packet itself.
                // Every other packet ends in the general sync command, and because &&
                // short-circuits, ShareEventProcessor.process is called first only when
                // nonSyncFLow is true.
                if (cloudSyncPacket.operationName.equals("NOTIFY_COMMIT") && cloudSyncPacket.resourceType.equals("NOTE")) {
                    sendSyncCommand(cloudSyncPacket)
                } else if (nonSyncFLow && !ShareEventProcessor().process(cloudSyncPacket)) {
                    sendSyncCommand(901, -1, -1, true, 40, "")
                } else {
                    sendSyncCommand(901, -1, -1, true, 40, "")
                }
            } else if (jsonResponse.contains("\"type\":\"notification\"")) {
                // This is reached only for payloads without the sync type, and it shows the
                // notification without sending any sync command.
                val notificationData = Gson().fromJson(jsonResponse, ZPushNotification::class.java) as ZPushNotification
                sendNotification(notificationData)
            } else if (jsonResponse.contains("Migration")) {

                if (isPexLive) {
                    return
                }
                // Any payload containing the text Migration becomes a synthetic MIGRATION/FINISHED
                // packet with status 200, which is sent to the sync service.
                val cloudSyncPacket = CloudSyncPacket()
                cloudSyncPacket.resourceType = "MIGRATION"
                cloudSyncPacket.operationName = "FINISHED"
                cloudSyncPacket.status = 200
                sendSyncCommand(cloudSyncPacket)
            }  else if (jsonResponse.contains("\"resource_type\":\"CONFERENCE\"")&&jsonResponse.contains("properties")) {
                val builder = GsonBuilder()
                builder.registerTypeAdapter(CloudSyncPacket::class.java, SyncItemsDeserializer())
                builder.registerTypeAdapter(CloudSyncPacketProperty::class.java, SyncItemPropertyDeserializer())
                val gson = builder.create()
                val cloudSyncPacket = gson.fromJson(jsonResponse, CloudSyncPacket::class.java)
                // Conference packets produce a meeting notification only on CREATE. Other
                // operations are ignored and request no sync.
                if(cloudSyncPacket.operationName.equals("CREATE")) {
                  ZMeetingProcessor().showNotification(cloudSyncPacket);
                }
            }
            else {
                // Payloads that match none of the branches still request a general sync.
                Log.d("Notification", "Recheck sync..")
                sendSyncCommand(901, -1, -1, true, 40, "")
            }
        }
    }

    /**
     * Both overloads forward to the current communicator and do nothing while syncCommunicator is
     * null.
     */
    fun sendSyncCommand(syncType: Int, id: Long, startIndex: Int, robot: Boolean, priority: Int, jsonString: String?) {
        syncCommunicator?.sendSyncCommand(syncType, id, startIndex, robot, priority, jsonString)
    }

    fun sendSyncCommand(cloudSyncPacket: CloudSyncPacket?) {
        syncCommunicator?.sendSyncCommand(cloudSyncPacket)
    }
}
