/*
 * Supplies UserDBHelper by calling UserRepositoryModule.provideUserDBHelper, which takes no
 * inputs, so the factory holds only the module. Each get() goes through the static
 * provideUserDBHelper, which refuses a null result; nothing is cached here.
 */
package com.zoho.notebook.nb_data.user.di;

import com.zoho.notebook.nb_data.user.repository.UserDBHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserRepositoryModule_ProvideUserDBHelperFactory implements Factory<UserDBHelper> {
  private final UserRepositoryModule module;

  public UserRepositoryModule_ProvideUserDBHelperFactory(UserRepositoryModule module) {
    this.module = module;
  }

  @Override
  public UserDBHelper get() {
    return provideUserDBHelper(module);
  }

  public static UserRepositoryModule_ProvideUserDBHelperFactory create(UserRepositoryModule module) {
    return new UserRepositoryModule_ProvideUserDBHelperFactory(module);
  }

  /**
   * Lets a caller obtain the helper straight from a module instance without creating a factory.
   */
  public static UserDBHelper provideUserDBHelper(UserRepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserDBHelper());
  }
}
