/*
 * Builds an APINoteBook from one notebook JSON object. Most keys are optional and copied only when
 * present, while notebook_id, created_time and modified_time are required. Both timestamps go
 * through DateUtils.convertRemoteDateStringToDate, so the stored times are whatever that helper
 * makes of the server's date strings.
 */
package com.zoho.notebook.sync.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zoho.notebook.sync.models.APINoteBook;
import com.zoho.notebook.utils.DateUtils;

import java.lang.reflect.Type;

public class NoteBookDeserializer implements JsonDeserializer<APINoteBook> {

    @Override
    public APINoteBook deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        APINoteBook apiNoteBook = new APINoteBook();
        JsonObject jsonObject = json.getAsJsonObject();

        // Code is optional here, so an object without it still parses and leaves the code at its
        // default.
        if (jsonObject.has("code")) {
            apiNoteBook.setCode(jsonObject.get("code").getAsInt());
        }
        if(jsonObject.has("name")) {
            apiNoteBook.setName(jsonObject.get("name").getAsString());
        }
        if(jsonObject.has("description")) {
            apiNoteBook.setDescription(jsonObject.get("description").getAsString());
        }
        if(jsonObject.has("location")) {
            apiNoteBook.setLocation(jsonObject.get("location").getAsString());
        }
        if(jsonObject.has("latitude")) {
            // Latitude and longitude are kept as strings with no numeric parsing.
            // SyncItemPropertyDeserializer reads keys of the same name as doubles.
            apiNoteBook.setLatitude(jsonObject.get("latitude").getAsString());
        }
        if(jsonObject.has("longitude")) {
            apiNoteBook.setLongitude(jsonObject.get("longitude").getAsString());
        }
        if(jsonObject.has("cover_image_id")) {
            apiNoteBook.setCover_image_id(jsonObject.get("cover_image_id").getAsString());
        }
        // The JSON key notebook_id is stored as the notebook's id. It has no has check, so an
        // object without it throws NullPointerException at this point.
        apiNoteBook.setId(jsonObject.get("notebook_id").getAsString());
        if(jsonObject.has("is_default")) {
            apiNoteBook.setIs_default(jsonObject.get("is_default").getAsBoolean());
        }
        if(jsonObject.has("is_locked")) {
            apiNoteBook.setLocked(jsonObject.get("is_locked").getAsBoolean());
        }
        // Both time keys are mandatory. Each is first read as a string and then converted to a
        // date.
        apiNoteBook.setCreated_time(DateUtils.convertRemoteDateStringToDate(jsonObject.get("created_time").getAsString()));
        apiNoteBook.setModified_time(DateUtils.convertRemoteDateStringToDate(jsonObject.get("modified_time").getAsString()));
        return apiNoteBook;
    }
}
