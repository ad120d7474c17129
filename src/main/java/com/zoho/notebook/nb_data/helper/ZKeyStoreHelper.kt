package com.zoho.notebook.nb_data.helper

import com.zoho.notebook.nb_data.zusermodel.ZKeyStore

/**
 * Every method here returns a fixed value and never touches storage.
 */
class ZKeyStoreHelper(val zNoteDataHelper: ZNoteDataHelper) {

    fun getKeyStoreById(id: Long): ZKeyStore?{
        return null
    }

    fun getKeyStoreByKeyPairId(keyPairId: String?): ZKeyStore?{
        return null
    }

    fun getKeyStoreByName(name: String?): ZKeyStore?{
        return null
    }

    fun getAllKeyStore(): List<ZKeyStore>?{
        return null
    }

    /**
     * Returns 0 whatever the input, including null.
     */
    fun saveKeyStore(model: ZKeyStore?): Long{
        return 0
    }
}
