/*
 * Reads the structured-content file at `path` and turns it into transcript data. JSON content goes
 * through Gson into an APITranscriptResponse, and either its words or its subtitle lines are
 * returned. HTML content is either restyled with time buttons added or reduced to body text.
 * transformSmartTranscriptHtml puts each element's buttons in a "duration-buttons" div, and
 * reverseTransformSmartTranscriptHtml removes those divs again. Every reader returns null when
 * `path` is empty or the file is missing.
 */
package com.zoho.notebook.extensions

import android.text.TextUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.nb_sync.sync.models.APITranscriptResponse
import com.zoho.notebook.nb_sync.sync.models.TranscriptLine
import com.zoho.notebook.nb_sync.sync.models.TranscriptLineDeserializer
import java.io.File
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.select.Elements

/**
 * Whole minutes and whole seconds, with fractions dropped, padded with zeros, so 75.5 gives "01:15"
 * and 5 gives "00:05", as a time button's tap reads them back.
 */
private fun formatTime(seconds: Float): String {
    val minutes = (seconds / 60).toInt()
    val sec = (seconds % 60).toInt()
    return "${minutes.toString().padStart(2, '0')}:" +
            sec.toString().padStart(2, '0')
}

/**
 * Takes the structure object's string form and parses it with a TranscriptLineDeserializer
 * registered for List<TranscriptLine>, then returns the response's words. Any exception is logged
 * and gives null.
 */
fun ZStructuredContent.getAudioTranscriptContent(): String? {
    return try {
        if (TextUtils.isEmpty(path) || !File(path).exists()) {
            return null
        }
        val jsonElement = getStructureObject(NoteBookApplication.getInstance())
        jsonElement?.let {
            val jsonResponse = it.toString()
            // Text that starts with neither brace nor bracket is never handed to Gson, so the
            // method falls through to null.
            if (jsonResponse.startsWith("{") || jsonResponse.startsWith("[")) {
                val gson = GsonBuilder()
                gson.registerTypeAdapter(
                    object : TypeToken<List<TranscriptLine>>() {}.type,
                    TranscriptLineDeserializer()
                )
                val apiResponse = gson.create()
                    .fromJson(jsonResponse, APITranscriptResponse::class.java)
                return apiResponse?.words
            }
        }
        return null
    } catch (e: Exception) {
        Log.logException(e)
        return null
    }
}

/**
 * Follows the same path as getAudioTranscriptContent, but registers the deserializer for the
 * APITranscriptResponse type itself and returns the subtitle list instead of words.
 */
fun ZStructuredContent.getRawTranscriptContent() : List<TranscriptLine>?{
    return try {
        if (TextUtils.isEmpty(path) || !File(path).exists()) {
            return null
        }
        val jsonElement = getStructureObject(NoteBookApplication.getInstance())
        jsonElement?.let {
            val jsonResponse = it.toString()
            if (jsonResponse.startsWith("{") || jsonResponse.startsWith("[")) {
                val gson = GsonBuilder()
                gson.registerTypeAdapter(
                    APITranscriptResponse::class.java,
                    TranscriptLineDeserializer()
                )
                val apiResponse = gson.create()
                    .fromJson(jsonResponse, APITranscriptResponse::class.java)
                return apiResponse?.subtitle
            }
        }
        return null
    } catch (e: Exception) {
        Log.logException(e)
        return null
    }
}

/**
 * Reads the file as HTML, trims it and passes it to transformSmartTranscriptHtml with textColor.
 * Unlike the JSON readers, nothing here catches exceptions thrown while reading.
 */
fun ZStructuredContent.getSmartTranscriptContent(textColor: String): String? {
    if (TextUtils.isEmpty(path) || !File(path).exists()) {
        Log.d("Note Contents","Structured contents file doesn't exist")
        // Only adds a second log line when the path is on a mounted SD card; the result is null
        // either way.
        if(StorageUtils.isSDCardMounted(path)){
            Log.d("Note Contents","Structured contents SD card file doesn't exist")
        }
        return null
    } else {
        val transcript = StorageUtils.getInstance().readHTMLFile(path).trim()
        if (!TextUtils.isEmpty(transcript)) {
            return transcript.transformSmartTranscriptHtml(textColor)
        } else {
            Log.d("Note Contents","Structured contents file empty")
            return null
        }
    }
}

/**
 * Jsoup's text() drops every tag and keeps only the body's visible text, so the time buttons and
 * styles are not part of the result.
 */
fun ZStructuredContent.getSmartTranscriptPlainText(): String? {
    if (TextUtils.isEmpty(path) || !File(path).exists()) {
        return null
    } else {
        val transcript = StorageUtils.getInstance().readHTMLFile(path).trim()
        if (!TextUtils.isEmpty(transcript)) {
            val doc = Jsoup.parse(transcript)
            return doc.body().text()

        } else {
            return null
        }
    }
}

fun String.transformSmartTranscriptHtml(textColor: String): String {
    val doc = Jsoup.parse(this)
    // textColor is written into the CSS unescaped, so it must already be a valid CSS colour such
    // as "#333333".
    doc.head().append(
        """
        <style>
            body, h1, h2, h3, h4, h5, h6, p, li, ul {
                color: $textColor !important;
            }
            button {
                background: transparent;
                border: 1px solid $textColor;
                border-radius: 4px;
                padding: 2px 6px;
                color: $textColor;
                font-size: 12px;
            }
            [data-duration] {
                background: transparent;
                margin-bottom: 10px;
                border-radius: 6px; 
            }
        </style>
    """.trimIndent()
    )

    val divs = doc.select("[data-duration]")

    for (div in divs) {
        val durationAttr = div.attr("data-duration")

        // Entries that don't parse as floats are dropped, so "12.5, x, 75" gives [12.5, 75].
        val times = durationAttr.split(",")
            .mapNotNull { it.trim().toFloatOrNull() }

        // Elements with no usable time get no button container at all.
        if (times.isEmpty()) continue

        val buttonContainer = Element("div").apply {
            attr("style", "margin-top:8px; display:flex; flex-wrap:wrap; gap:5px;")
            // reverseTransformSmartTranscriptHtml finds and removes the buttons by this class.
            attr("class","duration-buttons")
        }

        // Times are consumed in pairs, one button per time
        var i = 0
        // With times [5, 75.5, 130], the first pass adds "00:05" and "01:15", the second pass adds
        // "02:10" alone, and i reaches 4, which ends the loop.
        while (i < times.size) {
            val time = formatTime(times[i])
            buttonContainer.appendElement("button").apply {
                // The argument is formatTime output, so it holds only digits, a colon and possibly
                // minus signs.
                attr("onclick","Android.onDurationClicked('$time')")
                text(time)
            }

            // When the count of times is odd, the last time has no partner and gets a single
            // button.
            val time1 = if ((i + 1) < times.size) formatTime(times[i + 1]) else null
            time1?.let {
                buttonContainer.appendElement("button").apply {
                    attr("onclick", "Android.onDurationClicked('$it')")
                    text(it)
                }
            }
            i += 2
        }
        div.appendChild(buttonContainer)
    }

    // Returns the whole document, including the head that carries the added style block.
    return doc.html()
}

fun String.reverseTransformSmartTranscriptHtml(): String{
    val decodedHtml = this
        .replace("\\u003C", "<")
        .replace("\\u003E", ">")
        .replace("\\u0026", "&")
        .replace("\\u0022", "\"")
        .replace("\\u0027", "'")
        .replace("\\u003D", "=")
        .replace("\\u0020", " ")
        .replace("\\u000A", "\n")
        .replace("\\u000D", "\r")
        .replace("\\u0009", "\t")

    val doc: Document = Jsoup.parse(decodedHtml)
    val styles = doc.head().select("style")

    for (styleEl in styles) {
        val css = styleEl.data()
        // Style elements are removed only when their CSS text names "duration-buttons".
        if (css.contains("duration-buttons")) {
            styleEl.remove()
        }
    }
    val divs: Elements = doc.select("[data-duration]")
    // The data-duration attribute and the element's own text stay; only the button containers are
    // removed.
    for (div in divs) {
        val buttonsDiv = div.select("div.duration-buttons")
        buttonsDiv.remove()
    }
    // Only the body's inner HTML is returned, so nothing in the head reaches the caller.
    return doc.body().html()
}
