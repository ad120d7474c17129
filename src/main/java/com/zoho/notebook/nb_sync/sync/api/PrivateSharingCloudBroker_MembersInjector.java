/*
 * Sets the mApiRepoHelper field of a PrivateSharingCloudBroker from a Provider so Dagger can
 * inject its members. create() wraps a provider in a new injector, and injectMembers() calls the
 * provider's get() on every call, then assigns the result through the static injectMApiRepoHelper.
 */
package com.zoho.notebook.nb_sync.sync.api;

import com.zoho.notebook.nb_sync.sync.mvvm.ApiRepoHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class PrivateSharingCloudBroker_MembersInjector implements MembersInjector<PrivateSharingCloudBroker> {
    private final Provider<ApiRepoHelper> mApiRepoHelperProvider;

    public PrivateSharingCloudBroker_MembersInjector(Provider<ApiRepoHelper> mApiRepoHelperProvider2) {
        this.mApiRepoHelperProvider = mApiRepoHelperProvider2;
    }

    public static MembersInjector<PrivateSharingCloudBroker> create(Provider<ApiRepoHelper> mApiRepoHelperProvider2) {
        return new PrivateSharingCloudBroker_MembersInjector(mApiRepoHelperProvider2);
    }

    /**
     * The static form lets callers set the field from an ApiRepoHelper they already hold, with no
     * provider; the annotation records which field it targets.
     */
    @InjectedFieldSignature("com.zoho.notebook.nb_sync.sync.api.PrivateSharingCloudBroker.mApiRepoHelper")
    public static void injectMApiRepoHelper(PrivateSharingCloudBroker instance, ApiRepoHelper mApiRepoHelper) {
        instance.mApiRepoHelper = mApiRepoHelper;
    }

    public void injectMembers(PrivateSharingCloudBroker instance) {
        injectMApiRepoHelper(instance, (ApiRepoHelper) this.mApiRepoHelperProvider.get());
    }
}
