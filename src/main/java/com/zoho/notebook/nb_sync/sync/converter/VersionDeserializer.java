/*
 * Turns one version entry of the JSON into an APIVersion: size, version and notes are copied as
 * strings, created_time becomes a Date through DateUtils, and created_by is handed to Gson's
 * context as an APIShareUser.
 */
package com.zoho.notebook.nb_sync.sync.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zoho.notebook.nb_core.utils.DateUtils;
import com.zoho.notebook.nb_data.zusermodel.APIShareUser;
import com.zoho.notebook.nb_data.zusermodel.APIVersion;

import java.lang.reflect.Type;
import java.util.Date;

public class VersionDeserializer implements JsonDeserializer<APIVersion> {

    @Override
    public APIVersion deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        APIVersion version = new APIVersion();
        JsonObject versionObject = json.getAsJsonObject();
        // Every key here is read without a has() check, so a missing size, version, created_time
        // or notes key makes get return null and the chained call throw.
        version.setSize(versionObject.get("size").getAsString());
        version.setVersion(versionObject.get("version").getAsString());
        String date = versionObject.get("created_time").getAsString();
        Date createdDate = DateUtils.convertRemoteDateStringToDate(date);
        version.setCreatedDate(createdDate);
        version.setNotes(versionObject.get("notes").getAsString());
        // Going through the context lets any adapter registered for APIShareUser build the nested
        // user object.
        APIShareUser createdBy =  (APIShareUser) context.deserialize(versionObject.get("created_by"), APIShareUser.class);
        version.setCreated_by(createdBy);

        return version;
    }

}
