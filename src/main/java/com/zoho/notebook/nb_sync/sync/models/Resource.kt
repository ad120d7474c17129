/*
 * Models three kinds of synced item, collections, notebooks and notecards, as immutable data
 * classes under one sealed parent, so callers can handle a Resource by matching on its subtype.
 */
package com.zoho.notebook.nb_sync.sync.models

/**
 * Being sealed, a `when` over Resource can be exhaustive across the three subclasses declared here
 * without an else branch.
 */
sealed class Resource {

    /**
     * Only Collection carries resource_path, and it defaults to null so it can be omitted when
     * constructing; timestamps stay as unparsed strings.
     */
    data class Collection(val collection_id: String,
                          val name: String,
                          val created_time: String,
                          val modified_time: String,
                          val last_accessed_time: String,
                          val resource_path: ResourcePath? = null): Resource()

    /**
     * Equality and copy() cover every constructor field, so two notebooks differing only in order
     * are unequal; cover_image_id alone may be null.
     */
    data class Notebook(val notebook_id: String,
                        val name: String,
                        val description: String,
                        val location: String,
                        val latitude: Double,
                        val longitude: Double,
                        val cover_image_id: String?,
                        val created_time: String,
                        val modified_time: String,
                        val last_accessed_time: String,
                        val resource_type: String,
                        val order: Double): Resource()

    /**
     * Notecard adds color, type and an Int size but has no cover image or order field.
     */
    data class Notecard(val notecard_id: String,
                        val name: String,
                        val color: String,
                        val type: String,
                        val description: String,
                        val location: String,
                        val latitude: Double,
                        val longitude: Double,
                        val created_time: String,
                        val modified_time: String,
                        val last_accessed_time: String,
                        val size: Int): Resource()
}
