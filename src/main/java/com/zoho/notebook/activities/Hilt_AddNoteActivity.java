/*
 * Injects AddNoteActivity's dependencies before BaseCardActivity's onCreate runs.
 */
package com.zoho.notebook.activities;

import android.os.Bundle;

public abstract class Hilt_AddNoteActivity extends BaseCardActivity {
  private boolean injected = false;

  @Override
  public void inject() {
    // The flag turns later inject() calls into no-ops, so injection happens at most once per
    // instance.
    if (!injected) {
      injected = true;
      ((AddNoteActivity_GeneratedInjector) generatedComponent()).injectAddNoteActivity((AddNoteActivity) this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    inject();
    super.onCreate(savedInstanceState);
  }
}
