/*
 * Describes a permission change on a resource, optionally for one zuid.
 */
package com.zoho.whiteboardeditor.deltahandler.api

data class PermissionChangeAction(
    override val resourceId: String,
    val newPermission: DocsPermissions,
    val zuid: String?
) : DocumentAction()
