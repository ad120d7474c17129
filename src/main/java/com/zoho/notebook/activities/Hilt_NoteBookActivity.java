/*
 * Injects NoteBookActivity's dependencies before BaseActivity's onCreate runs.
 */
package com.zoho.notebook.activities;

import android.os.Bundle;

public abstract class Hilt_NoteBookActivity extends BaseActivity {
  private boolean injected = false;

  @Override
  public void inject() {
    // The flag is set before injecting, so any repeat inject() call does nothing.
    if (!injected) {
      injected = true;
      ((NoteBookActivity_GeneratedInjector) generatedComponent()).injectNoteBookActivity((NoteBookActivity) this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    inject();
    super.onCreate(savedInstanceState);
  }
}
