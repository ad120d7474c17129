/*
 * Parses a trash listing: the header fields, an optional trashed count, and optional notebooks and
 * note cards arrays, each array parsed through the Gson context.
 */
package com.zoho.notebook.sync.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zoho.notebook.sync.models.APINoteBook;
import com.zoho.notebook.sync.models.APINoteCard;
import com.zoho.notebook.sync.models.APITrashResponse;

import java.lang.reflect.Type;

public class TrashResponseDeserializer implements JsonDeserializer<APITrashResponse> {

    @Override
    public APITrashResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        APITrashResponse apiTrashResponse = new APITrashResponse();
        JsonObject jsonObject = json.getAsJsonObject();
        // The header keys are required and throw NullPointerException when missing.
        apiTrashResponse.setCode(jsonObject.get("code").getAsInt());
        apiTrashResponse.setMessage(jsonObject.get("message").getAsString());
        apiTrashResponse.setStatus(jsonObject.get("status").getAsString());
        // total_trashed is stored as reported and is not compared with the sizes of the arrays
        // below.
        if (jsonObject.has("total_trashed"))
            apiTrashResponse.setTotalTrashed(jsonObject.get("total_trashed").getAsInt());
        // Each array is parsed only when its key exists. A response with notecards but no
        // notebooks leaves the notebooks unset and still reads the cards.
        if (jsonObject.has("notebooks")) {
            APINoteBook[] apiNoteBooks = context.deserialize(jsonObject.get("notebooks"), APINoteBook[].class);
            apiTrashResponse.setApiNoteBooks(apiNoteBooks);
        }
        if (jsonObject.has("notecards")) {
            APINoteCard[] apiNoteCards = context.deserialize(jsonObject.get("notecards"), APINoteCard[].class);
            apiTrashResponse.setNoteCards(apiNoteCards);
        }
        return apiTrashResponse;
    }
}
