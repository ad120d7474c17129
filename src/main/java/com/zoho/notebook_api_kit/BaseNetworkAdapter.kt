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
 * Single entry point exposing one repository per API area; subclasses supply each one, and
 * KoinComponent lets them resolve dependencies from Koin.
 */
abstract class BaseNetworkAdapter : KoinComponent {
    abstract val notebookNetworkAdapter: NoteBookNetworkRepository
    abstract val noteCardNetworkAdapter: NoteCardNetworkRepository
    abstract val noteBoardNetworkAdapter: NoteBoardNetworkRepository
    abstract val noteBookAINetworkAdapter: NotebookAINetworkRepository
    abstract val reminderNetworkAdapter: ReminderNetworkRepository
    abstract val tagNetworkAdapter: TagNetworkRepository
    abstract val userProfileNetworkAdapter: UserProfileRepository
    abstract val resourceNetworkAdapter: ResourceNetworkRepository
    abstract val coverNetworkAdapter: CoverNetworkRepository
    abstract val customSortNetworkAdapter: CustomSortNetworkRepository
    abstract val ziaNetworkAdapter: ZiaNetworkRepository
    abstract val paymentsNetworkAdapter: PaymentsNetworkRepository
    abstract val collectionNetworkAdapter: CollectionNetworkRepository
    abstract val smartContentNetworkAdapter: SmartContentNetworkRepository
    abstract val integrationNetworkAdapter: IntegrationNetworkRepository
    abstract val whiteBoardNetworkAdapter: WhiteBoardNetworkRepository
    /**
     * Typed as the base NetworkRepository rather than a feature-specific subtype.
     */
    abstract val commonNetworkAdapter:NetworkRepository
}
