/*
 * Parses a device registration list. Message and status are copied, and the registrations array is
 * parsed through the Gson context into APISyncDevice elements.
 */
package com.zoho.notebook.sync.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zoho.notebook.sync.models.APISyncDevice;
import com.zoho.notebook.sync.models.APISyncDeviceItemsResponse;

import java.lang.reflect.Type;

public class SyncDeviceItemsResponseDeserializer implements JsonDeserializer<APISyncDeviceItemsResponse> {

    @Override
    public APISyncDeviceItemsResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        APISyncDeviceItemsResponse apiSyncDeviceItemsResponse = new APISyncDeviceItemsResponse();
        JsonObject jsonObject = json.getAsJsonObject();
        // No code key is read here, unlike the other list responses in this package. Message and
        // status are required.
        apiSyncDeviceItemsResponse.setMessage(jsonObject.get("message").getAsString());
        apiSyncDeviceItemsResponse.setStatus(jsonObject.get("status").getAsString());
        // A response without registrations leaves a null array, not an empty one, so readers of
        // the registrations must allow for null.
        APISyncDevice[] sync_devices = context.deserialize(jsonObject.get("registrations"), APISyncDevice[].class);
        apiSyncDeviceItemsResponse.setRegistrations(sync_devices);
        return apiSyncDeviceItemsResponse;
    }
}
