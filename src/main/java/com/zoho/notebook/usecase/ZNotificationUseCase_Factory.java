/*
 * Supplies ZNotificationUseCase instances that depend only on the user database helper. The single
 * provider is stored at construction and read in get, which passes its value to newInstance to
 * call the constructor; create and newInstance are static shortcuts for those two steps.
 */
package com.zoho.notebook.usecase;

import com.zoho.notebook.nb_data.user.UserDBRepoHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ZNotificationUseCase_Factory implements Factory<ZNotificationUseCase> {
  private final Provider<UserDBRepoHelper> userRepoProvider;

  public ZNotificationUseCase_Factory(Provider<UserDBRepoHelper> userRepoProvider) {
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public ZNotificationUseCase get() {
    // Builds a new use case on every call.
    return newInstance(userRepoProvider.get());
  }

  public static ZNotificationUseCase_Factory create(
      Provider<UserDBRepoHelper> userRepoProvider) {
    return new ZNotificationUseCase_Factory(userRepoProvider);
  }

  public static ZNotificationUseCase newInstance(UserDBRepoHelper userRepoHelper) {
    return new ZNotificationUseCase(userRepoHelper);
  }
}
