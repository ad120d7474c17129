/*
 * Wraps the fragment's Context in a Hilt component wrapper and injects the fragment the first time
 * it attaches. getContext hands out that wrapper, or null while detached, and each layout inflater
 * is rebuilt over a wrapper too.
 */
package com.zoho.notebook.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_NoteBookGridFragmentKt extends BaseNotesFragment {
  private ContextWrapper componentContext;

  private boolean injected = false;

  private void initializeComponentContext() {
    // Null only before the first attach, so wrapping and injection happen once per instance.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null) {
      return null;
    }
    // componentContext is never cleared, so the detached case is caught by the super check above
    // instead.
    return componentContext;
  }

  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      ((NoteBookGridFragmentKt_GeneratedInjector) generatedComponent()).injectNoteBookGridFragmentKt((NoteBookGridFragmentKt) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // The first attach passes because the wrapper is still null; a later attach to a different
    // activity fails the check.
    Preconditions.checkState(wrappedActivity == null
                    || FragmentComponentManager.findActivity(wrappedActivity) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }
}
