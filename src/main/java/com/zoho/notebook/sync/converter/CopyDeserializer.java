/*
 * Turns a copy response into an APICopyResponse that keeps the code, message, status and the id of
 * the first copied note card.
 */
package com.zoho.notebook.sync.converter;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zoho.notebook.sync.models.APICopyResponse;

import java.lang.reflect.Type;

public class CopyDeserializer implements JsonDeserializer<APICopyResponse> {

    @Override
    public APICopyResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        APICopyResponse copyResponse = new APICopyResponse();
        JsonObject jsonObject = json.getAsJsonObject();
        if (jsonObject.has("code")) {
            copyResponse.setCode(jsonObject.get("code").getAsInt());
        }
        // Message and status have no has check. An object lacking either makes get return null,
        // and the chained getAsString throws NullPointerException.
        copyResponse.setMessage(jsonObject.get("message").getAsString());
        copyResponse.setStatus(jsonObject.get("status").getAsString());
        if (jsonObject.has("notecards")) {
            JsonArray notecards = jsonObject.get("notecards").getAsJsonArray();
            // Only element 0 is read: with two cards the second id is dropped, and an empty array
            // leaves the copied id unset.
            if (notecards.size()>0) {
                JsonElement element = notecards.get(0);
                String copiedId = element.getAsJsonObject().get("notecard_id").getAsString();
                copyResponse.setCopiedId(copiedId);
            }
        }
        return copyResponse;
    }
}
