/*
 * Copies key-pair data from API responses into ZKeyStore records and persists them through a
 * lazily fetched ZNoteDataHelper. A list response is applied pair by pair through updateKeypair,
 * which updates the record with the same key pair id or creates a new one, and marks a recent pair
 * as current in user preferences. A save response only attaches the server's key pair id to the
 * given key store.
 */
package com.zoho.notebook.nb_sync.sync.helper

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZKeyStore
import com.zoho.notebook.nb_sync.sync.models.APIKeyPair
import com.zoho.notebook.nb_sync.sync.models.APIKeyPairResponse

class KeyPairResponseHelper {
    /**
     * Resolved on first access rather than at construction.
     */
    val zNoteDataHelper: ZNoteDataHelper by lazy { NoteBookBaseApplication.getInstance().zNoteDataHelper as ZNoteDataHelper }

    fun handleGetKeyPairsResponse(response: APIKeyPairResponse?) =
        response?.let {
            it.key_pairs?.let { keyPairs ->
                for (pair in keyPairs) {
                    updateKeypair(pair)
                }
            }
        }

    fun handleSaveKeyPairResponse(response: APIKeyPairResponse?, keyStore: ZKeyStore?) =
        response?.let {
            // The key store, the key pair and its id must all be non-null; a count of 3 is the
            // only case that passes.
            if (listOf(keyStore, it.key_pair, it.key_pair?.key_pair_id)
                            .filterNotNull()
                            .count() == 3) {
                keyStore?.apply {
                    this.keyPairId = it.key_pair?.key_pair_id
                    this.status = 19
                    zNoteDataHelper.saveKeyStore(this)
                }
                Log.d("SyncManager", "Key pair ID successfully saved...")
            }
        }

    fun updateKeypair(keyPair: APIKeyPair?) =
        keyPair?.let {
            // Updates the record with a matching key pair id, or creates a new ZKeyStore when none
            // is found.
            val keyStore = zNoteDataHelper.getKeyStoreByKeyPairId(it.key_pair_id) ?: ZKeyStore()
            keyStore.userSalt = it.user_salt
            keyStore.dhup = it.dhup
            keyStore.serverSalt = it.server_salt
            keyStore.publicKey = it.public_key
            // The private key and auth tag are joined, e.g. abc and xyz are stored as abc||xyz.
            keyStore.privateKey = "${it.private_key}||${it.auth_tag}"
            keyStore.keyPairId = it.key_pair_id
            keyStore.name = StorageUtils.getFileName()
            keyStore.iv = it.initial_vector
            keyStore.seteToeSalt(it.e2e_salt)
            keyStore.status = 19
            keyStore.passwordType = it.password_type
            // A missing is_recent counts as false.
            keyStore.recent = it.is_recent ?: false
            keyStore.hint = it.hint

            Log.d("SyncManager", "Key pair successfully saved...")
            zNoteDataHelper.saveKeyStore(keyStore)

            // Read after saveKeyStore, so the preference gets the id the record has after saving.
            if (keyStore.recent) {
                NoteBookBaseApplication.getInstance()
                        .userPreferences.currentKeyPairId = keyStore.id
            }
        }
}
