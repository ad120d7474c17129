/*
 * Builds the application's dependency graph with Dagger and Hilt. SingletonCImpl holds the
 * application-wide bindings, and nested builders create ActivityRetainedCImpl, ActivityCImpl,
 * FragmentCImpl, ViewCImpl, ViewWithFragmentCImpl, ViewModelCImpl and ServiceCImpl instances, each
 * keeping references to the levels above it. Builder.build() runs first and needs an
 * ApplicationContextModule; lower levels are created through builders handed out by the instances
 * above them. Bindings wrapped in DoubleCheck or SingleCheck are created on their first get() and
 * then shared. The plain factory methods on SingletonCImpl and ViewModelCImpl build a fresh object
 * tree on every call, and the SwitchingProvider classes map small integer ids to the construction
 * code behind each provider field.
 */
package com.zoho.notebook;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.obvotec.PlatformSyncManager;
import com.obvotec.SyncManagerWorker;
import com.obvotec.SyncManagerWorker_AssistedFactory;
import com.obvotec.helper.DownloadResourceWorker;
import com.obvotec.helper.DownloadResourceWorker_AssistedFactory;
import com.obvotec.helper.UploadService;
import com.obvotec.usecase.ZCommonNetworkSyncUseCase;
import com.obvotec.usecase.ZCoverSyncUseCase;
import com.obvotec.usecase.ZCustomSortSyncUseCase;
import com.obvotec.usecase.ZEntityUCHelper;
import com.obvotec.usecase.ZNoteBookSyncUseCase;
import com.obvotec.usecase.ZNoteCardSyncUseCase;
import com.obvotec.usecase.ZNoteGroupSyncUseCase;
import com.obvotec.usecase.ZReminderNetworkSyncUseCase;
import com.obvotec.usecase.ZResourceNetworkSyncUseCase;
import com.obvotec.usecase.ZSmartContentNetworkSyncUseCase;
import com.obvotec.usecase.ZSyncEventHandlingUseCase;
import com.obvotec.usecase.ZSyncUseCase;
import com.obvotec.usecase.ZTagSyncUseCase;
import com.obvotec.usecase.ZUserProfileSyncUseCase;
import com.obvotec.viewmodel.ZSyncVM;
import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.activities.BaseActivity_MembersInjector;
import com.zoho.notebook.activities.NoteBookActivity;
import com.zoho.notebook.activities.NoteBookActivity_MembersInjector;
import com.zoho.notebook.db.app.AppDB;
import com.zoho.notebook.db.app.di.AppModule_ProvideAppDataBaseFactory;
import com.zoho.notebook.db.app.di.RepositoryModule;
import com.zoho.notebook.db.app.di.RepositoryModule_ProvideAppPreferenceFactory;
import com.zoho.notebook.db.app.di.RepositoryModule_ProvideAppPreferenceRepositoryImplFactory;
import com.zoho.notebook.db.app.di.RepositoryModule_ProvideCopiedDataRepositoryImplFactory;
import com.zoho.notebook.db.app.di.RepositoryModule_ProvideGarbageRepositoryImplFactory;
import com.zoho.notebook.db.app.di.RepositoryModule_ProvideLoginPreferenceRepositoryImplFactory;
import com.zoho.notebook.db.app.di.RepositoryModule_ProvideLoginPreferencesFactory;
import com.zoho.notebook.db.app.di.RepositoryModule_ProvidePublicCoverRepositoryImplFactory;
import com.zoho.notebook.db.app.di.RepositoryModule_ProvideRepoHelperFactory;
import com.zoho.notebook.db.app.di.RepositoryModule_ProvideUserPreferenceRepositoryImplFactory;
import com.zoho.notebook.db.app.di.RepositoryModule_ProvideUserPreferencesFactory;
import com.zoho.notebook.db.app.di.RepositoryModule_ProvideUserRepositoryImplFactory;
import com.zoho.notebook.db.app.helper.AppPreferences;
import com.zoho.notebook.db.app.helper.LoginPreferences;
import com.zoho.notebook.db.app.helper.RepoAppDataHelper;
import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.db.app.helper.ZAppDataHelper;
import com.zoho.notebook.db.app.repository.ZAppPreferenceRepo;
import com.zoho.notebook.db.app.repository.ZCopiedDataRepo;
import com.zoho.notebook.db.app.repository.ZGarbageRepo;
import com.zoho.notebook.db.app.repository.ZLoginPreferenceRepo;
import com.zoho.notebook.db.app.repository.ZPublicCoverRepo;
import com.zoho.notebook.db.app.repository.ZUserPreferenceRepo;
import com.zoho.notebook.db.app.repository.ZUserRepo;
import com.zoho.notebook.di.AppDIModule_ProvideAccountUtilFactory;
import com.zoho.notebook.fragments.BaseAbstractFragment;
import com.zoho.notebook.fragments.BaseAbstractFragment_MembersInjector;
import com.zoho.notebook.fragments.NoteBookGridFragmentKt;
import com.zoho.notebook.fragments.NoteBookGridFragmentKt_MembersInjector;
import com.zoho.notebook.nb_core.NoteBookBaseApplication_MembersInjector;
import com.zoho.notebook.nb_data.user.UserDBRepoHelper;
import com.zoho.notebook.nb_data.user.di.UserRepositoryModule;
import com.zoho.notebook.nb_data.user.di.UserRepositoryModule_ProvideCalendarEventFactory;
import com.zoho.notebook.nb_data.user.di.UserRepositoryModule_ProvideCoverFactory;
import com.zoho.notebook.nb_data.user.di.UserRepositoryModule_ProvideFeatureLimitFactory;
import com.zoho.notebook.nb_data.user.di.UserRepositoryModule_ProvideFeatureMetaFactory;
import com.zoho.notebook.nb_data.user.di.UserRepositoryModule_ProvideGDriveBackupItemFactory;
import com.zoho.notebook.nb_data.user.di.UserRepositoryModule_ProvideGuestVersionFactory;
import com.zoho.notebook.nb_data.user.di.UserRepositoryModule_ProvideGuestVersionResourceFactory;
import com.zoho.notebook.nb_data.user.di.UserRepositoryModule_ProvideKeyStoreFactory;
import com.zoho.notebook.nb_data.user.di.UserRepositoryModule_ProvideNoteFactory;
import com.zoho.notebook.nb_data.user.di.UserRepositoryModule_ProvideNoteGroupFactory;
import com.zoho.notebook.nb_data.user.di.UserRepositoryModule_ProvideNoteLinkFactory;
import com.zoho.notebook.nb_data.user.di.UserRepositoryModule_ProvideNoteTypeTemplateFactory;
import com.zoho.notebook.nb_data.user.di.UserRepositoryModule_ProvideNotebookFactory;
import com.zoho.notebook.nb_data.user.di.UserRepositoryModule_ProvideNotificationFactory;
import com.zoho.notebook.nb_data.user.di.UserRepositoryModule_ProvidePaidPlanFactory;
import com.zoho.notebook.nb_data.user.di.UserRepositoryModule_ProvideReminderFactory;
import com.zoho.notebook.nb_data.user.di.UserRepositoryModule_ProvideResourceFactory;
import com.zoho.notebook.nb_data.user.di.UserRepositoryModule_ProvideSearchFactory;
import com.zoho.notebook.nb_data.user.di.UserRepositoryModule_ProvideSearchProxyPojoFactory;
import com.zoho.notebook.nb_data.user.di.UserRepositoryModule_ProvideShareEntityFactory;
import com.zoho.notebook.nb_data.user.di.UserRepositoryModule_ProvideSharedLookUpFactory;
import com.zoho.notebook.nb_data.user.di.UserRepositoryModule_ProvideSmartTypeTemplateFactory;
import com.zoho.notebook.nb_data.user.di.UserRepositoryModule_ProvideStructuredContentFactory;
import com.zoho.notebook.nb_data.user.di.UserRepositoryModule_ProvideStructuredContentPivotFactory;
import com.zoho.notebook.nb_data.user.di.UserRepositoryModule_ProvideSyncCapsuleFactory;
import com.zoho.notebook.nb_data.user.di.UserRepositoryModule_ProvideTagFactory;
import com.zoho.notebook.nb_data.user.di.UserRepositoryModule_ProvideTagLookUpFactory;
import com.zoho.notebook.nb_data.user.di.UserRepositoryModule_ProvideTodoFactory;
import com.zoho.notebook.nb_data.user.di.UserRepositoryModule_ProvideUserDBHelperFactory;
import com.zoho.notebook.nb_data.user.di.UserRepositoryModule_ProvideUserPreferenceRepositoryImplFactory;
import com.zoho.notebook.nb_data.user.di.UserRepositoryModule_ProvideViewProxyPojoFactory;
import com.zoho.notebook.nb_data.user.di.UserRepositoryModule_ProvideZAssociationFactory;
import com.zoho.notebook.nb_data.user.di.UserRepositoryModule_ProvideZBoardFactory;
import com.zoho.notebook.nb_data.user.di.UserRepositoryModule_ProviderRepoHelperFactory;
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
import com.zoho.notebook.nb_data.user.repository.ZViewProxyPojoRepo;
import com.zoho.notebook.nb_sync.sync.mvvm.ApiRepoHelper;
import com.zoho.notebook.nb_sync.sync.mvvm.di.APIModules_ApiRepoHelperFactory;
import com.zoho.notebook.nb_sync.sync.mvvm.di.APIModules_ProvideConnectivityInterceptorFactory;
import com.zoho.notebook.nb_sync.sync.mvvm.di.APIModules_ProvideOkHttpClientFactory;
import com.zoho.notebook.nb_sync.sync.mvvm.di.APIModules_ProvideRetrofitFactory;
import com.zoho.notebook.nb_sync.sync.mvvm.di.InteractorModule;
import com.zoho.notebook.nb_sync.sync.mvvm.di.InteractorModule_ProvideZNoteBoardsRepoImplFactory;
import com.zoho.notebook.nb_sync.sync.mvvm.di.InteractorModule_ProvideZRTCPRepoImplFactory;
import com.zoho.notebook.nb_sync.sync.mvvm.di.InteractorModule_ProvideZSpaceRepoImplFactory;
import com.zoho.notebook.nb_sync.sync.mvvm.di.InteractorModule_ProvideZWhiteBoardRepoImplFactory;
import com.zoho.notebook.nb_sync.sync.mvvm.interceptor.ConnectivityInterceptor;
import com.zoho.notebook.nb_sync.sync.mvvm.repo.ZNoteBoardsRemoteRepo;
import com.zoho.notebook.nb_sync.sync.mvvm.repo.ZPageRemoteRepo;
import com.zoho.notebook.nb_sync.sync.mvvm.repo.ZRTCPRemoteRepo;
import com.zoho.notebook.nb_sync.sync.mvvm.repo.ZWhiteBoardRemoteRepo;
import com.zoho.notebook.nb_sync.sync.mvvm.usecase.ZNoteBoardUseCase;
import com.zoho.notebook.nb_sync.sync.mvvm.usecase.ZPageUseCase;
import com.zoho.notebook.nb_sync.sync.mvvm.usecase.ZRtcpUseCase;
import com.zoho.notebook.nb_sync.sync.mvvm.usecase.ZWhiteBoardUseCase;
import com.zoho.notebook.note_boards.ZNoteboardsViewModel;
import com.zoho.notebook.note_boards.ZNoteboardsViewModel_HiltModules;
import com.zoho.notebook.note_boards.ZNoteboardsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zoho.notebook.note_boards.ZNoteboardsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zoho.notebook.service.DownloadFlightCardSmartContent;
import com.zoho.notebook.service.DownloadFlightCardSmartContent_MembersInjector;
import com.zoho.notebook.service.ZDBMigrationService;
import com.zoho.notebook.service.ZDBMigrationService_MembersInjector;
import com.zoho.notebook.service.ZYetToKnowNoteTypeNotes;
import com.zoho.notebook.service.ZYetToKnowNoteTypeNotes_MembersInjector;
import com.zoho.notebook.spaces.ZSpaceViewModel;
import com.zoho.notebook.spaces.ZSpaceViewModel_HiltModules;
import com.zoho.notebook.spaces.ZSpaceViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zoho.notebook.spaces.ZSpaceViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zoho.notebook.transcript.RecordingParticipantsBottomSheet;
import com.zoho.notebook.transcript.RecordingParticipantsViewModel;
import com.zoho.notebook.transcript.RecordingParticipantsViewModel_HiltModules;
import com.zoho.notebook.transcript.RecordingParticipantsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zoho.notebook.transcript.RecordingParticipantsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zoho.notebook.usecase.ZCommonUseCase;
import com.zoho.notebook.usecase.ZCoverUseCase;
import com.zoho.notebook.usecase.ZNoteBookUseCase;
import com.zoho.notebook.usecase.ZNoteGroupUseCase;
import com.zoho.notebook.usecase.ZNoteTypeTemplateUseCase;
import com.zoho.notebook.usecase.ZNoteUseCase;
import com.zoho.notebook.usecase.ZReminderUseCase;
import com.zoho.notebook.usecase.ZResourceUseCase;
import com.zoho.notebook.usecase.ZSharedUseCase;
import com.zoho.notebook.usecase.ZSmartTypeTemplateUseCase;
import com.zoho.notebook.usecase.ZStructuredContentUseCase;
import com.zoho.notebook.usecase.ZTagLookUpUseCase;
import com.zoho.notebook.usecase.ZTagsUseCase;
import com.zoho.notebook.usecase.ZTodoUseCase;
import com.zoho.notebook.usecase.ZUserPreferencesUseCase;
import com.zoho.notebook.usecase.ZViewPojoUseCase;
import com.zoho.notebook.usecase.helper.ZUseCaseDataHelper;
import com.zoho.notebook.utils.AccountHelper;
import com.zoho.notebook.widgets.PaidFeaturesBottomSheet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Outer holder only: it has a private constructor and no state, and serves as the namespace for
 * the entry Builder and every nested builder and implementation class below.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerNoteBookApplication_HiltComponents_SingletonC {
  // Private, so the class is not instantiated from outside; the graph starts from builder().
  private DaggerNoteBookApplication_HiltComponents_SingletonC() {
  }

  // Returns a fresh Builder on each call, so module choices made on one builder do not affect
  // another.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the four modules before SingletonCImpl is constructed. Only applicationContextModule
  // must be supplied; build() replaces the other three with default-constructed modules when they
  // are left unset.
  public static final class Builder {
    /**
     * Required: build() throws if this is still null, because every binding that needs the
     * application Context reads it through this module.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * Optional; build() puts a new InteractorModule here when it is unset. Supplying one lets the
     * remote repository factories run against a differently configured module instance.
     */
    private InteractorModule interactorModule;

    private RepositoryModule repositoryModule;

    private UserRepositoryModule userRepositoryModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException for null, so a module can't be
     * reset to the default once passed. Returning this allows chained setter calls.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Same null check and chaining as applicationContextModule. A module passed here replaces the
     * default that build() would otherwise create.
     */
    public Builder interactorModule(InteractorModule interactorModule) {
      this.interactorModule = Preconditions.checkNotNull(interactorModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder userRepositoryModule(UserRepositoryModule userRepositoryModule) {
      this.userRepositoryModule = Preconditions.checkNotNull(userRepositoryModule);
      return this;
    }

    /**
     * Validates and fills in the modules, then constructs SingletonCImpl, whose constructor wires
     * all of its cached providers at once. Calling build() twice yields two independent graphs,
     * each with its own set of cached providers.
     */
    public NoteBookApplication_HiltComponents.SingletonC build() {
      // checkBuilderRequirement throws an IllegalStateException naming ApplicationContextModule
      // when its setter was never called.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Defaults are created only when the field is still null, so a module supplied through a
      // setter is kept as given.
      if (interactorModule == null) {
        this.interactorModule = new InteractorModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (userRepositoryModule == null) {
        this.userRepositoryModule = new UserRepositoryModule();
      }
      return new SingletonCImpl(applicationContextModule, interactorModule, repositoryModule, userRepositoryModule);
    }
  }

  // Creates the view-with-fragment level under one specific FragmentCImpl.
  // FragmentCImpl.viewWithFragmentComponentBuilder() fixes the ancestor references at
  // construction, and the caller supplies only the View.
  public static final class ViewWithFragmentCBuilder implements NoteBookApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // A null View fails here with a NullPointerException rather than later in build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public NoteBookApplication_HiltComponents.ViewWithFragmentC build() {
      // Throws an IllegalStateException if view(...) was not called before build().
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Same pattern as ViewWithFragmentCBuilder, but anchored at an activity with no fragment, as
  // handed out by ActivityCImpl.viewComponentBuilder().
  public static final class ViewCBuilder implements NoteBookApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public NoteBookApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Creates one ViewModelCImpl per build(). Both the SavedStateHandle and the ViewModelLifecycle
  // must be set first, or build() throws an IllegalStateException.
  public static final class ViewModelCBuilder implements NoteBookApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    /**
     * Takes the retained-level instance rather than an ActivityCImpl, so everything built through
     * it depends only on singleton and retained bindings.
     */
    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public NoteBookApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each build() creates a new ViewModelCImpl with its own SwitchingProvider set; the builder
      // caches nothing.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Obtained from ActivityRetainedCImpl.activityComponentBuilder(); the Activity must be set
  // before build() or it throws an IllegalStateException.
  public static final class ActivityCBuilder implements NoteBookApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public NoteBookApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Obtained from ActivityCImpl.fragmentComponentBuilder(), so each FragmentCImpl is tied to the
  // ActivityCImpl that made its builder.
  public static final class FragmentCBuilder implements NoteBookApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public NoteBookApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Lowest level under a fragment. It stores all four ancestor references and defines no members
  // of its own here.
  public static final class ViewWithFragmentCImpl extends NoteBookApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    public ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // View-level instance under an activity with no fragment; like ViewWithFragmentCImpl, it stores
  // only ancestor references.
  public static final class ViewCImpl extends NoteBookApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    public ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Holds the four ViewModel providers and the factory methods for the use cases that only
  // ViewModels need. A new instance, and therefore a new set of providers, comes from each
  // ViewModelCBuilder.build().
  public static final class ViewModelCImpl extends NoteBookApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * These providers are not wrapped in DoubleCheck, so each get() constructs a new ViewModel.
     * Keeping one instance per owner is left to whatever requests them.
     */
    Provider<RecordingParticipantsViewModel> recordingParticipantsViewModelProvider;

    Provider<ZNoteboardsViewModel> zNoteboardsViewModelProvider;

    Provider<ZSpaceViewModel> zSpaceViewModelProvider;

    Provider<ZSyncVM> zSyncVMProvider;

    public ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // ImmutableMap rejects null values, so getHiltViewModelMap() would throw if it ran before
      // initialize() had filled these provider fields.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Builds a new ZNoteBoardUseCase on each call around the one cached ApiRepoHelper, so all four
     * use cases here share one helper and, through it, one Retrofit instance.
     */
    public ZNoteBoardUseCase zNoteBoardUseCase() {
      return new ZNoteBoardUseCase(singletonCImpl.apiRepoHelperProvider.get());
    }

    /**
     * Works the same way as zNoteBoardUseCase. ZSpaceViewModel receives this together with
     * zWhiteBoardUseCase and zRtcpUseCase, all three wrapping the same ApiRepoHelper.
     */
    public ZPageUseCase zPageUseCase() {
      return new ZPageUseCase(singletonCImpl.apiRepoHelperProvider.get());
    }

    public ZRtcpUseCase zRtcpUseCase() {
      return new ZRtcpUseCase(singletonCImpl.apiRepoHelperProvider.get());
    }

    public ZWhiteBoardUseCase zWhiteBoardUseCase() {
      return new ZWhiteBoardUseCase(singletonCImpl.apiRepoHelperProvider.get());
    }

    /**
     * Ids 0 to 3 select the construction branch in SwitchingProvider.get(). They must match the
     * case labels there, or a get() reaches the default AssertionError.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.recordingParticipantsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.zNoteboardsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.zSpaceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.zSyncVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
    }

    /**
     * Maps each Hilt-managed ViewModel to its provider. The keys are class-name strings wrapped by
     * LazyClassKeyMap, so a lookup by Class matches through the class name.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Four entries, matching builderWithExpectedSize(4). The raw Provider casts widen each typed
      // provider to Provider<ViewModel>. ZSyncVM is keyed by a literal name string rather than a
      // LazyMapKey constant, so renaming or moving that class also means editing this string and
      // the matching key in ActivityCImpl.getViewModelKeys().
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(4).put(RecordingParticipantsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) recordingParticipantsViewModelProvider)).put(ZNoteboardsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) zNoteboardsViewModelProvider)).put(ZSpaceViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) zSpaceViewModelProvider)).put("com.obvotec.viewmodel.ZSyncVM", ((Provider) zSyncVMProvider)).build());
    }

    /**
     * No ViewModel in this graph is bound with an assisted factory, so this map is empty.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * One class serves all four ViewModel bindings, and the id chosen in initialize() decides
     * which constructor runs. Cases 0 and 3 read singleton bindings, while cases 1 and 2 call
     * ViewModelCImpl's use-case methods.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.zoho.notebook.transcript.RecordingParticipantsViewModel 
          // singletonCImpl.zSyncUseCase() builds a complete new sync use-case tree, so each
          // RecordingParticipantsViewModel gets its own ZSyncUseCase instead of sharing one.
          return (T) new RecordingParticipantsViewModel(singletonCImpl.zSyncUseCase());

          case 1: // com.zoho.notebook.note_boards.ZNoteboardsViewModel 
          return (T) new ZNoteboardsViewModel(viewModelCImpl.zNoteBoardUseCase());

          case 2: // com.zoho.notebook.spaces.ZSpaceViewModel 
          // All three use cases are created together, each one a new wrapper over the shared
          // ApiRepoHelper.
          return (T) new ZSpaceViewModel(viewModelCImpl.zWhiteBoardUseCase(), viewModelCImpl.zPageUseCase(), viewModelCImpl.zRtcpUseCase());

          case 3: // com.obvotec.viewmodel.ZSyncVM 
          // Receives the application Context plus six separately built dependencies.
          // zSyncUseCase(), zEntityUCHelper() and zNoteUseCase() each construct independent trees,
          // so a type such as ZNoteUseCase exists several times within one ZSyncVM's graph.
          return (T) new ZSyncVM(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.zSyncUseCase(), singletonCImpl.zEntityUCHelper(), singletonCImpl.userDBRepoHelper(), singletonCImpl.zNoteUseCase(), singletonCImpl.zResourceUseCase(), singletonCImpl.zUseCaseDataHelper());

          // An unknown id fails loudly with an AssertionError carrying the id, instead of
          // returning null.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Activity-level instance. It injects BaseActivity and NoteBookActivity fields and hands out
  // builders for fragments, views and ViewModels; every value it injects comes from
  // SingletonCImpl.
  public static final class ActivityCImpl extends NoteBookApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    public ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * The public entry points delegate to private helpers that return the instance, which allows
     * chaining.
     */
    @Override
    public void injectBaseActivity(BaseActivity baseActivity) {
      injectBaseActivity2(baseActivity);
    }

    @Override
    public void injectNoteBookActivity(NoteBookActivity noteBookActivity) {
      injectNoteBookActivity2(noteBookActivity);
    }

    /**
     * Wraps the key map and a fresh ViewModelCBuilder in a new factory object on each call.
     * FragmentCImpl reuses this method, so fragments resolve ViewModels through their activity's
     * path.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Marks which ViewModel classes have Hilt bindings. Its four keys mirror the four entries of
     * ViewModelCImpl.getHiltViewModelMap().
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Three values come from each ViewModel's KeyModule.provide(); the ZSyncVM entry is the
      // constant Boolean.TRUE under a literal class-name string.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(4).put(RecordingParticipantsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RecordingParticipantsViewModel_HiltModules.KeyModule.provide()).put(ZNoteboardsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ZNoteboardsViewModel_HiltModules.KeyModule.provide()).put(ZSpaceViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ZSpaceViewModel_HiltModules.KeyModule.provide()).put("com.obvotec.viewmodel.ZSyncVM", Boolean.TRUE).build());
    }

    /**
     * Returns a new ViewModelCBuilder on each call, anchored at the retained level rather than at
     * this activity.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Each call returns a new FragmentCBuilder tied to this ActivityCImpl through the
     * activityCImpl self reference.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Sets five BaseActivity fields in order: the three cached preference objects, a newly built
     * ZAppDataHelper and the cached AccountHelper.
     */
    @CanIgnoreReturnValue
    private BaseActivity injectBaseActivity2(BaseActivity instance) {
      // provideAppPreferenceProvider is wrapped in DoubleCheck, so every activity and the
      // application receive the same AppPreferences instance.
      BaseActivity_MembersInjector.injectAppPreferences(instance, singletonCImpl.provideAppPreferenceProvider.get());
      BaseActivity_MembersInjector.injectUserPreferences(instance, singletonCImpl.provideUserPreferencesProvider.get());
      BaseActivity_MembersInjector.injectLoginPreferences(instance, singletonCImpl.provideLoginPreferencesProvider.get());
      // zAppDataHelper() is not cached, so it builds a new ZAppDataHelper here, although that
      // object wraps the shared RepoAppDataHelper.
      BaseActivity_MembersInjector.injectAppDataHelper(instance, singletonCImpl.zAppDataHelper());
      BaseActivity_MembersInjector.injectAccountHelper(instance, singletonCImpl.provideAccountUtilProvider.get());
      return instance;
    }

    /**
     * NoteBookActivity repeats the four inherited BaseActivity injections explicitly instead of
     * calling injectBaseActivity2.
     */
    @CanIgnoreReturnValue
    private NoteBookActivity injectNoteBookActivity2(NoteBookActivity instance) {
      BaseActivity_MembersInjector.injectAppPreferences(instance, singletonCImpl.provideAppPreferenceProvider.get());
      BaseActivity_MembersInjector.injectUserPreferences(instance, singletonCImpl.provideUserPreferencesProvider.get());
      BaseActivity_MembersInjector.injectLoginPreferences(instance, singletonCImpl.provideLoginPreferencesProvider.get());
      BaseActivity_MembersInjector.injectAppDataHelper(instance, singletonCImpl.zAppDataHelper());
      // The account helper is set through NoteBookActivity_MembersInjector.
      // BaseActivity_MembersInjector.injectAccountHelper is not called on this path, unlike in
      // injectBaseActivity2.
      NoteBookActivity_MembersInjector.injectAccountHelper(instance, singletonCImpl.provideAccountUtilProvider.get());
      return instance;
    }
  }

  // Fragment-level instance. Its injections draw on SingletonCImpl, and its ViewModel factory
  // comes from the owning ActivityCImpl.
  public static final class FragmentCImpl extends NoteBookApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    public FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public void injectBaseAbstractFragment(BaseAbstractFragment baseAbstractFragment) {
      injectBaseAbstractFragment2(baseAbstractFragment);
    }

    @Override
    public void injectNoteBookGridFragmentKt(NoteBookGridFragmentKt noteBookGridFragmentKt) {
      injectNoteBookGridFragmentKt2(noteBookGridFragmentKt);
    }

    /**
     * PaidFeaturesBottomSheet receives no members from this graph, so the body is empty;
     * RecordingParticipantsBottomSheet below is handled the same way.
     */
    @Override
    public void injectPaidFeaturesBottomSheet(PaidFeaturesBottomSheet paidFeaturesBottomSheet) {
    }

    @Override
    public void injectRecordingParticipantsBottomSheet(
        RecordingParticipantsBottomSheet recordingParticipantsBottomSheet) {
    }

    /**
     * Delegates so that a fragment's ViewModels use the same key map as its activity and a
     * ViewModelCBuilder rooted at the same retained instance.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * The fragmentCImpl self reference ties each view-with-fragment level to this fragment.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * zEntityUCHelper() is not cached, so every injected fragment gets its own ZEntityUCHelper,
     * built from fifteen use cases, fourteen of them newly constructed.
     */
    @CanIgnoreReturnValue
    private BaseAbstractFragment injectBaseAbstractFragment2(BaseAbstractFragment instance) {
      BaseAbstractFragment_MembersInjector.injectZEntityUCHelper(instance, singletonCImpl.zEntityUCHelper());
      return instance;
    }

    @CanIgnoreReturnValue
    private NoteBookGridFragmentKt injectNoteBookGridFragmentKt2(NoteBookGridFragmentKt instance) {
      // Repeats the BaseAbstractFragment injection before setting the grid fragment's own
      // AppPreferences field.
      BaseAbstractFragment_MembersInjector.injectZEntityUCHelper(instance, singletonCImpl.zEntityUCHelper());
      NoteBookGridFragmentKt_MembersInjector.injectAppPreferences(instance, singletonCImpl.provideAppPreferenceProvider.get());
      return instance;
    }
  }

  // Service-level instance under SingletonCImpl only, with no activity ancestors. Three of its
  // four injection methods hand the service a ZSyncUseCase.
  public static final class ServiceCImpl extends NoteBookApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    public ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectDownloadFlightCardSmartContent(
        DownloadFlightCardSmartContent downloadFlightCardSmartContent) {
      injectDownloadFlightCardSmartContent2(downloadFlightCardSmartContent);
    }

    /**
     * UploadService receives no members from this graph, so nothing is set.
     */
    @Override
    public void injectUploadService(UploadService uploadService) {
    }

    @Override
    public void injectZDBMigrationService(ZDBMigrationService zDBMigrationService) {
      injectZDBMigrationService2(zDBMigrationService);
    }

    @Override
    public void injectZYetToKnowNoteTypeNotes(ZYetToKnowNoteTypeNotes zYetToKnowNoteTypeNotes) {
      injectZYetToKnowNoteTypeNotes2(zYetToKnowNoteTypeNotes);
    }

    /**
     * Each service injection calls zSyncUseCase(), which builds an entire sync tree, so these
     * three services never share a ZSyncUseCase instance.
     */
    @CanIgnoreReturnValue
    private DownloadFlightCardSmartContent injectDownloadFlightCardSmartContent2(
        DownloadFlightCardSmartContent instance) {
      DownloadFlightCardSmartContent_MembersInjector.injectZSyncUseCase(instance, singletonCImpl.zSyncUseCase());
      return instance;
    }

    @CanIgnoreReturnValue
    private ZDBMigrationService injectZDBMigrationService2(ZDBMigrationService instance) {
      ZDBMigrationService_MembersInjector.injectZSyncUseCase(instance, singletonCImpl.zSyncUseCase());
      return instance;
    }

    @CanIgnoreReturnValue
    private ZYetToKnowNoteTypeNotes injectZYetToKnowNoteTypeNotes2(
        ZYetToKnowNoteTypeNotes instance) {
      ZYetToKnowNoteTypeNotes_MembersInjector.injectZSyncUseCase(instance, singletonCImpl.zSyncUseCase());
      return instance;
    }
  }

  // Handed out by SingletonCImpl.serviceComponentBuilder(), with a fresh builder for each service.
  public static final class ServiceCBuilder implements NoteBookApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public NoteBookApplication_HiltComponents.ServiceC build() {
      // Throws an IllegalStateException if service(...) was not called before build().
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Level between the singleton and the activities that owns the ActivityRetainedLifecycle.
  // ViewModelCBuilder is anchored here, so ViewModel-level instances reference this level rather
  // than any ActivityCImpl.
  public static final class ActivityRetainedCImpl extends NoteBookApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Wrapped in DoubleCheck by initialize(), so repeated getActivityRetainedLifecycle() calls on
     * one instance return the same lifecycle object.
     */
    Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // Wires the lifecycle provider inside the constructor, before any builder from this instance
      // can be handed out.
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Single-case switch: id 0 is the only valid value, and any other id throws an AssertionError.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // The lifecycle comes from a static factory with no dependencies. The DoubleCheck
          // wrapper, not this call, is what makes it one object per retained instance.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Requires a SavedStateHandleHolder; build() throws an IllegalStateException without one.
  public static final class ActivityRetainedCBuilder implements NoteBookApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public NoteBookApplication_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Application-wide instance. Its fields hold the modules and the DoubleCheck or SingleCheck
  // providers that initialize() creates once. Its public methods build uncached objects anew on
  // every call and pull cached dependencies from those providers.
  public static final class SingletonCImpl extends NoteBookApplication_HiltComponents.SingletonC {
    /**
     * Module instances taken from the Builder; each factory call below is passed the module it
     * belongs to.
     */
    private final ApplicationContextModule applicationContextModule;

    private final InteractorModule interactorModule;

    /**
     * Self reference passed to every SwitchingProvider and child builder so they can read the
     * provider fields at get() time.
     */
    private final SingletonCImpl singletonCImpl = this;

    private final RepositoryModule repositoryModule;

    private final UserRepositoryModule userRepositoryModule;

    /**
     * Provider fields are package-private and are read through singletonCImpl by the
     * SwitchingProvider cases; that is how one cached binding reaches another.
     */
    Provider<AppDB> provideAppDataBaseProvider;

    Provider<ZAppPreferenceRepo> provideAppPreferenceRepositoryImplProvider;

    Provider<AppPreferences> provideAppPreferenceProvider;

    Provider<ZUserPreferenceRepo> provideUserPreferenceRepositoryImplProvider;

    Provider<ZLoginPreferenceRepo> provideLoginPreferenceRepositoryImplProvider;

    Provider<LoginPreferences> provideLoginPreferencesProvider;

    Provider<UserPreferences> provideUserPreferencesProvider;

    Provider<ZUserRepo> provideUserRepositoryImplProvider;

    Provider<ZGarbageRepo> provideGarbageRepositoryImplProvider;

    Provider<ZCopiedDataRepo> provideCopiedDataRepositoryImplProvider;

    Provider<ZPublicCoverRepo> providePublicCoverRepositoryImplProvider;

    Provider<RepoAppDataHelper> provideRepoHelperProvider;

    /**
     * Binds the ZUserPreferenceRepo from the nb_data.user.repository package, a different type
     * from the db.app.repository one behind provideUserPreferenceRepositoryImplProvider. The fully
     * qualified name and the 2 suffix keep the two fields apart, and both are built from the same
     * AppDB provider.
     */
    Provider<com.zoho.notebook.nb_data.user.repository.ZUserPreferenceRepo> provideUserPreferenceRepositoryImplProvider2;

    /**
     * The only use case held in a cached provider, so ZEntityUCHelper, ZNoteCardSyncUseCase and
     * ZCommonNetworkSyncUseCase all receive one shared ZNoteTypeTemplateUseCase.
     */
    Provider<ZNoteTypeTemplateUseCase> zNoteTypeTemplateUseCaseProvider;

    /**
     * The worker-factory providers use SingleCheck rather than DoubleCheck. The instance is cached
     * after the first get() without locking, so concurrent first calls may each create one.
     */
    Provider<DownloadResourceWorker_AssistedFactory> downloadResourceWorker_AssistedFactoryProvider;

    Provider<SyncManagerWorker_AssistedFactory> syncManagerWorker_AssistedFactoryProvider;

    Provider<AccountHelper> provideAccountUtilProvider;

    /**
     * OkHttpClient, Retrofit and ConnectivityInterceptor are each built once, and the four remote
     * repositories and ApiRepoHelper share them.
     */
    Provider<OkHttpClient> provideOkHttpClientProvider;

    Provider<Retrofit> provideRetrofitProvider;

    Provider<ConnectivityInterceptor> provideConnectivityInterceptorProvider;

    Provider<ApiRepoHelper> apiRepoHelperProvider;

    /**
     * The modules are stored before initialize() runs, because SwitchingProvider cases read them
     * through singletonCImpl when a binding is first resolved.
     */
    public SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        InteractorModule interactorModuleParam, RepositoryModule repositoryModuleParam,
        UserRepositoryModule userRepositoryModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.interactorModule = interactorModuleParam;
      this.repositoryModule = repositoryModuleParam;
      this.userRepositoryModule = userRepositoryModuleParam;

      // Must finish before any public method or provider field is used. The constructor does
      // nothing else, so the graph is complete when Builder.build() returns.
      initialize(applicationContextModuleParam, interactorModuleParam, repositoryModuleParam, userRepositoryModuleParam);

    }

    /**
     * Not cached: each call asks InteractorModule for a new repository built on the shared
     * Retrofit and ConnectivityInterceptor. In the shown code, only ApiRepoHelper's construction
     * calls these four methods.
     */
    public ZRTCPRemoteRepo zRTCPRemoteRepo() {
      return InteractorModule_ProvideZRTCPRepoImplFactory.provideZRTCPRepoImpl(interactorModule, provideRetrofitProvider.get(), provideConnectivityInterceptorProvider.get());
    }

    public ZNoteBoardsRemoteRepo zNoteBoardsRemoteRepo() {
      return InteractorModule_ProvideZNoteBoardsRepoImplFactory.provideZNoteBoardsRepoImpl(interactorModule, provideRetrofitProvider.get(), provideConnectivityInterceptorProvider.get());
    }

    /**
     * Returns what InteractorModule.provideZWhiteBoardRepoImpl builds, typed as ZPageRemoteRepo;
     * zWhiteBoardRemoteRepo() below uses provideZSpaceRepoImpl. When changing either binding, go
     * by the factory each method calls, not by the method name.
     */
    public ZPageRemoteRepo zPageRemoteRepo() {
      return InteractorModule_ProvideZWhiteBoardRepoImplFactory.provideZWhiteBoardRepoImpl(interactorModule, provideRetrofitProvider.get(), provideConnectivityInterceptorProvider.get());
    }

    public ZWhiteBoardRemoteRepo zWhiteBoardRemoteRepo() {
      return InteractorModule_ProvideZSpaceRepoImplFactory.provideZSpaceRepoImpl(interactorModule, provideRetrofitProvider.get(), provideConnectivityInterceptorProvider.get());
    }

    /**
     * Field injection for the application: the three cached preference objects first, then a newly
     * built ZAppDataHelper, PlatformSyncManager, HiltWorkerFactory and ZEntityUCHelper. Building
     * PlatformSyncManager constructs a full ZSyncUseCase tree at this point.
     */
    @CanIgnoreReturnValue
    private NoteBookApplication injectNoteBookApplication2(NoteBookApplication instance) {
      NoteBookBaseApplication_MembersInjector.injectAppPreferences(instance, provideAppPreferenceProvider.get());
      NoteBookBaseApplication_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
      NoteBookBaseApplication_MembersInjector.injectLoginPreferences(instance, provideLoginPreferencesProvider.get());
      NoteBookBaseApplication_MembersInjector.injectZAppDataHelper(instance, zAppDataHelper());
      NoteBookApplication_MembersInjector.injectMPlatformSM(instance, platformSyncManager());
      // The worker factory holds providers for the two workers, so worker dependencies such as a
      // ZSyncUseCase are created only when a worker is requested through this factory.
      NoteBookApplication_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      NoteBookApplication_MembersInjector.injectZEntityUCHelper(instance, zEntityUCHelper());
      return instance;
    }

    /**
     * Assigns every provider field. The order does not matter, because each SwitchingProvider
     * reads other fields only inside get(), which runs after the constructor returns. The ids
     * follow the dependency chain rather than field order; for example, AppDB is id 2 although it
     * is assigned first.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final InteractorModule interactorModuleParam, final RepositoryModule repositoryModuleParam,
        final UserRepositoryModule userRepositoryModuleParam) {
      // AppDB is cached, so all eight repositories built from provideAppDataBaseProvider share one
      // database object.
      this.provideAppDataBaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDB>(singletonCImpl, 2));
      this.provideAppPreferenceRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<ZAppPreferenceRepo>(singletonCImpl, 1));
      this.provideAppPreferenceProvider = DoubleCheck.provider(new SwitchingProvider<AppPreferences>(singletonCImpl, 0));
      this.provideUserPreferenceRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<ZUserPreferenceRepo>(singletonCImpl, 4));
      this.provideLoginPreferenceRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<ZLoginPreferenceRepo>(singletonCImpl, 6));
      this.provideLoginPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<LoginPreferences>(singletonCImpl, 5));
      this.provideUserPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<UserPreferences>(singletonCImpl, 3));
      this.provideUserRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<ZUserRepo>(singletonCImpl, 8));
      this.provideGarbageRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<ZGarbageRepo>(singletonCImpl, 9));
      this.provideCopiedDataRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<ZCopiedDataRepo>(singletonCImpl, 10));
      this.providePublicCoverRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<ZPublicCoverRepo>(singletonCImpl, 11));
      this.provideRepoHelperProvider = DoubleCheck.provider(new SwitchingProvider<RepoAppDataHelper>(singletonCImpl, 7));
      this.provideUserPreferenceRepositoryImplProvider2 = DoubleCheck.provider(new SwitchingProvider<com.zoho.notebook.nb_data.user.repository.ZUserPreferenceRepo>(singletonCImpl, 12));
      this.zNoteTypeTemplateUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ZNoteTypeTemplateUseCase>(singletonCImpl, 13));
      this.downloadResourceWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<DownloadResourceWorker_AssistedFactory>(singletonCImpl, 14));
      this.syncManagerWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<SyncManagerWorker_AssistedFactory>(singletonCImpl, 15));
      // AccountHelper is cached even though it is built from a new zAppDataHelper(), so that
      // helper is created only once, at the first get().
      this.provideAccountUtilProvider = DoubleCheck.provider(new SwitchingProvider<AccountHelper>(singletonCImpl, 16));
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 19));
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 18));
      this.provideConnectivityInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<ConnectivityInterceptor>(singletonCImpl, 20));
      // ApiRepoHelper is cached, so its first get() builds all four remote repositories once, and
      // every later use-case construction reuses them.
      this.apiRepoHelperProvider = DoubleCheck.provider(new SwitchingProvider<ApiRepoHelper>(singletonCImpl, 17));
    }

    /**
     * Returns a new wrapper on each call around the one shared RepoAppDataHelper.
     */
    public ZAppDataHelper zAppDataHelper() {
      return new ZAppDataHelper(provideRepoHelperProvider.get());
    }

    @Override
    public void injectNoteBookApplication(NoteBookApplication application) {
      injectNoteBookApplication2(application);
    }

    /**
     * Returns an empty set, so no binding contributes a value for this Hilt option.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Returns a new HiltWorkerFactory on each call, built over the map below; the cached
     * worker-factory providers inside that map are shared.
     */
    public HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    // Worker factories keyed by the worker class name.
    public Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf() {
      // Two entries. The raw Provider casts widen the typed providers to the map's value type, and
      // renaming or moving either worker class means changing its string key here.
      return ImmutableMap.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("com.obvotec.helper.DownloadResourceWorker", ((Provider) downloadResourceWorker_AssistedFactoryProvider), "com.obvotec.SyncManagerWorker", ((Provider) syncManagerWorker_AssistedFactoryProvider));
    }

    /**
     * Returns a new builder on each call, so each retained instance gets its own lifecycle
     * provider.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Hands UserRepositoryModule 31 freshly built repositories, two cached repositories and one
     * provideUserDBHelper result. Every repository method also calls provideUserDBHelper, so one
     * call here makes 32 such calls and 31 repository-factory calls, and the use cases below call
     * this method repeatedly.
     */
    public UserDBRepoHelper userDBRepoHelper() {
      return UserRepositoryModule_ProviderRepoHelperFactory.providerRepoHelper(userRepositoryModule, zTagRepo(), zNoteRepo(), zTodoRepo(), zCoverRepo(), zSearchRepo(), zNotebookRepo(), zReminderRepo(), zResourceRepo(), zNoteLinkRepo(), zNoteGroupRepo(), zTagLookUpRepo(), zShareEntityRepo(), zSyncCapsuleRepo(), zGuestVersionRepo(), zNotificationRepo(), zSharedLookUpRepo(), zViewProxyPojoRepo(), zSearchProxyPojoRepo(), zNoteTypeTemplateRepo(), zSmartTypeTemplateRepo(), zStructuredContentRepo(), zGuestVersionResourceRepo(), zStructuredContentPivotRepo(), zFeatureLimitRepo(), zFeatureMetaDataRepo(), zGDriveBackupItemRepo(), zPaidPlanRepo(), zCalendarEventRepo(), zKeyStoreRepo(), zBoardRepo(), zAssociationRepo(), provideUserPreferenceRepositoryImplProvider2.get(), providePublicCoverRepositoryImplProvider.get(), UserRepositoryModule_ProvideUserDBHelperFactory.provideUserDBHelper(userRepositoryModule));
    }

    /**
     * Not cached: one userDBRepoHelper() call per ZTagLookUpUseCase.
     */
    public ZTagLookUpUseCase zTagLookUpUseCase() {
      return new ZTagLookUpUseCase(userDBRepoHelper());
    }

    /**
     * Builds fifteen use cases, fourteen new and one cached. Counting userDBRepoHelper() calls:
     * zNoteBookUseCase makes 3, zNoteUseCase 9, zNoteGroupUseCase and zStructuredContentUseCase 2
     * each, and the other ten use cases 1 each. One ZEntityUCHelper therefore costs 26 calls once
     * the cached template use case exists.
     */
    public ZEntityUCHelper zEntityUCHelper() {
      return new ZEntityUCHelper(zNoteBookUseCase(), zNoteUseCase(), zCoverUseCase(), zSharedUseCase(), zViewPojoUseCase(), zUserPreferencesUseCase(), zNoteGroupUseCase(), zTagsUseCase(), zTodoUseCase(), zTagLookUpUseCase(), zReminderUseCase(), zResourceUseCase(), zStructuredContentUseCase(), zSmartTypeTemplateUseCase(), zNoteTypeTemplateUseCaseProvider.get());
    }

    /**
     * userDBRepoHelper() is called here directly and again inside zCommonUseCase() and
     * zCoverUseCase(), so the three parts receive separate helpers, three calls per
     * ZNoteBookUseCase.
     */
    public ZNoteBookUseCase zNoteBookUseCase() {
      return new ZNoteBookUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), userDBRepoHelper(), zCommonUseCase(), zCoverUseCase());
    }

    /**
     * Leaf use case built from the application Context and one userDBRepoHelper() call.
     */
    public ZCommonUseCase zCommonUseCase() {
      return new ZCommonUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), userDBRepoHelper());
    }

    /**
     * Combines a fresh repository helper with the cached UserPreferences.
     */
    public ZCoverUseCase zCoverUseCase() {
      return new ZCoverUseCase(userDBRepoHelper(), provideUserPreferencesProvider.get());
    }

    public ZSharedUseCase zSharedUseCase() {
      return new ZSharedUseCase(userDBRepoHelper());
    }

    public ZViewPojoUseCase zViewPojoUseCase() {
      return new ZViewPojoUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), userDBRepoHelper());
    }

    /**
     * Receives all three cached preference objects alongside one new repository helper.
     */
    public ZUserPreferencesUseCase zUserPreferencesUseCase() {
      return new ZUserPreferencesUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), userDBRepoHelper(), provideLoginPreferencesProvider.get(), provideAppPreferenceProvider.get(), provideUserPreferencesProvider.get());
    }

    public ZNoteGroupUseCase zNoteGroupUseCase() {
      return new ZNoteGroupUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), userDBRepoHelper(), zCommonUseCase());
    }

    public ZTagsUseCase zTagsUseCase() {
      return new ZTagsUseCase(userDBRepoHelper());
    }

    public ZTodoUseCase zTodoUseCase() {
      return new ZTodoUseCase(userDBRepoHelper());
    }

    public ZReminderUseCase zReminderUseCase() {
      return new ZReminderUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), userDBRepoHelper());
    }

    /**
     * The cached AppPreferences is passed next to a new repository helper.
     */
    public ZResourceUseCase zResourceUseCase() {
      return new ZResourceUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), userDBRepoHelper(), provideAppPreferenceProvider.get());
    }

    public ZStructuredContentUseCase zStructuredContentUseCase() {
      return new ZStructuredContentUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), userDBRepoHelper(), zCommonUseCase());
    }

    /**
     * zSyncCapsuleRepo() is called here directly as well as inside userDBRepoHelper(), so this use
     * case holds a sync-capsule repository separate from the helper's own.
     */
    public ZSmartTypeTemplateUseCase zSmartTypeTemplateUseCase() {
      return new ZSmartTypeTemplateUseCase(userDBRepoHelper(), zSyncCapsuleRepo(), provideUserPreferencesProvider.get());
    }

    /**
     * Like every repository method below, this passes the user module, the application Context,
     * the cached RepoAppDataHelper, the cached LoginPreferences and a provideUserDBHelper result
     * to one UserRepositoryModule factory, and caches nothing.
     */
    public ZSyncCapsuleRepo zSyncCapsuleRepo() {
      return UserRepositoryModule_ProvideSyncCapsuleFactory.provideSyncCapsule(userRepositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideRepoHelperProvider.get(), provideLoginPreferencesProvider.get(), UserRepositoryModule_ProvideUserDBHelperFactory.provideUserDBHelper(userRepositoryModule));
    }

    public ZTagLookUpRepo zTagLookUpRepo() {
      return UserRepositoryModule_ProvideTagLookUpFactory.provideTagLookUp(userRepositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideRepoHelperProvider.get(), provideLoginPreferencesProvider.get(), UserRepositoryModule_ProvideUserDBHelperFactory.provideUserDBHelper(userRepositoryModule));
    }

    public ZTagRepo zTagRepo() {
      return UserRepositoryModule_ProvideTagFactory.provideTag(userRepositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideRepoHelperProvider.get(), provideLoginPreferencesProvider.get(), UserRepositoryModule_ProvideUserDBHelperFactory.provideUserDBHelper(userRepositoryModule));
    }

    /**
     * Called once per userDBRepoHelper(), so building one ZNoteUseCase alone calls this nine
     * times.
     */
    public ZNoteRepo zNoteRepo() {
      return UserRepositoryModule_ProvideNoteFactory.provideNote(userRepositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideRepoHelperProvider.get(), provideLoginPreferencesProvider.get(), UserRepositoryModule_ProvideUserDBHelperFactory.provideUserDBHelper(userRepositoryModule));
    }

    public ZTodoRepo zTodoRepo() {
      return UserRepositoryModule_ProvideTodoFactory.provideTodo(userRepositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideRepoHelperProvider.get(), provideLoginPreferencesProvider.get(), UserRepositoryModule_ProvideUserDBHelperFactory.provideUserDBHelper(userRepositoryModule));
    }

    public ZCoverRepo zCoverRepo() {
      return UserRepositoryModule_ProvideCoverFactory.provideCover(userRepositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideRepoHelperProvider.get(), provideLoginPreferencesProvider.get(), UserRepositoryModule_ProvideUserDBHelperFactory.provideUserDBHelper(userRepositoryModule));
    }

    public ZSearchRepo zSearchRepo() {
      return UserRepositoryModule_ProvideSearchFactory.provideSearch(userRepositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideRepoHelperProvider.get(), provideLoginPreferencesProvider.get(), UserRepositoryModule_ProvideUserDBHelperFactory.provideUserDBHelper(userRepositoryModule));
    }

    public ZNotebookRepo zNotebookRepo() {
      return UserRepositoryModule_ProvideNotebookFactory.provideNotebook(userRepositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideRepoHelperProvider.get(), provideLoginPreferencesProvider.get(), UserRepositoryModule_ProvideUserDBHelperFactory.provideUserDBHelper(userRepositoryModule));
    }

    public ZReminderRepo zReminderRepo() {
      return UserRepositoryModule_ProvideReminderFactory.provideReminder(userRepositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideRepoHelperProvider.get(), provideLoginPreferencesProvider.get(), UserRepositoryModule_ProvideUserDBHelperFactory.provideUserDBHelper(userRepositoryModule));
    }

    public ZResourceRepo zResourceRepo() {
      return UserRepositoryModule_ProvideResourceFactory.provideResource(userRepositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideRepoHelperProvider.get(), provideLoginPreferencesProvider.get(), UserRepositoryModule_ProvideUserDBHelperFactory.provideUserDBHelper(userRepositoryModule));
    }

    public ZNoteLinkRepo zNoteLinkRepo() {
      return UserRepositoryModule_ProvideNoteLinkFactory.provideNoteLink(userRepositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideRepoHelperProvider.get(), provideLoginPreferencesProvider.get(), UserRepositoryModule_ProvideUserDBHelperFactory.provideUserDBHelper(userRepositoryModule));
    }

    public ZNoteGroupRepo zNoteGroupRepo() {
      return UserRepositoryModule_ProvideNoteGroupFactory.provideNoteGroup(userRepositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideRepoHelperProvider.get(), provideLoginPreferencesProvider.get(), UserRepositoryModule_ProvideUserDBHelperFactory.provideUserDBHelper(userRepositoryModule));
    }

    public ZShareEntityRepo zShareEntityRepo() {
      return UserRepositoryModule_ProvideShareEntityFactory.provideShareEntity(userRepositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideRepoHelperProvider.get(), provideLoginPreferencesProvider.get(), UserRepositoryModule_ProvideUserDBHelperFactory.provideUserDBHelper(userRepositoryModule));
    }

    public ZGuestVersionRepo zGuestVersionRepo() {
      return UserRepositoryModule_ProvideGuestVersionFactory.provideGuestVersion(userRepositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideRepoHelperProvider.get(), provideLoginPreferencesProvider.get(), UserRepositoryModule_ProvideUserDBHelperFactory.provideUserDBHelper(userRepositoryModule));
    }

    public ZNotificationRepo zNotificationRepo() {
      return UserRepositoryModule_ProvideNotificationFactory.provideNotification(userRepositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideRepoHelperProvider.get(), provideLoginPreferencesProvider.get(), UserRepositoryModule_ProvideUserDBHelperFactory.provideUserDBHelper(userRepositoryModule));
    }

    public ZSharedLookUpRepo zSharedLookUpRepo() {
      return UserRepositoryModule_ProvideSharedLookUpFactory.provideSharedLookUp(userRepositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideRepoHelperProvider.get(), provideLoginPreferencesProvider.get(), UserRepositoryModule_ProvideUserDBHelperFactory.provideUserDBHelper(userRepositoryModule));
    }

    public ZViewProxyPojoRepo zViewProxyPojoRepo() {
      return UserRepositoryModule_ProvideViewProxyPojoFactory.provideViewProxyPojo(userRepositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideRepoHelperProvider.get(), provideLoginPreferencesProvider.get(), UserRepositoryModule_ProvideUserDBHelperFactory.provideUserDBHelper(userRepositoryModule));
    }

    public ZSearchProxyPojoRepo zSearchProxyPojoRepo() {
      return UserRepositoryModule_ProvideSearchProxyPojoFactory.provideSearchProxyPojo(userRepositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideRepoHelperProvider.get(), provideLoginPreferencesProvider.get(), UserRepositoryModule_ProvideUserDBHelperFactory.provideUserDBHelper(userRepositoryModule));
    }

    public ZNoteTypeTemplateRepo zNoteTypeTemplateRepo() {
      return UserRepositoryModule_ProvideNoteTypeTemplateFactory.provideNoteTypeTemplate(userRepositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideRepoHelperProvider.get(), provideLoginPreferencesProvider.get(), UserRepositoryModule_ProvideUserDBHelperFactory.provideUserDBHelper(userRepositoryModule));
    }

    public ZSmartTypeTemplateRepo zSmartTypeTemplateRepo() {
      return UserRepositoryModule_ProvideSmartTypeTemplateFactory.provideSmartTypeTemplate(userRepositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideRepoHelperProvider.get(), provideLoginPreferencesProvider.get(), UserRepositoryModule_ProvideUserDBHelperFactory.provideUserDBHelper(userRepositoryModule));
    }

    public ZStructuredContentRepo zStructuredContentRepo() {
      return UserRepositoryModule_ProvideStructuredContentFactory.provideStructuredContent(userRepositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideRepoHelperProvider.get(), provideLoginPreferencesProvider.get(), UserRepositoryModule_ProvideUserDBHelperFactory.provideUserDBHelper(userRepositoryModule));
    }

    public ZGuestVersionResourceRepo zGuestVersionResourceRepo() {
      return UserRepositoryModule_ProvideGuestVersionResourceFactory.provideGuestVersionResource(userRepositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideRepoHelperProvider.get(), provideLoginPreferencesProvider.get(), UserRepositoryModule_ProvideUserDBHelperFactory.provideUserDBHelper(userRepositoryModule));
    }

    public ZStructuredContentPivotRepo zStructuredContentPivotRepo() {
      return UserRepositoryModule_ProvideStructuredContentPivotFactory.provideStructuredContentPivot(userRepositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideRepoHelperProvider.get(), provideLoginPreferencesProvider.get(), UserRepositoryModule_ProvideUserDBHelperFactory.provideUserDBHelper(userRepositoryModule));
    }

    public ZFeatureLimitRepo zFeatureLimitRepo() {
      return UserRepositoryModule_ProvideFeatureLimitFactory.provideFeatureLimit(userRepositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideRepoHelperProvider.get(), provideLoginPreferencesProvider.get(), UserRepositoryModule_ProvideUserDBHelperFactory.provideUserDBHelper(userRepositoryModule));
    }

    public ZFeatureMetaDataRepo zFeatureMetaDataRepo() {
      return UserRepositoryModule_ProvideFeatureMetaFactory.provideFeatureMeta(userRepositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideRepoHelperProvider.get(), provideLoginPreferencesProvider.get(), UserRepositoryModule_ProvideUserDBHelperFactory.provideUserDBHelper(userRepositoryModule));
    }

    public ZGDriveBackupItemRepo zGDriveBackupItemRepo() {
      return UserRepositoryModule_ProvideGDriveBackupItemFactory.provideGDriveBackupItem(userRepositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideRepoHelperProvider.get(), provideLoginPreferencesProvider.get(), UserRepositoryModule_ProvideUserDBHelperFactory.provideUserDBHelper(userRepositoryModule));
    }

    public ZPaidPlanRepo zPaidPlanRepo() {
      return UserRepositoryModule_ProvidePaidPlanFactory.providePaidPlan(userRepositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideRepoHelperProvider.get(), provideLoginPreferencesProvider.get(), UserRepositoryModule_ProvideUserDBHelperFactory.provideUserDBHelper(userRepositoryModule));
    }

    public ZCalendarEventRepo zCalendarEventRepo() {
      return UserRepositoryModule_ProvideCalendarEventFactory.provideCalendarEvent(userRepositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideRepoHelperProvider.get(), provideLoginPreferencesProvider.get(), UserRepositoryModule_ProvideUserDBHelperFactory.provideUserDBHelper(userRepositoryModule));
    }

    public ZKeyStoreRepo zKeyStoreRepo() {
      return UserRepositoryModule_ProvideKeyStoreFactory.provideKeyStore(userRepositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideRepoHelperProvider.get(), provideLoginPreferencesProvider.get(), UserRepositoryModule_ProvideUserDBHelperFactory.provideUserDBHelper(userRepositoryModule));
    }

    /**
     * zBoardRepo and zAssociationRepo are the last two of the 31 repositories passed to
     * providerRepoHelper.
     */
    public ZBoardRepo zBoardRepo() {
      return UserRepositoryModule_ProvideZBoardFactory.provideZBoard(userRepositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideRepoHelperProvider.get(), provideLoginPreferencesProvider.get(), UserRepositoryModule_ProvideUserDBHelperFactory.provideUserDBHelper(userRepositoryModule));
    }

    public ZAssociationRepo zAssociationRepo() {
      return UserRepositoryModule_ProvideZAssociationFactory.provideZAssociation(userRepositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideRepoHelperProvider.get(), provideLoginPreferencesProvider.get(), UserRepositoryModule_ProvideUserDBHelperFactory.provideUserDBHelper(userRepositoryModule));
    }

    /**
     * Returns a new wrapper on each call over the shared RepoAppDataHelper, like zAppDataHelper().
     */
    public ZUseCaseDataHelper zUseCaseDataHelper() {
      return new ZUseCaseDataHelper(provideRepoHelperProvider.get());
    }

    /**
     * In the shown code this is called only from the application injection, which gives
     * PlatformSyncManager its own ZSyncUseCase tree.
     */
    public PlatformSyncManager platformSyncManager() {
      return new PlatformSyncManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), zSyncUseCase());
    }

    /**
     * Counting repository helpers: one direct call, plus zCommonUseCase 1, zViewPojoUseCase 1,
     * zResourceUseCase 1, zNoteGroupUseCase 2 and zNoteBookUseCase 3, gives 9 userDBRepoHelper()
     * calls. One ZNoteUseCase therefore triggers 9 × 31 = 279 repository-factory calls.
     */
    public ZNoteUseCase zNoteUseCase() {
      return new ZNoteUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), userDBRepoHelper(), zCommonUseCase(), zViewPojoUseCase(), provideUserPreferencesProvider.get(), zResourceUseCase(), zNoteGroupUseCase(), zNoteBookUseCase());
    }

    /**
     * Takes a full ZEntityUCHelper, so each ZSyncEventHandlingUseCase adds 26 userDBRepoHelper()
     * calls through the helper plus one of its own.
     */
    public ZSyncEventHandlingUseCase zSyncEventHandlingUseCase() {
      return new ZSyncEventHandlingUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), zEntityUCHelper(), provideLoginPreferencesProvider.get(), provideUserPreferencesProvider.get(), userDBRepoHelper(), zUseCaseDataHelper());
    }

    /**
     * Receives a ZEntityUCHelper and, separately, ZNoteBookUseCase, ZNoteUseCase and other use
     * cases that the helper also contains. These are distinct new instances, not the helper's own.
     */
    public ZNoteBookSyncUseCase zNoteBookSyncUseCase() {
      return new ZNoteBookSyncUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), zEntityUCHelper(), userDBRepoHelper(), zNoteBookUseCase(), zNoteUseCase(), zCoverUseCase(), zSharedUseCase(), zViewPojoUseCase(), provideLoginPreferencesProvider.get(), zUseCaseDataHelper(), zUserPreferencesUseCase());
    }

    public ZCoverSyncUseCase zCoverSyncUseCase() {
      return new ZCoverSyncUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), userDBRepoHelper(), zEntityUCHelper(), provideRepoHelperProvider.get(), zUseCaseDataHelper(), provideLoginPreferencesProvider.get(), provideUserPreferencesProvider.get());
    }

    public ZUserProfileSyncUseCase zUserProfileSyncUseCase() {
      return new ZUserProfileSyncUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), userDBRepoHelper(), zUserPreferencesUseCase(), zUseCaseDataHelper(), provideLoginPreferencesProvider.get(), zEntityUCHelper());
    }

    /**
     * The widest constructor here, with nineteen arguments. zNoteTypeTemplateUseCaseProvider.get()
     * is its only shared use case; every other use case is built anew.
     */
    public ZNoteCardSyncUseCase zNoteCardSyncUseCase() {
      return new ZNoteCardSyncUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), userDBRepoHelper(), zEntityUCHelper(), provideRepoHelperProvider.get(), zUserPreferencesUseCase(), provideLoginPreferencesProvider.get(), zSharedUseCase(), provideAppPreferenceProvider.get(), zNoteUseCase(), zCoverUseCase(), zNoteBookUseCase(), zNoteGroupUseCase(), zResourceUseCase(), zTagLookUpUseCase(), zNoteTypeTemplateUseCaseProvider.get(), zStructuredContentUseCase(), zViewPojoUseCase(), zUseCaseDataHelper(), zSmartTypeTemplateUseCase());
    }

    public ZCustomSortSyncUseCase zCustomSortSyncUseCase() {
      return new ZCustomSortSyncUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), zEntityUCHelper(), zUserPreferencesUseCase());
    }

    public ZTagSyncUseCase zTagSyncUseCase() {
      return new ZTagSyncUseCase(zEntityUCHelper());
    }

    public ZNoteGroupSyncUseCase zNoteGroupSyncUseCase() {
      return new ZNoteGroupSyncUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), zEntityUCHelper(), provideLoginPreferencesProvider.get(), provideUserPreferencesProvider.get(), userDBRepoHelper(), zUseCaseDataHelper());
    }

    /**
     * zUseCaseDataHelper() appears twice in this argument list, so the constructor receives two
     * distinct ZUseCaseDataHelper objects that wrap the same RepoAppDataHelper.
     */
    public ZCommonNetworkSyncUseCase zCommonNetworkSyncUseCase() {
      return new ZCommonNetworkSyncUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), userDBRepoHelper(), zEntityUCHelper(), zNoteBookUseCase(), zNoteGroupUseCase(), zCoverUseCase(), zNoteTypeTemplateUseCaseProvider.get(), zNoteUseCase(), zResourceUseCase(), zStructuredContentUseCase(), zViewPojoUseCase(), zUseCaseDataHelper(), zUserPreferencesUseCase(), zUseCaseDataHelper(), provideLoginPreferencesProvider.get());
    }

    public ZResourceNetworkSyncUseCase zResourceNetworkSyncUseCase() {
      return new ZResourceNetworkSyncUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), userDBRepoHelper(), zViewPojoUseCase(), zNoteUseCase(), zNoteBookUseCase(), zNoteGroupUseCase(), zStructuredContentUseCase(), zResourceUseCase(), zEntityUCHelper(), zUserPreferencesUseCase());
    }

    public ZSmartContentNetworkSyncUseCase zSmartContentNetworkSyncUseCase() {
      return new ZSmartContentNetworkSyncUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), zEntityUCHelper(), userDBRepoHelper(), zResourceUseCase(), zNoteUseCase(), zStructuredContentUseCase(), zSmartTypeTemplateUseCase());
    }

    public ZReminderNetworkSyncUseCase zReminderNetworkSyncUseCase() {
      return new ZReminderNetworkSyncUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), zEntityUCHelper(), provideLoginPreferencesProvider.get(), provideUserPreferencesProvider.get(), userDBRepoHelper(), zUseCaseDataHelper());
    }

    /**
     * Aggregates twelve sync-related use cases plus the note and resource use cases, all built
     * anew on each call. Its callers in the shown code are two ViewModels, three services,
     * PlatformSyncManager and every SyncManagerWorker created, so each gets a separate tree that
     * shares only the cached bindings.
     */
    public ZSyncUseCase zSyncUseCase() {
      return new ZSyncUseCase(zCoverSyncUseCase(), zNoteBookSyncUseCase(), zNoteCardSyncUseCase(), zCustomSortSyncUseCase(), zTagSyncUseCase(), zNoteGroupSyncUseCase(), zUserProfileSyncUseCase(), zCommonNetworkSyncUseCase(), zResourceNetworkSyncUseCase(), zSmartContentNetworkSyncUseCase(), zReminderNetworkSyncUseCase(), zSyncEventHandlingUseCase(), zNoteUseCase(), zResourceUseCase());
    }

    /**
     * Dispatches the 21 cached singleton bindings by id, 0 to 20. Each case reaches other bindings
     * through singletonCImpl's provider fields, so the DoubleCheck and SingleCheck wrappers decide
     * what is shared.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.zoho.notebook.db.app.helper.AppPreferences 
          // The first get() of AppPreferences resolves id 1, which resolves id 2, so the database,
          // its preference repository and AppPreferences are created in that order and cached.
          return (T) RepositoryModule_ProvideAppPreferenceFactory.provideAppPreference(singletonCImpl.repositoryModule, singletonCImpl.provideAppPreferenceRepositoryImplProvider.get());

          case 1: // com.zoho.notebook.db.app.repository.ZAppPreferenceRepo 
          return (T) RepositoryModule_ProvideAppPreferenceRepositoryImplFactory.provideAppPreferenceRepositoryImpl(singletonCImpl.repositoryModule, singletonCImpl.provideAppDataBaseProvider.get());

          case 2: // com.zoho.notebook.db.app.AppDB 
          return (T) AppModule_ProvideAppDataBaseFactory.provideAppDataBase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 3: // com.zoho.notebook.db.app.helper.UserPreferences 
          // Arguments resolve left to right: id 4, then id 5, which itself builds id 6 and id 0,
          // then id 0 again, now returned from its cache. AppPreferences is therefore created once
          // even though two paths reach it.
          return (T) RepositoryModule_ProvideUserPreferencesFactory.provideUserPreferences(singletonCImpl.repositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideUserPreferenceRepositoryImplProvider.get(), singletonCImpl.provideLoginPreferencesProvider.get(), singletonCImpl.provideAppPreferenceProvider.get());

          case 4: // com.zoho.notebook.db.app.repository.ZUserPreferenceRepo 
          return (T) RepositoryModule_ProvideUserPreferenceRepositoryImplFactory.provideUserPreferenceRepositoryImpl(singletonCImpl.repositoryModule, singletonCImpl.provideAppDataBaseProvider.get());

          case 5: // com.zoho.notebook.db.app.helper.LoginPreferences 
          // LoginPreferences depends on AppPreferences, and nothing in cases 0, 1 or 2 depends
          // back on LoginPreferences, so the resolution chain terminates.
          return (T) RepositoryModule_ProvideLoginPreferencesFactory.provideLoginPreferences(singletonCImpl.repositoryModule, singletonCImpl.provideLoginPreferenceRepositoryImplProvider.get(), singletonCImpl.provideAppPreferenceProvider.get());

          case 6: // com.zoho.notebook.db.app.repository.ZLoginPreferenceRepo 
          return (T) RepositoryModule_ProvideLoginPreferenceRepositoryImplFactory.provideLoginPreferenceRepositoryImpl(singletonCImpl.repositoryModule, singletonCImpl.provideAppDataBaseProvider.get());

          case 7: // com.zoho.notebook.db.app.helper.RepoAppDataHelper 
          // Seven cached app-database repositories feed RepoAppDataHelper. Its first resolution
          // creates whichever of them are not yet cached, each over the shared AppDB.
          return (T) RepositoryModule_ProvideRepoHelperFactory.provideRepoHelper(singletonCImpl.repositoryModule, singletonCImpl.provideUserRepositoryImplProvider.get(), singletonCImpl.provideGarbageRepositoryImplProvider.get(), singletonCImpl.provideCopiedDataRepositoryImplProvider.get(), singletonCImpl.providePublicCoverRepositoryImplProvider.get(), singletonCImpl.provideAppPreferenceRepositoryImplProvider.get(), singletonCImpl.provideUserPreferenceRepositoryImplProvider.get(), singletonCImpl.provideLoginPreferenceRepositoryImplProvider.get());

          case 8: // com.zoho.notebook.db.app.repository.ZUserRepo 
          return (T) RepositoryModule_ProvideUserRepositoryImplFactory.provideUserRepositoryImpl(singletonCImpl.repositoryModule, singletonCImpl.provideAppDataBaseProvider.get());

          case 9: // com.zoho.notebook.db.app.repository.ZGarbageRepo 
          return (T) RepositoryModule_ProvideGarbageRepositoryImplFactory.provideGarbageRepositoryImpl(singletonCImpl.repositoryModule, singletonCImpl.provideAppDataBaseProvider.get());

          case 10: // com.zoho.notebook.db.app.repository.ZCopiedDataRepo 
          return (T) RepositoryModule_ProvideCopiedDataRepositoryImplFactory.provideCopiedDataRepositoryImpl(singletonCImpl.repositoryModule, singletonCImpl.provideAppDataBaseProvider.get());

          case 11: // com.zoho.notebook.db.app.repository.ZPublicCoverRepo 
          return (T) RepositoryModule_ProvidePublicCoverRepositoryImplFactory.providePublicCoverRepositoryImpl(singletonCImpl.repositoryModule, singletonCImpl.provideAppDataBaseProvider.get());

          case 12: // com.zoho.notebook.nb_data.user.repository.ZUserPreferenceRepo 
          // The user-module preference repository is also built on the application AppDB provider,
          // not on anything from provideUserDBHelper.
          return (T) UserRepositoryModule_ProvideUserPreferenceRepositoryImplFactory.provideUserPreferenceRepositoryImpl(singletonCImpl.userRepositoryModule, singletonCImpl.provideAppDataBaseProvider.get());

          case 13: // com.zoho.notebook.usecase.ZNoteTypeTemplateUseCase 
          // Calls userDBRepoHelper() once, at first resolution, and the resulting helper stays
          // inside the cached use case.
          return (T) new ZNoteTypeTemplateUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userDBRepoHelper());

          case 14: // com.obvotec.helper.DownloadResourceWorker_AssistedFactory 
          // Anonymous factory with no captured state: each create() builds a
          // DownloadResourceWorker from only the Context and WorkerParameters it is given.
          return (T) new DownloadResourceWorker_AssistedFactory() {
            @Override
            public DownloadResourceWorker create(Context appContext, WorkerParameters params) {
              return new DownloadResourceWorker(appContext, params);
            }
          };

          case 15: // com.obvotec.SyncManagerWorker_AssistedFactory 
          return (T) new SyncManagerWorker_AssistedFactory() {
            @Override
            public SyncManagerWorker create(Context appContext, WorkerParameters params) {
              // singletonCImpl.zSyncUseCase() runs inside create(), so each SyncManagerWorker gets
              // a new sync tree when the worker is created, not when the factory is cached.
              return new SyncManagerWorker(appContext, params, singletonCImpl.zSyncUseCase());
            }
          };

          case 16: // com.zoho.notebook.utils.AccountHelper 
          // Built from a new ZAppDataHelper, the Context and the cached UserPreferences. The
          // AccountHelper is then cached, so the helper it wraps is created just once.
          return (T) AppDIModule_ProvideAccountUtilFactory.provideAccountUtil(singletonCImpl.zAppDataHelper(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideUserPreferencesProvider.get());

          case 17: // com.zoho.notebook.nb_sync.sync.mvvm.ApiRepoHelper 
          // The four remote repositories are created once here and held by the cached
          // ApiRepoHelper.
          return (T) APIModules_ApiRepoHelperFactory.apiRepoHelper(singletonCImpl.zPageRemoteRepo(), singletonCImpl.zWhiteBoardRemoteRepo(), singletonCImpl.zRTCPRemoteRepo(), singletonCImpl.zNoteBoardsRemoteRepo());

          case 18: // retrofit2.Retrofit 
          // Retrofit wraps the cached OkHttpClient from id 19, so the client is resolved before
          // Retrofit is built.
          return (T) APIModules_ProvideRetrofitFactory.provideRetrofit(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideOkHttpClientProvider.get());

          case 19: // okhttp3.OkHttpClient 
          // The HTTP client depends on the cached LoginPreferences, so its first resolution may
          // also trigger the AppDB and AppPreferences chain if none of those were resolved yet.
          return (T) APIModules_ProvideOkHttpClientFactory.provideOkHttpClient(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideLoginPreferencesProvider.get());

          case 20: // com.zoho.notebook.nb_sync.sync.mvvm.interceptor.ConnectivityInterceptor 
          // Needs only the Context. The interceptor is passed to the remote repositories directly,
          // not through the OkHttpClient factory call.
          return (T) APIModules_ProvideConnectivityInterceptorFactory.provideConnectivityInterceptor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Reached only if initialize() passes an id outside 0 to 20.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
