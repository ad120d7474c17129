package com.zoho.notebook.nb_data.helper

import com.zoho.notebook.nb_data.zusermodel.ZKeyStore
import com.zoho.notebook.nb_data.zusermodel.ZKeyStoreDao

/**
 * The key packs of the password cards (table ZKEYSTORE). A missing DAO gives null, or -1 from a save.
 */
class ZKeyStoreHelper(val zNoteDataHelper: ZNoteDataHelper) {

    /** Read again from the table, as the fingerprint's stored SHUP is written by SQL (updateE2EShup). */
    fun getKeyStoreById(id: Long): ZKeyStore?{
        return zNoteDataHelper.getDao()?.zKeyStoreDao?.let { dao -> dao.load(id)?.also { dao.refresh(it) } }
    }

    fun getKeyStoreByKeyPairId(keyPairId: String?): ZKeyStore?{
        return keyPairId?.let { zNoteDataHelper.getDao()?.zKeyStoreDao?.queryBuilder()?.where(ZKeyStoreDao.Properties.KEY_PAIR_ID.eq(it))?.list()?.firstOrNull() }
    }

    fun getKeyStoreByName(name: String?): ZKeyStore?{
        return name?.let { zNoteDataHelper.getDao()?.zKeyStoreDao?.queryBuilder()?.where(ZKeyStoreDao.Properties.NAME.eq(it))?.list()?.firstOrNull() }
    }

    fun getAllKeyStore(): List<ZKeyStore>?{
        return zNoteDataHelper.getDao()?.zKeyStoreDao?.loadAll()
    }

    /** Inserts a new pack (its id set on it) or replaces the stored one, and answers its id. */
    fun saveKeyStore(model: ZKeyStore?): Long{
        return model?.let { zNoteDataHelper.getDao()?.zKeyStoreDao?.insertOrReplace(it) } ?: -1
    }
}
