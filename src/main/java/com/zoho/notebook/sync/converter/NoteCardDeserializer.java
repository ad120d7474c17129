/*
 * Builds an APINoteCard from one note card JSON object. Scalar keys are copied when present. The
 * card's two resource lists are parsed through the Gson context and merged into one array by
 * concat, and the created and modified strings are converted with DateUtils. Name, created_time
 * and modified_time are required, and every other key is optional.
 */
package com.zoho.notebook.sync.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zoho.notebook.sync.models.APINoteCard;
import com.zoho.notebook.sync.models.APIResourceResponse;
import com.zoho.notebook.utils.DateUtils;

import java.lang.reflect.Type;

public class NoteCardDeserializer implements JsonDeserializer<APINoteCard> {

    @Override
    public APINoteCard deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        APINoteCard apiNoteCard = new APINoteCard();
        JsonObject jsonObject = json.getAsJsonObject();

        if (jsonObject.has("code")) {
            apiNoteCard.setCode(jsonObject.get("code").getAsInt());
        }
        // Name has no has check, so a card without it throws NullPointerException before any later
        // field is set.
        apiNoteCard.setName(jsonObject.get("name").getAsString());
        // A name of "Untitled" in any letter case, such as "UNTITLED", is stored as an empty
        // string instead.
        if (apiNoteCard.getName().equalsIgnoreCase("Untitled"))
            apiNoteCard.setName("");
        if (jsonObject.has("description"))
            apiNoteCard.setDescription(jsonObject.get("description").getAsString());
        if (jsonObject.has("location"))
            apiNoteCard.setLocation(jsonObject.get("location").getAsString());
        if (jsonObject.has("latitude"))
            apiNoteCard.setLatitude(jsonObject.get("latitude").getAsString());
        if (jsonObject.has("longitude"))
            apiNoteCard.setLongitude(jsonObject.get("longitude").getAsString());
        if (jsonObject.has("notebook_id"))
            apiNoteCard.setNotebook_id(jsonObject.get("notebook_id").getAsString());
        // Either key may be absent: the context returns null for a missing element, and concat
        // skips null arrays. Plain embed resources come first in the merged array and smart ones
        // after them.
        apiNoteCard.setEmbed_resources(concat((APIResourceResponse[]) context.deserialize(jsonObject.get("embed_resources"),
                APIResourceResponse[].class), (APIResourceResponse[]) context.deserialize(jsonObject.get("smart_embed_resources"), APIResourceResponse[].class)));
        if (jsonObject.has("is_collection"))
            apiNoteCard.setIsCollection(jsonObject.get("is_collection").getAsBoolean());
        if (jsonObject.has("collection_id"))
            apiNoteCard.setCollection_id(jsonObject.get("collection_id").getAsString());
        if (jsonObject.has("color"))
            apiNoteCard.setColor(jsonObject.get("color").getAsString());
        if (jsonObject.has("notecard_id"))
            apiNoteCard.setId(jsonObject.get("notecard_id").getAsString());
        if (jsonObject.has("type"))
            apiNoteCard.setType(jsonObject.get("type").getAsString());
        if (jsonObject.has("is_locked"))
            apiNoteCard.setLocked(jsonObject.get("is_locked").getAsBoolean());

        // Unlike the other booleans, this flag is set to false explicitly when the key is missing,
        // so its absence results in false whatever the model's default is.
        if(jsonObject.has("is_smartcontent_available")){
            apiNoteCard.setIs_smartcontent_available(jsonObject.get("is_smartcontent_available").getAsBoolean());
        }else{
            apiNoteCard.setIs_smartcontent_available(false);
        }

        if(jsonObject.has("znmlVersion")){
            apiNoteCard.setZnmlVersion(jsonObject.get("znmlVersion").getAsLong());
        }
        if(jsonObject.has("typeVersion")){
            apiNoteCard.setTypeVersion(jsonObject.get("typeVersion").getAsLong());
        }

        // Both time keys are required and are converted from the server's date strings.
        apiNoteCard.setCreated_time(DateUtils.convertRemoteDateStringToDate(jsonObject.get("created_time").getAsString()));
        apiNoteCard.setModified_time(DateUtils.convertRemoteDateStringToDate(jsonObject.get("modified_time").getAsString()));
        if(jsonObject.has("reminder_available")){
            apiNoteCard.setReminder_available(jsonObject.get("reminder_available").getAsBoolean());
        }
        return apiNoteCard;
    }

    /**
     * Joins any number of arrays into one new array in argument order, ignoring null arguments. It
     * counts first so the output can be sized exactly, then copies. For example, an array of
     * length 2 and a null give fullLength 2 and an output holding those 2 items. Two nulls give an
     * empty array, never null.
     */
    private APIResourceResponse[] concat(APIResourceResponse[]... res) {
        int fullLength = 0;
        for (APIResourceResponse[] l: res)
            if (l != null)
            {
                fullLength += l.length;
            }
        APIResourceResponse[] output = new APIResourceResponse[fullLength];
        int k = 0;
        // k is the next free output slot. It ends equal to fullLength because this second pass
        // skips the same null arrays as the first.
        for (APIResourceResponse[] l: res) {
            if (l != null)
                for (APIResourceResponse i: l) {
                    output[k] = i;
                    k++;
                }
        }
        return output;
    }
}
