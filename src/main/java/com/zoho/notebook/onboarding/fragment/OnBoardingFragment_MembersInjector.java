/*
 * Sets OnBoardingFragment's appPreferences field, typed as the com.nb.db.app.helper AppPreferences
 * rather than the com.zoho.notebook one, from a single provider.
 */
package com.zoho.notebook.onboarding.fragment;

import com.nb.db.app.helper.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnBoardingFragment_MembersInjector implements MembersInjector<OnBoardingFragment> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public OnBoardingFragment_MembersInjector(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  // Factory that only forwards to the constructor.
  public static MembersInjector<OnBoardingFragment> create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new OnBoardingFragment_MembersInjector(appPreferencesProvider);
  }

  @Override
  public void injectMembers(OnBoardingFragment instance) {
    // get() runs on each call, so repeated injection may hand out a new value, depending on the
    // provider's binding.
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  public static void injectAppPreferences(OnBoardingFragment instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
