/*
 * Supplies ZReminderUseCase instances from a Context and the user database helper. The constructor
 * and create only keep the two providers. get reads both and passes them through newInstance to
 * the ZReminderUseCase constructor, so nothing is built before the first get.
 */
package com.zoho.notebook.usecase;

import android.content.Context;

import com.zoho.notebook.nb_data.user.UserDBRepoHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ZReminderUseCase_Factory implements Factory<ZReminderUseCase> {
  private final Provider<Context> mContextProvider;

  private final Provider<UserDBRepoHelper> userRepoProvider;

  public ZReminderUseCase_Factory(Provider<Context> mContextProvider,
      Provider<UserDBRepoHelper> userRepoProvider) {
    this.mContextProvider = mContextProvider;
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public ZReminderUseCase get() {
    // The Context is read first, then the helper, matching the constructor, and a new
    // ZReminderUseCase comes back on each call.
    return newInstance(mContextProvider.get(), userRepoProvider.get());
  }

  public static ZReminderUseCase_Factory create(Provider<Context> mContextProvider,
      Provider<UserDBRepoHelper> userRepoProvider) {
    return new ZReminderUseCase_Factory(mContextProvider, userRepoProvider);
  }

  public static ZReminderUseCase newInstance(Context context, UserDBRepoHelper userRepoHelper) {
    return new ZReminderUseCase(context, userRepoHelper);
  }
}
