/*
 * Parses a sync events response. It reads the header fields, then the optional event position
 * markers, then parses the events array through the Gson context into CloudSyncPacket elements.
 */
package com.zoho.notebook.sync.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zoho.notebook.sync.models.APISyncItemsResponse;
import com.zoho.notebook.sync.models.CloudSyncPacket;

import java.lang.reflect.Type;

public class SyncItemsResponseDeserializer implements JsonDeserializer<APISyncItemsResponse> {
    @Override
    public APISyncItemsResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException{
        APISyncItemsResponse apiSyncItemsResponse = new APISyncItemsResponse();
        JsonObject jsonObject = json.getAsJsonObject();
        // Code, message and status are required, and a missing one throws NullPointerException.
        apiSyncItemsResponse.setCode(jsonObject.get("code").getAsInt());
        apiSyncItemsResponse.setMessage(jsonObject.get("message").getAsString());
        apiSyncItemsResponse.setStatus(jsonObject.get("status").getAsString());
        // The keys ending in _injson are stored as the event id and the last sync time, and each
        // is set only when present.
        if (jsonObject.has("last_event_id_injson"))
            apiSyncItemsResponse.setEventId(jsonObject.get("last_event_id_injson").getAsLong());
        if (jsonObject.has("last_operation_time_injson"))
            apiSyncItemsResponse.setLastSyncTime(jsonObject.get("last_operation_time_injson").getAsLong());
        if (jsonObject.has("event_clock"))
            apiSyncItemsResponse.setEvent_clock(jsonObject.get("event_clock").getAsLong());
        // Without an events key the stored array is null, while an empty JSON array gives an array
        // of length 0.
        CloudSyncPacket[] cloudSyncItems = context.deserialize(jsonObject.get("events"), CloudSyncPacket[].class);
        apiSyncItemsResponse.setCloudSyncItemses(cloudSyncItems);
        return apiSyncItemsResponse;
    }
}
