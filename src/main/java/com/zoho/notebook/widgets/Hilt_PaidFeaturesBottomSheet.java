/*
 * Base class of PaidFeaturesBottomSheet that wires Hilt field injection into a bottom sheet
 * fragment. On attach it wraps the host context in a component context, then injects once through
 * the PaidFeaturesBottomSheet_GeneratedInjector entry point. getContext and the layout inflater
 * hand out that wrapped context, so views inflated here can reach the fragment's component. The
 * component manager is created lazily under double-checked locking, and the default ViewModel
 * factory is routed through Hilt's fragment factory.
 */
package com.zoho.notebook.widgets;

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

public abstract class Hilt_PaidFeaturesBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * The wrapped context is built on the first attach, or the first getContext call once a host
   * exists, and is reused afterwards.
   */
  private ContextWrapper componentContext;

  /**
   * Marked volatile so the double-checked lazy creation in componentManager hands other threads a
   * fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps injection to a single run even though both onAttach overloads call inject.
   */
  private boolean injected = false;

  public Hilt_PaidFeaturesBottomSheet() {
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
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
    // On a repeat attach, the stored wrapper is unwrapped through ContextWrapper layers until an
    // Activity is reached. An activity other than the one passed in fails the state check.
    Context wrappedActivityContext = componentContext;
    // Unwrap to the activity the component context was created from.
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
    // Before attach there is neither a host context nor a wrapper, so null is returned, as a plain
    // fragment would.
    if (super.getContext() == null && componentContext == null) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the injector call, so any later call returns without injecting
      // again.
      injected = true;
      ((PaidFeaturesBottomSheet_GeneratedInjector) generatedComponent()).injectPaidFeaturesBottomSheet((PaidFeaturesBottomSheet) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
