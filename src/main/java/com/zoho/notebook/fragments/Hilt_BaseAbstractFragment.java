/*
 * Wraps the fragment's context in FragmentComponentManager's context wrapper and runs field
 * injection once the fragment attaches. The manager is built lazily on first use and the context
 * wrapper is built once, on first attach or on the first getContext that has a host. Both onAttach
 * overloads build the wrapper before calling inject(), so injected code already sees the wrapped
 * context. The layout inflater and the default ViewModel factory are wrapped in the same way.
 */
package com.zoho.notebook.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class for BaseAbstractFragment. It gives the fragment a component-aware context and
 * injects it when it attaches.
 */
public abstract class Hilt_BaseAbstractFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built once and then kept; a later attach reuses it instead of building a new one.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so that the unlocked null check in componentManager() sees a manager that is fully
   * built.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_BaseAbstractFragment() {
    super();
  }

  /**
   * Does nothing once the wrapper exists, which is why onAttach(Activity) checks that the activity
   * has not changed.
   */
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
        // Checked again under the lock so that two threads racing past the first check build only
        // one manager.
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
    Context wrappedActivityContext = componentContext;
    if (wrappedActivityContext != null) {
      // Unwraps nested ContextWrappers until it reaches an Activity or a context that is not a
      // wrapper, to find the activity the kept wrapper was built around.
      while (wrappedActivityContext instanceof ContextWrapper && !(wrappedActivityContext instanceof Activity)) {
        wrappedActivityContext = ((ContextWrapper) wrappedActivityContext).getBaseContext();
      }
      // Fails when a second attach brings a different activity, because the kept wrapper would
      // still point at the first one.
      Preconditions.checkState(
          wrappedActivityContext == activity,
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
    // Returns null only before any attach; after a detach, the kept wrapper is still returned.
    if (super.getContext() == null && componentContext == null) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public void inject() {
    if (!injected) {
      // Set before the injector call, so a second attach does not inject again.
      injected = true;
      ((BaseAbstractFragment_GeneratedInjector) generatedComponent()).injectBaseAbstractFragment(UnsafeCasts.<BaseAbstractFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get a context that resolves through the fragment's
    // component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory, with the fragment's default factory as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
