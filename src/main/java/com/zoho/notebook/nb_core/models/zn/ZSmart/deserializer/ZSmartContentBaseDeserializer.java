/*
 * Builds a plain ZSmartContentBase from a JSON object by hand, reading each known key only when
 * present, so absent keys leave the object's defaults untouched. Resources become ZSmartResource
 * entries. Two pairs of keys feed the same target: alternate_url and alternativeUrl both set the
 * alternative URL, and url and source both set the URL. The order of the checks decides which
 * value wins, because later keys override earlier ones.
 */
package com.zoho.notebook.nb_core.models.zn.ZSmart.deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartContentBase;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartResource;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ZSmartContentBaseDeserializer implements JsonDeserializer<ZSmartContentBase> {

    @Override
    public ZSmartContentBase deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        ZSmartContentBase contentBase = new ZSmartContentBase();
        JsonObject jRoot = json.getAsJsonObject();

        // A missing actualData counts as true; only an explicit value in the JSON can make it
        // false.
        if(jRoot.has("actualData")){
            contentBase.setActualData(jRoot.get("actualData").getAsBoolean());
        }else{
            contentBase.setActualData(true);
        }

        if(jRoot.has("@context")){
            contentBase.setContext(jRoot.get("@context").getAsString());
        }

        if(jRoot.has("@schema_version")){
            contentBase.setSchemaVersion(jRoot.get("@schema_version").getAsDouble());
        }

        if(jRoot.has("@type")){
            contentBase.setType(jRoot.get("@type").getAsString());
        }

        if(jRoot.has("name")){
            contentBase.setName(jRoot.get("name").getAsString());
        }

        if(jRoot.has("description")){
            contentBase.setDescription(jRoot.get("description").getAsString());
        }

        if(jRoot.has("url")){
            contentBase.setUrl(jRoot.get("url").getAsString());
        }

        if(jRoot.has("resources")){
            List<ZSmartResource> resources = new ArrayList<>();
            JsonArray jResources = jRoot.getAsJsonArray("resources");
            for(JsonElement jsonNode : jResources){
                JsonObject jobject = jsonNode.getAsJsonObject();
                // Each resource entry must be an object holding both src and type; zResourceId is
                // optional and left unset when absent.
                ZSmartResource resource = new ZSmartResource(jobject.get("src").getAsString(), jobject.get("type").getAsString());
                if(jobject.has("zResourceId")){
                    resource.setzResourceId(jobject.get("zResourceId").getAsLong());
                }
                resources.add(resource);
            }
            contentBase.setResources(resources);
        }

        // alternate_url is either an object holding embed_url or a plain string
        if(jRoot.has("alternate_url")){
            // Any other form falls to getAsString, which Gson only allows on a primitive value.
            if(jRoot.get("alternate_url").isJsonObject() && jRoot.get("alternate_url").getAsJsonObject().has("embed_url"))
                contentBase.setAlternativeUrl(jRoot.get("alternate_url").getAsJsonObject().get("embed_url").getAsString());
            else
                contentBase.setAlternativeUrl(jRoot.get("alternate_url").getAsString());
        }
        // Checked after alternate_url, so when both keys exist alternativeUrl is the value kept.
        if(jRoot.has("alternativeUrl")){
            contentBase.setAlternativeUrl(jRoot.get("alternativeUrl").getAsString());
        }
        // Runs after url, so a non-null source replaces url; a JSON null source leaves url as
        // read.
        if(jRoot.has("source") && !jRoot.get("source").isJsonNull()){
            contentBase.setUrl(jRoot.get("source").getAsString());
        }
        return contentBase;
    }
}
