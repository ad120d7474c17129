/*
 * Holds one set of search filters and turns it into a JSON string and back. toJsonString writes
 * only the non-empty text fields and the set objects, but always writes the three flags.
 * fromJsonString reads that layout back into a new model, and gives an empty default model if the
 * input cannot be parsed. The two has-checks tell a model with any filter apart from one where the
 * user typed or picked something.
 */
package com.zoho.notebook.search.models

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZTag
import com.zoho.notebook_api_kit.response.Collaborators
import org.json.JSONArray
import org.json.JSONObject

/**
 * Every field has an empty default, so SearchModel() with no arguments is the "no filter" state
 * that parsing falls back to.
 */
data class SearchModel(
    val title: String = "",
    val content: String = "",
    val selectedNotebook: ZNotebook? = null,
    val tags: List<ZTag> = listOf(),
    val sharedBy: Collaborators? = null,
    val generalSearch: String = "",
    val sortType: String = "",
    val resourceType: String = "",
    val onlyShared: Boolean = false,
    val favorite: Boolean = false,
    val noteType: String = "",
    val includeSharedSearch: Boolean = false
) {
    /**
     * True if any filter field is set, sort and type strings included. includeSharedSearch is the
     * one field left out, so a model with only that flag set still counts as empty.
     */
    fun hasAnyValue(): Boolean {
        return title.isNotEmpty() ||
                content.isNotEmpty() ||
                selectedNotebook != null ||
                tags.isNotEmpty() ||
                sharedBy != null ||
                generalSearch.isNotEmpty() ||
                sortType.isNotEmpty() ||
                resourceType.isNotEmpty() ||
                noteType.isNotEmpty() ||
                onlyShared ||
                favorite
    }
    
    // Check if user actually entered any search parameters (not including defaults like sortType, resourceType)
    fun hasUserSearchInput(): Boolean {
        // Leaves out noteType, onlyShared and favorite as well, so a model with only favorite =
        // true returns false here but true from hasAnyValue.
        return title.isNotEmpty() ||
                content.isNotEmpty() ||
                selectedNotebook != null ||
                tags.isNotEmpty() ||
                sharedBy != null ||
                generalSearch.isNotEmpty()
    }

    /**
     * For example, SearchModel(title = "a", favorite = true) gives an object with just title,
     * onlyShared, favorite and includeSharedSearch, because empty strings, a null notebook, an
     * empty tag list and a null collaborator are all skipped.
     */
    fun toJsonString(): String = JSONObject().apply {
        if (title.isNotEmpty()) put("title", title)
        if (content.isNotEmpty()) put("content", content)
        if (generalSearch.isNotEmpty()) put("generalSearch", generalSearch)
        if (sortType.isNotEmpty()) put("sortType", sortType)
        if (resourceType.isNotEmpty()) put("resourceType", resourceType)
        if (noteType.isNotEmpty()) put("noteType", noteType)
        
        selectedNotebook?.let {
            val notebookJson = JSONObject()
            notebookJson.put("id", it.id)
            // A null title, or a null remoteId on the next line, is written as "", so after a
            // round trip these come back as empty strings, not null.
            notebookJson.put("title", it.title ?: "")
            notebookJson.put("remoteId", it.remoteId ?: "")
            put("notebook", notebookJson)
        }
        
        if (tags.isNotEmpty()) {
            val tagsArray = JSONArray()
            for (tag in tags) {
                val tagJson = JSONObject()
                tagJson.put("id", tag.id)
                tagJson.put("label", tag.label ?: "")
                tagJson.put("remoteId", tag.remoteId ?: "")
                tagsArray.put(tagJson)
            }
            put("tags", tagsArray)
        }
        
        // Written under the key "collaborator", which fromJsonString reads back into sharedBy.
        sharedBy?.let {
            val collaboratorJson = JSONObject()
            collaboratorJson.put("email_id", it.email_id ?: "")
            collaboratorJson.put("full_name", it.full_name ?: "")
            collaboratorJson.put("display_name", it.display_name ?: "")
            put("collaborator", collaboratorJson)
        }
        
        // These flags are written even when false, unlike the string fields above.
        put("onlyShared", onlyShared)
        put("favorite", favorite)
        put("includeSharedSearch", includeSharedSearch)
    }.toString()

    companion object {
        // Any parse error, such as malformed text or a tags element that is not an object, drops
        // the whole input and returns SearchModel(), so hasAnyValue is then false.
        fun fromJsonString(jsonString: String): SearchModel {
            return try {
                // Logs the raw input, including the user's search text.
                Log.d("SearchModel", "fromJsonString: parsing JSON: $jsonString")
                val json = JSONObject(jsonString)
                val title = json.optString("title", "")
                val content = json.optString("content", "")
                val generalSearch = json.optString("generalSearch", "")
                val sortType = json.optString("sortType", "")
                val resourceType = json.optString("resourceType", "")
                val noteType = json.optString("noteType", "")
                
                val notebookJson = json.optJSONObject("notebook")
                val notebook = notebookJson?.let {
                    ZNotebook().apply {
                        // A notebook saved without an id comes back with id -1. The tag ids below
                        // follow the same rule.
                        this.id = it.optLong("id", -1)
                        this.title = it.optString("title", "")
                        this.remoteId = it.optString("remoteId", "")
                    }
                }
                
                val tagsArray = json.optJSONArray("tags")
                val tags = tagsArray?.let { array ->
                    val tagList = ArrayList<ZTag>()
                    for (i in 0 until array.length()) {
                        // getJSONObject throws on a non-object element, which is caught below, so
                        // one bad tag empties the whole model.
                        val tagJson = array.getJSONObject(i)
                        tagList.add(
                            ZTag().apply {
                                this.id = tagJson.optLong("id", -1)
                                this.label = tagJson.optString("label", "")
                                this.remoteId = tagJson.optString("remoteId", "")
                            }
                        )
                    }
                    tagList
                } ?: listOf()
                
                val collaboratorJson = json.optJSONObject("collaborator")
                val sharedBy = collaboratorJson?.let {
                    Collaborators(
                        email_id = it.optString("email_id", ""),
                        full_name = it.optString("full_name", ""),
                        display_name = it.optString("display_name", "")
                    )
                }
                
                // A missing flag reads as false, the same as the constructor default.
                val onlyShared = json.optBoolean("onlyShared", false)
                val favorite = json.optBoolean("favorite", false)
                val includeSharedSearch = json.optBoolean("includeSharedSearch", false)
                
                val searchModel = SearchModel(
                    title = title,
                    content = content,
                    selectedNotebook = notebook,
                    tags = tags,
                    sharedBy = sharedBy,
                    generalSearch = generalSearch,
                    sortType = sortType,
                    resourceType = resourceType,
                    onlyShared = onlyShared,
                    favorite = favorite,
                    noteType = noteType,
                    includeSharedSearch = includeSharedSearch
                )
                
                Log.d("SearchModel", "fromJsonString: loaded model - title: '${searchModel.title}', content: '${searchModel.content}', notebook: '${searchModel.selectedNotebook?.title}', tags: ${searchModel.tags.map { it.label }}, collaborator: '${searchModel.sharedBy?.display_name}'")
                searchModel
            } catch (e: Exception) {
                SearchModel() // Return empty model if parsing fails
            }
        }
    }
}
