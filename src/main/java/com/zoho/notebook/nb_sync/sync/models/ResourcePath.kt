/*
 * Names one resource and, through child_resource, the nested resource below it, forming a path.
 */
package com.zoho.notebook.nb_sync.sync.models

data class ResourcePath(
    val name: String,
    val resource_type: String,
    val resource_id: String,
    val child_resource: ResourcePath? = null,
)
