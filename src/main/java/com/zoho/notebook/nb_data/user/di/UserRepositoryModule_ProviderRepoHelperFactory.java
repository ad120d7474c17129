/*
 * Builds a UserDBRepoHelper for dependency injection by collecting one repository from each of 33
 * repository providers, plus a UserDBHelper from its own provider, and handing them all to
 * UserRepositoryModule.providerRepoHelper. The module and the providers are fixed at construction,
 * through the constructor or create, and nothing else is stored. Each call to get resolves every
 * provider in declared order. It then passes the values through the static providerRepoHelper,
 * which calls the module's method and rejects a null result. No helper is cached here, so whether
 * callers share one instance depends on the providers and on whatever wraps this factory.
 */
package com.zoho.notebook.nb_data.user.di;

import com.zoho.notebook.db.app.repository.ZPublicCoverRepo;
import com.zoho.notebook.nb_data.user.UserDBRepoHelper;
import com.zoho.notebook.nb_data.user.repository.UserDBHelper;
import com.zoho.notebook.nb_data.user.repository.ZAssociationRepo;
import com.zoho.notebook.nb_data.user.repository.ZBoardRepo;
import com.zoho.notebook.nb_data.user.repository.ZCalendarEventRepo;
import com.zoho.notebook.nb_data.user.repository.ZCoverRepo;
import com.zoho.notebook.nb_data.user.repository.ZFeatureLimitRepo;
import com.zoho.notebook.nb_data.user.repository.ZFeatureMetaDataRepo;
import com.zoho.notebook.nb_data.user.repository.ZGDriveBackupItemRepo;
import com.zoho.notebook.nb_data.user.repository.ZGuestVersionRepo;
import com.zoho.notebook.nb_data.user.repository.ZGuestVersionResourceRepo;
import com.zoho.notebook.nb_data.user.repository.ZKeyStoreRepo;
import com.zoho.notebook.nb_data.user.repository.ZNoteGroupRepo;
import com.zoho.notebook.nb_data.user.repository.ZNoteLinkRepo;
import com.zoho.notebook.nb_data.user.repository.ZNoteRepo;
import com.zoho.notebook.nb_data.user.repository.ZNoteTypeTemplateRepo;
import com.zoho.notebook.nb_data.user.repository.ZNotebookRepo;
import com.zoho.notebook.nb_data.user.repository.ZNotificationRepo;
import com.zoho.notebook.nb_data.user.repository.ZPaidPlanRepo;
import com.zoho.notebook.nb_data.user.repository.ZReminderRepo;
import com.zoho.notebook.nb_data.user.repository.ZResourceRepo;
import com.zoho.notebook.nb_data.user.repository.ZSearchProxyPojoRepo;
import com.zoho.notebook.nb_data.user.repository.ZSearchRepo;
import com.zoho.notebook.nb_data.user.repository.ZShareEntityRepo;
import com.zoho.notebook.nb_data.user.repository.ZSharedLookUpRepo;
import com.zoho.notebook.nb_data.user.repository.ZSmartTypeTemplateRepo;
import com.zoho.notebook.nb_data.user.repository.ZStructuredContentPivotRepo;
import com.zoho.notebook.nb_data.user.repository.ZStructuredContentRepo;
import com.zoho.notebook.nb_data.user.repository.ZSyncCapsuleRepo;
import com.zoho.notebook.nb_data.user.repository.ZTagLookUpRepo;
import com.zoho.notebook.nb_data.user.repository.ZTagRepo;
import com.zoho.notebook.nb_data.user.repository.ZTodoRepo;
import com.zoho.notebook.nb_data.user.repository.ZUserPreferenceRepo;
import com.zoho.notebook.nb_data.user.repository.ZViewProxyPojoRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Implements the Factory contract for UserDBRepoHelper. The empty scope and qualifier metadata
 * mark the binding as unscoped and unqualified, so get calls the module method again on every call
 * instead of reusing an earlier result. Unchecked and raw-type warnings are suppressed for the
 * whole class, which covers every provider field and method below.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class UserRepositoryModule_ProviderRepoHelperFactory implements Factory<UserDBRepoHelper> {
  // Module whose instance method does the actual construction of the helper. It is used on every
  // get call, so it must stay usable for as long as this factory is reachable.
  private final UserRepositoryModule module;

  // Each Provider field is read only inside get, where its get method is called once per helper
  // built. None is checked for null at construction, so a null provider passed in fails only
  // later, with a NullPointerException the first time get runs.
  private final Provider<ZTagRepo> tagRepoProvider;

  private final Provider<ZNoteRepo> zNoteRepoProvider;

  private final Provider<ZTodoRepo> zTodoRepoProvider;

  private final Provider<ZCoverRepo> zCoverRepoProvider;

  private final Provider<ZSearchRepo> zSearchRepoProvider;

  private final Provider<ZNotebookRepo> zNotebookRepoProvider;

  private final Provider<ZReminderRepo> zReminderRepoProvider;

  private final Provider<ZResourceRepo> zResourceRepoProvider;

  private final Provider<ZNoteLinkRepo> zNoteLinkRepoProvider;

  private final Provider<ZNoteGroupRepo> zNoteGroupRepoProvider;

  private final Provider<ZTagLookUpRepo> zTagLookUpRepoProvider;

  private final Provider<ZShareEntityRepo> zShareEntityRepoProvider;

  private final Provider<ZSyncCapsuleRepo> zSyncCapsuleRepoProvider;

  private final Provider<ZGuestVersionRepo> zGuestVersionRepoProvider;

  private final Provider<ZNotificationRepo> zNotificationRepoProvider;

  private final Provider<ZSharedLookUpRepo> zSharedLookUpRepoProvider;

  private final Provider<ZViewProxyPojoRepo> zViewProxyPojoRepoProvider;

  private final Provider<ZSearchProxyPojoRepo> zSearchProxyPojoRepoProvider;

  private final Provider<ZNoteTypeTemplateRepo> zNoteTypeTemplateRepoProvider;

  private final Provider<ZSmartTypeTemplateRepo> zSmartTypeTemplateRepoProvider;

  private final Provider<ZStructuredContentRepo> zStructuredContentRepoProvider;

  private final Provider<ZGuestVersionResourceRepo> zGuestVersionResourceRepoProvider;

  private final Provider<ZStructuredContentPivotRepo> zStructuredContentPivotRepoProvider;

  private final Provider<ZFeatureLimitRepo> zFeatureLimitRepoProvider;

  private final Provider<ZFeatureMetaDataRepo> zFeatureMetaDataRepoProvider;

  private final Provider<ZGDriveBackupItemRepo> zGDriveBackupItemRepoProvider;

  private final Provider<ZPaidPlanRepo> zPaidPlanRepoProvider;

  private final Provider<ZCalendarEventRepo> zCalendarEventRepoProvider;

  private final Provider<ZKeyStoreRepo> zKeyStoreRepoProvider;

  private final Provider<ZBoardRepo> zBoardRepoProvider;

  private final Provider<ZAssociationRepo> zAssociationRepoProvider;

  private final Provider<ZUserPreferenceRepo> zUserPreferenceRepoProvider;

  // The public cover repository is the only one imported from the db.app.repository package rather
  // than nb_data.user.repository. It is still resolved and passed exactly like the others.
  private final Provider<ZPublicCoverRepo> zPublicCoverRepoProvider;

  // Resolved last, after every repository provider, and passed as the final argument to the module
  // method.
  private final Provider<UserDBHelper> userDbHelperProvider;

  // Stores each argument in the field of the same name, with no validation. Every parameter has a
  // distinct type, so passing two providers in swapped positions fails to compile instead of
  // silently wiring the wrong repository into the helper.
  public UserRepositoryModule_ProviderRepoHelperFactory(UserRepositoryModule module,
      Provider<ZTagRepo> tagRepoProvider, Provider<ZNoteRepo> zNoteRepoProvider,
      Provider<ZTodoRepo> zTodoRepoProvider, Provider<ZCoverRepo> zCoverRepoProvider,
      Provider<ZSearchRepo> zSearchRepoProvider, Provider<ZNotebookRepo> zNotebookRepoProvider,
      Provider<ZReminderRepo> zReminderRepoProvider, Provider<ZResourceRepo> zResourceRepoProvider,
      Provider<ZNoteLinkRepo> zNoteLinkRepoProvider,
      Provider<ZNoteGroupRepo> zNoteGroupRepoProvider,
      Provider<ZTagLookUpRepo> zTagLookUpRepoProvider,
      Provider<ZShareEntityRepo> zShareEntityRepoProvider,
      Provider<ZSyncCapsuleRepo> zSyncCapsuleRepoProvider,
      Provider<ZGuestVersionRepo> zGuestVersionRepoProvider,
      Provider<ZNotificationRepo> zNotificationRepoProvider,
      Provider<ZSharedLookUpRepo> zSharedLookUpRepoProvider,
      Provider<ZViewProxyPojoRepo> zViewProxyPojoRepoProvider,
      Provider<ZSearchProxyPojoRepo> zSearchProxyPojoRepoProvider,
      Provider<ZNoteTypeTemplateRepo> zNoteTypeTemplateRepoProvider,
      Provider<ZSmartTypeTemplateRepo> zSmartTypeTemplateRepoProvider,
      Provider<ZStructuredContentRepo> zStructuredContentRepoProvider,
      Provider<ZGuestVersionResourceRepo> zGuestVersionResourceRepoProvider,
      Provider<ZStructuredContentPivotRepo> zStructuredContentPivotRepoProvider,
      Provider<ZFeatureLimitRepo> zFeatureLimitRepoProvider,
      Provider<ZFeatureMetaDataRepo> zFeatureMetaDataRepoProvider,
      Provider<ZGDriveBackupItemRepo> zGDriveBackupItemRepoProvider,
      Provider<ZPaidPlanRepo> zPaidPlanRepoProvider,
      Provider<ZCalendarEventRepo> zCalendarEventRepoProvider,
      Provider<ZKeyStoreRepo> zKeyStoreRepoProvider, Provider<ZBoardRepo> zBoardRepoProvider,
      Provider<ZAssociationRepo> zAssociationRepoProvider,
      Provider<ZUserPreferenceRepo> zUserPreferenceRepoProvider,
      Provider<ZPublicCoverRepo> zPublicCoverRepoProvider, Provider<UserDBHelper> userDbHelperProvider) {
    // The field is final, so this factory cannot be pointed at a different module after
    // construction. Every helper it produces comes from this one module instance.
    this.module = module;
    this.tagRepoProvider = tagRepoProvider;
    this.zNoteRepoProvider = zNoteRepoProvider;
    this.zTodoRepoProvider = zTodoRepoProvider;
    this.zCoverRepoProvider = zCoverRepoProvider;
    this.zSearchRepoProvider = zSearchRepoProvider;
    this.zNotebookRepoProvider = zNotebookRepoProvider;
    this.zReminderRepoProvider = zReminderRepoProvider;
    this.zResourceRepoProvider = zResourceRepoProvider;
    this.zNoteLinkRepoProvider = zNoteLinkRepoProvider;
    this.zNoteGroupRepoProvider = zNoteGroupRepoProvider;
    this.zTagLookUpRepoProvider = zTagLookUpRepoProvider;
    this.zShareEntityRepoProvider = zShareEntityRepoProvider;
    this.zSyncCapsuleRepoProvider = zSyncCapsuleRepoProvider;
    this.zGuestVersionRepoProvider = zGuestVersionRepoProvider;
    this.zNotificationRepoProvider = zNotificationRepoProvider;
    this.zSharedLookUpRepoProvider = zSharedLookUpRepoProvider;
    this.zViewProxyPojoRepoProvider = zViewProxyPojoRepoProvider;
    this.zSearchProxyPojoRepoProvider = zSearchProxyPojoRepoProvider;
    this.zNoteTypeTemplateRepoProvider = zNoteTypeTemplateRepoProvider;
    this.zSmartTypeTemplateRepoProvider = zSmartTypeTemplateRepoProvider;
    this.zStructuredContentRepoProvider = zStructuredContentRepoProvider;
    this.zGuestVersionResourceRepoProvider = zGuestVersionResourceRepoProvider;
    this.zStructuredContentPivotRepoProvider = zStructuredContentPivotRepoProvider;
    this.zFeatureLimitRepoProvider = zFeatureLimitRepoProvider;
    this.zFeatureMetaDataRepoProvider = zFeatureMetaDataRepoProvider;
    this.zGDriveBackupItemRepoProvider = zGDriveBackupItemRepoProvider;
    this.zPaidPlanRepoProvider = zPaidPlanRepoProvider;
    this.zCalendarEventRepoProvider = zCalendarEventRepoProvider;
    this.zKeyStoreRepoProvider = zKeyStoreRepoProvider;
    this.zBoardRepoProvider = zBoardRepoProvider;
    this.zAssociationRepoProvider = zAssociationRepoProvider;
    this.zUserPreferenceRepoProvider = zUserPreferenceRepoProvider;
    this.zPublicCoverRepoProvider = zPublicCoverRepoProvider;
    // The order of these assignments has no effect at runtime. Each final field is assigned
    // exactly once, and nothing reads any of them until get is called.
    this.userDbHelperProvider = userDbHelperProvider;
  }

  // Produces one UserDBRepoHelper per call by resolving all 34 providers and delegating to the
  // static providerRepoHelper with the stored module. Nothing from a previous call is kept.
  @Override
  public UserDBRepoHelper get() {
    // Java evaluates arguments left to right, so the providers are called in exactly the order
    // written, the tag repository first and the UserDBHelper last. If any provider throws, the
    // later ones are never called and no helper is built. Each call resolves every provider again,
    // so two calls can receive different repository instances unless those providers return shared
    // ones.
    return providerRepoHelper(module, tagRepoProvider.get(), zNoteRepoProvider.get(), zTodoRepoProvider.get(), zCoverRepoProvider.get(), zSearchRepoProvider.get(), zNotebookRepoProvider.get(), zReminderRepoProvider.get(), zResourceRepoProvider.get(), zNoteLinkRepoProvider.get(), zNoteGroupRepoProvider.get(), zTagLookUpRepoProvider.get(), zShareEntityRepoProvider.get(), zSyncCapsuleRepoProvider.get(), zGuestVersionRepoProvider.get(), zNotificationRepoProvider.get(), zSharedLookUpRepoProvider.get(), zViewProxyPojoRepoProvider.get(), zSearchProxyPojoRepoProvider.get(), zNoteTypeTemplateRepoProvider.get(), zSmartTypeTemplateRepoProvider.get(), zStructuredContentRepoProvider.get(), zGuestVersionResourceRepoProvider.get(), zStructuredContentPivotRepoProvider.get(), zFeatureLimitRepoProvider.get(), zFeatureMetaDataRepoProvider.get(), zGDriveBackupItemRepoProvider.get(), zPaidPlanRepoProvider.get(), zCalendarEventRepoProvider.get(), zKeyStoreRepoProvider.get(), zBoardRepoProvider.get(), zAssociationRepoProvider.get(), zUserPreferenceRepoProvider.get(), zPublicCoverRepoProvider.get(), userDbHelperProvider.get());
  }

  // Static entry point that only forwards its arguments to the constructor, in the same order. It
  // adds no checks or caching, so it behaves identically to calling the constructor directly.
  public static UserRepositoryModule_ProviderRepoHelperFactory create(
      UserRepositoryModule module, Provider<ZTagRepo> tagRepoProvider,
      Provider<ZNoteRepo> zNoteRepoProvider, Provider<ZTodoRepo> zTodoRepoProvider,
      Provider<ZCoverRepo> zCoverRepoProvider, Provider<ZSearchRepo> zSearchRepoProvider,
      Provider<ZNotebookRepo> zNotebookRepoProvider, Provider<ZReminderRepo> zReminderRepoProvider,
      Provider<ZResourceRepo> zResourceRepoProvider,
      Provider<ZNoteLinkRepo> zNoteLinkRepoProvider,
      Provider<ZNoteGroupRepo> zNoteGroupRepoProvider,
      Provider<ZTagLookUpRepo> zTagLookUpRepoProvider,
      Provider<ZShareEntityRepo> zShareEntityRepoProvider,
      Provider<ZSyncCapsuleRepo> zSyncCapsuleRepoProvider,
      Provider<ZGuestVersionRepo> zGuestVersionRepoProvider,
      Provider<ZNotificationRepo> zNotificationRepoProvider,
      Provider<ZSharedLookUpRepo> zSharedLookUpRepoProvider,
      Provider<ZViewProxyPojoRepo> zViewProxyPojoRepoProvider,
      Provider<ZSearchProxyPojoRepo> zSearchProxyPojoRepoProvider,
      Provider<ZNoteTypeTemplateRepo> zNoteTypeTemplateRepoProvider,
      Provider<ZSmartTypeTemplateRepo> zSmartTypeTemplateRepoProvider,
      Provider<ZStructuredContentRepo> zStructuredContentRepoProvider,
      Provider<ZGuestVersionResourceRepo> zGuestVersionResourceRepoProvider,
      Provider<ZStructuredContentPivotRepo> zStructuredContentPivotRepoProvider,
      Provider<ZFeatureLimitRepo> zFeatureLimitRepoProvider,
      Provider<ZFeatureMetaDataRepo> zFeatureMetaDataRepoProvider,
      Provider<ZGDriveBackupItemRepo> zGDriveBackupItemRepoProvider,
      Provider<ZPaidPlanRepo> zPaidPlanRepoProvider,
      Provider<ZCalendarEventRepo> zCalendarEventRepoProvider,
      Provider<ZKeyStoreRepo> zKeyStoreRepoProvider, Provider<ZBoardRepo> zBoardRepoProvider,
      Provider<ZAssociationRepo> zAssociationRepoProvider,
      Provider<ZUserPreferenceRepo> zUserPreferenceRepoProvider,
      Provider<ZPublicCoverRepo> zPublicCoverRepoProvider,
      Provider<UserDBHelper> userDbHelperProvider) {
    // The argument list must stay in the same order as the constructor's parameters. Because the
    // types are all distinct, any mismatch shows up as a compile error rather than a runtime
    // fault.
    return new UserRepositoryModule_ProviderRepoHelperFactory(module, tagRepoProvider, zNoteRepoProvider, zTodoRepoProvider, zCoverRepoProvider, zSearchRepoProvider, zNotebookRepoProvider, zReminderRepoProvider, zResourceRepoProvider, zNoteLinkRepoProvider, zNoteGroupRepoProvider, zTagLookUpRepoProvider, zShareEntityRepoProvider, zSyncCapsuleRepoProvider, zGuestVersionRepoProvider, zNotificationRepoProvider, zSharedLookUpRepoProvider, zViewProxyPojoRepoProvider, zSearchProxyPojoRepoProvider, zNoteTypeTemplateRepoProvider, zSmartTypeTemplateRepoProvider, zStructuredContentRepoProvider, zGuestVersionResourceRepoProvider, zStructuredContentPivotRepoProvider, zFeatureLimitRepoProvider, zFeatureMetaDataRepoProvider, zGDriveBackupItemRepoProvider, zPaidPlanRepoProvider, zCalendarEventRepoProvider, zKeyStoreRepoProvider, zBoardRepoProvider, zAssociationRepoProvider, zUserPreferenceRepoProvider, zPublicCoverRepoProvider, userDbHelperProvider);
  }

  // Builds a helper from already resolved repositories, with no Provider involved. The get method
  // routes through here, and so can any caller holding the module and the instances. Arguments
  // reach the module method unchanged and in the same order, with the UserDBHelper last. The
  // module instance is taken as a parameter rather than from a field, so this method keeps no
  // state of its own.
  public static UserDBRepoHelper providerRepoHelper(UserRepositoryModule instance,
      ZTagRepo tagRepo, ZNoteRepo zNoteRepo, ZTodoRepo zTodoRepo, ZCoverRepo zCoverRepo,
      ZSearchRepo zSearchRepo, ZNotebookRepo zNotebookRepo, ZReminderRepo zReminderRepo,
      ZResourceRepo zResourceRepo, ZNoteLinkRepo zNoteLinkRepo, ZNoteGroupRepo zNoteGroupRepo,
      ZTagLookUpRepo zTagLookUpRepo, ZShareEntityRepo zShareEntityRepo,
      ZSyncCapsuleRepo zSyncCapsuleRepo, ZGuestVersionRepo zGuestVersionRepo,
      ZNotificationRepo zNotificationRepo, ZSharedLookUpRepo zSharedLookUpRepo,
      ZViewProxyPojoRepo zViewProxyPojoRepo, ZSearchProxyPojoRepo zSearchProxyPojoRepo,
      ZNoteTypeTemplateRepo zNoteTypeTemplateRepo, ZSmartTypeTemplateRepo zSmartTypeTemplateRepo,
      ZStructuredContentRepo zStructuredContentRepo,
      ZGuestVersionResourceRepo zGuestVersionResourceRepo,
      ZStructuredContentPivotRepo zStructuredContentPivotRepo,
      ZFeatureLimitRepo zFeatureLimitRepo, ZFeatureMetaDataRepo zFeatureMetaDataRepo,
      ZGDriveBackupItemRepo zGDriveBackupItemRepo, ZPaidPlanRepo zPaidPlanRepo,
      ZCalendarEventRepo zCalendarEventRepo, ZKeyStoreRepo zKeyStoreRepo, ZBoardRepo zBoardRepo,
      ZAssociationRepo zAssociationRepo, ZUserPreferenceRepo zUserPreferenceRepo,
      ZPublicCoverRepo zPublicCoverRepo, UserDBHelper userDbHelper) {
    // checkNotNullFromProvides returns the module's result unchanged when it is non-null. When the
    // module method returns null, it throws a NullPointerException, so neither this method nor get
    // ever yields a null helper. An exception thrown inside the module method itself is not caught
    // here and propagates to whoever called get.
    return Preconditions.checkNotNullFromProvides(instance.providerRepoHelper(tagRepo, zNoteRepo, zTodoRepo, zCoverRepo, zSearchRepo, zNotebookRepo, zReminderRepo, zResourceRepo, zNoteLinkRepo, zNoteGroupRepo, zTagLookUpRepo, zShareEntityRepo, zSyncCapsuleRepo, zGuestVersionRepo, zNotificationRepo, zSharedLookUpRepo, zViewProxyPojoRepo, zSearchProxyPojoRepo, zNoteTypeTemplateRepo, zSmartTypeTemplateRepo, zStructuredContentRepo, zGuestVersionResourceRepo, zStructuredContentPivotRepo, zFeatureLimitRepo, zFeatureMetaDataRepo, zGDriveBackupItemRepo, zPaidPlanRepo, zCalendarEventRepo, zKeyStoreRepo, zBoardRepo, zAssociationRepo, zUserPreferenceRepo, zPublicCoverRepo, userDbHelper));
  }
}
