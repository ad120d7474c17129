/*
 * Entry point in the service component that Hilt_ZYetToKnowNoteTypeNotes casts its component to
 * when injecting a ZYetToKnowNoteTypeNotes service's fields.
 */
package com.zoho.notebook.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ZYetToKnowNoteTypeNotes.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface ZYetToKnowNoteTypeNotes_GeneratedInjector {
  void injectZYetToKnowNoteTypeNotes(ZYetToKnowNoteTypeNotes zYetToKnowNoteTypeNotes);
}
