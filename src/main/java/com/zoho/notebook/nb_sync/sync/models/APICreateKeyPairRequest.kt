/*
 * Wraps exactly one non-null key pair under the key_pair property.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APICreateKeyPairRequest(val key_pair : APICreateKeyPair)
