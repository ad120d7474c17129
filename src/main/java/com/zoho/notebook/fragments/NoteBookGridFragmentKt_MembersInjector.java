/*
 * Sets NoteBookGridFragmentKt's appPreferences field from one provider, fetching a value from it
 * on every injectMembers call.
 */
package com.zoho.notebook.fragments;

import com.zoho.notebook.db.app.helper.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NoteBookGridFragmentKt_MembersInjector implements MembersInjector<NoteBookGridFragmentKt> {
  private final Provider<AppPreferences> appPreferencesProvider;

  // The provider is stored unchecked; a null one fails only when injectMembers calls get().
  public NoteBookGridFragmentKt_MembersInjector(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<NoteBookGridFragmentKt> create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new NoteBookGridFragmentKt_MembersInjector(appPreferencesProvider);
  }

  @Override
  public void injectMembers(NoteBookGridFragmentKt instance) {
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  // Static setter writes the field directly, so a null value is stored as given.
  public static void injectAppPreferences(NoteBookGridFragmentKt instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
