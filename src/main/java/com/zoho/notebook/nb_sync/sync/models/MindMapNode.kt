/*
 * Recursive tree node: a name plus an optional list of child nodes.
 */
package com.zoho.notebook.nb_sync.sync.models

data class MindMapNode(val name: String, val children: MutableList<MindMapNode>? = null)
