/*
 * Holds a code, message, status and optional notebook and notecard arrays, each null by default;
 * the annotations map the notebooks and notecards keys.
 */
package com.zoho.notebook.nb_sync.sync.models

import com.google.gson.annotations.SerializedName

data class APITrashResponse(val code: Int, val message: String?, val status: String?,
                            @SerializedName("notebooks") val apiNoteBooks: Array<APINoteBook>? = null,
                            @SerializedName("notecards") val noteCards: Array<APINoteCard>? = null)
