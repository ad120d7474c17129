/*
 * Room access to stored pre-chat forms: reads the single form kept for a brand status type, and
 * writes a form, replacing the row that has the same type.
 */
package com.zoho.livechat.android.modules.brand.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zoho.livechat.android.modules.brand.data.local.entities.FormEntity

@Dao
internal interface FormsDao {

    @Query("SELECT * FROM forms WHERE brand_status_type = :brandStatusType")
    suspend fun getForm(brandStatusType: String): FormEntity

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertForm(formEntity: FormEntity)
}
