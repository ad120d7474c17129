/*
 * Fills the zEntityUCHelper field of a BaseAbstractFragment: the constructor or create stores a
 * Provider, and each injectMembers call fetches a ZEntityUCHelper from it and assigns it through
 * the static injectZEntityUCHelper.
 */
package com.zoho.notebook.fragments;

import com.obvotec.usecase.ZEntityUCHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseAbstractFragment_MembersInjector implements MembersInjector<BaseAbstractFragment> {
  private final Provider<ZEntityUCHelper> zEntityUCHelperProvider;

  public BaseAbstractFragment_MembersInjector(Provider<ZEntityUCHelper> zEntityUCHelperProvider) {
    this.zEntityUCHelperProvider = zEntityUCHelperProvider;
  }

  public static MembersInjector<BaseAbstractFragment> create(
      Provider<ZEntityUCHelper> zEntityUCHelperProvider) {
    return new BaseAbstractFragment_MembersInjector(zEntityUCHelperProvider);
  }

  @Override
  public void injectMembers(BaseAbstractFragment instance) {
    // A fresh get() runs on every injection, so whether fragments share one helper depends on the
    // provider's scope.
    injectZEntityUCHelper(instance, zEntityUCHelperProvider.get());
  }

  @InjectedFieldSignature("com.zoho.notebook.fragments.BaseAbstractFragment.zEntityUCHelper")
  public static void injectZEntityUCHelper(BaseAbstractFragment instance,
      ZEntityUCHelper zEntityUCHelper) {
    // The field is written directly, so it must stay non-private and visible from this package.
    instance.zEntityUCHelper = zEntityUCHelper;
  }
}
