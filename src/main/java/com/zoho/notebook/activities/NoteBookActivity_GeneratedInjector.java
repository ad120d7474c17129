/*
 * Declares the single method that fills a NoteBookActivity's injected fields.
 */
package com.zoho.notebook.activities;

public interface NoteBookActivity_GeneratedInjector {
  void injectNoteBookActivity(NoteBookActivity noteBookActivity);
}
