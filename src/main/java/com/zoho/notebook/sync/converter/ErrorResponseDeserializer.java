/*
 * Parses an error body into an APIError holding the code, message and status.
 */
package com.zoho.notebook.sync.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zoho.notebook.sync.models.APIError;

import java.lang.reflect.Type;

public class ErrorResponseDeserializer implements JsonDeserializer<APIError> {

    @Override
    public APIError deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        APIError apiError = new APIError();
        JsonObject jsonObject = json.getAsJsonObject();
        // All three keys are required. A missing one makes get return null and the following getAs
        // call throw NullPointerException, so no partly filled APIError is returned.
        apiError.setCode(jsonObject.get("code").getAsInt());
        apiError.setMessage(jsonObject.get("message").getAsString());
        apiError.setStatus(jsonObject.get("status").getAsString());
        return apiError;
    }
}
