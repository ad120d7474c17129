/*
 * Dagger members injector for the four @Inject fields of the base application. The constructor, or
 * the equivalent static create, captures one Provider per field. injectMembers asks each provider
 * for its value only when it runs, then assigns the fields in a fixed order: app preferences, user
 * preferences, login preferences, then the app data helper. Each static inject method assigns a
 * single public field directly, so a caller can set one field without building an injector.
 */
package com.zoho.notebook.nb_core;

import com.zoho.notebook.db.app.helper.AppPreferences;
import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.db.app.helper.ZAppDataHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class NoteBookBaseApplication_MembersInjector implements MembersInjector<NoteBookBaseApplication> {
  /**
   * Providers are kept instead of values, so every injectMembers call fetches again, and each
   * provider decides whether that gives a new object or a shared one.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<ZAppDataHelper> zAppDataHelperProvider;

  public NoteBookBaseApplication_MembersInjector(Provider<AppPreferences> appPreferencesProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<ZAppDataHelper> zAppDataHelperProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.loginPreferencesProvider = loginPreferencesProvider;
    this.zAppDataHelperProvider = zAppDataHelperProvider;
  }

  /**
   * Same as calling the constructor, but the result is typed as the MembersInjector interface.
   */
  public static MembersInjector<NoteBookBaseApplication> create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<ZAppDataHelper> zAppDataHelperProvider) {
    return new NoteBookBaseApplication_MembersInjector(appPreferencesProvider, userPreferencesProvider, loginPreferencesProvider, zAppDataHelperProvider);
  }

  @Override
  public void injectMembers(NoteBookBaseApplication instance) {
    // If a provider's get throws, the fields after it keep their old values, because assignment
    // stops at the failing step.
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectLoginPreferences(instance, loginPreferencesProvider.get());
    injectZAppDataHelper(instance, zAppDataHelperProvider.get());
  }

  /**
   * Names the field this method writes, in fully qualified form.
   */
  @InjectedFieldSignature("com.zoho.notebook.nb_core.NoteBookBaseApplication.appPreferences")
  public static void injectAppPreferences(NoteBookBaseApplication instance,
      AppPreferences appPreferences) {
    // A plain field assignment, which works from this class only because the field is public.
    instance.appPreferences = appPreferences;
  }

  @InjectedFieldSignature("com.zoho.notebook.nb_core.NoteBookBaseApplication.userPreferences")
  public static void injectUserPreferences(NoteBookBaseApplication instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  @InjectedFieldSignature("com.zoho.notebook.nb_core.NoteBookBaseApplication.loginPreferences")
  public static void injectLoginPreferences(NoteBookBaseApplication instance,
      LoginPreferences loginPreferences) {
    instance.loginPreferences = loginPreferences;
  }

  @InjectedFieldSignature("com.zoho.notebook.nb_core.NoteBookBaseApplication.zAppDataHelper")
  public static void injectZAppDataHelper(NoteBookBaseApplication instance,
      ZAppDataHelper zAppDataHelper) {
    instance.zAppDataHelper = zAppDataHelper;
  }
}
