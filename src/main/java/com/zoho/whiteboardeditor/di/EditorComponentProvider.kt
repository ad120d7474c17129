/*
 * Holds one process-wide EditorComponent: init builds it from a context and authentication helper,
 * and editorComponent() returns it, throwing if init has not run first.
 */
package com.zoho.whiteboardeditor.di

import android.content.Context

import com.zoho.whiteboardeditor.api.AuthenticationHelper

object EditorComponentProvider {

    var editorComponent: EditorComponent? = null

    fun init(context: Context, authenticationHelper: AuthenticationHelper) {
        // Once a component exists, later init calls are ignored, so a different context or helper
        // passed afterwards has no effect.
        if (editorComponent == null) {
            editorComponent = DaggerEditorComponent
                .builder()
                .editorModule(EditorModule(context, authenticationHelper))
                .build()
        }
    }

    fun editorComponent(): EditorComponent {
        return editorComponent ?: throw NullPointerException("Init not called.")
    }
}
