package com.zoho.notebook_api_kit.repo

/**
 * Declares no members, so any class can implement it trivially.
 */
interface NoteCardNetworkRepository {
}
