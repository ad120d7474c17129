/*
 * Fills the five injected fields of a BaseActivity from Dagger providers. The constructor, or the
 * equivalent create(), stores one provider per field. injectMembers asks each provider for a value
 * and writes it through the matching static setter, in the order app preferences, user
 * preferences, login preferences, app data helper, account helper. Each static setter can also be
 * called alone to set a single field.
 */
package com.zoho.notebook.activities;

import com.zoho.notebook.db.app.helper.AppPreferences;
import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.db.app.helper.ZAppDataHelper;
import com.zoho.notebook.utils.AccountHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
    /**
     * Providers are held rather than values, so every injectMembers call asks them again; whether
     * that yields a new or a shared instance depends on the provider's scope.
     */
    private final Provider<AccountHelper> accountHelperProvider;
    private final Provider<ZAppDataHelper> appDataHelperProvider;
    private final Provider<AppPreferences> appPreferencesProvider;
    private final Provider<LoginPreferences> loginPreferencesProvider;
    private final Provider<UserPreferences> userPreferencesProvider;

    public BaseActivity_MembersInjector(Provider<AppPreferences> appPreferencesProvider, Provider<UserPreferences> userPreferencesProvider, Provider<LoginPreferences> loginPreferencesProvider, Provider<ZAppDataHelper> appDataHelperProvider, Provider<AccountHelper> accountHelperProvider) {
        this.appPreferencesProvider = appPreferencesProvider;
        this.userPreferencesProvider = userPreferencesProvider;
        this.loginPreferencesProvider = loginPreferencesProvider;
        this.appDataHelperProvider = appDataHelperProvider;
        this.accountHelperProvider = accountHelperProvider;
    }

    /**
     * Static factory equivalent to the constructor, taking the providers in the same order.
     */
    public static MembersInjector<BaseActivity> create(Provider<AppPreferences> appPreferencesProvider, Provider<UserPreferences> userPreferencesProvider, Provider<LoginPreferences> loginPreferencesProvider, Provider<ZAppDataHelper> appDataHelperProvider, Provider<AccountHelper> accountHelperProvider) {
        return new BaseActivity_MembersInjector(appPreferencesProvider, userPreferencesProvider, loginPreferencesProvider, appDataHelperProvider, accountHelperProvider);
    }

    /**
     * The annotation names the BaseActivity field this setter writes. The setter assigns it
     * directly, so that field must be visible within this package rather than private.
     */
    @InjectedFieldSignature("com.zoho.notebook.activities.BaseActivity.appPreferences")
    public static void injectAppPreferences(BaseActivity baseActivity, AppPreferences appPreferences) {
        baseActivity.appPreferences = appPreferences;
    }

    @InjectedFieldSignature("com.zoho.notebook.activities.BaseActivity.userPreferences")
    public static void injectUserPreferences(BaseActivity baseActivity, UserPreferences userPreferences) {
        baseActivity.userPreferences = userPreferences;
    }

    @InjectedFieldSignature("com.zoho.notebook.activities.BaseActivity.loginPreferences")
    public static void injectLoginPreferences(BaseActivity baseActivity, LoginPreferences loginPreferences) {
        baseActivity.loginPreferences = loginPreferences;
    }

    @InjectedFieldSignature("com.zoho.notebook.activities.BaseActivity.appDataHelper")
    public static void injectAppDataHelper(BaseActivity baseActivity, ZAppDataHelper zAppDataHelper) {
        baseActivity.appDataHelper = zAppDataHelper;
    }

    @InjectedFieldSignature("com.zoho.notebook.activities.BaseActivity.accountHelper")
    public static void injectAccountHelper(BaseActivity baseActivity, AccountHelper accountHelper) {
        baseActivity.accountHelper = accountHelper;
    }

    /**
     * Each get() runs just before its assignment, so if a provider throws, the fields set earlier
     * stay set and the later ones stay unassigned.
     */
    public void injectMembers(BaseActivity baseActivity) {
        injectAppPreferences(baseActivity, this.appPreferencesProvider.get());
        injectUserPreferences(baseActivity, this.userPreferencesProvider.get());
        injectLoginPreferences(baseActivity, this.loginPreferencesProvider.get());
        injectAppDataHelper(baseActivity, this.appDataHelperProvider.get());
        injectAccountHelper(baseActivity, this.accountHelperProvider.get());
    }
}
