/*
 * Builds a CloudSyncPacketProperty from the properties object of a sync packet. It checks each
 * known key and, when the key is present, converts its value and passes it to the matching setter;
 * keys that are absent leave the constructor's defaults. Plain values are read with the
 * JsonElement getters. The nested suggested parent ids and version notes go back through the Gson
 * context, so they use the adapters registered on that Gson. A key that is present with a JSON
 * null still passes has(), and the getter then throws, so each value that is present must be
 * non-null.
 */
package com.zoho.notebook.nb_sync.sync.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zoho.notebook.nb_core.utils.DateUtils;
import com.zoho.notebook.nb_data.zusermodel.VersionNote;
import com.zoho.notebook.nb_sync.sync.models.CloudSyncPacketProperty;

import java.lang.reflect.Type;
import java.util.Date;

public class SyncItemPropertyDeserializer implements JsonDeserializer<CloudSyncPacketProperty> {
    @Override
    public CloudSyncPacketProperty deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // A new property object is made on each call, so packets never share one.
        CloudSyncPacketProperty cloudPacketProperty = new CloudSyncPacketProperty();
        // Throws IllegalStateException when properties is not a JSON object, for example an array
        // or a plain string.
        JsonObject jsonObject = json.getAsJsonObject();
        if (jsonObject.has("cover_image_id"))
            cloudPacketProperty.setCoverId(jsonObject.get("cover_image_id").getAsString());
        // Latitude and longitude may come as numbers or numeric strings; other text throws
        // NumberFormatException.
        if (jsonObject.has("latitude"))
            cloudPacketProperty.setLatitude(jsonObject.get("latitude").getAsDouble());
        if (jsonObject.has("longitude"))
            cloudPacketProperty.setLongitude(jsonObject.get("longitude").getAsDouble());
        if (jsonObject.has("name"))
            cloudPacketProperty.setName(jsonObject.get("name").getAsString());
        if (jsonObject.has("parent_id"))
            cloudPacketProperty.setParentId(jsonObject.get("parent_id").getAsString());
        // The context turns a JSON array such as ["a","b"] into a String[] of length two.
        if (jsonObject.has("suggested_parent_ids"))
            cloudPacketProperty.setSuggested_parent_ids((String[]) context.deserialize(jsonObject.get("suggested_parent_ids"), String[].class));
        if (jsonObject.has("default_notecard_color"))
            cloudPacketProperty.setDefNoteColor(jsonObject.get("default_notecard_color").getAsString());
        if (jsonObject.has("default_notebook_id"))
            cloudPacketProperty.setDefNoteBook(jsonObject.get("default_notebook_id").getAsString());
        if (jsonObject.has("default_cover_image_id"))
            cloudPacketProperty.setDefNoteBookCover(jsonObject.get("default_cover_image_id").getAsString());
        // extra_settings is stored as JSON text: the object {"a":1} is stored as the string
        // {"a":1}. A value that is not an object throws IllegalStateException.
        if (jsonObject.has("extra_settings"))
            cloudPacketProperty.setExtraSettings(jsonObject.get("extra_settings").getAsJsonObject().toString());
        if (jsonObject.has("destination_id"))
            cloudPacketProperty.setDestination_id(jsonObject.get("destination_id").getAsString());
        if (jsonObject.has("destination_type"))
            cloudPacketProperty.setDestination_type(jsonObject.get("destination_type").getAsString());
        // Created and modified times arrive as server date strings and DateUtils parses them.
        // reminder_time below is a plain number instead.
        if (jsonObject.has("created_time"))
            cloudPacketProperty.setCreatedTime(DateUtils.convertRemoteDateStringToDate(jsonObject.get("created_time").getAsString()));
        if (jsonObject.has("modified_time"))
            cloudPacketProperty.setModifiedTime(DateUtils.convertRemoteDateStringToDate(jsonObject.get("modified_time").getAsString()));
        // reminder_time is read as milliseconds since the epoch, so 60000 becomes one minute after
        // the epoch.
        if (jsonObject.has("reminder_time"))
            cloudPacketProperty.setReminder_time(new Date(jsonObject.get("reminder_time").getAsLong()));
        // The completion and read flags are kept as integers, so 0 and 1 are stored as sent. A
        // numeric string such as "1" also parses.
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
        if (jsonObject.has("smart_id"))
            cloudPacketProperty.setSmart_id(jsonObject.get("smart_id").getAsString());
        // getAsBoolean reads a JSON boolean as is. For any other primitive it parses the text, so
        // "true" gives true, while "1" or the number 1 gives false.
        if (jsonObject.has("is_locked"))
            cloudPacketProperty.setLocked(jsonObject.get("is_locked").getAsBoolean());
        if (jsonObject.has("is_shared_public"))
            cloudPacketProperty.setIs_shared_public(jsonObject.get("is_shared_public").getAsBoolean());
        if (jsonObject.has("upload_id"))
            cloudPacketProperty.setUpload_id(jsonObject.get("upload_id").getAsString());
        if (jsonObject.has("status_code"))
            cloudPacketProperty.setStatus_code(jsonObject.get("status_code").getAsInt());
        // version_notes is parsed through the context into a VersionNote, using whatever adapter
        // that Gson has for it.
        if (jsonObject.has("version_notes"))
            cloudPacketProperty.setVersionNote((VersionNote) context.deserialize(jsonObject.get("version_notes"), VersionNote.class));
        if (jsonObject.has("resource_id"))
            cloudPacketProperty.setResourceId(jsonObject.get("resource_id").getAsString());
        if (jsonObject.has("resource_name"))
            cloudPacketProperty.setResourceName(jsonObject.get("resource_name").getAsString());
        if (jsonObject.has("service"))
            cloudPacketProperty.setService(jsonObject.get("service").getAsString());
        if (jsonObject.has("conference_key"))
            cloudPacketProperty.setConferenceKey(jsonObject.get("conference_key").getAsString());
        if (jsonObject.has("conference_owner"))
            cloudPacketProperty.setConferenceOwner(jsonObject.get("conference_owner").getAsString());
        if (jsonObject.has("user_id"))
            cloudPacketProperty.setUserId(jsonObject.get("user_id").getAsString());
        // The object is returned even when no key matched, so an empty {} gives an empty property
        // object, not null.
        return cloudPacketProperty;
    }
}
