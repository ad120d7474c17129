/*
 * Builds an APIResourceResponse from one JSON object by copying each known key into its setter and
 * skipping any key that is absent, so missing fields keep the new object's defaults. A key that is
 * present but holds JSON null still passes the has check, and the getAs call that follows then
 * throws.
 */
package com.zoho.notebook.sync.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zoho.notebook.sync.models.APIResourceResponse;

import java.lang.reflect.Type;

public class APIResourceResponseDeserializer implements JsonDeserializer<APIResourceResponse> {

    @Override
    public APIResourceResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        APIResourceResponse apiResourceResponse = new APIResourceResponse();
        JsonObject jsonObject = json.getAsJsonObject();
        if (jsonObject.has("code")) {
            apiResourceResponse.setCode(jsonObject.get("code").getAsInt());
        }
        if (jsonObject.has("message")) {
            apiResourceResponse.setMessage(jsonObject.get("message").getAsString());
        }
        if (jsonObject.has("status")) {
            apiResourceResponse.setStatus(jsonObject.get("status").getAsString());
        }
        // The same "name" value feeds both the file name and the name, so when the key is present
        // the two match.
        if (jsonObject.has("name")) {
            apiResourceResponse.setFileName(jsonObject.get("name").getAsString());
            apiResourceResponse.setName(jsonObject.get("name").getAsString());
        }
        if (jsonObject.has("resource_id")) {
            apiResourceResponse.setResource_id(jsonObject.get("resource_id").getAsString());
        }
        // This key uses a hyphen rather than an underscore. It is read as a long, so sizes beyond
        // the int range fit.
        if (jsonObject.has("file-size")) {
            apiResourceResponse.setFileSize(jsonObject.get("file-size").getAsLong());
        }
        if (jsonObject.has("resource_status")) {
            apiResourceResponse.setResource_status(jsonObject.get("resource_status").getAsInt());
        }
        if (jsonObject.has("format")) {
            apiResourceResponse.setFormat(jsonObject.get("format").getAsString());
        }
        return apiResourceResponse;
    }
}
