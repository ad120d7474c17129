/*
 * A collaborator record whose mutable isSelected flag starts false and can be toggled.
 */
package com.zoho.notebook.whiteboard

data class SpaceCollaborator(val name: String,
                             val email: String,
                             val zuid: String,
                             var isSelected: Boolean = false) {
}
