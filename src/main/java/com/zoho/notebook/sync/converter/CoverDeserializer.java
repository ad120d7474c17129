/*
 * Maps one cover JSON object onto an APICover, with the code and the static flag optional.
 */
package com.zoho.notebook.sync.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zoho.notebook.sync.models.APICover;

import java.lang.reflect.Type;

public class CoverDeserializer implements JsonDeserializer<APICover> {

    @Override
    public APICover deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        APICover apiCover = new APICover();
        JsonObject jsonObject = json.getAsJsonObject();
        if (jsonObject.has("code")) {
            apiCover.setCode(jsonObject.get("code").getAsInt());
        }
        // Name and cover_id are required. If either is missing, get returns null and the chained
        // getAsString throws NullPointerException.
        apiCover.setName(jsonObject.get("name").getAsString());
        apiCover.setCover_id(jsonObject.get("cover_id").getAsString());
        // The JSON key "static" is read as a boolean and stored through setStock.
        if (jsonObject.has("static")) {
            apiCover.setStock(jsonObject.get("static").getAsBoolean());
        }
        return apiCover;
    }
}
