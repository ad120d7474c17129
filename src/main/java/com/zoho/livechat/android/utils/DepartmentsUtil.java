/*
 * Keeps lists of triggered department ids in shared preferences under "trigger_departments",
 * stored as a JSON map from an id to a string encoding of the list, and looks up chat departments
 * in the channel configuration. getValidChatDepartments narrows the channel's department list in
 * stages. It first keeps the triggered departments, then applies either the conversation's own
 * department attributes or the app-registered names and a requested department id. Name and id
 * lookups read a Hashtable form of the channel from LiveChatUtil, while the other methods read the
 * typed channel from CommonUtil.
 */
package com.zoho.livechat.android.utils;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.messaging.wms.common.HttpDataWraper;
import com.zoho.livechat.android.modules.common.DataModule;
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil;
import com.zoho.livechat.android.modules.conversations.data.repositories.mappers.SalesIQConversationAttributesDomainToDataEntityKt;
import com.zoho.livechat.android.modules.conversations.domain.entities.SalesIQConversationAttributes;
import com.zoho.livechat.android.modules.conversations.domain.entities.LatestStatusDepartments;
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper;
import com.zoho.livechat.android.modules.core.domain.entities.Channel;
import com.zoho.salesiqembed.ZohoSalesIQ;
import com.zoho.salesiqembed.ktx.CollectionsExtensionsKt;
import com.zoho.salesiqembed.ktx.GsonExtensionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class DepartmentsUtil {

    /**
     * Reads, changes and rewrites the whole map; missing or unreadable JSON starts a new map, and
     * an existing entry for the same msgId is replaced.
     */
    public static void addTriggerDepartments(String msgId, List<String> depIds) {
        if (DeviceConfig.getPreferences() != null) {
            SharedPreferences.Editor editor = DeviceConfig.getPreferences().edit();
            String json = DeviceConfig.getPreferences().getString("trigger_departments", null);
            Gson gson = DataModule.getGson();
            HashMap<String, String> triggerDepartments = GsonExtensionsKt.fromJsonSafe(gson, json, HashMap.class);
            if (triggerDepartments == null) {
                triggerDepartments = new HashMap<String, String>();
            }
            // The list is stored as an encoded string, which getTriggeredChatDepartments decodes
            // with HttpDataWraper.getObject.
            triggerDepartments.put(msgId, HttpDataWraper.getString(depIds));
            editor.putString("trigger_departments", gson.toJson(triggerDepartments));
            editor.apply();
        }
    }

    public static void clearTriggerDepartments(String msgId) {
        if (DeviceConfig.getPreferences() != null) {
            SharedPreferences.Editor editor = DeviceConfig.getPreferences().edit();
            String json = DeviceConfig.getPreferences().getString("trigger_departments", null);
            Gson gson = DataModule.getGson();
            HashMap<String, String> triggerDepartments = GsonExtensionsKt.fromJsonSafe(gson, json, HashMap.class);
            // When the stored JSON is missing or unreadable, nothing is written back.
            if (triggerDepartments != null) {
                triggerDepartments.remove(msgId);
                editor.putString("trigger_departments", gson.toJson(triggerDepartments));
                editor.apply();
            }
        }
    }

    @SuppressWarnings("unused")
    public static List<Channel.Department> getConfiguredDepartmentsInServer(){
        // Null when no channel has been loaded.
        return CommonUtil.getChannel() != null ? CommonUtil.getChannel().getChatDepartments() : null;
    }

    @Nullable
    public static Channel.Department getDepartmentEntity(@Nullable String deptId){

        Channel channel = CommonUtil.getChannel();

        if(channel == null || channel.getChatDepartments() == null)
            return null;

        // Returns the first department whose id equals deptId exactly; a null deptId matches
        // nothing, since only non-null ids are compared.
        return CollectionsExtensionsKt.findOrNull(channel.getChatDepartments(), dept -> dept != null && dept.getId() != null && dept.getId().equals(deptId));

    }


    /**
     * Matches the id case-insensitively and returns that department's name. Returns null when
     * there is no channel, no match, a null deptId or a missing "departments" list, because the
     * exceptions these cause are logged and deptName is never reassigned.
     */
    public static String getDeptNameFromDeptId(String deptId){

        String deptName = null;

        try {
            Hashtable<String, Object> mobilistenchannel = LiveChatUtil.getAndroidChannel();

            if(mobilistenchannel == null){
                return deptName;
            }
            try {
                ArrayList<?> chatDepartments = (ArrayList<?>) mobilistenchannel.get("departments");

                for(int i = 0; i < chatDepartments.size(); i++) {
                    Hashtable<String, Object> chatDepartment = (Hashtable<String, Object>) chatDepartments.get(i);
                    if (deptId.equalsIgnoreCase(LiveChatUtil.getString(chatDepartment.get("id")))){
                        return LiveChatUtil.getString(chatDepartment.get("name"));
                    }
                }
            } catch (Exception e) {
                LiveChatUtil.log(e);
            }

        } catch (Exception e) {
            LiveChatUtil.log(e);
        }

        return deptName;
    }

    /**
     * Reverse of getDeptNameFromDeptId: returns the id of the first department whose name matches
     * case-insensitively, or null on no match or a logged exception.
     */
    public static String getDepartmentId(String name){
        String deptId = null;
        try {
            Hashtable<String, Object> mobilistenchannel = LiveChatUtil.getAndroidChannel();
            if(mobilistenchannel == null){
                return deptId;
            }

            ArrayList<?> chatDepartments = (ArrayList<?>) mobilistenchannel.get("departments");
            for(int i = 0; i < chatDepartments.size(); i++){
                Hashtable<String, Object> chatDepartment = (Hashtable<String, Object>) chatDepartments.get(i);
                if(name.equalsIgnoreCase(LiveChatUtil.getString(chatDepartment.get("name")))){
                    deptId = LiveChatUtil.getString(chatDepartment.get("id"));
                    break;
                }
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
        return deptId;
    }

    /**
     * The id looked up here is the key that addTriggerDepartments stored the list under. Returns
     * null when preferences, the id or a readable stored map are missing; the cast assumes the
     * decoded value is a list of strings.
     */
    public static List<String> getTriggeredChatDepartments(String visitorChatId) {

        SharedPreferences preferences = DeviceConfig.getPreferences();

        List<String> triggeredChatDepartments = null;

        if (preferences != null && visitorChatId != null) {
            SharedPreferences sharedPreferences = DeviceConfig.getPreferences();
            String json = sharedPreferences.getString("trigger_departments", null);
            Gson gson = DataModule.getGson();
            HashMap<?, ?> triggerDepartments = GsonExtensionsKt.fromJsonSafe(gson, json, HashMap.class);
            if (triggerDepartments != null) {
                triggeredChatDepartments = (List<String>) HttpDataWraper.getObject((String) triggerDepartments.get(visitorChatId));
            }
        }
        return triggeredChatDepartments;
    }

    public static List<Channel.Department> getValidChatDepartments(boolean showTriggerDepartments, String departmentId, String visitorChatId) {

        // Starts from the channel's departments, or from an empty list when the channel or its
        // list is missing.
        List<Channel.Department> chatDepartments = (CommonUtil.getChannel() != null && CommonUtil.getChannel().getChatDepartments() != null) ? CommonUtil.getChannel().getChatDepartments() : new ArrayList<>();

        // Trigger filtering runs only when the caller asks for it and a trigger map has been
        // stored.
        if (showTriggerDepartments && DeviceConfig.getPreferences() != null && DeviceConfig.getPreferences().getString("trigger_departments", null) != null) {
            List<String> triggeredDeps = getTriggeredChatDepartments(visitorChatId);
            List<Channel.Department> triggeredChatDepartments = new ArrayList<>();
            for (Channel.Department department : chatDepartments) {
                if (triggeredDeps != null && triggeredDeps.contains(department.getId())) {
                    triggeredChatDepartments.add(department);
                }
            }
            // If no channel department is among the triggered ids, the full list is kept rather
            // than an empty one; triggered [a] against channel [b, c] keeps [b, c].
            if (!triggeredChatDepartments.isEmpty()) {
                chatDepartments = triggeredChatDepartments;
            }
        }

        SalesIQConversationAttributes  conversationAttributes = ConversationsHelper.getRawAttributes(visitorChatId);

        // A non-empty department list in the conversation attributes hands the result to
        // LatestStatusDepartments, and the registered-name and departmentId filters below are
        // skipped.
        if(conversationAttributes != null  && !(SalesIQConversationAttributesDomainToDataEntityKt.toDataEntity(conversationAttributes).getDepartments() == null || SalesIQConversationAttributesDomainToDataEntityKt.toDataEntity(conversationAttributes).getDepartments().isEmpty())){
            return LatestStatusDepartments.getLatestStatusDepartments(conversationAttributes, chatDepartments);
        }
        else{
            List<Channel.Department> depList = new ArrayList<>();
            if (ZohoSalesIQ.Chat.getDepts() != null) {
                ArrayList<String> registeredDepartments = ZohoSalesIQ.Chat.getDepts();

                for (Channel.Department department : chatDepartments) {
                    // Keeps departments whose name was registered through
                    // ZohoSalesIQ.Chat.getDepts and whose id is not blank; an empty result falls
                    // back to the previous list, as with triggers.
                    if (registeredDepartments.contains(department.getName()) && department.getId() != null && !department.getId().trim().isEmpty()) {
                        depList.add(department);
                    }
                }

                if (!depList.isEmpty()) {
                    chatDepartments = depList;
                }
            }

            // A departmentId found in the current list narrows the result to that one department;
            // with [a, b] and id "b" the result is [b], and an id not in the list leaves [a, b]
            // unchanged.
            if (departmentId != null) {
                for (Channel.Department department : chatDepartments) {
                    if (department.getId() != null && department.getId().equals(departmentId)) {
                        chatDepartments = new ArrayList<>();
                        chatDepartments.add(department);
                        break;
                    }
                }
            }

            return chatDepartments;

        }
    }

}
