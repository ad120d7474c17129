/*
 * Turns one entry of a sync response into a CloudSyncPacket. It copies the identifying fields that
 * are present and hands the nested properties object to the Gson context. Keys that are absent
 * leave the packet's defaults in place.
 */
package com.zoho.notebook.nb_sync.sync.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zoho.notebook.nb_sync.sync.models.CloudSyncPacket;
import com.zoho.notebook.nb_sync.sync.models.CloudSyncPacketProperty;

import java.lang.reflect.Type;

public class SyncItemsDeserializer implements JsonDeserializer<CloudSyncPacket> {

    @Override
    public CloudSyncPacket deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
        // Throws IllegalStateException when the entry is not a JSON object.
        JsonObject jsonObject = json.getAsJsonObject();
        if (jsonObject.has("resource_id"))
            cloudSyncPacket.setResourceId(jsonObject.get("resource_id").getAsString());
        if (jsonObject.has("operation_name"))
            cloudSyncPacket.setOperationName(jsonObject.get("operation_name").getAsString());
        // event_id and operation_time are read as longs. A numeric string such as "42" also
        // parses, while other text throws NumberFormatException.
        if (jsonObject.has("event_id"))
            cloudSyncPacket.setEventId(jsonObject.get("event_id").getAsLong());
        if (jsonObject.has("operation_time"))
            cloudSyncPacket.setOperationTime(jsonObject.get("operation_time").getAsLong());
        if (jsonObject.has("resource_type"))
            cloudSyncPacket.setResourceType(jsonObject.get("resource_type").getAsString());
        if (jsonObject.has("resource_name"))
            cloudSyncPacket.setResourceName(jsonObject.get("resource_name").getAsString());
        if (jsonObject.has("registration_id"))
            cloudSyncPacket.setRegistration_id(jsonObject.get("registration_id").getAsString());
        // Packets without properties keep a null property object.
        if (jsonObject.has("properties"))
            cloudSyncPacket.setCloudSyncPacketProperty((CloudSyncPacketProperty) context.deserialize(jsonObject.get("properties"), CloudSyncPacketProperty.class));
        // An entry with none of these keys still gives a packet, not null.
        return cloudSyncPacket;
    }
}
