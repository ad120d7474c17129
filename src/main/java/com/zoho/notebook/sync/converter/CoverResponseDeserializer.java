/*
 * Reads a cover list response. The header fields are copied directly, and the covers array is
 * passed back to the Gson context for element-by-element parsing.
 */
package com.zoho.notebook.sync.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zoho.notebook.sync.models.APICover;
import com.zoho.notebook.sync.models.APICoverResponse;

import java.lang.reflect.Type;

public class CoverResponseDeserializer implements JsonDeserializer<APICoverResponse> {

    @Override
    public APICoverResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        APICoverResponse coverResponse = new APICoverResponse();
        JsonObject jsonObject = json.getAsJsonObject();
        // Code, message and status are all required here, and unlike the single-cover parser, code
        // has no has check.
        coverResponse.setCode(jsonObject.get("code").getAsInt());
        coverResponse.setMessage(jsonObject.get("message").getAsString());
        coverResponse.setStatus(jsonObject.get("status").getAsString());
        // With no covers key the context receives null and returns a null array, which is stored
        // as it is.
        APICover[] apiCovers = context.deserialize(jsonObject.get("covers"), APICover[].class);
        coverResponse.setApiCovers(apiCovers);
        return coverResponse;
    }
}
