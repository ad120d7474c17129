/*
 * Maps the properties object of a sync event onto a CloudSyncPacketProperty. Every key is optional
 * and checked with has before it is read, so an object carrying only a few keys, such as just name
 * and type, still parses with the rest left at their defaults. Values are converted per key:
 * strings as they are, coordinates as doubles, server times through DateUtils, the reminder time
 * from a number, and the reminder flags as ints.
 */
package com.zoho.notebook.sync.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zoho.notebook.sync.models.CloudSyncPacketProperty;
import com.zoho.notebook.utils.DateUtils;

import java.lang.reflect.Type;
import java.util.Date;

public class SyncItemPropertyDeserializer implements JsonDeserializer<CloudSyncPacketProperty> {
    @Override
    public CloudSyncPacketProperty deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        CloudSyncPacketProperty cloudPacketProperty = new CloudSyncPacketProperty();
        JsonObject jsonObject = json.getAsJsonObject();
        if (jsonObject.has("cover_image_id"))
            cloudPacketProperty.setCoverId(jsonObject.get("cover_image_id").getAsString());
        if (jsonObject.has("description"))
            cloudPacketProperty.setDescription(jsonObject.get("description").getAsString());
        // Coordinates are read as doubles here. A numeric string such as "12.5" also parses, while
        // a non-numeric one throws NumberFormatException.
        if (jsonObject.has("latitude"))
            cloudPacketProperty.setLatitude(jsonObject.get("latitude").getAsDouble());
        if (jsonObject.has("longitude"))
            cloudPacketProperty.setLongitude(jsonObject.get("longitude").getAsDouble());
        if (jsonObject.has("name"))
            cloudPacketProperty.setName(jsonObject.get("name").getAsString());
        if (jsonObject.has("parent_id"))
            cloudPacketProperty.setParentId(jsonObject.get("parent_id").getAsString());
        // destination_parent_id is stored apart from parent_id, so both can be set on the same
        // object.
        if (jsonObject.has("destination_parent_id"))
            cloudPacketProperty.setDestParentId(jsonObject.get("destination_parent_id").getAsString());
        if (jsonObject.has("notebook_id"))
            cloudPacketProperty.setNotebookId(jsonObject.get("notebook_id").getAsString());
        if (jsonObject.has("collection_id"))
            cloudPacketProperty.setCollectionId(jsonObject.get("collection_id").getAsString());
        // Version is kept as a string even when the JSON holds a number; a JSON 3 becomes "3".
        if (jsonObject.has("version"))
            cloudPacketProperty.setVersion(jsonObject.get("version").getAsString());
        if (jsonObject.has("default_notecard_color"))
            cloudPacketProperty.setDefNoteColor(jsonObject.get("default_notecard_color").getAsString());
        if (jsonObject.has("default_notebook_id"))
            cloudPacketProperty.setDefNoteBook(jsonObject.get("default_notebook_id").getAsString());
        if (jsonObject.has("default_cover_image_id"))
            cloudPacketProperty.setDefNoteBookCover(jsonObject.get("default_cover_image_id").getAsString());
        // extra_settings must be a JSON object. It is stored as its serialized JSON text, so a
        // value like {"a":1} is kept as that string and must be parsed again before it can be
        // read.
        if (jsonObject.has("extra_settings"))
            cloudPacketProperty.setExtraSettings(jsonObject.get("extra_settings").getAsJsonObject().toString());
        if (jsonObject.has("type"))
            cloudPacketProperty.setType(jsonObject.get("type").getAsString());
        if (jsonObject.has("color"))
            cloudPacketProperty.setColor(jsonObject.get("color").getAsString());
        if (jsonObject.has("source_id"))
            cloudPacketProperty.setSource_id(jsonObject.get("source_id").getAsString());
        if (jsonObject.has("destination_id"))
            cloudPacketProperty.setDestination_id(jsonObject.get("destination_id").getAsString());
        if (jsonObject.has("source_type"))
            cloudPacketProperty.setSource_type(jsonObject.get("source_type").getAsString());
        if (jsonObject.has("destination_type"))
            cloudPacketProperty.setDestination_type(jsonObject.get("destination_type").getAsString());
        // Created and modified times are date strings converted by DateUtils, unlike reminder_time
        // below.
        if (jsonObject.has("created_time"))
            cloudPacketProperty.setCreatedTime(DateUtils.convertRemoteDateStringToDate(jsonObject.get("created_time").getAsString()));
        if (jsonObject.has("modified_time"))
            cloudPacketProperty.setModifiedTime(DateUtils.convertRemoteDateStringToDate(jsonObject.get("modified_time").getAsString()));
        // reminder_time is a number taken as milliseconds since the epoch, as java.util.Date
        // expects, so a value of 0 gives the epoch itself rather than no reminder.
        if (jsonObject.has("reminder_time"))
            cloudPacketProperty.setReminder_time(new Date(jsonObject.get("reminder_time").getAsLong()));
        // The completed and read flags are stored as ints, not booleans, so the JSON must hold
        // numbers such as 0 or 1. A JSON true or false fails to parse as an int and throws
        // NumberFormatException.
        if (jsonObject.has("is_reminder_completed"))
            cloudPacketProperty.setCompleted_status(jsonObject.get("is_reminder_completed").getAsInt());
        if (jsonObject.has("is_reminder_read"))
            cloudPacketProperty.setRead_status(jsonObject.get("is_reminder_read").getAsInt());
        if (jsonObject.has("parent_type"))
            cloudPacketProperty.setParent_type(jsonObject.get("parent_type").getAsString());
        if (jsonObject.has("reminder_type"))
            cloudPacketProperty.setReminder_type(jsonObject.get("reminder_type").getAsString());
        if (jsonObject.has("notecard_id"))
            cloudPacketProperty.setNotecard_id(jsonObject.get("notecard_id").getAsString());
        // is_locked is the one key given an explicit default: a missing key sets locked to false.
        if (jsonObject.has("is_locked"))
            cloudPacketProperty.setLocked(jsonObject.get("is_locked").getAsBoolean());
        else cloudPacketProperty.setLocked(false);
        return cloudPacketProperty;
    }
}
