/*
 * Builds an APITranscriptResponse from Gson JSON by reading each key by hand. Scalar fields and
 * the words string are read directly, the transcript array is handed back to Gson as a list of
 * Word, and subtitle entries become TranscriptLine pairs. An absent key yields null for its field.
 */
package com.zoho.notebook.nb_sync.sync.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class TranscriptLineDeserializer : JsonDeserializer<APITranscriptResponse> {
    override fun deserialize(
        json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ): APITranscriptResponse {
        val jsonObject = json.asJsonObject
        // asInt and asString throw if a present key holds JSON null or an unsuitable value; only
        // an absent key becomes null.
        val code = jsonObject["code"]?.asInt
        val message = jsonObject["message"]?.asString
        val status = jsonObject["status"]?.asString
        val language = jsonObject["language"]?.asString

        // The anonymous TypeToken keeps the List<Word> element type at runtime, so Gson maps each
        // element through Word's SerializedName fields.
        val transcriptArray = jsonObject["transcript"]?.let { context.deserialize<List<Word>>(it, object : TypeToken<List<Word>>() {}.type) }

        val words = jsonObject["words"]?.asString

        // Each subtitle entry is a single-member object mapping a timestamp to its text
        val subtitleArray = jsonObject["subtitle"]?.asJsonArray?.map { element ->
            val firstEntry = element.asJsonObject.entrySet().first()
            // first() throws on an empty object, and any keys after the first are dropped; for
            // example {"00:01":"hi"} gives TranscriptLine("00:01", "hi").
            TranscriptLine(firstEntry.key, firstEntry.value.asString)
        }

        return APITranscriptResponse(code, message, status, transcriptArray, words, subtitleArray, language)
    }
}
