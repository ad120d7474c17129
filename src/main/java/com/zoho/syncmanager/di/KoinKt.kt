/*
 * Wires the sync layer into a Koin container. initKoin starts a global Koin context and loads four
 * local modules plus the API kit's apiModule and networkModule, all built from the caller's
 * SyncManager, BaseSyncAdapter, DriverFactory and ZNApiConfig. The database module provides one
 * SharedDatabase. The repository module builds each feature sync repo from that database, the
 * shared adapter, a new NetworkAdapter and its own helper instances, and SyncRepositoryImpl then
 * gathers those repos into one. The use-case module hands out a fresh SyncUseCase over that
 * aggregate on each request.
 */
package com.zoho.syncmanager.di

import com.zoho.notebook_api_kit.NetworkAdapter
import com.zoho.notebook_api_kit.ZNApiConfig
import com.zoho.notebook_api_kit.di.apiModule
import com.zoho.notebook_api_kit.di.networkModule
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.DriverFactory
import com.zoho.syncmanager.SyncManager
import com.zoho.syncmanager.SyncUseCase
import com.zoho.syncmanager.db.SharedDatabase
import com.zoho.syncmanager.helper.CoverSyncHelper
import com.zoho.syncmanager.helper.CustomSortSyncHelper
import com.zoho.syncmanager.helper.NetworkSyncHelper
import com.zoho.syncmanager.helper.NoteBookSyncHelper
import com.zoho.syncmanager.helper.NoteCardSyncHelper
import com.zoho.syncmanager.helper.NoteGroupSyncHelper
import com.zoho.syncmanager.helper.ReminderSyncHelper
import com.zoho.syncmanager.helper.ResourceSyncHelper
import com.zoho.syncmanager.helper.StructuredContentSyncHelper
import com.zoho.syncmanager.helper.SyncHelper
import com.zoho.syncmanager.helper.TagSyncHelper
import com.zoho.syncmanager.helper.TrashSyncHelper
import com.zoho.syncmanager.helper.UserProfileSyncHelper
import com.zoho.syncmanager.repo.SyncRepository
import com.zoho.syncmanager.repo.SyncRepositoryImpl
import com.zoho.syncmanager.repo.ZCollectionSyncRepo
import com.zoho.syncmanager.repo.ZCollectionSyncRepoImpl
import com.zoho.syncmanager.repo.ZCommonSyncRepo
import com.zoho.syncmanager.repo.ZCommonSyncRepoImpl
import com.zoho.syncmanager.repo.ZCoverSyncRepo
import com.zoho.syncmanager.repo.ZCoverSyncRepoImpl
import com.zoho.syncmanager.repo.ZCustomSortSyncRepo
import com.zoho.syncmanager.repo.ZCustomSortSyncRepoImpl
import com.zoho.syncmanager.repo.ZNBSyncRepo
import com.zoho.syncmanager.repo.ZNBSyncRepoImpl
import com.zoho.syncmanager.repo.ZNoteSyncRepo
import com.zoho.syncmanager.repo.ZNoteSyncRepoImpl
import com.zoho.syncmanager.repo.ZPasswordSyncRepo
import com.zoho.syncmanager.repo.ZPasswordSyncRepoImpl
import com.zoho.syncmanager.repo.ZPaymentsSyncRepo
import com.zoho.syncmanager.repo.ZPaymentsSyncRepoImpl
import com.zoho.syncmanager.repo.ZReminderRepoImpl
import com.zoho.syncmanager.repo.ZReminderSyncRepo
import com.zoho.syncmanager.repo.ZResourceSyncRepo
import com.zoho.syncmanager.repo.ZResourceSyncRepoImpl
import com.zoho.syncmanager.repo.ZStructuredContentRepo
import com.zoho.syncmanager.repo.ZStructuredContentRepoImpl
import com.zoho.syncmanager.repo.ZTagSyncRepo
import com.zoho.syncmanager.repo.ZTagSyncRepoImpl
import com.zoho.syncmanager.repo.ZTrashSyncRepo
import com.zoho.syncmanager.repo.ZTrashSyncRepoImpl
import com.zoho.syncmanager.repo.ZUserPreferenceSyncRepo
import com.zoho.syncmanager.repo.ZUserPreferenceSyncRepoImpl

import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.KoinAppDeclaration
import org.koin.dsl.module

//region Database Module

fun getDatabaseModule(driverFactory: DriverFactory) = module {
    // The DriverFactory is captured by the closure rather than resolved from Koin, so it must be
    // supplied when the module is built.
    registerDatabase(driverFactory)
}

private fun Module.registerDatabase(driverFactory: DriverFactory) {
    // single creates the database on first request and returns that same instance afterwards, so
    // every repo below that calls get<SharedDatabase>() shares one database.
    single<SharedDatabase> { createSharedDatabase(driverFactory) }
}

private fun createSharedDatabase(driverFactory: DriverFactory): SharedDatabase {
    return SharedDatabase(driverProvider = driverFactory)
}

//endregion

//region Repository Module

fun getRepositoryModule(syncAdapter: BaseSyncAdapter) = module {
    // The adapter is a plain argument, not a Koin lookup, so every repo and helper built in this
    // module closes over the same adapter instance.
    registerRepositories(syncAdapter = syncAdapter)
}

private fun Module.registerRepositories(syncAdapter: BaseSyncAdapter) {
    // Each binding is registered under its interface type only. Callers must ask for ZNBSyncRepo
    // rather than ZNBSyncRepoImpl, because asking for the Impl class finds no definition.
    single<ZNBSyncRepo> { createZNBSyncRepo(syncAdapter = syncAdapter) }
    single<ZNoteSyncRepo> { createZNoteSyncRepo(syncAdapter = syncAdapter) }
    single<ZCoverSyncRepo> { createZCoverSyncRepo(syncAdapter = syncAdapter) }
    single<ZCollectionSyncRepo> { createZCollectionSyncRepo(syncAdapter = syncAdapter) }
    single<ZTagSyncRepo> { createZTagSyncRepo(syncAdapter = syncAdapter) }
    single<ZCustomSortSyncRepo> { createZCustomSortSyncRepo(syncAdapter = syncAdapter) }
    // Building SyncRepository pulls each of the fourteen other repos here through get(), creating
    // any not yet made. None of them asks for SyncRepository back, so the graph has no cycle.
    single<SyncRepository> { createSyncRepository(syncAdapter = syncAdapter) }
    single<ZReminderSyncRepo> { createZReminderSyncRepo(syncAdapter = syncAdapter) }
    single<ZTrashSyncRepo> { createZTrashSyncRepo(syncAdapter = syncAdapter) }
    single<ZResourceSyncRepo> { createZResourceSyncRepo(syncAdapter = syncAdapter) }
    single<ZStructuredContentRepo> { createZStructuredContentRepo(syncAdapter = syncAdapter) }
    single<ZUserPreferenceSyncRepo> { createZUserPreferenceSyncRepo(syncAdapter = syncAdapter) }
    single<ZPaymentsSyncRepo> { createZPaymentsSyncRepo(syncAdapter = syncAdapter) }
    single<ZPasswordSyncRepo> { createZPasswordSyncRepo(syncAdapter = syncAdapter) }
    single<ZCommonSyncRepo> { createZCommonSyncRepo(syncAdapter = syncAdapter) }
}

//region Repo Components
private fun Scope.createZNBSyncRepo(syncAdapter: BaseSyncAdapter) = ZNBSyncRepoImpl(
    sharedDatabase = get<SharedDatabase>(),
    syncAdapter = syncAdapter,
    networkAdapter = NetworkAdapter(),
    nbSyncHelper = NoteBookSyncHelper(syncAdapter),
    trashSyncHelper = TrashSyncHelper(syncAdapter)
)

/**
 * Like the notebook repo, the note repo builds its own TrashSyncHelper instead of sharing one, and
 * each helper receives the same adapter.
 */
private fun Scope.createZNoteSyncRepo(syncAdapter: BaseSyncAdapter) = ZNoteSyncRepoImpl(
    sharedDatabase = get<SharedDatabase>(),
    syncAdapter = syncAdapter,
    networkAdapter = NetworkAdapter(),
    noteSyncHelper = NoteCardSyncHelper(syncAdapter = syncAdapter),
    trashSyncHelper = TrashSyncHelper(syncAdapter),
)

/**
 * Uses the usual four parts: the shared database, the adapter, a new NetworkAdapter and a helper
 * dedicated to this repo.
 */
private fun Scope.createZStructuredContentRepo(syncAdapter: BaseSyncAdapter) = ZStructuredContentRepoImpl(
    sharedDatabase = get<SharedDatabase>(), syncAdapter = syncAdapter, networkAdapter = NetworkAdapter(),
    syncHelper = StructuredContentSyncHelper(syncAdapter)
)

/**
 * The user-preference, payments and password repos take no SharedDatabase. Each builds its own
 * UserProfileSyncHelper instance, even though all three use the same helper type.
 */
private fun Scope.createZUserPreferenceSyncRepo(syncAdapter: BaseSyncAdapter) = ZUserPreferenceSyncRepoImpl(
    syncAdapter = syncAdapter,
    networkAdapter = NetworkAdapter(),
    syncHelper = UserProfileSyncHelper(syncAdapter)
)

private fun Scope.createZPaymentsSyncRepo(syncAdapter: BaseSyncAdapter) = ZPaymentsSyncRepoImpl(
    syncAdapter = syncAdapter,
    networkAdapter = NetworkAdapter(),
    syncHelper = UserProfileSyncHelper(syncAdapter)
)

private fun Scope.createZPasswordSyncRepo(syncAdapter: BaseSyncAdapter) = ZPasswordSyncRepoImpl(
    syncAdapter = syncAdapter,
    networkAdapter = NetworkAdapter(),
    syncHelper = UserProfileSyncHelper(syncAdapter)
)

/**
 * The common repo pairs the shared database with NetworkSyncHelper, and it is the only repo here
 * that uses that helper.
 */
private fun Scope.createZCommonSyncRepo(syncAdapter: BaseSyncAdapter) = ZCommonSyncRepoImpl(
    syncAdapter = syncAdapter, networkAdapter = NetworkAdapter(), sharedDatabase = get<SharedDatabase>(),
    syncHelper = NetworkSyncHelper(syncAdapter)
)

private fun Scope.createZCoverSyncRepo(syncAdapter: BaseSyncAdapter) = ZCoverSyncRepoImpl(
    sharedDatabase = get<SharedDatabase>(),
    syncAdapter = syncAdapter,
    networkAdapter = NetworkAdapter(),
    coverSyncHelper = CoverSyncHelper(syncAdapter)
)

/**
 * The collection repo combines a NoteGroupSyncHelper with yet another separate TrashSyncHelper.
 */
private fun Scope.createZCollectionSyncRepo(syncAdapter: BaseSyncAdapter) = ZCollectionSyncRepoImpl(
    sharedDatabase = get<SharedDatabase>(),
    syncAdapter = syncAdapter,
    networkAdapter = NetworkAdapter(),
    syncHelper = NoteGroupSyncHelper(syncAdapter),
    trashSyncHelper = TrashSyncHelper(syncAdapter)
)

private fun Scope.createZTagSyncRepo(syncAdapter: BaseSyncAdapter) = ZTagSyncRepoImpl(
    sharedDatabase = get<SharedDatabase>(),
    syncAdapter = syncAdapter,
    networkAdapter = NetworkAdapter(),
    syncHelper = TagSyncHelper(syncAdapter)
)

/**
 * The trash repo is the fourth holder of a TrashSyncHelper, after the notebook, note and
 * collection repos. Any state inside these helpers is therefore not shared among the four.
 */
private fun Scope.createZTrashSyncRepo(syncAdapter: BaseSyncAdapter) = ZTrashSyncRepoImpl(
    sharedDatabase = get<SharedDatabase>(),
    syncAdapter = syncAdapter,
    networkAdapter = NetworkAdapter(),
    syncHelper = TrashSyncHelper(syncAdapter)
)

private fun Scope.createZResourceSyncRepo(syncAdapter: BaseSyncAdapter) = ZResourceSyncRepoImpl(
    sharedDatabase = get<SharedDatabase>(),
    syncAdapter = syncAdapter,
    networkAdapter = NetworkAdapter(),
    syncHelper = ResourceSyncHelper(syncAdapter)
)

/**
 * Custom sort, like the preference-style repos, is built without the shared database.
 */
private fun Scope.createZCustomSortSyncRepo(syncAdapter: BaseSyncAdapter) = ZCustomSortSyncRepoImpl(
    syncAdapter = syncAdapter, networkAdapter = NetworkAdapter(), syncHelper = CustomSortSyncHelper(syncAdapter)
)

// Aggregates all the feature repositories registered above
private fun Scope.createSyncRepository(syncAdapter: BaseSyncAdapter) = SyncRepositoryImpl(
    sharedDatabase = get<SharedDatabase>(),
    syncAdapter = syncAdapter,
    networkAdapter = NetworkAdapter(),
    notebookRepo = get<ZNBSyncRepo>(),
    noteRepo = get<ZNoteSyncRepo>(),
    coverRepo = get<ZCoverSyncRepo>(),
    collectionRepo = get<ZCollectionSyncRepo>(),
    tagRepo = get<ZTagSyncRepo>(),
    reminderRepo = get<ZReminderSyncRepo>(),
    trashRepo = get<ZTrashSyncRepo>(),
    resourceRepo = get<ZResourceSyncRepo>(),
    structuredContentRepo = get<ZStructuredContentRepo>(),
    userPreferenceRepo = get<ZUserPreferenceSyncRepo>(),
    passwordSyncRepo = get<ZPasswordSyncRepo>(),
    paymentsSyncRepo = get<ZPaymentsSyncRepo>(),
    commonSyncRepo = get<ZCommonSyncRepo>(),
    customSortRepo = get<ZCustomSortSyncRepo>()
)

/**
 * The class is ZReminderRepoImpl, but it is bound as ZReminderSyncRepo, and that binding type is
 * what get<ZReminderSyncRepo>() in createSyncRepository matches.
 */
private fun Scope.createZReminderSyncRepo(syncAdapter: BaseSyncAdapter) = ZReminderRepoImpl(
    sharedDatabase = get<SharedDatabase>(),
    syncAdapter = syncAdapter,
    networkAdapter = NetworkAdapter(),
    syncHelper = ReminderSyncHelper(syncAdapter)
)

//endregion

//region SyncManager Module
fun getSyncManagerModule(syncManager: SyncManager) = module {
    registerSyncManager(syncManager = syncManager)
}

private fun Module.registerSyncManager(syncManager: SyncManager) {
    // Binds the caller's own instance, so Koin never constructs a SyncManager. Injected consumers
    // see whatever state the caller set up before initKoin.
    single<SyncManager> { createSyncManager(syncManager = syncManager) }
}

private fun createSyncManager(syncManager: SyncManager): SyncManager {
    // Returns the argument unchanged; the singleton lambda above captures it.
    return syncManager
}

//endregion

//region UseCase Module

fun getUseCaseModule(syncAdapter: BaseSyncAdapter) = module {
    // Receives the same adapter as the repository module, so helpers made here and those inside
    // repos talk to one adapter.
    registerUseCases(syncAdapter = syncAdapter)
}

private fun Module.registerUseCases(syncAdapter: BaseSyncAdapter) {
    // factory builds a new SyncUseCase on every request, but each one receives the same singleton
    // SyncRepository, so the use cases hold no separate repository state.
    factory<SyncUseCase> { createSyncUseCase() }
    // This is also a factory, so every get<SyncHelper>() yields a new helper bound to the shared
    // adapter.
    factory<SyncHelper> { createSyncHelper(syncAdapter = syncAdapter) }
}

//region UseCase Components
private fun Scope.createSyncUseCase() = SyncUseCase(
    syncRepository = get<SyncRepository>()
)

private fun Scope.createSyncHelper(syncAdapter: BaseSyncAdapter) = SyncHelper(syncAdapter)


//endregion

fun initKoin(
    syncManager: SyncManager,
    syncAdapter: BaseSyncAdapter,
    znApiConfig: ZNApiConfig,
    driverFactory: DriverFactory,
    appDeclaration: KoinAppDeclaration = {},
) = startKoin {
    // startKoin sets up the process-wide Koin context. Calling initKoin a second time without
    // stopping Koin fails, because a context is already started.
    initKoinModules(
        function = appDeclaration,
        adapter = syncAdapter,
        manager = syncManager,
        factory = driverFactory,
        config = znApiConfig
    )
}

private fun KoinApplication.initKoinModules(
    function: KoinAppDeclaration,
    adapter: BaseSyncAdapter,
    manager: SyncManager,
    factory: DriverFactory,
    config: ZNApiConfig
) {
    // Runs the caller's declaration before the sync modules load, so settings such as a logger are
    // in place first. With the default empty lambda, this step does nothing.
    function()
    // Module order here does not decide lookups. The repository module is listed before the
    // database module, yet its get<SharedDatabase>() calls succeed, because definitions are looked
    // up only when an instance is first requested. apiModule and networkModule both receive the
    // same config.
    modules(
        getRepositoryModule(syncAdapter = adapter),
        getSyncManagerModule(syncManager = manager),
        getDatabaseModule(driverFactory = factory),
        apiModule(config),
        networkModule(config),
        getUseCaseModule(syncAdapter = adapter)
    )
}
