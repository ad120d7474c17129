/*
 * Wires Dagger Hilt field injection and ViewModel support into an AppCompatActivity base class.
 * The constructor registers a context-available listener that calls inject(), which fires during
 * super.onCreate, so injected fields are set once that call returns. inject() asks a lazily
 * created ActivityComponentManager for the activity component and passes this activity to its
 * injector. onCreate then fetches a SavedStateHandleHolder from the same manager, and onDestroy
 * clears it.
 */
package com.zoho.notebook.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Written once under componentManagerLock and read without it; volatile lets the unlocked null
     * check in componentManager() see a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Guards inject() so the component injects this activity at most once, even if the
     * context-available callback fires again.
     */
    private boolean injected;

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public Hilt_BaseActivity() {
        super();
        componentManagerLock = new Object();
        injected = false;
        _initHiltInternal();
    }

    private void initSavedStateHandleHolder() {
        // The holder is only fetched when the application hosts the Hilt component; otherwise it
        // stays null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager ) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder is given the activity's default creation extras, so it has extras
            // to build SavedStateHandles from.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Not final, so a subclass may return its own manager; componentManager() calls it at most
     * once.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    
    @Override
    public final ActivityComponentManager componentManager() {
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
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the platform default factory so Hilt can supply its ViewModels, delegating other
        // ViewModel types to the wrapped factory.
        return DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // The cast to the BaseActivity injector only holds when this object is a BaseActivity
            // or a subclass of it.
            BaseActivity_GeneratedInjector injector = ((BaseActivity_GeneratedInjector) generatedComponent());
            BaseActivity mBaseActivity = ((BaseActivity) UnsafeCasts.unsafeCast(this));
            injector.injectBaseActivity(mBaseActivity);
        }
    }

    @Override
    @CallSuper
    public void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clear the stored, but not collected, SavedStateHandles
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * Same setup as the no-argument constructor; the layout id goes to AppCompatActivity, which
     * inflates it as the content view.
     */
    public Hilt_BaseActivity(int contentLayoutId) {
        super(contentLayoutId);
        componentManagerLock = new Object();
        injected = false;
        _initHiltInternal();
    }
}
