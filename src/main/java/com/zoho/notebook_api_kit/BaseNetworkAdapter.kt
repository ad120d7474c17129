/*
 * Defines one access point for the network layer: an abstract adapter with a getter per feature
 * area, each returning that area's repository, plus one getter for the general NetworkRepository.
 * Subclasses decide how each repository is created and whether repeated calls return the same
 * instance; as a KoinComponent they can resolve dependencies from Koin. Callers obtain an adapter,
 * then call the getter for the area they need before making requests through the returned
 * repository.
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
import org.koin.core.component.KoinComponent

/**
 * Code that depends on this type reaches every repository through one object and does not need to
 * know which subclass builds them.
 */
abstract class BaseNetworkAdapter : KoinComponent {
    abstract fun getNotebookNetworkAdapter(): NoteBookNetworkRepository
    abstract fun getNoteCardNetworkAdapter(): NoteCardNetworkRepository
    abstract fun getNoteBoardNetworkAdapter(): NoteBoardNetworkRepository
    abstract fun getNoteBookAINetworkAdapter(): NotebookAINetworkRepository
    abstract fun getReminderNetworkAdapter(): ReminderNetworkRepository
    abstract fun getTagNetworkAdapter(): TagNetworkRepository
    abstract fun getUserProfileNetworkAdapter(): UserProfileRepository
    abstract fun getResourceNetworkAdapter(): ResourceNetworkRepository
    abstract fun getCoverNetworkAdapter(): CoverNetworkRepository
    abstract fun getCustomSortNetworkAdapter(): CustomSortNetworkRepository
    abstract fun getZiaNetworkAdapter(): ZiaNetworkRepository
    abstract fun getPaymentsNetworkAdapter(): PaymentsNetworkRepository
    abstract fun getCollectionNetworkAdapter(): CollectionNetworkRepository
    abstract fun getSmartContentNetworkAdapter(): SmartContentNetworkRepository
    abstract fun getIntegrationNetworkAdapter(): IntegrationNetworkRepository
    abstract fun getWhiteBoardNetworkAdapter(): WhiteBoardNetworkRepository
    /**
     * Unlike the other getters, this one is typed as the general NetworkRepository rather than a
     * feature-specific repository.
     */
    abstract fun getCommonNetworkAdapter(): NetworkRepository
}
