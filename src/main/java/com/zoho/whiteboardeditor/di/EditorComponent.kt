/*
 * Dagger component for the editor scope, built from EditorModule alone; it exposes the shared HTTP
 * client, the repository and the authentication helper, and injects the editor fragment.
 */
package com.zoho.whiteboardeditor.di

import com.zoho.whiteboardeditor.api.AuthenticationHelper
import com.zoho.whiteboardeditor.domain.EditorRepository
import com.zoho.whiteboardeditor.view.WhitebordEditorFragment

import dagger.Component

import okhttp3.OkHttpClient

@EditorScope
@Component(dependencies = [], modules = [EditorModule::class])
interface EditorComponent {

    /**
     * Same scoped instance the module hands to the network service, repository and shape request
     * API.
     */
    val okhttpClient: OkHttpClient
    val editorRepository: EditorRepository
    val authenticationHelper: AuthenticationHelper

    fun inject(whitebordEditorFragment: WhitebordEditorFragment)
}
