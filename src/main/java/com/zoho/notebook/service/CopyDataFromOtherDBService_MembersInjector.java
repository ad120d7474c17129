/*
 * Fills the appPreferences field of a CopyDataFromOtherDBService with a value drawn from an
 * AppPreferences provider. The provider is stored at construction, and create is a static factory
 * for that constructor. injectMembers asks the provider for a value and hands it to the static
 * setter, which assigns the field directly.
 */
package com.zoho.notebook.service;

import com.zoho.notebook.db.app.helper.AppPreferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CopyDataFromOtherDBService_MembersInjector implements MembersInjector<CopyDataFromOtherDBService> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public CopyDataFromOtherDBService_MembersInjector(
      Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<CopyDataFromOtherDBService> create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new CopyDataFromOtherDBService_MembersInjector(appPreferencesProvider);
  }

  @Override
  public void injectMembers(CopyDataFromOtherDBService instance) {
    // The provider is asked again on every call and nothing is cached here, so what each service
    // receives depends on how the provider is bound.
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.zoho.notebook.service.CopyDataFromOtherDBService.appPreferences")
  public static void injectAppPreferences(CopyDataFromOtherDBService instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
