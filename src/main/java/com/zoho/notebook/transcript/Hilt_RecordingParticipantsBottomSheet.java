/*
 * Performs dependency injection into RecordingParticipantsBottomSheet when the fragment attaches.
 * A FragmentComponentManager is created lazily under a lock and supplies the component whose
 * injector fills the subclass. The fragment's context and its layout inflater are wrapped through
 * FragmentComponentManager so that lookups and inflated views see that component. The default
 * ViewModel factory comes from Hilt's fragment factory, layered over the one the superclass
 * provides.
 */
package com.zoho.notebook.transcript;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_RecordingParticipantsBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  /**
   * volatile together with componentManagerLock gives double-checked creation, so only one manager
   * is built even when two threads ask at once.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps a second onAttach from injecting again.
   */
  private boolean injected = false;

  public Hilt_RecordingParticipantsBottomSheet() {
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // The wrapper is built on first need, and later calls reuse it.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // If a wrapper already exists from an earlier attach, the ContextWrappers are unwrapped down
    // to the Activity, which must be the one now attaching; a different Activity fails the
    // precondition.
    Context wrappedActivityContext = componentContext;
    if (wrappedActivityContext != null) {
      boolean isCorrectContext;
      while (wrappedActivityContext instanceof ContextWrapper && !(wrappedActivityContext instanceof Activity)) {
        wrappedActivityContext = ((ContextWrapper) wrappedActivityContext).getBaseContext();
      }
      isCorrectContext = wrappedActivityContext == activity;
      Preconditions.checkState(
          isCorrectContext,
          "onAttach called multiple times with different Context! Hilt Fragments"
              + " should not be retained.");
    }
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // Before attach, with no base context and no wrapper, this returns null instead of wrapping a
    // null context.
    if (super.getContext() == null && componentContext == null) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public void inject() {
    // The flag is set before injecting, and the cast requires this object to be a
    // RecordingParticipantsBottomSheet whose component implements its injector.
    if (!injected) {
      injected = true;
      ((RecordingParticipantsBottomSheet_GeneratedInjector) generatedComponent()).injectRecordingParticipantsBottomSheet((RecordingParticipantsBottomSheet) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get a context wrapped with its component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
