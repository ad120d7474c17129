/*
 * Hands out one network repository per feature area of the notebook API kit by overriding the
 * accessors of BaseNetworkAdapter, each returning a field that Koin supplies. Every field is a
 * lazy inject delegate, so building the adapter resolves nothing; a repository is looked up in the
 * Koin container the first time its getter runs, and this adapter returns that same object on
 * every later call. Koin must therefore be started with definitions for these types before any
 * getter is called, though not before the adapter is constructed.
 */
package com.zoho.notebook_api_kit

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
import org.koin.core.component.inject

/**
 * The unqualified inject calls below compile only because BaseNetworkAdapter is a Koin component,
 * as that import is an extension on that type.
 */
class NetworkAdapter : BaseNetworkAdapter() {

    /**
     * If no Koin definition matches a field's type, the error is raised when its getter first
     * reads it, not at construction. Whether two adapters share one repository depends on how the
     * type is declared in the Koin module, not on this class.
     */
    private val coverNetworkRepository: CoverNetworkRepository by inject()
    private val networkRepository: NetworkRepository by inject()
    private val userProfileRepository: UserProfileRepository by inject()
    private val collectionNetworkRepository: CollectionNetworkRepository by inject()
    private val integrationNetworkRepository: IntegrationNetworkRepository by inject()
    private val noteBookNetworkRepository: NoteBookNetworkRepository by inject()
    private val noteBoardNetworkRepository: NoteBoardNetworkRepository by inject()
    private val whiteBoardNetworkRepository: WhiteBoardNetworkRepository by inject()
    private val notebookAINetworkRepository: NotebookAINetworkRepository by inject()
    private val noteCardNetworkRepository: NoteCardNetworkRepository by inject()
    private val paymentsNetworkRepository: PaymentsNetworkRepository by inject()
    private val reminderNetworkRepository: ReminderNetworkRepository by inject()
    private val resourceNetworkRepository: ResourceNetworkRepository by inject()
    private val smartContentNetworkRepository: SmartContentNetworkRepository by inject()
    private val tagNetworkRepository: TagNetworkRepository by inject()
    private val ziaNetworkRepository: ZiaNetworkRepository by inject()
    private val customSortNetworkRepository: CustomSortNetworkRepository by inject()

    /**
     * Each getter is a plain pass-through, so its first call is the point where the Koin lookup
     * happens.
     */
    override fun getCollectionNetworkAdapter(): CollectionNetworkRepository {
        return collectionNetworkRepository
    }

    /**
     * The common accessor maps to the general NetworkRepository rather than to a feature-specific
     * one.
     */
    override fun getCommonNetworkAdapter(): NetworkRepository {
        return networkRepository
    }

    override fun getCoverNetworkAdapter() : CoverNetworkRepository {
        return coverNetworkRepository
    }

    override fun getCustomSortNetworkAdapter(): CustomSortNetworkRepository {
        return customSortNetworkRepository
    }

    override fun getIntegrationNetworkAdapter(): IntegrationNetworkRepository {
        return integrationNetworkRepository
    }

    override fun getNoteBoardNetworkAdapter(): NoteBoardNetworkRepository {
        return noteBoardNetworkRepository
    }

    /**
     * This AI accessor returns notebookAINetworkRepository, a separate field from the
     * noteBookNetworkRepository returned by getNotebookNetworkAdapter below.
     */
    override fun getNoteBookAINetworkAdapter(): NotebookAINetworkRepository {
        return notebookAINetworkRepository
    }

    override fun getNoteCardNetworkAdapter(): NoteCardNetworkRepository {
        return noteCardNetworkRepository
    }

    override fun getNotebookNetworkAdapter(): NoteBookNetworkRepository {
        return noteBookNetworkRepository
    }

    override fun getPaymentsNetworkAdapter(): PaymentsNetworkRepository {
        return paymentsNetworkRepository
    }

    override fun getReminderNetworkAdapter(): ReminderNetworkRepository {
        return reminderNetworkRepository
    }

    override fun getResourceNetworkAdapter(): ResourceNetworkRepository {
        return resourceNetworkRepository
    }

    override fun getSmartContentNetworkAdapter(): SmartContentNetworkRepository {
        return smartContentNetworkRepository
    }

    override fun getTagNetworkAdapter(): TagNetworkRepository {
        return tagNetworkRepository
    }

    /**
     * This accessor's declared type is UserProfileRepository, the only one whose name lacks the
     * Network part, so callers receive that type.
     */
    override fun getUserProfileNetworkAdapter(): UserProfileRepository {
        return userProfileRepository
    }

    override fun getWhiteBoardNetworkAdapter(): WhiteBoardNetworkRepository {
        return whiteBoardNetworkRepository
    }

    /**
     * As with the others, the Zia repository stays unresolved until this getter is first called.
     */
    override fun getZiaNetworkAdapter(): ZiaNetworkRepository {
        return ziaNetworkRepository
    }
}
