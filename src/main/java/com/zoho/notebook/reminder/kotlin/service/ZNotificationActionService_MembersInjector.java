/*
 * Sets ZNotificationActionService's appPreferences field, of the com.nb.db.app.helper type, from
 * one provider each time injectMembers runs.
 */
package com.zoho.notebook.reminder.kotlin.service;

import com.nb.db.app.helper.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ZNotificationActionService_MembersInjector implements MembersInjector<ZNotificationActionService> {
  private final Provider<AppPreferences> appPreferencesProvider;

  // Only keeps the provider; nothing is fetched until injectMembers, so construction never creates
  // an AppPreferences.
  public ZNotificationActionService_MembersInjector(
      Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<ZNotificationActionService> create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new ZNotificationActionService_MembersInjector(appPreferencesProvider);
  }

  @Override
  public void injectMembers(ZNotificationActionService instance) {
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  // Plain field write with no null check, callable on its own to set the field directly.
  public static void injectAppPreferences(ZNotificationActionService instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
