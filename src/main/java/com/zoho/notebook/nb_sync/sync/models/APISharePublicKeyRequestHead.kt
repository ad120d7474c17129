/*
 * Nests the email ID request one level down, under a key_pair property.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APISharePublicKeyRequestHead(val key_pair: APISharePublicKeyRequest)
