/*
 * Entry point interface with one method that injects dependencies into a NoteBookApplication;
 * Hilt_NoteBookApplication calls it from hiltInternalInject.
 */
package com.zoho.notebook;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NoteBookApplication.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface NoteBookApplication_GeneratedInjector {
  void injectNoteBookApplication(NoteBookApplication noteBookApplication);
}
