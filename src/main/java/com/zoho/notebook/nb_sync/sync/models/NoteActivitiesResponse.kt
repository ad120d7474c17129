/*
 * Holds the activities returned for one resource, with the response code, message, status and
 * paging context.
 */
package com.zoho.notebook.nb_sync.sync.models

import com.google.gson.annotations.SerializedName

/**
 * Gson reads the JSON key actions into activities.
 */
data class NoteActivitiesResponse(@SerializedName("actions")
                                  val activities : MutableList<ResourceActivities>?,
                                  val code : Int?,
                                  val message: String?,
                                  val page_context: PageContext?,
                                  val resource_id : String?,
                                  val status : String?)
