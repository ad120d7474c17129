/*
 * Parses a paged note card list response. After the header, paging and migration fields are read,
 * the notecards array is parsed through the Gson context. Each card that lacks its own collection
 * or notebook id then inherits the one given at the response level.
 */
package com.zoho.notebook.sync.converter;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zoho.notebook.sync.models.APINoteCard;
import com.zoho.notebook.sync.models.APINoteCardResponse;

import java.lang.reflect.Type;

public class NoteCardResponseDeserializer implements JsonDeserializer<APINoteCardResponse> {

    @Override
    public APINoteCardResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        APINoteCardResponse apiNoteCardResponse = new APINoteCardResponse();
        JsonObject jsonObject = json.getAsJsonObject();
        apiNoteCardResponse.setCode(jsonObject.get("code").getAsInt());
        apiNoteCardResponse.setMessage(jsonObject.get("message").getAsString());
        apiNoteCardResponse.setStatus(jsonObject.get("status").getAsString());
        if (jsonObject.has("notebook_id"))
            apiNoteCardResponse.setNotebook_id(jsonObject.get("notebook_id").getAsString());
        if (jsonObject.has("collection_id"))
            apiNoteCardResponse.setCollection_id(jsonObject.get("collection_id").getAsString());
        // Paging values come from the nested page_context object, and each needs both that object
        // and its own key to be present.
        if (jsonObject.has("page_context") && jsonObject.getAsJsonObject("page_context").has("page_offset"))
            apiNoteCardResponse.setOffset(jsonObject.getAsJsonObject("page_context").get("page_offset").getAsInt());
        if (jsonObject.has("page_context") && jsonObject.getAsJsonObject("page_context").has("page_limit"))
            apiNoteCardResponse.setLimit(jsonObject.getAsJsonObject("page_context").get("page_limit").getAsInt());
        if (jsonObject.has("migrated_notecards")) {
            apiNoteCardResponse.setMigrated_notecards(jsonObject.get("migrated_notecards").getAsInt());
        }
        // A missing notecards key gives a null array, and the null check below keeps the loop from
        // touching it.
        APINoteCard[] apiNoteCards = context.deserialize(jsonObject.get("notecards"), APINoteCard[].class);
        apiNoteCardResponse.setApiNoteCards(apiNoteCards);
        if(apiNoteCards != null) {
            for (APINoteCard card : apiNoteCards){
                // TextUtils.isEmpty treats null and "" alike, so a card with either value takes
                // the response's collection id. For example, a card with collection_id "" in a
                // response whose collection_id is "c1" ends up with "c1".
                if(TextUtils.isEmpty(card.getCollection_id())) card.setCollection_id(apiNoteCardResponse.getCollection_id());
                // Likewise a card with a null or empty notebook id takes the response's notebook id.
                if(TextUtils.isEmpty(card.getNotebook_id())) card.setNotebook_id(apiNoteCardResponse.getNotebook_id());
            }
        }
        return apiNoteCardResponse;
    }

}
