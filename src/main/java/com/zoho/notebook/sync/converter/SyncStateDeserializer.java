/*
 * Parses a sync state response into an APISyncStateResponse that carries the latest event id and
 * time.
 */
package com.zoho.notebook.sync.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zoho.notebook.sync.models.APISyncStateResponse;

import java.lang.reflect.Type;

public class SyncStateDeserializer implements JsonDeserializer<APISyncStateResponse> {

    @Override
    public APISyncStateResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        APISyncStateResponse apiSyncStateResponse = new APISyncStateResponse();
        JsonObject jsonObject = json.getAsJsonObject();
        // Code and event_id are optional, while message, status and last_event_time are required
        // and throw NullPointerException when absent.
        if (jsonObject.has("code"))
            apiSyncStateResponse.setCode(jsonObject.get("code").getAsInt());
        apiSyncStateResponse.setMessage(jsonObject.get("message").getAsString());
        apiSyncStateResponse.setStatus(jsonObject.get("status").getAsString());
        if (jsonObject.has("event_id"))
            apiSyncStateResponse.setEventId(jsonObject.get("event_id").getAsLong());
        // The JSON key last_event_time is read as a long and stored as the last sync time.
        apiSyncStateResponse.setLastSyncTime(jsonObject.get("last_event_time").getAsLong());
        return apiSyncStateResponse;
    }
}
