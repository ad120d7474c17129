/*
 * Turns a paged version-list response into an APIVersionResponse. code, message and status are
 * copied directly and must be present. The versions array is built element by element through
 * Gson's context, and the optional page_context object supplies the offset and limit.
 */
package com.zoho.notebook.nb_sync.sync.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zoho.notebook.nb_data.zusermodel.APIVersion;
import com.zoho.notebook.nb_data.zusermodel.APIVersionResponse;

import java.lang.reflect.Type;

public class VersionResponseDeserializer implements JsonDeserializer<APIVersionResponse> {

    @Override
    public APIVersionResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        APIVersionResponse versionResponse = new APIVersionResponse();
        JsonObject versionObject = json.getAsJsonObject();
        versionResponse.setCode(versionObject.get("code").getAsInt());
        versionResponse.setMessage(versionObject.get("message").getAsString());
        versionResponse.setStatus(versionObject.get("status").getAsString());

        // Each array element goes through whatever adapter this Gson instance has for APIVersion,
        // such as VersionDeserializer when it is registered.
        APIVersion[] apiVersions = (APIVersion[]) context.deserialize(versionObject.get("versions"),
                APIVersion[].class);
        versionResponse.setApiVersions(apiVersions);

        // Offset and limit are checked separately, so a page_context holding only page_limit sets
        // just the limit. Without page_context, both fields stay as the model initialises them.
        if(versionObject.has("page_context") && versionObject.getAsJsonObject("page_context").has("page_offset")) {
            versionResponse.setOffset(versionObject.getAsJsonObject("page_context").get("page_offset").getAsInt());
        }

        if(versionObject.has("page_context") && versionObject.getAsJsonObject("page_context").has("page_limit")) {
            versionResponse.setLimit(versionObject.getAsJsonObject("page_context").get("page_limit").getAsInt());
        }

        return versionResponse;
    }

}
