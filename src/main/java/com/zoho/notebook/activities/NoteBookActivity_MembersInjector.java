/*
 * Sets NoteBookActivity's dependencies from five providers kept for the life of this object. Four
 * values go through BaseActivity_MembersInjector's static setters, and the fifth, accountHelper,
 * is written straight into the activity. Each injectMembers call asks every provider again, so
 * whether instances are shared depends on how each provider is bound.
 */
package com.zoho.notebook.activities;

import com.zoho.notebook.db.app.helper.AppPreferences;
import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.db.app.helper.ZAppDataHelper;
import com.zoho.notebook.utils.AccountHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NoteBookActivity_MembersInjector implements MembersInjector<NoteBookActivity> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<ZAppDataHelper> appDataHelperProvider;

  private final Provider<AccountHelper> accountHelperProvider;

  // Providers are stored without null checks; a null one fails with a NullPointerException only
  // when injectMembers calls get() on it.
  public NoteBookActivity_MembersInjector(Provider<AppPreferences> appPreferencesProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<ZAppDataHelper> appDataHelperProvider,
      Provider<AccountHelper> accountHelperProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.loginPreferencesProvider = loginPreferencesProvider;
    this.appDataHelperProvider = appDataHelperProvider;
    this.accountHelperProvider = accountHelperProvider;
  }

  // Static factory that forwards to the constructor in the same argument order.
  public static MembersInjector<NoteBookActivity> create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<ZAppDataHelper> appDataHelperProvider,
      Provider<AccountHelper> accountHelperProvider) {
    return new NoteBookActivity_MembersInjector(appPreferencesProvider, userPreferencesProvider, loginPreferencesProvider, appDataHelperProvider, accountHelperProvider);
  }

  // Values are fetched and set one at a time in this order, so if a provider throws, the fields
  // before it are already set and the rest are not.
  @Override
  public void injectMembers(NoteBookActivity instance) {
    BaseActivity_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    BaseActivity_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    BaseActivity_MembersInjector.injectLoginPreferences(instance, loginPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAppDataHelper(instance, appDataHelperProvider.get());
    injectAccountHelper(instance, accountHelperProvider.get());
  }

  // Writes the field directly with no check, so a null helper is stored as given.
  public static void injectAccountHelper(NoteBookActivity instance, AccountHelper accountHelper) {
    instance.accountHelper = accountHelper;
  }
}
