/*
 * Parses a paged notebook list. It reads the header fields first, then the optional paging and
 * migration counts, then hands the notebooks array back to Gson so each element is parsed as an
 * APINoteBook.
 */
package com.zoho.notebook.sync.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zoho.notebook.sync.models.APINoteBook;
import com.zoho.notebook.sync.models.APINoteBookResponse;

import java.lang.reflect.Type;

public class NoteBookResponseDeserializer implements JsonDeserializer<APINoteBookResponse> {
    @Override
    public APINoteBookResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        APINoteBookResponse apiNoteBookResponse = new APINoteBookResponse();
        JsonObject jsonObject = json.getAsJsonObject();
        apiNoteBookResponse.setCode(jsonObject.get("code").getAsInt());
        apiNoteBookResponse.setMessage(jsonObject.get("message").getAsString());
        apiNoteBookResponse.setStatus(jsonObject.get("status").getAsString());
        // Offset and limit are read from the nested page_context object. Each is set only when
        // both that object and its own key exist, so an empty page_context leaves both unset.
        if (jsonObject.has("page_context") && jsonObject.getAsJsonObject("page_context").has("page_offset"))
            apiNoteBookResponse.setOffset(jsonObject.getAsJsonObject("page_context").get("page_offset").getAsInt());
        if (jsonObject.has("page_context") && jsonObject.getAsJsonObject("page_context").has("page_limit"))
            apiNoteBookResponse.setLimit(jsonObject.getAsJsonObject("page_context").get("page_limit").getAsInt());
        if (jsonObject.has("migrated_notebooks")) {
            apiNoteBookResponse.setMigrated_notebooks(jsonObject.get("migrated_notebooks").getAsInt());
        }
        // A missing notebooks key yields a null array rather than an empty one, so readers of the
        // notebook array may see null.
        APINoteBook[] apiNoteBooks = context.deserialize(jsonObject.get("notebooks"), APINoteBook[].class);
        apiNoteBookResponse.setApiNoteBooks(apiNoteBooks);
        return apiNoteBookResponse;
    }
}
