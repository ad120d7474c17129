/*
 * Builds a ZSmartContentRecipe from a JSON object by hand. It first reads the same common keys as
 * ZSmartContentBaseDeserializer, then the recipe-specific ones, setting each field only when its
 * key is present. It does not call the base deserializer, so a change to the common keys has to be
 * made in both classes. Nested objects are flattened into small model types (ingredient,
 * instruction, person or organisation, rating), keeping only the keys read here and dropping the
 * rest. The theme colour goes through ColorUtil and setColor, and a bad colour string is logged
 * instead of failing the whole parse.
 */
package com.zoho.notebook.nb_core.models.zn.ZSmart.deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartContentRecipe;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartPersonOrOrganization;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartRating;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartRecipeIngredient;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartRecipeInstruction;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartResource;
import com.zoho.notebook.nb_core.utils.ColorUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ZSmartRecipeDeserializer implements JsonDeserializer<ZSmartContentRecipe> {

    @Override
    public ZSmartContentRecipe deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        ZSmartContentRecipe contentRecipe = new ZSmartContentRecipe();
        JsonObject jRoot = json.getAsJsonObject();

        // Absent actualData defaults to true, as in the base deserializer.
        if(jRoot.has("actualData")){
            contentRecipe.setActualData(jRoot.get("actualData").getAsBoolean());
        }else{
            contentRecipe.setActualData(true);
        }

        if(jRoot.has("@context")){
            contentRecipe.setContext(jRoot.get("@context").getAsString());
        }

        if(jRoot.has("@schema_version")){
            contentRecipe.setSchemaVersion(jRoot.get("@schema_version").getAsDouble());
        }

        if(jRoot.has("@type")){
            contentRecipe.setType(jRoot.get("@type").getAsString());
        }

        if(jRoot.has("name")){
            contentRecipe.setName(jRoot.get("name").getAsString());
        }

        if(jRoot.has("description")){
            contentRecipe.setDescription(jRoot.get("description").getAsString());
        }

        if(jRoot.has("url")){
            contentRecipe.setUrl(jRoot.get("url").getAsString());
        }

        // Read before the URL alternatives but still after url, so a non-null source overrides url
        // exactly as in the base deserializer.
        if(jRoot.has("source") && !jRoot.get("source").isJsonNull()){
            contentRecipe.setUrl(jRoot.get("source").getAsString());
        }

        // Each resource must carry src and type; zResourceId is optional.
        if(jRoot.has("resources")){
            List<ZSmartResource> resources = new ArrayList<>();
            JsonArray jResources = jRoot.getAsJsonArray("resources");
            for(JsonElement jsonNode : jResources){
                JsonObject jobject = jsonNode.getAsJsonObject();
                ZSmartResource resource = new ZSmartResource(jobject.get("src").getAsString(), jobject.get("type").getAsString());
                if(jobject.has("zResourceId")){
                    resource.setzResourceId(jobject.get("zResourceId").getAsLong());
                }
                resources.add(resource);
            }
            contentRecipe.setResources(resources);
        }

        // alternate_url is either an object holding embed_url or a plain string
        if(jRoot.has("alternate_url")){
            if(jRoot.get("alternate_url").isJsonObject() && jRoot.get("alternate_url").getAsJsonObject().has("embed_url"))
                contentRecipe.setAlternativeUrl(jRoot.get("alternate_url").getAsJsonObject().get("embed_url").getAsString());
            else
                contentRecipe.setAlternativeUrl(jRoot.get("alternate_url").getAsString());
        }
        // Checked later than alternate_url, so alternativeUrl wins when both are present.
        if(jRoot.has("alternativeUrl")){
            contentRecipe.setAlternativeUrl(jRoot.get("alternativeUrl").getAsString());
        }

        if(jRoot.has("recipeThemeColor")){
            try {
                // Parses the string to an int, and setColor turns it back into hex, so the stored
                // value is ColorUtil's hex rather than the raw input. If parsing throws, the error
                // is printed, the raw string is logged under the Notes tag, and recipeThemeColor
                // stays null.
                contentRecipe.setColor(ColorUtil.getColorAsInt(jRoot.get("recipeThemeColor").getAsString()));
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("Notes", jRoot.get("recipeThemeColor").getAsString());
            }
        }else{
            // With no key, -2 is stored through setColor, unlike the failed-parse case where the
            // field remains null.
            contentRecipe.setColor(-2);
        }

        if(jRoot.has("recipeIngredients")){
            List<ZSmartRecipeIngredient> ingredients = new ArrayList<>();
            JsonArray jIngredients = jRoot.get("recipeIngredients").getAsJsonArray();
            for(JsonElement jsonNode : jIngredients){
                JsonObject jobject = jsonNode.getAsJsonObject();
                // text is required on each ingredient; checked defaults to false when missing.
                ZSmartRecipeIngredient ingredient = new ZSmartRecipeIngredient(jobject.get("text").getAsString(),
                        jobject.has("checked") ? jobject.get("checked").getAsBoolean() : false);
                ingredients.add(ingredient);
            }
            contentRecipe.setRecipeIngredients(ingredients);
        }

        if(jRoot.has("recipeYield")){
            contentRecipe.setRecipeYield(jRoot.get("recipeYield").getAsString());
        }

        // writer must be an object when present; only its name is kept.
        if(jRoot.has("writer") && jRoot.get("writer").getAsJsonObject().has("name")){
            ZSmartPersonOrOrganization writer = new ZSmartPersonOrOrganization(jRoot.get("writer").getAsJsonObject().get("name").getAsString());
            contentRecipe.setWriter(writer);
        }

        // Each rating field is optional, so an empty reviewRating object still yields a
        // ZSmartRating with whatever its constructor sets.
        if(jRoot.has("reviewRating")){
            ZSmartRating reviewRating = new ZSmartRating();
            if(jRoot.get("reviewRating").getAsJsonObject().has("ratingValue"))
                reviewRating.setRatingValue(jRoot.get("reviewRating").getAsJsonObject().get("ratingValue").getAsDouble());
            if(jRoot.get("reviewRating").getAsJsonObject().has("ratingCount"))
                reviewRating.setRatingCount(jRoot.get("reviewRating").getAsJsonObject().get("ratingCount").getAsInt());
            contentRecipe.setReviewRating(reviewRating);
        }

        if(jRoot.has("recipeInstructions")){
            List<ZSmartRecipeInstruction> instructions = new ArrayList<>();
            JsonArray jInstruction = jRoot.get("recipeInstructions").getAsJsonArray();
            for(JsonElement jsonNode : jInstruction){
                JsonObject jobject = jsonNode.getAsJsonObject();
                // Every instruction entry needs both instruction and description keys.
                ZSmartRecipeInstruction instruction = new ZSmartRecipeInstruction(jobject.get("instruction").getAsString(), jobject.get("description").getAsString());
                instructions.add(instruction);
            }
            contentRecipe.setRecipeInstructions(instructions);
        }

        if(jRoot.has("copyrightHolder") && !jRoot.get("copyrightHolder").isJsonNull()
                && jRoot.get("copyrightHolder").getAsJsonObject().has("name")){
            contentRecipe.setCopyrightHolder(new ZSmartPersonOrOrganization(jRoot.get("copyrightHolder").getAsJsonObject().get("name").getAsString()));
        }

        if(jRoot.has("copyrightYear")){
            contentRecipe.setCopyrightYear(jRoot.get("copyrightYear").getAsInt());
        }

        if(jRoot.has("license")){
            contentRecipe.setLicense(jRoot.get("license").getAsString());
        }

        return contentRecipe;
    }
}
