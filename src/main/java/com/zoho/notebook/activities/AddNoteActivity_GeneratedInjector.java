/*
 * Declares the single method that fills an AddNoteActivity's injected fields.
 */
package com.zoho.notebook.activities;

public interface AddNoteActivity_GeneratedInjector {
  void injectAddNoteActivity(AddNoteActivity addNoteActivity);
}
