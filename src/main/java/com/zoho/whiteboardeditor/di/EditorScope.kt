/*
 * Dagger scope marker: bindings tagged with it get one instance per EditorComponent.
 */
package com.zoho.whiteboardeditor.di

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

import javax.inject.Scope

@Scope
@Retention(value = AnnotationRetention.RUNTIME)
annotation class EditorScope
