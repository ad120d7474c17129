package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository

/**
 * Empty body, so it only joins BaseApiHelper to NoteCardNetworkRepository.
 */
class NoteCardNetworkImpl: BaseApiHelper(), NoteCardNetworkRepository {

}
