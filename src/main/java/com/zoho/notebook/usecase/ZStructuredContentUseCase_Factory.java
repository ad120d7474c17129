/*
 * Supplies ZStructuredContentUseCase instances from a Context, the user database helper and a
 * ZCommonUseCase. The providers are only stored at construction or by create. get reads each one
 * and forwards the values through newInstance to the ZStructuredContentUseCase constructor.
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
public final class ZStructuredContentUseCase_Factory implements Factory<ZStructuredContentUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<UserDBRepoHelper> userRepoProvider;

  /**
   * ZNoteUseCase_Factory above also takes a ZCommonUseCase provider, so both use cases may receive
   * the same instance if that provider returns one.
   */
  private final Provider<ZCommonUseCase> zCommonUseCaseProvider;

  public ZStructuredContentUseCase_Factory(Provider<Context> contextProvider,
      Provider<UserDBRepoHelper> userRepoProvider,
      Provider<ZCommonUseCase> zCommonUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.userRepoProvider = userRepoProvider;
    this.zCommonUseCaseProvider = zCommonUseCaseProvider;
  }

  @Override
  public ZStructuredContentUseCase get() {
    // Each call yields a new ZStructuredContentUseCase.
    return newInstance(contextProvider.get(), userRepoProvider.get(), zCommonUseCaseProvider.get());
  }

  public static ZStructuredContentUseCase_Factory create(Provider<Context> contextProvider,
      Provider<UserDBRepoHelper> userRepoProvider,
      Provider<ZCommonUseCase> zCommonUseCaseProvider) {
    return new ZStructuredContentUseCase_Factory(contextProvider, userRepoProvider, zCommonUseCaseProvider);
  }

  public static ZStructuredContentUseCase newInstance(Context context, UserDBRepoHelper userRepoHelper,
      ZCommonUseCase zCommonUseCase) {
    // The parameter order here fixes the order used in get.
    return new ZStructuredContentUseCase(context, userRepoHelper, zCommonUseCase);
  }
}
