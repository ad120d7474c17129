/*
 * Builds ZNoteUseCase objects for dependency injection from eight providers: a Context, the user
 * database helper, user preferences and five other use cases. The constructor and create only
 * store the providers, and nothing is read from them until get runs. get pulls one value from each
 * provider and hands them to newInstance, which calls the ZNoteUseCase constructor. newInstance
 * can also be called directly with ready-made objects, which skips the providers.
 */
package com.zoho.notebook.usecase;

import android.content.Context;

import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.nb_data.user.UserDBRepoHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ZNoteUseCase_Factory implements Factory<ZNoteUseCase> {
  /**
   * The providers are kept for the factory's lifetime and are not called until get, so building
   * the factory does not build any dependency.
   */
  private final Provider<Context> mContextProvider;

  private final Provider<UserDBRepoHelper> userRepoProvider;

  private final Provider<ZCommonUseCase> zCommonUseCaseProvider;

  private final Provider<ZViewPojoUseCase> zViewPojoUseCaseProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ZResourceUseCase> zResourceUseCaseProvider;

  private final Provider<ZNoteGroupUseCase> zNoteGroupUseCaseProvider;

  private final Provider<ZNoteBookUseCase> zNoteBookUseCaseProvider;

  public ZNoteUseCase_Factory(Provider<Context> mContextProvider,
      Provider<UserDBRepoHelper> userRepoProvider,
      Provider<ZCommonUseCase> zCommonUseCaseProvider,
      Provider<ZViewPojoUseCase> zViewPojoUseCaseProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ZResourceUseCase> zResourceUseCaseProvider,
      Provider<ZNoteGroupUseCase> zNoteGroupUseCaseProvider,
      Provider<ZNoteBookUseCase> zNoteBookUseCaseProvider) {
    // Stores each provider as given with no null check, so a null provider only surfaces as a
    // NullPointerException when get first dereferences it.
    this.mContextProvider = mContextProvider;
    this.userRepoProvider = userRepoProvider;
    this.zCommonUseCaseProvider = zCommonUseCaseProvider;
    this.zViewPojoUseCaseProvider = zViewPojoUseCaseProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.zResourceUseCaseProvider = zResourceUseCaseProvider;
    this.zNoteGroupUseCaseProvider = zNoteGroupUseCaseProvider;
    this.zNoteBookUseCaseProvider = zNoteBookUseCaseProvider;
  }

  @Override
  public ZNoteUseCase get() {
    // Each call asks every provider once, left to right in constructor order, and returns a new
    // ZNoteUseCase; whether the dependencies are shared between calls is up to the providers, not
    // this factory.
    return newInstance(mContextProvider.get(), userRepoProvider.get(), zCommonUseCaseProvider.get(), zViewPojoUseCaseProvider.get(), userPreferencesProvider.get(), zResourceUseCaseProvider.get(), zNoteGroupUseCaseProvider.get(), zNoteBookUseCaseProvider.get());
  }

  public static ZNoteUseCase_Factory create(Provider<Context> mContextProvider,
      Provider<UserDBRepoHelper> userRepoProvider,
      Provider<ZCommonUseCase> zCommonUseCaseProvider,
      Provider<ZViewPojoUseCase> zViewPojoUseCaseProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ZResourceUseCase> zResourceUseCaseProvider,
      Provider<ZNoteGroupUseCase> zNoteGroupUseCaseProvider,
      Provider<ZNoteBookUseCase> zNoteBookUseCaseProvider) {
    return new ZNoteUseCase_Factory(mContextProvider, userRepoProvider, zCommonUseCaseProvider, zViewPojoUseCaseProvider, userPreferencesProvider, zResourceUseCaseProvider, zNoteGroupUseCaseProvider, zNoteBookUseCaseProvider);
  }

  public static ZNoteUseCase newInstance(Context mContext, UserDBRepoHelper userRepoHelper,
      ZCommonUseCase zCommonUseCase, ZViewPojoUseCase zViewPojoUseCase,
      UserPreferences userPrefernces, ZResourceUseCase zResourceUseCase,
      ZNoteGroupUseCase zNoteGroupUseCase, ZNoteBookUseCase zNoteBookUseCase) {
    // Passes the eight objects straight through in the same order, so adding or reordering a
    // ZNoteUseCase constructor parameter needs the same change here, in get and in create.
    return new ZNoteUseCase(mContext, userRepoHelper, zCommonUseCase, zViewPojoUseCase, userPrefernces, zResourceUseCase, zNoteGroupUseCase, zNoteBookUseCase);
  }
}
