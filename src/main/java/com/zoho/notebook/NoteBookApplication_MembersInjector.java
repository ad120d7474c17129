/*
 * Fills the injected fields of NoteBookApplication from seven providers supplied when the injector
 * is built. injectMembers takes one value from each provider and assigns it. The four preference
 * and data-helper fields are set through NoteBookBaseApplication_MembersInjector, and the other
 * three through this class's static methods, which write the fields directly. The inherited fields
 * are set first, then the subclass ones.
 */
package com.zoho.notebook;

import androidx.hilt.work.HiltWorkerFactory;

import com.obvotec.PlatformSyncManager;
import com.obvotec.usecase.ZEntityUCHelper;
import com.zoho.notebook.db.app.helper.AppPreferences;
import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.db.app.helper.ZAppDataHelper;
import com.zoho.notebook.nb_core.NoteBookBaseApplication_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Holds only the final providers, so one injector can be reused; each injectMembers call asks
 * every provider again.
 */
@DaggerGenerated
@QualifierMetadata
public final class NoteBookApplication_MembersInjector implements MembersInjector<NoteBookApplication> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<LoginPreferences> loginPreferencesProvider;

  private final Provider<ZAppDataHelper> zAppDataHelperProvider;

  private final Provider<PlatformSyncManager> mPlatformSMProvider;

  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<ZEntityUCHelper> zEntityUCHelperProvider;

  /**
   * Arguments must arrive in the same order that create uses, and all seven are stored as given.
   */
  public NoteBookApplication_MembersInjector(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<ZAppDataHelper> zAppDataHelperProvider,
      Provider<PlatformSyncManager> mPlatformSMProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<ZEntityUCHelper> zEntityUCHelperProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.loginPreferencesProvider = loginPreferencesProvider;
    this.zAppDataHelperProvider = zAppDataHelperProvider;
    this.mPlatformSMProvider = mPlatformSMProvider;
    this.workerFactoryProvider = workerFactoryProvider;
    this.zEntityUCHelperProvider = zEntityUCHelperProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the identical order.
   */
  public static MembersInjector<NoteBookApplication> create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<LoginPreferences> loginPreferencesProvider,
      Provider<ZAppDataHelper> zAppDataHelperProvider,
      Provider<PlatformSyncManager> mPlatformSMProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<ZEntityUCHelper> zEntityUCHelperProvider) {
    return new NoteBookApplication_MembersInjector(appPreferencesProvider, userPreferencesProvider, loginPreferencesProvider, zAppDataHelperProvider, mPlatformSMProvider, workerFactoryProvider, zEntityUCHelperProvider);
  }

  /**
   * Each get() runs here at injection time, not at construction, so whether a provider hands back
   * a shared or a fresh value is decided by its binding's scope.
   */
  @Override
  public void injectMembers(NoteBookApplication instance) {
    NoteBookBaseApplication_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    NoteBookBaseApplication_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    NoteBookBaseApplication_MembersInjector.injectLoginPreferences(instance, loginPreferencesProvider.get());
    NoteBookBaseApplication_MembersInjector.injectZAppDataHelper(instance, zAppDataHelperProvider.get());
    // Fields declared on NoteBookApplication itself are set after the inherited ones, through the
    // static helpers below.
    injectMPlatformSM(instance, mPlatformSMProvider.get());
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectZEntityUCHelper(instance, zEntityUCHelperProvider.get());
  }

  /**
   * These static setters assign the field directly, so mPlatformSM, workerFactory and
   * zEntityUCHelper must stay non-private and visible from this package. The annotation records
   * which field each setter targets.
   */
  @InjectedFieldSignature("com.zoho.notebook.NoteBookApplication.mPlatformSM")
  public static void injectMPlatformSM(NoteBookApplication instance, PlatformSyncManager mPlatformSM) {
    instance.mPlatformSM = mPlatformSM;
  }

  @InjectedFieldSignature("com.zoho.notebook.NoteBookApplication.workerFactory")
  public static void injectWorkerFactory(NoteBookApplication instance,
      HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  @InjectedFieldSignature("com.zoho.notebook.NoteBookApplication.zEntityUCHelper")
  public static void injectZEntityUCHelper(NoteBookApplication instance,
      ZEntityUCHelper zEntityUCHelper) {
    instance.zEntityUCHelper = zEntityUCHelper;
  }
}
