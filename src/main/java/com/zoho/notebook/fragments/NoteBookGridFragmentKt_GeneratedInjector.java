/*
 * Declares the single method that fills a NoteBookGridFragmentKt's injected fields.
 */
package com.zoho.notebook.fragments;

public interface NoteBookGridFragmentKt_GeneratedInjector {
  void injectNoteBookGridFragmentKt(NoteBookGridFragmentKt noteBookGridFragmentKt);
}
