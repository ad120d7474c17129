/*
 * Starts one Koin container from a ZNApiConfig and hands out the network repositories it builds.
 * init must run first: it passes the config to both module factories, starts Koin once and keeps
 * the result in instance. Each getter then resolves its repository type from that container, so
 * how it is built depends on those modules.
 */
package com.zoho.notebook_api_kit

import com.zoho.notebook_api_kit.di.apiModule
import com.zoho.notebook_api_kit.di.networkModule
import com.zoho.notebook_api_kit.network.NotebookAINetworkImpl
import com.zoho.notebook_api_kit.network.WhiteBoardNetworkImpl
import com.zoho.notebook_api_kit.repo.CollectionNetworkRepository
import com.zoho.notebook_api_kit.repo.CoverNetworkRepository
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
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin

object ZNApiKit {

    /**
     * Both modules receive the same config, so all their definitions are built from one set of
     * settings.
     */
    private fun initKoin(config: ZNApiConfig, koinApp: KoinApplication) {

        koinApp.modules(apiModule(config), networkModule(config))
    }

    fun init(znApiConfig: ZNApiConfig) {
        // Later calls are ignored even with a different config, which also keeps the global Koin
        // context from being started twice.
        if (this::instance.isInitialized) {
            return
        }
        instance = startKoin {
            initKoin(znApiConfig, this)
        }.koin
    }

    /**
     * A getter called before init throws UninitializedPropertyAccessException.
     */
    private lateinit var instance: Koin

    fun getNetworkApi(): NetworkRepository {
        // The type argument is inferred from the return type, so Koin looks up a NetworkRepository
        // definition.
        return instance.get()
    }

    fun getTagApi(): TagNetworkRepository {
        return instance.get()
    }

    fun getNoteCardApi(): NoteCardNetworkRepository {
        return instance.get()
    }

    fun getCollectionApi(): CollectionNetworkRepository {
        return instance.get()
    }

    /**
     * Returns a fixed scope string without reading instance, so it works before init.
     */
    fun getNBScopes(): String {
        return "Notebook.notebook.ALL,WorkDrive.files.ALL,ZohoPC.files.ALL,Zohosearch.securesearch.READ"
    }

    fun getUserProfileApi(): UserProfileRepository {
        return instance.get()
    }

    fun getNoteBoardApi(): NoteBoardNetworkRepository {
        return instance.get()
    }

    fun getNoteBookApi(): NoteBookNetworkRepository {
        return instance.get()
    }

    fun getWhiteBoardApi(): WhiteBoardNetworkRepository {
        // Resolves the implementation type and casts it to the interface, so a
        // WhiteBoardNetworkImpl definition must exist.
        return instance.get<WhiteBoardNetworkImpl>() as WhiteBoardNetworkRepository
    }

    fun getCoverApi(): CoverNetworkRepository {
        return instance.get()
    }

    fun getZiaApi(): ZiaNetworkRepository {
        return instance.get()
    }

    fun getIAApi(): NotebookAINetworkRepository {
        // Same lookup by implementation type, here NotebookAINetworkImpl.
        return instance.get<NotebookAINetworkImpl>() as NotebookAINetworkRepository
    }

    fun getSmartContentApi(): SmartContentNetworkRepository {
        return instance.get()
    }

    fun getResourceApi(): ResourceNetworkRepository {
        return instance.get()
    }

    fun getIntegrationNetworkApi(): IntegrationNetworkRepository {
        return instance.get()
    }

    fun getPlansApi(): PaymentsNetworkRepository {
        return instance.get()
    }

    fun getReminderApi(): ReminderNetworkRepository {
        return instance.get()
    }
    
}
