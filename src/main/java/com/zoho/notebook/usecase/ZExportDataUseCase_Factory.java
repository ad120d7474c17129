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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ZExportDataUseCase_Factory implements Factory<ZExportDataUseCase> {
  private final Provider<Context> mContextProvider;

  private final Provider<UserDBRepoHelper> userRepoProvider;

  // Context provider field keeps the constructor parameter's name so the mapping stays readable.
  public ZExportDataUseCase_Factory(Provider<Context> mContextProvider,
      Provider<UserDBRepoHelper> userRepoProvider) {
    this.mContextProvider = mContextProvider;
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public ZExportDataUseCase get() {
    // Resolves context and repository at call time and builds a new instance.
    return newInstance(mContextProvider.get(), userRepoProvider.get());
  }

  public static ZExportDataUseCase_Factory create(Provider<Context> mContextProvider,
      Provider<UserDBRepoHelper> userRepoProvider) {
    return new ZExportDataUseCase_Factory(mContextProvider, userRepoProvider);
  }

  public static ZExportDataUseCase newInstance(Context mContext, UserDBRepoHelper userRepo) {
    return new ZExportDataUseCase(mContext, userRepo);
  }
}
