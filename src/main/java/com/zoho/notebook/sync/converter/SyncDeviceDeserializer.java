/*
 * Maps one device registration JSON object onto an APISyncDevice.
 */
package com.zoho.notebook.sync.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zoho.notebook.sync.models.APISyncDevice;
import com.zoho.notebook.utils.DateUtils;

import java.lang.reflect.Type;

public class SyncDeviceDeserializer implements JsonDeserializer<APISyncDevice> {

    @Override
    public APISyncDevice deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        APISyncDevice apiSyncDevice = new APISyncDevice();
        JsonObject jsonObject = json.getAsJsonObject();
        // Every key is read without a has check, so all five are required. The first missing one
        // throws NullPointerException and no object is returned.
        apiSyncDevice.setRegistration_id(jsonObject.get("registration_id").getAsString());
        apiSyncDevice.setOs(jsonObject.get("os").getAsString());
        // Properties is read with getAsString, so it must be a JSON string or other primitive; a
        // nested object here would throw.
        apiSyncDevice.setProperties(jsonObject.get("properties").getAsString());
        // Both times are server date strings converted by DateUtils.
        apiSyncDevice.setLast_synced_time(DateUtils.convertRemoteDateStringToDate(jsonObject.get("last_synced_time").getAsString()));
        apiSyncDevice.setRegistration_time(DateUtils.convertRemoteDateStringToDate(jsonObject.get("registration_time").getAsString()));
        return apiSyncDevice;
    }
}
