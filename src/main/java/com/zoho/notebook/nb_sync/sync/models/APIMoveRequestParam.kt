/*
 * Target notebook and collection ids plus a ResourceOrder list, each defaulting to null.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APIMoveRequestParam(

    var to_notebook_id: String? = null,

    var to_collection_id: String? = null,

    var ids: List<ResourceOrder>? = null
)
