/*
 * Registers one Koin singleton for each network repository interface. Each implementation is built
 * from the HttpClient that Koin resolves and the ZNApiConfig passed to apiModule. A singleton is
 * created on first lookup and then reused, so all callers of one repository share one instance. A
 * module that provides HttpClient, such as networkModule, has to be loaded in the same Koin
 * application before any repository is requested, or resolution fails.
 */
package com.zoho.notebook_api_kit.di

import com.zoho.notebook_api_kit.ZNApiConfig
import com.zoho.notebook_api_kit.network.CollectionNetworkImpl
import com.zoho.notebook_api_kit.network.CoverNetworkImpl
import com.zoho.notebook_api_kit.network.CustomSortNetworkImpl
import com.zoho.notebook_api_kit.network.IntegrationNetworkImpl
import com.zoho.notebook_api_kit.network.NetworkImpl
import com.zoho.notebook_api_kit.network.NoteBoardNetworkImpl
import com.zoho.notebook_api_kit.network.NoteBookNetworkImpl
import com.zoho.notebook_api_kit.network.NoteCardNetworkImpl
import com.zoho.notebook_api_kit.network.NotebookAINetworkImpl
import com.zoho.notebook_api_kit.network.PaymentsNetworkImpl
import com.zoho.notebook_api_kit.network.ReminderNetworkImpl
import com.zoho.notebook_api_kit.network.ResourceNetworkImpl
import com.zoho.notebook_api_kit.network.SmartContentNetworkImpl
import com.zoho.notebook_api_kit.network.TagNetworkImpl
import com.zoho.notebook_api_kit.network.UserProfileNetworkImpl
import com.zoho.notebook_api_kit.network.WhiteBoardNetworkImpl
import com.zoho.notebook_api_kit.network.ZiaNetworkImpl
import com.zoho.notebook_api_kit.repo.CollectionNetworkRepository
import com.zoho.notebook_api_kit.repo.CoverNetworkRepository
import com.zoho.notebook_api_kit.repo.CustomSortNetworkRepository
import com.zoho.notebook_api_kit.repo.IntegrationNetworkRepository
import com.zoho.notebook_api_kit.repo.NetworkRepository
import com.zoho.notebook_api_kit.repo.NoteBoardNetworkRepository
import com.zoho.notebook_api_kit.repo.NoteBookNetworkRepository
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import com.zoho.notebook_api_kit.repo.NotebookAINetworkRepository
import com.zoho.notebook_api_kit.repo.PaymentsNetworkRepository
import com.zoho.notebook_api_kit.repo.ReminderNetworkRepository
import com.zoho.notebook_api_kit.repo.ResourceNetworkRepository
import com.zoho.notebook_api_kit.repo.SmartContentNetworkRepository
import com.zoho.notebook_api_kit.repo.TagNetworkRepository
import com.zoho.notebook_api_kit.repo.UserProfileRepository
import com.zoho.notebook_api_kit.repo.WhiteBoardNetworkRepository
import com.zoho.notebook_api_kit.repo.ZiaNetworkRepository
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * One implementation per repository, all on the shared client of [networkModule]. The white-board
 * and AI implementations are also resolvable by their own type.
 */
fun apiModule(config: ZNApiConfig) = module {
    // NetworkImpl is bound to NetworkRepository. Like every entry here, its factory calls get()
    // for the client, so a missing HttpClient definition shows up when this repository is first
    // resolved, not when the module loads.
    single<NetworkRepository> { NetworkImpl(get(), config) }
    // Declared under the interface type alone, like the other single<Interface> entries, so asking
    // Koin for CollectionNetworkImpl itself finds no definition.
    single<CollectionNetworkRepository> { CollectionNetworkImpl(get(), config) }
    single<CoverNetworkRepository> { CoverNetworkImpl(get(), config) }
    single<CustomSortNetworkRepository> { CustomSortNetworkImpl(get(), config) }
    single<IntegrationNetworkRepository> { IntegrationNetworkImpl(get(), config) }
    single<NoteBoardNetworkRepository> { NoteBoardNetworkImpl(get(), config) }
    single<NoteBookNetworkRepository> { NoteBookNetworkImpl(get(), config) }
    single<NoteCardNetworkRepository> { NoteCardNetworkImpl(get(), config) }
    single<PaymentsNetworkRepository> { PaymentsNetworkImpl(get(), config) }
    single<ReminderNetworkRepository> { ReminderNetworkImpl(get(), config) }
    single<ResourceNetworkRepository> { ResourceNetworkImpl(get(), config) }
    single<SmartContentNetworkRepository> { SmartContentNetworkImpl(get(), config) }
    single<TagNetworkRepository> { TagNetworkImpl(get(), config) }
    // The key here is UserProfileRepository, without the Network part the other interface names
    // carry, so lookups must use exactly this type.
    single<UserProfileRepository> { UserProfileNetworkImpl(get(), config) }
    single<ZiaNetworkRepository> { ZiaNetworkImpl(get(), config) }
    // Keyed by the implementation class, with bind adding the interface as a second key for the
    // same definition, so both lookups return one shared instance.
    single { WhiteBoardNetworkImpl(get(), config) } bind WhiteBoardNetworkRepository::class
    // Same double registration as the white-board entry: NotebookAINetworkImpl and
    // NotebookAINetworkRepository resolve to one instance.
    single { NotebookAINetworkImpl(get(), config) } bind NotebookAINetworkRepository::class
}
