/*
 * Builds a RepoAppDataHelper by taking one instance from each of seven repository providers and
 * passing them, in a fixed order, to RepositoryModule.provideRepoHelper. The get path and the
 * static proxy path both send the module's result through Dagger's null check. A module method
 * that returns null therefore fails with an exception here rather than later. No helper is cached,
 * so every get call resolves all seven providers again and asks the module for a new result.
 */
package com.zoho.notebook.db.app.di;

import com.zoho.notebook.db.app.helper.RepoAppDataHelper;
import com.zoho.notebook.db.app.repository.ZAppPreferenceRepo;
import com.zoho.notebook.db.app.repository.ZCopiedDataRepo;
import com.zoho.notebook.db.app.repository.ZGarbageRepo;
import com.zoho.notebook.db.app.repository.ZLoginPreferenceRepo;
import com.zoho.notebook.db.app.repository.ZPublicCoverRepo;
import com.zoho.notebook.db.app.repository.ZUserPreferenceRepo;
import com.zoho.notebook.db.app.repository.ZUserRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideRepoHelperFactory
    implements Factory<RepoAppDataHelper> {
  /**
   * Module instance whose provideRepoHelper method does the actual construction; this class only
   * gathers that method's arguments.
   */
  private final RepositoryModule module;

  /**
   * Each provider field is resolved only inside get, never in the constructor, so no repository is
   * obtained until a helper is requested.
   */
  private final Provider<ZUserRepo> zUserRepoProvider;

  private final Provider<ZGarbageRepo> zGarbageRepoProvider;

  private final Provider<ZCopiedDataRepo> zCopiedDataRepoProvider;

  private final Provider<ZPublicCoverRepo> zPublicCoverRepoProvider;

  private final Provider<ZAppPreferenceRepo> zAppPreferenceRepoProvider;

  private final Provider<ZUserPreferenceRepo> zUserPreferenceRepoProvider;

  private final Provider<ZLoginPreferenceRepo> zLoginPreferenceRepoProvider;

  /**
   * Stores the module and providers without calling any of them; the parameter order here matches
   * create and the argument order in get.
   */
  public RepositoryModule_ProvideRepoHelperFactory(
      RepositoryModule module,
      Provider<ZUserRepo> zUserRepoProvider,
      Provider<ZGarbageRepo> zGarbageRepoProvider,
      Provider<ZCopiedDataRepo> zCopiedDataRepoProvider,
      Provider<ZPublicCoverRepo> zPublicCoverRepoProvider,
      Provider<ZAppPreferenceRepo> zAppPreferenceRepoProvider,
      Provider<ZUserPreferenceRepo> zUserPreferenceRepoProvider,
      Provider<ZLoginPreferenceRepo> zLoginPreferenceRepoProvider) {
    this.module = module;
    this.zUserRepoProvider = zUserRepoProvider;
    this.zGarbageRepoProvider = zGarbageRepoProvider;
    this.zCopiedDataRepoProvider = zCopiedDataRepoProvider;
    this.zPublicCoverRepoProvider = zPublicCoverRepoProvider;
    this.zAppPreferenceRepoProvider = zAppPreferenceRepoProvider;
    this.zUserPreferenceRepoProvider = zUserPreferenceRepoProvider;
    this.zLoginPreferenceRepoProvider = zLoginPreferenceRepoProvider;
  }

  @Override
  public RepoAppDataHelper get() {
    // Java evaluates arguments left to right, so the repositories are resolved in the order user,
    // garbage, copied data, public cover, app preference, user preference, login preference before
    // provideRepoHelper runs. If any provider throws, the later ones are not called and the module
    // method is skipped.
    return Preconditions.checkNotNullFromProvides(
        module.provideRepoHelper(
            zUserRepoProvider.get(),
            zGarbageRepoProvider.get(),
            zCopiedDataRepoProvider.get(),
            zPublicCoverRepoProvider.get(),
            zAppPreferenceRepoProvider.get(),
            zUserPreferenceRepoProvider.get(),
            zLoginPreferenceRepoProvider.get()));
  }

  /**
   * Only forwards to the constructor, giving callers the same factory without using new.
   */
  public static RepositoryModule_ProvideRepoHelperFactory create(
      RepositoryModule module,
      Provider<ZUserRepo> zUserRepoProvider,
      Provider<ZGarbageRepo> zGarbageRepoProvider,
      Provider<ZCopiedDataRepo> zCopiedDataRepoProvider,
      Provider<ZPublicCoverRepo> zPublicCoverRepoProvider,
      Provider<ZAppPreferenceRepo> zAppPreferenceRepoProvider,
      Provider<ZUserPreferenceRepo> zUserPreferenceRepoProvider,
      Provider<ZLoginPreferenceRepo> zLoginPreferenceRepoProvider) {
    return new RepositoryModule_ProvideRepoHelperFactory(
        module,
        zUserRepoProvider,
        zGarbageRepoProvider,
        zCopiedDataRepoProvider,
        zPublicCoverRepoProvider,
        zAppPreferenceRepoProvider,
        zUserPreferenceRepoProvider,
        zLoginPreferenceRepoProvider);
  }

  /** Proxies {@link RepositoryModule#provideRepoHelper} . */
  public static RepoAppDataHelper provideRepoHelper(
      RepositoryModule instance,
      ZUserRepo zUserRepo,
      ZGarbageRepo zGarbageRepo,
      ZCopiedDataRepo zCopiedDataRepo,
      ZPublicCoverRepo zPublicCoverRepo,
      ZAppPreferenceRepo zAppPreferenceRepo,
      ZUserPreferenceRepo zUserPreferenceRepo,
      ZLoginPreferenceRepo zLoginPreferenceRepo) {
    // Lets a caller that already holds the seven repositories call the module directly, with the
    // same non-null check on the returned helper.
    return Preconditions.checkNotNullFromProvides(
        instance.provideRepoHelper(
            zUserRepo,
            zGarbageRepo,
            zCopiedDataRepo,
            zPublicCoverRepo,
            zAppPreferenceRepo,
            zUserPreferenceRepo,
            zLoginPreferenceRepo));
  }
}
